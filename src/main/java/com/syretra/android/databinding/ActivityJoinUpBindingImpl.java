/*
 * Connects a JoinUpViewModel to the join-up header. Three LiveData<Boolean> values from the view
 * model decide which header buttons are shown and whether the forward buttons are enabled, and
 * four click listeners send taps back to the view model. Pending changes are bits in mDirtyFlags
 * (0x1 showDone, 0x2 showCancel, 0x4 canProceed, 0x8 vm, 0x10 full refresh), guarded by a lock on
 * this instance. setVm, onFieldChange and invalidateAll set bits, and executeBindings later reads
 * and clears them in one step, rewriting only the views whose bits were set.
 */
package com.syretra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.syretra.android.R;
import com.syretra.android.generated.callback.OnClickListener;

public class ActivityJoinUpBindingImpl extends ActivityJoinUpBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the two views that have no binding expression to their slots in the bindings array:
        // 5 for the ball animation and 6 for the frame container. The other slots hold the root
        // and the four buttons.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerBallAniView, 5);
        sViewsWithIds.put(R.id.joinUpFrameContainer, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public ActivityJoinUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a seven-slot array: index 0 is the root LinearLayout, 1
        // to 4 are the back, close, next and done buttons, and 5 and 6 are the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityJoinUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves one observed-field slot each for showDone, showCancel and canProceed,
        // matching ids 0, 1 and 2 in updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (com.ixdaren.android.view.joinup.HeaderBallAnimationView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            );
        this.headerBackButton.setTag(null);
        this.headerCloseButton.setTag(null);
        this.headerDoneButton.setTag(null);
        this.headerNextButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 4);
        mCallback25 = new OnClickListener(this, 2);
        mCallback26 = new OnClickListener(this, 3);
        mCallback24 = new OnClickListener(this, 1);
        // Forces the first pass to bind everything, replacing the all-ones initial value of
        // mDirtyFlags with just the full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 alone is enough because every update mask in
                // executeBindings includes it, and it is the only bit that attaches the click
                // listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one added by a LiveData change since the
            // last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the vm variable leaves the binding untouched and returns false,
        // telling the caller this binding has no such variable.
        boolean variableSet = true;
        // 4 is the id of the "vm" variable
        if (4 == variableId) {
            setVm((com.ixdaren.android.viewmodels.joinup.JoinUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ixdaren.android.viewmodels.joinup.JoinUpViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 is in all three update masks, so a new view model, or null, rebinds every
            // header view and re-registers all three LiveData observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; any other slot is reported
        // as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowDone((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmShowCancel((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmCanProceed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeVmShowDone(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowDone, int fieldId) {
        // Only fieldId 0 marks showDone dirty; other field ids of this LiveData are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowCancel(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowCancel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanProceed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCanProceed, int fieldId) {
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
        // Copies and clears the flags under the lock, so a change that arrives while the views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowDone = null;
        int vmShowDoneViewGoneViewVISIBLE = 0;
        int vmShowDoneViewVisibleViewGONE = 0;
        float vmCanProceedViewDisabledAlphaViewEnabledAlpha = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCanProceed = null;
        boolean vmCanProceedGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowCancel = null;
        com.ixdaren.android.viewmodels.joinup.JoinUpViewModel vm = mVm;
        int vmShowCancelJavaLangObjectNullViewGoneViewVISIBLE = 0;
        int vmShowCancelViewVisibleViewGONE = 0;

        // 0x1f is the union of all five input bits, so nothing below runs on a pass where no bit
        // is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 combines showDone, vm and full refresh, so showDone is reread when its LiveData
            // fired, the view model was replaced, or everything was invalidated.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.showDone
                        vmShowDone = vm.getShowDone();
                    }
                    // Re-points observer slot 0 at the current LiveData, or at null when vm is
                    // null, so a replaced view model's LiveData no longer marks this binding
                    // dirty.
                    updateLiveDataRegistration(0, vmShowDone);


                    // read vm.showDone.getValue()
                    java.lang.Boolean vmShowDoneJavaLangObjectNull = null;
                    boolean vmShowDoneGetValueJavaLangObjectNull = false;
                    if (vmShowDone != null) {
                        vmShowDoneJavaLangObjectNull = vmShowDone.getValue();
                    }

                    // safeUnbox turns a null view model, null LiveData or null value into false,
                    // so the header then shows Next and hides Done.
                    vmShowDoneGetValueJavaLangObjectNull = ViewDataBinding.safeUnbox(vmShowDoneJavaLangObjectNull);
                if((dirtyFlags & 0x19L) != 0) {
                    if(vmShowDoneGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read vm.showDone.getValue() ? View.GONE : View.VISIBLE
                    vmShowDoneViewGoneViewVISIBLE = ((vmShowDoneGetValueJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read vm.showDone.getValue() ? View.VISIBLE : View.GONE
                    vmShowDoneViewVisibleViewGONE = ((vmShowDoneGetValueJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1a combines showCancel, vm and full refresh.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.showCancel
                        vmShowCancel = vm.getShowCancel();
                    }
                    updateLiveDataRegistration(1, vmShowCancel);


                    // read vm.showCancel.getValue()
                    java.lang.Boolean vmShowCancelJavaLangObjectNull = null;
                    boolean vmShowCancelGetValueJavaLangObjectNull = false;
                    if (vmShowCancel != null) {
                        vmShowCancelJavaLangObjectNull = vmShowCancel.getValue();
                    }

                    // A true showCancel hides Back and shows Close, and false or null does the
                    // reverse, so exactly one of the two is visible.
                    vmShowCancelGetValueJavaLangObjectNull = ViewDataBinding.safeUnbox(vmShowCancelJavaLangObjectNull);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(vmShowCancelGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read vm.showCancel.getValue() ? View.GONE : View.VISIBLE
                    vmShowCancelJavaLangObjectNullViewGoneViewVISIBLE = ((vmShowCancelGetValueJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read vm.showCancel.getValue() ? View.VISIBLE : View.GONE
                    vmShowCancelViewVisibleViewGONE = ((vmShowCancelGetValueJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1c combines canProceed, vm and full refresh.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (vm != null) {
                    // read vm.canProceed
                    vmCanProceed = vm.getCanProceed();
                }
                updateLiveDataRegistration(2, vmCanProceed);


                    // read vm.canProceed.getValue()
                    java.lang.Boolean vmCanProceedJavaLangObjectNull = null;
                    if (vmCanProceed != null) {
                        vmCanProceedJavaLangObjectNull = vmCanProceed.getValue();
                    }

                    // One boolean drives both alpha and enabled state on Done and Next. For
                    // example, false gives alpha 0.3 and setEnabled(false), while true gives 1.0
                    // and enabled.
                    vmCanProceedGetValue = ViewDataBinding.safeUnbox(vmCanProceedJavaLangObjectNull);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(vmCanProceedGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read vm.canProceed.getValue() ? 1.0 : 0.3
                    vmCanProceedViewDisabledAlphaViewEnabledAlpha = ((vmCanProceedGetValue) ? (1.0f) : (0.3f));
            }
        }
        // Only the full-refresh bit attaches the listeners, so they are set on the first pass
        // after invalidateAll and not on ordinary value changes. Each listener reads mVm when
        // tapped, so a later setVm needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {

            InstrumentationCallbacks.setOnClickListenerCalled(this.headerBackButton, mCallback24);
            InstrumentationCallbacks.setOnClickListenerCalled(this.headerCloseButton, mCallback25);
            InstrumentationCallbacks.setOnClickListenerCalled(this.headerDoneButton, mCallback27);
            InstrumentationCallbacks.setOnClickListenerCalled(this.headerNextButton, mCallback26);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.headerBackButton.setVisibility(vmShowCancelJavaLangObjectNullViewGoneViewVISIBLE);
            this.headerCloseButton.setVisibility(vmShowCancelViewVisibleViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // View.setAlpha exists only from API level 11, so older devices get the enabled state
            // without the dimming.
            if (getBuildSdkInt() >= 11) {
                this.headerDoneButton.setAlpha(vmCanProceedViewDisabledAlphaViewEnabledAlpha);
                this.headerNextButton.setAlpha(vmCanProceedViewDisabledAlphaViewEnabledAlpha);
            }
            this.headerDoneButton.setEnabled(vmCanProceedGetValue);
            this.headerNextButton.setEnabled(vmCanProceedGetValue);
        }
        // Done and Next swap visibility on showDone: true shows Done and hides Next.
        if ((dirtyFlags & 0x19L) != 0) {

            this.headerDoneButton.setVisibility(vmShowDoneViewVisibleViewGONE);
            this.headerNextButton.setVisibility(vmShowDoneViewGoneViewVISIBLE);
        }
    }
    /**
     * Called by the OnClickListener objects with the source id set in the constructor. mVm is read
     * at tap time, so a tap while no view model is set does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.ixdaren.android.viewmodels.joinup.JoinUpViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.prev();
                }
                break;
            }
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.cancel();
                }
                break;
            }
            case 3: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.next();
                }
                break;
            }
            case 4: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.done();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
