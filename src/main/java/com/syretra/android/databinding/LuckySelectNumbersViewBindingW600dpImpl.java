/*
 * Keeps a scrolling layout's views in step with a LuckyPurchaseViewModel. Four LiveData values
 * from the view model drive a lozenge's visibility and the text of three TextViews, and a click on
 * lsnDropDown calls the view model's clickSelectDraw. Each change sets a bit in mDirtyFlags under
 * a lock on this and asks for a rebind, and executeBindings later takes and clears the bits and
 * rewrites only the views whose bits are set. LiveData changes return through onFieldChange, which
 * maps observation slots 0 to 3 to bits 0x1 to 0x8, so those slot numbers must agree with
 * executeBindings.
 */
package com.syretra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.syretra.android.BR;

public class LuckySelectNumbersViewBindingW600dpImpl extends LuckySelectNumbersViewBinding implements com.syretra.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views with no binding expressions to slots 6 to 9 of the array
        // mapBindings fills; slot 0 is the root and slots 1 to 5 are the views executeBindings
        // writes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syretra.android.R.id.drawNumberPane, 6);
        sViewsWithIds.put(com.syretra.android.R.id.lsn_disclaimer_symbol, 7);
        sViewsWithIds.put(com.syretra.android.R.id.lsn_divider, 8);
        sViewsWithIds.put(com.syretra.android.R.id.my_widget, 9);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback22;

    public LuckySelectNumbersViewBindingW600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views into a 10-slot array; the size must exceed the largest index read
        // below, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LuckySelectNumbersViewBindingW600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed-field slots, one for each LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.ixdaren.android.widgets.LuckySelectNumbersWidget) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.lsnDropDown.setTag(null);
        this.lsnLozenge.setTag(null);
        this.lsnTitle.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.ticketDrawDateText.setTag(null);
        this.ticketDrawNumberText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new com.syretra.android.generated.callback.OnClickListener(this, 1);
        // Starts from the full-refresh bit so the first pass reads every value and hands the click
        // listener over.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 is inside every mask in executeBindings (0x31,
                // 0x32, 0x34, 0x38) and also gates the listener step, so no other bit is needed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until executeBindings resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4, the id setVm reports through notifyPropertyChanged, is accepted;
        // other ids return false, and an object of the wrong type for id 4 fails at the cast.
        if (4 == variableId) {
            setVm((com.ixdaren.android.feature.luckyPurchase.LuckyPurchaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ixdaren.android.feature.luckyPurchase.LuckyPurchaseViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 is inside every value mask, so the next pass re-reads all four LiveData
            // from the new view model and moves the observers to them; bit 0x20 is left clear, so
            // the click listener is not handed over again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 drawDescription, 1
        // drawNumber, 2 drawDate, 3 isNearlySoldOut. An unknown slot returns false and marks
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVmDrawDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmDrawNumber((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmDrawDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmIsNearlySoldOut((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmDrawDescription(androidx.lifecycle.LiveData<java.lang.String> VmDrawDescription, int fieldId) {
        // A LiveData change arrives as BR._all; only that id sets bit 0x1, so only lsnTitle is
        // rewritten, and returning true tells the caller a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDrawNumber(androidx.lifecycle.LiveData<java.lang.String> VmDrawNumber, int fieldId) {
        // Bit 0x2 leads only to ticketDrawNumberText being rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDrawDate(androidx.lifecycle.LiveData<java.lang.String> VmDrawDate, int fieldId) {
        // Bit 0x4 leads only to ticketDrawDateText being rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsNearlySoldOut(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsNearlySoldOut, int fieldId) {
        // Bit 0x8 leads only to the lozenge's visibility being rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the setters' lock, so a change arriving mid-pass sets a
        // fresh bit for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmDrawDescriptionGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmDrawNumber = null;
        int vmIsNearlySoldOutViewVISIBLEViewGONE = 0;
        java.lang.String vmDrawDateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsNearlySoldOut = null;
        java.lang.String vmDrawNumberGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmDrawDescription = null;
        // mVm is read once so the whole pass uses one view model even if setVm runs meanwhile.
        com.ixdaren.android.feature.luckyPurchase.LuckyPurchaseViewModel vm = mVm;
        androidx.lifecycle.LiveData<java.lang.String> vmDrawDate = null;
        java.lang.Boolean vmIsNearlySoldOutGetValue = null;

        // 0x3f covers bits 0 to 5; each block runs for its own bit, the view model bit 0x10 or the
        // full bit 0x20. Example: a drawNumber change sets only 0x2, so only the 0x32 block reads
        // and only ticketDrawNumberText is written.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (vm != null) {
                        // read vm.drawDescription
                        vmDrawDescription = vm.getDrawDescription();
                    }
                    // Observes the LiveData in slot 0 so later changes return through
                    // onFieldChange case 0; a null view model gives the slot null.
                    updateLiveDataRegistration(0, vmDrawDescription);


                    if (vmDrawDescription != null) {
                        // read vm.drawDescription.value
                        vmDrawDescriptionGetValue = vmDrawDescription.getValue();
                    }
            }

            if ((dirtyFlags & 0x32L) != 0) {

                    if (vm != null) {
                        // read vm.drawNumber
                        vmDrawNumber = vm.getDrawNumber();
                    }
                    updateLiveDataRegistration(1, vmDrawNumber);


                    if (vmDrawNumber != null) {
                        // read vm.drawNumber.value
                        vmDrawNumberGetValue = vmDrawNumber.getValue();
                    }
            }

            if ((dirtyFlags & 0x34L) != 0) {

                    if (vm != null) {
                        // read vm.drawDate
                        vmDrawDate = vm.getDrawDate();
                    }
                    updateLiveDataRegistration(2, vmDrawDate);


                    if (vmDrawDate != null) {
                        // read vm.drawDate.value
                        vmDrawDateGetValue = vmDrawDate.getValue();
                    }
            }

            if ((dirtyFlags & 0x38L) != 0) {

                    if (vm != null) {
                        // read vm.isNearlySoldOut
                        vmIsNearlySoldOut = vm.isNearlySoldOut();
                    }
                    updateLiveDataRegistration(3, vmIsNearlySoldOut);


                    // A null view model, null LiveData or unset value all reach safeUnbox as null,
                    // which yields false, so the lozenge becomes GONE; only true shows it.
                    if (vmIsNearlySoldOut != null) {
                        // read vm.isNearlySoldOut.value
                        vmIsNearlySoldOutGetValue = vmIsNearlySoldOut.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isNearlySoldOut.value)
                    boolean vmIsNearlySoldOutValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmIsNearlySoldOutGetValue);
                if((dirtyFlags & 0x38L) != 0) {
                    if(vmIsNearlySoldOutValueBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isNearlySoldOut.value) ? View.VISIBLE : View.GONE
                    vmIsNearlySoldOutViewVISIBLEViewGONE = ((vmIsNearlySoldOutValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only with bit 0x20, which only invalidateAll sets, so the click listener goes
            // to lsnDropDown through InstrumentationCallbacks on a full refresh, not on each value
            // change.
            InstrumentationCallbacks.setOnClickListenerCalled(this.lsnDropDown, mCallback22);
        }
        // Each write uses the same mask as its read, so a view is written only in a pass that
        // computed its value rather than with the locals' null or 0 defaults.
        if ((dirtyFlags & 0x38L) != 0) {

            this.lsnLozenge.setVisibility(vmIsNearlySoldOutViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lsnTitle, vmDrawDescriptionGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketDrawDateText, vmDrawDateGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketDrawNumberText, vmDrawNumberGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.ixdaren.android.feature.luckyPurchase.LuckyPurchaseViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // mVm is copied to a local so a concurrent setVm cannot null it between the check and the
        // call; with no view model the click does nothing. sourceId is ignored because
        // mCallback22, id 1, is the only callback.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.clickSelectDraw();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.drawDescription
        flag 1 (0x2L): vm.drawNumber
        flag 2 (0x4L): vm.drawDate
        flag 3 (0x8L): vm.isNearlySoldOut
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
        flag 6 (0x40L): vm.isNearlySoldOut.value ? View.VISIBLE : View.GONE
        flag 7 (0x80L): vm.isNearlySoldOut.value ? View.VISIBLE : View.GONE
    flag mapping end*/
}
