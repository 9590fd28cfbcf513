/*
 * Binds the views of a favourite-detail screen to a FavouriteDetailViewModel (vm) and a
 * FavouriteDetailFragment (frag). The constructor finds 29 views, creates five click listeners and
 * requests a full bind. When vm is set, or one of its seven observed LiveData values changes, a
 * bit is set in mDirtyFlags and a rebind is requested. executeBindings then takes and clears those
 * bits, re-reads only the values they cover, re-registers those observers and writes text,
 * visibility, enabled state and an icon to the views. Clicks are routed by source id to methods on
 * the fragment held in mFrag, which is read at click time.
 */
package com.syretra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.ixdaren.android.fragment.fav_hub.FavouriteViewModel;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.viewmodels.favourite.FavouriteDetailViewModel;
import com.syretra.android.R;

/**
 * Implements the callback Listener so each of the five OnClickListener objects below can call back
 * into _internalCallbackOnClick with its own source id.
 */
public class FavouriteDetailLayoutBindingImpl extends FavouriteDetailLayoutBinding implements com.syretra.android.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are mapped to array slots 23 to 28, so
        // mapBindings puts them into the array handed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit_require_divider, 23);
        sViewsWithIds.put(R.id.image_membership_card, 24);
        sViewsWithIds.put(R.id.txt_membership_favourite, 25);
        sViewsWithIds.put(R.id.label_draws, 26);
        sViewsWithIds.put(R.id.label_cost, 27);
        sViewsWithIds.put(R.id.txt_selected_draw_prefix, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Views that have bindings but no id are kept only in this class. mboundView15 and
     * mboundView18 get visibilities computed from two view-model values together.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView15;
    @NonNull
    private final android.widget.FrameLayout mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each listener holds the source id given in the constructor: 13→1, 14→2, 15→3, 16→4, 17→5.
     * That id selects the case in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;

    /**
     * mapBindings walks the root view and fills a 29-entry array. Slots 0 to 22 hold the views
     * tagged for binding, and slots 23 to 28 hold the ids listed in sViewsWithIds.
     */
    public FavouriteDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FavouriteDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of LiveData slots this binding can observe, matching localFieldId 0
        // to 6 in onFieldChange. The array casts must follow the parameter order of the superclass
        // constructor.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[20]
            , (android.widget.ScrollView) bindings[0]
            , (android.view.View) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[28]
            );
        // Clears the tag the layout set on each bound view once the view has been located, so the
        // tag is no longer needed for lookup.
        this.btnAddToCart.setTag(null);
        this.btnChangeNumber.setTag(null);
        this.contentScrollView.setTag(null);
        this.editRequireMessageText.setTag(null);
        this.imageProductIcon.setTag(null);
        this.labelEntry.setTag(null);
        this.layoutRetailFavourite.setTag(null);
        this.layoutSelectDraw.setTag(null);
        this.layoutViewNumber.setTag(null);
        this.lessDrawMessageText.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView15 = (android.widget.RelativeLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (android.widget.FrameLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.progressBar.setTag(null);
        this.rowCost.setTag(null);
        this.txtCost.setTag(null);
        this.txtDeleteFavourite.setTag(null);
        this.txtDraws.setTag(null);
        this.txtEntry.setTag(null);
        this.txtFavouriteName.setTag(null);
        this.txtSelectedDraw.setTag(null);
        // Links this binding to the root view so the binding can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback15 = new com.syretra.android.generated.callback.OnClickListener(this, 3);
        mCallback16 = new com.syretra.android.generated.callback.OnClickListener(this, 4);
        mCallback17 = new com.syretra.android.generated.callback.OnClickListener(this, 5);
        mCallback13 = new com.syretra.android.generated.callback.OnClickListener(this, 1);
        mCallback14 = new com.syretra.android.generated.callback.OnClickListener(this, 2);
        // Requests the first full bind. The listeners are created just above because the pass
        // triggered here (bit 0x200) is the one that attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs the flags, leaving only 0x200. That bit is part of
                // every mask tested in executeBindings, so every block runs, and it is the only
                // bit that attaches the click listeners.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter, a LiveData change or invalidateAll, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The variable ids are 4 for vm and 1 for frag. Any other id leaves the binding unchanged
        // and returns false, so the caller can tell the variable does not belong to this layout.
        boolean variableSet = true;
        // 4: vm
        if (4 == variableId) {
            setVm((com.ixdaren.android.viewmodels.favourite.FavouriteDetailViewModel) variable);
        }
        // 1: frag
        else if (1 == variableId) {
            setFrag((com.ixdaren.android.fragment.fav_hub.favourite_detail_fragment.view.FavouriteDetailFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable FavouriteDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x80 is included in every value mask in executeBindings, so a new vm re-reads
            // all seven LiveData values and re-registers their observers.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setFrag(@Nullable com.ixdaren.android.fragment.fav_hub.favourite_detail_fragment.view.FavouriteDetailFragment Frag) {
        this.mFrag = Frag;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x100, so setting frag does not rebind any
            // view. The click handlers read mFrag directly when a click arrives.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings:
        // 0 dataVm, 1 isPriceLoading, 2 productResId, 3 isAddToCartEnabled, 4
        // hasLessDrawsAvailable, 5 selectedDrawText, 6 ticketPrice.
        switch (localFieldId) {
            case 0 :
                return onChangeVmDataVm((androidx.lifecycle.MutableLiveData<com.ixdaren.android.fragment.fav_hub.FavouriteViewModel>) object, fieldId);
            case 1 :
                return onChangeVmIsPriceLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmProductResId((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmIsAddToCartEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmHasLessDrawsAvailable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmSelectedDrawText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmTicketPrice((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmDataVm(androidx.lifecycle.MutableLiveData<com.ixdaren.android.fragment.fav_hub.FavouriteViewModel> VmDataVm, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the slot dirty. Any other fieldId is
        // reported as not handled and leaves the flags alone.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Bit 0x1 drives the name, entry and draw texts, the entry label and three
            // visibilities. It is also part of mask 0x291, so mboundView15 and mboundView18 are
            // recomputed with it.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeVmIsPriceLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsPriceLoading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeVmProductResId(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmProductResId, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeVmIsAddToCartEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsAddToCartEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeVmHasLessDrawsAvailable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmHasLessDrawsAvailable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onChangeVmSelectedDrawText(androidx.lifecycle.MutableLiveData<java.lang.String> VmSelectedDrawText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    private boolean onChangeVmTicketPrice(androidx.lifecycle.MutableLiveData<java.lang.String> VmTicketPrice, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while this pass
        // runs sets fresh bits and is handled by a later pass, not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm may be null. Every read below is guarded, so with no vm the texts become null, the
        // booleans false and the resource id 0.
        FavouriteDetailViewModel vm = mVm;
        MutableLiveData<FavouriteViewModel> vmDataVm = null;
        FavouriteViewModel vmDataVmGetValue = null;
        java.lang.String vmDataVmFavouriteName = null;
        java.lang.String vmDataVmFavEntryType = null;
        java.lang.String vmDataVmDrawType = null;
        java.lang.String labelEntryText = null;
        java.lang.String vmSelectedDrawText1 = null;
        java.lang.String vmTicketPrice1 = null;
        boolean vmDataVmIsRestructuredSfl = false;
        int vmDataVmIsRetailFavouriteViewVISIBLEViewGONE = 0;
        int vmDataVmIsRestructuredSflViewVISIBLEViewGONE = 0;
        int vmDataVmIsRemovableViewVISIBLEViewGONE = 0;
        int vmIsPriceLoadingViewVISIBLEViewGONE = 0;
        int vmIsPriceLoadingViewGONEViewVISIBLE = 0;
        int productResId = 0;
        boolean vmIsAddToCartEnabled = false;
        boolean vmHasLessDrawsAvailable = false;
        boolean notVmHasLessDrawsAvailable = false;
        int vmHasLessDrawsAvailableViewVISIBLEViewGONE = 0;
        int vmHasLessDrawsAvailableViewGONEViewVISIBLE = 0;
        int mboundView15Visibility = 0;
        int mboundView18Visibility = 0;

        // Mask 0x2ff covers every bit except frag's 0x100, so a frag-only change skips all value
        // reads.
        if ((dirtyFlags & 0x2ffL) != 0) {

                // Mask 0x281 covers invalidateAll, a new vm, or a new dataVm value.
                if ((dirtyFlags & 0x281L) != 0) {
                        boolean vmDataVmIsRetailFavourite = false;
                        boolean vmDataVmIsRemovable = false;
                        boolean vmDataVmProductTypeIsSetForLife744 = false;
                        LottoProductProvider.ProductType vmDataVmProductType = null;

                        if (vm != null) {
                            // read vm.dataVm
                            vmDataVm = vm.getDataVm();
                        }
                        // Registers slot 0 for the current LiveData, replacing any earlier
                        // registration. When vmDataVm is null this drops the old observer.
                        updateLiveDataRegistration(0, vmDataVm);

                        if (vmDataVm != null) {
                            // read vm.dataVm.getValue()
                            vmDataVmGetValue = vmDataVm.getValue();
                        }

                        // With no favourite value, the strings stay null and every flag stays
                        // false. The texts are cleared, the retail, restructured and delete views
                        // are set GONE, and the entry label falls back to the default string.
                        if (vmDataVmGetValue != null) {
                            vmDataVmFavouriteName = vmDataVmGetValue.getFavouriteName();
                            vmDataVmFavEntryType = vmDataVmGetValue.getFavEntryType();
                            vmDataVmIsRetailFavourite = vmDataVmGetValue.isRetailFavourite();
                            // isRestructuredSfl is read as a field, not through a getter like the
                            // other values.
                            vmDataVmIsRestructuredSfl = vmDataVmGetValue.isRestructuredSfl;
                            vmDataVmProductType = vmDataVmGetValue.getProductType();
                            vmDataVmIsRemovable = vmDataVmGetValue.isRemovable();
                            vmDataVmDrawType = vmDataVmGetValue.getDrawType();
                        }

                    // The high bits set here exist only in the local copy. They record which side
                    // of each condition was taken for this pass and never reach mDirtyFlags.
                    if((dirtyFlags & 0x281L) != 0) {
                        if(vmDataVmIsRetailFavourite) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    if((dirtyFlags & 0x281L) != 0) {
                        if(vmDataVmIsRestructuredSfl) {
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000000L;
                        }
                    }
                    if((dirtyFlags & 0x281L) != 0) {
                        if(vmDataVmIsRemovable) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                        // Each flag maps true to VISIBLE and false to GONE. GONE also removes the
                        // view from layout, unlike INVISIBLE.
                        vmDataVmIsRetailFavouriteViewVISIBLEViewGONE = vmDataVmIsRetailFavourite ? View.VISIBLE : View.GONE;
                        vmDataVmIsRestructuredSflViewVISIBLEViewGONE = vmDataVmIsRestructuredSfl ? View.VISIBLE : View.GONE;
                        vmDataVmIsRemovableViewVISIBLEViewGONE = vmDataVmIsRemovable ? View.VISIBLE : View.GONE;

                        if (vmDataVmProductType != null) {
                            // read vm.dataVm.getValue().getProductType().isSetForLife744()
                            vmDataVmProductTypeIsSetForLife744 = vmDataVmProductType.isSetForLife744();
                        }
                    if((dirtyFlags & 0x281L) != 0) {
                        if(vmDataVmProductTypeIsSetForLife744) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                        // The label string comes from the view's own resources. A Set for Life 744
                        // product picks favourite_entry_label_sfl744, while any other product
                        // type, or a null one, picks favourite_entry_label.
                        labelEntryText = labelEntry.getResources().getString(vmDataVmProductTypeIsSetForLife744 ? R.string.favourite_entry_label_sfl744 : R.string.favourite_entry_label);
                }


                // Mask 0x282 covers invalidateAll, vm, or the isPriceLoading slot.
                if ((dirtyFlags & 0x282L) != 0) {
                        MutableLiveData<java.lang.Boolean> vmIsPriceLoading1 = null;
                        java.lang.Boolean vmIsPriceLoadingGetValue = null;
                        boolean vmIsPriceLoading = false;

                        if (vm != null) {
                            // read vm.isPriceLoading()
                            vmIsPriceLoading1 = vm.isPriceLoading();
                        }
                        updateLiveDataRegistration(1, vmIsPriceLoading1);

                        if (vmIsPriceLoading1 != null) {
                            // read vm.isPriceLoading().getValue()
                            vmIsPriceLoadingGetValue = vmIsPriceLoading1.getValue();
                        }
                        // read safeUnbox(vm.isPriceLoading().getValue())
                        vmIsPriceLoading = ViewDataBinding.safeUnbox(vmIsPriceLoadingGetValue);

                    // safeUnbox turns a null Boolean into false, so an unset loading value hides
                    // the progress bar and shows the cost.
                    if((dirtyFlags & 0x282L) != 0) {
                        if(vmIsPriceLoading) {
                                dirtyFlags |= 0x8000L | 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L | 0x1000000L;
                        }
                    }
                        // read safeUnbox(vm.isPriceLoading().getValue()) ? View.GONE : View.VISIBLE
                        vmIsPriceLoadingViewGONEViewVISIBLE = vmIsPriceLoading ? View.GONE : View.VISIBLE;
                        // read safeUnbox(vm.isPriceLoading().getValue()) ? View.VISIBLE : View.GONE
                        vmIsPriceLoadingViewVISIBLEViewGONE = vmIsPriceLoading ? View.VISIBLE : View.GONE;
                }


                // A null LiveData or value unboxes to 0, and that 0 is passed on to the image
                // adapter unchanged.
                if ((dirtyFlags & 0x284L) != 0) {
                        MutableLiveData<java.lang.Integer> vmProductResId = null;
                        java.lang.Integer vmProductResIdGetValue = null;

                        if (vm != null) {
                            // read vm.productResId
                            vmProductResId = vm.getProductResId();
                        }
                        updateLiveDataRegistration(2, vmProductResId);

                        if (vmProductResId != null) {
                            // read vm.productResId.getValue()
                            vmProductResIdGetValue = vmProductResId.getValue();
                        }
                        // read safeUnbox(vm.productResId.getValue())
                        productResId = ViewDataBinding.safeUnbox(vmProductResIdGetValue);
                }


                // A null value unboxes to false, so btnAddToCart is disabled until the view model
                // posts true.
                if ((dirtyFlags & 0x288L) != 0) {
                        MutableLiveData<java.lang.Boolean> vmIsAddToCartEnabled0 = null;
                        java.lang.Boolean vmIsAddToCartEnabledGetValue = null;

                        if (vm != null) {
                            // read vm.isAddToCartEnabled
                            vmIsAddToCartEnabled0 = vm.isAddToCartEnabled();
                        }
                        updateLiveDataRegistration(3, vmIsAddToCartEnabled0);

                        if (vmIsAddToCartEnabled0 != null) {
                            // read vm.isAddToCartEnabled.getValue()
                            vmIsAddToCartEnabledGetValue = vmIsAddToCartEnabled0.getValue();
                        }
                        // read safeUnbox(vm.isAddToCartEnabled.getValue())
                        vmIsAddToCartEnabled = ViewDataBinding.safeUnbox(vmIsAddToCartEnabledGetValue);
                }


                // Mask 0x291 also includes the dataVm bit 0x1. hasLessDrawsAvailable is therefore
                // re-read whenever the favourite changes, because mboundView15 and mboundView18
                // need both values together.
                if ((dirtyFlags & 0x291L) != 0) {
                        MutableLiveData<java.lang.Boolean> vmHasLessDrawsAvailable0 = null;
                        java.lang.Boolean vmHasLessDrawsAvailableGetValue = null;

                        if (vm != null) {
                            // read vm.hasLessDrawsAvailable
                            vmHasLessDrawsAvailable0 = vm.getHasLessDrawsAvailable();
                        }
                        updateLiveDataRegistration(4, vmHasLessDrawsAvailable0);

                        if (vmHasLessDrawsAvailable0 != null) {
                            // read vm.hasLessDrawsAvailable.getValue()
                            vmHasLessDrawsAvailableGetValue = vmHasLessDrawsAvailable0.getValue();
                        }
                        // read safeUnbox(vm.hasLessDrawsAvailable.getValue())
                        vmHasLessDrawsAvailable = ViewDataBinding.safeUnbox(vmHasLessDrawsAvailableGetValue);

                    // Mask 0x290 leaves out 0x1. These visibilities depend only on
                    // hasLessDrawsAvailable, so they are recomputed just when it, vm, or
                    // invalidateAll is dirty.
                    if((dirtyFlags & 0x290L) != 0) {
                        if(vmHasLessDrawsAvailable) {
                                dirtyFlags |= 0x2000L | 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L | 0x10000000L;
                        }
                    }
                    // Bit 0x100000 (hasLessDrawsAvailable false) is tested again further down to
                    // decide whether isRestructuredSfl must be re-read.
                    if((dirtyFlags & 0x291L) != 0) {
                        if(vmHasLessDrawsAvailable) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    if((dirtyFlags & 0x290L) != 0) {
                        // read safeUnbox(vm.hasLessDrawsAvailable.getValue()) ? View.VISIBLE : View.GONE
                        vmHasLessDrawsAvailableViewVISIBLEViewGONE = vmHasLessDrawsAvailable ? View.VISIBLE : View.GONE;
                        // read safeUnbox(vm.hasLessDrawsAvailable.getValue()) ? View.GONE : View.VISIBLE
                        vmHasLessDrawsAvailableViewGONEViewVISIBLE = vmHasLessDrawsAvailable ? View.GONE : View.VISIBLE;
                    }
                        // read !safeUnbox(vm.hasLessDrawsAvailable.getValue())
                        notVmHasLessDrawsAvailable = !vmHasLessDrawsAvailable;
                    // Bit 0x200000000 (not-hasLessDrawsAvailable true) is the other bit tested by
                    // that re-read condition. It carries the same meaning as 0x100000.
                    if((dirtyFlags & 0x291L) != 0) {
                        if(notVmHasLessDrawsAvailable) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                    }
                }


                // Mask 0x2a0 covers invalidateAll, vm, or the selectedDrawText slot. A null value
                // clears txtSelectedDraw.
                if ((dirtyFlags & 0x2a0L) != 0) {
                        MutableLiveData<java.lang.String> vmSelectedDrawText = null;

                        if (vm != null) {
                            // read vm.selectedDrawText
                            vmSelectedDrawText = vm.getSelectedDrawText();
                        }
                        updateLiveDataRegistration(5, vmSelectedDrawText);

                        if (vmSelectedDrawText != null) {
                            // read vm.selectedDrawText.getValue()
                            vmSelectedDrawText1 = vmSelectedDrawText.getValue();
                        }
                }


                // Mask 0x2c0 covers invalidateAll, vm, or the ticketPrice slot. A null value
                // clears txtCost.
                if ((dirtyFlags & 0x2c0L) != 0) {
                        MutableLiveData<java.lang.String> vmTicketPrice = null;

                        if (vm != null) {
                            // read vm.ticketPrice
                            vmTicketPrice = vm.getTicketPrice();
                        }
                        updateLiveDataRegistration(6, vmTicketPrice);

                        if (vmTicketPrice != null) {
                            // read vm.ticketPrice.getValue()
                            vmTicketPrice1 = vmTicketPrice.getValue();
                        }
                }
        }
        // isRestructuredSfl is re-read when fewer draws are not available
        if ((dirtyFlags & 0x200100000L) != 0) {

                // This covers a pass where only hasLessDrawsAvailable changed, so the dataVm block
                // above was skipped. isRestructuredSfl is still needed for the combined
                // visibilities, so dataVm is read and registered again here.
                if (vm != null) {
                    // read vm.dataVm
                    vmDataVm = vm.getDataVm();
                }
                updateLiveDataRegistration(0, vmDataVm);

                if (vmDataVm != null) {
                    // read vm.dataVm.getValue()
                    vmDataVmGetValue = vmDataVm.getValue();
                }

                if (vmDataVmGetValue != null) {
                    // read vm.dataVm.getValue().isRestructuredSfl
                    vmDataVmIsRestructuredSfl = vmDataVmGetValue.isRestructuredSfl;
                }

            // The branch bits are re-marked only when the dataVm mask is dirty, matching the
            // marking done in the first dataVm block.
            if((dirtyFlags & 0x281L) != 0) {
                if(vmDataVmIsRestructuredSfl) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
        }

        if ((dirtyFlags & 0x291L) != 0) {
                // The ternaries act as OR and AND. For example, hasLess false with restructured
                // true gives OR true and AND true, so both views go GONE. Both false gives both
                // VISIBLE. hasLess true gives mboundView15 GONE and mboundView18 VISIBLE.
                boolean vmHasLessDrawsAvailableOrRestructuredSfl = vmHasLessDrawsAvailable ? true : vmDataVmIsRestructuredSfl;
                boolean notVmHasLessDrawsAvailableAndRestructuredSfl = notVmHasLessDrawsAvailable ? vmDataVmIsRestructuredSfl : false;

            if((dirtyFlags & 0x291L) != 0) {
                if(vmHasLessDrawsAvailableOrRestructuredSfl) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x291L) != 0) {
                if(notVmHasLessDrawsAvailableAndRestructuredSfl) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                // mboundView15 is shown only when fewer draws are not available and the favourite
                // is not restructured. mboundView18 is hidden only when fewer draws are not
                // available and the favourite is restructured.
                mboundView15Visibility = vmHasLessDrawsAvailableOrRestructuredSfl ? View.GONE : View.VISIBLE;
                mboundView18Visibility = notVmHasLessDrawsAvailableAndRestructuredSfl ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x290L) != 0) {

            // When fewer draws are available, the add-to-cart button and the cost row are hidden
            // and the message text is shown. Otherwise the reverse applies.
            this.btnAddToCart.setVisibility(vmHasLessDrawsAvailableViewGONEViewVISIBLE);
            this.lessDrawMessageText.setVisibility(vmHasLessDrawsAvailableViewVISIBLEViewGONE);
            this.rowCost.setVisibility(vmHasLessDrawsAvailableViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x288L) != 0) {

            // The enabled state is set apart from visibility, so a hidden button can still be
            // disabled or enabled.
            this.btnAddToCart.setEnabled(vmIsAddToCartEnabled);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // These run only on the invalidateAll bit 0x200, so the listeners are attached on the
            // first pass and after any later invalidateAll, not on each value change. The
            // instrumentation call attaches the listener to the view.
            com.appdynamics.eumagent.runtime.InstrumentationCallbacks.setOnClickListenerCalled(this.btnAddToCart, mCallback16);
            com.appdynamics.eumagent.runtime.InstrumentationCallbacks.setOnClickListenerCalled(this.btnChangeNumber, mCallback15);
            com.appdynamics.eumagent.runtime.InstrumentationCallbacks.setOnClickListenerCalled(this.layoutSelectDraw, mCallback13);
            com.appdynamics.eumagent.runtime.InstrumentationCallbacks.setOnClickListenerCalled(this.layoutViewNumber, mCallback14);
            com.appdynamics.eumagent.runtime.InstrumentationCallbacks.setOnClickListenerCalled(this.txtDeleteFavourite, mCallback17);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            // The change-number button, divider and edit-required message share one visibility,
            // shown only for a restructured favourite.
            this.btnChangeNumber.setVisibility(vmDataVmIsRestructuredSflViewVISIBLEViewGONE);
            this.editRequireDivider.setVisibility(vmDataVmIsRestructuredSflViewVISIBLEViewGONE);
            this.editRequireMessageText.setVisibility(vmDataVmIsRestructuredSflViewVISIBLEViewGONE);
            // TextViewBindingAdapter.setText is used for all texts here. A null string clears the
            // view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelEntry, labelEntryText);
            this.layoutRetailFavourite.setVisibility(vmDataVmIsRetailFavouriteViewVISIBLEViewGONE);
            this.txtDeleteFavourite.setVisibility(vmDataVmIsRemovableViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDraws, vmDataVmDrawType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtEntry, vmDataVmFavEntryType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFavouriteName, vmDataVmFavouriteName);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            // The image adapter receives the raw resource id, including 0 when no id has been
            // posted.
            com.ixdaren.android.view.imageview.ImageResourceBindingAdapterKt.setImageViewDrawable(this.imageProductIcon, productResId);
        }
        if ((dirtyFlags & 0x291L) != 0) {

            // Both visibilities are written together under mask 0x291, the same mask that computed
            // them above.
            this.mboundView15.setVisibility(mboundView15Visibility);
            this.mboundView18.setVisibility(mboundView18Visibility);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            // The progress bar and the cost text swap: while the price loads, the progress bar is
            // VISIBLE and txtCost is GONE, and the reverse once loading is false.
            this.progressBar.setVisibility(vmIsPriceLoadingViewVISIBLEViewGONE);
            this.txtCost.setVisibility(vmIsPriceLoadingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {

            // The price text is written under its own mask, so a new price updates txtCost even
            // while it is hidden by loading.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCost, vmTicketPrice1);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSelectedDraw, vmSelectedDrawText1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case matches a source id from the constructor: 1 draw selection, 2 view numbers, 3
        // change number, 4 add to cart, 5 delete.
        switch(sourceId) {
            case 1: {
                // frag != null
                boolean fragJavaLangObjectNull = false;
                // frag
                com.ixdaren.android.fragment.fav_hub.favourite_detail_fragment.view.FavouriteDetailFragment frag = mFrag;


                // mFrag is read at click time, so a click that arrives before setFrag, or after
                // frag is set to null, does nothing.
                fragJavaLangObjectNull = (frag) != (null);
                if (fragJavaLangObjectNull) {




                    frag.navigateToDrawSelectionScreen();
                }
                break;
            }
            case 2: {
                // frag != null
                boolean fragJavaLangObjectNull = false;
                // frag
                com.ixdaren.android.fragment.fav_hub.favourite_detail_fragment.view.FavouriteDetailFragment frag = mFrag;


                fragJavaLangObjectNull = (frag) != (null);
                if (fragJavaLangObjectNull) {




                    frag.navigateToViewNumberScreen();
                }
                break;
            }
            case 3: {
                // frag != null
                boolean fragJavaLangObjectNull = false;
                // frag
                com.ixdaren.android.fragment.fav_hub.favourite_detail_fragment.view.FavouriteDetailFragment frag = mFrag;


                fragJavaLangObjectNull = (frag) != (null);
                if (fragJavaLangObjectNull) {




                    frag.goToChangeNumber();
                }
                break;
            }
            case 4: {
                // frag != null
                boolean fragJavaLangObjectNull = false;
                // frag
                com.ixdaren.android.fragment.fav_hub.favourite_detail_fragment.view.FavouriteDetailFragment frag = mFrag;


                fragJavaLangObjectNull = (frag) != (null);
                if (fragJavaLangObjectNull) {




                    // The add-to-cart button (source id 4) calls showProgressFragment on the
                    // fragment. No view-model method is called directly.
                    frag.showProgressFragment();
                }
                break;
            }
            case 5: {
                // frag != null
                boolean fragJavaLangObjectNull = false;
                // frag
                com.ixdaren.android.fragment.fav_hub.favourite_detail_fragment.view.FavouriteDetailFragment frag = mFrag;


                fragJavaLangObjectNull = (frag) != (null);
                if (fragJavaLangObjectNull) {




                    // The delete text (source id 5) calls showPromptForDeleteConfirmation. It is
                    // clickable only while isRemovable keeps the text VISIBLE.
                    frag.showPromptForDeleteConfirmation();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
