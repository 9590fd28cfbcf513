/*
 * Holds typed references to the views of the add-bank-account form together with the
 * AddBankAccountViewModel variable, and offers static factories tied to R.layout.add_bank_account.
 * Each overload without a component argument supplies DataBindingUtil.getDefaultComponent() and
 * delegates to its deprecated Object-typed twin, which inflates or binds through ViewDataBinding.
 * setVm is abstract, so a subclass defines how a view model is stored in mVm and applied to these
 * views; getVm only reads that field.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdaren.android.viewmodels.account.AddBankAccountViewModel;
import com.syretra.android.R;

public abstract class AddBankAccountBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView addBankAccountFormLayout;

  @NonNull
  public final LinearLayout bankAccLayout;

  @NonNull
  public final View bsbDivider;

  @NonNull
  public final EditText bsbTv;

  @NonNull
  public final AppCompatButton buttonAddBankAcc;

  @NonNull
  public final TextView contactUs;

  @NonNull
  public final View nameDivider;

  @NonNull
  public final View noDivider;

  @NonNull
  public final EditText textAccName;

  @NonNull
  public final EditText textAccNum;

  /**
   * Stays null until a subclass's setVm writes it; getVm returns whatever was last set, null
   * included.
   */
  @Bindable
  protected AddBankAccountViewModel mVm;

  /**
   * The ten view arguments are stored unchanged in the public final fields, and _localFieldCount
   * goes to ViewDataBinding to size its observed-field table.
   */
  protected AddBankAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView addBankAccountFormLayout, LinearLayout bankAccLayout, View bsbDivider,
      EditText bsbTv, AppCompatButton buttonAddBankAcc, TextView contactUs, View nameDivider,
      View noDivider, EditText textAccName, EditText textAccNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBankAccountFormLayout = addBankAccountFormLayout;
    this.bankAccLayout = bankAccLayout;
    this.bsbDivider = bsbDivider;
    this.bsbTv = bsbTv;
    this.buttonAddBankAcc = buttonAddBankAcc;
    this.contactUs = contactUs;
    this.nameDivider = nameDivider;
    this.noDivider = noDivider;
    this.textAccName = textAccName;
    this.textAccNum = textAccNum;
  }

  public abstract void setVm(@Nullable AddBankAccountViewModel vm);

  @Nullable
  public AddBankAccountViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AddBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload below, but with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.add_bank_account, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static AddBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.add_bank_account under root, attaching only when attachToRoot is true, and
    // returns the binding made for that layout.
    return ViewDataBinding.<AddBankAccountBinding>inflateInternal(inflater, R.layout.add_bank_account, root, attachToRoot, component);
  }

  @NonNull
  public static AddBankAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent, so the inflated form is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.add_bank_account, null, false, component)
   */
  @NonNull
  @Deprecated
  public static AddBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<AddBankAccountBinding>inflateInternal(inflater, R.layout.add_bank_account, null, false, component);
  }

  public static AddBankAccountBinding bind(@NonNull View view) {
    // Uses the default component; the view must come from add_bank_account for the cast in the
    // overload below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static AddBankAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding for this view and layout id, and the cast to AddBankAccountBinding
    // depends on the view's layout being add_bank_account.
    return (AddBankAccountBinding)bind(component, view, R.layout.add_bank_account);
  }
}
