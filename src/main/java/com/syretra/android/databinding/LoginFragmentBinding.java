/*
 * Declares the typed view handles and the model slot for the login_fragment layout, and the static
 * factories that build them. Each inflate or bind overload ends in a ViewDataBinding helper with
 * R.layout.login_fragment, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass passes the located views to the
 * protected constructor, which stores them in the final fields. It also implements setViewModel,
 * which fills mViewModel for getViewModel to return.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdaren.android.feature.login.LoginViewModel;
import com.ixdaren.android.view.account.PasswordEditView;
import com.syretra.android.R;

public abstract class LoginFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final Button buttonSignon;

  @NonNull
  public final CheckBox checkboxTouchId;

  @NonNull
  public final FrameLayout fingerprintLayout;

  @NonNull
  public final TextView forgotPasswordTextview;

  @NonNull
  public final ImageView imageRightArrow;

  @NonNull
  public final LinearLayout layoutJoinup;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ScrollView loginForm;

  @NonNull
  public final TextView loginTncAndPrivacyStatement;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final PasswordEditView txtPassword;

  @NonNull
  public final EditText txtUser;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Stores the views that the subclass has already located. _localFieldCount tells ViewDataBinding
   * how many observable slots the subclass will track, so it must match the registry indexes that
   * subclass uses.
   */
  protected LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LinearLayout01, Button buttonSignon, CheckBox checkboxTouchId,
      FrameLayout fingerprintLayout, TextView forgotPasswordTextview, ImageView imageRightArrow,
      LinearLayout layoutJoinup, LinearLayout linearLayout1, ScrollView loginForm,
      TextView loginTncAndPrivacyStatement, TextView textTitle, PasswordEditView txtPassword,
      EditText txtUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LinearLayout01 = LinearLayout01;
    this.buttonSignon = buttonSignon;
    this.checkboxTouchId = checkboxTouchId;
    this.fingerprintLayout = fingerprintLayout;
    this.forgotPasswordTextview = forgotPasswordTextview;
    this.imageRightArrow = imageRightArrow;
    this.layoutJoinup = layoutJoinup;
    this.linearLayout1 = linearLayout1;
    this.loginForm = loginForm;
    this.loginTncAndPrivacyStatement = loginTncAndPrivacyStatement;
    this.textTitle = textTitle;
    this.txtPassword = txtPassword;
    this.txtUser = txtUser;
  }

  /**
   * Abstract so that the implementation can mark its dirty state and schedule a rebind along with
   * storing the model. getViewModel returns whatever this setter last stored, or null before any
   * call.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root as LayoutInflater does. With
    // false, root only supplies layout parameters and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates login_fragment and hands back the binding built for it. The cast to
    // this type holds only because that layout is the one bound to this class.
    return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.login_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.login_fragment, null, false, component);
  }

  public static LoginFragmentBinding bind(@NonNull View view) {
    // For a view tree that is already inflated. It goes through the deprecated overload so that
    // the same layout id check applies.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves the binding for the given layout id, and the cast relies on that
    // id being login_fragment.
    return (LoginFragmentBinding)bind(component, view, R.layout.login_fragment);
  }
}
