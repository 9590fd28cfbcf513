/*
 * Keeps the max-weekly-spend screen in step with a MaxWeeklySpendViewModel held in mVm, in both
 * directions. setVm and the LiveData change handlers only OR bits into mDirtyFlags under the
 * instance lock and request a rebind. executeBindings later takes and clears those bits, re-reads
 * only the affected LiveData values, and pushes them onto the spinner, message text, spend edit
 * text and save button. Edits in the spend field flow back through an inverse listener into the
 * view model's weeklySpendLimitStr, and a save click calls updateWeeklySpendLimit. Bits 0x1, 0x2,
 * 0x4 and 0x8 mark message, canUpdate, weeklySpendLimitStr and idle; 0x10 marks a new vm and 0x20
 * a full invalidate.
 */
package com.syretra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

public class FragmentMaxWeeklySpendBindingImpl extends FragmentMaxWeeklySpendBinding implements com.syretra.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.ixdaren.android.view.binding.SpinnerBindingView mboundView1;
    @NonNull
    private final com.ixdaren.android.view.binding.OkGoBackDialogueBindingTextView mboundView2;
    /**
     * Click listener with source id 1 that forwards to _internalCallbackOnClick. It is set on the
     * save button, which is made clickable only while enabled.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // listeners
    private InverseBindingListener spendLimitEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.weeklySpendLimitStr.getValue()
            //         is vm.weeklySpendLimitStr.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(spendLimitEditText);
            // localize variables for thread safety
            // vm.getWeeklySpendLimitStr()
            androidx.lifecycle.MutableLiveData<java.lang.String> vmWeeklySpendLimitStr = null;
            // vm
            com.ixdaren.android.viewmodels.account.MaxWeeklySpendViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.getWeeklySpendLimitStr() != null
            boolean vmWeeklySpendLimitStrJavaLangObjectNull = false;



            // With no vm, or a vm whose weeklySpendLimitStr is null, the typed text is dropped
            // silently.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmWeeklySpendLimitStr = vm.getWeeklySpendLimitStr();

                vmWeeklySpendLimitStrJavaLangObjectNull = (vmWeeklySpendLimitStr) != (null);
                if (vmWeeklySpendLimitStrJavaLangObjectNull) {




                    // LiveData.setValue must be called on the main thread.
                    vmWeeklySpendLimitStr.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentMaxWeeklySpendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's five views into bindings[0..4] by index, with no
        // included layouts and no extra id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMaxWeeklySpendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData observation slots, matching localFieldId 0 to 3 in
        // onFieldChange. bindings[4] and bindings[3] become the parent's save button and spend
        // edit text fields.
        super(bindingComponent, root, 4
            , (com.ixdaren.android.view.EnableDisableButton) bindings[4]
            , (com.ixdaren.android.widgets.edittext.Dec2EditText) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.ixdaren.android.view.binding.SpinnerBindingView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.ixdaren.android.view.binding.OkGoBackDialogueBindingTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.saveWeeklyLimitButton.setTag(null);
        this.spendLimitEditText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.syretra.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags. 0x20 alone is enough, because every mask
                // that guards a view update in executeBindings includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the bits the constructor leaves before
            // the first bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the variable id this layout uses for vm is accepted. Any other id leaves state
        // untouched and returns false.
        if (4 == variableId) {
            setVm((com.ixdaren.android.viewmodels.account.MaxWeeklySpendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ixdaren.android.viewmodels.account.MaxWeeklySpendViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 is in masks 0x31, 0x3a, 0x34 and 0x38, so a new view model re-reads and
            // re-registers all four LiveData fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // message, 1 canUpdate, 2 weeklySpendLimitStr, 3 idle. Returning true makes the base class
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMessage((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeVmCanUpdate((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmWeeklySpendLimitStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmIdle((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMessage(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> VmMessage, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks bit 0x1; other ids return
        // false and cause no rebind. The three handlers below follow the same rule with 0x2, 0x4
        // and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCanUpdate(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCanUpdate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWeeklySpendLimitStr(androidx.lifecycle.MutableLiveData<java.lang.String> VmWeeklySpendLimitStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIdle(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIdle, int fieldId) {
        if (fieldId == 0) {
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
        // The flags are copied and cleared together under the lock. A change that arrives mid-bind
        // therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence vmMessageGetValue = null;
        java.lang.String vmWeeklySpendLimitStrGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIdle = null;
        int vmIdleViewGONEViewINVISIBLE = 0;
        java.lang.Boolean vmCanUpdateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmWeeklySpendLimitStr = null;
        java.lang.Boolean vmIdleGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIdleGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCanUpdate = null;
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> vmMessage = null;
        com.ixdaren.android.viewmodels.account.MaxWeeklySpendViewModel vm = mVm;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCanUpdateGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxCastVmCanUpdateAndPlayVmIdleGetValue = false;
        float vmCanUpdateAndPlayViewEnabledViewDisabledIsEnabledJavaLangObjectTrueFloatTrue10000003FloatFalse03Float10000003FloatFalse03 = 0;



        // 0x31 is message (0x1), vm (0x10) or full invalidate (0x20). With a null vm, null is
        // registered into slot 0, dropping any earlier observation, and the message text becomes
        // null.
        if ((dirtyFlags & 0x31L) != 0) {



                if (vm != null) {
                    // read vm.message
                    vmMessage = vm.getMessage();
                }
            updateLiveDataRegistration(0, vmMessage);


            if (vmMessage != null) {
                // read vm.message.getValue()
                vmMessageGetValue = vmMessage.getValue();
            }
        }
        // 0x3a covers canUpdate (0x2), idle (0x8), vm and invalidate, because the button state
        // depends on both canUpdate and idle. safeUnbox turns a null LiveData or a null value into
        // false.
        if ((dirtyFlags & 0x3aL) != 0) {



                if (vm != null) {
                    // read vm.canUpdate
                    vmCanUpdate = vm.getCanUpdate();
                }
            updateLiveDataRegistration(1, vmCanUpdate);


            if (vmCanUpdate != null) {
                // read vm.canUpdate.getValue()
                vmCanUpdateGetValue = vmCanUpdate.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(vm.canUpdate.getValue())
            androidxDatabindingViewDataBindingSafeUnboxVmCanUpdateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCanUpdateGetValue);
            // The 0x80 and 0x40 bits live only in the local copy. They record which branch of the
            // canUpdate ternary is taken, so the idle read below runs only when that branch needs
            // it.
            if((dirtyFlags & 0x3aL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVmCanUpdateGetValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // 0x34 covers weeklySpendLimitStr, vm or invalidate. The value may be null and is written
        // to the edit text as it is.
        if ((dirtyFlags & 0x34L) != 0) {



                if (vm != null) {
                    // read vm.weeklySpendLimitStr
                    vmWeeklySpendLimitStr = vm.getWeeklySpendLimitStr();
                }
            updateLiveDataRegistration(2, vmWeeklySpendLimitStr);


            if (vmWeeklySpendLimitStr != null) {
                // read vm.weeklySpendLimitStr.getValue()
                vmWeeklySpendLimitStrGetValue = vmWeeklySpendLimitStr.getValue();
            }
        }
        // 0x38 covers idle, vm or invalidate. A null idle LiveData or value counts as false when
        // choosing the spinner's visibility.
        if ((dirtyFlags & 0x38L) != 0) {



                if (vm != null) {
                    // read vm.idle
                    vmIdle = vm.getIdle();
                }
            updateLiveDataRegistration(3, vmIdle);


            if (vmIdle != null) {
                // read vm.idle.getValue()
                vmIdleGetValue = vmIdle.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(vm.idle.getValue())
            androidxDatabindingViewDataBindingSafeUnboxVmIdleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIdleGetValue);
            if((dirtyFlags & 0x38L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVmIdleGetValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(vm.idle.getValue()) ? View.GONE : View.INVISIBLE
            vmIdleViewGONEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmIdleGetValue) ? (android.view.View.GONE) : (android.view.View.INVISIBLE));
        }
        // Needed when canUpdate is true but the idle block above was skipped. For example, with
        // only 0x2 dirty, 0x38 does not match, so idle has not been read; it would otherwise stay
        // null and turn the button off.
        if ((dirtyFlags & 0x80L) != 0) {



                if (vm != null) {
                    // read vm.idle
                    vmIdle = vm.getIdle();
                }
            updateLiveDataRegistration(3, vmIdle);


            if (vmIdle != null) {
                // read vm.idle.getValue()
                vmIdleGetValue = vmIdle.getValue();
            }
        }
        // Worked values: canUpdate true and idle true give an enabled button at alpha 1.0f.
        // canUpdate true with idle false, or canUpdate false or null, give a disabled button at
        // alpha 0.3f.
        if ((dirtyFlags & 0x3aL) != 0) {


            // read androidx.databinding.ViewDataBinding.safeUnbox(vm.canUpdate.getValue() ? vm.idle.getValue() : false)
            androidxDatabindingViewDataBindingSafeUnboxCastVmCanUpdateAndPlayVmIdleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf((androidxDatabindingViewDataBindingSafeUnboxVmCanUpdateGetValue) ? (androidx.databinding.ViewDataBinding.safeUnbox(vmIdleGetValue)) : (false)));
            if((dirtyFlags & 0x3aL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxCastVmCanUpdateAndPlayVmIdleGetValue) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(vm.canUpdate.getValue() ? vm.idle.getValue() : false) ? 1.0f : 0.3f
            vmCanUpdateAndPlayViewEnabledViewDisabledIsEnabledJavaLangObjectTrueFloatTrue10000003FloatFalse03Float10000003FloatFalse03 = ((androidxDatabindingViewDataBindingSafeUnboxCastVmCanUpdateAndPlayVmIdleGetValue) ? (1.0f) : (0.3f));
        }

        if ((dirtyFlags & 0x38L) != 0) {

            this.mboundView1.setVisibility(vmIdleViewGONEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmMessageGetValue);
        }
        if ((dirtyFlags & 0x3aL) != 0) {

            // View.setAlpha exists from API 11, so older builds get only the enabled state without
            // the fade.
            if (getBuildSdkInt() >= 11) {
                this.saveWeeklyLimitButton.setAlpha(vmCanUpdateAndPlayViewEnabledViewDisabledIsEnabledJavaLangObjectTrueFloatTrue10000003FloatFalse03Float10000003FloatFalse03);
            }
            this.saveWeeklyLimitButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxCastVmCanUpdateAndPlayVmIdleGetValue);
            // The third argument sets whether the button is clickable, so clicks reach mCallback1
            // only while the button is enabled.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.saveWeeklyLimitButton, mCallback1, androidxDatabindingViewDataBindingSafeUnboxCastVmCanUpdateAndPlayVmIdleGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.spendLimitEditText, vmWeeklySpendLimitStrGetValue);
        }
        // 0x20 is set only by invalidateAll. The text watcher that drives the inverse listener is
        // therefore attached on the first bind and after any later invalidateAll, not on each
        // value change.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.spendLimitEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, spendLimitEditTextandroidTextAttrChanged);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.ixdaren.android.viewmodels.account.MaxWeeklySpendViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // sourceId is not checked because only one callback, id 1, exists here. With no vm the
        // click is ignored.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.updateWeeklySpendLimit();
        }
    }
}
