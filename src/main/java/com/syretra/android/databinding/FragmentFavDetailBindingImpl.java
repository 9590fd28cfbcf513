/*
 * Keeps the fragment_fav_detail views in step with a FavouritesSharedViewModel. The constructor
 * collects the views into an array, passes them to the parent, and starts with every binding
 * pending. The model exposes five LiveData values: draws, favDetails, idle, cost and entryType.
 * Each is registered as a numbered local field, and a change to one only sets its bit in
 * mDirtyFlags through onFieldChange. executeBindings later takes and clears those bits under the
 * lock and re-reads just the LiveData whose own bit, the model bit 0x20 or the invalidate bit 0x40
 * is set. It then writes the texts and visibilities that depend on those values.
 */
package com.syretra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syretra.android.R;

public class FragmentFavDetailBindingImpl extends FragmentFavDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Pairs each view id with its fixed slot in the bindings array, so mapBindings can place
        // these views by id rather than by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider_1, 10);
        sViewsWithIds.put(R.id.divider_2, 11);
        sViewsWithIds.put(R.id.image_fav_detail_image, 12);
        sViewsWithIds.put(R.id.image_fav_detail_star, 13);
        sViewsWithIds.put(R.id.txt_fav_detail_source, 14);
        sViewsWithIds.put(R.id.label_fav_detail_draws, 15);
        sViewsWithIds.put(R.id.label_fav_detail_cost, 16);
        sViewsWithIds.put(R.id.barrier, 17);
        sViewsWithIds.put(R.id.table_fav_detail_numbers, 18);
        sViewsWithIds.put(R.id.btn_fav_item_play, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    @NonNull
    private final com.ixdaren.android.view.binding.SpinnerBindingView mboundView9;

    public FragmentFavDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills a 20-slot array. Slots 0 to 9 are the
        // tagged views that the private constructor later un-tags, and slots 10 to 19 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentFavDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local fields, matching slots 0 to 4 in onFieldChange. Each cast
        // must match the view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (com.ixdaren.android.view.buttons.cart.AddToCartButton) bindings[19]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            );
        // Exactly the views in slots 0 to 9 are cleared here, removing the tags mapBindings used
        // to find them.
        this.favDetailMainLayout.setTag(null);
        this.groupRetail.setTag(null);
        this.labelFavDetailEntryType.setTag(null);
        // mboundView3 and mboundView9 have no public field and are kept privately; mboundView9 is
        // the view whose visibility follows idle.
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView9 = (com.ixdaren.android.view.binding.SpinnerBindingView) bindings[9];
        this.mboundView9.setTag(null);
        this.txtFavDetailCost.setTag(null);
        this.txtFavDetailDraws.setTag(null);
        this.txtFavDetailEntryType.setTag(null);
        this.txtFavDetailFavId.setTag(null);
        this.txtFavDetailFavName.setTag(null);
        // Marks root as belonging to this binding; invalidateAll then schedules the first full
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x40 is the invalidate-all bit, and every mask tested in executeBindings includes it, so
        // the next pass recomputes every view. The assignment replaces the flags rather than ORing
        // into them; the all-ones starting value is overwritten on the constructor's call.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, meaning a change has been recorded that executeBindings has
        // not yet consumed.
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
        // 6 is the same variable id that setSharedViewModel passes to notifyPropertyChanged. Any
        // other id returns false and leaves the binding unchanged.
        if (6 == variableId) {
            setSharedViewModel((com.ixdaren.android.feature.favourites.FavouritesSharedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSharedViewModel(@Nullable com.ixdaren.android.feature.favourites.FavouritesSharedViewModel SharedViewModel) {
        // The field is written before the dirty bit, so the rebind that follows reads the new
        // model. Bit 0x20 is part of all five LiveData masks, so a new model forces every value to
        // be re-read and re-registered. With null, each registration slot receives null,
        // groupRetail becomes GONE, mboundView9 becomes INVISIBLE and the TextViews receive null
        // text.
        this.mSharedViewModel = SharedViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. A true
        // result tells the base class to schedule a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSharedViewModelDraws((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSharedViewModelFavDetails((androidx.lifecycle.LiveData<com.ixdaren.model.FavouriteDetailsModel>) object, fieldId);
            case 2 :
                return onChangeSharedViewModelIdle((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSharedViewModelCost((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeSharedViewModelEntryType((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change a LiveData reports, sets bit 0x1 and returns true.
     * The other four handlers repeat this pattern with bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeSharedViewModelDraws(androidx.lifecycle.LiveData<java.lang.String> SharedViewModelDraws, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSharedViewModelFavDetails(androidx.lifecycle.LiveData<com.ixdaren.model.FavouriteDetailsModel> SharedViewModelFavDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSharedViewModelIdle(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SharedViewModelIdle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSharedViewModelCost(androidx.lifecycle.LiveData<java.lang.String> SharedViewModelCost, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSharedViewModelEntryType(androidx.lifecycle.LiveData<java.lang.String> SharedViewModelEntryType, int fieldId) {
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
        // The flags are copied and reset under the lock, so a change that arrives while views are
        // being written sets fresh bits for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sharedViewModelFavDetailsFavName = null;
        androidx.lifecycle.LiveData<com.ixdaren.model.FavouriteDetailsModel> sharedViewModelFavDetails = null;
        boolean sharedViewModelFavDetailsIsSetForLife = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> sharedViewModelIdle = null;
        java.lang.Boolean sharedViewModelIdleGetValue = null;
        boolean sharedViewModelFavDetailsRetail = false;
        java.lang.String sharedViewModelFavDetailsFullProductName = null;
        int sharedViewModelFavDetailsRetailViewVISIBLEViewGONE = 0;
        int sharedViewModelIdleViewGONEViewINVISIBLE = 0;
        java.lang.String sharedViewModelEntryTypeGetValue = null;
        com.ixdaren.model.FavouriteDetailsModel sharedViewModelFavDetailsValue = null;
        androidx.lifecycle.LiveData<java.lang.String> sharedViewModelEntryType = null;
        boolean sharedViewModelIdleValueBoolean = false;
        java.lang.String sharedViewModelDrawsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> sharedViewModelCost = null;
        androidx.lifecycle.LiveData<java.lang.String> sharedViewModelDraws = null;
        java.lang.String labelFavDetailEntryTypeAndroidStringEntryTypeLabelSharedViewModelRetailViewGONEViewVISIBLE = null;
        java.lang.String sharedViewModelCostGetValue = null;
        // Read once into a local, so every block below works with the same model.
        com.ixdaren.android.feature.favourites.FavouritesSharedViewModel sharedViewModel = mSharedViewModel;

        // 0x7f covers the five LiveData bits plus the model and invalidate bits. Each inner mask
        // is one LiveData bit joined with 0x60, so only the affected values are re-read. For
        // example, a change to draws alone sets 0x1, runs just the 0x61 block and updates only
        // txtFavDetailDraws.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (sharedViewModel != null) {
                        // read SharedViewModel.draws
                        sharedViewModelDraws = sharedViewModel.getDraws();
                    }
                    // Slot 0 now tracks this LiveData, or null when there is no model, so later
                    // draws changes arrive at onFieldChange case 0.
                    updateLiveDataRegistration(0, sharedViewModelDraws);


                    if (sharedViewModelDraws != null) {
                        // read SharedViewModel.draws.getValue()
                        sharedViewModelDrawsGetValue = sharedViewModelDraws.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (sharedViewModel != null) {
                        // read SharedViewModel.favDetails
                        sharedViewModelFavDetails = sharedViewModel.getFavDetails();
                    }
                    updateLiveDataRegistration(1, sharedViewModelFavDetails);


                    if (sharedViewModelFavDetails != null) {
                        // read SharedViewModel.favDetails.getValue()
                        sharedViewModelFavDetailsValue = sharedViewModelFavDetails.getValue();
                    }


                    // With no model, no LiveData or a null value, these four keep their defaults:
                    // false flags and null names.
                    if (sharedViewModelFavDetailsValue != null) {
                        // read SharedViewModel.favDetails.getValue().isSetForLife()
                        sharedViewModelFavDetailsIsSetForLife = sharedViewModelFavDetailsValue.isSetForLife();
                        // read SharedViewModel.favDetails.getValue().getFullProductName()
                        sharedViewModelFavDetailsFullProductName = sharedViewModelFavDetailsValue.getFullProductName();
                        // read SharedViewModel.favDetails.getValue().getFavName()
                        sharedViewModelFavDetailsFavName = sharedViewModelFavDetailsValue.getFavName();
                        // read SharedViewModel.favDetails.getValue().isRetail()
                        sharedViewModelFavDetailsRetail = sharedViewModelFavDetailsValue.isRetail();
                    }
                // When isSetForLife is true, the entry label uses favourite_entry_label_sfl744;
                // otherwise, including when no value is present, it uses entry_type_label. In the
                // same way, groupRetail is VISIBLE only for a retail favourite and GONE in every
                // other case.
                if((dirtyFlags & 0x62L) != 0) {
                    if(sharedViewModelFavDetailsIsSetForLife) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x62L) != 0) {
                    if(sharedViewModelFavDetailsRetail) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read SharedViewModel.favDetails.getValue().isSetForLife() ? R.string.favourite_entry_label_sfl744 : R.string.entry_type_label
                    labelFavDetailEntryTypeAndroidStringEntryTypeLabelSharedViewModelRetailViewGONEViewVISIBLE = ((sharedViewModelFavDetailsIsSetForLife) ? (labelFavDetailEntryType.getResources().getString(R.string.favourite_entry_label_sfl744)) : (labelFavDetailEntryType.getResources().getString(R.string.entry_type_label)));
                    // read SharedViewModel.favDetails.getValue().isRetail() ? View.VISIBLE : View.GONE
                    sharedViewModelFavDetailsRetailViewVISIBLEViewGONE = ((sharedViewModelFavDetailsRetail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (sharedViewModel != null) {
                        // read SharedViewModel.idle
                        sharedViewModelIdle = sharedViewModel.getIdle();
                    }
                    // Slot 2 tracks idle. safeUnbox below turns a null value into false, so an
                    // unset idle counts as not idle.
                    updateLiveDataRegistration(2, sharedViewModelIdle);


                    if (sharedViewModelIdle != null) {
                        // read SharedViewModel.idle.getValue()
                        sharedViewModelIdleGetValue = sharedViewModelIdle.getValue();
                    }


                    // read SharedViewModel.idle.getValue()
                    sharedViewModelIdleValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(sharedViewModelIdleGetValue);
                // Idle true hides mboundView9 with GONE. False or null makes it INVISIBLE, so the
                // view still keeps its space in the layout.
                if((dirtyFlags & 0x64L) != 0) {
                    if(sharedViewModelIdleValueBoolean) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read SharedViewModel.idle.getValue() ? View.GONE : View.INVISIBLE
                    sharedViewModelIdleViewGONEViewINVISIBLE = ((sharedViewModelIdleValueBoolean) ? (android.view.View.GONE) : (android.view.View.INVISIBLE));
            }
        }
        // This block and the next sit outside the 0x7f check, but their masks are subsets of 0x7f,
        // so they run in the same cases; cost feeds slot 3 and txtFavDetailCost.
        if ((dirtyFlags & 0x68L) != 0) {

                if (sharedViewModel != null) {
                    // read SharedViewModel.cost
                    sharedViewModelCost = sharedViewModel.getCost();
                }
                updateLiveDataRegistration(3, sharedViewModelCost);


                if (sharedViewModelCost != null) {
                    // read SharedViewModel.cost.getValue()
                    sharedViewModelCostGetValue = sharedViewModelCost.getValue();
                }
        }
        // entryType supplies the txtFavDetailEntryType value, which is separate from the label
        // text chosen from favDetails above.
        if ((dirtyFlags & 0x70L) != 0) {

                if (sharedViewModel != null) {
                    // read SharedViewModel.entryType
                    sharedViewModelEntryType = sharedViewModel.getEntryType();
                }
                updateLiveDataRegistration(4, sharedViewModelEntryType);


                if (sharedViewModelEntryType != null) {
                    // read SharedViewModel.entryType.getValue()
                    sharedViewModelEntryTypeGetValue = sharedViewModelEntryType.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x62L) != 0) {

            // Writes start only after all reads, and each write group uses the same mask as its
            // read block, so a view is touched only when a value it shows was re-read.
            this.groupRetail.setVisibility(sharedViewModelFavDetailsRetailViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelFavDetailEntryType, labelFavDetailEntryTypeAndroidStringEntryTypeLabelSharedViewModelRetailViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFavDetailFavId, sharedViewModelFavDetailsFullProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFavDetailFavName, sharedViewModelFavDetailsFavName);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.mboundView9.setVisibility(sharedViewModelIdleViewGONEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFavDetailCost, sharedViewModelCostGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFavDetailDraws, sharedViewModelDrawsGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFavDetailEntryType, sharedViewModelEntryTypeGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
