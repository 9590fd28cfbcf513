/*
 * Connects the settings menu views to a SettingsMenuViewModel, both for what they display and for
 * clicks. setViewModel and the two LiveData handlers OR bits into mDirtyFlags under the lock.
 * executeBindings takes and clears those bits, sets the SMS verification row's visibility and
 * state text, and registers four click callbacks on a full invalidate. Each callback carries a
 * source id from 1 to 4, and _internalCallbackOnClick turns that id into the matching view-model
 * call, using the model current at click time. Bits 0x1 and 0x2 mark the visibility and
 * toggle-text LiveData, 0x4 a new view model and 0x8 a full invalidate.
 */
package com.syretra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class FragmentSettingsMenuBindingImpl extends FragmentSettingsMenuBinding implements com.syretra.android.generated.callback.OnClickListener.Listener {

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
    private final android.widget.ScrollView mboundView0;
    /**
     * The SMS verification row. Its visibility and state come from the view model, and it sends
     * source id 1 on click.
     */
    @NonNull
    private final com.ixdaren.android.view.StateSettingsRowLayout mboundView2;
    // dirty flag
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public FragmentSettingsMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's six views into bindings[0..5] by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4], [5], [1] and [3] become the maximum spend text, self-exclude text,
        // container and username text fields. The 2 is the number of LiveData slots, matching
        // localFieldId 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.maxWeeklySpendMenuText.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.ixdaren.android.view.StateSettingsRowLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.selfExcludeMenuText.setTag(null);
        this.settingsMenuContainerLayout.setTag(null);
        this.usernameAndPasswordMenuText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.syretra.android.generated.callback.OnClickListener(this, 3);
        mCallback11 = new com.syretra.android.generated.callback.OnClickListener(this, 4);
        mCallback9 = new com.syretra.android.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.syretra.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x8, which every mask in executeBindings (0xf, 0xd, 0xe,
                // 0x8) includes, so the next bind rebuilds everything.
                mDirtyFlags = 0x8L;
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
        // Only the id this layout maps to viewModel is accepted. Other ids return false without
        // changing anything.
        if (5 == variableId) {
            setViewModel((com.ixdaren.android.viewmodels.settings.SettingsMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ixdaren.android.viewmodels.settings.SettingsMenuViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 appears in masks 0xd and 0xe, so a new model re-reads and re-registers both
            // LiveData fields. The click callbacks are not re-registered, since they read
            // mViewModel at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateLiveDataRegistration: 0 for
        // isSmsVerificationVisible, 1 for the toggle text. Returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSmsVerificationVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSmsVerificationToggleText((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSmsVerificationVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSmsVerificationVisible, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks 0x1. The toggle-text handler below
        // does the same with 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmsVerificationToggleText(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelSmsVerificationToggleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes that arrive during binding
        // leave new bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSmsVerificationToggleTextGetValue = null;
        int viewModelIsSmsVerificationVisibleViewGONEViewVISIBLE = 0;
        java.lang.Boolean viewModelIsSmsVerificationVisibleGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelSmsVerificationToggleText = null;
        boolean viewModelIsSmsVerificationVisibleAndroidDatabindingViewDataBindingSafeUnbox = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsSmsVerificationVisible = null;
        com.ixdaren.android.viewmodels.settings.SettingsMenuViewModel viewModel = mViewModel;

        // 0xf covers every input bit. Inside it, 0xd (0x8, 0x4, 0x1) drives visibility and 0xe
        // (0x8, 0x4, 0x2) drives the toggle text, so a change to one LiveData leaves the other
        // view property untouched.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSmsVerificationVisible
                        viewModelIsSmsVerificationVisible = viewModel.isSmsVerificationVisible();
                    }
                // With a null model, null is registered in slot 0, dropping any earlier
                // observation.
                updateLiveDataRegistration(0, viewModelIsSmsVerificationVisible);


                if (viewModelIsSmsVerificationVisible != null) {
                    // read viewModel.isSmsVerificationVisible.getValue()
                    viewModelIsSmsVerificationVisibleGetValue = viewModelIsSmsVerificationVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSmsVerificationVisible.getValue())
                viewModelIsSmsVerificationVisibleAndroidDatabindingViewDataBindingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSmsVerificationVisibleGetValue);
                // The 0x20 and 0x10 bits live only in the local copy and record the branch taken.
                // Worked values: true gives VISIBLE, while false or a null LiveData or value gives
                // GONE through safeUnbox.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsSmsVerificationVisibleAndroidDatabindingViewDataBindingSafeUnbox) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSmsVerificationVisible.getValue()) ? View.VISIBLE : View.GONE
                viewModelIsSmsVerificationVisibleViewGONEViewVISIBLE = ((viewModelIsSmsVerificationVisibleAndroidDatabindingViewDataBindingSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getSmsVerificationToggleText()
                        viewModelSmsVerificationToggleText = viewModel.getSmsVerificationToggleText();
                    }
                // Slot 1 observes the MediatorLiveData. Its value may be null and is handed on as
                // it is.
                updateLiveDataRegistration(1, viewModelSmsVerificationToggleText);


                if (viewModelSmsVerificationToggleText != null) {
                    // read viewModel.getSmsVerificationToggleText().getValue()
                    viewModelSmsVerificationToggleTextGetValue = viewModelSmsVerificationToggleText.getValue();
                }
            }
        }
        // Only the 0x8 bit set by invalidateAll reaches this block. The four view and callback
        // pairs are therefore registered on the first bind and after later invalidateAll calls,
        // not on model or LiveData changes.
        if ((dirtyFlags & 0x8L) != 0) {

            InstrumentationCallbacks.setOnClickListenerCalled(this.maxWeeklySpendMenuText, mCallback10);
            InstrumentationCallbacks.setOnClickListenerCalled(this.mboundView2, mCallback8);
            InstrumentationCallbacks.setOnClickListenerCalled(this.selfExcludeMenuText, mCallback11);
            InstrumentationCallbacks.setOnClickListenerCalled(this.usernameAndPasswordMenuText, mCallback9);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView2.setVisibility(viewModelIsSmsVerificationVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The toggle text, possibly null, is passed to the row's setState function.
            com.ixdaren.android.view.StateSettingsRowLayoutKt.setState(this.mboundView2, viewModelSmsVerificationToggleTextGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel into a local once and skips the call when it is null, so
        // clicks before a model is set do nothing. Case 1 is the SMS row, 2 username and password,
        // 3 maximum weekly spend, and 4 self-exclusion; an unknown id falls through the switch
        // with no effect.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.ixdaren.android.viewmodels.settings.SettingsMenuViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSmsVerificationClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.ixdaren.android.viewmodels.settings.SettingsMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onUsernameAndPasswordClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.ixdaren.android.viewmodels.settings.SettingsMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.writeMaxWeeklySpendToEvent();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.ixdaren.android.viewmodels.settings.SettingsMenuViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSelfExcludeClick();
                }
                break;
            }
        }
    }
}
