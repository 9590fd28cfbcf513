/*
 * Declares the typed view holder for the update-credit-card dialog layout. It has one final field
 * per view that the layout exposes, plus two bindable variables, a card data model and a view
 * model, whose setters are abstract and are implemented by a subclass. Instances come only from
 * the static inflate and bind factories, which pass the layout resource to the data binding
 * library and return the resulting binding. Callers inflate or bind first, then set the model and
 * view model, after which the subclass pushes their values into the views.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdaren.android.view.binding.OkDialogueBingingTextView;
import com.ixdaren.android.view.edittext.creditcard.CvvEditText;
import com.ixdaren.android.view.edittext.creditcard.ExpiryMonthEditText;
import com.ixdaren.android.view.edittext.creditcard.ExpiryYearEditText;
import com.ixdaren.android.viewmodels.account.creditcard.CreditCardDataModel;
import com.ixdaren.android.viewmodels.account.creditcard.UpdateCreditCardViewModel;
import com.syretra.android.R;

/**
 * Abstract so that all binding logic lives in a subclass; this level only holds view references
 * and the two variable slots that the getters read back.
 */
public abstract class FragmentUpdateCreditCardDialogBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar addCardProgressBar;

  @NonNull
  public final TextView blankView;

  @NonNull
  public final Button btnUpdateCard;

  @NonNull
  public final CvvEditText cardCvvEditLayout;

  @NonNull
  public final ExpiryMonthEditText expiryMonthEditLayout;

  @NonNull
  public final ExpiryYearEditText expiryYearEditLayout;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final ImageView imageCardType;

  @NonNull
  public final View lightGrayBackground;

  @NonNull
  public final View separatingLine;

  @NonNull
  public final TextView textCardExpiry;

  @NonNull
  public final TextView textCardNumberLast4;

  @NonNull
  public final TextView textCardNumberStarting12;

  @NonNull
  public final TextView textClose;

  @NonNull
  public final TextView textUpdateCreditCard;

  @NonNull
  public final OkDialogueBingingTextView updateCardErrorDialog;

  @NonNull
  public final ConstraintLayout updateCardLayoutParent;

  /**
   * Last value passed to setModel; stays null until a model is set, and getModel returns it
   * unchanged.
   */
  @Bindable
  protected CreditCardDataModel mModel;

  /**
   * Last value passed to setViewmodel; the subclass reads it when it rebinds and again each time a
   * card-entry field reports an edit.
   */
  @Bindable
  protected UpdateCreditCardViewModel mViewmodel;

  /**
   * Receives views already resolved from the inflated root, in a fixed order the caller must
   * match; _localFieldCount sizes the base class's table of observed fields.
   */
  protected FragmentUpdateCreditCardDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar addCardProgressBar, TextView blankView, Button btnUpdateCard,
      CvvEditText cardCvvEditLayout, ExpiryMonthEditText expiryMonthEditLayout,
      ExpiryYearEditText expiryYearEditLayout, CardView imageCard, ImageView imageCardType,
      View lightGrayBackground, View separatingLine, TextView textCardExpiry,
      TextView textCardNumberLast4, TextView textCardNumberStarting12, TextView textClose,
      TextView textUpdateCreditCard, OkDialogueBingingTextView updateCardErrorDialog,
      ConstraintLayout updateCardLayoutParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCardProgressBar = addCardProgressBar;
    this.blankView = blankView;
    this.btnUpdateCard = btnUpdateCard;
    this.cardCvvEditLayout = cardCvvEditLayout;
    this.expiryMonthEditLayout = expiryMonthEditLayout;
    this.expiryYearEditLayout = expiryYearEditLayout;
    this.imageCard = imageCard;
    this.imageCardType = imageCardType;
    this.lightGrayBackground = lightGrayBackground;
    this.separatingLine = separatingLine;
    this.textCardExpiry = textCardExpiry;
    this.textCardNumberLast4 = textCardNumberLast4;
    this.textCardNumberStarting12 = textCardNumberStarting12;
    this.textClose = textClose;
    this.textUpdateCreditCard = textUpdateCreditCard;
    this.updateCardErrorDialog = updateCardErrorDialog;
    this.updateCardLayoutParent = updateCardLayoutParent;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setModel(@Nullable CreditCardDataModel model);

  @Nullable
  public CreditCardDataModel getModel() {
    return mModel;
  }

  public abstract void setViewmodel(@Nullable UpdateCreditCardViewModel viewmodel);

  @Nullable
  public UpdateCreditCardViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Inflates under the given parent with the default binding component; with attachToRoot false
   * the parent only supplies layout parameters and the root is not added to it.
   */
  @NonNull
  public static FragmentUpdateCreditCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the work for the overload above; the component is forwarded to the library as is, and
   * null is accepted.
   */
  @NonNull
  @Deprecated
  public static FragmentUpdateCreditCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdateCreditCardDialogBinding>inflateInternal(inflater, R.layout.fragment_update_credit_card_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets no layout parameters
   * from a container.
   */
  @NonNull
  public static FragmentUpdateCreditCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateCreditCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdateCreditCardDialogBinding>inflateInternal(inflater, R.layout.fragment_update_credit_card_dialog, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static FragmentUpdateCreditCardDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateCreditCardDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind returns a general binding type, so the result is cast to this class.
    return (FragmentUpdateCreditCardDialogBinding)bind(component, view, R.layout.fragment_update_credit_card_dialog);
  }
}
