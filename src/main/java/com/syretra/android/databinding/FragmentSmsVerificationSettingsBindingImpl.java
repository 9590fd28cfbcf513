/*
 * Keeps the SMS verification settings views in step with ten LiveData values from the view model,
 * and writes two of them back from user input. Observer callbacks and setViewModel only set bits
 * in mDirtyFlags under a lock and ask for a rebind. executeBindings later snapshots and clears
 * those bits, re-reads just the affected LiveData, moves its observers onto the current objects
 * and applies the results to the views. Edits in the phone number field and the switch flow back
 * through inverse listeners, and a save click goes to onSaveClick. All of these read mViewModel at
 * bind or event time, so with no view model the views get fallback values (false, null) and the
 * listeners do nothing.
 */
package com.syretra.android.databinding;

import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.syretra.android.R;

/**
 * Implements the callback Listener so the click listener created with id 1 can route save-button
 * clicks into _internalCallbackOnClick.
 */
public class FragmentSmsVerificationSettingsBindingImpl extends FragmentSmsVerificationSettingsBinding implements com.syretra.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout pulls in no other binding layouts that need their own binding
        // objects.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the container appears here: it has no binding expression, so mapBindings finds it
        // by id and puts it in slot 8, which the constructor casts to ConstraintLayout.
        sViewsWithIds.put(R.id.usernamePasswordMenuContainerLayout, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public FragmentSmsVerificationSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an array of 9 views: slots 0 to 7 come from
        // views carrying binding expressions and slot 8 from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSmsVerificationSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of LiveData observer slots, one for each localFieldId 0 to 9 used by
        // updateLiveDataRegistration and onFieldChange. The casts fix the layout order: 0 scroll
        // root, 1 note text, 2 switch, 3 header, 4 phone field, 5 tip, 6 save button, 7 group, 8
        // container.
        super(bindingComponent, root, 10
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (com.ixdaren.android.view.edittext.PhoneNumberEditLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        // Tags that mapBindings used to locate these views are cleared now that the views are held
        // in fields.
        this.group.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneNumberEditLayout.setTag(null);
        this.phoneNumberHeader.setTag(null);
        this.phoneNumberTipText.setTag(null);
        this.saveBtn.setTag(null);
        this.smsVerificationNoteText.setTag(null);
        this.smsVerificationSwitch.setTag(null);
        // Stores this binding on the root so a later lookup from that view returns this instance.
        setRootTag(root);
        // listeners
        mCallback12 = new com.syretra.android.generated.callback.OnClickListener(this, 1);
        // Runs last, so the first executeBindings, which attaches listeners under the 0x800 bit,
        // finds mCallback12 already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags with 0x800 alone. Every block in
                // executeBindings tests a mask containing 0x800, so this one bit refreshes every
                // view and is also the only bit that re-attaches the listeners.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a change that arrived after the last
            // executeBindings began, means some view may be stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id so the caller knows this layout has no such variable.
        boolean variableSet = true;
        // 5 is the viewModel variable id
        if (5 == variableId) {
            setViewModel((com.ixdaren.android.feature.smsverification.settings.SmsVerificationSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ixdaren.android.feature.smsverification.settings.SmsVerificationSettingsViewModel ViewModel) {
        // Stored before the bit is set, so a rebind that reacts to 0x400 reads the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x400 is part of every mask in executeBindings except the listener one, so a new
            // view model re-reads all ten LiveData values and moves each observer to the new
            // objects. The listeners are not re-attached, since they read mViewModel when they
            // fire.
            mDirtyFlags |= 0x400L;
        }
        // Informs observers of the bindable viewModel property on this binding that it has
        // changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so each case leads to one
        // view-model LiveData and its bit: slot n sets 1 << n, so slot 9 sets 0x200. A true result
        // tells the base class to schedule a rebind, and an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowEmptyMobileNumberError((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsPhoneNumberTipVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelMobileNumber((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsMobileNumberGreyOut((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsSaveBtnEnabled((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelLearnMoreUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsVerificationDetailsVisible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelIsEditMobileNumberEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelShowMobileNumberError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelIsSmsVerificationSwitchEnable((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowEmptyMobileNumberError(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelShowEmptyMobileNumberError, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id is ignored and reports no change.
        // The same rule holds in every handler below.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Only records bit 0. The view update waits for executeBindings, so several changes
            // before that pass cost a single update.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelIsPhoneNumberTipVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsPhoneNumberTipVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelMobileNumber(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelMobileNumber, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 2 makes the next pass re-read mobileNumber and push it into the phone number
            // field.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeViewModelIsMobileNumberGreyOut(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsMobileNumberGreyOut, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 3 drives both the header text color and the phone field's alpha.
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeViewModelIsSaveBtnEnabled(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsSaveBtnEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onChangeViewModelLearnMoreUrl(androidx.lifecycle.LiveData<java.lang.String> ViewModelLearnMoreUrl, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 5 makes the next pass rebuild the whole formatted note text, not only the URL
            // part.
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    private boolean onChangeViewModelIsVerificationDetailsVisible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsVerificationDetailsVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 6 controls the Group's visibility, and so every view that Group references.
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    private boolean onChangeViewModelIsEditMobileNumberEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsEditMobileNumberEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }
    private boolean onChangeViewModelShowMobileNumberError(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowMobileNumberError, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }
    private boolean onChangeViewModelIsSmsVerificationSwitchEnable(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsSmsVerificationSwitchEnable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 9 re-applies the checked state. It is also set after the switch's own inverse
            // listener writes back, because that write notifies this same observer.
            mDirtyFlags |= 0x200L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being updated sets a fresh bit and gets its own pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so a setViewModel during this pass cannot mix two view models in
        // one update.
        com.ixdaren.android.feature.smsverification.settings.SmsVerificationSettingsViewModel viewModel = mViewModel;
        java.lang.Boolean showEmptyMobileNumberErrorGetValue = null;
        boolean viewModelIsVerificationDetailsVisibleGetValue = false;
        java.lang.Boolean viewModelIsEditMobileNumberEnabledGetValue = null;
        boolean viewModelIsPhoneNumberTipVisibleGetValue = false;
        int isPhoneNumberTipVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelMobileNumberGetValue = null;
        boolean viewModelIsSmsVerificationSwitchEnableGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsMobileNumberGreyOut = null;
        boolean viewModelIsMobileNumberGreyOutGetValue = false;
        boolean viewModelIsSaveBtnEnabledGetValue = false;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelMobileNumber = null;
        int isMobileNumberGreyOutHeaderColor = 0;
        boolean viewModelShowMobileNumberErrorGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsPhoneNumberTipVisible = null;
        java.lang.String viewModelLearnMoreUrlGetValue = null;
        float isMobileNumberGreyOutViewModelIsAlpha = 0;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIsVerificationDetailsVisible = null;
        java.lang.String javaLangStringSmsVerificationSettingsNote = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelShowEmptyMobileNumberError = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIsSaveBtnEnabled = null;
        int isVerificationDetailsVisibleViewVISIBLEViewGONE = 0;
        android.text.Spanned javaLangStringSmsVerificationSettingsNoteJavaLangObjectsHtml = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowMobileNumberError = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLearnMoreUrl = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEditMobileNumberEnabled = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIsSmsVerificationSwitchEnable = null;

        // 0xfff covers bits 0 to 11: every LiveData bit plus the view-model and invalidate bits,
        // the only cases that need values read from the view model.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each block runs when its own bit, the view-model bit 0x400 or the invalidate bit
            // 0x800 is set. For example, 0xc01 = 0x800 | 0x400 | 0x1.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showEmptyMobileNumberError
                        viewModelShowEmptyMobileNumberError = viewModel.getShowEmptyMobileNumberError();
                    }
                    // Called even when viewModel is null. Registering null drops the observer from
                    // whatever LiveData slot 0 held before, and a non-null value moves the
                    // observer to the current object.
                    updateLiveDataRegistration(0, viewModelShowEmptyMobileNumberError);


                    // A missing LiveData or value leaves this Boolean null, and it is passed on
                    // boxed rather than unboxed to false.
                    if (viewModelShowEmptyMobileNumberError != null) {
                        // read viewModel.showEmptyMobileNumberError.getValue()
                        showEmptyMobileNumberErrorGetValue = viewModelShowEmptyMobileNumberError.getValue();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPhoneNumberTipVisible
                        viewModelIsPhoneNumberTipVisible = viewModel.isPhoneNumberTipVisible();
                    }
                    updateLiveDataRegistration(1, viewModelIsPhoneNumberTipVisible);


                    // read viewModel.isPhoneNumberTipVisible.getValue()
                    viewModelIsPhoneNumberTipVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPhoneNumberTipVisible != null
                        ? viewModelIsPhoneNumberTipVisible.getValue()
                        : null);
                // safeUnbox above turned a missing LiveData or null value into false. These bits
                // record in the local copy which branch of the visibility choice was taken, as
                // listed in the flag mapping.
                if((dirtyFlags & 0xc02L) != 0) {
                    if(viewModelIsPhoneNumberTipVisibleGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // true gives View.VISIBLE, while false or null gives View.GONE, so a hidden
                    // tip takes no layout space.
                    isPhoneNumberTipVisibleViewVISIBLEViewGONE = viewModelIsPhoneNumberTipVisibleGetValue
                        ? android.view.View.VISIBLE
                        : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mobileNumber
                        viewModelMobileNumber = viewModel.getMobileNumber();
                    }
                    updateLiveDataRegistration(2, viewModelMobileNumber);


                    if (viewModelMobileNumber != null) {
                        // read viewModel.mobileNumber.getValue()
                        viewModelMobileNumberGetValue = viewModelMobileNumber.getValue();
                    }
            }
            // Example: greyed out true gives the header color navigation_item_inactive and alpha
            // 0.5; false or null gives text_dark_gray and alpha 1.0. Both are applied together at
            // the 0xc08 step below.
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isMobileNumberGreyOut
                        viewModelIsMobileNumberGreyOut = viewModel.isMobileNumberGreyOut();
                    }
                    updateLiveDataRegistration(3, viewModelIsMobileNumberGreyOut);


                    // read viewModel.isMobileNumberGreyOut.getValue()
                    viewModelIsMobileNumberGreyOutGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMobileNumberGreyOut != null
                        ? viewModelIsMobileNumberGreyOut.getValue()
                        : null);
                // The 0x8000/0x4000 pair records the color branch, and the 0x20000/0x10000 pair
                // below records the alpha branch.
                if((dirtyFlags & 0xc08L) != 0) {
                    if(viewModelIsMobileNumberGreyOutGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0xc08L) != 0) {
                    if(viewModelIsMobileNumberGreyOutGetValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read (viewModel.isMobileNumberGreyOut.getValue()) ? (R.color.navigation_item_inactive) : (R.color.text_dark_gray)
                    isMobileNumberGreyOutHeaderColor = viewModelIsMobileNumberGreyOutGetValue
                        ? (getColorFromResource(phoneNumberHeader, R.color.navigation_item_inactive))
                        : (getColorFromResource(phoneNumberHeader, R.color.text_dark_gray));
                    // read (viewModel.isMobileNumberGreyOut.getValue()) ? (0.5f) : (1.0f)
                    isMobileNumberGreyOutViewModelIsAlpha = viewModelIsMobileNumberGreyOutGetValue
                        ? 0.5f
                        : 1.0f;
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSaveBtnEnabled
                        viewModelIsSaveBtnEnabled = viewModel.isSaveBtnEnabled();
                    }
                    // safeUnbox yields false when the LiveData or its value is null, which leaves
                    // the save button disabled.
                    updateLiveDataRegistration(4, viewModelIsSaveBtnEnabled);


                    // read viewModel.isSaveBtnEnabled.getValue()
                    viewModelIsSaveBtnEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSaveBtnEnabled != null
                        ? viewModelIsSaveBtnEnabled.getValue()
                        : null);
            }
            // The note string resource is used as a format string with the URL as its argument.
            // The result is parsed as HTML into a Spanned, so markup in the resource reaches the
            // TextView as styled text.
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.learnMoreUrl
                        viewModelLearnMoreUrl = viewModel.getLearnMoreUrl();
                    }
                    updateLiveDataRegistration(5, viewModelLearnMoreUrl);


                    // If learnMoreUrl or its value is null, the format call receives null as its
                    // argument.
                    if (viewModelLearnMoreUrl != null) {
                        // read viewModel.learnMoreUrl.getValue()
                        viewModelLearnMoreUrlGetValue = viewModelLearnMoreUrl.getValue();
                    }


                    // read String.format(smsVerificationNoteText.getResources().getString(R.string.sms_verification_settings_note), viewModel.getLearnMoreUrl().getValue())
                    javaLangStringSmsVerificationSettingsNote = java.lang.String.format(smsVerificationNoteText.getResources().getString(R.string.sms_verification_settings_note), viewModelLearnMoreUrlGetValue);
                    // read Html.fromHtml(String.format(smsVerificationNoteText.getResources().getString(R.string.sms_verification_settings_note), viewModel.getLearnMoreUrl().getValue()))
                    javaLangStringSmsVerificationSettingsNoteJavaLangObjectsHtml = Html.fromHtml(javaLangStringSmsVerificationSettingsNote);
            }
            // Visibility goes to a ConstraintLayout Group, which applies it to all its referenced
            // views, so GONE hides every verification detail at once.
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isVerificationDetailsVisible
                        viewModelIsVerificationDetailsVisible = viewModel.isVerificationDetailsVisible();
                    }
                    updateLiveDataRegistration(6, viewModelIsVerificationDetailsVisible);


                    // read viewModel.isVerificationDetailsVisible.getValue()
                    viewModelIsVerificationDetailsVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsVerificationDetailsVisible != null
                        ? viewModelIsVerificationDetailsVisible.getValue()
                        : null);
                // The 0x80000/0x40000 pair records the visibility branch in the local flags.
                if((dirtyFlags & 0xc40L) != 0) {
                    if(viewModelIsVerificationDetailsVisibleGetValue) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read (viewModel.isVerificationDetailsVisible.getValue()) ? (android.view.View.VISIBLE) : (android.view.View.GONE)
                    isVerificationDetailsVisibleViewVISIBLEViewGONE = ((viewModelIsVerificationDetailsVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEditMobileNumberEnabled
                        viewModelIsEditMobileNumberEnabled = viewModel.isEditMobileNumberEnabled();
                    }
                    updateLiveDataRegistration(7, viewModelIsEditMobileNumberEnabled);


                    // Kept boxed: a null value is handed to the enabling adapter as null, not as
                    // false.
                    if (viewModelIsEditMobileNumberEnabled != null) {
                        // read viewModel.isEditMobileNumberEnabled.getValue()
                        viewModelIsEditMobileNumberEnabledGetValue = viewModelIsEditMobileNumberEnabled.getValue();
                    }
            }
            // 0xd00 = 0x800 | 0x400 | 0x100, so the error flag is re-read on its own change, a new
            // view model or a full refresh.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showMobileNumberError
                        viewModelShowMobileNumberError = viewModel.getShowMobileNumberError();
                    }
                    updateLiveDataRegistration(8, viewModelShowMobileNumberError);


                    // read viewModel.showMobileNumberError.getValue()
                    viewModelShowMobileNumberErrorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowMobileNumberError != null
                        ? viewModelShowMobileNumberError.getValue()
                        : null);
            }
            // 0xe00 = 0x800 | 0x400 | 0x200.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSmsVerificationSwitchEnable
                        viewModelIsSmsVerificationSwitchEnable = viewModel.isSmsVerificationSwitchEnable();
                    }
                    updateLiveDataRegistration(9, viewModelIsSmsVerificationSwitchEnable);


                    // read viewModel.isSmsVerificationSwitchEnable.getValue()
                    viewModelIsSmsVerificationSwitchEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSmsVerificationSwitchEnable != null
                        ? viewModelIsSmsVerificationSwitchEnable.getValue()
                        : null);
            }
        }
        // Views are written only after all reads, each under the same mask that computed its
        // value, so a view is left alone when none of its inputs changed.
        if ((dirtyFlags & 0xc40L) != 0) {

            this.group.setVisibility(isVerificationDetailsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // View.setAlpha exists only from API 11, so older builds keep the field at full
            // opacity.
            if (getBuildSdkInt() >= 11) {
                this.phoneNumberEditLayout.setAlpha(isMobileNumberGreyOutViewModelIsAlpha);
            }
            this.phoneNumberHeader.setTextColor(isMobileNumberGreyOutHeaderColor);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            // Enabling the phone field depends only on bit 7, independent of the grey-out alpha
            // and color set above.
            com.ixdaren.android.view.edittext.AbstractJoinUpInputEditLayoutKt.setEnabled(this.phoneNumberEditLayout, viewModelIsEditMobileNumberEnabledGetValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            // A user edit writes mobileNumber through the inverse listener below, which sets bit
            // 2, so the next pass pushes that text back into this field.
            com.ixdaren.android.view.edittext.PhoneNumberEditBindingAdapterKt.setText(this.phoneNumberEditLayout, viewModelMobileNumberGetValue);
        }
        // The listeners depend only on this binding, so they are attached on full invalidation
        // alone, at construction or via invalidateAll, and not on each view-model change.
        if ((dirtyFlags & 0x800L) != 0) {

            com.ixdaren.android.view.edittext.PhoneNumberEditBindingAdapterKt.setListener(this.phoneNumberEditLayout, phoneNumberEditLayouttextAttrChanged);
            // Routes the save button's click listener registration through
            // InstrumentationCallbacks rather than calling setOnClickListener directly.
            InstrumentationCallbacks.setOnClickListenerCalled(this.saveBtn, mCallback12);
            // No plain OnCheckedChangeListener is passed; only the inverse listener is attached,
            // and it writes the checked state back.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.smsVerificationSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, smsVerificationSwitchandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            com.ixdaren.android.view.edittext.PhoneNumberEditBindingAdapterKt.showError(this.phoneNumberEditLayout, viewModelShowMobileNumberErrorGetValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // Receives the boxed value from slot 0, which may be null.
            com.ixdaren.android.view.edittext.AbstractJoinUpInputEditLayoutKt.setState(this.phoneNumberEditLayout, showEmptyMobileNumberErrorGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // Uses the value chosen from bits 0xc02, so the tip is GONE whenever its LiveData is
            // missing.
            this.phoneNumberTipText.setVisibility(isPhoneNumberTipVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // Re-applied whenever isSaveBtnEnabled changes, so the button tracks the view model
            // without any click-time check here.
            this.saveBtn.setEnabled(viewModelIsSaveBtnEnabledGetValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // Sets the Spanned built from the formatted note; a change to learnMoreUrl rebuilds
            // the whole string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.smsVerificationNoteText, javaLangStringSmsVerificationSettingsNoteJavaLangObjectsHtml);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // Forward binding for the switch; user toggles come back through
            // smsVerificationSwitchandroidCheckedAttrChanged.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.smsVerificationSwitch, viewModelIsSmsVerificationSwitchEnableGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixdaren.android.feature.smsverification.settings.SmsVerificationSettingsViewModel viewModel = mViewModel;



        // A click with no view model set is dropped. sourceId is not consulted because this
        // binding creates only one callback, with id 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onSaveClick();
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener phoneNumberEditLayouttextAttrChanged = new InverseBindingListener() {
        // Reads the field's current text through the adapter and stores it in mobileNumber.
        // Nothing is written when the view model or its mobileNumber is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.mobileNumber
            //         is viewModel.getMobileNumber().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = com.ixdaren.android.view.edittext.PhoneNumberEditBindingAdapterKt.getText(phoneNumberEditLayout);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mobileNumber
            androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelMobileNumber = null;
            // viewModel
            com.ixdaren.android.feature.smsverification.settings.SmsVerificationSettingsViewModel viewModel = mViewModel;
            // viewModel.mobileNumber != null
            boolean viewModelMobileNumberJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The LiveData is fetched from the current view model at event time, not taken
                // from the last binding pass.
                viewModelMobileNumber = viewModel.getMobileNumber();
                viewModelMobileNumberJavaLangObjectNull = (viewModelMobileNumber) != (null);
                if (viewModelMobileNumberJavaLangObjectNull) {




                    // Setting the value notifies the slot 2 observer, which sets bit 2 and
                    // schedules a rebind of the field.
                    viewModelMobileNumber.setValue(((java.lang.String) callbackArg0));
                }
            }
        }
    };
    private InverseBindingListener smsVerificationSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        // The same write-back for the switch: isChecked() is stored into
        // isSmsVerificationSwitchEnable and autoboxed to Boolean.
        @Override
        public void onChange() {
            // Inverse of viewModel.isSmsVerificationSwitchEnable
            //         is viewModel.isSmsVerificationSwitchEnable().setValue((boolean) callbackArg_0)
            boolean callbackArg0 = smsVerificationSwitch.isChecked();
            // localize variables for thread safety
            // viewModel.isSmsVerificationSwitchEnable != null
            boolean viewModelIsSmsVerificationSwitchEnableJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.ixdaren.android.feature.smsverification.settings.SmsVerificationSettingsViewModel viewModel = mViewModel;
            // viewModel.isSmsVerificationSwitchEnable
            androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIsSmsVerificationSwitchEnable = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelIsSmsVerificationSwitchEnable = viewModel.isSmsVerificationSwitchEnable();
                viewModelIsSmsVerificationSwitchEnableJavaLangObjectNull = (viewModelIsSmsVerificationSwitchEnable) != (null);
                if (viewModelIsSmsVerificationSwitchEnableJavaLangObjectNull) {




                    // Notifies the slot 9 observer, so the next pass re-applies the checked state
                    // that was just written.
                    viewModelIsSmsVerificationSwitchEnable.setValue(((boolean) callbackArg0));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showEmptyMobileNumberError
        flag 1 (0x2L): viewModel.isPhoneNumberTipVisible
        flag 2 (0x4L): viewModel.mobileNumber
        flag 3 (0x8L): viewModel.isMobileNumberGreyOut
        flag 4 (0x10L): viewModel.isSaveBtnEnabled
        flag 5 (0x20L): viewModel.learnMoreUrl
        flag 6 (0x40L): viewModel.isVerificationDetailsVisible
        flag 7 (0x80L): viewModel.isEditMobileNumberEnabled
        flag 8 (0x100L): viewModel.showMobileNumberError
        flag 9 (0x200L): viewModel.isSmsVerificationSwitchEnable
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
        flag 12 (0x1000L): viewModel.isPhoneNumberTipVisible == true ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.isPhoneNumberTipVisible == true ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.isMobileNumberGreyOut == true ? R.color.navigation_item_inactive : R.color.text_dark_gray
        flag 15 (0x8000L): viewModel.isMobileNumberGreyOut == true ? R.color.navigation_item_inactive : R.color.text_dark_gray
        flag 16 (0x10000L): viewModel.isMobileNumberGreyOut == true ? 0.5f : 1.0f
        flag 17 (0x20000L): viewModel.isMobileNumberGreyOut == true ? 0.5f : 1.0f
        flag 18 (0x40000L): viewModel.isVerificationDetailsVisible == true ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): viewModel.isVerificationDetailsVisible == true ? View.VISIBLE : View.GONE
    flag mapping end*/
}
