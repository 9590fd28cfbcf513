/*
 * Typed handle for the funds-withdraw layout. The constructor stores thirteen view references,
 * which a subclass supplies from its mapped view array, in public final fields. One bindable
 * WithdrawViewModel is exposed through an abstract setter and a getter. Static inflate and bind
 * methods pass the layout id to ViewDataBinding, which creates the concrete subclass. Callers read
 * the view fields directly after getting an instance, and supply the model with setVm.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdaren.android.viewmodels.account.funds.WithdrawViewModel;
import com.ixdaren.android.widgets.edittext.PrefixEditText;
import com.ixdaren.android.widgets.recyclerview.CardScrollWidget;
import com.syretra.android.R;

public abstract class FragmentFundsWithdrawManagementBinding extends ViewDataBinding {
  /**
   * Typed as PrefixEditText, a project widget, so callers can use its own methods without casting.
   */
  @NonNull
  public final PrefixEditText amountEditText;

  @NonNull
  public final AppCompatTextView amountErrorText;

  @NonNull
  public final Space belowCardSpace;

  /**
   * Setting the visibility of a ConstraintLayout Group applies to every view it references, so
   * cardListGroup and withdrawGroup each switch a whole set of views at once.
   */
  @NonNull
  public final Group cardListGroup;

  @NonNull
  public final CardScrollWidget cardScrollWidget;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Plain View, so only base View methods are available on it.
   */
  @NonNull
  public final View editDivider;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final AppCompatTextView tipTitleText;

  @NonNull
  public final AppCompatTextView withdrawAmountTitle;

  @NonNull
  public final AppCompatButton withdrawButton;

  @NonNull
  public final Group withdrawGroup;

  /**
   * Null until setVm stores a model; getVm returns the last stored reference.
   */
  @Bindable
  protected WithdrawViewModel mVm;

  /**
   * The thirteen views are assigned in parameter order after ViewDataBinding receives the
   * component, root and watched-field count. A subclass must pass each view in its exact position:
   * four parameters share the AppCompatTextView type, so a swap would still compile.
   */
  protected FragmentFundsWithdrawManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PrefixEditText amountEditText, AppCompatTextView amountErrorText,
      Space belowCardSpace, Group cardListGroup, CardScrollWidget cardScrollWidget,
      ConstraintLayout containerLayout, View editDivider, ScrollView scrollView,
      AppCompatTextView tipText, AppCompatTextView tipTitleText,
      AppCompatTextView withdrawAmountTitle, AppCompatButton withdrawButton, Group withdrawGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountEditText = amountEditText;
    this.amountErrorText = amountErrorText;
    this.belowCardSpace = belowCardSpace;
    this.cardListGroup = cardListGroup;
    this.cardScrollWidget = cardScrollWidget;
    this.containerLayout = containerLayout;
    this.editDivider = editDivider;
    this.scrollView = scrollView;
    this.tipText = tipText;
    this.tipTitleText = tipTitleText;
    this.withdrawAmountTitle = withdrawAmountTitle;
    this.withdrawButton = withdrawButton;
    this.withdrawGroup = withdrawGroup;
  }

  /**
   * Abstract, so the subclass decides whether storing the model schedules a rebind.
   */
  public abstract void setVm(@Nullable WithdrawViewModel vm);

  @Nullable
  public WithdrawViewModel getVm() {
    return mVm;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless the app set one.
   */
  @NonNull
  public static FragmentFundsWithdrawManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot go to the inflater. With attachToRoot false, the view gets layout params
   * from root but is not added to it.
   */
  @NonNull
  @Deprecated
  public static FragmentFundsWithdrawManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFundsWithdrawManagementBinding>inflateInternal(inflater, R.layout.fragment_funds_withdraw_management, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFundsWithdrawManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the view comes back detached with no parent-derived layout
   * params.
   */
  @NonNull
  @Deprecated
  public static FragmentFundsWithdrawManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFundsWithdrawManagementBinding>inflateInternal(inflater, R.layout.fragment_funds_withdraw_management, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_funds_withdraw_management; the binding wraps
   * the existing views without inflating new ones.
   */
  public static FragmentFundsWithdrawManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind to this type.
   */
  @Deprecated
  public static FragmentFundsWithdrawManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentFundsWithdrawManagementBinding)bind(component, view, R.layout.fragment_funds_withdraw_management);
  }
}
