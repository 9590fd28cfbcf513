/*
 * Holds the views of the mtp_credit_card_list_item_new layout and the CreditCardDataModel shown in
 * them. The static inflate methods build a binding from that layout, and bind wraps an existing
 * view inflated from it. Subclasses fill the view fields through the constructor and supply
 * setModel; getModel returns whatever model is held in mModel.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdaren.android.viewmodels.account.creditcard.CreditCardDataModel;
import com.syretra.android.R;

public abstract class MtpCreditCardListItemNewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDeposit;

  @NonNull
  public final ImageView btnEditCard;

  @NonNull
  public final ConstraintLayout creditCardCell;

  @NonNull
  public final ImageView imageCardType;

  @NonNull
  public final ImageView imageSubsBackup;

  @NonNull
  public final View separatingLine;

  @NonNull
  public final TextView textCardExpiry;

  @NonNull
  public final TextView textCardNumber;

  @NonNull
  public final TextView textExpiry;

  @NonNull
  public final TextView textExpiryBadge;

  @NonNull
  public final TextView textSubsBackup;

  @Bindable
  protected CreditCardDataModel mModel;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observed-field slots; the views
   * arrive already found, and each is stored once in a final field.
   */
  protected MtpCreditCardListItemNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDeposit, ImageView btnEditCard, ConstraintLayout creditCardCell,
      ImageView imageCardType, ImageView imageSubsBackup, View separatingLine,
      TextView textCardExpiry, TextView textCardNumber, TextView textExpiry,
      TextView textExpiryBadge, TextView textSubsBackup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeposit = btnDeposit;
    this.btnEditCard = btnEditCard;
    this.creditCardCell = creditCardCell;
    this.imageCardType = imageCardType;
    this.imageSubsBackup = imageSubsBackup;
    this.separatingLine = separatingLine;
    this.textCardExpiry = textCardExpiry;
    this.textCardNumber = textCardNumber;
    this.textExpiry = textExpiry;
    this.textExpiryBadge = textExpiryBadge;
    this.textSubsBackup = textSubsBackup;
  }

  /**
   * Subclasses define how a new model, or null, reaches the views.
   */
  public abstract void setModel(@Nullable CreditCardDataModel model);

  @Nullable
  public CreditCardDataModel getModel() {
    return mModel;
  }

  @NonNull
  public static MtpCreditCardListItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false the new view is not added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MtpCreditCardListItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here with the same layout id, so every binding this class creates
    // comes from that layout.
    return ViewDataBinding.<MtpCreditCardListItemNewBinding>inflateInternal(inflater, R.layout.mtp_credit_card_list_item_new, root, attachToRoot, component);
  }

  @NonNull
  public static MtpCreditCardListItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MtpCreditCardListItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<MtpCreditCardListItemNewBinding>inflateInternal(inflater, R.layout.mtp_credit_card_list_item_new, null, false, component);
  }

  @NonNull
  public static MtpCreditCardListItemNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MtpCreditCardListItemNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that the view was inflated from mtp_credit_card_list_item_new; the layout
    // id is passed so ViewDataBinding can match it.
    return (MtpCreditCardListItemNewBinding)bind(component, view, R.layout.mtp_credit_card_list_item_new);
  }
}
