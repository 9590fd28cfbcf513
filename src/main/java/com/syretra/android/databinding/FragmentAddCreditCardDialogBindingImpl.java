/*
 * Keeps the add-credit-card dialog views in step with AddCreditCardViewModel in both directions.
 * Each of ten LiveData properties of the model is observed in its own local slot, numbered 0 to 9.
 * A change sets one bit in mDirtyFlags, and executeBindings later reads and clears that mask. It
 * then re-fetches only the properties whose bits are set and pushes their values into the views.
 * Four inverse listeners go the other way, copying text typed into the card number, expiry month,
 * expiry year and CVV fields back into the matching MutableLiveData. setViewmodel and
 * invalidateAll set high bits that force every value block to rerun.
 */
package com.syretra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.ixdaren.android.utility.SingleLiveEvent;
import com.ixdaren.android.view.binding.OkDialogueBingingTextView;
import com.ixdaren.android.view.edittext.creditcard.CardNumberEditText;
import com.ixdaren.android.view.edittext.creditcard.CvvEditText;
import com.ixdaren.android.view.edittext.creditcard.ExpiryMonthEditText;
import com.ixdaren.android.view.edittext.creditcard.ExpiryYearEditText;
import com.ixdaren.android.viewmodels.account.creditcard.AddCreditCardViewModel;
import com.syretra.android.R;

public class FragmentAddCreditCardDialogBindingImpl extends FragmentAddCreditCardDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that no binding expression touches are found by resource id and placed at the fixed
     * indexes 8 to 12 of the bindings array. The views with expressions fill indexes 0 to 7. This
     * is why the constructor casts bindings[8] to bindings[12] to the close label, title, card
     * image, button and footnote.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_close, 8);
        sViewsWithIds.put(R.id.text_add_credit_card, 9);
        sViewsWithIds.put(R.id.image_card, 10);
        sViewsWithIds.put(R.id.btn_add_card, 11);
        sViewsWithIds.put(R.id.text_your_card_issuer_may_charge_tv, 12);
    }

    /**
     * Bit set of pending work, guarded by synchronized(this). Bits 0x1 to 0x200 stand for LiveData
     * slots 0 to 9, 0x400 for a new view model and 0x800 for a full refresh. Starting at -1 marks
     * everything pending until the constructor's invalidateAll narrows it to 0x800.
     */
    private long mDirtyFlags = -1L;

    /**
     * Entry point when the layout is inflated or bound. mapBindings walks root and collects 13
     * views into an array, placed either by binding tag or by the indexes in sViewsWithIds.
     */
    public FragmentAddCreditCardDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentAddCreditCardDialogBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Passes 10 as the local field count, one slot for each LiveData id 0 to 9 used by
        // onFieldChange and executeBindings. The array index decides which view lands in which
        // field, so each cast must match where mapBindings put that view.
        super(bindingComponent, root, 10, (OkDialogueBingingTextView) bindings[7], (ConstraintLayout) bindings[0], (ProgressBar) bindings[6], (Button) bindings[11], (CvvEditText) bindings[4], (CardNumberEditText) bindings[1], (ExpiryMonthEditText) bindings[2], (ExpiryYearEditText) bindings[3], (ImageView) bindings[10], (View) bindings[5], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[12]);
        // The binding tags were only needed to locate these eight views, so they are cleared here.
        // setRootTag then records this binding on the root so that a later bind(view) finds it.
        this.addCardErrorDialog.setTag(null);
        this.addCardLayoutParent.setTag(null);
        this.addCardProgressBar.setTag(null);
        this.cardCvvEditLayout.setTag(null);
        this.cardNumberEditLayout.setTag(null);
        this.expiryMonthEditLayout.setTag(null);
        this.expiryYearEditLayout.setTag(null);
        this.lightGrayBackground.setTag(null);
        setRootTag(root);
        // Requests the first full pass, which installs the inverse listeners even if no view model
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the mask, which also drops the initial -1. The lone
                // 0x800 bit already selects every block in executeBindings, including the one that
                // attaches the edit-text listeners.
                mDirtyFlags = 0x800L;
        }
        // Called outside the lock, so the base class schedules the pass without this monitor held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending work, including a lone 0x800 from invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable id routed to setViewmodel. Any other id changes nothing and
        // returns false, so the caller can tell the variable was not accepted.
        if (3 == variableId) {
            setViewmodel((AddCreditCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable AddCreditCardViewModel Viewmodel) {
        // Stores the model before marking bit 0x400. The next executeBindings then calls all ten
        // getters on the new model and moves every observer registration over to its LiveData.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Tells anyone observing this binding that property id 3, the same id setVariable routes
        // here, has changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // so case n must cast to the type registered under slot n. Returning true makes the base
        // class request a rebind; false leaves the views as they are.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelIsLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelCreditCardMonthError((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewmodelCreditCardYear((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewmodelCreditCardNumber((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewmodelCreditCardNumberError((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewmodelCreditCardYearError((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewmodelCreditCardCvv((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewmodelCreditCardMonth((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeViewmodelErrorMessage((SingleLiveEvent<CharSequence>) object, fieldId);
            case 9 :
                return onChangeViewmodelCreditCardCvvError((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelIsLoading(MutableLiveData<Boolean> ViewmodelIsLoading, int fieldId) {
        // A LiveData observer reports a whole-value change with fieldId 0. Any other id is ignored
        // and no bit is set.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
    }
    private boolean onChangeViewmodelCreditCardMonthError(MutableLiveData<String> ViewmodelCreditCardMonthError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
    }
    private boolean onChangeViewmodelCreditCardYear(MutableLiveData<String> ViewmodelCreditCardYear, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
    }
    private boolean onChangeViewmodelCreditCardNumber(MutableLiveData<String> ViewmodelCreditCardNumber, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
    }
    private boolean onChangeViewmodelCreditCardNumberError(MutableLiveData<String> ViewmodelCreditCardNumberError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
    }
    private boolean onChangeViewmodelCreditCardYearError(MutableLiveData<String> ViewmodelCreditCardYearError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
    }
    /**
     * Worked case: a new CVV value sets 0x40. With only that bit set, executeBindings passes the
     * 0xfff gate and the 0xc40 tests and nothing else. It re-reads creditCardCvv, re-registers
     * slot 6 and calls setText on cardCvvEditLayout only.
     */
    private boolean onChangeViewmodelCreditCardCvv(MutableLiveData<String> ViewmodelCreditCardCvv, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
    }
    private boolean onChangeViewmodelCreditCardMonth(MutableLiveData<String> ViewmodelCreditCardMonth, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
    }
    /**
     * errorMessage is a SingleLiveEvent but is tracked like the others, with bit 0x100 driving the
     * error text view.
     */
    private boolean onChangeViewmodelErrorMessage(SingleLiveEvent<CharSequence> ViewmodelErrorMessage, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
    }
    private boolean onChangeViewmodelCreditCardCvvError(MutableLiveData<String> ViewmodelCreditCardCvvError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock. A change that arrives during the pass then
        // sets fresh bits and gets its own later pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelCreditCardMonthErrorLiveDataValue = null;
        java.lang.String viewmodelCreditCardYearErrorLiveDataValue = null;
        java.lang.String viewmodelCreditCardNumberErrorLiveDataValue = null;
        int viewmodelIsLoadingViewVISIBLEViewGONE = 0;
        // Read once into a local so that the whole pass uses the same model, even if setViewmodel
        // runs meanwhile.
        com.ixdaren.android.viewmodels.account.creditcard.AddCreditCardViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelCreditCardCvvErrorLiveDataValue = null;
        java.lang.String viewmodelCreditCardCvvLiveDataValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardNumber = null;
        java.lang.String viewmodelCreditCardNumberLiveDataValue = null;
        com.ixdaren.android.utility.SingleLiveEvent<java.lang.CharSequence> viewmodelErrorMessage = null;
        java.lang.CharSequence viewmodelErrorMessageLiveDataValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardMonthError = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsLoading = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardCvvError = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardCvv = null;
        java.lang.String viewmodelCreditCardMonthLiveDataValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardMonth = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardYear = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardNumberError = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardYearError = null;
        java.lang.Boolean viewmodelIsLoadingValue = null;
        java.lang.String viewmodelCreditCardYearLiveDataValue = null;

        // 0xfff covers bits 0x1 to 0x800, so this gate skips all reads when only higher bits or no
        // bits are set. Each inner mask is 0xc00 plus one slot bit. A new model or a full refresh
        // therefore reruns every block, while a single LiveData change reruns only its own block.
        if ((dirtyFlags & 0xfffL) != 0) {


            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.isLoading()
                        viewmodelIsLoading = viewmodel.isLoading();
                    }
                    // Runs even when viewmodelIsLoading is null. It moves slot 0's observation to
                    // the current LiveData, or drops it. As a result, a replaced model's LiveData
                    // stops triggering rebinds here.
                    updateLiveDataRegistration(0, viewmodelIsLoading);


                    // A null model, a null LiveData or a null value all leave
                    // viewmodelIsLoadingValue null. safeUnbox turns null into false, which gives
                    // GONE; only a held true gives VISIBLE.
                    if (viewmodelIsLoading != null) {
                        // read viewmodel.isLoading().getValue()
                        viewmodelIsLoadingValue = viewmodelIsLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isLoading().getValue())
                    boolean viewmodelIsLoadingJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsLoadingValue);
                if((dirtyFlags & 0xc01L) != 0) {
                    if(viewmodelIsLoadingJavaLangBooleanFalse) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isLoading().getValue()) ? View.VISIBLE : View.GONE
                    viewmodelIsLoadingViewVISIBLEViewGONE = ((viewmodelIsLoadingJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same fetch, re-register and read pattern as the loading block, here for the expiry
            // month error in slot 1 (bit 0x2). With no model, the error reaches its adapter as
            // null.
            if ((dirtyFlags & 0xc02L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.getCreditCardMonthError()
                        viewmodelCreditCardMonthError = viewmodel.getCreditCardMonthError();
                    }
                    updateLiveDataRegistration(1, viewmodelCreditCardMonthError);


                    if (viewmodelCreditCardMonthError != null) {
                        // read viewmodel.getCreditCardMonthError().getValue()
                        viewmodelCreditCardMonthErrorLiveDataValue = viewmodelCreditCardMonthError.getValue();
                    }
            }
            // Slot 2 (bit 0x4) holds the expiry year text shown in expiryYearEditLayout.
            if ((dirtyFlags & 0xc04L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.getCreditCardYear()
                        viewmodelCreditCardYear = viewmodel.getCreditCardYear();
                    }
                    updateLiveDataRegistration(2, viewmodelCreditCardYear);


                    if (viewmodelCreditCardYear != null) {
                        // read viewmodel.getCreditCardYear().getValue()
                        viewmodelCreditCardYearLiveDataValue = viewmodelCreditCardYear.getValue();
                    }
            }
            // Slot 3 (bit 0x8) holds the card number text. The inverse listener writes this same
            // LiveData back when the user types.
            if ((dirtyFlags & 0xc08L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.getCreditCardNumber()
                        viewmodelCreditCardNumber = viewmodel.getCreditCardNumber();
                    }
                    updateLiveDataRegistration(3, viewmodelCreditCardNumber);


                    if (viewmodelCreditCardNumber != null) {
                        // read viewmodel.getCreditCardNumber().getValue()
                        viewmodelCreditCardNumberLiveDataValue = viewmodelCreditCardNumber.getValue();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.getCreditCardNumberError()
                        viewmodelCreditCardNumberError = viewmodel.getCreditCardNumberError();
                    }
                    updateLiveDataRegistration(4, viewmodelCreditCardNumberError);


                    if (viewmodelCreditCardNumberError != null) {
                        // read viewmodel.getCreditCardNumberError().getValue()
                        viewmodelCreditCardNumberErrorLiveDataValue = viewmodelCreditCardNumberError.getValue();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.getCreditCardYearError()
                        viewmodelCreditCardYearError = viewmodel.getCreditCardYearError();
                    }
                    updateLiveDataRegistration(5, viewmodelCreditCardYearError);


                    if (viewmodelCreditCardYearError != null) {
                        // read viewmodel.getCreditCardYearError().getValue()
                        viewmodelCreditCardYearErrorLiveDataValue = viewmodelCreditCardYearError.getValue();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.getCreditCardCvv()
                        viewmodelCreditCardCvv = viewmodel.getCreditCardCvv();
                    }
                    updateLiveDataRegistration(6, viewmodelCreditCardCvv);


                    if (viewmodelCreditCardCvv != null) {
                        // read viewmodel.getCreditCardCvv().getValue()
                        viewmodelCreditCardCvvLiveDataValue = viewmodelCreditCardCvv.getValue();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.getCreditCardMonth()
                        viewmodelCreditCardMonth = viewmodel.getCreditCardMonth();
                    }
                    updateLiveDataRegistration(7, viewmodelCreditCardMonth);


                    if (viewmodelCreditCardMonth != null) {
                        // read viewmodel.getCreditCardMonth().getValue()
                        viewmodelCreditCardMonthLiveDataValue = viewmodelCreditCardMonth.getValue();
                    }
            }
            // Mask 0xd00 pairs the error message in slot 8 (bit 0x100) with the two forcing bits.
            if ((dirtyFlags & 0xd00L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.getErrorMessage()
                        viewmodelErrorMessage = viewmodel.getErrorMessage();
                    }
                    updateLiveDataRegistration(8, viewmodelErrorMessage);


                    if (viewmodelErrorMessage != null) {
                        // read viewmodel.getErrorMessage().getValue()
                        viewmodelErrorMessageLiveDataValue = viewmodelErrorMessage.getValue();
                    }
            }
            // 0xe00 is the CVV error in slot 9 (bit 0x200) plus the forcing bits. This is the last
            // block, so on a full pass every slot from 0 to 9 has now been re-registered against
            // the current model.
            if ((dirtyFlags & 0xe00L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.getCreditCardCvvError()
                        viewmodelCreditCardCvvError = viewmodel.getCreditCardCvvError();
                    }
                    updateLiveDataRegistration(9, viewmodelCreditCardCvvError);


                    if (viewmodelCreditCardCvvError != null) {
                        // read viewmodel.getCreditCardCvvError().getValue()
                        viewmodelCreditCardCvvErrorLiveDataValue = viewmodelCreditCardCvvError.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xd00L) != 0) {

            // The view writes below reuse the same masks as the reads above, so a view is touched
            // only when its value was just re-read. A null message is passed straight to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addCardErrorDialog, viewmodelErrorMessageLiveDataValue);
        }
        // The progress bar and the gray overlay share one computed visibility, so they always
        // appear and disappear together.
        if ((dirtyFlags & 0xc01L) != 0) {

            this.addCardProgressBar.setVisibility(viewmodelIsLoadingViewVISIBLEViewGONE);
            this.lightGrayBackground.setVisibility(viewmodelIsLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            com.ixdaren.android.widgets.edittext.LabelHintEditTextAdapterKt.setText(this.cardCvvEditLayout, viewmodelCreditCardCvvLiveDataValue);
        }
        // Listeners are attached only on a full refresh (0x800), not on a model change. Each
        // listener reads mViewmodel at the moment it fires, so it keeps working after the model is
        // replaced.
        if ((dirtyFlags & 0x800L) != 0) {

            com.ixdaren.android.widgets.edittext.LabelHintEditTextAdapterKt.setListener(this.cardCvvEditLayout, cardCvvEditLayouteditValueAttrChanged);
            com.ixdaren.android.widgets.edittext.LabelHintEditTextAdapterKt.setListener(this.cardNumberEditLayout, cardNumberEditLayouteditValueAttrChanged);
            com.ixdaren.android.widgets.edittext.LabelHintEditTextAdapterKt.setListener(this.expiryMonthEditLayout, expiryMonthEditLayouteditValueAttrChanged);
            com.ixdaren.android.widgets.edittext.LabelHintEditTextAdapterKt.setListener(this.expiryYearEditLayout, expiryYearEditLayouteditValueAttrChanged);
        }
        // Error texts for the CVV, number, month and year come from their own slots. They are
        // applied independently of the entered values, so an error can change without resetting
        // the field text.
        if ((dirtyFlags & 0xe00L) != 0) {

            com.ixdaren.android.widgets.edittext.LabelHintEditTextAdapterKt.setLabelHintEditTextErrorMessage(this.cardCvvEditLayout, viewmodelCreditCardCvvErrorLiveDataValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            com.ixdaren.android.widgets.edittext.LabelHintEditTextAdapterKt.setText(this.cardNumberEditLayout, viewmodelCreditCardNumberLiveDataValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            com.ixdaren.android.widgets.edittext.LabelHintEditTextAdapterKt.setLabelHintEditTextErrorMessage(this.cardNumberEditLayout, viewmodelCreditCardNumberErrorLiveDataValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            com.ixdaren.android.widgets.edittext.LabelHintEditTextAdapterKt.setText(this.expiryMonthEditLayout, viewmodelCreditCardMonthLiveDataValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            com.ixdaren.android.widgets.edittext.LabelHintEditTextAdapterKt.setLabelHintEditTextErrorMessage(this.expiryMonthEditLayout, viewmodelCreditCardMonthErrorLiveDataValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            com.ixdaren.android.widgets.edittext.LabelHintEditTextAdapterKt.setText(this.expiryYearEditLayout, viewmodelCreditCardYearLiveDataValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            com.ixdaren.android.widgets.edittext.LabelHintEditTextAdapterKt.setLabelHintEditTextErrorMessage(this.expiryYearEditLayout, viewmodelCreditCardYearErrorLiveDataValue);
        }
    }
    // Listener Stub Implementations
    private InverseBindingListener cardCvvEditLayouteditValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the CVV view reports an edit. It reads the current text through the
            // adapter's getText and stores it in the model's creditCardCvv.
            java.lang.String callbackArg_0 = com.ixdaren.android.widgets.edittext.LabelHintEditTextAdapterKt.getText(cardCvvEditLayout);
            // localize variables for thread safety
            // viewmodel
            com.ixdaren.android.viewmodels.account.creditcard.AddCreditCardViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.creditCardCvv
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardCvv = null;
            // viewmodel.creditCardCvv != null
            boolean viewmodelCreditCardCvvJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            // If there is no model, or its creditCardCvv is null, the typed text is dropped and
            // nothing is stored.
            if (viewmodelJavaLangObjectNull) {


                // read viewmodel.creditCardCvv
                viewmodelCreditCardCvv = viewmodel.getCreditCardCvv();
                // read viewmodel.creditCardCvv != null
                viewmodelCreditCardCvvJavaLangObjectNull = (viewmodelCreditCardCvv) != (null);
                if (viewmodelCreditCardCvvJavaLangObjectNull) {

                    // MutableLiveData.setValue must be called on the main thread. The value then
                    // becomes what slot 6 reads on its next pass.
                    viewmodelCreditCardCvv.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener cardNumberEditLayouteditValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same write-back for the card number. The text is stored exactly as the adapter
            // returns it, with no formatting or checks applied here.
            java.lang.String callbackArg_0 = com.ixdaren.android.widgets.edittext.LabelHintEditTextAdapterKt.getText(cardNumberEditLayout);
            // localize variables for thread safety
            // viewmodel
            com.ixdaren.android.viewmodels.account.creditcard.AddCreditCardViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.creditCardNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardNumber = null;
            // viewmodel.creditCardNumber != null
            boolean viewmodelCreditCardNumberJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                // read viewmodel.creditCardNumber
                viewmodelCreditCardNumber = viewmodel.getCreditCardNumber();
                // read viewmodel.creditCardNumber != null
                viewmodelCreditCardNumberJavaLangObjectNull = (viewmodelCreditCardNumber) != (null);
                if (viewmodelCreditCardNumberJavaLangObjectNull) {

                    viewmodelCreditCardNumber.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener expiryMonthEditLayouteditValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same write-back for the expiry month view into creditCardMonth, which is read back
            // through slot 7.
            java.lang.String callbackArg_0 = com.ixdaren.android.widgets.edittext.LabelHintEditTextAdapterKt.getText(expiryMonthEditLayout);
            // localize variables for thread safety
            // viewmodel
            com.ixdaren.android.viewmodels.account.creditcard.AddCreditCardViewModel viewmodel = mViewmodel;
            // viewmodel.creditCardMonth
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardMonth = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.creditCardMonth != null
            boolean viewmodelCreditCardMonthJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                // read viewmodel.creditCardMonth
                viewmodelCreditCardMonth = viewmodel.getCreditCardMonth();
                // read viewmodel.creditCardMonth != null
                viewmodelCreditCardMonthJavaLangObjectNull = (viewmodelCreditCardMonth) != (null);
                if (viewmodelCreditCardMonthJavaLangObjectNull) {

                    viewmodelCreditCardMonth.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener expiryYearEditLayouteditValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same write-back for the expiry year view into creditCardYear, which is read back
            // through slot 2.
            java.lang.String callbackArg_0 = com.ixdaren.android.widgets.edittext.LabelHintEditTextAdapterKt.getText(expiryYearEditLayout);
            // localize variables for thread safety
            // viewmodel
            com.ixdaren.android.viewmodels.account.creditcard.AddCreditCardViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.creditCardYear != null
            boolean viewmodelCreditCardYearJavaLangObjectNull = false;
            // viewmodel.creditCardYear
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardYear = null;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                // read viewmodel.creditCardYear
                viewmodelCreditCardYear = viewmodel.getCreditCardYear();
                // read viewmodel.creditCardYear != null
                viewmodelCreditCardYearJavaLangObjectNull = (viewmodelCreditCardYear) != (null);
                if (viewmodelCreditCardYearJavaLangObjectNull) {

                    viewmodelCreditCardYear.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewmodel.isLoading()
        flag 1 (0x2L): viewmodel.creditCardMonthError
        flag 2 (0x4L): viewmodel.creditCardYear
        flag 3 (0x8L): viewmodel.creditCardNumber
        flag 4 (0x10L): viewmodel.creditCardNumberError
        flag 5 (0x20L): viewmodel.creditCardYearError
        flag 6 (0x40L): viewmodel.creditCardCvv
        flag 7 (0x80L): viewmodel.creditCardMonth
        flag 8 (0x100L): viewmodel.errorMessage
        flag 9 (0x200L): viewmodel.creditCardCvvError
        flag 10 (0x400L): viewmodel
        flag 11 (0x800L): null
        flag 12 (0x1000L): GONE
        flag 13 (0x2000L): VISIBLE
    flag mapping end*/
}
