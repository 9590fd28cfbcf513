/*
 * Implements the dialog binding: it copies card details from the model and form state from the
 * view model into the views, and writes what the user types into the three card-entry fields back
 * into the view model. Pending changes are bits in one long, mDirtyFlags; setters, LiveData
 * observers and invalidateAll set bits and request a rebind. executeBindings then takes and clears
 * the bits under the object lock and updates only the views whose inputs changed. Each view-model
 * LiveData read during binding is registered in one of eight observer slots, and a change in a
 * slot comes back through onFieldChange as its own bit.
 */
package com.syretra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ixdaren.android.utility.SingleLiveEvent;
import com.ixdaren.android.viewmodels.account.creditcard.CreditCardDataModel;
import com.ixdaren.android.viewmodels.account.creditcard.UpdateCreditCardViewModel;
import com.ixdaren.android.viewmodels.cart.ImageViewBindingKt;
import com.ixdaren.android.widgets.edittext.LabelHintEditTextAdapterKt;
import com.syretra.android.R;

public class FragmentUpdateCreditCardDialogBindingImpl extends FragmentUpdateCreditCardDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of the six views with no bound values to array indices 11 to 16; the
     * views at indices 0 to 10 are found by mapBindings without this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_close, 11);
        sViewsWithIds.put(R.id.text_update_credit_card, 12);
        sViewsWithIds.put(R.id.image_card, 13);
        sViewsWithIds.put(R.id.separating_line, 14);
        sViewsWithIds.put(R.id.btn_update_card, 15);
        sViewsWithIds.put(R.id.blank_view, 16);
    }
    // listeners
    private InverseBindingListener cardCvvEditLayouteditValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the CVV field reports an edit; the current text is read back from the
            // widget rather than passed in.
            java.lang.String callbackArg_0 = LabelHintEditTextAdapterKt.getText(cardCvvEditLayout);
            // localize variables for thread safety
            com.ixdaren.android.viewmodels.account.creditcard.UpdateCreditCardViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.getCreditCardCvv()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardCvv = null;
            // viewmodel.getCreditCardCvv() != null
            boolean viewmodelCreditCardCvvJavaLangObjectNull = false;
            // An edit is dropped silently when no view model is set or its CVV LiveData is null,
            // so typing before setViewmodel changes nothing.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
                viewmodelCreditCardCvv = viewmodel.getCreditCardCvv();

                viewmodelCreditCardCvvJavaLangObjectNull = (viewmodelCreditCardCvv) != (null);
                if (viewmodelCreditCardCvvJavaLangObjectNull) {
                    // LiveData.setValue must run on the main thread; the write reaches the
                    // observer in slot 1, which sets bit 0x2 and leads to a rebind that puts the
                    // same text back into the field.
                    viewmodelCreditCardCvv.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener expiryMonthEditLayouteditValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same flow as the CVV listener, writing the month text into the view model.
            java.lang.String callbackArg_0 = LabelHintEditTextAdapterKt.getText(expiryMonthEditLayout);
            // localize variables for thread safety
            com.ixdaren.android.viewmodels.account.creditcard.UpdateCreditCardViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.getCreditCardMonth()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardMonth = null;
            // viewmodel.getCreditCardMonth() != null
            boolean viewmodelCreditCardMonthJavaLangObjectNull = false;
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
                viewmodelCreditCardMonth = viewmodel.getCreditCardMonth();

                viewmodelCreditCardMonthJavaLangObjectNull = (viewmodelCreditCardMonth) != (null);
                if (viewmodelCreditCardMonthJavaLangObjectNull) {
                    // This LiveData is observed in slot 7, so the write sets bit 0x80 and triggers
                    // a rebind of the month field.
                    viewmodelCreditCardMonth.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener expiryYearEditLayouteditValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same flow again for the year field.
            java.lang.String callbackArg_0 = LabelHintEditTextAdapterKt.getText(expiryYearEditLayout);
            // localize variables for thread safety
            com.ixdaren.android.viewmodels.account.creditcard.UpdateCreditCardViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.getCreditCardYear()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCreditCardYear = null;
            // viewmodel.getCreditCardYear() != null
            boolean viewmodelCreditCardYearJavaLangObjectNull = false;
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
                viewmodelCreditCardYear = viewmodel.getCreditCardYear();

                viewmodelCreditCardYearJavaLangObjectNull = (viewmodelCreditCardYear) != (null);
                if (viewmodelCreditCardYearJavaLangObjectNull) {
                    // Observed in slot 5, so this write sets bit 0x20.
                    viewmodelCreditCardYear.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Property
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills a 17-slot array, indices 0 to 16, which the private
     * constructor unpacks.
     */
    public FragmentUpdateCreditCardDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentUpdateCreditCardDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of LiveData observer slots, matching cases 0 to 7 in onFieldChange. Each
        // cast must match the view at its index, for example index 7 is the CVV field and index 0
        // the root ConstraintLayout.
        super(bindingComponent, root, 8
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[15]
            , (com.ixdaren.android.view.edittext.creditcard.CvvEditText) bindings[7]
            , (com.ixdaren.android.view.edittext.creditcard.ExpiryMonthEditText) bindings[5]
            , (com.ixdaren.android.view.edittext.creditcard.ExpiryYearEditText) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.ixdaren.android.view.binding.OkDialogueBingingTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags on the eleven views at indices 0 to 10, which are the ones receiving
        // bound values.
        this.addCardProgressBar.setTag(null);
        this.cardCvvEditLayout.setTag(null);
        this.expiryMonthEditLayout.setTag(null);
        this.expiryYearEditLayout.setTag(null);
        this.imageCardType.setTag(null);
        this.lightGrayBackground.setTag(null);
        this.textCardExpiry.setTag(null);
        this.textCardNumberLast4.setTag(null);
        this.textCardNumberStarting12.setTag(null);
        this.updateCardErrorDialog.setTag(null);
        this.updateCardLayoutParent.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind fills every view and attaches the edit
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 alone is enough because every mask tested in executeBindings includes it,
                // such as 0x500 and 0x6ff. It is assigned rather than OR-ed because the full
                // rebind covers any bits that were pending.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers use, so a bit set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 7 selects the model and 3 the view model. Any other id returns false, so the caller
            // can tell the variable was not consumed. A value of the wrong type fails the cast
            // with ClassCastException.
            if (7 == variableId) {
                setModel((com.ixdaren.android.viewmodels.account.creditcard.CreditCardDataModel) variable);
            }
            else if (3 == variableId) {
                setViewmodel((com.ixdaren.android.viewmodels.account.creditcard.UpdateCreditCardViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setModel(@Nullable com.ixdaren.android.viewmodels.account.creditcard.CreditCardDataModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x100 is in mask 0x500 but in none of the view-model masks such as 0x601, so a
            // new model refreshes only the card image, number and expiry views.
            mDirtyFlags |= 0x100L;
        }
        // Raises the change under the same id that setVariable uses for the model.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable com.ixdaren.android.viewmodels.account.creditcard.UpdateCreditCardViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x200 is in every view-model mask, 0x601 through 0x680. A new view model
            // therefore re-reads all eight LiveData fields and re-registers each slot, dropping
            // the observers on the old ones.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and slot n sets bit 1 <<
        // n; for example slot 5, the year LiveData, sets 0x20. An unknown slot returns false, so
        // no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelCreditCardCvv((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelErrorMessage((com.ixdaren.android.utility.SingleLiveEvent<java.lang.CharSequence>) object, fieldId);
            case 3 :
                return onChangeViewmodelCreditCardCvvError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelCreditCardMonthError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewmodelCreditCardYear((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewmodelCreditCardYearError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewmodelCreditCardMonth((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsLoading, int fieldId) {
        // LiveData changes arrive with fieldId 0, so this branch marks the loading bit; returning
        // true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCreditCardCvv(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelCreditCardCvv, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the error message, a SingleLiveEvent of CharSequence, which maps to bit
     * 0x4.
     */
    private boolean onChangeViewmodelErrorMessage(com.ixdaren.android.utility.SingleLiveEvent<java.lang.CharSequence> ViewmodelErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCreditCardCvvError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelCreditCardCvvError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCreditCardMonthError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelCreditCardMonthError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCreditCardYear(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelCreditCardYear, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCreditCardYearError(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelCreditCardYearError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCreditCardMonth(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelCreditCardMonth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // method sets fresh bits and gets its own later rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once, so the whole method sees one pair even if a setter runs
        // meanwhile.
        CreditCardDataModel model = mModel;
        UpdateCreditCardViewModel viewmodel = mViewmodel;
        // These defaults are what the views receive when the model or view model is null: 0 for
        // ints, null for text, false for flags.
        int modelCardTypeImage = 0;
        java.lang.String modelCardNumber = null;
        CreditCardDataModel.CardExpiryStatus modelExpiryStatus = null;
        java.lang.String modelExpiryDateYY = null;
        java.lang.String modelCardNumberLast4 = null;
        java.lang.String modelCardNumberStarting12 = null;
        boolean modelCardExpired = false;
        boolean modelCardExpiringSoon = false;
        int textCardExpiryTextColor = 0;
        int viewmodelIsLoadingVisibility = 0;
        java.lang.String cvvText = null;
        java.lang.String cvvErrorText = null;
        java.lang.String monthText = null;
        java.lang.String monthErrorText = null;
        java.lang.String yearText = null;
        java.lang.String yearErrorText = null;
        java.lang.CharSequence errorMessage = null;

        // The model section runs for 0x100, a new model, or 0x400, a full rebind.
        if ((dirtyFlags & 0x500L) != 0) {
            if (model != null) {
                modelCardTypeImage = model.getCardTypeImage();
                modelCardNumber = model.getCardNumber();
                modelExpiryStatus = model.getExpiryStatus();
                modelExpiryDateYY = model.getExpiryDateYY();
            }
            // The card number comes spaced in groups of four, "**** **** **** 4444". Precondition:
            // it must be at least 15 characters long, or substring throws
            // StringIndexOutOfBoundsException.
            if (modelCardNumber != null) {
                // With "**** **** **** 4444" (19 characters), substring(15) gives "4444" and
                // substring(0, 14) gives "**** **** ****", dropping the space at index 14.
                modelCardNumberLast4 = modelCardNumber.substring(15);
                modelCardNumberStarting12 = modelCardNumber.substring(0, 14);
            }
            // A null model leaves the status null, which counts as not expired.
            modelCardExpired = modelExpiryStatus == CreditCardDataModel.CardExpiryStatus.EXPIRED;
            // Bits 0x4000 and 0x2000 exist only in this local copy and record which branch was
            // taken; 0x2000 gates the expiring-soon check further down.
            if (modelCardExpired) {
                dirtyFlags |= 0x4000L;
            }
            else {
                dirtyFlags |= 0x2000L;
            }
        }
        // 0x6ff covers the full-rebind bit, the view-model bit and all eight LiveData bits; 0x100
        // is absent, so a model change alone skips this section.
        if ((dirtyFlags & 0x6ffL) != 0) {
            // Each sub-block tests its own LiveData bit plus 0x600, so one LiveData change
            // re-reads only that field. For example, a loading change sets 0x1 and only the 0x601
            // block runs.
            if ((dirtyFlags & 0x601L) != 0) {
                MutableLiveData<java.lang.Boolean> viewmodelIsLoading = null;
                if (viewmodel != null) {
                    viewmodelIsLoading = viewmodel.isLoading();
                }
                // Registers slot 0 on the current LiveData, replacing any earlier one; passing
                // null unregisters the slot, so without a view model nothing is observed.
                updateLiveDataRegistration(0, viewmodelIsLoading);
                // safeUnbox turns a null Boolean into false, so a missing view model, LiveData or
                // value hides the progress bar. true gives VISIBLE and false gives GONE.
                boolean viewmodelIsLoadingValue = ViewDataBinding.safeUnbox(viewmodelIsLoading != null ? viewmodelIsLoading.getValue() : null);
                dirtyFlags |= viewmodelIsLoadingValue ? 0x1000L : 0x800L;
                viewmodelIsLoadingVisibility = viewmodelIsLoadingValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x602L) != 0) {
                MutableLiveData<java.lang.String> viewmodelCreditCardCvv = null;
                if (viewmodel != null) {
                    viewmodelCreditCardCvv = viewmodel.getCreditCardCvv();
                }
                updateLiveDataRegistration(1, viewmodelCreditCardCvv);
                if (viewmodelCreditCardCvv != null) {
                    cvvText = viewmodelCreditCardCvv.getValue();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                SingleLiveEvent<java.lang.CharSequence> viewmodelErrorMessage = null;
                if (viewmodel != null) {
                    viewmodelErrorMessage = viewmodel.getErrorMessage();
                }
                // Slot 2 observes the error event, and its current value becomes the error
                // dialog's text.
                updateLiveDataRegistration(2, viewmodelErrorMessage);
                if (viewmodelErrorMessage != null) {
                    errorMessage = viewmodelErrorMessage.getValue();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                MutableLiveData<java.lang.String> viewmodelCreditCardCvvError = null;
                if (viewmodel != null) {
                    viewmodelCreditCardCvvError = viewmodel.getCreditCardCvvError();
                }
                updateLiveDataRegistration(3, viewmodelCreditCardCvvError);
                if (viewmodelCreditCardCvvError != null) {
                    cvvErrorText = viewmodelCreditCardCvvError.getValue();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                MutableLiveData<java.lang.String> viewmodelCreditCardMonthError = null;
                if (viewmodel != null) {
                    viewmodelCreditCardMonthError = viewmodel.getCreditCardMonthError();
                }
                updateLiveDataRegistration(4, viewmodelCreditCardMonthError);
                if (viewmodelCreditCardMonthError != null) {
                    monthErrorText = viewmodelCreditCardMonthError.getValue();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                MutableLiveData<java.lang.String> viewmodelCreditCardYear = null;
                if (viewmodel != null) {
                    viewmodelCreditCardYear = viewmodel.getCreditCardYear();
                }
                updateLiveDataRegistration(5, viewmodelCreditCardYear);
                if (viewmodelCreditCardYear != null) {
                    yearText = viewmodelCreditCardYear.getValue();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                MutableLiveData<java.lang.String> viewmodelCreditCardYearError = null;
                if (viewmodel != null) {
                    viewmodelCreditCardYearError = viewmodel.getCreditCardYearError();
                }
                updateLiveDataRegistration(6, viewmodelCreditCardYearError);
                if (viewmodelCreditCardYearError != null) {
                    yearErrorText = viewmodelCreditCardYearError.getValue();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                MutableLiveData<java.lang.String> viewmodelCreditCardMonth = null;
                if (viewmodel != null) {
                    viewmodelCreditCardMonth = viewmodel.getCreditCardMonth();
                }
                updateLiveDataRegistration(7, viewmodelCreditCardMonth);
                if (viewmodelCreditCardMonth != null) {
                    monthText = viewmodelCreditCardMonth.getValue();
                }
            }
        }
        // only checked when the card is not expired
        if ((dirtyFlags & 0x2000L) != 0) {
            modelCardExpiringSoon = modelExpiryStatus == CreditCardDataModel.CardExpiryStatus.EXPIRING_SOON;
        }
        if ((dirtyFlags & 0x500L) != 0) {
            // Worked cases: EXPIRED sets 0x4000, skips the expiring-soon test and gives dark_red.
            // EXPIRING_SOON sets 0x2000, passes the test and gives dark_red. Any other status, or
            // null, gives black.
            boolean modelCardExpiredOrExpiringSoon = modelCardExpired || modelCardExpiringSoon;
            dirtyFlags |= modelCardExpiredOrExpiringSoon ? 0x10000L : 0x8000L;
            textCardExpiryTextColor = getColorFromResource(this.textCardExpiry, modelCardExpiredOrExpiringSoon ? R.color.dark_red : R.color.black);
        }

        // The progress bar and the grey background share one visibility value, so they are shown
        // and hidden together.
        if ((dirtyFlags & 0x601L) != 0) {
            this.addCardProgressBar.setVisibility(viewmodelIsLoadingVisibility);
            this.lightGrayBackground.setVisibility(viewmodelIsLoadingVisibility);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // The CVV text is written only when its own LiveData bit, a new view model or a full
            // rebind is pending, so edits to other fields leave it untouched.
            LabelHintEditTextAdapterKt.setText(this.cardCvvEditLayout, cvvText);
        }
        // Listeners are attached only on a full rebind (0x400), normally the first one. A new
        // model or view model does not re-attach them; they read mViewmodel at the moment of each
        // edit instead.
        if ((dirtyFlags & 0x400L) != 0) {
            LabelHintEditTextAdapterKt.setListener(this.cardCvvEditLayout, cardCvvEditLayouteditValueAttrChanged);
            LabelHintEditTextAdapterKt.setListener(this.expiryMonthEditLayout, expiryMonthEditLayouteditValueAttrChanged);
            LabelHintEditTextAdapterKt.setListener(this.expiryYearEditLayout, expiryYearEditLayouteditValueAttrChanged);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // Error text comes from a LiveData separate from the value, so a validation message
            // can change without rewriting what the user typed.
            LabelHintEditTextAdapterKt.setLabelHintEditTextErrorMessage(this.cardCvvEditLayout, cvvErrorText);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            LabelHintEditTextAdapterKt.setText(this.expiryMonthEditLayout, monthText);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            LabelHintEditTextAdapterKt.setLabelHintEditTextErrorMessage(this.expiryMonthEditLayout, monthErrorText);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            LabelHintEditTextAdapterKt.setText(this.expiryYearEditLayout, yearText);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            LabelHintEditTextAdapterKt.setLabelHintEditTextErrorMessage(this.expiryYearEditLayout, yearErrorText);
        }
        // The model-driven views update together on 0x100 or 0x400; with a null model the image
        // gets resource 0 and the three texts get null.
        if ((dirtyFlags & 0x500L) != 0) {
            ImageViewBindingKt.setImageViewResource(this.imageCardType, modelCardTypeImage);
            TextViewBindingAdapter.setText(this.textCardExpiry, modelExpiryDateYY);
            this.textCardExpiry.setTextColor(textCardExpiryTextColor);
            TextViewBindingAdapter.setText(this.textCardNumberLast4, modelCardNumberLast4);
            TextViewBindingAdapter.setText(this.textCardNumberStarting12, modelCardNumberStarting12);
        }
        // 0x604 covers the error-event bit, a new view model or a full rebind.
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.updateCardErrorDialog, errorMessage);
        }
    }
}
