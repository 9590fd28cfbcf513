/*
 * Keeps the date-of-birth form views in step with a DobModel. Six LiveData fields of the model
 * (isTooOld, hasError, dob, name, isTooYoung, isInvalidDob) drive the header text, the date field,
 * and the visibility of the error divider and three message views. Edits in the date field flow
 * back into the model's dob LiveData. Changes collect as bits in mDirtyFlags, set by setViewmodel,
 * invalidateAll and onFieldChange, and each is followed by a rebind request. executeBindings takes
 * and clears the bits under the lock, re-reads only the affected LiveData, re-registers their
 * observers and writes the matching views.
 */
package com.syretra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.ixdaren.android.viewmodels.joinup.DobModel;
import com.syretra.android.R;

public class FragmentJoinupDobBindingImpl extends FragmentJoinupDobBinding {

    /**
     * Both tables are null because the layout has no included layouts and no views that are found
     * only by id, so mapBindings relies on binding tags alone.
     */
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
    /**
     * Header text, formatted from the joinup_dob_header string with the model's name as its
     * argument.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Visible only while isInvalidDob holds true.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Visible only while isTooOld holds true.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Visible only while isTooYoung holds true.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    private InverseBindingListener dobEditLayouttextAttrChanged = new InverseBindingListener() {
        // Runs when the date layout reports a text change, once setListener has installed this
        // listener during a full rebind. It copies the layout's text into viewmodel.getDob(). It
        // reads mViewmodel at call time, so it follows a model swapped in later, and it does
        // nothing while the model or its dob LiveData is null.
        @Override
        public void onChange() {
            // Inverse of com.ixdaren.android.view.edittext.DateOfBirthEditBindingAdapterKt.getText(dobEditLayout)
            //         is viewmodel.getDob().setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = com.ixdaren.android.view.edittext.DateOfBirthEditBindingAdapterKt.getText(dobEditLayout);
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            DobModel viewmodel = mViewmodel;
            // viewmodel.dob != null
            boolean viewmodelDobJavaLangObjectNull = false;
            // viewmodel
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                // viewmodel.dob
                androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDob = viewmodel.getDob();

                viewmodelDobJavaLangObjectNull = (viewmodelDob) != (null);
                if (viewmodelDobJavaLangObjectNull) {




                    // LiveData.setValue must be called on the main thread. If the binding observes
                    // this LiveData, the new value sets dirty bit 0x4, and the next rebind writes
                    // it back into the layout through setText.
                    viewmodelDob.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and returns seven views indexed by their binding tag,
     * from 0 for the root through 6.
     */
    public FragmentJoinupDobBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentJoinupDobBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are six observable slots, one for each LiveData registered in executeBindings
        // (slots 0 to 5). Tags 2 and 3 are the two fields declared in the parent class.
        super(bindingComponent, root, 6
            , (com.ixdaren.android.view.edittext.DateOfBirthEditLayout) bindings[2]
            , (android.view.View) bindings[3]
            );
        // mapBindings found each view by its tag; clearing the tags afterwards leaves no binding
        // markers on the views.
        this.dobEditLayout.setTag(null);
        this.errorDivider.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root, so that later lookups of the binding for this view find
        // it.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the full-rebind bit and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. 0x80 is part of every mask that
                // executeBindings tests, so this bit alone forces every block to run, including
                // the one that installs the text listener, and it covers any bits pending before.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from any invalidation until executeBindings takes and clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 belongs to this layout, the same id that setViewmodel announces; any
        // other id is left unset and reported with false.
        if (3 == variableId) {
            setViewmodel((com.ixdaren.android.viewmodels.joinup.DobModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.ixdaren.android.viewmodels.joinup.DobModel Viewmodel) {
        // The field is written before the flag, so the pass it triggers sees the new model.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x40 appears in every read mask (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0). A new or null
            // model therefore re-reads all six LiveData values and moves every observer
            // registration to the new model's LiveData.
            mDirtyFlags |= 0x40L;
        }
        // Tells listeners of the bindable property with id 3 that the model changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, so each case maps
        // one LiveData of the model back to its own dirty bit. Returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelIsTooOld((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelHasError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewmodelDob((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelIsTooYoung((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewmodelIsInvalidDob((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot marks nothing dirty and asks for no rebind.
        return false;
    }
    private boolean onChangeViewmodelIsTooOld(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsTooOld, int fieldId) {
        // fieldId 0 stands for a change of the whole observed object, which is how a LiveData
        // value change arrives. A pass with only bit 0x1 pending redoes just the isTooOld block
        // and mboundView5.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelHasError(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelHasError, int fieldId) {
        // Same pattern with bit 0x2, covering hasError and errorDivider.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDob(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelDob, int fieldId) {
        // Bit 0x4 covers dob and the date layout's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelName, int fieldId) {
        // Bit 0x8 covers name and the header text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsTooYoung(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsTooYoung, int fieldId) {
        // Bit 0x10 covers isTooYoung and mboundView6.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsInvalidDob(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsInvalidDob, int fieldId) {
        // Bit 0x20 covers isInvalidDob and mboundView4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Turns the dirty bits into view writes in two passes. First it reads and registers each
     * LiveData whose mask is hit, then it writes each view whose mask is hit. Example: with only
     * 0x8 pending, just the name block runs and only mboundView1's text is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears it under the lock; a change that arrives during the pass
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep these defaults when their block is skipped. Each value is written to a view
        // only under the same mask that computed it, so a default never reaches a view.
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelHasErrorGetValueViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelIsTooOldGetValueViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelIsInvalidDobGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsTooOld = null;
        java.lang.Boolean viewmodelIsTooOldGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelIsTooOldGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelHasError = null;
        java.lang.Boolean viewmodelHasErrorGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelIsTooYoungGetValueViewVISIBLEViewGONE = 0;
        com.ixdaren.android.viewmodels.joinup.DobModel viewmodel = mViewmodel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelHasErrorGetValue1 = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelDob = null;
        java.lang.Boolean viewmodelIsTooYoungGetValue = null;
        java.lang.String viewmodelDobGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsTooYoung = null;
        java.lang.String viewmodelNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsInvalidDob = null;
        java.lang.Boolean viewmodelIsInvalidDobGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelName = null;
        java.lang.String viewmodelNameGetValueMboundView1AndroidStringJoinupDobHeader = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelIsInvalidDobGetValue = false;

        // 0xff covers bits 0 to 7, which are every reason to read from the model.
        if ((dirtyFlags & 0xffL) != 0) {


            // Bits 0x1, 0x40 and 0x80 mean isTooOld changed, the model changed, or a full rebind
            // was requested.
            if ((dirtyFlags & 0xc1L) != 0) {

                    // read viewmodel.isTooOld
                    viewmodelIsTooOld = null;
                    // viewmodel
                    if ((viewmodel) != (null)) {
                        // With no model, the LiveData stays null, and the registration below drops
                        // any observer left from an earlier model.
                        viewmodelIsTooOld = viewmodel.isTooOld();
                    }

                    // Moves the observer in slot 0 onto the current LiveData, so its later changes
                    // come back through onFieldChange as slot 0.
                    updateLiveDataRegistration(0, viewmodelIsTooOld);


                    // read viewmodel.isTooOld.getValue()
                    viewmodelIsTooOldGetValue = null;
                    // viewmodel.isTooOld
                    if ((viewmodelIsTooOld) != (null)) {
                        viewmodelIsTooOldGetValue = viewmodelIsTooOld.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isTooOld.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelIsTooOldGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsTooOldGetValue);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelIsTooOldGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isTooOld.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelIsTooOldGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelIsTooOldGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Bits 0x2, 0x40 and 0x80 trigger this block, which reads hasError to set
            // errorDivider's visibility.
            if ((dirtyFlags & 0xc2L) != 0) {

                    // read viewmodel.hasError
                    viewmodelHasError = null;
                    // viewmodel
                    if ((viewmodel) != (null)) {
                        viewmodelHasError = viewmodel.getHasError();
                    }

                    updateLiveDataRegistration(1, viewmodelHasError);


                    // read viewmodel.hasError.getValue()
                    viewmodelHasErrorGetValue = null;
                    // viewmodel.hasError
                    if ((viewmodelHasError) != (null)) {
                        viewmodelHasErrorGetValue = viewmodelHasError.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.hasError.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelHasErrorGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelHasErrorGetValue);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelHasErrorGetValue1) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.hasError.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelHasErrorGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelHasErrorGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Bits 0x4, 0x40 and 0x80 trigger this block, which reads the dob string; it goes to
            // the date layout without unboxing, so it may be null.
            if ((dirtyFlags & 0xc4L) != 0) {

                    // read viewmodel.dob
                    viewmodelDob = null;
                    // viewmodel
                    if ((viewmodel) != (null)) {
                        viewmodelDob = viewmodel.getDob();
                    }

                    updateLiveDataRegistration(2, viewmodelDob);


                    // read viewmodel.dob.getValue()
                    viewmodelDobGetValue = null;
                    // viewmodel.dob
                    if ((viewmodelDob) != (null)) {
                        viewmodelDobGetValue = viewmodelDob.getValue();
                    }
            }
            // Bits 0x8, 0x40 and 0x80 trigger this block, which reads name; name is used only as
            // the header's format argument.
            if ((dirtyFlags & 0xc8L) != 0) {

                    // read viewmodel.name
                    viewmodelName = null;
                    // viewmodel
                    if ((viewmodel) != (null)) {
                        viewmodelName = viewmodel.getName();
                    }

                    updateLiveDataRegistration(3, viewmodelName);


                    // read viewmodel.name.getValue()
                    viewmodelNameGetValue = null;
                    // viewmodel.name
                    if ((viewmodelName) != (null)) {
                        // The value, which is null when the model or the LiveData is missing, is
                        // passed straight on as the format argument of the joinup_dob_header
                        // string.
                        viewmodelNameGetValue = viewmodelName.getValue();
                    }


                    // format R.string.joinup_dob_header with viewmodel.name.getValue()
                    viewmodelNameGetValueMboundView1AndroidStringJoinupDobHeader = mboundView1.getResources().getString(R.string.joinup_dob_header, viewmodelNameGetValue);
            }
            // Bits 0x10, 0x40 and 0x80 trigger this block, which reads isTooYoung to set
            // mboundView6's visibility.
            if ((dirtyFlags & 0xd0L) != 0) {

                    // read viewmodel.isTooYoung
                    viewmodelIsTooYoung = null;
                    // viewmodel
                    if ((viewmodel) != (null)) {
                        viewmodelIsTooYoung = viewmodel.isTooYoung();
                    }

                    updateLiveDataRegistration(4, viewmodelIsTooYoung);


                    // read viewmodel.isTooYoung.getValue()
                    viewmodelIsTooYoungGetValue = null;
                    // viewmodel.isTooYoung
                    if ((viewmodelIsTooYoung) != (null)) {
                        viewmodelIsTooYoungGetValue = viewmodelIsTooYoung.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isTooYoung.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelIsTooOldGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsTooYoungGetValue);
                // The unboxed isTooYoung value sits in the boolean first used for isTooOld. The
                // isTooOld visibility was already turned into an int above, so mboundView5 still
                // gets its own value, but this holds only while the isTooOld block runs first.
                if((dirtyFlags & 0xd0L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelIsTooOldGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isTooYoung.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelIsTooYoungGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelIsTooOldGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Bits 0x20, 0x40 and 0x80 trigger this block, which reads isInvalidDob to set
            // mboundView4's visibility.
            if ((dirtyFlags & 0xe0L) != 0) {

                    // read viewmodel.isInvalidDob
                    viewmodelIsInvalidDob = null;
                    // viewmodel
                    if ((viewmodel) != (null)) {
                        viewmodelIsInvalidDob = viewmodel.isInvalidDob();
                    }

                    updateLiveDataRegistration(5, viewmodelIsInvalidDob);


                    // read viewmodel.isInvalidDob.getValue()
                    viewmodelIsInvalidDobGetValue = null;
                    // viewmodel.isInvalidDob
                    if ((viewmodelIsInvalidDob) != (null)) {
                        viewmodelIsInvalidDobGetValue = viewmodelIsInvalidDob.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isInvalidDob.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelIsInvalidDobGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsInvalidDobGetValue);
                if((dirtyFlags & 0xe0L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewmodelIsInvalidDobGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isInvalidDob.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelIsInvalidDobGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelIsInvalidDobGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Second pass: each view is written only when its own mask was hit.
        if ((dirtyFlags & 0xc4L) != 0) {

            // The date layout's binding adapter receives the dob value; this runs on a dob change,
            // a model change or a full rebind.
            com.ixdaren.android.view.edittext.DateOfBirthEditBindingAdapterKt.setText(this.dobEditLayout, viewmodelDobGetValue);
        }
        // The listener is installed only on a full rebind (0x80), such as the first pass after
        // construction. A model swap alone does not reinstall it, and since the listener reads
        // mViewmodel each time it runs, it keeps writing to the current model.
        if ((dirtyFlags & 0x80L) != 0) {

            com.ixdaren.android.view.edittext.DateOfBirthEditBindingAdapterKt.setListener(this.dobEditLayout, (androidx.databinding.InverseBindingListener)dobEditLayouttextAttrChanged);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // GONE unless hasError is true.
            this.errorDivider.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewmodelHasErrorGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The header text is rewritten whenever name, the model or the whole binding changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewmodelNameGetValueMboundView1AndroidStringJoinupDobHeader);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // GONE unless isInvalidDob is true.
            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewmodelIsInvalidDobGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // GONE unless isTooOld is true.
            this.mboundView5.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewmodelIsTooOldGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // GONE unless isTooYoung is true.
            this.mboundView6.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewmodelIsTooYoungGetValueViewVISIBLEViewGONE);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.isTooOld
        flag 1 (0x2L): viewmodel.hasError
        flag 2 (0x4L): viewmodel.dob
        flag 3 (0x8L): viewmodel.name
        flag 4 (0x10L): viewmodel.isTooYoung
        flag 5 (0x20L): viewmodel.isInvalidDob
        flag 6 (0x40L): viewmodel
        flag 7 (0x80L): full rebind
        flag 8 (0x100L): viewmodel.isInvalidDob false
        flag 9 (0x200L): viewmodel.isInvalidDob true
        flag 10 (0x400L): viewmodel.isTooYoung false
        flag 11 (0x800L): viewmodel.isTooYoung true
        flag 12 (0x1000L): viewmodel.hasError false
        flag 13 (0x2000L): viewmodel.hasError true
        flag 14 (0x4000L): viewmodel.isTooOld false
        flag 15 (0x8000L): viewmodel.isTooOld true
    flag mapping end*/
}
