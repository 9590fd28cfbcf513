/*
 * Keeps the three name-entry views in step with a NameModel in both directions. Each of the
 * model's eight LiveData properties owns one bit of mDirtyFlags and one observer slot. A LiveData
 * change, a new model from setViewmodel, or invalidateAll sets bits and requests a rebind;
 * executeBindings later re-reads only the flagged properties and pushes them into the views
 * through NameInputEditBindingAdapterKt. In the other direction, three InverseBindingListeners,
 * attached on the first full pass, copy what the user enters back into the model's LiveData. Every
 * read or write of mDirtyFlags is done while synchronized on the instance.
 */
package com.syretra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentJoinupFullNameBindingImpl extends FragmentJoinupFullNameBinding  {

    /**
     * With no included layouts and no id-only views, mapBindings finds the four views from the
     * layout's binding tags alone.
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
    private final android.widget.ScrollView mboundView0;

    /**
     * mapBindings fills a four-slot array: 0 is the root ScrollView, 1 the title radio, 2 the
     * first-name field and 3 the surname field, as the casts below read them.
     */
    public FragmentJoinupFullNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentJoinupFullNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of LiveData observer slots, matching local field ids 0 to 7 handled
        // in onFieldChange.
        super(bindingComponent, root, 8
            , (com.ixdaren.android.view.edittext.NameInputEditLayout) bindings[2]
            , (com.ixdaren.android.view.edittext.NameInputEditLayout) bindings[3]
            , (com.ixdaren.android.view.radio.FullRowTextRadio) bindings[1]
            );
        // The tags served only to locate the views during mapBindings, so they are cleared once
        // the references are held.
        this.firstNameEditText.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.surnameEditText.setTag(null);
        this.titleSelectRadioView.setTag(null);
        // Marks the root view as owned by this binding, so a later lookup from the view can return
        // it.
        setRootTag(root);
        // Runs after the field initializers, so it replaces the all-ones start value of
        // mDirtyFlags with bit 9 alone; that bit is in every mask in executeBindings, so the first
        // pass refreshes every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // Only schedules executeBindings; the views do not change until that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still owed; there are no included child bindings to ask as
        // well.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 3 is the only variable this binding knows; any other id returns false so the caller
        // can tell the variable was not taken.
        boolean variableSet = true;
        // variable id of "viewmodel"
        if (3 == variableId) {
            // An object that is not a NameModel makes this cast throw ClassCastException.
            setViewmodel((com.ixdaren.android.viewmodels.joinup.NameModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.ixdaren.android.viewmodels.joinup.NameModel Viewmodel) {
        // Stored before the flag is set, so the pass that the flag triggers reads the new model.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 8 is part of each per-property mask (0x301 to 0x380), so all eight LiveData are
            // fetched again from the new model and re-registered; the listener block, guarded by
            // 0x200 alone, does not rerun.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        // Requests the pass through the base class directly rather than through this class's own
        // methods.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and
        // slot n maps to flag bit 1 << n; for example slot 5, firstName, sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelIsInvalidCharactersFirstName((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelIsInvalidCharactersSecondName((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewmodelIsInvalidSalutation((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewmodelSalutation((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelIsInvalidFirstName((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewmodelFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewmodelSecondName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewmodelIsInvalidSecondName((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot marks nothing and returns false, so no rebind is requested.
        return false;
    }
    /**
     * Only field id 0, the whole value changing, sets the bit; returning true lets the base class
     * request a rebind, while false leaves the views alone. Bit 0x1 drives
     * setIsInvalidCharactersName on firstNameEditText.
     */
    private boolean onChangeViewmodelIsInvalidCharactersFirstName(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsInvalidCharactersFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives setIsInvalidCharactersName on surnameEditText.
     */
    private boolean onChangeViewmodelIsInvalidCharactersSecondName(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsInvalidCharactersSecondName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives setIsInvalidSalutationWidget on titleSelectRadioView.
     */
    private boolean onChangeViewmodelIsInvalidSalutation(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsInvalidSalutation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives setText on titleSelectRadioView.
     */
    private boolean onChangeViewmodelSalutation(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelSalutation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives setIsInvalidName on firstNameEditText.
     */
    private boolean onChangeViewmodelIsInvalidFirstName(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsInvalidFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives setText on firstNameEditText.
     */
    private boolean onChangeViewmodelFirstName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives setText on surnameEditText.
     */
    private boolean onChangeViewmodelSecondName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelSecondName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives setIsInvalidName on surnameEditText.
     */
    private boolean onChangeViewmodelIsInvalidSecondName(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewmodelIsInvalidSecondName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under one lock, so a change that arrives while the pass
        // runs sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so a setViewmodel call during the pass cannot switch models
        // halfway.
        com.ixdaren.android.viewmodels.joinup.NameModel viewmodel = mViewmodel;
        // Every local starts null, and each view update below uses the same mask as the block that
        // fills its value, so a view is only written when its value was freshly read.
        java.lang.Boolean viewmodelIsInvalidCharactersFirstName_getValue = null;
        java.lang.Boolean viewmodelIsInvalidCharactersSecondName_getValue = null;
        java.lang.Boolean viewmodelIsInvalidSecondName_getValue = null;
        java.lang.Boolean viewmodelIsInvalidSalutation_getValue = null;
        java.lang.String viewmodelSalutation_getValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsInvalidCharactersFirstName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsInvalidCharactersSecondName = null;
        java.lang.Boolean viewmodelIsInvalidFirstName_getValue = null;
        java.lang.String viewmodelFirstName_getValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsInvalidSecondName = null;
        java.lang.String viewmodelSecondName_getValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsInvalidFirstName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsInvalidSalutation = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelSalutation = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelFirstName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelSecondName = null;

        // 0x3ff covers flags 0 to 9, so the reading blocks are skipped only when nothing at all is
        // dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x301 joins this property's bit 0 with the model bit 0x100 and the full-refresh bit
            // 0x200. After setViewmodel the flags are 0x100, and 0x100 & 0x301 is non-zero, so
            // this runs; after only a firstName change the flags are 0x20, and 0x20 & 0x301 is 0,
            // so it is skipped.
            if (((dirtyFlags & 0x301L) != 0)) {

                    if (viewmodel != null) {
                        // read viewmodel.isInvalidCharactersFirstName
                        viewmodelIsInvalidCharactersFirstName = viewmodel.isInvalidCharactersFirstName();
                    }
                    // Registers even when the LiveData is null, so the observer on the old model's
                    // LiveData is dropped and later changes to the new one reach onFieldChange as
                    // slot 0.
                    updateLiveDataRegistration(0, viewmodelIsInvalidCharactersFirstName);


                    if (viewmodelIsInvalidCharactersFirstName != null) {
                        // read viewmodel.isInvalidCharactersFirstName.getValue()
                        viewmodelIsInvalidCharactersFirstName_getValue = viewmodelIsInvalidCharactersFirstName.getValue();
                    }
            }
            if (((dirtyFlags & 0x302L) != 0)) {

                    if (viewmodel != null) {
                        // read viewmodel.isInvalidCharactersSecondName
                        viewmodelIsInvalidCharactersSecondName = viewmodel.isInvalidCharactersSecondName();
                    }
                    updateLiveDataRegistration(1, viewmodelIsInvalidCharactersSecondName);


                    if (viewmodelIsInvalidCharactersSecondName != null) {
                        // read viewmodel.isInvalidCharactersSecondName.getValue()
                        viewmodelIsInvalidCharactersSecondName_getValue = viewmodelIsInvalidCharactersSecondName.getValue();
                    }
            }
            if (((dirtyFlags & 0x304L) != 0)) {

                    if (viewmodel != null) {
                        // read viewmodel.isInvalidSalutation
                        viewmodelIsInvalidSalutation = viewmodel.isInvalidSalutation();
                    }
                    updateLiveDataRegistration(2, viewmodelIsInvalidSalutation);


                    if (viewmodelIsInvalidSalutation != null) {
                        // read viewmodel.isInvalidSalutation.getValue()
                        viewmodelIsInvalidSalutation_getValue = viewmodelIsInvalidSalutation.getValue();
                    }
            }
            // Runs when the salutation LiveData changed (bit 0x8), the model changed, or all was
            // invalidated; a null model or LiveData leaves the text value null.
            if (((dirtyFlags & 0x308L) != 0)) {

                    if (viewmodel != null) {
                        // read viewmodel.salutation
                        viewmodelSalutation = viewmodel.getSalutation();
                    }
                    updateLiveDataRegistration(3, viewmodelSalutation);


                    if (viewmodelSalutation != null) {
                        // read viewmodel.salutation.getValue()
                        viewmodelSalutation_getValue = viewmodelSalutation.getValue();
                    }
            }
            if (((dirtyFlags & 0x310L) != 0)) {

                    if (viewmodel != null) {
                        // read viewmodel.isInvalidFirstName
                        viewmodelIsInvalidFirstName = viewmodel.isInvalidFirstName();
                    }
                    updateLiveDataRegistration(4, viewmodelIsInvalidFirstName);


                    if (viewmodelIsInvalidFirstName != null) {
                        // read viewmodel.isInvalidFirstName.getValue()
                        viewmodelIsInvalidFirstName_getValue = viewmodelIsInvalidFirstName.getValue();
                    }
            }
            // Example: when the first-name LiveData changes, slot 5 sets bit 0x20, so only this
            // block and the setText for firstNameEditText run, with no other view touched.
            if (((dirtyFlags & 0x320L) != 0)) {

                    if (viewmodel != null) {
                        // read viewmodel.firstName
                        viewmodelFirstName = viewmodel.getFirstName();
                    }
                    updateLiveDataRegistration(5, viewmodelFirstName);


                    if (viewmodelFirstName != null) {
                        // read viewmodel.firstName.getValue()
                        viewmodelFirstName_getValue = viewmodelFirstName.getValue();
                    }
            }
            if (((dirtyFlags & 0x340L) != 0)) {

                    if (viewmodel != null) {
                        // read viewmodel.secondName
                        viewmodelSecondName = viewmodel.getSecondName();
                    }
                    updateLiveDataRegistration(6, viewmodelSecondName);


                    if (viewmodelSecondName != null) {
                        // read viewmodel.secondName.getValue()
                        viewmodelSecondName_getValue = viewmodelSecondName.getValue();
                    }
            }
            if (((dirtyFlags & 0x380L) != 0)) {

                    if (viewmodel != null) {
                        // read viewmodel.isInvalidSecondName
                        viewmodelIsInvalidSecondName = viewmodel.isInvalidSecondName();
                    }
                    updateLiveDataRegistration(7, viewmodelIsInvalidSecondName);


                    if (viewmodelIsInvalidSecondName != null) {
                        // read viewmodel.isInvalidSecondName.getValue()
                        viewmodelIsInvalidSecondName_getValue = viewmodelIsInvalidSecondName.getValue();
                    }
            }
        }
        // The value passed can be null when the model, its LiveData or the LiveData's value is
        // null; the adapter gets that null as is.
        if ((dirtyFlags & 0x320L) != 0) {

            com.ixdaren.android.view.edittext.NameInputEditBindingAdapterKt.setText(this.firstNameEditText, viewmodelFirstName_getValue);
        }
        // Listeners are attached only on a full refresh, not when the model changes, because each
        // listener reads mViewmodel at the moment it fires.
        if ((dirtyFlags & 0x200L) != 0) {

            com.ixdaren.android.view.edittext.NameInputEditBindingAdapterKt.setListener(this.firstNameEditText, firstNameEditTexttextAttrChanged);
            com.ixdaren.android.view.edittext.NameInputEditBindingAdapterKt.setListener(this.surnameEditText, surnameEditTexttextAttrChanged);
            com.ixdaren.android.view.edittext.NameInputEditBindingAdapterKt.setListener(this.titleSelectRadioView, titleSelectRadioViewsalutationWidgetAttrChanged);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // This adapter and the other validity setters receive the LiveData object itself,
            // which may be null, not its current Boolean.
            com.ixdaren.android.view.edittext.NameInputEditBindingAdapterKt.setIsInvalidName(this.firstNameEditText, viewmodelIsInvalidFirstName);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            com.ixdaren.android.view.edittext.NameInputEditBindingAdapterKt.setIsInvalidCharactersName(this.firstNameEditText, viewmodelIsInvalidCharactersFirstName);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            com.ixdaren.android.view.edittext.NameInputEditBindingAdapterKt.setIsInvalidName(this.surnameEditText, viewmodelIsInvalidSecondName);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            com.ixdaren.android.view.edittext.NameInputEditBindingAdapterKt.setIsInvalidCharactersName(this.surnameEditText, viewmodelIsInvalidCharactersSecondName);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            com.ixdaren.android.view.edittext.NameInputEditBindingAdapterKt.setText(this.surnameEditText, viewmodelSecondName_getValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // The salutation text goes to the radio view through the same setText adapter that the
            // name fields use.
            com.ixdaren.android.view.edittext.NameInputEditBindingAdapterKt.setText(this.titleSelectRadioView, viewmodelSalutation_getValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            com.ixdaren.android.view.edittext.NameInputEditBindingAdapterKt.setIsInvalidSalutationWidget(this.titleSelectRadioView, viewmodelIsInvalidSalutation);
        }
    }
    /**
     * Fired when the first-name field's text changes: the current text is read with getText and
     * stored in the model's firstName LiveData, and the write is skipped when the model or that
     * LiveData is null.
     */
    private androidx.databinding.InverseBindingListener firstNameEditTexttextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.firstName.getValue()
            //         is viewmodel.firstName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.ixdaren.android.view.edittext.NameInputEditBindingAdapterKt.getText(firstNameEditText);
            // localize variables for thread safety
            // viewmodel
            com.ixdaren.android.viewmodels.joinup.NameModel viewmodel = mViewmodel;
            // viewmodel.firstName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelFirstName1 = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.firstName != null
            boolean viewmodelFirstNameJavaLangObjectNull = false;



            // mViewmodel is read once, so the null check and the write below use the same model.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelFirstName1 = viewmodel.getFirstName();

                viewmodelFirstNameJavaLangObjectNull = (viewmodelFirstName1) != (null);
                if (viewmodelFirstNameJavaLangObjectNull) {




                    // LiveData.setValue must be called on the main thread. The value lands in the
                    // same LiveData that executeBindings reads under bit 0x20.
                    viewmodelFirstName1.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same as the first-name listener, but copies the surname field's text into the model's
     * secondName LiveData.
     */
    private androidx.databinding.InverseBindingListener surnameEditTexttextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.secondName.getValue()
            //         is viewmodel.secondName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.ixdaren.android.view.edittext.NameInputEditBindingAdapterKt.getText(surnameEditText);
            // localize variables for thread safety
            // viewmodel.secondName != null
            boolean viewmodelSecondNameJavaLangObjectNull = false;
            // viewmodel.secondName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelSecondName = null;
            // viewmodel
            com.ixdaren.android.viewmodels.joinup.NameModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelSecondName = viewmodel.getSecondName();

                viewmodelSecondNameJavaLangObjectNull = (viewmodelSecondName) != (null);
                if (viewmodelSecondNameJavaLangObjectNull) {




                    // A change reported on this LiveData sets bit 0x40, so the next pass sends the
                    // value back to surnameEditText through setText.
                    viewmodelSecondName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the radio view's current salutation, read with the shared getText adapter, into the
     * model's salutation LiveData; it does nothing when the model or that LiveData is null.
     */
    private androidx.databinding.InverseBindingListener titleSelectRadioViewsalutationWidgetAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.salutation.getValue()
            //         is viewmodel.salutation.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.ixdaren.android.view.edittext.NameInputEditBindingAdapterKt.getText(titleSelectRadioView);
            // localize variables for thread safety
            // viewmodel
            com.ixdaren.android.viewmodels.joinup.NameModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.salutation != null
            boolean viewmodelSalutationJavaLangObjectNull = false;
            // viewmodel.salutation
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelSalutation = null;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelSalutation = viewmodel.getSalutation();

                viewmodelSalutationJavaLangObjectNull = (viewmodelSalutation) != (null);
                if (viewmodelSalutationJavaLangObjectNull) {




                    // A change reported on this LiveData sets bit 0x8, so the next pass sends the
                    // value back to titleSelectRadioView.
                    viewmodelSalutation.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.isInvalidCharactersFirstName
        flag 1 (0x2L): viewmodel.isInvalidCharactersSecondName
        flag 2 (0x4L): viewmodel.isInvalidSalutation
        flag 3 (0x8L): viewmodel.salutation
        flag 4 (0x10L): viewmodel.isInvalidFirstName
        flag 5 (0x20L): viewmodel.firstName
        flag 6 (0x40L): viewmodel.secondName
        flag 7 (0x80L): viewmodel.isInvalidSecondName
        flag 8 (0x100L): viewmodel
        flag 9 (0x200L): null
    flag mapping end*/
}
