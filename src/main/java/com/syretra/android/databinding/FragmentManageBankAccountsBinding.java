/*
 * Declares the binding for the bank-account management layout. It exposes seven views from that
 * layout as final fields, keeps a bindable ManageBankAccountsViewModel, and its static factories
 * inflate or bind the fragment_manage_bank_accounts layout.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdaren.android.viewmodels.account.ManageBankAccountsViewModel;
import com.syretra.android.R;

public abstract class FragmentManageBankAccountsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountsLayout;

  @NonNull
  public final LinearLayout accountsProgressLayout;

  @NonNull
  public final AppCompatImageView addCardImage;

  @NonNull
  public final LinearLayout addNewBankAccountBtn;

  @NonNull
  public final TextView cardNumberTv;

  @NonNull
  public final TextView myBankAccountsTv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The model is held for the concrete binding to read; getVm returns it, and it is null until
   * setVm is called.
   */
  @Bindable
  protected ManageBankAccountsViewModel mVm;

  /**
   * The base class gets _localFieldCount, which is the number of observable slots; the seven views
   * are stored once here and never reassigned.
   */
  protected FragmentManageBankAccountsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout accountsLayout, LinearLayout accountsProgressLayout,
      AppCompatImageView addCardImage, LinearLayout addNewBankAccountBtn, TextView cardNumberTv,
      TextView myBankAccountsTv, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountsLayout = accountsLayout;
    this.accountsProgressLayout = accountsProgressLayout;
    this.addCardImage = addCardImage;
    this.addNewBankAccountBtn = addNewBankAccountBtn;
    this.cardNumberTv = cardNumberTv;
    this.myBankAccountsTv = myBankAccountsTv;
    this.recyclerView = recyclerView;
  }

  /**
   * The concrete binding stores the model and schedules a rebind of the views.
   */
  public abstract void setVm(@Nullable ManageBankAccountsViewModel vm);

  @Nullable
  public ManageBankAccountsViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentManageBankAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManageBankAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentManageBankAccountsBinding>inflateInternal(inflater, R.layout.fragment_manage_bank_accounts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManageBankAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentManageBankAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentManageBankAccountsBinding>inflateInternal(inflater, R.layout.fragment_manage_bank_accounts, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static FragmentManageBankAccountsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentManageBankAccountsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_manage_bank_accounts.
    return (FragmentManageBankAccountsBinding)bind(component, view, R.layout.fragment_manage_bank_accounts);
  }
}
