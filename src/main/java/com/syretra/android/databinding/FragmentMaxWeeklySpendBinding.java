/*
 * Declares the typed view fields and the vm slot for the max-weekly-spend layout: a save button
 * and the spend-limit edit text. The static inflate and bind overloads hand
 * R.layout.fragment_max_weekly_spend to ViewDataBinding. Each overload without a component
 * argument passes DataBindingUtil.getDefaultComponent() to its counterpart, and a concrete
 * subclass supplies setVm.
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

import com.ixdaren.android.view.EnableDisableButton;
import com.ixdaren.android.viewmodels.account.MaxWeeklySpendViewModel;
import com.ixdaren.android.widgets.edittext.Dec2EditText;
import com.syretra.android.R;

public abstract class FragmentMaxWeeklySpendBinding extends ViewDataBinding {

  public final EnableDisableButton saveWeeklyLimitButton;

  public final Dec2EditText spendLimitEditText;

  @Bindable
  protected MaxWeeklySpendViewModel mVm;

  protected FragmentMaxWeeklySpendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EnableDisableButton saveWeeklyLimitButton,
      Dec2EditText spendLimitEditText) {
    // The base class receives the root and the count of observable slots, and this constructor
    // keeps the two views.
    super(_bindingComponent, _root, _localFieldCount);
    this.saveWeeklyLimitButton = saveWeeklyLimitButton;
    this.spendLimitEditText = spendLimitEditText;
  }

  public MaxWeeklySpendViewModel getVm() {
    return mVm;
  }

  public abstract void setVm(MaxWeeklySpendViewModel vm);

  @NonNull
  public static FragmentMaxWeeklySpendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMaxWeeklySpendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false.
    return ViewDataBinding.<FragmentMaxWeeklySpendBinding>inflateInternal(inflater, R.layout.fragment_max_weekly_spend, null, false, component);
  }

  @NonNull
  public static FragmentMaxWeeklySpendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMaxWeeklySpendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's root and attachToRoot decide whether the new tree is added to the container.
    return ViewDataBinding.<FragmentMaxWeeklySpendBinding>inflateInternal(inflater, R.layout.fragment_max_weekly_spend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMaxWeeklySpendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMaxWeeklySpendBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated from this layout instead of inflating a new one.
    return (FragmentMaxWeeklySpendBinding)bind(component, view, R.layout.fragment_max_weekly_spend);
  }
}
