/*
 * Keeps the phone-number sign-up screen in sync with a PhoneNumberModel. The header text is built
 * from firstName, the phone field shows displayPhoneNumber, its error display follows
 * shouldShowError, and edits in the phone field flow back into displayPhoneNumber. setViewmodel
 * and LiveData changes set bits in mDirtyFlags and request a rebind, following the mapping at the
 * end of the class. executeBindings takes and clears those bits, then re-reads and re-observes
 * only the affected LiveData and updates the matching views. The single inverse listener is
 * attached only on a full invalidation and reads the current model each time it fires.
 */
package com.syretra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ixdaren.android.view.edittext.PhoneNumberEditBindingAdapterKt;
import com.ixdaren.android.view.edittext.PhoneNumberEditLayout;
import com.ixdaren.android.viewmodels.joinup.PhoneNumberModel;
import com.syretra.android.R;

public class FragmentJoinupPhoneNumBindingImpl extends FragmentJoinupPhoneNumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id-only views, mapBindings fills the three slots only from the layout's bound
        // views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * This is the header TextView, set only from the formatted firstName string.
     */
    @NonNull
    private final TextView mboundView1;
    // listeners
    private InverseBindingListener phoneNumberEditLayouttextAttrChanged = new InverseBindingListener() {
        // Copies the phone field's text into viewmodel.displayPhoneNumber when the field reports
        // an edit. It does nothing when no model is set or that LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewmodel.displayPhoneNumber.getValue()
            //         is viewmodel.displayPhoneNumber.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = PhoneNumberEditBindingAdapterKt.getText(phoneNumberEditLayout);
            // localize variables for thread safety
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.displayPhoneNumber
            MutableLiveData<java.lang.String> viewmodelDisplayPhoneNumber = null;
            // viewmodel.displayPhoneNumber != null
            boolean viewmodelDisplayPhoneNumberJavaLangObjectNull = false;
            // viewmodel
            PhoneNumberModel viewmodel = mViewmodel;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelDisplayPhoneNumber = viewmodel.getDisplayPhoneNumber();

                viewmodelDisplayPhoneNumberJavaLangObjectNull = (viewmodelDisplayPhoneNumber) != (null);
                if (viewmodelDisplayPhoneNumberJavaLangObjectNull) {




                    // MutableLiveData.setValue must run on the main thread; if this binding
                    // observes the LiveData, the change returns as flag 0 and the value is pushed
                    // back into the field.
                    viewmodelDisplayPhoneNumber.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll narrows it
     * to bit 4 (0x10).
     */
    private long mDirtyFlags = -1L;

    public FragmentJoinupPhoneNumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentJoinupPhoneNumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the phone field is a base-class field. Slots 0 and 1, the root layout and the
        // header, are kept in private fields below. The 3 is the number of LiveData slots and
        // matches the three cases in onFieldChange.
        super(bindingComponent, root, 3
            , (PhoneNumberEditLayout) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.phoneNumberEditLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 alone is enough for a full pass, because each value mask in
                // executeBindings (0x19, 0x1a, 0x1c) contains 0x10. It also attaches the listener.
                mDirtyFlags = 0x10L;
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
        // Only variable id 3 is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        // 3 is the id of the "viewmodel" variable
        if (3 == variableId) {
            setViewmodel((PhoneNumberModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable PhoneNumberModel Viewmodel) {
        // Bit 3 (0x8) is part of all three value masks, so the new model's LiveData are all read
        // again; the listener is not attached again.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 must match the updateLiveDataRegistration calls in executeBindings; an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelDisplayPhoneNumber((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelShouldShowError((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewmodelFirstName((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means the whole object changed
    private boolean onChangeViewmodelDisplayPhoneNumber(MutableLiveData<java.lang.String> ViewmodelDisplayPhoneNumber, int fieldId) {
        // Flag 0 (0x1) refreshes only the phone field's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShouldShowError(MutableLiveData<java.lang.Boolean> ViewmodelShouldShowError, int fieldId) {
        // Flag 1 (0x2) refreshes only the error display.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelFirstName(MutableLiveData<java.lang.String> ViewmodelFirstName, int fieldId) {
        // Flag 2 (0x4) refreshes only the header text.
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
        // Example: a firstName change leaves mDirtyFlags at 0x4, so only the 0x1c blocks run. They
        // re-register slot 2, format the header and set it, and the phone field is not touched.
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock, so changes made during this pass set bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewmodel
        PhoneNumberModel viewmodel = mViewmodel;
        // viewmodel.displayPhoneNumber != null ? viewmodel.displayPhoneNumber.getValue() : null
        java.lang.String viewmodelDisplayPhoneNumberValue = null;
        // viewmodel.displayPhoneNumber
        MutableLiveData<java.lang.String> viewmodelDisplayPhoneNumber = null;
        // viewmodel.displayPhoneNumber != null
        boolean viewmodelDisplayPhoneNumberJavaLangObjectNull = false;
        // viewmodel.firstName != null ? viewmodel.firstName.getValue() : null
        java.lang.String viewmodelFirstNameValue = null;
        // mboundView1.getResources().getString(R.string.joinup_phone_header, viewmodel.firstName.getValue())
        java.lang.String viewmodelFirstNameValueViewmodelFirstNameJavaLangObjectNullViewmodelFirstNameValue = null;
        // viewmodel.shouldShowError.getValue()
        boolean viewmodelShouldShowErrorValue = false;
        // viewmodel.firstName
        MutableLiveData<java.lang.String> viewmodelFirstName = null;
        // viewmodel.firstName != null
        boolean viewmodelFirstNameJavaLangObjectNull = false;
        // viewmodel.shouldShowError
        MutableLiveData<java.lang.Boolean> viewmodelShouldShowError = null;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;

        // 0x1f covers flags 0 to 4. With none set, no LiveData is read and no view is updated.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Runs for flag 0, 3 or 4. The displayed number stays null when the model or its
            // LiveData is absent.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read viewmodel != null
                    viewmodelJavaLangObjectNull = (viewmodel) != (null);

                    // read viewmodel != null ? viewmodel.displayPhoneNumber : null
                    viewmodelDisplayPhoneNumber = (viewmodelJavaLangObjectNull) ? viewmodel.getDisplayPhoneNumber() : null;
                updateLiveDataRegistration(0, viewmodelDisplayPhoneNumber);

                    // read viewmodel.displayPhoneNumber != null
                    viewmodelDisplayPhoneNumberJavaLangObjectNull = (viewmodelDisplayPhoneNumber) != (null);

                    // read viewmodel.displayPhoneNumber != null ? viewmodel.displayPhoneNumber.getValue() : null
                    viewmodelDisplayPhoneNumberValue = (viewmodelDisplayPhoneNumberJavaLangObjectNull) ? viewmodelDisplayPhoneNumber.getValue() : null;
            }
            // Runs for flag 1, 3 or 4. safeUnbox turns a missing model, LiveData or value into
            // false.
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewmodel != null
                    viewmodelJavaLangObjectNull = (viewmodel) != (null);

                    // read viewmodel != null ? viewmodel.shouldShowError : null
                    viewmodelShouldShowError = (viewmodelJavaLangObjectNull) ? viewmodel.getShouldShowError() : null;
                updateLiveDataRegistration(1, viewmodelShouldShowError);


                    // read viewmodel.shouldShowError != null ? viewmodel.shouldShowError.getValue() : null
                    viewmodelShouldShowErrorValue = ViewDataBinding.safeUnbox((viewmodelShouldShowError != null) ? viewmodelShouldShowError.getValue() : null);
            }
            // Runs for flag 2, 3 or 4. The header string is formatted even when the first name is
            // null, so the header is still set on every full bind.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewmodel != null
                    viewmodelJavaLangObjectNull = (viewmodel) != (null);

                    // read viewmodel != null ? viewmodel.firstName : null
                    viewmodelFirstName = (viewmodelJavaLangObjectNull) ? viewmodel.getFirstName() : null;

                    // read viewmodel.firstName != null
                    viewmodelFirstNameJavaLangObjectNull = (viewmodelFirstName) != (null);
                updateLiveDataRegistration(2, viewmodelFirstName);


                    // read viewmodel.firstName != null ? viewmodel.firstName.getValue() : null
                    viewmodelFirstNameValue = (viewmodelFirstNameJavaLangObjectNull) ? viewmodelFirstName.getValue() : null;
                    // read mboundView1.getResources()
                    viewmodelFirstNameValueViewmodelFirstNameJavaLangObjectNullViewmodelFirstNameValue = mboundView1.getResources().getString(R.string.joinup_phone_header, viewmodelFirstNameValue);
            }
        }
        // Uses the same mask as the read block, so the header is only set right after it was
        // formatted.
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewmodelFirstNameValueViewmodelFirstNameJavaLangObjectNullViewmodelFirstNameValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            PhoneNumberEditBindingAdapterKt.setText(this.phoneNumberEditLayout, viewmodelDisplayPhoneNumberValue);
        }
        // The listener is attached only for bit 4; this happens after setText has filled the field
        // on the first pass.
        if ((dirtyFlags & 0x10L) != 0) {

            PhoneNumberEditBindingAdapterKt.setListener(this.phoneNumberEditLayout, phoneNumberEditLayouttextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Receives false whenever shouldShowError has no value.
            PhoneNumberEditBindingAdapterKt.showError(this.phoneNumberEditLayout, viewmodelShouldShowErrorValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel.displayPhoneNumber
        flag 1 (0x2L): viewmodel.shouldShowError
        flag 2 (0x4L): viewmodel.firstName
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): null
    flag mapping end*/
}
