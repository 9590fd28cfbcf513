/*
 * Holds the typed view references for the add-credit-card dialog layout: thirteen final view
 * fields plus a bindable AddCreditCardViewModel slot, built on the data binding library's
 * ViewDataBinding. The static inflate and bind methods pass the layout resource to
 * ViewDataBinding, which builds the concrete subclass. That subclass fills these fields through
 * the protected constructor and implements setViewmodel. Callers then read views from the public
 * fields and hand the model to setViewmodel, which the subclass turns into a rebind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixdaren.android.view.binding.OkDialogueBingingTextView;
import com.ixdaren.android.view.edittext.creditcard.CardNumberEditText;
import com.ixdaren.android.view.edittext.creditcard.CvvEditText;
import com.ixdaren.android.view.edittext.creditcard.ExpiryMonthEditText;
import com.ixdaren.android.view.edittext.creditcard.ExpiryYearEditText;
import com.ixdaren.android.viewmodels.account.creditcard.AddCreditCardViewModel;
import com.syretra.android.R;

public abstract class FragmentAddCreditCardDialogBinding extends ViewDataBinding {
    @NonNull
    public final OkDialogueBingingTextView addCardErrorDialog;
    @NonNull
    public final ConstraintLayout addCardLayoutParent;
    @NonNull
    public final ProgressBar addCardProgressBar;
    @NonNull
    public final Button btnAddCard;
    @NonNull
    public final CvvEditText cardCvvEditLayout;
    @NonNull
    public final CardNumberEditText cardNumberEditLayout;
    @NonNull
    public final ExpiryMonthEditText expiryMonthEditLayout;
    @NonNull
    public final ExpiryYearEditText expiryYearEditLayout;
    @NonNull
    public final ImageView imageCard;
    @NonNull
    public final View lightGrayBackground;
    @NonNull
    public final TextView textAddCreditCard;
    @NonNull
    public final TextView textClose;
    @NonNull
    public final TextView textYourCardIssuerMayChargeTv;
    /**
     * Model that the layout expressions read from. Only the subclass's setViewmodel assigns it,
     * and it stays null until then. While it is null, the bound views receive null values and a
     * GONE visibility.
     */
    @Bindable
    protected AddCreditCardViewModel mViewmodel;

    /**
     * Receives views that the subclass has already found in the inflated hierarchy and keeps them
     * as final fields. _localFieldCount tells ViewDataBinding how many observable slots to
     * reserve, so it must cover every slot id the subclass registers.
     */
    protected FragmentAddCreditCardDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            OkDialogueBingingTextView addCardErrorDialog, ConstraintLayout addCardLayoutParent,
            ProgressBar addCardProgressBar, Button btnAddCard, CvvEditText cardCvvEditLayout,
            CardNumberEditText cardNumberEditLayout, ExpiryMonthEditText expiryMonthEditLayout,
            ExpiryYearEditText expiryYearEditLayout, ImageView imageCard, View lightGrayBackground,
            TextView textAddCreditCard, TextView textClose, TextView textYourCardIssuerMayChargeTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addCardErrorDialog = addCardErrorDialog;
        this.addCardLayoutParent = addCardLayoutParent;
        this.addCardProgressBar = addCardProgressBar;
        this.btnAddCard = btnAddCard;
        this.cardCvvEditLayout = cardCvvEditLayout;
        this.cardNumberEditLayout = cardNumberEditLayout;
        this.expiryMonthEditLayout = expiryMonthEditLayout;
        this.expiryYearEditLayout = expiryYearEditLayout;
        this.imageCard = imageCard;
        this.lightGrayBackground = lightGrayBackground;
        this.textAddCreditCard = textAddCreditCard;
        this.textClose = textClose;
        this.textYourCardIssuerMayChargeTv = textYourCardIssuerMayChargeTv;
    }

    /**
     * The subclass stores the model, marks it dirty and schedules a rebind. Assigning mViewmodel
     * directly would skip that step and leave the views stale.
     */
    public abstract void setViewmodel(@Nullable AddCreditCardViewModel viewmodel);

    @Nullable
    public AddCreditCardViewModel getViewmodel() {
        // Returns whatever was last passed to setViewmodel, possibly null.
        return mViewmodel;
    }

    @NonNull
    public static FragmentAddCreditCardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil, which is null unless the
        // app sets one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAddCreditCardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_add_credit_card_dialog and attaches it to root only
        // when attachToRoot is true. It then returns the binding created for that layout. root may
        // be null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_credit_card_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAddCreditCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAddCreditCardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
        // view hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_credit_card_dialog, null, false, component);
    }

    public static FragmentAddCreditCardDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAddCreditCardDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_add_credit_card_dialog inflation. The base bind
        // finds or creates the binding for that layout, and the cast relies on the layout
        // producing this type.
        return (FragmentAddCreditCardDialogBinding) bind(component, view, R.layout.fragment_add_credit_card_dialog);
    }
}
