/*
 * Declares the binding for the phone-number sign-up layout. It exposes the phone-number field and
 * a bindable PhoneNumberModel, and its static inflate and bind factories all use the
 * fragment_joinup_phone_num layout.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdaren.android.view.edittext.PhoneNumberEditLayout;
import com.ixdaren.android.viewmodels.joinup.PhoneNumberModel;
import com.syretra.android.R;

public abstract class FragmentJoinupPhoneNumBinding extends ViewDataBinding {
  @NonNull
  public final PhoneNumberEditLayout phoneNumberEditLayout;

  @Bindable
  protected PhoneNumberModel mViewmodel;

  /**
   * _localFieldCount tells the base class how many LiveData slots the concrete binding observes;
   * FragmentJoinupPhoneNumBindingImpl passes 3.
   */
  protected FragmentJoinupPhoneNumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhoneNumberEditLayout phoneNumberEditLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneNumberEditLayout = phoneNumberEditLayout;
  }

  /**
   * FragmentJoinupPhoneNumBindingImpl implements this by storing the model, setting its viewmodel
   * flag and requesting a rebind.
   */
  public abstract void setViewmodel(@Nullable PhoneNumberModel viewmodel);

  @Nullable
  public PhoneNumberModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentJoinupPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinupPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJoinupPhoneNumBinding>inflateInternal(inflater, R.layout.fragment_joinup_phone_num, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJoinupPhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinupPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentJoinupPhoneNumBinding>inflateInternal(inflater, R.layout.fragment_joinup_phone_num, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast in the overload below assumes the view came
   * from this layout.
   */
  public static FragmentJoinupPhoneNumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJoinupPhoneNumBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentJoinupPhoneNumBinding)bind(component, view, R.layout.fragment_joinup_phone_num);
  }
}
