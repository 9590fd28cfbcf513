/*
 * Holds typed references to the views of the fragment_deposit_funds layout, plus two bindable
 * variables: a DepositViewModel and a DepositFundsFragment. Callers get an instance from one of
 * the static inflate methods, which build the view tree from the layout, or from bind, which wraps
 * a view tree that already exists. Every path goes through the ViewDataBinding helpers and uses
 * the default binding component unless a component is passed in. The constructor only stores the
 * views it is given, and the two abstract setters leave storing the variables and refreshing the
 * views to the implementing subclass.
 */
package com.syretra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdaren.android.fragment.account.funds.DepositFundsFragment;
import com.ixdaren.android.view.edittext.creditcard.CardNumberEditText;
import com.ixdaren.android.view.edittext.creditcard.CvvEditText;
import com.ixdaren.android.view.edittext.creditcard.DepositAmountEditText;
import com.ixdaren.android.view.edittext.creditcard.ExpiryMonthEditText;
import com.ixdaren.android.view.edittext.creditcard.ExpiryYearEditText;
import com.ixdaren.android.viewmodels.account.funds.DepositViewModel;
import com.ixdaren.android.widgets.edittext.PrefixEditText;
import com.ixdaren.android.widgets.recyclerview.CardScrollWidget;
import com.syretra.android.R;

/**
 * Each view field is final, so its reference is fixed when the binding is built and stays tied to
 * the same view for the life of the binding.
 */
public abstract class FragmentDepositFundsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bpayButton;

  @NonNull
  public final AppCompatButton btnDeposit;

  @NonNull
  public final CvvEditText cardCvvEditLayout;

  @NonNull
  public final CardNumberEditText cardNumberEditLayout;

  @NonNull
  public final CardScrollWidget cardScrollWidget;

  /**
   * depositSelectedCardAmountEditLayout has the same type, so code reading an amount must pick the
   * field for the right view.
   */
  @NonNull
  public final DepositAmountEditText depositAmountEditLayout;

  @NonNull
  public final PrefixEditText depositAmt;

  @NonNull
  public final TextView depositAmtText;

  @NonNull
  public final LinearLayout depositExistCreditCardFormLayout;

  @NonNull
  public final LinearLayout depositNewCreditCardFormLayout;

  @NonNull
  public final LinearLayout depositOptionsWrapper;

  @NonNull
  public final DepositAmountEditText depositSelectedCardAmountEditLayout;

  /**
   * This is a separate view from cardCvvEditLayout, though both are CvvEditText.
   */
  @NonNull
  public final CvvEditText depositSelectedCardCvvEditLayout;

  @NonNull
  public final RelativeLayout directDepositButton;

  @NonNull
  public final ExpiryMonthEditText expiryMonthEditLayout;

  @NonNull
  public final ExpiryYearEditText expiryYearEditLayout;

  @NonNull
  public final LinearLayout webViewDepositLayout;

  @NonNull
  public final TextInputLayout wrapperAmt;

  @NonNull
  public final TextView yourCardIssuerMayChargeTv;

  /**
   * Backing field for the viewmodel variable, returned as-is by getViewmodel; it keeps the Java
   * default of null until a setter stores a value.
   */
  @Bindable
  protected DepositViewModel mViewmodel;

  /**
   * Backing field for the fragment variable, returned by getFragment and null until set.
   */
  @Bindable
  protected DepositFundsFragment mFragment;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
   * subclass may register. The remaining arguments are assigned one-to-one to the fields of the
   * same name.
   */
  protected FragmentDepositFundsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bpayButton, AppCompatButton btnDeposit, CvvEditText cardCvvEditLayout,
      CardNumberEditText cardNumberEditLayout, CardScrollWidget cardScrollWidget,
      DepositAmountEditText depositAmountEditLayout, PrefixEditText depositAmt,
      TextView depositAmtText, LinearLayout depositExistCreditCardFormLayout,
      LinearLayout depositNewCreditCardFormLayout, LinearLayout depositOptionsWrapper,
      DepositAmountEditText depositSelectedCardAmountEditLayout,
      CvvEditText depositSelectedCardCvvEditLayout, RelativeLayout directDepositButton,
      ExpiryMonthEditText expiryMonthEditLayout, ExpiryYearEditText expiryYearEditLayout,
      LinearLayout webViewDepositLayout, TextInputLayout wrapperAmt,
      TextView yourCardIssuerMayChargeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bpayButton = bpayButton;
    this.btnDeposit = btnDeposit;
    this.cardCvvEditLayout = cardCvvEditLayout;
    this.cardNumberEditLayout = cardNumberEditLayout;
    this.cardScrollWidget = cardScrollWidget;
    this.depositAmountEditLayout = depositAmountEditLayout;
    this.depositAmt = depositAmt;
    this.depositAmtText = depositAmtText;
    this.depositExistCreditCardFormLayout = depositExistCreditCardFormLayout;
    this.depositNewCreditCardFormLayout = depositNewCreditCardFormLayout;
    this.depositOptionsWrapper = depositOptionsWrapper;
    this.depositSelectedCardAmountEditLayout = depositSelectedCardAmountEditLayout;
    this.depositSelectedCardCvvEditLayout = depositSelectedCardCvvEditLayout;
    this.directDepositButton = directDepositButton;
    this.expiryMonthEditLayout = expiryMonthEditLayout;
    this.expiryYearEditLayout = expiryYearEditLayout;
    this.webViewDepositLayout = webViewDepositLayout;
    this.wrapperAmt = wrapperAmt;
    this.yourCardIssuerMayChargeTv = yourCardIssuerMayChargeTv;
  }

  /**
   * Abstract, so how storing the view model affects the views is up to the implementing class;
   * null is allowed.
   */
  public abstract void setViewmodel(@Nullable DepositViewModel viewmodel);

  @Nullable
  public DepositViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Same contract as setViewmodel, for the fragment variable.
   */
  public abstract void setFragment(@Nullable DepositFundsFragment fragment);

  @Nullable
  public DepositFundsFragment getFragment() {
    return mFragment;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. With false, root, if given, only
   * supplies layout parameters. The default binding component is used.
   */
  @NonNull
  public static FragmentDepositFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the given component replaces the default one and is passed with the layout
   * id to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static FragmentDepositFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDepositFundsBinding>inflateInternal(inflater, R.layout.fragment_deposit_funds, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the result is detached and gets no
   * layout parameters from a container.
   */
  @NonNull
  public static FragmentDepositFundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDepositFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDepositFundsBinding>inflateInternal(inflater, R.layout.fragment_deposit_funds, null, false, component);
  }

  /**
   * Wraps a view tree inflated elsewhere, using the default binding component.
   */
  @NonNull
  public static FragmentDepositFundsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDepositFundsBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the fragment_deposit_funds layout id along with the view and casts the result to this
    // type.
    return (FragmentDepositFundsBinding)bind(component, view, R.layout.fragment_deposit_funds);
  }
}
