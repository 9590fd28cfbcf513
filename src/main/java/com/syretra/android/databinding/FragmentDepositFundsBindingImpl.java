/*
 * Binds the deposit-funds layout to a DepositViewModel and a DepositFundsFragment through the
 * androidx data binding runtime. Setters and LiveData change callbacks only OR a bit into
 * mDirtyFlags under a lock and ask for a rebind. executeBindings later takes and clears those
 * bits, reads only the LiveData values whose bits are set, and derives visibilities, backgrounds,
 * labels and the deposit button state from the selected card id, the expiry flag and the
 * payment-gateway flag before writing them to the views. Text edits travel the other way through
 * inverse listeners that write into the view model's MutableLiveData. Three buttons send their
 * clicks through _internalCallbackOnClick to the fragment or the view model.
 */
package com.syretra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.fragment.account.funds.DepositFundsFragment;
import com.ixdaren.android.fragment.account.funds.FundsBindingAdapterKt;
import com.ixdaren.android.viewmodels.account.funds.DepositViewModel;
import com.ixdaren.android.widgets.edittext.LabelHintEditTextAdapterKt;
import com.ixdaren.android.widgets.recyclerview.CardScrollWidgetKt;
import com.syretra.android.R;

/**
 * Holds the views handed to the superclass plus three views kept only here. It also acts as the
 * Listener that each click callback object calls back into, passing its own source id.
 */
public class FragmentDepositFundsBindingImpl extends FragmentDepositFundsBinding implements com.syretra.android.generated.callback.OnClickListener.Listener {

    /**
     * A null sIncludes means mapBindings has no included layouts to bind inside this one.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding array slots for views found by id rather than by binding tag. Only
     * yourCardIssuerMayChargeTv is registered, at slot 21, and the constructor passes that slot as
     * the last view to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.yourCardIssuerMayChargeTv, 21);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * mboundView12 and mboundView13 have no field in the superclass. executeBindings gives both
     * the same visibility, shown only when the payment gateway is enabled and the selected card is
     * expired.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    // listeners
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Each callback wraps this binding together with a source id: mCallback7 has 3, mCallback6 has
     * 2 and mCallback5 has 1. _internalCallbackOnClick switches on that id, so the pairing of
     * callback, button and id must stay in step with that switch.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener cardCvvEditLayouteditValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when cardCvvEditLayout reports an edit. Its text is read through
        // LabelHintEditTextAdapterKt.getText and stored in viewmodel.creditCardCvv. Through the
        // registration in slot 0, that store sets bit 0x1, which sends the text back to both CVV
        // layouts on the next pass.
        @Override
        public void onChange() {
            // Inverse of viewmodel.creditCardCvv.value
            //         is viewmodel.creditCardCvv.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = LabelHintEditTextAdapterKt.getText(cardCvvEditLayout);
            // localize variables for thread safety
            // viewmodel
            DepositViewModel viewmodel = mViewmodel;
            // viewmodel.creditCardCvv != null
            boolean viewmodelCreditCardCvvJavaLangObjectNull = false;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.creditCardCvv
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardCvv = null;
            // viewmodel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            // mViewmodel was copied into a local first, so the null check and the use see the same
            // object. With no view model the edit is dropped without error.
            if (viewmodelJavaLangObjectNull) {


                viewmodelCreditCardCvv = viewmodel.getCreditCardCvv();

                viewmodelCreditCardCvvJavaLangObjectNull = (viewmodelCreditCardCvv) != (null);
                // A view model whose creditCardCvv LiveData is null also drops the edit, so
                // nothing is stored until that LiveData exists.
                if (viewmodelCreditCardCvvJavaLangObjectNull) {




                    // setValue is a main-thread LiveData call and notifies observers even when the
                    // text is unchanged. The rebind that follows calls
                    // LabelHintEditTextAdapterKt.setText on both CVV layouts with this same
                    // string.
                    viewmodelCreditCardCvv.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Copies the text of cardNumberEditLayout into viewmodel.creditCardNumber. The resulting bit
     * 0x40 makes the next pass set that text back on cardNumberEditLayout alone, because no other
     * view shows the card number.
     */
    private androidx.databinding.InverseBindingListener cardNumberEditLayouteditValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.creditCardNumber.value
            //         is viewmodel.creditCardNumber.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = LabelHintEditTextAdapterKt.getText(cardNumberEditLayout);
            // localize variables for thread safety
            // viewmodel.creditCardNumber != null
            boolean viewmodelCreditCardNumberJavaLangObjectNull = false;
            // viewmodel
            DepositViewModel viewmodel = mViewmodel;
            // viewmodel.creditCardNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardNumber = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            // viewmodel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelCreditCardNumber = viewmodel.getCreditCardNumber();

                viewmodelCreditCardNumberJavaLangObjectNull = (viewmodelCreditCardNumber) != (null);
                if (viewmodelCreditCardNumberJavaLangObjectNull) {




                    viewmodelCreditCardNumber.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * depositAmountEditLayout is one of three views that write viewmodel.depositAmount. After any
     * of them changes it, bit 0x4000 makes the next pass put the same string into all three, which
     * keeps them in step.
     */
    private androidx.databinding.InverseBindingListener depositAmountEditLayouteditValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.depositAmount.value
            //         is viewmodel.depositAmount.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = LabelHintEditTextAdapterKt.getText(depositAmountEditLayout);
            // localize variables for thread safety
            // viewmodel.depositAmount
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDepositAmount = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.depositAmount != null
            boolean viewmodelDepositAmountJavaLangObjectNull = false;
            // viewmodel
            DepositViewModel viewmodel = mViewmodel;



            // viewmodel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelDepositAmount = viewmodel.getDepositAmount();

                viewmodelDepositAmountJavaLangObjectNull = (viewmodelDepositAmount) != (null);
                if (viewmodelDepositAmountJavaLangObjectNull) {




                    viewmodelDepositAmount.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Reads depositAmt through TextViewBindingAdapter.getTextString, which turns the view's text
     * into a String, and stores it in viewmodel.depositAmount. This listener is attached through
     * the TextWatcher installed in executeBindings, not through LabelHintEditTextAdapterKt.
     */
    private androidx.databinding.InverseBindingListener depositAmtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.depositAmount.value
            //         is viewmodel.depositAmount.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(depositAmt);
            // localize variables for thread safety
            // viewmodel.depositAmount
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDepositAmount = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.depositAmount != null
            boolean viewmodelDepositAmountJavaLangObjectNull = false;
            // viewmodel
            DepositViewModel viewmodel = mViewmodel;



            // viewmodel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelDepositAmount = viewmodel.getDepositAmount();

                viewmodelDepositAmountJavaLangObjectNull = (viewmodelDepositAmount) != (null);
                if (viewmodelDepositAmountJavaLangObjectNull) {




                    viewmodelDepositAmount.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Takes the same path as the other two amount listeners. The text of
     * depositSelectedCardAmountEditLayout goes into viewmodel.depositAmount and is skipped
     * silently when the view model or its LiveData is null.
     */
    private androidx.databinding.InverseBindingListener depositSelectedCardAmountEditLayouteditValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.depositAmount.value
            //         is viewmodel.depositAmount.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = LabelHintEditTextAdapterKt.getText(depositSelectedCardAmountEditLayout);
            // localize variables for thread safety
            // viewmodel.depositAmount != null
            boolean viewmodelDepositAmountJavaLangObjectNull = false;
            // viewmodel.depositAmount
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDepositAmount = null;
            // viewmodel
            DepositViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            // viewmodel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelDepositAmount = viewmodel.getDepositAmount();

                viewmodelDepositAmountJavaLangObjectNull = (viewmodelDepositAmount) != (null);
                if (viewmodelDepositAmountJavaLangObjectNull) {




                    viewmodelDepositAmount.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Second writer of viewmodel.creditCardCvv, fed from the CVV field of the existing-card form.
     * Both CVV layouts are filled from the same value, so typing in one updates the other on the
     * next pass.
     */
    private androidx.databinding.InverseBindingListener depositSelectedCardCvvEditLayouteditValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.creditCardCvv.value
            //         is viewmodel.creditCardCvv.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = LabelHintEditTextAdapterKt.getText(depositSelectedCardCvvEditLayout);
            // localize variables for thread safety
            // viewmodel.creditCardCvv != null
            boolean viewmodelCreditCardCvvJavaLangObjectNull = false;
            // viewmodel
            DepositViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.creditCardCvv
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardCvv = null;



            // viewmodel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelCreditCardCvv = viewmodel.getCreditCardCvv();

                viewmodelCreditCardCvvJavaLangObjectNull = (viewmodelCreditCardCvv) != (null);
                if (viewmodelCreditCardCvvJavaLangObjectNull) {




                    viewmodelCreditCardCvv.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Writes the month field's text into viewmodel.creditCardMonth as a raw String, with no
     * parsing or range check here. Bit 0x100 then sends it back to expiryMonthEditLayout.
     */
    private androidx.databinding.InverseBindingListener expiryMonthEditLayouteditValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.creditCardMonth.value
            //         is viewmodel.creditCardMonth.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = LabelHintEditTextAdapterKt.getText(expiryMonthEditLayout);
            // localize variables for thread safety
            // viewmodel.creditCardMonth != null
            boolean viewmodelCreditCardMonthJavaLangObjectNull = false;
            // viewmodel.creditCardMonth
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardMonth = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            DepositViewModel viewmodel = mViewmodel;



            // viewmodel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelCreditCardMonth = viewmodel.getCreditCardMonth();

                viewmodelCreditCardMonthJavaLangObjectNull = (viewmodelCreditCardMonth) != (null);
                if (viewmodelCreditCardMonthJavaLangObjectNull) {




                    viewmodelCreditCardMonth.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Writes the year field's text into viewmodel.creditCardYear unchanged. Bit 0x20 then returns
     * it to expiryYearEditLayout on the next pass.
     */
    private androidx.databinding.InverseBindingListener expiryYearEditLayouteditValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.creditCardYear.value
            //         is viewmodel.creditCardYear.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = LabelHintEditTextAdapterKt.getText(expiryYearEditLayout);
            // localize variables for thread safety
            // viewmodel.creditCardYear != null
            boolean viewmodelCreditCardYearJavaLangObjectNull = false;
            // viewmodel
            DepositViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.creditCardYear
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardYear = null;



            // viewmodel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelCreditCardYear = viewmodel.getCreditCardYear();

                viewmodelCreditCardYearJavaLangObjectNull = (viewmodelCreditCardYear) != (null);
                if (viewmodelCreditCardYearJavaLangObjectNull) {




                    viewmodelCreditCardYear.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * mapBindings walks root and collects 22 views into an array, indexed by binding tag or by the
     * slot in sViewsWithIds. It then hands that array to the private constructor.
     */
    public FragmentDepositFundsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentDepositFundsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 passed here is the count of observable local fields, matching LiveData slots 0 to
        // 14 used by updateLiveDataRegistration and onFieldChange. Each cast takes a view from a
        // fixed array slot, so these slot numbers must agree with the layout.
        super(bindingComponent, root, 15
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (com.ixdaren.android.view.edittext.creditcard.CvvEditText) bindings[16]
            , (com.ixdaren.android.view.edittext.creditcard.CardNumberEditText) bindings[11]
            , (com.ixdaren.android.widgets.recyclerview.CardScrollWidget) bindings[1]
            , (com.ixdaren.android.view.edittext.creditcard.DepositAmountEditText) bindings[10]
            , (com.ixdaren.android.widgets.edittext.PrefixEditText) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[18]
            , (com.ixdaren.android.view.edittext.creditcard.DepositAmountEditText) bindings[7]
            , (com.ixdaren.android.view.edittext.creditcard.CvvEditText) bindings[8]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.ixdaren.android.view.edittext.creditcard.ExpiryMonthEditText) bindings[14]
            , (com.ixdaren.android.view.edittext.creditcard.ExpiryYearEditText) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[21]
            );
        // Clearing each tag removes the marker mapBindings used to locate that view.
        this.bpayButton.setTag(null);
        this.btnDeposit.setTag(null);
        this.cardCvvEditLayout.setTag(null);
        this.cardNumberEditLayout.setTag(null);
        this.cardScrollWidget.setTag(null);
        this.depositAmountEditLayout.setTag(null);
        // depositAmt is the one view whose tag is set to "$" instead of cleared, so anything
        // reading that view's tag sees "$".
        this.depositAmt.setTag("$");
        this.depositAmtText.setTag(null);
        this.depositExistCreditCardFormLayout.setTag(null);
        this.depositNewCreditCardFormLayout.setTag(null);
        this.depositOptionsWrapper.setTag(null);
        this.depositSelectedCardAmountEditLayout.setTag(null);
        this.depositSelectedCardCvvEditLayout.setTag(null);
        this.directDepositButton.setTag(null);
        this.expiryMonthEditLayout.setTag(null);
        this.expiryYearEditLayout.setTag(null);
        // The root NestedScrollView and the TextViews at slots 12 and 13 are stored in this
        // class's own fields because the superclass declares none for them.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.webViewDepositLayout.setTag(null);
        this.wrapperAmt.setTag(null);
        // setRootTag links the root view to this binding so the binding can be found again from
        // that view.
        setRootTag(root);
        // listeners
        mCallback7 = new com.syretra.android.generated.callback.OnClickListener(this, 3);
        // The callbacks are built before invalidateAll, so they already exist when the first full
        // pass attaches them.
        mCallback6 = new com.syretra.android.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.syretra.android.generated.callback.OnClickListener(this, 1);
        // invalidateAll replaces the all-ones starting value of mDirtyFlags with bit 0x20000 and
        // requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing. 0x20000 is in every mask that guards
                // a view write, so this single bit makes the next pass recompute and write every
                // view and attach the listeners once.
                mDirtyFlags = 0x20000L;
        }
        // requestRebind schedules executeBindings for later, so several changes in a row are
        // merged into one pass.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is waiting, which covers the time between construction and
     * the first pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 3 is the one setViewmodel announces and 2 the one setFragment announces. Any
     * other id leaves the binding untouched and returns false so the caller knows it was not
     * taken. A value of the wrong type fails at the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewmodel((DepositViewModel) variable);
        }
        else if (2 == variableId) {
            setFragment((DepositFundsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, then marks bit 0x8000, which every value mask in executeBindings
     * includes, so a new view model rereads and re-registers all its LiveData. Null is accepted:
     * each slot then gets null in updateLiveDataRegistration, and every value falls back to null,
     * false or 0.
     */
    public void setViewmodel(@Nullable DepositViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        // notifyPropertyChanged(3) tells listeners on this binding that the viewmodel variable
        // changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x10000 lies outside the 0x2ffff value mask, which is 0x20000 plus 0xffff and so covers
     * bits 0 to 15 and 17. Changing the fragment therefore recomputes no view; it is read only
     * when btnDeposit is clicked.
     */
    public void setFragment(@Nullable DepositFundsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called through the LiveData registrations with the slot given to updateLiveDataRegistration.
     * Each slot from 0 to 14 maps to one MutableLiveData and one dirty bit equal to 1 shifted left
     * by the slot; for example slot 10 (cardList) sets 0x400. Returning true lets the superclass
     * schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelCreditCardCvv((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelSelectedCardId((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewmodelCreditCardCvvError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelCanAddDeposit((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewmodelInvalidDepositAmountError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewmodelCreditCardYear((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewmodelCreditCardNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewmodelCreditCardNumberError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewmodelCreditCardMonth((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewmodelSelectedCardExpired((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewmodelCardList((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>>) object, fieldId);
            case 11 :
                return onChangeViewmodelCanDeposit((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewmodelCreditCardMonthError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewmodelCreditCardYearError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewmodelDepositAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // An unknown slot changes no flag and returns false, so no rebind is requested for it.
        return false;
    }
    /**
     * A LiveData registration reports fieldId 0, so other ids fall through to false. The lock here
     * is the same monitor under which executeBindings takes and clears mDirtyFlags.
     */
    private boolean onChangeViewmodelCreditCardCvv(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelCreditCardCvv, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 from selectedCardId feeds most layout choices: the button background, text and
     * enabled state, which card form is shown, and the amount and option wrappers.
     */
    private boolean onChangeViewmodelSelectedCardId(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewmodelSelectedCardId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 re-sends the CVV error text to both CVV layouts.
     */
    private boolean onChangeViewmodelCreditCardCvvError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelCreditCardCvvError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 changes the view only while selectedCardId is 5001, since canAddDeposit decides
     * btnDeposit's enabled state in that case alone.
     */
    private boolean onChangeViewmodelCanAddDeposit(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelCanAddDeposit, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 switches both amount layouts between the please_enter_a_valid_amount string and
     * R.string.empty.
     */
    private boolean onChangeViewmodelInvalidDepositAmountError(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelInvalidDepositAmountError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20 re-sends the year text to expiryYearEditLayout.
     */
    private boolean onChangeViewmodelCreditCardYear(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelCreditCardYear, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x40 re-sends the card number text to cardNumberEditLayout.
     */
    private boolean onChangeViewmodelCreditCardNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelCreditCardNumber, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x80 re-sends the card number error to cardNumberEditLayout.
     */
    private boolean onChangeViewmodelCreditCardNumberError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelCreditCardNumberError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x100 re-sends the month text to expiryMonthEditLayout.
     */
    private boolean onChangeViewmodelCreditCardMonth(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelCreditCardMonth, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x200 from selectedCardExpired drives the card-number field's visibility and the two
     * expiry text views. Together with selectedCardId, it also decides which card form shows and
     * the button text.
     */
    private boolean onChangeViewmodelSelectedCardExpired(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelSelectedCardExpired, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x400 hands the card list to cardScrollWidget.
     */
    private boolean onChangeViewmodelCardList(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> ViewmodelCardList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x800 matters when selectedCardId is not 5001, where canDeposit decides whether
     * btnDeposit is enabled.
     */
    private boolean onChangeViewmodelCanDeposit(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelCanDeposit, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x1000 re-sends the month error to expiryMonthEditLayout.
     */
    private boolean onChangeViewmodelCreditCardMonthError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelCreditCardMonthError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2000 re-sends the year error to expiryYearEditLayout.
     */
    private boolean onChangeViewmodelCreditCardYearError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelCreditCardYearError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4000 sends the deposit amount to all three amount views.
     */
    private boolean onChangeViewmodelDepositAmount(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelDepositAmount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Value reads are grouped under masks that combine a field's bit with 0x8000 (viewmodel) and
     * 0x20000 (full refresh). Derived choices are recorded by OR-ing higher bits into the local
     * dirtyFlags copy only. Those high bits never reach mDirtyFlags; they are scratch flags tested
     * by later steps of the same pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing mDirtyFlags in one locked step means a change that arrives while
        // views are being written sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewmodel
        DepositViewModel viewmodel = mViewmodel;
        // fragment
        DepositFundsFragment fragment = mFragment;
        // viewmodel.selectedCardId.getValue()
        java.lang.Integer viewmodelSelectedCardIdGetValue = null;
        // androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.selectedCardId.getValue())
        int viewmodelSelectedCardIdGetValueInt = 0;
        // viewmodel.selectedCardId.getValue() == 5001
        boolean viewmodelSelectedCardIdInt5001 = false;
        // viewmodel.selectedCardId.getValue() != 5005
        boolean viewmodelSelectedCardIdIntNot5005 = false;
        // visibility of depositSelectedCardCvvEditLayout
        int depositSelectedCardCvvVisibility = 0;
        // background of btnDeposit
        android.graphics.drawable.Drawable btnDepositBackground = null;
        // visibility of depositOptionsWrapper
        int depositOptionsWrapperVisibility = 0;
        // visibility of depositAmtText and wrapperAmt
        int depositAmtVisibility = 0;
        // viewmodel.isTopUpRequired()
        boolean viewmodelIsTopUpRequired = false;
        // viewmodel.isPaymentGatewayEnabled()
        boolean viewmodelIsPaymentGatewayEnabled = false;
        // viewmodel.isPaymentGatewayEnabled()
        boolean viewmodelIsPaymentGatewayEnabled1 = false;
        // viewmodel.creditCardCvv.getValue()
        java.lang.String viewmodelCreditCardCvvGetValue = null;
        // viewmodel.creditCardCvvError.getValue()
        java.lang.String viewmodelCreditCardCvvErrorGetValue = null;
        // error message of depositSelectedCardAmountEditLayout
        java.lang.String depositSelectedCardAmountErrorMessage = null;
        // error message of depositAmountEditLayout
        java.lang.String depositAmountErrorMessage = null;
        // background of cardScrollWidget
        android.graphics.drawable.Drawable cardScrollWidgetBackground = null;
        // androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.selectedCardExpired.getValue())
        boolean viewmodelSelectedCardExpiredGetValueBoolean = false;
        // visibility of cardNumberEditLayout
        int cardNumberVisibility = 0;
        // viewmodel.creditCardYear.getValue()
        java.lang.String viewmodelCreditCardYearGetValue = null;
        // viewmodel.creditCardNumber.getValue()
        java.lang.String viewmodelCreditCardNumberGetValue = null;
        // viewmodel.creditCardNumberError.getValue()
        java.lang.String viewmodelCreditCardNumberErrorGetValue = null;
        // viewmodel.creditCardMonth.getValue()
        java.lang.String viewmodelCreditCardMonthGetValue = null;
        // viewmodel.cardList.getValue()
        java.util.List<java.lang.Object> viewmodelCardListGetValue = null;
        // visibility of webViewDepositLayout
        int webViewDepositVisibility = 0;
        // visibility of mboundView12 and mboundView13
        int expiredCardTextVisibility = 0;
        // viewmodel.creditCardMonthError.getValue()
        java.lang.String viewmodelCreditCardMonthErrorGetValue = null;
        // viewmodel.creditCardYearError.getValue()
        java.lang.String viewmodelCreditCardYearErrorGetValue = null;
        // viewmodel.depositAmount.getValue()
        java.lang.String viewmodelDepositAmountGetValue = null;
        // viewmodel.selectedCardId.getValue() == 5001 || viewmodel.selectedCardExpired.getValue()
        boolean viewmodelSelectedCardIdInt5001OrSelectedCardExpired = false;
        // viewmodel.canAddDeposit.getValue()
        java.lang.Boolean viewmodelCanAddDepositGetValue = null;
        // viewmodel.canDeposit.getValue()
        java.lang.Boolean viewmodelCanDepositGetValue = null;
        // selected card id is neither 5001 nor 5005
        boolean regularCardSelected = false;
        // default label of cardScrollWidget
        java.lang.String cardScrollWidgetDefaultLabel = null;
        // enabled state of btnDeposit
        boolean btnDepositEnabled = false;
        // regular card selected and not expired
        boolean existingCardUsable = false;
        // visibility of depositNewCreditCardFormLayout
        int depositNewCreditCardFormVisibility = 0;
        // visibility of depositExistCreditCardFormLayout
        int depositExistCreditCardFormVisibility = 0;

        // 0x2ffff is the union of all field bits plus the viewmodel and full-refresh bits. When
        // only the fragment bit 0x10000 is set, every read below is skipped and no view is
        // written.
        if ((dirtyFlags & 0x2ffffL) != 0) {


            // Passing the fetched LiveData, even null, to updateLiveDataRegistration keeps slot 0
            // observing whatever LiveData the current view model exposes, in place of any earlier
            // one.
            if ((dirtyFlags & 0x28001L) != 0) {

                    // read viewmodel.creditCardCvv
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardCvv = null;
                    if (viewmodel != null) {
                        // read viewmodel.creditCardCvv
                        viewmodelCreditCardCvv = viewmodel.getCreditCardCvv();
                    }
                    updateLiveDataRegistration(0, viewmodelCreditCardCvv);


                    if (viewmodelCreditCardCvv != null) {
                        // read viewmodel.creditCardCvv.getValue()
                        viewmodelCreditCardCvvGetValue = viewmodelCreditCardCvv.getValue();
                    }
            }
            // 0x28a0a joins the bits of selectedCardId, canAddDeposit, selectedCardExpired and
            // canDeposit, because each output those bits touch needs the card id. A null id
            // unboxes to 0 through safeUnbox.
            if ((dirtyFlags & 0x28a0aL) != 0) {

                    // read viewmodel.selectedCardId
                    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewmodelSelectedCardId = null;
                    if (viewmodel != null) {
                        // read viewmodel.selectedCardId
                        viewmodelSelectedCardId = viewmodel.getSelectedCardId();
                    }
                    updateLiveDataRegistration(1, viewmodelSelectedCardId);


                    if (viewmodelSelectedCardId != null) {
                        // read viewmodel.selectedCardId.getValue()
                        viewmodelSelectedCardIdGetValue = viewmodelSelectedCardId.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.selectedCardId.getValue())
                    viewmodelSelectedCardIdGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSelectedCardIdGetValue);
                if ((dirtyFlags & 0x28002L) != 0) {

                    // read viewmodel.selectedCardId.getValue() == 5000
                    boolean viewmodelSelectedCardIdInt5000 = (viewmodelSelectedCardIdGetValueInt) == (5000);
                    if (viewmodelSelectedCardIdInt5000) {
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x20000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x10000000000000L;
                    }
                    // For example, id 5000 gives the drawable_button_paypal background and 8
                    // (View.GONE) for depositSelectedCardCvvEditLayout. Any other id, including 0
                    // from a null value, gives withdraw_drawable_button and 0 (View.VISIBLE).
                    btnDepositBackground = getDrawableFromResource(btnDeposit, viewmodelSelectedCardIdInt5000 ? R.drawable.drawable_button_paypal : R.drawable.withdraw_drawable_button);
                    depositSelectedCardCvvVisibility = viewmodelSelectedCardIdInt5000 ? 8 : 0;
                }
                // Bit 0x80000000000 records that the id is not 5005. It is tested after the read
                // section to decide whether a saved card is selected.
                if ((dirtyFlags & 0x28202L) != 0) {

                    // read viewmodel.selectedCardId.getValue() != 5005
                    viewmodelSelectedCardIdIntNot5005 = (viewmodelSelectedCardIdGetValueInt) != (5005);
                    if (viewmodelSelectedCardIdIntNot5005) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }

                    // read viewmodel.selectedCardId.getValue() == 5001
                    viewmodelSelectedCardIdInt5001 = (viewmodelSelectedCardIdGetValueInt) == (5001);
                // Bit 0x80000 (id 5001) or 0x40000 (any other id) picks which of canAddDeposit and
                // canDeposit is read and registered further down. Each pass therefore fetches just
                // the LiveData that decides btnDeposit's enabled state.
                if ((dirtyFlags & 0x2880aL) != 0) {
                    if (viewmodelSelectedCardIdInt5001) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // Bits 0x200000 and 0x100000 record the same 5001 test for the selectedCardId-only
                // mask 0x28002.
                if ((dirtyFlags & 0x28002L) != 0) {
                    if (viewmodelSelectedCardIdInt5001) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x2000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x1000000000000L;
                    }
                }
                if ((dirtyFlags & 0x28202L) != 0) {
                    if (viewmodelSelectedCardIdInt5001) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                // With id 5001, depositOptionsWrapper is shown and depositAmtText and wrapperAmt
                // are hidden. For every other id the three swap.
                if ((dirtyFlags & 0x28002L) != 0) {
                    depositOptionsWrapperVisibility = viewmodelSelectedCardIdInt5001 ? 0 : 8;
                    depositAmtVisibility = viewmodelSelectedCardIdInt5001 ? 8 : 0;
                }
            }
            // The CVV error string is read as is, and null reaches both layouts when the view
            // model or LiveData is missing.
            if ((dirtyFlags & 0x28004L) != 0) {

                    // read viewmodel.creditCardCvvError
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardCvvError = null;
                    if (viewmodel != null) {
                        // read viewmodel.creditCardCvvError
                        viewmodelCreditCardCvvError = viewmodel.getCreditCardCvvError();
                    }
                    updateLiveDataRegistration(2, viewmodelCreditCardCvvError);


                    if (viewmodelCreditCardCvvError != null) {
                        // read viewmodel.creditCardCvvError.getValue()
                        viewmodelCreditCardCvvErrorGetValue = viewmodelCreditCardCvvError.getValue();
                    }
            }
            // isPaymentGatewayEnabled is a plain getter, not LiveData, so this copy is refreshed
            // only when the view model is set or everything is invalidated. It feeds only the
            // expired badge on cardScrollWidget.
            if ((dirtyFlags & 0x28000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.isPaymentGatewayEnabled()
                    viewmodelIsPaymentGatewayEnabled = viewmodel.isPaymentGatewayEnabled();
                }
            }
            // invalidDepositAmountError is unboxed with safeUnbox, so a null value counts as
            // false.
            if ((dirtyFlags & 0x28010L) != 0) {

                    // read viewmodel.invalidDepositAmountError
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelInvalidDepositAmountError = null;
                    if (viewmodel != null) {
                        // read viewmodel.invalidDepositAmountError
                        viewmodelInvalidDepositAmountError = viewmodel.getInvalidDepositAmountError();
                    }
                    updateLiveDataRegistration(4, viewmodelInvalidDepositAmountError);


                    java.lang.Boolean viewmodelInvalidDepositAmountErrorGetValue = null;
                    if (viewmodelInvalidDepositAmountError != null) {
                        // read viewmodel.invalidDepositAmountError.getValue()
                        viewmodelInvalidDepositAmountErrorGetValue = viewmodelInvalidDepositAmountError.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.invalidDepositAmountError.getValue())
                    boolean viewmodelInvalidDepositAmountErrorGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelInvalidDepositAmountErrorGetValue);
                if (viewmodelInvalidDepositAmountErrorGetValueBoolean) {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x10000000L;
                }
                    // One boolean sets both amount layouts' error text:
                    // please_enter_a_valid_amount when true and R.string.empty when false. Each
                    // string is resolved through its own layout's Resources.
                    depositSelectedCardAmountErrorMessage = depositSelectedCardAmountEditLayout.getResources().getString(viewmodelInvalidDepositAmountErrorGetValueBoolean ? R.string.please_enter_a_valid_amount : R.string.empty);
                    depositAmountErrorMessage = depositAmountEditLayout.getResources().getString(viewmodelInvalidDepositAmountErrorGetValueBoolean ? R.string.please_enter_a_valid_amount : R.string.empty);
            }
            // Mask 0x28202 reruns this block when selectedCardId or selectedCardExpired changes.
            // isTopUpRequired is read here too, so a change in that plain getter reaches the views
            // only on such a pass or when the view model is reset.
            if ((dirtyFlags & 0x28202L) != 0) {

                    // read viewmodel.selectedCardExpired
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelSelectedCardExpired = null;
                    if (viewmodel != null) {
                        // read viewmodel.isTopUpRequired()
                        viewmodelIsTopUpRequired = viewmodel.isTopUpRequired();
                        // read viewmodel.selectedCardExpired
                        viewmodelSelectedCardExpired = viewmodel.getSelectedCardExpired();
                    }
                    updateLiveDataRegistration(9, viewmodelSelectedCardExpired);
                // The top-up result is applied only to cardScrollWidget, which is written under
                // 0x28000, so this runs only for a new view model or a full refresh. Bit
                // 0x800000000000, set when top-up is required, later builds the top_up_text label.
                if ((dirtyFlags & 0x28000L) != 0) {
                    if (viewmodelIsTopUpRequired) {
                            dirtyFlags |= 0x2000000000L;
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                            dirtyFlags |= 0x400000000000L;
                    }
                    // For example, isTopUpRequired true gives membership_gradient_red and false
                    // gives account_gradient_blue.
                    cardScrollWidgetBackground = getDrawableFromResource(this.cardScrollWidget, viewmodelIsTopUpRequired ? R.drawable.membership_gradient_red : R.drawable.account_gradient_blue);
                }


                    java.lang.Boolean viewmodelSelectedCardExpiredGetValue = null;
                    if (viewmodelSelectedCardExpired != null) {
                        // read viewmodel.selectedCardExpired.getValue()
                        viewmodelSelectedCardExpiredGetValue = viewmodelSelectedCardExpired.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.selectedCardExpired.getValue())
                    viewmodelSelectedCardExpiredGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSelectedCardExpiredGetValue);
                // An expired selected card hides cardNumberEditLayout with 8 (View.GONE). A null
                // flag unboxes to false and keeps the field visible.
                if ((dirtyFlags & 0x28200L) != 0) {
                    if (viewmodelSelectedCardExpiredGetValueBoolean) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }
                    cardNumberVisibility = viewmodelSelectedCardExpiredGetValueBoolean ? 8 : 0;
                }
            }
            // The text and error reads from here on share one pattern: fetch the LiveData,
            // register it in its slot, then read its value. The local stays null when the view
            // model or LiveData is null, so the view receives null.
            if ((dirtyFlags & 0x28020L) != 0) {

                    // read viewmodel.creditCardYear
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardYear = null;
                    if (viewmodel != null) {
                        // read viewmodel.creditCardYear
                        viewmodelCreditCardYear = viewmodel.getCreditCardYear();
                    }
                    updateLiveDataRegistration(5, viewmodelCreditCardYear);


                    if (viewmodelCreditCardYear != null) {
                        // read viewmodel.creditCardYear.getValue()
                        viewmodelCreditCardYearGetValue = viewmodelCreditCardYear.getValue();
                    }
            }
            // The card number is registered in slot 6, matching case 6 in onFieldChange.
            if ((dirtyFlags & 0x28040L) != 0) {

                    // read viewmodel.creditCardNumber
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardNumber = null;
                    if (viewmodel != null) {
                        // read viewmodel.creditCardNumber
                        viewmodelCreditCardNumber = viewmodel.getCreditCardNumber();
                    }
                    updateLiveDataRegistration(6, viewmodelCreditCardNumber);


                    if (viewmodelCreditCardNumber != null) {
                        // read viewmodel.creditCardNumber.getValue()
                        viewmodelCreditCardNumberGetValue = viewmodelCreditCardNumber.getValue();
                    }
            }
            // The card number error is registered in slot 7 and reaches only cardNumberEditLayout.
            if ((dirtyFlags & 0x28080L) != 0) {

                    // read viewmodel.creditCardNumberError
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardNumberError = null;
                    if (viewmodel != null) {
                        // read viewmodel.creditCardNumberError
                        viewmodelCreditCardNumberError = viewmodel.getCreditCardNumberError();
                    }
                    updateLiveDataRegistration(7, viewmodelCreditCardNumberError);


                    if (viewmodelCreditCardNumberError != null) {
                        // read viewmodel.creditCardNumberError.getValue()
                        viewmodelCreditCardNumberErrorGetValue = viewmodelCreditCardNumberError.getValue();
                    }
            }
            // The month text is registered in slot 8, matching the month inverse listener's
            // target.
            if ((dirtyFlags & 0x28100L) != 0) {

                    // read viewmodel.creditCardMonth
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardMonth = null;
                    if (viewmodel != null) {
                        // read viewmodel.creditCardMonth
                        viewmodelCreditCardMonth = viewmodel.getCreditCardMonth();
                    }
                    updateLiveDataRegistration(8, viewmodelCreditCardMonth);


                    if (viewmodelCreditCardMonth != null) {
                        // read viewmodel.creditCardMonth.getValue()
                        viewmodelCreditCardMonthGetValue = viewmodelCreditCardMonth.getValue();
                    }
            }
            // cardList is passed to CardScrollWidgetKt.setCardList as read, and null is passed
            // through when it is absent.
            if ((dirtyFlags & 0x28400L) != 0) {

                    // read viewmodel.cardList
                    androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> viewmodelCardList = null;
                    if (viewmodel != null) {
                        // read viewmodel.cardList
                        viewmodelCardList = viewmodel.getCardList();
                    }
                    // Slot 10 is re-registered on every cardList pass, so a new list LiveData from
                    // a new view model replaces the old observation.
                    updateLiveDataRegistration(10, viewmodelCardList);


                    if (viewmodelCardList != null) {
                        // read viewmodel.cardList.getValue()
                        viewmodelCardListGetValue = viewmodelCardList.getValue();
                    }
            }
            // Mask 0x28200 reruns this block when selectedCardExpired changes, since the expired
            // text views depend on both flags. The gateway value goes into a second local that
            // later steps reuse and overwrite.
            if ((dirtyFlags & 0x28200L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.isPaymentGatewayEnabled()
                    viewmodelIsPaymentGatewayEnabled1 = viewmodel.isPaymentGatewayEnabled();
                }
                if ((dirtyFlags & 0x28000L) != 0) {
                    if (viewmodelIsPaymentGatewayEnabled1) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                    // With the payment gateway enabled, webViewDepositLayout is hidden (8);
                    // without it, the layout is shown (0).
                    webViewDepositVisibility = viewmodelIsPaymentGatewayEnabled1 ? 8 : 0;
                }

                    // read (viewmodel.isPaymentGatewayEnabled()) & (viewmodel.selectedCardExpired.getValue())
                    boolean viewmodelIsPaymentGatewayEnabledAndSelectedCardExpired = viewmodelIsPaymentGatewayEnabled1 & viewmodelSelectedCardExpiredGetValueBoolean;
                // Uses the non-short-circuit & of the gateway flag and the expired flag. For
                // example, gateway true and expired true make both expired text views visible (0);
                // any other pair gives 8.
                if (viewmodelIsPaymentGatewayEnabledAndSelectedCardExpired) {
                        dirtyFlags |= 0x8000000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000000L;
                }
                    expiredCardTextVisibility = viewmodelIsPaymentGatewayEnabledAndSelectedCardExpired ? 0 : 8;
            }
            // The month error is registered in slot 12.
            if ((dirtyFlags & 0x29000L) != 0) {

                    // read viewmodel.creditCardMonthError
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardMonthError = null;
                    if (viewmodel != null) {
                        // read viewmodel.creditCardMonthError
                        viewmodelCreditCardMonthError = viewmodel.getCreditCardMonthError();
                    }
                    updateLiveDataRegistration(12, viewmodelCreditCardMonthError);


                    if (viewmodelCreditCardMonthError != null) {
                        // read viewmodel.creditCardMonthError.getValue()
                        viewmodelCreditCardMonthErrorGetValue = viewmodelCreditCardMonthError.getValue();
                    }
            }
            // The year error is registered in slot 13.
            if ((dirtyFlags & 0x2a000L) != 0) {

                    // read viewmodel.creditCardYearError
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardYearError = null;
                    if (viewmodel != null) {
                        // read viewmodel.creditCardYearError
                        viewmodelCreditCardYearError = viewmodel.getCreditCardYearError();
                    }
                    updateLiveDataRegistration(13, viewmodelCreditCardYearError);


                    if (viewmodelCreditCardYearError != null) {
                        // read viewmodel.creditCardYearError.getValue()
                        viewmodelCreditCardYearErrorGetValue = viewmodelCreditCardYearError.getValue();
                    }
            }
            // 0x2c000 is depositAmount's bit 0x4000 plus the viewmodel and full-refresh bits. The
            // one value read here feeds all three amount views.
            if ((dirtyFlags & 0x2c000L) != 0) {

                    // read viewmodel.depositAmount
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDepositAmount = null;
                    if (viewmodel != null) {
                        // read viewmodel.depositAmount
                        viewmodelDepositAmount = viewmodel.getDepositAmount();
                    }
                    updateLiveDataRegistration(14, viewmodelDepositAmount);


                    if (viewmodelDepositAmount != null) {
                        // read viewmodel.depositAmount.getValue()
                        viewmodelDepositAmountGetValue = viewmodelDepositAmount.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x28202L) != 0) {

                // read (viewmodel.selectedCardId.getValue() == 5001) ? true : viewmodel.selectedCardExpired.getValue()
                viewmodelSelectedCardIdInt5001OrSelectedCardExpired = viewmodelSelectedCardIdInt5001 ? true : viewmodelSelectedCardExpiredGetValueBoolean;
            // Bit 0x8000000000 records that the id is 5001 or the card is expired, the condition
            // under which the new-card form may appear. It triggers a fresh gateway read below.
            if (viewmodelSelectedCardIdInt5001OrSelectedCardExpired) {
                    dirtyFlags |= 0x8000000000L;
            }
            else {
                    dirtyFlags |= 0x4000000000L;
            }
        }
        // canAddDeposit is fetched and registered only when bit 0x80000 was set in this pass, that
        // is, when the id is 5001.
        if ((dirtyFlags & 0x80000L) != 0) {

                // read viewmodel.canAddDeposit
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelCanAddDeposit = null;
                if (viewmodel != null) {
                    // read viewmodel.canAddDeposit
                    viewmodelCanAddDeposit = viewmodel.getCanAddDeposit();
                }
                updateLiveDataRegistration(3, viewmodelCanAddDeposit);


                if (viewmodelCanAddDeposit != null) {
                    // read viewmodel.canAddDeposit.getValue()
                    viewmodelCanAddDepositGetValue = viewmodelCanAddDeposit.getValue();
                }
        }
        // regularCardSelected starts true. It is cleared below unless the id is neither 5001 nor
        // 5005 and the card-id block ran in this pass.
        regularCardSelected = true;
        // Reached only when top-up is required on a pass that also writes cardScrollWidget.
        // shortFallAmount from the view model, null included, is formatted into the top_up_text
        // resource.
        if ((dirtyFlags & 0x800000000000L) != 0) {

                // read viewmodel.shortFallAmount
                java.lang.String viewmodelShortFallAmount = null;
                if (viewmodel != null) {
                    // read viewmodel.shortFallAmount
                    viewmodelShortFallAmount = viewmodel.getShortFallAmount();
                }
                cardScrollWidgetDefaultLabel = this.cardScrollWidget.getResources().getString(R.string.top_up_text, viewmodelShortFallAmount);
        }
        // Clears the flag when the not-5005 bit is unset or the id is 5001. For example, id 5005
        // leaves that bit unset and id 5001 matches the second test, while id 42 keeps it true.
        if ((dirtyFlags & 0x80000000000L) == 0 || viewmodelSelectedCardIdGetValueInt == 5001) {
                regularCardSelected = false;
        }
        // canDeposit is fetched and registered when bit 0x40000 marked the id as something other
        // than 5001.
        if ((dirtyFlags & 0x40000L) != 0) {

                // read viewmodel.canDeposit
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelCanDeposit = null;
                if (viewmodel != null) {
                    // read viewmodel.canDeposit
                    viewmodelCanDeposit = viewmodel.getCanDeposit();
                }
                // Slot 11 is registered only in this branch, so canDeposit changes start being
                // observed once a pass runs with an id other than 5001.
                updateLiveDataRegistration(11, viewmodelCanDeposit);


                if (viewmodelCanDeposit != null) {
                    // read viewmodel.canDeposit.getValue()
                    viewmodelCanDepositGetValue = viewmodelCanDeposit.getValue();
                }
        }
        // For example, id 5001 with canAddDeposit true enables btnDeposit whatever canDeposit
        // holds. Id 42 uses canDeposit instead. A null Boolean unboxes to false and disables the
        // button.
        if ((dirtyFlags & 0x2880aL) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox((viewmodel.selectedCardId.getValue() == 5001) ? viewmodel.canAddDeposit.getValue() : viewmodel.canDeposit.getValue())
                btnDepositEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSelectedCardIdInt5001 ? viewmodelCanAddDepositGetValue : viewmodelCanDepositGetValue);
        }
        // Repeats the 5005 exclusion under the same mask and records the result in bit
        // 0x200000000000, the bit that lets existingCardUsable be computed. Outside this mask
        // regularCardSelected is forced to false.
        if ((dirtyFlags & 0x28202L) != 0) {
            if (!viewmodelSelectedCardIdIntNot5005) {
                    regularCardSelected = false;
            }
            if (regularCardSelected) {
                    dirtyFlags |= 0x200000000000L;
            }
            else {
                    dirtyFlags |= 0x100000000000L;
            }
        }
        else {
                regularCardSelected = false;
        }
        // When top-up is not required the label is the deposit_funds_using string; when it is, the
        // top_up_text value built above stays. On passes that do not write cardScrollWidget the
        // label is set to null and not applied.
        if ((dirtyFlags & 0x28000L) != 0) {
            if (!viewmodelIsTopUpRequired) {
                    cardScrollWidgetDefaultLabel = this.cardScrollWidget.getResources().getString(R.string.deposit_funds_using);
            }
        }
        else {
                cardScrollWidgetDefaultLabel = null;
        }
        // When the id is 5001 or the card is expired, the gateway flag is read again, because the
        // block at the 0x28200 mask runs only for the expired bit or a full pass. A change of
        // selectedCardId alone to 5001 skips that block, and without this read newCardFormShown
        // would see false.
        if ((dirtyFlags & 0x8000000000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.isPaymentGatewayEnabled()
                    viewmodelIsPaymentGatewayEnabled1 = viewmodel.isPaymentGatewayEnabled();
                }
            if ((dirtyFlags & 0x28000L) != 0) {
                if (viewmodelIsPaymentGatewayEnabled1) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
        }
        // Bit 0x200000000000 is set only when a saved card other than 5001 and 5005 is selected.
        // That card counts as usable unless it is expired.
        if ((dirtyFlags & 0x200000000000L) != 0) {

                // read ( ! viewmodel.selectedCardExpired.getValue())
                existingCardUsable = !viewmodelSelectedCardExpiredGetValueBoolean;
        }
        // For example, id 5001 with the gateway enabled shows the new-card form (0), and so does
        // an expired saved card with the gateway enabled. With the gateway disabled, or a valid
        // card other than 5001, the form is hidden (8).
        if ((dirtyFlags & 0x28202L) != 0) {

                // the new card form needs payment gateway with card 5001 or an expired card selected
                boolean newCardFormShown = viewmodelSelectedCardIdInt5001OrSelectedCardExpired ? viewmodelIsPaymentGatewayEnabled1 : false;
            // existingCardUsable keeps its !expired value only if regularCardSelected survived.
            // For example, id 42 not expired gives true, and id 5005 gives false.
            if (!regularCardSelected) {
                    existingCardUsable = false;
            }
            if (newCardFormShown) {
                    dirtyFlags |= 0x8000000L;
            }
            else {
                    dirtyFlags |= 0x4000000L;
            }
            if (existingCardUsable) {
                    dirtyFlags |= 0x80000000000000L;
            }
            else {
                    dirtyFlags |= 0x40000000000000L;
            }
                depositNewCreditCardFormVisibility = newCardFormShown ? 0 : 8;
        }
        else {
                depositNewCreditCardFormVisibility = 0;
                existingCardUsable = false;
        }
        // A usable saved card triggers a fresh gateway read for the same reason as above: the
        // existing-card form needs the flag even when only selectedCardId changed.
        if ((dirtyFlags & 0x80000000000000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.isPaymentGatewayEnabled()
                    viewmodelIsPaymentGatewayEnabled1 = viewmodel.isPaymentGatewayEnabled();
                }
            if ((dirtyFlags & 0x28000L) != 0) {
                if (viewmodelIsPaymentGatewayEnabled1) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
        }
        // viewmodelIsPaymentGatewayEnabled1 is reused here to hold gateway && existingCardUsable.
        // For example, id 42, not expired, gateway true shows depositExistCreditCardFormLayout
        // (0). A disabled gateway hides both card forms.
        if ((dirtyFlags & 0x28202L) != 0) {
            if (!existingCardUsable) {
                    viewmodelIsPaymentGatewayEnabled1 = false;
            }
            if (viewmodelIsPaymentGatewayEnabled1) {
                    dirtyFlags |= 0x80000000L;
            }
            else {
                    dirtyFlags |= 0x40000000L;
            }
                depositExistCreditCardFormVisibility = viewmodelIsPaymentGatewayEnabled1 ? 0 : 8;
        }
        // batch finished
        if ((dirtyFlags & 0x20000L) != 0) {
            // api target 1

            InstrumentationCallbacks.setOnClickListenerCalled(this.bpayButton, mCallback7);
            // Listeners are attached only on a full pass (bit 0x20000): once after construction
            // and again after each invalidateAll. Setting a new view model does not reattach them,
            // and each inverse listener reads mViewmodel when its event fires. btnDeposit gets
            // mCallback5 (id 1), bpayButton mCallback7 (id 3) and directDepositButton mCallback6
            // (id 2).
            InstrumentationCallbacks.setOnClickListenerCalled(this.btnDeposit, mCallback5);
            LabelHintEditTextAdapterKt.setListener(this.cardCvvEditLayout, cardCvvEditLayouteditValueAttrChanged);
            LabelHintEditTextAdapterKt.setListener(this.cardNumberEditLayout, cardNumberEditLayouteditValueAttrChanged);
            LabelHintEditTextAdapterKt.setListener(this.depositAmountEditLayout, depositAmountEditLayouteditValueAttrChanged);
            // depositAmt gets a TextWatcher whose before, on and after hooks are all null, so its
            // only work is to call depositAmtandroidTextAttrChanged when the text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.depositAmt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, depositAmtandroidTextAttrChanged);
            // The existing-card amount and CVV layouts get their own inverse listeners, which
            // write the same LiveData as their new-card counterparts.
            LabelHintEditTextAdapterKt.setListener(this.depositSelectedCardAmountEditLayout, depositSelectedCardAmountEditLayouteditValueAttrChanged);
            LabelHintEditTextAdapterKt.setListener(this.depositSelectedCardCvvEditLayout, depositSelectedCardCvvEditLayouteditValueAttrChanged);
            InstrumentationCallbacks.setOnClickListenerCalled(this.directDepositButton, mCallback6);
            LabelHintEditTextAdapterKt.setListener(this.expiryMonthEditLayout, expiryMonthEditLayouteditValueAttrChanged);
            LabelHintEditTextAdapterKt.setListener(this.expiryYearEditLayout, expiryYearEditLayouteditValueAttrChanged);
        }
        // These writes share mask 0x28002, the selectedCardId bit, the same mask that computed
        // their values earlier in the pass.
        if ((dirtyFlags & 0x28002L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnDeposit, btnDepositBackground);
            this.depositAmtText.setVisibility(depositAmtVisibility);
            this.depositOptionsWrapper.setVisibility(depositOptionsWrapperVisibility);
            this.depositSelectedCardCvvEditLayout.setVisibility(depositSelectedCardCvvVisibility);
            this.wrapperAmt.setVisibility(depositAmtVisibility);
        }
        // The enabled state is reapplied when selectedCardId, canAddDeposit or canDeposit changes,
        // since the 0x2880a mask holds all three bits.
        if ((dirtyFlags & 0x2880aL) != 0) {
            // api target 1

            this.btnDeposit.setEnabled(btnDepositEnabled);
        }
        // FundsBindingAdapterKt.setDepositBtnText receives the raw card id, the top-up flag and
        // the expired flag. The button text therefore follows the same inputs as the form choice.
        if ((dirtyFlags & 0x28202L) != 0) {
            // api target 1

            FundsBindingAdapterKt.setDepositBtnText(this.btnDeposit, viewmodelSelectedCardIdGetValueInt, viewmodelIsTopUpRequired, viewmodelSelectedCardExpiredGetValueBoolean);
            this.depositExistCreditCardFormLayout.setVisibility(depositExistCreditCardFormVisibility);
            this.depositNewCreditCardFormLayout.setVisibility(depositNewCreditCardFormVisibility);
        }
        // One creditCardCvv value goes into both CVV layouts: the new-card form's and the
        // existing-card form's.
        if ((dirtyFlags & 0x28001L) != 0) {
            // api target 1

            LabelHintEditTextAdapterKt.setText(this.cardCvvEditLayout, viewmodelCreditCardCvvGetValue);
            LabelHintEditTextAdapterKt.setText(this.depositSelectedCardCvvEditLayout, viewmodelCreditCardCvvGetValue);
        }
        // Both CVV layouts show the same CVV error string, null included.
        if ((dirtyFlags & 0x28004L) != 0) {
            // api target 1

            LabelHintEditTextAdapterKt.setLabelHintEditTextErrorMessage(this.cardCvvEditLayout, viewmodelCreditCardCvvErrorGetValue);
            LabelHintEditTextAdapterKt.setLabelHintEditTextErrorMessage(this.depositSelectedCardCvvEditLayout, viewmodelCreditCardCvvErrorGetValue);
        }
        // Mask 0x28200 matches where cardNumberVisibility and expiredCardTextVisibility were
        // computed, so both are fresh whenever these writes run.
        if ((dirtyFlags & 0x28200L) != 0) {
            // api target 1

            this.cardNumberEditLayout.setVisibility(cardNumberVisibility);
            this.mboundView12.setVisibility(expiredCardTextVisibility);
            this.mboundView13.setVisibility(expiredCardTextVisibility);
        }
        if ((dirtyFlags & 0x28040L) != 0) {
            // api target 1

            LabelHintEditTextAdapterKt.setText(this.cardNumberEditLayout, viewmodelCreditCardNumberGetValue);
        }
        if ((dirtyFlags & 0x28080L) != 0) {
            // api target 1

            LabelHintEditTextAdapterKt.setLabelHintEditTextErrorMessage(this.cardNumberEditLayout, viewmodelCreditCardNumberErrorGetValue);
        }
        // The cardScrollWidget styling uses values read only on view-model or full passes. Heading
        // visibility and medium font both follow isTopUpRequired.
        if ((dirtyFlags & 0x28000L) != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cardScrollWidget, cardScrollWidgetBackground);
            CardScrollWidgetKt.setHeadingVisibility(this.cardScrollWidget, viewmodelIsTopUpRequired);
            CardScrollWidgetKt.setDefaultLabel(this.cardScrollWidget, cardScrollWidgetDefaultLabel);
            CardScrollWidgetKt.setDefaultFontMedium(this.cardScrollWidget, viewmodelIsTopUpRequired);
            // The expired badge follows the gateway flag from the first gateway read, not the
            // reused second local.
            CardScrollWidgetKt.setExpiredBadgeVisibility(this.cardScrollWidget, viewmodelIsPaymentGatewayEnabled);
            this.webViewDepositLayout.setVisibility(webViewDepositVisibility);
        }
        // Only a cardList change, a new view model or a full refresh pushes the list again.
        if ((dirtyFlags & 0x28400L) != 0) {
            // api target 1

            CardScrollWidgetKt.setCardList(this.cardScrollWidget, viewmodelCardListGetValue);
        }
        // A single depositAmount value fills all three amount views, which is how an edit in one
        // of them shows up in the others.
        if ((dirtyFlags & 0x2c000L) != 0) {
            // api target 1

            LabelHintEditTextAdapterKt.setText(this.depositAmountEditLayout, viewmodelDepositAmountGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.depositAmt, viewmodelDepositAmountGetValue);
            LabelHintEditTextAdapterKt.setText(this.depositSelectedCardAmountEditLayout, viewmodelDepositAmountGetValue);
        }
        // Both error strings were resolved earlier from invalidDepositAmountError.
        if ((dirtyFlags & 0x28010L) != 0) {
            // api target 1

            LabelHintEditTextAdapterKt.setLabelHintEditTextErrorMessage(this.depositAmountEditLayout, depositAmountErrorMessage);
            LabelHintEditTextAdapterKt.setLabelHintEditTextErrorMessage(this.depositSelectedCardAmountEditLayout, depositSelectedCardAmountErrorMessage);
        }
        if ((dirtyFlags & 0x28100L) != 0) {
            // api target 1

            LabelHintEditTextAdapterKt.setText(this.expiryMonthEditLayout, viewmodelCreditCardMonthGetValue);
        }
        // Month and year text and errors have separate bits, so an error update does not rewrite
        // the field's text.
        if ((dirtyFlags & 0x29000L) != 0) {
            // api target 1

            LabelHintEditTextAdapterKt.setLabelHintEditTextErrorMessage(this.expiryMonthEditLayout, viewmodelCreditCardMonthErrorGetValue);
        }
        if ((dirtyFlags & 0x28020L) != 0) {
            // api target 1

            LabelHintEditTextAdapterKt.setText(this.expiryYearEditLayout, viewmodelCreditCardYearGetValue);
        }
        // The year error goes only to expiryYearEditLayout, under the bit 0x2000 mask.
        if ((dirtyFlags & 0x2a000L) != 0) {
            // api target 1

            LabelHintEditTextAdapterKt.setLabelHintEditTextErrorMessage(this.expiryYearEditLayout, viewmodelCreditCardYearErrorGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        DepositFundsFragment fragment = mFragment;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel
        DepositViewModel viewmodel = mViewmodel;


        // sourceId matches the id given to each callback in the constructor. A null fragment or
        // view model ignores the click, and an unknown id does nothing.
        switch(sourceId) {
            // btnDeposit calls onClickAddDepositButton with the clicked view for every selected
            // card id. The id only changes the button's background, text and enabled state.
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // fragment.onClickAddDepositButton(callbackArg_0)
                    fragment.onClickAddDepositButton(callbackArg_0);
                }
                break;
            }
            // bpayButton's click goes to viewmodel.onClickBPayButton with no arguments.
            case 3: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    // viewmodel.onClickBPayButton()
                    viewmodel.onClickBPayButton();
                }
                break;
            }
            // directDepositButton's click goes to viewmodel.onClickDirectDebitButton with no
            // arguments.
            case 2: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    // viewmodel.onClickDirectDebitButton()
                    viewmodel.onClickDirectDebitButton();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.creditCardCvv.getValue()
        flag 1 (0x2L): viewmodel.selectedCardId.getValue()
        flag 2 (0x4L): viewmodel.creditCardCvvError.getValue()
        flag 3 (0x8L): viewmodel.canAddDeposit.getValue()
        flag 4 (0x10L): viewmodel.invalidDepositAmountError.getValue()
        flag 5 (0x20L): viewmodel.creditCardYear.getValue()
        flag 6 (0x40L): viewmodel.creditCardNumber.getValue()
        flag 7 (0x80L): viewmodel.creditCardNumberError.getValue()
        flag 8 (0x100L): viewmodel.creditCardMonth.getValue()
        flag 9 (0x200L): viewmodel.selectedCardExpired.getValue()
        flag 10 (0x400L): viewmodel.cardList.getValue()
        flag 11 (0x800L): viewmodel.canDeposit.getValue()
        flag 12 (0x1000L): viewmodel.creditCardMonthError.getValue()
        flag 13 (0x2000L): viewmodel.creditCardYearError.getValue()
        flag 14 (0x4000L): viewmodel.depositAmount.getValue()
        flag 15 (0x8000L): viewmodel
        flag 16 (0x10000L): fragment
        flag 17 (0x20000L): null
    flag mapping end*/
}
