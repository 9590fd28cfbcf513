/*
 * Declares the typed binding for the full-name sign-up layout. It holds the three input views
 * found in fragment_joinup_full_name and the NameModel they show, and offers static factories that
 * either inflate that layout or attach to a view already inflated from it. The views are fixed in
 * the constructor and never reassigned. FragmentJoinupFullNameBindingImpl supplies setViewmodel,
 * which stores the model and schedules a refresh of the views; getViewmodel only returns what was
 * last stored.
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

import com.ixdaren.android.view.edittext.NameInputEditLayout;
import com.ixdaren.android.view.radio.FullRowTextRadio;
import com.ixdaren.android.viewmodels.joinup.NameModel;
import com.syretra.android.R;

public abstract class FragmentJoinupFullNameBinding extends ViewDataBinding {
  @NonNull
  public final NameInputEditLayout firstNameEditText;

  @NonNull
  public final NameInputEditLayout surnameEditText;

  @NonNull
  public final FullRowTextRadio titleSelectRadioView;

  /**
   * Null until setViewmodel is first called, and null again if null is passed to it.
   */
  @Bindable
  protected NameModel mViewmodel;

  protected FragmentJoinupFullNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NameInputEditLayout firstNameEditText, NameInputEditLayout surnameEditText,
      FullRowTextRadio titleSelectRadioView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstNameEditText = firstNameEditText;
    this.surnameEditText = surnameEditText;
    this.titleSelectRadioView = titleSelectRadioView;
  }

  public abstract void setViewmodel(@Nullable NameModel viewmodel);

  @Nullable
  public NameModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentJoinupFullNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil, so callers that never set one need not
    // pass it; attachToRoot decides whether the inflated view is added to root or only sized
    // against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinupFullNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentJoinupFullNameBinding>inflateInternal(inflater, R.layout.fragment_joinup_full_name, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJoinupFullNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Like the three-argument form, but with no parent, so the root view is created with no parent
    // layout params and is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJoinupFullNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentJoinupFullNameBinding>inflateInternal(inflater, R.layout.fragment_joinup_full_name, null, false, component);
  }

  public static FragmentJoinupFullNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJoinupFullNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_joinup_full_name; the cast assumes the binding created
    // for that layout is of this type.
    return (FragmentJoinupFullNameBinding)bind(component, view, R.layout.fragment_joinup_full_name);
  }
}
