/*
 * Implements the confirm-draw-select dialog binding by pushing values from a
 * ConfirmDrawSelectViewModel into its views. Each input owns one bit in mDirtyFlags: five LiveData
 * fields, the vm variable itself and a full invalidate. setVm and invalidateAll set bits and
 * request a rebind. The LiveData change callbacks set bits and return true so that a rebind
 * follows. executeBindings later takes and clears the bits under the lock, re-reads only the
 * inputs whose bits are set, refreshes the LiveData observer registrations, and applies
 * visibility, text and colour to five views. The lock guards only the flag word, so a change
 * arriving during a pass sets fresh bits for the next one.
 */
package com.syretra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syretra.android.R;

public class FragmentDialogConfirmDrawSelectBindingImpl extends FragmentDialogConfirmDrawSelectBinding {

    /**
     * Null because this layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 6 to 12 of the bindings array. Slots 0 to 5 are filled from
        // tagged views instead: the root, the reward banner, both week-day toggles and the two
        // title texts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialogTitleBar, 6);
        sViewsWithIds.put(R.id.drawSelectTitleTextView, 7);
        sViewsWithIds.put(R.id.closeTextButton, 8);
        sViewsWithIds.put(R.id.disclaimerIconToggleButton, 9);
        sViewsWithIds.put(R.id.scrollViewLinearLayout, 10);
        sViewsWithIds.put(R.id.firstDrawNumberView, 11);
        sViewsWithIds.put(R.id.disclaimerTopPanelTextView, 12);
    }

    public FragmentDialogConfirmDrawSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array: six tagged slots plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentDialogConfirmDrawSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData slots this binding observes, matching local field ids 0 to 4
        // in onFieldChange. Each bindings entry is cast to the type of the parameter it fills; for
        // example, slot 0 is the root LinearLayout and slot 1 is the RewardBanner.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ToggleButton) bindings[9]
            , (com.ixdaren.android.widgets.texts.SuperScriptTextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (com.ixdaren.android.widgets.draws.DrawNumberView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (com.ixdaren.android.view.toggle.Tab3TextToggleView) bindings[2]
            , (com.ixdaren.android.widgets.reward.RewardBanner) bindings[1]
            , (com.ixdaren.android.view.toggle.Tab3TextSaToggleView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags used to find these views during mapping. This has to come after super,
        // because that is where the fields are assigned.
        this.confirmToCartRootLayout.setTag(null);
        this.nextDrawTextView.setTag(null);
        this.nswWeekDayToggleView.setTag(null);
        this.rewardBanner.setTag(null);
        this.saWeekDayToggleView.setTag(null);
        this.upcomingTitleTextView.setTag(null);
        // Stores this binding on the root view so it can later be found again from that view.
        setRootTag(root);
        // Sets the full-invalidate bit so the first executeBindings pass reads every input, even
        // before setVm has been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone already matches every mask in
                // executeBindings; other pending bits would add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the first recorded change until executeBindings takes and clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4, the same id setVm announces, is handled. For any other id nothing is stored,
        // and false tells the caller the variable does not belong to this layout.
        if (4 == variableId) {
            setVm((com.ixdaren.android.viewmodels.cart.ConfirmDrawSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.ixdaren.android.viewmodels.cart.ConfirmDrawSelectViewModel Vm) {
        // The reference is stored before the bit is set, so a pass that sees 0x20 reads the new
        // view model.
        this.mVm = Vm;
        synchronized(this) {
            // Every mask in executeBindings includes 0x20, so a new view model, or null, makes
            // every view refresh.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is the reward banner, 1
        // the secondary title, 2 the sa filter, 3 the nsw filter and 4 the third title. An unknown
        // id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShouldShowRewardBanner((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmSecondaryTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmShouldShowSaWeekDayFilter((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmShouldShowNswWeekDayFilter((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmShouldShowThirdTitle((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmShouldShowRewardBanner(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShouldShowRewardBanner, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData reports. Bit 0x1 makes the next pass redo
        // only the reward-banner visibility, and returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSecondaryTitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmSecondaryTitle, int fieldId) {
        // Bit 0x2 limits the next pass to re-reading the title and calling setText on
        // nextDrawTextView.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShouldShowSaWeekDayFilter(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShouldShowSaWeekDayFilter, int fieldId) {
        // Bit 0x4 refreshes only the saWeekDayToggleView visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShouldShowNswWeekDayFilter(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShouldShowNswWeekDayFilter, int fieldId) {
        // Bit 0x8 refreshes only the nswWeekDayToggleView visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShouldShowThirdTitle(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShouldShowThirdTitle, int fieldId) {
        // Bit 0x10 refreshes only the upcomingTitleTextView visibility.
        if (fieldId == 0) {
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
        // Takes and clears the flags in one locked step. A change that lands while this pass runs
        // sets fresh bits and is handled by a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShouldShowRewardBanner = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSecondaryTitle = null;
        java.lang.String vmSecondaryTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShouldShowSaWeekDayFilter = null;
        java.lang.Boolean vmShouldShowRewardBannerGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmShouldShowRewardBanner = false;
        java.lang.Boolean vmShouldShowThirdTitleGetValue = null;
        // The pass reads the field once, so every block below uses the same view model.
        com.ixdaren.android.viewmodels.cart.ConfirmDrawSelectViewModel vm = mVm;
        java.lang.Integer vmTitleTextColorRes = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmTitleTextColorRes = 0;
        int vmShouldShowThirdTitleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShouldShowNswWeekDayFilter = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmShouldShowNswWeekDayFilter = false;
        java.lang.Boolean vmShouldShowSaWeekDayFilterGetValue = null;
        int vmShouldShowNswWeekDayFilterViewVISIBLEViewGONE = 0;
        java.lang.Boolean vmShouldShowNswWeekDayFilterGetValue = null;
        int vmShouldShowRewardBannerGetValueViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmShouldShowSaWeekDayFilter = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShouldShowThirdTitle = null;
        int vmShouldShowSaWeekDayFilterViewVISIBLEViewGONE = 0;

        // 0x7f covers all seven input bits. Each apply mask below lies inside it, so when none of
        // these bits is set, nothing is read or written.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Runs for bit 0x1 (the banner LiveData changed), 0x20 (a new vm) or 0x40 (invalidate
            // all).
            if ((dirtyFlags & 0x61L) != 0) {

                    if (vm != null) {
                        // read vm.shouldShowRewardBanner
                        vmShouldShowRewardBanner = vm.getShouldShowRewardBanner();
                    }
                    // Points slot 0's observer at the current LiveData. With no vm the value
                    // passed is null, which drops any observer left over from an earlier view
                    // model.
                    updateLiveDataRegistration(0, vmShouldShowRewardBanner);


                    if (vmShouldShowRewardBanner != null) {
                        // read vm.shouldShowRewardBanner.getValue()
                        vmShouldShowRewardBannerGetValue = vmShouldShowRewardBanner.getValue();
                    }


                    // safeUnbox turns null into false, whether there is no vm, no LiveData or no
                    // value yet. For example, a value of true gives VISIBLE and null gives GONE.
                    androidxDatabindingViewDataBindingSafeUnboxVmShouldShowRewardBanner = androidx.databinding.ViewDataBinding.safeUnbox(vmShouldShowRewardBannerGetValue);
                if((dirtyFlags & 0x61L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmShouldShowRewardBanner) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.shouldShowRewardBanner.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmShouldShowRewardBanner = androidx.databinding.ViewDataBinding.safeUnbox(vmShouldShowRewardBannerGetValue);

                    vmShouldShowRewardBannerGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmShouldShowRewardBanner) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (vm != null) {
                        // read vm.secondaryTitle
                        vmSecondaryTitle = vm.getSecondaryTitle();
                    }
                    // Slot 1 observes the title. A null vm or an unset value leaves the text null,
                    // which is passed on to setText.
                    updateLiveDataRegistration(1, vmSecondaryTitle);


                    if (vmSecondaryTitle != null) {
                        // read vm.secondaryTitle.getValue()
                        vmSecondaryTitleGetValue = vmSecondaryTitle.getValue();
                    }
            }
            // Same pattern as the banner, for the sa filter in slot 2 with bit 0x4.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (vm != null) {
                        // read vm.shouldShowSaWeekDayFilter
                        vmShouldShowSaWeekDayFilter = vm.getShouldShowSaWeekDayFilter();
                    }
                    updateLiveDataRegistration(2, vmShouldShowSaWeekDayFilter);


                    if (vmShouldShowSaWeekDayFilter != null) {
                        // read vm.shouldShowSaWeekDayFilter.getValue()
                        vmShouldShowSaWeekDayFilterGetValue = vmShouldShowSaWeekDayFilter.getValue();
                    }


                    androidxDatabindingViewDataBindingSafeUnboxVmShouldShowSaWeekDayFilter = androidx.databinding.ViewDataBinding.safeUnbox(vmShouldShowSaWeekDayFilterGetValue);
                if((dirtyFlags & 0x64L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmShouldShowSaWeekDayFilter) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.shouldShowSaWeekDayFilter.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmShouldShowSaWeekDayFilter = androidx.databinding.ViewDataBinding.safeUnbox(vmShouldShowSaWeekDayFilterGetValue);

                    vmShouldShowSaWeekDayFilterViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmShouldShowSaWeekDayFilter) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // titleTextColorRes is a plain Integer rather than a LiveData, so it has no observer
            // slot and its mask is only 0x60. A change inside the view model therefore shows only
            // after setVm or invalidateAll. With no vm, safeUnbox yields 0.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (vm != null) {
                        // read vm.titleTextColorRes
                        vmTitleTextColorRes = vm.getTitleTextColorRes();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.titleTextColorRes)
                    androidxDatabindingViewDataBindingSafeUnboxVmTitleTextColorRes = androidx.databinding.ViewDataBinding.safeUnbox(vmTitleTextColorRes);
            }
            // The nsw filter follows the same pattern, in slot 3 with bit 0x8.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (vm != null) {
                        // read vm.shouldShowNswWeekDayFilter
                        vmShouldShowNswWeekDayFilter = vm.getShouldShowNswWeekDayFilter();
                    }
                    updateLiveDataRegistration(3, vmShouldShowNswWeekDayFilter);


                    if (vmShouldShowNswWeekDayFilter != null) {
                        // read vm.shouldShowNswWeekDayFilter.getValue()
                        vmShouldShowNswWeekDayFilterGetValue = vmShouldShowNswWeekDayFilter.getValue();
                    }


                    androidxDatabindingViewDataBindingSafeUnboxVmShouldShowNswWeekDayFilter = androidx.databinding.ViewDataBinding.safeUnbox(vmShouldShowNswWeekDayFilterGetValue);
                if((dirtyFlags & 0x68L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmShouldShowNswWeekDayFilter) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.shouldShowNswWeekDayFilter.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmShouldShowNswWeekDayFilter = androidx.databinding.ViewDataBinding.safeUnbox(vmShouldShowNswWeekDayFilterGetValue);

                    vmShouldShowNswWeekDayFilterViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmShouldShowNswWeekDayFilter) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The third-title flag uses slot 4 and bit 0x10.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (vm != null) {
                        // read vm.shouldShowThirdTitle
                        vmShouldShowThirdTitle = vm.getShouldShowThirdTitle();
                    }
                    updateLiveDataRegistration(4, vmShouldShowThirdTitle);


                    if (vmShouldShowThirdTitle != null) {
                        // read vm.shouldShowThirdTitle.getValue()
                        vmShouldShowThirdTitleGetValue = vmShouldShowThirdTitle.getValue();
                    }


                    boolean androidxDatabindingViewDataBindingSafeUnboxVmShouldShowThirdTitle = androidx.databinding.ViewDataBinding.safeUnbox(vmShouldShowThirdTitleGetValue);
                if((dirtyFlags & 0x70L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmShouldShowThirdTitle) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.shouldShowThirdTitle.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmShouldShowThirdTitle = androidx.databinding.ViewDataBinding.safeUnbox(vmShouldShowThirdTitleGetValue);

                    vmShouldShowThirdTitleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmShouldShowThirdTitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each apply block uses the same mask as the read block that computed its value, so a view
        // is never written from a local left at its default.
        if ((dirtyFlags & 0x60L) != 0) {

            // Both title views receive the same colour value.
            com.ixdaren.android.widgets.texts.TextViewAdapterKt.setTextViewColor(this.nextDrawTextView, androidxDatabindingViewDataBindingSafeUnboxVmTitleTextColorRes);
            com.ixdaren.android.widgets.texts.TextViewAdapterKt.setTextViewColor(this.upcomingTitleTextView, androidxDatabindingViewDataBindingSafeUnboxVmTitleTextColorRes);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // For example, a new secondary title sets only 0x2, so this setText is the only write
            // in the pass; visibility and colour stay as they were.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextDrawTextView, vmSecondaryTitleGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.nswWeekDayToggleView.setVisibility(vmShouldShowNswWeekDayFilterViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // With a null vm every visibility flag unboxes to false, so this view and the other
            // three toggled ones become GONE.
            this.rewardBanner.setVisibility(vmShouldShowRewardBannerGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.saWeekDayToggleView.setVisibility(vmShouldShowSaWeekDayFilterViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Only this title's visibility depends on shouldShowThirdTitle; its colour comes from
            // the 0x60 block above.
            this.upcomingTitleTextView.setVisibility(vmShouldShowThirdTitleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
