/*
 * Binds the SMS code verification screen to a SmsVerificationViewModel in both directions. Seven
 * LiveData values (loading, code, resend enabled, error indicator, phone number, verify enabled,
 * resend text) each have one observer slot, 0 to 6, and one dirty bit, 0x1 to 0x40. setViewModel
 * adds 0x80 and invalidateAll sets 0x100. executeBindings copies and clears the bits, re-reads
 * only the LiveData whose own bit, the model bit or the "all" bit is set, and then pushes the
 * values into the views. Text typed into codeEditText flows back into viewModel.code through an
 * inverse listener, and three click callbacks with source ids 1 to 3 reach the model's verify,
 * resend and problem handlers.
 */
package com.syretra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syretra.android.R;

/**
 * Implementing the Listener lets all three click callbacks share _internalCallbackOnClick, where
 * their source ids tell them apart.
 */
public class FragmentSmsVerificationBindingImpl extends FragmentSmsVerificationBinding implements com.syretra.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views have no binding expressions, so they are found by id into slots 8 and 9
        // rather than by tag, and the constructor does not clear their tags.
        sViewsWithIds.put(R.id.usernamePasswordMenuContainerLayout, 8);
        sViewsWithIds.put(R.id.lockIcon, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * A frame whose visibility follows viewModel.loading: VISIBLE while the value is true and GONE
     * otherwise.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView7;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener codeEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when codeEditText's text changes, through the text watcher attached in
        // executeBindings. It copies the current text into viewModel.code and does nothing if the
        // model or its code LiveData is null.
        @Override
        public void onChange() {
            // inverse of viewModel.code.getValue()
            java.lang.String codeEditTextandroidTextInRoided = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.code != null
            boolean viewModelCodeJavaLangObjectNull = false;
            // viewModel.code
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
            // viewModel
            com.ixdaren.android.feature.smsverification.verification.SmsVerificationViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                    // viewModel.code
                    viewModelCode = viewModel.getCode();

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {

                    // viewModel.code.setValue(codeEditTextandroidTextInRoided)
                    viewModelCode.setValue(((java.lang.String) (codeEditTextandroidTextInRoided)));
                }
            }
        }
    };

    public FragmentSmsVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 10 slots: index 0 is the root frame, 1 to 7 are the tagged views, and
        // 8 and 9 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSmsVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 observed slots are numbered 0 to 6, matching both onFieldChange and the
        // updateLiveDataRegistration calls.
        super(bindingComponent, root, 7
            , (android.widget.EditText) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.Button) bindings[4]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.codeEditText.setTag(null);
        this.divider.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.problemReceivingCodeTextView.setTag(null);
        this.resendCodeTextView.setTag(null);
        this.smsVerificationText.setTag(null);
        this.verifyBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new com.syretra.android.generated.callback.OnClickListener(this, 1);
        // Source id 2 selects the resend branch and id 3 the problem branch in
        // _internalCallbackOnClick; id 1 above selects verify.
        mCallback30 = new com.syretra.android.generated.callback.OnClickListener(this, 2);
        mCallback31 = new com.syretra.android.generated.callback.OnClickListener(this, 3);
        // With only the "all" bit set, the first pass attaches the watcher and listeners and reads
        // every LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough here, because every mask tested in
                // executeBindings includes 0x100.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 5: viewModel
        if (5 == variableId) {
            setViewModel((com.ixdaren.android.feature.smsverification.verification.SmsVerificationViewModel) variable);
        }
        else {
            // Other variable ids are reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ixdaren.android.feature.smsverification.verification.SmsVerificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is part of every per-LiveData mask, so the next pass re-reads all seven values
            // from the new model and moves each observer onto it.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and each handler ORs in
        // the bit 1 << slot. For example, slot 4 (the phone number) sets 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsResendBtnEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelErrorIndicatorVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelObfuscatedPhoneNumber((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsVerifyBtnEnabled((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelResendBtnText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // An unknown slot reports no change.
        return false;
    }
    // field id 0 in the handlers below: any change of the observed value
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true asks the base class for a rebind; other field ids leave the flags
            // untouched.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 reruns only the 0x182 block and the codeEditText text update.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsResendBtnEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsResendBtnEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 refreshes only the enabled state of resendCodeTextView.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorIndicatorVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelErrorIndicatorVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 recomputes only the divider background colour.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObfuscatedPhoneNumber(androidx.lifecycle.LiveData<java.lang.String> ViewModelObfuscatedPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x10 reformats only the smsVerificationText prompt.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVerifyBtnEnabled(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsVerifyBtnEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x20 refreshes only the enabled state of verifyBtn.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResendBtnText(androidx.lifecycle.LiveData<java.lang.String> ViewModelResendBtnText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x40 refreshes only the resendCodeTextView label.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so changes made during this pass set
            // fresh bits and lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsResendBtnEnabled = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIsVerifyBtnEnabled = null;
        java.lang.Boolean viewModelIsResendBtnEnabledGetValue = null;
        java.lang.String viewModelObfuscatedPhoneNumberGetValue = null;
        int viewModelErrorIndicatorVisibilityViewColorLightGrayViewColorRedForJoinUp = 0;
        int viewModelLoadingGetValueViewGONEViewVISIBLE = 0;
        java.lang.String viewModelCodeGetValue = null;
        java.lang.String viewModelObfuscatedPhoneNumberGetValueObjectSmsVerificationTextResourcesGetStringRStringSms_verification_enter_codeViewModelObfuscatedPhoneNumberGetValue = null;
        boolean viewModelLoadingGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.Boolean viewModelErrorIndicatorVisibilityGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelResendBtnText = null;
        java.lang.Boolean viewModelLoadingGetValue1 = null;
        java.lang.Boolean viewModelIsVerifyBtnEnabledGetValue = null;
        java.lang.String viewModelResendBtnTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
        com.ixdaren.android.feature.smsverification.verification.SmsVerificationViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelErrorIndicatorVisibility = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelObfuscatedPhoneNumber = null;

        // 0x1ff covers flags 0 to 8. The branch bits above 0x100 are only ever set on this local
        // copy.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each block's mask is its own LiveData bit plus 0x80 (model) and 0x100 (all).
            // Example: if only loading changed, dirtyFlags is 0x1, so this block and the
            // mboundView7 update run and the other six LiveData are not read.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Registering null when there is no model removes the observer from the
                    // previous model's LiveData.
                    updateLiveDataRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue1 = viewModelLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                    viewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue1);
                // safeUnbox above turns a null value into false, so a missing model, LiveData or
                // value gives View.GONE. The branch bits 0x1000 (true) and 0x800 (false) go only
                // into the local dirtyFlags, never into mDirtyFlags.
                if((dirtyFlags & 0x181L) != 0) {
                    if(viewModelLoadingGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.loading.getValue() ? View.VISIBLE : View.GONE
                    viewModelLoadingGetValueViewGONEViewVISIBLE = ((viewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.code
                        viewModelCode = viewModel.getCode();
                    }
                    // Slot 1 observes code, which the inverse listener in onChange also writes.
                    updateLiveDataRegistration(1, viewModelCode);


                    if (viewModelCode != null) {
                        // read viewModel.code.getValue()
                        viewModelCodeGetValue = viewModelCode.getValue();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isResendBtnEnabled
                        viewModelIsResendBtnEnabled = viewModel.isResendBtnEnabled();
                    }
                    // Slot 2. Its value is safe-unboxed below, so a missing value becomes false.
                    updateLiveDataRegistration(2, viewModelIsResendBtnEnabled);


                    if (viewModelIsResendBtnEnabled != null) {
                        // read viewModel.isResendBtnEnabled.getValue()
                        viewModelIsResendBtnEnabledGetValue = viewModelIsResendBtnEnabled.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isResendBtnEnabled.getValue())
                    viewModelIsResendBtnEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsResendBtnEnabledGetValue);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorIndicatorVisibility
                        viewModelErrorIndicatorVisibility = viewModel.getErrorIndicatorVisibility();
                    }
                    // Slot 3. Its value is likewise safe-unboxed before the colour is chosen.
                    updateLiveDataRegistration(3, viewModelErrorIndicatorVisibility);


                    if (viewModelErrorIndicatorVisibility != null) {
                        // read viewModel.errorIndicatorVisibility.getValue()
                        viewModelErrorIndicatorVisibilityGetValue = viewModelErrorIndicatorVisibility.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.errorIndicatorVisibility.getValue())
                    viewModelErrorIndicatorVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorIndicatorVisibilityGetValue);
                // A null indicator value unboxes to false and takes the light_gray branch. The
                // branch bits 0x400 and 0x200 again stay local.
                if((dirtyFlags & 0x188L) != 0) {
                    if(viewModelErrorIndicatorVisibilityGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.errorIndicatorVisibility.getValue() ? color red_for_join_up : color light_gray
                    viewModelErrorIndicatorVisibilityViewColorLightGrayViewColorRedForJoinUp = ((viewModelErrorIndicatorVisibilityGetValue) ? (getColorFromResource(this.divider, com.syretra.android.R.color.red_for_join_up)) : (getColorFromResource(this.divider, com.syretra.android.R.color.light_gray)));
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obfuscatedPhoneNumber
                        viewModelObfuscatedPhoneNumber = viewModel.getObfuscatedPhoneNumber();
                    }
                    // Slot 4. The phone number is passed as the only argument to String.format
                    // over the sms_verification_enter_code string, and it is null when the model,
                    // LiveData or value is missing.
                    updateLiveDataRegistration(4, viewModelObfuscatedPhoneNumber);


                    if (viewModelObfuscatedPhoneNumber != null) {
                        // read viewModel.obfuscatedPhoneNumber.getValue()
                        viewModelObfuscatedPhoneNumberGetValue = viewModelObfuscatedPhoneNumber.getValue();
                    }


                    // read String.format(smsVerificationText.getResources().getString(R.string.sms_verification_enter_code), viewModel.obfuscatedPhoneNumber.getValue())
                    viewModelObfuscatedPhoneNumberGetValueObjectSmsVerificationTextResourcesGetStringRStringSms_verification_enter_codeViewModelObfuscatedPhoneNumberGetValue = java.lang.String.format(smsVerificationText.getResources().getString(com.syretra.android.R.string.sms_verification_enter_code), viewModelObfuscatedPhoneNumberGetValue);
            }
            // As with the resend flag, the value is safe-unboxed, so a missing value leaves
            // verifyBtn disabled.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isVerifyBtnEnabled
                        viewModelIsVerifyBtnEnabled = viewModel.isVerifyBtnEnabled();
                    }
                    updateLiveDataRegistration(5, viewModelIsVerifyBtnEnabled);


                    if (viewModelIsVerifyBtnEnabled != null) {
                        // read viewModel.isVerifyBtnEnabled.getValue()
                        viewModelIsVerifyBtnEnabledGetValue = viewModelIsVerifyBtnEnabled.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isVerifyBtnEnabled.getValue())
                    viewModelIsVerifyBtnEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsVerifyBtnEnabledGetValue);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resendBtnText
                        viewModelResendBtnText = viewModel.getResendBtnText();
                    }
                    // Slot 6 holds the resend label, which is passed through unchanged and may be
                    // null.
                    updateLiveDataRegistration(6, viewModelResendBtnText);


                    if (viewModelResendBtnText != null) {
                        // read viewModel.resendBtnText.getValue()
                        viewModelResendBtnTextGetValue = viewModelResendBtnText.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x182L) != 0) {

            // Runs on the code bit, the model bit or the "all" bit; with no model, the field gets
            // null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeEditText, viewModelCodeGetValue);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Attached only on the "all" bit: the inverse listener and the three callbacks are
            // fixed objects, so one attachment lasts until invalidateAll runs again.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeEditTextandroidTextAttrChanged);
            // Source ids here: 3 for problems, 2 for resend and 1 for verify.
            com.appdynamics.eumagent.runtime.InstrumentationCallbacks.setOnClickListenerCalled(this.problemReceivingCodeTextView, mCallback31);
            com.appdynamics.eumagent.runtime.InstrumentationCallbacks.setOnClickListenerCalled(this.resendCodeTextView, mCallback30);
            com.appdynamics.eumagent.runtime.InstrumentationCallbacks.setOnClickListenerCalled(this.verifyBtn, mCallback29);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The colour int is turned into a drawable background. The divider is light_gray
            // unless the indicator value is true, in which case it is red_for_join_up.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelErrorIndicatorVisibilityViewColorLightGrayViewColorRedForJoinUp));
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // mboundView7 is the frame in slot 7.
            this.mboundView7.setVisibility(viewModelLoadingGetValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resendCodeTextView, viewModelResendBtnTextGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // This Boolean came from safeUnbox in the block with the same mask, so unboxing it for
            // setEnabled cannot hit null; a missing value disables the view.
            this.resendCodeTextView.setEnabled(viewModelIsResendBtnEnabledGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.smsVerificationText, viewModelObfuscatedPhoneNumberGetValueObjectSmsVerificationTextResourcesGetStringRStringSms_verification_enter_codeViewModelObfuscatedPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // Same as for resendCodeTextView: the value was safe-unboxed, so a missing value
            // yields false.
            this.verifyBtn.setEnabled(viewModelIsVerifyBtnEnabledGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixdaren.android.feature.smsverification.verification.SmsVerificationViewModel viewModel = mViewModel;


        // sourceId is the id each OnClickListener was created with; an id outside 1 to 3 does
        // nothing.
        switch(sourceId) {
            case 1: {

                // The model is read at click time, so a click made while no model is set is
                // ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onVerifyClick();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onReSendClick();
                }
                break;
            }
            case 3: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onProblemsReceivingClick();
                }
                break;
            }
        }
    }
    // callbacks
    private final com.syretra.android.generated.callback.OnClickListener mCallback30;
    /**
     * Created with source id 1 (verify). mCallback30 has id 2 (resend) and mCallback31 has id 3
     * (problems).
     */
    private final com.syretra.android.generated.callback.OnClickListener mCallback29;
    private final com.syretra.android.generated.callback.OnClickListener mCallback31;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.code
        flag 2 (0x4L): viewModel.isResendBtnEnabled
        flag 3 (0x8L): viewModel.errorIndicatorVisibility
        flag 4 (0x10L): viewModel.obfuscatedPhoneNumber
        flag 5 (0x20L): viewModel.isVerifyBtnEnabled
        flag 6 (0x40L): viewModel.resendBtnText
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): all (set by invalidateAll)
        flag 9 (0x200L): viewModel.errorIndicatorVisibility.getValue() is false
        flag 10 (0x400L): viewModel.errorIndicatorVisibility.getValue() is true
        flag 11 (0x800L): viewModel.loading.getValue() is false
        flag 12 (0x1000L): viewModel.loading.getValue() is true
    flag mapping end*/
}
