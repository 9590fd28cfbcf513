/*
 * Declares the typed view fields and the vm slot for the manage-credit-card layout, with static
 * factories that inflate or bind that layout. Each overload without a component argument delegates
 * to the matching overload with DataBindingUtil.getDefaultComponent(). That overload hands
 * R.layout.fragment_manage_creditcard to ViewDataBinding. A concrete subclass supplies setVm and
 * the logic that tracks which views need refreshing.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdaren.android.view.binding.OkDialogueBingingTextView;
import com.ixdaren.android.viewmodels.account.creditcard.ManageCreditCardViewModel;
import com.syretra.android.R;

public abstract class FragmentManageCreditcardBinding extends ViewDataBinding {

  public final ConstraintLayout btnAddCreditCard;

  public final RecyclerView creditCardList;

  public final ImageView imageAddCreditCard;

  public final OkDialogueBingingTextView manageCreditcardErrorDialog;

  public final ProgressBar progressBarRecyclerview;

  public final TextView textMyCreditCards;

  /**
   * Bindable, so changing it can be announced to observers under its property id. Subclasses write
   * it in setVm.
   */
  @Bindable
  protected ManageCreditCardViewModel mVm;

  protected FragmentManageCreditcardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout btnAddCreditCard, RecyclerView creditCardList,
      ImageView imageAddCreditCard, OkDialogueBingingTextView manageCreditcardErrorDialog,
      ProgressBar progressBarRecyclerview, TextView textMyCreditCards) {
    // _localFieldCount tells the base class how many observable slots the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddCreditCard = btnAddCreditCard;
    this.creditCardList = creditCardList;
    this.imageAddCreditCard = imageAddCreditCard;
    this.manageCreditcardErrorDialog = manageCreditcardErrorDialog;
    this.progressBarRecyclerview = progressBarRecyclerview;
    this.textMyCreditCards = textMyCreditCards;
  }

  public ManageCreditCardViewModel getVm() {
    return mVm;
  }

  /**
   * Abstract so the implementation can also mark vm dirty and schedule a rebind, not just store
   * the field.
   */
  public abstract void setVm(ManageCreditCardViewModel vm);

  @NonNull
  public static FragmentManageCreditcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentManageCreditcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false builds the view tree detached from any container.
    return ViewDataBinding.<FragmentManageCreditcardBinding>inflateInternal(inflater, R.layout.fragment_manage_creditcard, null, false, component);
  }

  @NonNull
  public static FragmentManageCreditcardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentManageCreditcardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentManageCreditcardBinding>inflateInternal(inflater, R.layout.fragment_manage_creditcard, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentManageCreditcardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentManageCreditcardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated from this layout rather than inflating a new one.
    return (FragmentManageCreditcardBinding)bind(component, view, R.layout.fragment_manage_creditcard);
  }
}
