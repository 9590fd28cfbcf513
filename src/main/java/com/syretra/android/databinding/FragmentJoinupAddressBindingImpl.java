/*
 * Binds an address-entry screen to an AddressModel in both directions. Fourteen LiveData values of
 * the model are observed and pushed into custom edit layouts, a title text view and view
 * visibilities. Edits made in those views are written back into the same LiveData. A change only
 * sets a bit in mDirtyFlags under a lock and asks for a rebind; executeBindings then snapshots and
 * clears the bits, re-reads and re-registers just the affected LiveData, and updates just the
 * views fed by them. Bit 0x8000 means a full rebind and bit 0x4000 a new model, so every update
 * mask includes both.
 */
package com.syretra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.syretra.android.R;

/**
 * Implements the click-listener callback interface so that the one click listener, mCallback4,
 * routes back into _internalCallbackOnClick. The view fields, mViewmodel and the abstract
 * setViewmodel are not declared here, so they come from FragmentJoinupAddressBinding.
 */
public class FragmentJoinupAddressBindingImpl extends FragmentJoinupAddressBinding implements com.syretra.android.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout declares no included layouts, so mapBindings fills no slots for
     * includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array. Slot 10 is the main LinearLayout,
        // which is found by this id rather than by a tag, and no expression writes to it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.joinUpAddressMainLayout, 10);
    }
    /**
     * Created once in the constructor with source id 1. Each full rebind attaches it to the
     * look-up link text view.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    /**
     * mapBindings walks the view tree under root and fills an array of 11 slots (indices 0 to 10).
     * The private constructor then casts each slot to its view type.
     */
    public FragmentJoinupAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The slot indices in the casts must match the positions mapBindings assigns, or the casts
     * fail with ClassCastException. The 14 passed to super is the number of local field ids, 0 to
     * 13, that onFieldChange and updateLiveDataRegistration use.
     */
    private FragmentJoinupAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 14
            , (com.ixdaren.android.view.edittext.StateAuSelectEditLayout) bindings[8]
            , (com.ixdaren.android.view.edittext.AddressEditLayout) bindings[2]
            , (com.ixdaren.android.view.edittext.StateOrCityInputEditLayout) bindings[7]
            , (com.ixdaren.android.view.edittext.AddressManualInputEditLayout) bindings[4]
            , (com.ixdaren.android.view.edittext.AddressManualInputEditLayout) bindings[5]
            , (com.ixdaren.android.view.edittext.PostcodeInputEditLayout) bindings[9]
            , (com.ixdaren.android.view.edittext.StateOrCityInputEditLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ScrollView) bindings[0]
            , (com.ixdaren.android.view.textview.PartialUnderlineSelectableTextView) bindings[1]
            );
        // Resets the tags that mapBindings used to locate these views, so the views do not keep
        // them. The main layout at slot 10 is found by id, so it is not reset here.
        this.addressAuStateEditLayout.setTag(null);
        this.addressEditLayout.setTag(null);
        this.addressIntStateEditLayout.setTag(null);
        this.addressLine1EditLayout.setTag(null);
        this.addressLine2EditLayout.setTag(null);
        this.addressPostCodeEditLayout.setTag(null);
        this.addressTownEditLayout.setTag(null);
        this.auAddressLookUpLinkTextView.setTag(null);
        this.joinUpAddressScrollView.setTag(null);
        this.joinUpAddressTitleTextView.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback4 = new com.syretra.android.generated.callback.OnClickListener(this, 1);
        // Runs after the field initializers, so the inverse listeners already exist when the first
        // binding pass attaches them. It overwrites the all-ones starting value of mDirtyFlags
        // with just bit 0x8000.
        invalidateAll();
    }

    /**
     * Replaces the flags instead of OR-ing them, because bit 0x8000 alone already forces every
     * block in executeBindings to run. For example, 0x8000 & 0xc001 is not zero, so line2 is
     * re-read and re-registered.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * Reports true from any change until the next executeBindings pass, which clears all bits
     * inside the same lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 3 is the only one this binding accepts, and it is routed to setViewmodel. Any
     * other id returns false and changes nothing. An object of the wrong type for id 3 fails the
     * cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewmodel((com.ixdaren.android.viewmodels.joinup.AddressModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null. In that case every later read in executeBindings yields null,
     * updateLiveDataRegistration drops all observers, and the views get null text and the
     * visibilities that a false flag gives.
     */
    @Override
    public void setViewmodel(@Nullable com.ixdaren.android.viewmodels.joinup.AddressModel Viewmodel) {
        // The field is written before the lock is taken. Bit 0x4000 then makes every block in
        // executeBindings re-fetch its LiveData from the new model and move its observer to that
        // LiveData.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Notifies observers of this binding about property id 3, then schedules a binding pass
        // through super.requestRebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Dispatches a LiveData change by its local field id, which is the same index passed to
     * updateLiveDataRegistration in executeBindings. Returning true marks a change that needs a
     * rebind. An unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelLine2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelCountry((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelAddressSuggestionItem((androidx.lifecycle.MutableLiveData<com.ixdaren.android.widgets.edittext.AddressSuggestionItem>) object, fieldId);
            case 3 :
                return onChangeViewmodelCity((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelShouldShowManualInput((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewmodelState((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewmodelLine1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewmodelFormatAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewmodelPostcode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewmodelShouldShowIntManualInput((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewmodelLine1ValidationResult((androidx.lifecycle.MutableLiveData<com.ixdaren.android.utility.ValidationUtil.AddressValidationResult>) object, fieldId);
            case 11 :
                return onChangeViewmodelIsInvalidPostcode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewmodelShouldShowAuManualInput((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewmodelLine2ValidationResult((androidx.lifecycle.MutableLiveData<com.ixdaren.android.utility.ValidationUtil.AddressValidationResult>) object, fieldId);
        }
        // Reached only for an id outside 0 to 13, which no registration in this class uses.
        return false;
    }
    /**
     * LiveData changes arrive with fieldId 0, so only that id sets a bit. Each handler below
     * follows the same rule with its own bit from the flag mapping at the end of the class.
     */
    private boolean onChangeViewmodelLine2(androidx.lifecycle.MutableLiveData<java.lang.String> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCountry(androidx.lifecycle.MutableLiveData<java.lang.String> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelAddressSuggestionItem(androidx.lifecycle.MutableLiveData<com.ixdaren.android.widgets.edittext.AddressSuggestionItem> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCity(androidx.lifecycle.MutableLiveData<java.lang.String> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds five visibility writes at once in executeBindings: the search field and the
     * four manual-entry fields.
     */
    private boolean onChangeViewmodelShouldShowManualInput(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 updates two views, because one state value is shown both in the selector layout and
     * in the free-text state layout.
     */
    private boolean onChangeViewmodelState(androidx.lifecycle.MutableLiveData<java.lang.String> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLine1(androidx.lifecycle.MutableLiveData<java.lang.String> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelFormatAddress(androidx.lifecycle.MutableLiveData<java.lang.String> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPostcode(androidx.lifecycle.MutableLiveData<java.lang.String> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShouldShowIntManualInput(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLine1ValidationResult(androidx.lifecycle.MutableLiveData<com.ixdaren.android.utility.ValidationUtil.AddressValidationResult> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 leads to setIsInvalid on the postcode layout. That call receives the LiveData
     * holder, not its value.
     */
    private boolean onChangeViewmodelIsInvalidPostcode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 controls the visibility of both the state selector and the look-up link.
     */
    private boolean onChangeViewmodelShouldShowAuManualInput(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLine2ValidationResult(androidx.lifecycle.MutableLiveData<com.ixdaren.android.utility.ValidationUtil.AddressValidationResult> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the update in two phases. The first phase reads the model values selected by the dirty
     * bits and re-registers their observers. The second phase writes those values into the views
     * under the same masks. A value read in the first phase is written only when its mask matched,
     * so a skipped block never overwrites a view with a default null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing in one locked step means a change that arrives during
        // this pass sets a fresh bit and triggers another pass. It is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so all blocks in this pass use the same model even if
        // setViewmodel runs meanwhile.
        com.ixdaren.android.viewmodels.joinup.AddressModel viewmodel = mViewmodel;
        java.lang.String viewmodelLine2GetValue = null;
        java.lang.String viewmodelCountryGetValue = null;
        com.ixdaren.android.widgets.edittext.AddressSuggestionItem viewmodelAddressSuggestionItemGetValue = null;
        java.lang.String viewmodelCityGetValue = null;
        int viewmodelShouldShowManualInputViewVISIBLEViewGONE = 0;
        int viewmodelShouldShowManualInputViewGONEViewVISIBLE = 0;
        java.lang.String viewmodelStateGetValue = null;
        java.lang.String viewmodelLine1GetValue = null;
        java.lang.String viewmodelFormatAddressGetValue = null;
        java.lang.String viewmodelPostcodeGetValue = null;
        int viewmodelShouldShowIntManualInputViewVISIBLEViewGONE = 0;
        com.ixdaren.android.utility.ValidationUtil.AddressValidationResult viewmodelLine1ValidationResultGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsInvalidPostcode = null;
        java.lang.Boolean viewmodelIsInvalidPostcodeGetValue = null;
        int viewmodelShouldShowAuManualInputViewVISIBLEViewGONE = 0;
        com.ixdaren.android.utility.ValidationUtil.AddressValidationResult viewmodelLine2ValidationResultGetValue = null;

        // 0xffff covers bits 0 to 15, the only bits that the handlers, setViewmodel or
        // invalidateAll can set.
        if ((dirtyFlags & 0xffffL) != 0) {


            // Mask 0xc001 is a full rebind (0x8000), a new model (0x4000) or a change in line2
            // (0x1). For example, typing in line2 sets only 0x1, so only this block and the line2
            // setText further down run.
            if ((dirtyFlags & 0xc001L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelLine2 = null;
                    if (viewmodel != null) {
                        // read viewmodel.line2
                        viewmodelLine2 = viewmodel.getLine2();
                    }
                    // Registers an observer on slot 0 for this LiveData and replaces any previous
                    // one. With null it just removes the old observer. That is why this call is
                    // made even when the model is null.
                    updateLiveDataRegistration(0, viewmodelLine2);
                    if (viewmodelLine2 != null) {
                        // read viewmodel.line2.getValue()
                        viewmodelLine2GetValue = viewmodelLine2.getValue();
                    }
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCountry = null;
                    if (viewmodel != null) {
                        // read viewmodel.country
                        viewmodelCountry = viewmodel.getCountry();
                    }
                    updateLiveDataRegistration(1, viewmodelCountry);
                    if (viewmodelCountry != null) {
                        // read viewmodel.country.getValue()
                        viewmodelCountryGetValue = viewmodelCountry.getValue();
                    }
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                    androidx.lifecycle.MutableLiveData<com.ixdaren.android.widgets.edittext.AddressSuggestionItem> viewmodelAddressSuggestionItem = null;
                    if (viewmodel != null) {
                        // read viewmodel.addressSuggestionItem
                        viewmodelAddressSuggestionItem = viewmodel.getAddressSuggestionItem();
                    }
                    updateLiveDataRegistration(2, viewmodelAddressSuggestionItem);
                    if (viewmodelAddressSuggestionItem != null) {
                        // read viewmodel.addressSuggestionItem.getValue()
                        viewmodelAddressSuggestionItemGetValue = viewmodelAddressSuggestionItem.getValue();
                    }
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCity = null;
                    if (viewmodel != null) {
                        // read viewmodel.city
                        viewmodelCity = viewmodel.getCity();
                    }
                    updateLiveDataRegistration(3, viewmodelCity);
                    if (viewmodelCity != null) {
                        // read viewmodel.city.getValue()
                        viewmodelCityGetValue = viewmodelCity.getValue();
                    }
            }
            // safeUnbox turns a null LiveData or a null value into false. With no model, the
            // manual-entry fields are hidden and the address search field is shown.
            if ((dirtyFlags & 0xc010L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelShouldShowManualInput = null;
                    if (viewmodel != null) {
                        // read viewmodel.shouldShowManualInput
                        viewmodelShouldShowManualInput = viewmodel.getShouldShowManualInput();
                    }
                    updateLiveDataRegistration(4, viewmodelShouldShowManualInput);
                    // read safeUnbox(viewmodel.shouldShowManualInput.getValue())
                    boolean safeUnboxViewmodelShouldShowManualInputGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelShouldShowManualInput != null ? viewmodelShouldShowManualInput.getValue() : null);
                if((dirtyFlags & 0xc010L) != 0) {
                    if(safeUnboxViewmodelShouldShowManualInputGetValue) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read safeUnbox(viewmodel.shouldShowManualInput.getValue()) ? View.VISIBLE : View.GONE
                    viewmodelShouldShowManualInputViewVISIBLEViewGONE = ((safeUnboxViewmodelShouldShowManualInputGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read safeUnbox(viewmodel.shouldShowManualInput.getValue()) ? View.GONE : View.VISIBLE
                    viewmodelShouldShowManualInputViewGONEViewVISIBLE = ((safeUnboxViewmodelShouldShowManualInputGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelState = null;
                    if (viewmodel != null) {
                        // read viewmodel.state
                        viewmodelState = viewmodel.getState();
                    }
                    updateLiveDataRegistration(5, viewmodelState);
                    if (viewmodelState != null) {
                        // read viewmodel.state.getValue()
                        viewmodelStateGetValue = viewmodelState.getValue();
                    }
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelLine1 = null;
                    if (viewmodel != null) {
                        // read viewmodel.line1
                        viewmodelLine1 = viewmodel.getLine1();
                    }
                    updateLiveDataRegistration(6, viewmodelLine1);
                    if (viewmodelLine1 != null) {
                        // read viewmodel.line1.getValue()
                        viewmodelLine1GetValue = viewmodelLine1.getValue();
                    }
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelFormatAddress = null;
                    if (viewmodel != null) {
                        // read viewmodel.formatAddress
                        viewmodelFormatAddress = viewmodel.getFormatAddress();
                    }
                    updateLiveDataRegistration(7, viewmodelFormatAddress);
                    if (viewmodelFormatAddress != null) {
                        // read viewmodel.formatAddress.getValue()
                        viewmodelFormatAddressGetValue = viewmodelFormatAddress.getValue();
                    }
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelPostcode = null;
                    if (viewmodel != null) {
                        // read viewmodel.postcode
                        viewmodelPostcode = viewmodel.getPostcode();
                    }
                    updateLiveDataRegistration(8, viewmodelPostcode);
                    if (viewmodelPostcode != null) {
                        // read viewmodel.postcode.getValue()
                        viewmodelPostcodeGetValue = viewmodelPostcode.getValue();
                    }
            }
            // A false or missing value hides the free-text state layout.
            if ((dirtyFlags & 0xc200L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelShouldShowIntManualInput = null;
                    if (viewmodel != null) {
                        // read viewmodel.shouldShowIntManualInput
                        viewmodelShouldShowIntManualInput = viewmodel.getShouldShowIntManualInput();
                    }
                    updateLiveDataRegistration(9, viewmodelShouldShowIntManualInput);
                    // read safeUnbox(viewmodel.shouldShowIntManualInput.getValue())
                    boolean safeUnboxViewmodelShouldShowIntManualInputGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelShouldShowIntManualInput != null ? viewmodelShouldShowIntManualInput.getValue() : null);
                if((dirtyFlags & 0xc200L) != 0) {
                    if(safeUnboxViewmodelShouldShowIntManualInputGetValue) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read safeUnbox(viewmodel.shouldShowIntManualInput.getValue()) ? View.VISIBLE : View.GONE
                    viewmodelShouldShowIntManualInputViewVISIBLEViewGONE = ((safeUnboxViewmodelShouldShowIntManualInputGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                    androidx.lifecycle.MutableLiveData<com.ixdaren.android.utility.ValidationUtil.AddressValidationResult> viewmodelLine1ValidationResult = null;
                    if (viewmodel != null) {
                        // read viewmodel.line1ValidationResult
                        viewmodelLine1ValidationResult = viewmodel.getLine1ValidationResult();
                    }
                    updateLiveDataRegistration(10, viewmodelLine1ValidationResult);
                    if (viewmodelLine1ValidationResult != null) {
                        // read viewmodel.line1ValidationResult.getValue()
                        viewmodelLine1ValidationResultGetValue = viewmodelLine1ValidationResult.getValue();
                    }
            }
            // Keeps the LiveData itself in a variable declared outside the block, because
            // setIsInvalid further down takes the holder rather than its value.
            if ((dirtyFlags & 0xc800L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.isInvalidPostcode
                        viewmodelIsInvalidPostcode = viewmodel.isInvalidPostcode();
                    }
                    updateLiveDataRegistration(11, viewmodelIsInvalidPostcode);
                    if (viewmodelIsInvalidPostcode != null) {
                        // read viewmodel.isInvalidPostcode.getValue()
                        viewmodelIsInvalidPostcodeGetValue = viewmodelIsInvalidPostcode.getValue();
                    }
            }
            // Uses mask 0xd000 (bits 0x8000, 0x4000 and 0x1000). The matching visibility writes
            // use the same mask, so they change only when this flag or the model changes.
            if ((dirtyFlags & 0xd000L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelShouldShowAuManualInput = null;
                    if (viewmodel != null) {
                        // read viewmodel.shouldShowAuManualInput
                        viewmodelShouldShowAuManualInput = viewmodel.getShouldShowAuManualInput();
                    }
                    updateLiveDataRegistration(12, viewmodelShouldShowAuManualInput);
                    // read safeUnbox(viewmodel.shouldShowAuManualInput.getValue())
                    boolean safeUnboxViewmodelShouldShowAuManualInputGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelShouldShowAuManualInput != null ? viewmodelShouldShowAuManualInput.getValue() : null);
                if((dirtyFlags & 0xd000L) != 0) {
                    if(safeUnboxViewmodelShouldShowAuManualInputGetValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read safeUnbox(viewmodel.shouldShowAuManualInput.getValue()) ? View.VISIBLE : View.GONE
                    viewmodelShouldShowAuManualInputViewVISIBLEViewGONE = ((safeUnboxViewmodelShouldShowAuManualInputGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0xe000 combines the full-rebind and new-model bits with bit 0x2000 for the
            // line2 validation result.
            if ((dirtyFlags & 0xe000L) != 0) {
                    androidx.lifecycle.MutableLiveData<com.ixdaren.android.utility.ValidationUtil.AddressValidationResult> viewmodelLine2ValidationResult = null;
                    if (viewmodel != null) {
                        // read viewmodel.line2ValidationResult
                        viewmodelLine2ValidationResult = viewmodel.getLine2ValidationResult();
                    }
                    updateLiveDataRegistration(13, viewmodelLine2ValidationResult);
                    if (viewmodelLine2ValidationResult != null) {
                        // read viewmodel.line2ValidationResult.getValue()
                        viewmodelLine2ValidationResultGetValue = viewmodelLine2ValidationResult.getValue();
                    }
            }
        }
        // Both state layouts get the same state text. Each of them also writes user input back
        // into the same state LiveData through its own inverse listener.
        if ((dirtyFlags & 0xc020L) != 0) {
            com.ixdaren.android.view.edittext.StateAuSelectEditBindingAdapterKt.setText(this.addressAuStateEditLayout, viewmodelStateGetValue);
            com.ixdaren.android.view.edittext.StateOrCityInputEditBindingAdapterKt.setText(this.addressIntStateEditLayout, viewmodelStateGetValue);
        }
        // Listeners are attached only on a full rebind, not when just the model changes. This
        // still works after setViewmodel, because each listener reads mViewmodel when it fires.
        if ((dirtyFlags & 0x8000L) != 0) {
            com.ixdaren.android.view.edittext.StateAuSelectEditBindingAdapterKt.setListener(this.addressAuStateEditLayout, addressAuStateEditLayouttextAttrChanged);
            com.ixdaren.android.view.edittext.AddressEditBindingAdapterKt.setListener(this.addressEditLayout, addressEditLayouttextAttrChanged);
            com.ixdaren.android.view.edittext.AddressEditBindingAdapterKt.setAddressListener(this.addressEditLayout, addressEditLayoutaddressSuggestionItemAttrChanged);
            com.ixdaren.android.view.edittext.StateOrCityInputEditBindingAdapterKt.setListener(this.addressIntStateEditLayout, addressIntStateEditLayouttextAttrChanged);
            com.ixdaren.android.view.edittext.AddressManualInputEditBindingAdapterKt.setListener(this.addressLine1EditLayout, addressLine1EditLayouttextAttrChanged);
            com.ixdaren.android.view.edittext.AddressManualInputEditBindingAdapterKt.setListener(this.addressLine2EditLayout, addressLine2EditLayouttextAttrChanged);
            com.ixdaren.android.view.edittext.PostcodeInputEditBindingAdapterKt.setListener(this.addressPostCodeEditLayout, addressPostCodeEditLayouttextAttrChanged);
            com.ixdaren.android.view.edittext.StateOrCityInputEditBindingAdapterKt.setListener(this.addressTownEditLayout, addressTownEditLayouttextAttrChanged);
            // The click listener is attached through an instrumentation helper instead of calling
            // setOnClickListener directly. A click then reaches _internalCallbackOnClick with
            // source id 1.
            com.appdynamics.eumagent.runtime.InstrumentationCallbacks.setOnClickListenerCalled(this.auAddressLookUpLinkTextView, mCallback4);
            com.ixdaren.android.view.textview.PartialUnderlineSelectableTextViewBindingAdapterKt.setListener(this.joinUpAddressTitleTextView, joinUpAddressTitleTextViewunderlinedAttrChanged);
        }
        // The state selector and the look-up link share one visibility, both taken from
        // shouldShowAuManualInput.
        if ((dirtyFlags & 0xd000L) != 0) {
            this.addressAuStateEditLayout.setVisibility(viewmodelShouldShowAuManualInputViewVISIBLEViewGONE);
            this.auAddressLookUpLinkTextView.setVisibility(viewmodelShouldShowAuManualInputViewVISIBLEViewGONE);
        }
        // The address search field takes the inverse visibility of the four manual-entry fields.
        // For example, true gives GONE for the search field and VISIBLE for line1, line2, postcode
        // and town.
        if ((dirtyFlags & 0xc010L) != 0) {
            this.addressEditLayout.setVisibility(viewmodelShouldShowManualInputViewGONEViewVISIBLE);
            this.addressLine1EditLayout.setVisibility(viewmodelShouldShowManualInputViewVISIBLEViewGONE);
            this.addressLine2EditLayout.setVisibility(viewmodelShouldShowManualInputViewVISIBLEViewGONE);
            this.addressPostCodeEditLayout.setVisibility(viewmodelShouldShowManualInputViewVISIBLEViewGONE);
            this.addressTownEditLayout.setVisibility(viewmodelShouldShowManualInputViewVISIBLEViewGONE);
        }
        // The formatted address text goes to the search field, separately from the suggestion item
        // set just below under its own bit.
        if ((dirtyFlags & 0xc080L) != 0) {
            com.ixdaren.android.view.edittext.AddressEditBindingAdapterKt.setText(this.addressEditLayout, viewmodelFormatAddressGetValue);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            com.ixdaren.android.view.edittext.AddressEditBindingAdapterKt.setAddressItem(this.addressEditLayout, viewmodelAddressSuggestionItemGetValue);
        }
        // Only the free-text state layout follows shouldShowIntManualInput. Its text still updates
        // through the state bit above even while it is hidden.
        if ((dirtyFlags & 0xc200L) != 0) {
            this.addressIntStateEditLayout.setVisibility(viewmodelShouldShowIntManualInputViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            com.ixdaren.android.view.edittext.AddressManualInputEditBindingAdapterKt.setText(this.addressLine1EditLayout, viewmodelLine1GetValue);
        }
        // Validation results are passed through unchanged, and null when absent. How the error is
        // shown is left to the setError adapter.
        if ((dirtyFlags & 0xc400L) != 0) {
            com.ixdaren.android.view.edittext.AddressManualInputEditBindingAdapterKt.setError(this.addressLine1EditLayout, viewmodelLine1ValidationResultGetValue);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            com.ixdaren.android.view.edittext.AddressManualInputEditBindingAdapterKt.setText(this.addressLine2EditLayout, viewmodelLine2GetValue);
        }
        if ((dirtyFlags & 0xe000L) != 0) {
            com.ixdaren.android.view.edittext.AddressManualInputEditBindingAdapterKt.setError(this.addressLine2EditLayout, viewmodelLine2ValidationResultGetValue);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            com.ixdaren.android.view.edittext.PostcodeInputEditBindingAdapterKt.setText(this.addressPostCodeEditLayout, viewmodelPostcodeGetValue);
        }
        // Passes the LiveData holder, which is null when the model or the holder is null, instead
        // of an unwrapped Boolean like the other writes.
        if ((dirtyFlags & 0xc800L) != 0) {
            com.ixdaren.android.view.edittext.PostcodeInputEditBindingAdapterKt.setIsInvalid(this.addressPostCodeEditLayout, viewmodelIsInvalidPostcode);
        }
        // The town layout shows the model's city value and writes edits back into city, not state.
        if ((dirtyFlags & 0xc008L) != 0) {
            com.ixdaren.android.view.edittext.StateOrCityInputEditBindingAdapterKt.setText(this.addressTownEditLayout, viewmodelCityGetValue);
        }
        // The country value drives which part of the title is underlined. Its inverse listener
        // writes the underlined text back into country.
        if ((dirtyFlags & 0xc002L) != 0) {
            com.ixdaren.android.view.textview.PartialUnderlineSelectableTextViewBindingAdapterKt.setUnderlined(this.joinUpAddressTitleTextView, viewmodelCountryGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel
        com.ixdaren.android.viewmodels.joinup.AddressModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        // The model is read once into a local, so the null check and the call use the same object.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {




            viewmodel.onRequestForAuLookUpMode();
        }
    }
    /**
     * Fires when the state selector reports a text change. It reads the text through the adapter's
     * getText and stores it in the model's state LiveData. With no model or no state LiveData, the
     * input is dropped. The resulting LiveData change sets bit 0x20 and pushes the value back into
     * both state layouts on the next pass.
     */
    private InverseBindingListener addressAuStateEditLayouttextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.state.value
            //         is viewmodel.state.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.ixdaren.android.view.edittext.StateAuSelectEditBindingAdapterKt.getText(addressAuStateEditLayout);
            // localize variables for thread safety
            // viewmodel.state != null
            boolean viewmodelStateJavaLangObjectNull = false;
            // viewmodel.state
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelState = null;
            // viewmodel
            com.ixdaren.android.viewmodels.joinup.AddressModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelState = viewmodel.getState();

                viewmodelStateJavaLangObjectNull = (viewmodelState) != (null);
                if (viewmodelStateJavaLangObjectNull) {




                    // setValue must run on the main thread. It notifies observers, and
                    // onFieldChange then marks the state bit.
                    viewmodelState.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes the search field's text into formatAddress. The search field's selected suggestion is
     * handled separately by the next listener.
     */
    private InverseBindingListener addressEditLayouttextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.formatAddress.value
            //         is viewmodel.formatAddress.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.ixdaren.android.view.edittext.AddressEditBindingAdapterKt.getText(addressEditLayout);
            // localize variables for thread safety
            // viewmodel.formatAddress != null
            boolean viewmodelFormatAddressJavaLangObjectNull = false;
            // viewmodel.formatAddress
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelFormatAddress = null;
            // viewmodel
            com.ixdaren.android.viewmodels.joinup.AddressModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelFormatAddress = viewmodel.getFormatAddress();

                viewmodelFormatAddressJavaLangObjectNull = (viewmodelFormatAddress) != (null);
                if (viewmodelFormatAddressJavaLangObjectNull) {




                    viewmodelFormatAddress.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the suggestion item chosen in the search field into addressSuggestionItem. A null
     * item from the adapter is stored as null when the model and the LiveData exist.
     */
    private InverseBindingListener addressEditLayoutaddressSuggestionItemAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.addressSuggestionItem.value
            //         is viewmodel.addressSuggestionItem.setValue((com.ixdaren.android.widgets.edittext.AddressSuggestionItem) callbackArg_0)
            com.ixdaren.android.widgets.edittext.AddressSuggestionItem callbackArg_0 = com.ixdaren.android.view.edittext.AddressEditBindingAdapterKt.getAddressItem(addressEditLayout);
            // localize variables for thread safety
            // viewmodel.addressSuggestionItem != null
            boolean viewmodelAddressSuggestionItemJavaLangObjectNull = false;
            // viewmodel.addressSuggestionItem
            androidx.lifecycle.MutableLiveData<com.ixdaren.android.widgets.edittext.AddressSuggestionItem> viewmodelAddressSuggestionItem = null;
            // viewmodel
            com.ixdaren.android.viewmodels.joinup.AddressModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelAddressSuggestionItem = viewmodel.getAddressSuggestionItem();

                viewmodelAddressSuggestionItemJavaLangObjectNull = (viewmodelAddressSuggestionItem) != (null);
                if (viewmodelAddressSuggestionItemJavaLangObjectNull) {




                    viewmodelAddressSuggestionItem.setValue(((com.ixdaren.android.widgets.edittext.AddressSuggestionItem) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes the free-text state layout into the same state LiveData that the selector writes.
     * Whichever view changes last sets the value.
     */
    private InverseBindingListener addressIntStateEditLayouttextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.state.value
            //         is viewmodel.state.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.ixdaren.android.view.edittext.StateOrCityInputEditBindingAdapterKt.getText(addressIntStateEditLayout);
            // localize variables for thread safety
            // viewmodel.state != null
            boolean viewmodelStateJavaLangObjectNull = false;
            // viewmodel.state
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelState = null;
            // viewmodel
            com.ixdaren.android.viewmodels.joinup.AddressModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelState = viewmodel.getState();

                viewmodelStateJavaLangObjectNull = (viewmodelState) != (null);
                if (viewmodelStateJavaLangObjectNull) {




                    viewmodelState.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Keeps line1 in the model in step with the first manual address line. Its validation result
     * is bound separately through bit 0x400.
     */
    private InverseBindingListener addressLine1EditLayouttextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.line1.value
            //         is viewmodel.line1.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.ixdaren.android.view.edittext.AddressManualInputEditBindingAdapterKt.getText(addressLine1EditLayout);
            // localize variables for thread safety
            // viewmodel.line1 != null
            boolean viewmodelLine1JavaLangObjectNull = false;
            // viewmodel.line1
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelLine1 = null;
            // viewmodel
            com.ixdaren.android.viewmodels.joinup.AddressModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelLine1 = viewmodel.getLine1();

                viewmodelLine1JavaLangObjectNull = (viewmodelLine1) != (null);
                if (viewmodelLine1JavaLangObjectNull) {




                    viewmodelLine1.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Keeps line2 in step with the second manual address line. Its validation result is bound
     * separately through bit 0x2000.
     */
    private InverseBindingListener addressLine2EditLayouttextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.line2.value
            //         is viewmodel.line2.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.ixdaren.android.view.edittext.AddressManualInputEditBindingAdapterKt.getText(addressLine2EditLayout);
            // localize variables for thread safety
            // viewmodel.line2 != null
            boolean viewmodelLine2JavaLangObjectNull = false;
            // viewmodel.line2
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelLine2 = null;
            // viewmodel
            com.ixdaren.android.viewmodels.joinup.AddressModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelLine2 = viewmodel.getLine2();

                viewmodelLine2JavaLangObjectNull = (viewmodelLine2) != (null);
                if (viewmodelLine2JavaLangObjectNull) {




                    viewmodelLine2.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores the postcode text. The invalid state comes back to the view from a separate LiveData,
     * not from this text.
     */
    private InverseBindingListener addressPostCodeEditLayouttextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.postcode.value
            //         is viewmodel.postcode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.ixdaren.android.view.edittext.PostcodeInputEditBindingAdapterKt.getText(addressPostCodeEditLayout);
            // localize variables for thread safety
            // viewmodel.postcode != null
            boolean viewmodelPostcodeJavaLangObjectNull = false;
            // viewmodel.postcode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelPostcode = null;
            // viewmodel
            com.ixdaren.android.viewmodels.joinup.AddressModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelPostcode = viewmodel.getPostcode();

                viewmodelPostcodeJavaLangObjectNull = (viewmodelPostcode) != (null);
                if (viewmodelPostcodeJavaLangObjectNull) {




                    viewmodelPostcode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The town layout's text goes into the model's city LiveData.
     */
    private InverseBindingListener addressTownEditLayouttextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.city.value
            //         is viewmodel.city.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.ixdaren.android.view.edittext.StateOrCityInputEditBindingAdapterKt.getText(addressTownEditLayout);
            // localize variables for thread safety
            // viewmodel.city != null
            boolean viewmodelCityJavaLangObjectNull = false;
            // viewmodel.city
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCity = null;
            // viewmodel
            com.ixdaren.android.viewmodels.joinup.AddressModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelCity = viewmodel.getCity();

                viewmodelCityJavaLangObjectNull = (viewmodelCity) != (null);
                if (viewmodelCityJavaLangObjectNull) {




                    viewmodelCity.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reverses the country binding by reading the title's underlined text and storing it as
     * country. That change sets bit 0x2 and calls setUnderlined on the next pass.
     */
    private InverseBindingListener joinUpAddressTitleTextViewunderlinedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.country.value
            //         is viewmodel.country.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.ixdaren.android.view.textview.PartialUnderlineSelectableTextViewBindingAdapterKt.getUnderlined(joinUpAddressTitleTextView);
            // localize variables for thread safety
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.country != null
            boolean viewmodelCountryJavaLangObjectNull = false;
            // viewmodel.country
            androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelCountry = null;
            // viewmodel
            com.ixdaren.android.viewmodels.joinup.AddressModel viewmodel = mViewmodel;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelCountry = viewmodel.getCountry();

                viewmodelCountryJavaLangObjectNull = (viewmodelCountry) != (null);
                if (viewmodelCountryJavaLangObjectNull) {




                    // As in the other inverse listeners, the value is written only when both the
                    // model and its country LiveData are non-null.
                    viewmodelCountry.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.line2
        flag 1 (0x2L): viewmodel.country
        flag 2 (0x4L): viewmodel.addressSuggestionItem
        flag 3 (0x8L): viewmodel.city
        flag 4 (0x10L): viewmodel.shouldShowManualInput
        flag 5 (0x20L): viewmodel.state
        flag 6 (0x40L): viewmodel.line1
        flag 7 (0x80L): viewmodel.formatAddress
        flag 8 (0x100L): viewmodel.postcode
        flag 9 (0x200L): viewmodel.shouldShowIntManualInput
        flag 10 (0x400L): viewmodel.line1ValidationResult
        flag 11 (0x800L): viewmodel.isInvalidPostcode
        flag 12 (0x1000L): viewmodel.shouldShowAuManualInput
        flag 13 (0x2000L): viewmodel.line2ValidationResult
        flag 14 (0x4000L): viewmodel
        flag 15 (0x8000L): null
        flag 16 (0x10000L): safeUnbox(viewmodel.shouldShowAuManualInput.getValue()) is false
        flag 17 (0x20000L): safeUnbox(viewmodel.shouldShowAuManualInput.getValue()) is true
        flag 18 (0x40000L): safeUnbox(viewmodel.shouldShowManualInput.getValue()) is false
        flag 19 (0x80000L): safeUnbox(viewmodel.shouldShowManualInput.getValue()) is true
        flag 20 (0x100000L): safeUnbox(viewmodel.shouldShowManualInput.getValue()) is false
        flag 21 (0x200000L): safeUnbox(viewmodel.shouldShowManualInput.getValue()) is true
        flag 22 (0x400000L): safeUnbox(viewmodel.shouldShowIntManualInput.getValue()) is false
        flag 23 (0x800000L): safeUnbox(viewmodel.shouldShowIntManualInput.getValue()) is true
    flag mapping end*/
}
