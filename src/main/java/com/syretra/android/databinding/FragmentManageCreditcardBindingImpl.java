/*
 * Keeps the manage-credit-card screen in step with a ManageCreditCardViewModel by observing three
 * LiveData values. isLoading drives the progress bar, the size of creditCardList shows or hides
 * the list and its heading, and errorMessage fills the error dialog text. Each LiveData has its
 * own local slot, 0 to 2. A change reaches onFieldChange, which sets that slot's dirty bit, while
 * setVm and invalidateAll set bits found in every group mask. executeBindings takes a snapshot of
 * the bits, reads and re-registers only the groups whose mask matches, then writes the matching
 * views.
 */
package com.syretra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syretra.android.R;

public class FragmentManageCreditcardBindingImpl extends FragmentManageCreditcardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the add button and its image are mapped by id. Slots 0 to 4 get their tags cleared
        // in the constructor.
        sViewsWithIds.put(R.id.btn_add_credit_card, 5);
        sViewsWithIds.put(R.id.image_add_credit_card, 6);
    }
    // views
    @NonNull
    private final android.widget.ScrollView nestedScrollView;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public FragmentManageCreditcardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the length of the bindings array, indices 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentManageCreditcardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields, one for each LiveData slot handled in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (com.ixdaren.android.view.binding.OkDialogueBingingTextView) bindings[4]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.creditCardList.setTag(null);
        this.manageCreditcardErrorDialog.setTag(null);
        this.nestedScrollView = (android.widget.ScrollView) bindings[0];
        this.nestedScrollView.setTag(null);
        this.progressBarRecyclerview.setTag(null);
        this.textMyCreditCards.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in all three group masks, 0x19, 0x1a and 0x1c, so the first pass reads
                // and fills every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // 4 is the vm variable id, as in the other layouts that take a vm.
        if (4 == variableId) {
            setVm((com.ixdaren.android.viewmodels.account.creditcard.ManageCreditCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.ixdaren.android.viewmodels.account.creditcard.ManageCreditCardViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 is also in every group mask, so a new model re-reads and re-registers all three
            // LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. Each
        // cast matches the type registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmCreditCardList((androidx.lifecycle.MutableLiveData<java.util.List<com.ixdaren.api.model.RegisteredCreditCardDetails>>) object, fieldId);
            case 2 :
                return onChangeVmErrorMessage((com.ixdaren.android.utility.SingleLiveEvent<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsLoading, int fieldId) {
        // fieldId 0 is a change of the LiveData value itself. Only that sets bit 0x1 and returns
        // true, which marks the binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCreditCardList(androidx.lifecycle.MutableLiveData<java.util.List<com.ixdaren.api.model.RegisteredCreditCardDetails>> VmCreditCardList, int fieldId) {
        // Same pattern for slot 1, setting bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmErrorMessage(com.ixdaren.android.utility.SingleLiveEvent<java.lang.CharSequence> VmErrorMessage, int fieldId) {
        // Same pattern for slot 2, setting bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a change during this pass sets bits for the
            // next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmIsLoadingViewVISIBLEViewGONE = 0;
        int vmCreditCardListSizeIntIsEmptyViewGONEViewVISIBLE = 0;
        com.ixdaren.android.utility.SingleLiveEvent<java.lang.CharSequence> vmErrorMessage = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.ixdaren.api.model.RegisteredCreditCardDetails>> vmCreditCardList = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsLoading = null;
        int vmCreditCardListSizeInt = 0;
        com.ixdaren.android.viewmodels.account.creditcard.ManageCreditCardViewModel vm = mVm;
        java.lang.CharSequence vmErrorMessageGetValue = null;
        java.lang.Boolean vmIsLoadingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetValue = false;
        java.util.List<com.ixdaren.api.model.RegisteredCreditCardDetails> vmCreditCardListGetValue = null;
        boolean vmCreditCardListSizeIntIsEmpty = false;

        // 0x1f covers bits 0 through 4, every input bit. If none is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is isLoading 0x1, vm 0x8 and invalidate-all 0x10.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (vm != null) {
                        // read vm.isLoading()
                        vmIsLoading = vm.isLoading();
                    }
                    // Called even when vm is null, so slot 0 follows the current model's LiveData
                    // or none at all.
                    updateLiveDataRegistration(0, vmIsLoading);
                

                // A null model, LiveData or value leaves the Boolean null, and safeUnbox turns
                // that into false. The progress bar is then GONE, and only true gives VISIBLE.
                if (vmIsLoading != null) {
                    // read vm.isLoading().getValue()
                    vmIsLoadingGetValue = vmIsLoading.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isLoading().getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsLoadingGetValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isLoading().getValue()) ? View.VISIBLE : View.GONE
                    vmIsLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmIsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1a is creditCardList 0x2, vm 0x8 and invalidate-all 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (vm != null) {
                        // read vm.getCreditCardList()
                        vmCreditCardList = vm.getCreditCardList();
                    }
                    updateLiveDataRegistration(1, vmCreditCardList);
                

                if (vmCreditCardList != null) {
                    // read vm.getCreditCardList().getValue()
                    vmCreditCardListGetValue = vmCreditCardList.getValue();
                }


                // A null list keeps the size at 0, so it counts as empty. For example, null or an
                // empty list gives GONE for both list and heading, and a list of two cards gives
                // VISIBLE.
                if (vmCreditCardListGetValue != null) {
                    // read vm.getCreditCardList().getValue().size()
                    vmCreditCardListSizeInt = vmCreditCardListGetValue.size();
                }


                // read (vm.getCreditCardList().getValue().size()) == (0)
                vmCreditCardListSizeIntIsEmpty = (vmCreditCardListSizeInt) == (0);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(vmCreditCardListSizeIntIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read (vm.getCreditCardList().getValue().size()) == (0) ? View.GONE : View.VISIBLE
                    vmCreditCardListSizeIntIsEmptyViewGONEViewVISIBLE = ((vmCreditCardListSizeIntIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x1c is errorMessage 0x4, vm 0x8 and invalidate-all 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (vm != null) {
                        // read vm.getErrorMessage()
                        vmErrorMessage = vm.getErrorMessage();
                    }
                    updateLiveDataRegistration(2, vmErrorMessage);
                

                // With no model or no LiveData, the text stays null.
                if (vmErrorMessage != null) {
                    // read vm.getErrorMessage().getValue()
                    vmErrorMessageGetValue = vmErrorMessage.getValue();
                }
            }
        }

        // Writes use the same masks as the reads above, so a view is touched only when one of its
        // inputs, the model or invalidate-all changed. The list and its heading share one
        // visibility.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.creditCardList.setVisibility(vmCreditCardListSizeIntIsEmptyViewGONEViewVISIBLE);
            this.textMyCreditCards.setVisibility(vmCreditCardListSizeIntIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Goes through the data binding TextView adapter rather than calling setText on the
            // view directly.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.manageCreditcardErrorDialog, vmErrorMessageGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Set from the value computed in the 0x19 group above.
            this.progressBarRecyclerview.setVisibility(vmIsLoadingViewVISIBLEViewGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.isLoading()
        flag 1 (0x2L): vm.creditCardList
        flag 2 (0x4L): vm.errorMessage
        flag 3 (0x8L): vm
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): vm.isLoading() is false
        flag 6 (0x40L): vm.isLoading() is true
        flag 7 (0x80L): vm.creditCardList is not empty
        flag 8 (0x100L): vm.creditCardList is empty
    flag mapping end*/
}
