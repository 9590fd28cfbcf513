/*
 * Keeps a scrolling layout's views in step with a LuckyPurchaseViewModel. Five LiveData values
 * from the view model drive the visibility of a pane and a lozenge and the text of three
 * TextViews, and a click on lsnDropDown calls the view model's clickSelectDraw. Each change sets a
 * bit in mDirtyFlags under a lock on this and asks for a rebind. executeBindings later takes and
 * clears those bits and rewrites only the views whose bits are set. LiveData changes come back
 * through onFieldChange, which maps each observation slot to its bit, so the slot numbers used
 * there and in executeBindings must stay the same.
 */
package com.syretra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.syretra.android.BR;

/**
 * The listener interface lets mCallback34, built with this and id 1, route lsnDropDown clicks back
 * to _internalCallbackOnClick.
 */
public class LuckySelectNumbersViewBindingImpl extends LuckySelectNumbersViewBinding implements com.syretra.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that carry no binding expressions to slots 7 to 10 of the array
        // mapBindings fills; slots 0 to 6 hold the root, the pane and the views that are written
        // by executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.syretra.android.R.id.drawNumberPane, 7);
        sViewsWithIds.put(com.syretra.android.R.id.lsn_disclaimer_symbol, 8);
        sViewsWithIds.put(com.syretra.android.R.id.lsn_divider, 9);
        sViewsWithIds.put(com.syretra.android.R.id.my_widget, 10);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback34;

    public LuckySelectNumbersViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's views into an 11-slot array; the size must exceed the largest
        // index read in the private constructor, which is 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LuckySelectNumbersViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed-field slots, one for each LiveData that executeBindings
        // registers in slots 0 to 4.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.ixdaren.android.widgets.LuckySelectNumbersWidget) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.lsnDropDown.setTag(null);
        this.lsnLozenge.setTag(null);
        this.lsnTitle.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.ticketDrawDateText.setTag(null);
        this.ticketDrawNumberText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new com.syretra.android.generated.callback.OnClickListener(this, 1);
        // Starts from the full-refresh bit, so the first executeBindings reads every value and
        // hands the click listener over.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 is inside every mask in executeBindings (0x61,
                // 0x62, 0x64, 0x68, 0x70) and also gates the listener step, so no earlier bit is
                // needed after this.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set after a rebind was already
            // requested; only executeBindings resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted, the same id setVm reports through notifyPropertyChanged.
        // Any other id returns false so the caller knows this layout has no such variable, and an
        // object of the wrong type for id 4 fails at the cast.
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
            // Bit 0x20 is inside every value mask, so the next pass re-reads all five LiveData
            // from the new view model and moves the observers onto them. It leaves bit 0x40 alone,
            // so the click listener is not handed over again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // eventShowDraw, 1 drawDescription, 2 drawNumber, 3 drawDate, 4 isNearlySoldOut. An
        // unknown slot returns false, so nothing is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeVmEventShowDraw((com.ixdaren.android.utility.SingleLiveEvent<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmDrawDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmDrawNumber((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmDrawDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmIsNearlySoldOut((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmEventShowDraw(com.ixdaren.android.utility.SingleLiveEvent<java.lang.Boolean> VmEventShowDraw, int fieldId) {
        // A LiveData change arrives as BR._all; only that id sets bit 0x1, which drives the 0x61
        // block and the pane's visibility. Returning true tells the caller the binding now needs a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDrawDescription(androidx.lifecycle.LiveData<java.lang.String> VmDrawDescription, int fieldId) {
        // Bit 0x2 leads only to lsnTitle's text being rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDrawNumber(androidx.lifecycle.LiveData<java.lang.String> VmDrawNumber, int fieldId) {
        // Bit 0x4 leads only to ticketDrawNumberText being rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDrawDate(androidx.lifecycle.LiveData<java.lang.String> VmDrawDate, int fieldId) {
        // Bit 0x8 leads only to ticketDrawDateText being rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsNearlySoldOut(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsNearlySoldOut, int fieldId) {
        // Bit 0x10 leads only to the lozenge's visibility being rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the same lock the setters use, so a change that lands
        // during this pass sets a fresh bit for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmDrawDescriptionGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmDrawNumber = null;
        int vmIsNearlySoldOutViewVISIBLEViewGONE = 0;
        java.lang.String vmDrawDateGetValue = null;
        java.lang.Boolean vmEventShowDrawGetValue = null;
        com.ixdaren.android.utility.SingleLiveEvent<java.lang.Boolean> vmEventShowDraw = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsNearlySoldOut = null;
        int VmEventShowDrawVisibleViewVISIBLEViewGONE = 0;
        java.lang.String vmDrawNumberGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmDrawDescription = null;
        // mVm is read once, so the whole pass works from one view model even if setVm runs
        // meanwhile.
        com.ixdaren.android.feature.luckyPurchase.LuckyPurchaseViewModel vm = mVm;
        androidx.lifecycle.LiveData<java.lang.String> vmDrawDate = null;
        java.lang.Boolean vmIsNearlySoldOutGetValue = null;

        // 0x7f covers bits 0 to 6. Each block below runs when its own LiveData bit, the view model
        // bit 0x20 or the full bit 0x40 is set. Example: a drawDate change sets only 0x8, so only
        // the 0x68 block reads a value and only ticketDrawDateText is written.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (vm != null) {
                        // read vm.eventShowDraw
                        vmEventShowDraw = vm.getEventShowDraw();
                    }
                    // Observes this LiveData in slot 0 so that later changes return through
                    // onFieldChange case 0; with a null view model the slot is given null.
                    updateLiveDataRegistration(0, vmEventShowDraw);


                    // A null view model, a null LiveData or an unset value all reach safeUnbox as
                    // null, which yields false, so the pane becomes GONE; only a true value makes
                    // it VISIBLE.
                    if (vmEventShowDraw != null) {
                        // read vm.eventShowDraw.value
                        vmEventShowDrawGetValue = vmEventShowDraw.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.eventShowDraw.value)
                    boolean vmEventShowDrawValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmEventShowDrawGetValue);
                if((dirtyFlags & 0x61L) != 0) {
                    if(vmEventShowDrawValueBoolean) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.eventShowDraw.value) ? View.VISIBLE : View.GONE
                    VmEventShowDrawVisibleViewVISIBLEViewGONE = ((vmEventShowDrawValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x62L) != 0) {

                    if (vm != null) {
                        // read vm.drawDescription
                        vmDrawDescription = vm.getDrawDescription();
                    }
                    // Slot 1 must match case 1 in onFieldChange, or title changes would set the
                    // wrong bit.
                    updateLiveDataRegistration(1, vmDrawDescription);


                    if (vmDrawDescription != null) {
                        // read vm.drawDescription.value
                        vmDrawDescriptionGetValue = vmDrawDescription.getValue();
                    }
            }

            if ((dirtyFlags & 0x64L) != 0) {

                    if (vm != null) {
                        // read vm.drawNumber
                        vmDrawNumber = vm.getDrawNumber();
                    }
                    updateLiveDataRegistration(2, vmDrawNumber);


                    if (vmDrawNumber != null) {
                        // read vm.drawNumber.value
                        vmDrawNumberGetValue = vmDrawNumber.getValue();
                    }
            }

            if ((dirtyFlags & 0x68L) != 0) {

                    if (vm != null) {
                        // read vm.drawDate
                        vmDrawDate = vm.getDrawDate();
                    }
                    updateLiveDataRegistration(3, vmDrawDate);


                    if (vmDrawDate != null) {
                        // read vm.drawDate.value
                        vmDrawDateGetValue = vmDrawDate.getValue();
                    }
            }

            if ((dirtyFlags & 0x70L) != 0) {

                    if (vm != null) {
                        // read vm.isNearlySoldOut
                        vmIsNearlySoldOut = vm.isNearlySoldOut();
                    }
                    // Slot 4 must match case 4 in onFieldChange.
                    updateLiveDataRegistration(4, vmIsNearlySoldOut);


                    // As with the pane, a null anywhere in the chain gives false from safeUnbox
                    // and hides the lozenge with GONE.
                    if (vmIsNearlySoldOut != null) {
                        // read vm.isNearlySoldOut.value
                        vmIsNearlySoldOutGetValue = vmIsNearlySoldOut.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isNearlySoldOut.value)
                    boolean vmIsNearlySoldOutValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmIsNearlySoldOutGetValue);
                if((dirtyFlags & 0x70L) != 0) {
                    if(vmIsNearlySoldOutValueBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isNearlySoldOut.value) ? View.VISIBLE : View.GONE
                    vmIsNearlySoldOutViewVISIBLEViewGONE = ((vmIsNearlySoldOutValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

            // Runs only with bit 0x40, which only invalidateAll sets, so the click listener goes
            // to lsnDropDown through InstrumentationCallbacks on a full refresh and not on each
            // value change.
            InstrumentationCallbacks.setOnClickListenerCalled(this.lsnDropDown, mCallback34);
        }
        // Each write uses the same mask as its read above, so a view is written only in a pass
        // that computed its value; otherwise the locals would still hold their null or 0 defaults.
        if ((dirtyFlags & 0x70L) != 0) {

            this.lsnLozenge.setVisibility(vmIsNearlySoldOutViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lsnTitle, vmDrawDescriptionGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Shows or hides the LinearLayout in slot 1 according to eventShowDraw.
            this.mboundView1.setVisibility(VmEventShowDrawVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketDrawDateText, vmDrawDateGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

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



        // mVm is copied to a local first so a concurrent setVm cannot make it null between the
        // check and the call; with no view model the click does nothing. sourceId is not checked
        // because mCallback34, with id 1, is the only callback built here.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.clickSelectDraw();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.eventShowDraw
        flag 1 (0x2L): vm.drawDescription
        flag 2 (0x4L): vm.drawNumber
        flag 3 (0x8L): vm.drawDate
        flag 4 (0x10L): vm.isNearlySoldOut
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
        flag 7 (0x80L): vm.isNearlySoldOut.value ? View.VISIBLE : View.GONE
        flag 8 (0x100L): vm.isNearlySoldOut.value ? View.VISIBLE : View.GONE
        flag 9 (0x200L): vm.eventShowDraw.value ? View.VISIBLE : View.GONE
        flag 10 (0x400L): vm.eventShowDraw.value ? View.VISIBLE : View.GONE
    flag mapping end*/
}
