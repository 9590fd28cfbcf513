/*
 * Declares the typed binding for the sign-up user-name and password layout. It holds five view
 * references resolved from fragment_joinup_pass and the bound UserPassModel. Static factories
 * either inflate that layout or attach to a view already inflated from it. The views are fixed in
 * the constructor and never reassigned, while the model sits in mViewmodel, which getViewmodel
 * returns and an implementing subclass sets through setViewmodel.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdaren.android.view.account.PasswordValidateView;
import com.ixdaren.android.view.edittext.UserNameInputEditLayout;
import com.ixdaren.android.view.tips.ArrowUpPinkOnPurpleTipBox;
import com.ixdaren.android.viewmodels.joinup.UserPassModel;
import com.syretra.android.R;

public abstract class FragmentJoinupPassBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView joinUpAddressScrollView;

  @NonNull
  public final PasswordValidateView passwordEditLayout;

  @NonNull
  public final AppCompatTextView passwordTipText;

  @NonNull
  public final ArrowUpPinkOnPurpleTipBox setPwdTipBox;

  @NonNull
  public final UserNameInputEditLayout userNameEditText;

  /**
   * Null until the subclass's setViewmodel stores a model.
   */
  @Bindable
  protected UserPassModel mViewmodel;

  protected FragmentJoinupPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView joinUpAddressScrollView, PasswordValidateView passwordEditLayout,
      AppCompatTextView passwordTipText, ArrowUpPinkOnPurpleTipBox setPwdTipBox,
      UserNameInputEditLayout userNameEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.joinUpAddressScrollView = joinUpAddressScrollView;
    this.passwordEditLayout = passwordEditLayout;
    this.passwordTipText = passwordTipText;
    this.setPwdTipBox = setPwdTipBox;
    this.userNameEditText = userNameEditText;
  }

  /**
   * Each concrete binding must supply how a new model is stored and how the views learn of it.
   */
  public abstract void setViewmodel(@Nullable UserPassModel viewmodel);

  @Nullable
  public UserPassModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentJoinupPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; attachToRoot decides whether the view is
    // added to root or only laid out against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinupPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJoinupPassBinding>inflateInternal(inflater, R.layout.fragment_joinup_pass, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJoinupPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinupPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root view gets no parent layout params.
    return ViewDataBinding.<FragmentJoinupPassBinding>inflateInternal(inflater, R.layout.fragment_joinup_pass, null, false, component);
  }

  public static FragmentJoinupPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJoinupPassBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_joinup_pass; the cast assumes the binding made for
    // that layout is of this type.
    return (FragmentJoinupPassBinding)bind(component, view, R.layout.fragment_joinup_pass);
  }
}
