/*
 * Drives the fav-edit screen from two view models. It watches seven LiveData values, writes them
 * into the views, sends four click targets to view-model methods, and writes edits to the name
 * field back into the shared favourite details. Observer callbacks and setters only set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings then takes and clears
 * the bits, and recomputes and applies only the values whose bits, together with their owning view
 * model's bit, are set. Bit 0x200 means "everything", and it alone installs the listeners. Clicks
 * and inverse text changes read the current view-model fields at the moment they fire.
 */
package com.syretra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.syretra.android.R;

/**
 * Implements the callback Listener so that each OnClickListener created below can report its
 * numeric source id back to _internalCallbackOnClick.
 */
public class FragmentFavEditBindingImpl extends FragmentFavEditBinding implements com.syretra.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have an id but no expression. Each is given a fixed slot, 14 to 23, in the
        // bindings array. Views that carry expressions fill slots 0 to 13 from their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_1, 14);
        sViewsWithIds.put(R.id.divider_2, 15);
        sViewsWithIds.put(R.id.divider_3, 16);
        sViewsWithIds.put(R.id.image_fav_edit_product, 17);
        sViewsWithIds.put(R.id.label_fav_edit_name, 18);
        sViewsWithIds.put(R.id.label_fav_edit_draws, 19);
        sViewsWithIds.put(R.id.icon_fav_edit_down_chev, 20);
        sViewsWithIds.put(R.id.layout_number_of_games, 21);
        sViewsWithIds.put(R.id.label_number_of_games, 22);
        sViewsWithIds.put(R.id.edit_favourite_bottom_barrier, 23);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * FrameLayout in slot 12. It has no public field, but its visibility follows isSaving along
     * with the scroll view.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView12;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback21;
    @Nullable
    private final View.OnClickListener mCallback20;
    @Nullable
    private final View.OnClickListener mCallback18;
    public FragmentFavEditBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 matches the highest slot index, 23, plus one. mapBindings walks the root view and
        // fills the array before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentFavEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 reserves the observer slots 0 to 6 that onFieldChange switches on. The array indices
        // below must line up with the slot numbers above and with the layout tags.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (androidx.constraintlayout.widget.Barrier) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the layout tags that mapBindings used to find these views, so the tag property is
        // free again.
        this.btnFavEditChangeNumbers.setTag(null);
        this.btnFavEditDelete.setTag(null);
        this.btnFavEditDone.setTag(null);
        this.favDetailMainLayout.setTag(null);
        this.favDetailScrollView.setTag(null);
        this.favEditName.setTag(null);
        this.favouriteEditInStore.setTag(null);
        this.iconFavEditName.setTag(null);
        this.layoutEditDraws.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.FrameLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.savingIndicator.setTag(null);
        this.txtFavEditDraws.setTag(null);
        this.txtFavEditGames.setTag(null);
        // Marks the root view with this binding so that later lookups on that view return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback19 = new com.syretra.android.generated.callback.OnClickListener(this, 2);
        mCallback21 = new com.syretra.android.generated.callback.OnClickListener(this, 4);
        mCallback20 = new com.syretra.android.generated.callback.OnClickListener(this, 3);
        mCallback18 = new com.syretra.android.generated.callback.OnClickListener(this, 1);
        // Runs after all final fields are set, so the first executeBindings has the listeners and
        // views it needs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than OR-ing them. 0x200 is contained in every mask that
                // executeBindings tests, so the next pass recomputes every value and reinstalls
                // the listeners.
                mDirtyFlags = 0x200L;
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

    /**
     * Routes a variable id to its setter: 6 goes to the shared model and 5 to the edit model. Any
     * other id returns false, telling the caller this binding has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setSharedViewModel((com.ixdaren.android.feature.favourites.FavouritesSharedViewModel) variable);
        }
        else if (5 == variableId) {
            setViewModel((com.ixdaren.android.feature.favourites.favouriteEdit.FavouriteEditNewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x80, which falls only in the favDetails mask 0x2c0. A new shared model therefore
     * reloads the name field without touching the edit-model views.
     */
    public void setSharedViewModel(@Nullable com.ixdaren.android.feature.favourites.FavouritesSharedViewModel SharedViewModel) {
        this.mSharedViewModel = SharedViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies listeners registered for variable 6 before the rebind is queued.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Sets bit 0x100. This bit appears in every edit-model mask (0x301 through 0x320) but not in
     * 0x2c0. Example: swapping the model re-reads all six of its LiveData values and leaves the
     * name field alone.
     */
    public void setViewModel(@Nullable com.ixdaren.android.feature.favourites.favouriteEdit.FavouriteEditNewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that was passed to updateLiveDataRegistration. Returning true tells
     * the base class that a dirty bit was set and a rebind should follow, while an unknown slot
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDoneEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsSaving((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelDrawText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelShowChangeNumbers((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelNumberOfGamesText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelShowEditInStore((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeSharedViewModelFavDetails((androidx.lifecycle.LiveData<com.ixdaren.model.FavouriteDetailsModel>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole LiveData value changed, and only that case sets the slot's bit.
     * Bits 0x1 to 0x40 map one-to-one to slots 0 to 6 in the six handlers below.
     */
    private boolean onChangeViewModelDoneEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDoneEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSaving(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSaving, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDrawText(androidx.lifecycle.LiveData<java.lang.String> ViewModelDrawText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowChangeNumbers(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelShowChangeNumbers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNumberOfGamesText(androidx.lifecycle.LiveData<java.lang.String> ViewModelNumberOfGamesText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowEditInStore(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelShowEditInStore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSharedViewModelFavDetails(androidx.lifecycle.LiveData<com.ixdaren.model.FavouriteDetailsModel> SharedViewModelFavDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives while binding runs
        // then sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String favDetailsFavName = null;
        boolean viewModelDoneEnabled = false;
        com.ixdaren.android.feature.favourites.FavouritesSharedViewModel SharedViewModel = mSharedViewModel;
        com.ixdaren.android.feature.favourites.favouriteEdit.FavouriteEditNewViewModel ViewModel = mViewModel;
        int viewModelIsSavingViewGONEViewVisible = 0;
        com.ixdaren.model.FavouriteDetailsModel favDetails = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsSaving = null;
        int viewModelShowChangeNumbersViewVisib = 0;
        boolean viewModelIsSavingViewGONE = false;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelDrawText = null;
        boolean viewModelShowEditInStore = false;
        java.lang.String viewModelDrawText = null;
        androidx.lifecycle.LiveData<com.ixdaren.model.FavouriteDetailsModel> SharedViewModelFavDetails = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelShowChangeNumbers = null;
        java.lang.String viewModelNumberOfGamesText = null;
        boolean viewModelShowChangeNumbers = false;
        int viewModelShowEditInStoreViewVisib = 0;
        int viewModelIsSavingViewVisible = 0;
        boolean favDetailsIsRetail = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelShowEditInStore = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDoneEnabled = null;
        int favDetailsIsRetailEnabledRet696744 = 0;
        boolean favDetailsIsRetail70Enabled = false;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelNumberOfGamesText = null;

        // 0x3ff covers the observed bits 0x1 to 0x40, both view-model bits and the "all" bit.
        // Outside this range nothing needs recomputing.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {

                    // With no view model the LiveData stays null. The registration below then
                    // drops any observer left in slot 0 and doneEnabled stays false.
                    if (ViewModel != null) {
                        // read ViewModel.doneEnabled
                        ViewModelDoneEnabled = ViewModel.getDoneEnabled();
                    }
                    // Points slot 0's observer at the current LiveData, or clears it, so that a
                    // later setValue on it reaches onChangeViewModelDoneEnabled.
                    updateLiveDataRegistration(0, ViewModelDoneEnabled);


                    // safeUnbox turns a null Boolean into false, so an unset doneEnabled disables
                    // the Done button.
                    if (ViewModelDoneEnabled != null) {
                        // read ViewModel.doneEnabled.getValue()
                        viewModelDoneEnabled = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelDoneEnabled.getValue());
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.isSaving
                        ViewModelIsSaving = ViewModel.isSaving();
                    }
                    updateLiveDataRegistration(1, ViewModelIsSaving);


                    // The raw isSaving value drives both visibilities below. Example: true makes
                    // the scroll view and mboundView12 GONE and the progress bar VISIBLE, while
                    // false or null does the reverse.
                    if (ViewModelIsSaving != null) {
                        // read ViewModel.isSaving.getValue()
                        viewModelIsSavingViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsSaving.getValue());
                    }
                // Bits 0x10000 to 0x80000 record which side of the isSaving condition was taken.
                // They are set only on this local copy.
                if((dirtyFlags & 0x302L) != 0) {
                    if(viewModelIsSavingViewGONE) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                    // read ViewModel.isSaving.getValue() ? View.GONE : View.VISIBLE
                    viewModelIsSavingViewGONEViewVisible = ((viewModelIsSavingViewGONE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read ViewModel.isSaving.getValue() ? View.VISIBLE : View.GONE
                    viewModelIsSavingViewVisible = viewModelIsSavingViewGONE ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.drawText
                        ViewModelDrawText = ViewModel.getDrawText();
                    }
                    updateLiveDataRegistration(2, ViewModelDrawText);


                    // A null or unset drawText leaves the text null, and the setText adapter then
                    // shows it as empty.
                    if (ViewModelDrawText != null) {
                        // read ViewModel.drawText.getValue()
                        viewModelDrawText = ViewModelDrawText.getValue();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.showChangeNumbers
                        ViewModelShowChangeNumbers = ViewModel.getShowChangeNumbers();
                    }
                    updateLiveDataRegistration(3, ViewModelShowChangeNumbers);


                    // Example: showChangeNumbers true makes the change-numbers button VISIBLE,
                    // while false or null makes it GONE.
                    if (ViewModelShowChangeNumbers != null) {
                        // read ViewModel.showChangeNumbers.getValue()
                        viewModelShowChangeNumbers = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelShowChangeNumbers.getValue());
                    }
                if((dirtyFlags & 0x308L) != 0) {
                    if(viewModelShowChangeNumbers) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read ViewModel.showChangeNumbers.getValue() ? View.VISIBLE : View.GONE
                    viewModelShowChangeNumbersViewVisib = viewModelShowChangeNumbers ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.numberOfGamesText
                        ViewModelNumberOfGamesText = ViewModel.getNumberOfGamesText();
                    }
                    updateLiveDataRegistration(4, ViewModelNumberOfGamesText);


                    if (ViewModelNumberOfGamesText != null) {
                        // read ViewModel.numberOfGamesText.getValue()
                        viewModelNumberOfGamesText = ViewModelNumberOfGamesText.getValue();
                    }
            }
            // Same pattern for the in-store label. Bits 0x8000 and 0x4000 record the chosen
            // branch.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.showEditInStore
                        ViewModelShowEditInStore = ViewModel.getShowEditInStore();
                    }
                    updateLiveDataRegistration(5, ViewModelShowEditInStore);


                    if (ViewModelShowEditInStore != null) {
                        // read ViewModel.showEditInStore.getValue()
                        viewModelShowEditInStore = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelShowEditInStore.getValue());
                    }
                if((dirtyFlags & 0x320L) != 0) {
                    if(viewModelShowEditInStore) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read ViewModel.showEditInStore.getValue() ? View.VISIBLE : View.GONE
                    viewModelShowEditInStoreViewVisib = viewModelShowEditInStore ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x2c0 combines the "all" bit, the shared-model bit 0x80 and the favDetails slot bit
            // 0x40. Edit-model changes never enter this block.
            if ((dirtyFlags & 0x2c0L) != 0) {

                    if (SharedViewModel != null) {
                        // read SharedViewModel.favDetails
                        SharedViewModelFavDetails = SharedViewModel.getFavDetails();
                    }
                    updateLiveDataRegistration(6, SharedViewModelFavDetails);


                    if (SharedViewModelFavDetails != null) {
                        // read SharedViewModel.favDetails.getValue()
                        favDetails = SharedViewModelFavDetails.getValue();
                    }
                    // When favDetails is null, the name stays null and isRetail stays false, so
                    // the field is enabled and empty.
                    if (favDetails != null) {
                        // read favDetails.favName
                        favDetailsFavName = favDetails.getFavName();
                        // read favDetails.isRetail
                        favDetailsIsRetail = favDetails.isRetail();
                    }
                if((dirtyFlags & 0x2c0L) != 0) {
                    if(favDetailsIsRetail) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read !favDetails.isRetail
                    favDetailsIsRetail70Enabled = !favDetailsIsRetail;
                    // read favDetails.isRetail ? View.INVISIBLE : View.VISIBLE
                    favDetailsIsRetailEnabledRet696744 = ((favDetailsIsRetail) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
        }
        // Only the initial or full pass installs the click listeners and the text watcher. They
        // read the models when they fire, so swapping models needs no reinstall.
        if ((0x200L & dirtyFlags) != 0) {

            // The instrumentation helper sets each click listener on its view. Callback ids map 2
            // to change numbers, 3 to delete, 4 to done and 1 to the draws row.
            InstrumentationCallbacks.setOnClickListenerCalled(this.btnFavEditChangeNumbers, mCallback19);
            InstrumentationCallbacks.setOnClickListenerCalled(this.btnFavEditDelete, mCallback20);
            InstrumentationCallbacks.setOnClickListenerCalled(this.btnFavEditDone, mCallback21);
            // Only the after-change hook is set. It runs the inverse listener below, so each edit
            // is copied into favDetails.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.favEditName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, favEditNameandroidTextAttrChanged);
            InstrumentationCallbacks.setOnClickListenerCalled(this.layoutEditDraws, mCallback18);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.btnFavEditChangeNumbers.setVisibility(viewModelShowChangeNumbersViewVisib);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.btnFavEditDone.setEnabled(viewModelDoneEnabled);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.favDetailScrollView.setVisibility(viewModelIsSavingViewGONEViewVisible);
            this.mboundView12.setVisibility(viewModelIsSavingViewGONEViewVisible);
            this.savingIndicator.setVisibility(viewModelIsSavingViewVisible);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {

            this.favEditName.setEnabled(favDetailsIsRetail70Enabled);
            // Writes the model's name into the field. The inverse listener writes typed text back
            // to the same model object.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.favEditName, favDetailsFavName);
            this.iconFavEditName.setVisibility(favDetailsIsRetailEnabledRet696744);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.favouriteEditInStore.setVisibility(viewModelShowEditInStoreViewVisib);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFavEditDraws, viewModelDrawText);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFavEditGames, viewModelNumberOfGamesText);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.ixdaren.android.feature.favourites.favouriteEdit.FavouriteEditNewViewModel viewModel = mViewModel;



        // sourceId comes from the callback ids assigned in the constructor. A null view model
        // turns every click into a no-op.
        switch(sourceId) {
            // Case 1 is the draws row, layoutEditDraws.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onChangeDrawsClick();
                }
                break;
            }
            // Case 2 is the change-numbers button.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onChangeNumbersClick();
                }
                break;
            }
            // Case 3 is the delete button.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDeleteClick();
                }
                break;
            }
            // Case 4 is the done button.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDoneClick();
                }
                break;
            }
        }
    }
    // inverse binding
    private androidx.databinding.InverseBindingListener favEditNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after each text change in favEditName. It does nothing if the shared model, its
        // favDetails LiveData or the current value is null.
        @Override
        public void onChange() {
            // Inverse of SharedViewModel.favDetails.favName
            // localize variables for thread safety
            // SharedViewModel
            com.ixdaren.android.feature.favourites.FavouritesSharedViewModel SharedViewModel = mSharedViewModel;
            // SharedViewModel != null
            boolean SharedViewModelJavaLangObjectNull = false;
            // SharedViewModel.favDetails
            androidx.lifecycle.LiveData<com.ixdaren.model.FavouriteDetailsModel> SharedViewModelFavDetails = null;
            // SharedViewModel.favDetails != null
            boolean SharedViewModelFavDetailsJavaLangObjectNull = false;
            // favDetails.favName
            java.lang.String favDetailsFavName = null;
            // favDetails != null
            boolean favDetailsJavaLangObjectNull = false;
            // favDetails
            com.ixdaren.model.FavouriteDetailsModel favDetails = null;


            // SharedViewModel != null
            SharedViewModelJavaLangObjectNull = (SharedViewModel) != (null);
            // Each level is null-checked before the next read, so a missing shared model or
            // LiveData stops the write-back quietly.
            if (SharedViewModelJavaLangObjectNull) {


                // read SharedViewModel.favDetails
                SharedViewModelFavDetails = SharedViewModel.getFavDetails();

                // read SharedViewModel.favDetails != null
                SharedViewModelFavDetailsJavaLangObjectNull = (SharedViewModelFavDetails) != (null);
                if (SharedViewModelFavDetailsJavaLangObjectNull) {




                    // read SharedViewModel.favDetails.getValue()
                    favDetails = SharedViewModelFavDetails.getValue();

                    // read favEditName text as a String
                    favDetailsFavName = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(favEditName);
                    // read favDetails != null
                    favDetailsJavaLangObjectNull = (favDetails) != (null);
                    // Changes the current FavouriteDetailsModel in place instead of posting a new
                    // LiveData value, so slot 6 receives no change callback from this write.
                    if (favDetailsJavaLangObjectNull) {
                        // write the edited name back to favDetails
                        favDetails.setFavName(favDetailsFavName);
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
