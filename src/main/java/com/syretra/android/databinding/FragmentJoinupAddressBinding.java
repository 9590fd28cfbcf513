/*
 * Abstract binding for the fragment_joinup_address layout that holds final references to its
 * address input views and a bindable AddressModel. Static inflate and bind factories build or
 * attach the binding, and a concrete subclass supplies setViewmodel. The overloads without a
 * component argument forward to the ones that take DataBindingUtil's default component.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdaren.android.view.edittext.AddressEditLayout;
import com.ixdaren.android.view.edittext.AddressManualInputEditLayout;
import com.ixdaren.android.view.edittext.PostcodeInputEditLayout;
import com.ixdaren.android.view.edittext.StateAuSelectEditLayout;
import com.ixdaren.android.view.edittext.StateOrCityInputEditLayout;
import com.ixdaren.android.view.textview.PartialUnderlineSelectableTextView;
import com.ixdaren.android.viewmodels.joinup.AddressModel;
import com.syretra.android.R;

public abstract class FragmentJoinupAddressBinding extends ViewDataBinding {
  @NonNull
  public final StateAuSelectEditLayout addressAuStateEditLayout;

  @NonNull
  public final AddressEditLayout addressEditLayout;

  @NonNull
  public final StateOrCityInputEditLayout addressIntStateEditLayout;

  @NonNull
  public final AddressManualInputEditLayout addressLine1EditLayout;

  @NonNull
  public final AddressManualInputEditLayout addressLine2EditLayout;

  @NonNull
  public final PostcodeInputEditLayout addressPostCodeEditLayout;

  @NonNull
  public final StateOrCityInputEditLayout addressTownEditLayout;

  @NonNull
  public final TextView auAddressLookUpLinkTextView;

  @NonNull
  public final LinearLayout joinUpAddressMainLayout;

  @NonNull
  public final ScrollView joinUpAddressScrollView;

  @NonNull
  public final PartialUnderlineSelectableTextView joinUpAddressTitleTextView;

  /**
   * Holds the model after setViewmodel and is returned by getViewmodel. It stays null until a
   * model is set.
   */
  @Bindable
  protected AddressModel mViewmodel;

  /**
   * _localFieldCount tells the base binding how many observable slots the concrete subclass uses.
   * The view references are fixed here and never change.
   */
  protected FragmentJoinupAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StateAuSelectEditLayout addressAuStateEditLayout, AddressEditLayout addressEditLayout,
      StateOrCityInputEditLayout addressIntStateEditLayout,
      AddressManualInputEditLayout addressLine1EditLayout,
      AddressManualInputEditLayout addressLine2EditLayout,
      PostcodeInputEditLayout addressPostCodeEditLayout,
      StateOrCityInputEditLayout addressTownEditLayout, TextView auAddressLookUpLinkTextView,
      LinearLayout joinUpAddressMainLayout, ScrollView joinUpAddressScrollView,
      PartialUnderlineSelectableTextView joinUpAddressTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressAuStateEditLayout = addressAuStateEditLayout;
    this.addressEditLayout = addressEditLayout;
    this.addressIntStateEditLayout = addressIntStateEditLayout;
    this.addressLine1EditLayout = addressLine1EditLayout;
    this.addressLine2EditLayout = addressLine2EditLayout;
    this.addressPostCodeEditLayout = addressPostCodeEditLayout;
    this.addressTownEditLayout = addressTownEditLayout;
    this.auAddressLookUpLinkTextView = auAddressLookUpLinkTextView;
    this.joinUpAddressMainLayout = joinUpAddressMainLayout;
    this.joinUpAddressScrollView = joinUpAddressScrollView;
    this.joinUpAddressTitleTextView = joinUpAddressTitleTextView;
  }

  /**
   * Left to the subclass, which stores the model and schedules a rebind of the views.
   */
  public abstract void setViewmodel(@Nullable AddressModel viewmodel);

  @Nullable
  public AddressModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentJoinupAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinupAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates R.layout.fragment_joinup_address with no parent and without attaching, then returns
    // the binding created for that layout.
    return ViewDataBinding.<FragmentJoinupAddressBinding>inflateInternal(inflater, R.layout.fragment_joinup_address, null, false, component);
  }

  @NonNull
  public static FragmentJoinupAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinupAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentJoinupAddressBinding>inflateInternal(inflater, R.layout.fragment_joinup_address, root, attachToRoot, component);
  }

  public static FragmentJoinupAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJoinupAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view that has already been inflated from R.layout.fragment_joinup_address. The
    // cast assumes the binding found for that layout is of this type.
    return (FragmentJoinupAddressBinding)bind(component, view, R.layout.fragment_joinup_address);
  }
}
