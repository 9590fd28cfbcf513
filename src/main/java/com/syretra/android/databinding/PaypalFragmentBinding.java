/*
 * Declares the view fields and static factories for the PayPal connect and disconnect screen,
 * built from R.layout.paypal_fragment, with a PayPalViewModel held in mVm. Every inflate overload
 * ends in ViewDataBinding.inflateInternal and both bind overloads end in the base bind, each given
 * that layout id. The shorter forms only fill in the default DataBindingComponent. setVm is
 * abstract, so the concrete class decides how a new vm marks the binding dirty and requests a
 * rebind.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdaren.android.viewmodels.account.PayPalViewModel;
import com.syretra.android.R;

public abstract class PaypalFragmentBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout connectLayout;

  @NonNull
  public final TextView connectStatusText;

  @NonNull
  public final ConstraintLayout disconnectLayout;

  @NonNull
  public final TextView emailId;

  @NonNull
  public final LinearLayout payPalConnectButton;

  @NonNull
  public final Button payPalDisconnectButton;

  @NonNull
  public final TextView payPalStatus;

  @NonNull
  public final AppCompatImageView paypalFullImage;

  /**
   * Written by the concrete setVm and read by getVm. It stays null until setVm is called.
   */
  @Bindable
  protected PayPalViewModel mVm;

  /**
   * The subclass passes in the views it has already found in the inflated layout. _localFieldCount
   * is the number of observable slots the base class tracks for it.
   */
  protected PaypalFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout connectLayout, TextView connectStatusText, ConstraintLayout disconnectLayout,
      TextView emailId, LinearLayout payPalConnectButton, Button payPalDisconnectButton,
      TextView payPalStatus, AppCompatImageView paypalFullImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectLayout = connectLayout;
    this.connectStatusText = connectStatusText;
    this.disconnectLayout = disconnectLayout;
    this.emailId = emailId;
    this.payPalConnectButton = payPalConnectButton;
    this.payPalDisconnectButton = payPalDisconnectButton;
    this.payPalStatus = payPalStatus;
    this.paypalFullImage = paypalFullImage;
  }

  public abstract void setVm(@Nullable PayPalViewModel vm);

  @Nullable
  public PayPalViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PaypalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and is null unless one has been set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaypalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or only takes its layout
    // params from it.
    return ViewDataBinding.<PaypalFragmentBinding>inflateInternal(inflater, R.layout.paypal_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PaypalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaypalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a view tree.
    return ViewDataBinding.<PaypalFragmentBinding>inflateInternal(inflater, R.layout.paypal_fragment, null, false, component);
  }

  public static PaypalFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaypalFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated, passing the layout id so the binding for
    // paypal_fragment is used.
    return (PaypalFragmentBinding)bind(component, view, R.layout.paypal_fragment);
  }
}
