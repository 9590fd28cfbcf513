/*
 * Binds the funds withdrawal screen to a WithdrawViewModel by observing nine of its LiveData
 * values and pushing them into the amount field, error text, card carousel, tip text and withdraw
 * button. Edits typed into the amount field flow back into vm.withdrawAmount, and a withdraw
 * button tap calls vm.onWithdrawBtnClicked. Each model or LiveData change ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes a snapshot of the bits, re-reads
 * only the values whose masks match, re-registers observers and updates the matching views. The
 * constructor's invalidateAll call must come first so that the opening pass also attaches the text
 * watcher and click listener.
 */
package com.syretra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.syretra.android.R;

/**
 * Implementing the Listener interface lets mCallback1 route withdraw button taps into
 * _internalCallbackOnClick.
 */
public class FragmentFundsWithdrawManagementBindingImpl extends FragmentFundsWithdrawManagementBinding implements com.syretra.android.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that are reached only by id. Each entry gives the slot in the bindings array that
        // the constructor casts, e.g. R.id.containerLayout lands in slot 7 and becomes the
        // ConstraintLayout argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.containerLayout, 7);
        sViewsWithIds.put(R.id.cardListGroup, 8);
        sViewsWithIds.put(R.id.belowCardSpace, 9);
        sViewsWithIds.put(R.id.withdrawAmountTitle, 10);
        sViewsWithIds.put(R.id.editDivider, 11);
        sViewsWithIds.put(R.id.tipTitleText, 12);
    }
    /**
     * Click listener with source id 1. It forwards to _internalCallbackOnClick, which has only
     * this one source to handle.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    private androidx.databinding.InverseBindingListener amountEditTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.withdrawAmount
            //         is vm.withdrawAmount.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(amountEditText);
            // vm.withdrawAmount
            androidx.lifecycle.MutableLiveData<java.lang.String> vmWithdrawAmount = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.withdrawAmount != null
            boolean vmWithdrawAmountJavaLangObjectNull = false;
            // vm
            com.ixdaren.android.viewmodels.account.funds.WithdrawViewModel vm = mVm;



            // Two-way binding for the amount field: the current text is written into
            // vm.withdrawAmount. If there is no model or its withdrawAmount LiveData is null, the
            // typed text is dropped and the model is left untouched.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmWithdrawAmount = vm.getWithdrawAmount();

                vmWithdrawAmountJavaLangObjectNull = (vmWithdrawAmount) != (null);
                if (vmWithdrawAmountJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread. The resulting observer
                    // callback sets dirty bit 0x8, so the field is bound again from the model on
                    // the next pass.
                    vmWithdrawAmount.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Multiple Dirty Bits
    private  long mDirtyFlags = -1L;

    /**
     * 13 is the size of the bindings array, slots 0 to 12, which the private constructor casts
     * into the typed view fields.
     */
    public FragmentFundsWithdrawManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentFundsWithdrawManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observed LiveData slots, 0 to 8, shared by onFieldChange and the
        // updateLiveDataRegistration calls in executeBindings.
        super(bindingComponent, root, 9
            , (com.ixdaren.android.widgets.edittext.PrefixEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.Space) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (com.ixdaren.android.widgets.recyclerview.CardScrollWidget) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[11]
            , (android.widget.ScrollView) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            );
        // The amount field keeps the tag "$", while the other bound views have their tags cleared
        // and the root takes the binding's own tag.
        this.amountEditText.setTag("$");
        this.amountErrorText.setTag(null);
        this.cardScrollWidget.setTag(null);
        this.scrollView.setTag(null);
        this.tipText.setTag(null);
        this.withdrawButton.setTag(null);
        this.withdrawGroup.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.syretra.android.generated.callback.OnClickListener(this, 1);
        // Sets dirty bit 0x400, which every mask in executeBindings contains, so the first pass
        // binds every view and runs the one-time listener setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: any pending bits are replaced, which loses nothing
                // because 0x400 already selects every block.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including a model or LiveData change that has not yet
            // been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the variable id of vm and matches notifyPropertyChanged(4) in setVm. Any other id
        // is reported as not handled.
        if (4 == variableId) {
            setVm((com.ixdaren.android.viewmodels.account.funds.WithdrawViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ixdaren.android.viewmodels.account.funds.WithdrawViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x200 marks a new model. Every mask except the 0x400-only one includes it, so
            // swapping the model re-reads all nine LiveData values.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and its dirty bit is 1
        // shifted left by the slot, e.g. slot 3 (withdrawAmount) maps to 0x8 and slot 8
        // (selectedCardId) maps to 0x100.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCardList((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>>) object, fieldId);
            case 1 :
                return onChangeVmMaxWithdrawAmount((androidx.lifecycle.MutableLiveData<java.lang.Double>) object, fieldId);
            case 2 :
                return onChangeVmInsufficientAmountError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmWithdrawAmount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmMinAmountError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmCanWithdraw((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmInitialScrollPosition((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeVmMaxUserWithdrawAmount((androidx.lifecycle.MutableLiveData<java.lang.Double>) object, fieldId);
            case 8 :
                return onChangeVmSelectedCardId((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCardList(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> VmCardList, int fieldId) {
        // fieldId 0 marks a change of the LiveData's whole value. Any other id leaves the flags
        // unchanged and returns false, so no rebind follows.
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
    private boolean onChangeVmMaxWithdrawAmount(androidx.lifecycle.MutableLiveData<java.lang.Double> VmMaxWithdrawAmount, int fieldId) {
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
    private boolean onChangeVmInsufficientAmountError(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmInsufficientAmountError, int fieldId) {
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
    private boolean onChangeVmWithdrawAmount(androidx.lifecycle.MutableLiveData<java.lang.String> VmWithdrawAmount, int fieldId) {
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
    private boolean onChangeVmMinAmountError(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmMinAmountError, int fieldId) {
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
    private boolean onChangeVmCanWithdraw(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCanWithdraw, int fieldId) {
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
    private boolean onChangeVmInitialScrollPosition(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmInitialScrollPosition, int fieldId) {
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
    private boolean onChangeVmMaxUserWithdrawAmount(androidx.lifecycle.MutableLiveData<java.lang.Double> VmMaxUserWithdrawAmount, int fieldId) {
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
    private boolean onChangeVmSelectedCardId(androidx.lifecycle.MutableLiveData<java.lang.Long> VmSelectedCardId, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives while this pass
        // runs sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixdaren.android.viewmodels.account.funds.WithdrawViewModel vm = mVm;

        boolean vmMaxWithdrawAmountNotNull;
        java.lang.String amountEditTextHint;
        java.lang.String vmWithdrawAmountValue;
        boolean vmIsCard6001;
        int vmInitialScrollPositionValue;
        double vmMaxUserWithdrawAmountValue;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmMinAmountError;
        java.lang.Boolean vmMinAmountErrorValue;
        android.graphics.drawable.Drawable withdrawButtonBackground;
        java.util.List vmCardListValue;
        java.lang.String cardScrollWidgetHeadingLabel;
        long vmSelectedCardIdValue;
        int withdrawGroupVisibility;
        boolean vmMinAmountErrorUnboxed;

        // Bits 0x1 to 0x100 are the nine LiveData slots in onFieldChange order, 0x200 is a new
        // model and 0x400 is a full invalidate. 0x7ff covers all of them, and each block below
        // tests its own subset, e.g. 0x601 for cardList.
        if ((dirtyFlags & 0x7ffL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> vmCardList = null;
                if (vm != null) {
                    // read vm.cardList
                    vmCardList = vm.getCardList();
                }
                // Moves the slot 0 observer onto the current LiveData and drops any earlier one,
                // so changes to a replaced model's list no longer reach this binding.
                updateLiveDataRegistration(0, vmCardList);

                vmCardListValue = null;
                if (vmCardList != null) {
                    // read vm.cardList.getValue()
                    vmCardListValue = vmCardList.getValue();
                }
            } else {
                vmCardListValue = null;
            }
            if ((dirtyFlags & 0x602L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Double> vmMaxWithdrawAmount = null;
                if (vm != null) {
                    // read vm.maxWithdrawAmount
                    vmMaxWithdrawAmount = vm.getMaxWithdrawAmount();
                }
                updateLiveDataRegistration(1, vmMaxWithdrawAmount);

                java.lang.Double vmMaxWithdrawAmountValue = null;
                if (vmMaxWithdrawAmount != null) {
                    // read vm.maxWithdrawAmount.getValue()
                    vmMaxWithdrawAmountValue = vmMaxWithdrawAmount.getValue();
                }

                // read (vm.maxWithdrawAmount.getValue()) == (null)
                boolean vmMaxWithdrawAmountIsNull = vmMaxWithdrawAmountValue == null;
                java.lang.String vmMaxWithdrawAmountString = com.ixdaren.android.utility.NumberExtKt.stringWith2Decimal(vmMaxWithdrawAmountValue);
                if ((dirtyFlags & 0x602L) != 0) {
                    if (vmMaxWithdrawAmountIsNull) {
                            dirtyFlags |= 0x10000L;
                    } else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // The amount field is enabled only once maxWithdrawAmount holds a value. The
                // formatted amount also fills the hint string.
                vmMaxWithdrawAmountNotNull = !vmMaxWithdrawAmountIsNull;
                // read amountEditText.getResources().getString(R.string.funds_withdraw_amount_hint, ...)
                amountEditTextHint = this.amountEditText.getResources().getString(R.string.funds_withdraw_amount_hint, vmMaxWithdrawAmountString);
            } else {
                amountEditTextHint = null;
                vmMaxWithdrawAmountNotNull = false;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmWithdrawAmount = null;
                if (vm != null) {
                    // read vm.withdrawAmount
                    vmWithdrawAmount = vm.getWithdrawAmount();
                }
                updateLiveDataRegistration(3, vmWithdrawAmount);

                vmWithdrawAmountValue = null;
                if (vmWithdrawAmount != null) {
                    // read vm.withdrawAmount.getValue()
                    vmWithdrawAmountValue = vmWithdrawAmount.getValue();
                }
            } else {
                vmWithdrawAmountValue = null;
            }
            // 0x790 covers a new model, invalidate, selectedCardId, maxUserWithdrawAmount and
            // minAmountError, which are the inputs of setWithdrawErrorText further down.
            if ((dirtyFlags & 0x790L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Double> vmMaxUserWithdrawAmount;
                if (vm != null) {
                    // read vm.minAmountError
                    vmMinAmountError = vm.getMinAmountError();
                    // read vm.maxUserWithdrawAmount
                    vmMaxUserWithdrawAmount = vm.getMaxUserWithdrawAmount();
                } else {
                    vmMinAmountError = null;
                    vmMaxUserWithdrawAmount = null;
                }
                updateLiveDataRegistration(4, vmMinAmountError);
                updateLiveDataRegistration(7, vmMaxUserWithdrawAmount);

                vmMinAmountErrorValue = null;
                if (vmMinAmountError != null) {
                    // read vm.minAmountError.getValue()
                    vmMinAmountErrorValue = vmMinAmountError.getValue();
                }
                java.lang.Double vmMaxUserWithdrawAmountBoxed = null;
                if (vmMaxUserWithdrawAmount != null) {
                    // read vm.maxUserWithdrawAmount.getValue()
                    vmMaxUserWithdrawAmountBoxed = vmMaxUserWithdrawAmount.getValue();
                }

                // read safeUnbox(vm.minAmountError.getValue())
                vmMinAmountErrorUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(vmMinAmountErrorValue);
                // read safeUnbox(vm.maxUserWithdrawAmount.getValue())
                vmMaxUserWithdrawAmountValue = androidx.databinding.ViewDataBinding.safeUnbox(vmMaxUserWithdrawAmountBoxed);
                if ((dirtyFlags & 0x800000L) != 0) {
                    if (vmMinAmountErrorUnboxed) {
                            dirtyFlags |= 0x4000L;
                    } else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x680L) != 0) {
                    // Runs only for bits 0x680 (new model, invalidate, maxUserWithdrawAmount). The
                    // amount is formatted by stringWith2DecimalAndComma and inserted into
                    // R.string.balance_template to give the carousel heading.
                    java.lang.String vmMaxUserWithdrawAmountString = com.ixdaren.android.utility.NumberExtKt.stringWith2DecimalAndComma(vmMaxUserWithdrawAmountBoxed);
                    // read cardScrollWidget.getResources().getString(R.string.balance_template, ...)
                    cardScrollWidgetHeadingLabel = this.cardScrollWidget.getResources().getString(R.string.balance_template, vmMaxUserWithdrawAmountString);
                } else {
                    cardScrollWidgetHeadingLabel = null;
                }
            } else {
                cardScrollWidgetHeadingLabel = null;
                vmMinAmountError = null;
                vmMinAmountErrorValue = null;
                vmMinAmountErrorUnboxed = false;
                vmMaxUserWithdrawAmountValue = 0.0;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Integer> vmInitialScrollPosition = null;
                if (vm != null) {
                    // read vm.initialScrollPosition
                    vmInitialScrollPosition = vm.getInitialScrollPosition();
                }
                updateLiveDataRegistration(6, vmInitialScrollPosition);

                // read safeUnbox(vm.initialScrollPosition.getValue())
                vmInitialScrollPositionValue = androidx.databinding.ViewDataBinding.safeUnbox(vmInitialScrollPosition != null ? vmInitialScrollPosition.getValue() : null);
            } else {
                vmInitialScrollPositionValue = 0;
            }
            // The mask also takes in insufficientAmountError (0x4), minAmountError (0x10) and
            // canWithdraw (0x20) because the selected card decides how those values are shown. A
            // change to any of them therefore re-reads the card id first.
            if ((dirtyFlags & 0x7b4L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Long> vmSelectedCardId = null;
                if (vm != null) {
                    // read vm.selectedCardId
                    vmSelectedCardId = vm.getSelectedCardId();
                }
                updateLiveDataRegistration(8, vmSelectedCardId);

                // read safeUnbox(vm.selectedCardId.getValue())
                vmSelectedCardIdValue = androidx.databinding.ViewDataBinding.safeUnbox(vmSelectedCardId != null ? vmSelectedCardId.getValue() : null);
                if ((dirtyFlags & 0x734L) != 0) {
                    // read (vm.selectedCardId.getValue()) == (6001)
                    vmIsCard6001 = vmSelectedCardIdValue == 6001L;
                    if ((dirtyFlags & 0x700L) != 0) {
                        if (vmIsCard6001) {
                                dirtyFlags |= 0x1000L;
                        } else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    if ((dirtyFlags & 0x720L) != 0) {
                        if (vmIsCard6001) {
                                dirtyFlags |= 0x400000L;
                        } else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                    if ((dirtyFlags & 0x714L) != 0) {
                        if (vmIsCard6001) {
                                dirtyFlags |= 0x1000000L;
                        } else {
                                dirtyFlags |= 0x800000L;
                        }
                    }
                    // the withdraw group is hidden while card 6001 is selected
                    if ((dirtyFlags & 0x700L) != 0 && vmIsCard6001) {
                        // 8 is View.GONE and 0 is View.VISIBLE.
                        withdrawGroupVisibility = 8;
                    } else {
                        withdrawGroupVisibility = 0;
                    }
                } else {
                    vmIsCard6001 = false;
                    withdrawGroupVisibility = 0;
                }
                if ((dirtyFlags & 0x700L) != 0) {
                    // read (vm.selectedCardId.getValue()) == (6000)
                    boolean vmIsCard6000 = vmSelectedCardIdValue == 6000L;
                    if (vmIsCard6000) {
                            dirtyFlags |= 0x40000L;
                    } else {
                            dirtyFlags |= 0x20000L;
                    }
                    // read ((vm.selectedCardId.getValue()) == (6000)) ? (R.drawable.drawable_button_paypal) : (R.drawable.withdraw_drawable_button)
                    withdrawButtonBackground = getDrawableFromResource(this.withdrawButton, vmIsCard6000 ? R.drawable.drawable_button_paypal : R.drawable.withdraw_drawable_button);
                } else {
                    withdrawButtonBackground = null;
                }
            } else {
                vmIsCard6001 = false;
                withdrawButtonBackground = null;
                vmSelectedCardIdValue = 0L;
                withdrawGroupVisibility = 0;
            }
        } else {
            amountEditTextHint = null;
            vmWithdrawAmountValue = null;
            cardScrollWidgetHeadingLabel = null;
            withdrawButtonBackground = null;
            vmCardListValue = null;
            vmMinAmountError = null;
            vmMinAmountErrorValue = null;
            vmSelectedCardIdValue = 0L;
            vmMaxWithdrawAmountNotNull = false;
            vmIsCard6001 = false;
            withdrawGroupVisibility = 0;
            vmMinAmountErrorUnboxed = false;
            vmInitialScrollPositionValue = 0;
            vmMaxUserWithdrawAmountValue = 0.0;
        }
        // batch finished
        boolean withdrawButtonEnabled;
        // The 0x200000 and 0x800000 bits can only have been set above, and only when card 6001 is
        // not selected.
        if ((dirtyFlags & 0xa00000L) != 0) {
            if ((dirtyFlags & 0x800000L) != 0) {
                // Re-reads minAmountError so that the later error visibility has an up-to-date
                // value, and a true or false result picks bit 0x4000 or 0x2000.
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmMinAmountError1 = vm != null ? vm.getMinAmountError() : vmMinAmountError;
                updateLiveDataRegistration(4, vmMinAmountError1);

                // read safeUnbox(vm.minAmountError.getValue())
                vmMinAmountErrorUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(vmMinAmountError1 != null ? vmMinAmountError1.getValue() : vmMinAmountErrorValue);
                if (vmMinAmountErrorUnboxed) {
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // canWithdraw is read and observed only when card 6001 is not selected. Otherwise the
            // button enablement below ignores it.
            if ((dirtyFlags & 0x200000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCanWithdraw = null;
                if (vm != null) {
                    // read vm.canWithdraw
                    vmCanWithdraw = vm.getCanWithdraw();
                }
                updateLiveDataRegistration(5, vmCanWithdraw);

                // read safeUnbox(vm.canWithdraw.getValue())
                withdrawButtonEnabled = androidx.databinding.ViewDataBinding.safeUnbox(vmCanWithdraw != null ? vmCanWithdraw.getValue() : null);
            } else {
                withdrawButtonEnabled = false;
            }
        } else {
            withdrawButtonEnabled = false;
        }
        // Example: with card 6001 selected the button is enabled whatever canWithdraw holds, while
        // with any other card a null canWithdraw unboxes to false and disables it.
        if ((dirtyFlags & 0x720L) != 0) {
            if (vmIsCard6001) {
                withdrawButtonEnabled = true;
            }
        } else {
            withdrawButtonEnabled = false;
        }
        boolean vmHasAmountError;
        // Bit 0x2000 is set only when minAmountError is false, so insufficientAmountError is read
        // only when no minimum-amount error already applies.
        if ((dirtyFlags & 0x2000L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmInsufficientAmountError = null;
            if (vm != null) {
                // read vm.insufficientAmountError
                vmInsufficientAmountError = vm.getInsufficientAmountError();
            }
            updateLiveDataRegistration(2, vmInsufficientAmountError);

            // read safeUnbox(vm.insufficientAmountError.getValue())
            vmHasAmountError = androidx.databinding.ViewDataBinding.safeUnbox(vmInsufficientAmountError != null ? vmInsufficientAmountError.getValue() : null);
        } else {
            vmHasAmountError = false;
        }
        int amountErrorVisibility;
        // Example: card 1, minAmountError false, insufficientAmountError true gives hasAmountError
        // true and visibility 0 (VISIBLE). With both flags false the result is 4 (INVISIBLE),
        // which keeps the error line's space in the layout.
        if ((dirtyFlags & 0x800000L) != 0) {
            if (vmMinAmountErrorUnboxed) {
                vmHasAmountError = true;
            }
            if (vmHasAmountError) {
                    dirtyFlags |= 0x100000L;
            } else {
                    dirtyFlags |= 0x80000L;
            }
            amountErrorVisibility = !vmHasAmountError ? 4 : 0;
        } else {
            amountErrorVisibility = 0;
        }
        // When this update touches the error text, card 6001 hides it with 8 (GONE). Other cards
        // use the error-driven value computed above.
        int amountErrorTextVisibility = (dirtyFlags & 0x714L) != 0 ? (vmIsCard6001 ? 8 : amountErrorVisibility) : 0;
        // Pushes the model's amount into the field. The text watcher then reports it back through
        // amountEditTextAttrChanged.
        if ((dirtyFlags & 0x608L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountEditText, vmWithdrawAmountValue);
        }
        // Enabled state and hint both come from maxWithdrawAmount. A null value disables the
        // field.
        if ((dirtyFlags & 0x602L) != 0) {
            // api target 1

            this.amountEditText.setEnabled(vmMaxWithdrawAmountNotNull);
            this.amountEditText.setHint(amountEditTextHint);
        }
        // Runs only on an invalidate, which the constructor always triggers. The text watcher for
        // two-way binding is attached, and the InstrumentationCallbacks helper installs mCallback1
        // on the withdraw button.
        if ((dirtyFlags & 0x400L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, amountEditTextAttrChanged);
            InstrumentationCallbacks.setOnClickListenerCalled(this.withdrawButton, mCallback1);
        }
        if ((dirtyFlags & 0x714L) != 0) {
            // api target 1

            this.amountErrorText.setVisibility(amountErrorTextVisibility);
        }
        // The error text content depends on the selected card, whether a minimum-amount error is
        // set and the user's maximum withdrawable amount.
        if ((dirtyFlags & 0x790L) != 0) {
            // api target 1

            com.ixdaren.android.fragment.account.funds.FundsBindingAdapterKt.setWithdrawErrorText(this.amountErrorText, vmSelectedCardIdValue, vmMinAmountErrorUnboxed, vmMaxUserWithdrawAmountValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // api target 1

            com.ixdaren.android.widgets.recyclerview.CardScrollWidgetKt.setHeadingLabel(this.cardScrollWidget, cardScrollWidgetHeadingLabel);
        }
        // Passes the list unchanged, which is null when the model or its cardList is missing.
        if ((dirtyFlags & 0x601L) != 0) {
            // api target 1

            com.ixdaren.android.widgets.recyclerview.CardScrollWidgetKt.setCardList(this.cardScrollWidget, vmCardListValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // api target 1

            com.ixdaren.android.widgets.recyclerview.CardScrollWidgetKt.setInitialScrollPosition(this.cardScrollWidget, vmInitialScrollPositionValue);
        }
        // Tip text, button background, button label and withdraw group visibility all depend only
        // on the selected card id.
        if ((dirtyFlags & 0x700L) != 0) {
            // api target 1

            com.ixdaren.android.fragment.account.funds.FundsBindingAdapterKt.setWithDrawFundsTipText(this.tipText, vmSelectedCardIdValue);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.withdrawButton, withdrawButtonBackground);
            com.ixdaren.android.fragment.account.funds.FundsBindingAdapterKt.setWithdrawBtnText(this.withdrawButton, vmSelectedCardIdValue);
            this.withdrawGroup.setVisibility(withdrawGroupVisibility);
        }
        // The enabled state comes from the card 6001 override or from canWithdraw, as worked out
        // above.
        if ((dirtyFlags & 0x720L) != 0) {
            // api target 1

            this.withdrawButton.setEnabled(withdrawButtonEnabled);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        com.ixdaren.android.viewmodels.account.funds.WithdrawViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // A tap without a bound model does nothing. sourceId is not checked because mCallback1 is
        // the only source.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {
            vm.onWithdrawBtnClicked();
        }
    }
}
