/*
 * Keeps the views of a confirm-to-cart dialog in step with a ConfirmToCartViewModel, whose fifteen
 * MutableLiveData properties supply texts, on/off flags, a price, a logo and an idle state.
 * Calling setVm or setVariable stores the model and sets a dirty bit. Each LiveData read during a
 * bind pass is registered under a local id from 0 to 14, and a later change comes back through
 * onFieldChange, which ORs that property's bit into mDirtyFlags. executeBindings takes a snapshot
 * of those bits and clears them under the instance lock. It re-reads only the properties whose own
 * bit is set, or the model bit 0x8000, or the full-refresh bit 0x10000, then derives visibilities
 * and enabled states and writes only the views those bits affect. Each later update of mDirtyFlags
 * is made inside synchronized(this), so a change that arrives during a pass lands in the cleared
 * field and is handled by the next pass.
 */
package com.syretra.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixdaren.android.view.binding.SpinnerBindingView;
import com.syretra.android.R;

public class FragmentDialogConfirmToCartBindingImpl extends FragmentDialogConfirmToCartBinding  {

    /**
     * Null because the layout has no included layouts that need a binding of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives slots 19 and 20 of the bindings array to two views that have an id but no bound
        // expression, so mapBindings can still collect them for the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialogTitleBar, 19);
        sViewsWithIds.put(R.id.cancelTextButton, 20);
    }
    // views
    @NonNull
    private final TextView mboundView14;
    /**
     * Views 14, 15, 18 and 7 have no superclass field and are held here. Their visibility follows
     * allowFavourite, allowSubscribe, idle and allowChangeDraw in turn.
     */
    @NonNull
    private final TextView mboundView15;
    /**
     * Set to GONE when idle is true, and to INVISIBLE when idle is false or unset.
     */
    @NonNull
    private final SpinnerBindingView mboundView18;
    /**
     * Shown or made INVISIBLE by allowChangeDraw, so it keeps its layout space while hidden.
     */
    @NonNull
    private final ImageView mboundView7;

    /**
     * mapBindings walks the root and returns 21 views, one per slot. Slots 0 to 18 hold bound
     * views and slots 19 and 20 come from sViewsWithIds.
     */
    public FragmentDialogConfirmToCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The 15 passed to super is the number of local observable ids, matching cases 0 to 14 of
     * onFieldChange. Each bindings index must match the slot that mapBindings gave that view, or
     * the cast fails when the binding is built.
     */
    private FragmentDialogConfirmToCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 15
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tag each bound view carried while mapBindings located it, so the view's tag
        // is free once binding is set up.
        this.addToCartNCheckOutButton.setTag(null);
        this.addToCartOnlyButton.setTag(null);
        this.changeDrawSeparator.setTag(null);
        this.confirmToCartRootLayout.setTag(null);
        this.drawNumberPane.setTag(null);
        this.favouriteSubscribePane.setTag(null);
        // Casts must match the view types in the layout; a mismatch throws ClassCastException here
        // rather than during a later bind.
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (com.ixdaren.android.view.binding.SpinnerBindingView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.multiDrawEntryText.setTag(null);
        this.productRectLogo.setTag(null);
        this.startingTextView.setTag(null);
        this.ticketDrawDateText.setTag(null);
        this.ticketDrawJackpotText.setTag(null);
        this.ticketDrawNumberText.setTag(null);
        this.ticketEntryText.setTag(null);
        this.ticketPriceProgressBar.setTag(null);
        this.ticketPriceText.setTag(null);
        // Records this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first pass can reach every view it
        // writes.
        invalidateAll();
    }

    /**
     * Assigns 0x10000 instead of ORing it in. Any earlier per-property bits are dropped, which
     * loses nothing: 0x10000 is part of every section mask, such as 0x18001, so every property is
     * re-read and every view rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * Reports true from any invalidateAll, setVm or LiveData change until executeBindings takes
     * and clears the bits.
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
     * Only variable id 4 maps to the view model. Any other id returns false and changes nothing.
     * With id 4, null is accepted and clears the model, but an object of another type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setVm((com.ixdaren.android.viewmodels.cart.ConfirmToCartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * mVm is assigned outside the lock. Bit 0x8000 is in every section mask, so the next pass
     * re-reads each property from the new model and re-registers its LiveData under the same id,
     * replacing the old observer. notifyPropertyChanged(4) tells this binding's listeners that
     * variable 4 changed.
     */
    @Override
    public void setVm(@Nullable com.ixdaren.android.viewmodels.cart.ConfirmToCartViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * localFieldId is the id that executeBindings passed to updateLiveDataRegistration, so id n
     * always means the nth property in the flag mapping: 0 is startDrawNumberDesc and 14 is idle.
     * An id outside 0 to 14 returns false and requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmStartDrawNumberDesc((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmStartDrawDateDesc((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmAllowChangeDraw((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmPriceDesc((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmAllowMultiDrawDesc((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmEntryForConfirmDesc((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmJackpotDesc((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmAllowFavourite((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeVmAllowAddToCart((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeVmStartingStrLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeVmAllowSubscribe((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeVmLogoContDesc((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeVmLogoResName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeVmMultiDrawDesc((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeVmIdle((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows this pattern. Only fieldId 0 marks the property's bit (here 0x1)
     * and returns true so a rebind is requested. Any other fieldId returns false and leaves the
     * flags alone.
     */
    private boolean onChangeVmStartDrawNumberDesc(androidx.lifecycle.MutableLiveData<java.lang.String> VmStartDrawNumberDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reruns only the draw-date text section, whose mask is 0x18002.
     */
    private boolean onChangeVmStartDrawDateDesc(androidx.lifecycle.MutableLiveData<java.lang.String> VmStartDrawDateDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes both the separator and image view 7 together.
     */
    private boolean onChangeVmAllowChangeDraw(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmAllowChangeDraw, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes the price text, its visibility and the progress bar in one section.
     */
    private boolean onChangeVmPriceDesc(androidx.lifecycle.MutableLiveData<java.lang.String> VmPriceDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 changes only the visibility of the multi-draw text, not its content.
     */
    private boolean onChangeVmAllowMultiDrawDesc(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmAllowMultiDrawDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEntryForConfirmDesc(androidx.lifecycle.MutableLiveData<java.lang.String> VmEntryForConfirmDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmJackpotDesc(androidx.lifecycle.MutableLiveData<java.lang.String> VmJackpotDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 reruns both the favourite section and the combined favourite/subscribe pane
     * section, because mask 0x18480 contains 0x80.
     */
    private boolean onChangeVmAllowFavourite(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmAllowFavourite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 re-evaluates the enabled state of both add-to-cart buttons.
     */
    private boolean onChangeVmAllowAddToCart(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmAllowAddToCart, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStartingStrLabel(androidx.lifecycle.MutableLiveData<java.lang.String> VmStartingStrLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 feeds view 15 and the combined pane.
     */
    private boolean onChangeVmAllowSubscribe(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmAllowSubscribe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLogoContDesc(androidx.lifecycle.MutableLiveData<java.lang.String> VmLogoContDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 reapplies the logo image, separately from its content description under bit
     * 0x800.
     */
    private boolean onChangeVmLogoResName(androidx.lifecycle.MutableLiveData<java.lang.String> VmLogoResName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMultiDrawDesc(androidx.lifecycle.MutableLiveData<java.lang.String> VmMultiDrawDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 recomputes the visibility of the spinner view 18.
     */
    private boolean onChangeVmIdle(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIdle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one bind pass. Each section tests a mask made of its own property bit plus 0x8000
     * (model replaced) and 0x10000 (full refresh). A section that runs re-registers its LiveData,
     * reads the value and derives the view state. All view writes come after all values are
     * computed.
     */
    @Override
    protected void executeBindings() {
        // The snapshot and reset happen together under the lock. A bit set by onFieldChange after
        // this point survives for the next pass instead of being wiped out by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once, so the whole pass uses the same model even if setVm runs at the
        // same time.
        com.ixdaren.android.viewmodels.cart.ConfirmToCartViewModel vm = mVm;
        // Defaults stay in place for skipped sections: null text and 0, which is View.VISIBLE.
        // They never reach a view, because each write below is guarded by the same mask as the
        // computation that fills it.
        androidx.lifecycle.MutableLiveData<java.lang.String> vmStartDrawNumberDesc = null;
        java.lang.String vmStartDrawNumberDescGetValue = null;
        int drawNumberPaneVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmStartDrawDateDesc = null;
        java.lang.String vmStartDrawDateDescGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmAllowChangeDraw = null;
        int changeDrawSeparatorVisibility = 0;
        int mboundView7Visibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPriceDesc = null;
        java.lang.String vmPriceDescGetValue = null;
        int ticketPriceProgressBarVisibility = 0;
        int ticketPriceTextVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmAllowMultiDrawDesc = null;
        int multiDrawEntryTextVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmEntryForConfirmDesc = null;
        java.lang.String vmEntryForConfirmDescGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmJackpotDesc = null;
        java.lang.String vmJackpotDescGetValue = null;
        int ticketDrawJackpotTextVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmAllowFavourite = null;
        java.lang.Boolean vmAllowFavouriteGetValue = null;
        boolean vmAllowFavouriteBoolean = false;
        int mboundView14Visibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmAllowAddToCart = null;
        boolean vmAllowAddToCartBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmStartingStrLabel = null;
        java.lang.String vmStartingStrLabelGetValue = null;
        int startingTextViewVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmAllowSubscribe = null;
        boolean vmAllowSubscribeBoolean = false;
        int mboundView15Visibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmLogoContDesc = null;
        java.lang.String vmLogoContDescGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmLogoResName = null;
        java.lang.String vmLogoResNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMultiDrawDesc = null;
        java.lang.String vmMultiDrawDescGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIdle = null;
        int mboundView18Visibility = 0;
        int favouriteSubscribePaneVisibility = 0;

        // 0x1ffff covers bits 0 to 16, the only bits mDirtyFlags can hold. Branch-marker bits
        // above that are added only to this local copy.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // Mask 0x18001 means this section runs when startDrawNumberDesc changed, the model
            // changed, or a full refresh was requested.
            if ((dirtyFlags & 0x18001L) != 0) {

                    // With no model, the LiveData stays null. Registering null drops any observer
                    // previously held in slot 0.
                    if (vm != null) {
                        // read vm.startDrawNumberDesc
                        vmStartDrawNumberDesc = vm.getStartDrawNumberDesc();
                    }
                    // Registration comes before the value is read, so a change made after this
                    // read still reaches onFieldChange with id 0.
                    updateLiveDataRegistration(0, vmStartDrawNumberDesc);


                    // A null LiveData or null value leaves the text null, and the length test
                    // counts null as 0. For example, null or an empty string makes the pane
                    // INVISIBLE, while "5012" (length 4) makes it VISIBLE.
                    if (vmStartDrawNumberDesc != null) {
                        // read vm.startDrawNumberDesc.getValue()
                        vmStartDrawNumberDescGetValue = vmStartDrawNumberDesc.getValue();
                    }
                // read (vm.startDrawNumberDesc.getValue().length()) > (0)
                boolean vmStartDrawNumberDescGetValueLengthGT0 = ((vmStartDrawNumberDescGetValue != null) ? (vmStartDrawNumberDescGetValue.length()) : (0)) > (0);
                // Records which branch of the test was taken, in marker bits held only by this
                // local copy and never written back to mDirtyFlags.
                if((dirtyFlags & 0x18001L) != 0) {
                    if(vmStartDrawNumberDescGetValueLengthGT0) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                // read (vm.startDrawNumberDesc.getValue().length()) > (0) ? View.VISIBLE : View.INVISIBLE
                drawNumberPaneVisibility = ((vmStartDrawNumberDescGetValueLengthGT0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Only text is bound from the draw date; no visibility depends on it.
            if ((dirtyFlags & 0x18002L) != 0) {

                    if (vm != null) {
                        // read vm.startDrawDateDesc
                        vmStartDrawDateDesc = vm.getStartDrawDateDesc();
                    }
                    updateLiveDataRegistration(1, vmStartDrawDateDesc);


                    if (vmStartDrawDateDesc != null) {
                        // read vm.startDrawDateDesc.getValue()
                        vmStartDrawDateDescGetValue = vmStartDrawDateDesc.getValue();
                    }
            }
            // safeUnbox turns a missing or null Boolean into false. When true, image 7 and the
            // separator are both VISIBLE. When false, image 7 becomes INVISIBLE and keeps its
            // space, while the separator becomes GONE and gives its space up.
            if ((dirtyFlags & 0x18004L) != 0) {

                    if (vm != null) {
                        // read vm.allowChangeDraw
                        vmAllowChangeDraw = vm.getAllowChangeDraw();
                    }
                    updateLiveDataRegistration(2, vmAllowChangeDraw);


                // read vm.allowChangeDraw.getValue().booleanValue()
                boolean vmAllowChangeDrawBoolean = ViewDataBinding.safeUnbox((vmAllowChangeDraw != null) ? (vmAllowChangeDraw.getValue()) : (null));
                // Sets two marker pairs because the one flag drives two different ternaries.
                if((dirtyFlags & 0x18004L) != 0) {
                    if(vmAllowChangeDrawBoolean) {
                            dirtyFlags |= 0x4000000000L;
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                            dirtyFlags |= 0x8000000000L;
                    }
                }


                // read vm.allowChangeDraw.getValue().booleanValue() ? View.VISIBLE : View.INVISIBLE
                mboundView7Visibility = ((vmAllowChangeDrawBoolean) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read vm.allowChangeDraw.getValue().booleanValue() ? View.VISIBLE : View.GONE
                changeDrawSeparatorVisibility = ((vmAllowChangeDrawBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The two length tests are exact complements, so exactly one of the progress bar and
            // the price text is VISIBLE. A length of 0, including a null value, shows the progress
            // bar. A value such as "2.00" (length 4) shows the text instead.
            if ((dirtyFlags & 0x18008L) != 0) {

                    if (vm != null) {
                        // read vm.priceDesc
                        vmPriceDesc = vm.getPriceDesc();
                    }
                    updateLiveDataRegistration(3, vmPriceDesc);


                    if (vmPriceDesc != null) {
                        // read vm.priceDesc.getValue()
                        vmPriceDescGetValue = vmPriceDesc.getValue();
                    }
                // read vm.priceDesc.getValue().length()
                int vmPriceDescGetValueLength = ((vmPriceDescGetValue != null) ? (vmPriceDescGetValue.length()) : (0));
                // read (vm.priceDesc.getValue().length()) < (1)
                boolean vmPriceDescGetValueLengthLTOne = (vmPriceDescGetValueLength) < (1);
                // read (vm.priceDesc.getValue().length()) > (0)
                boolean vmPriceDescGetValueLengthGT0 = (vmPriceDescGetValueLength) > (0);
                // Markers for the "< 1" test, kept apart from the "> 0" markers that follow.
                if((dirtyFlags & 0x18008L) != 0) {
                    if(vmPriceDescGetValueLengthLTOne) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                if((dirtyFlags & 0x18008L) != 0) {
                    if(vmPriceDescGetValueLengthGT0) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                // read (vm.priceDesc.getValue().length()) < (1) ? View.VISIBLE : View.INVISIBLE
                ticketPriceProgressBarVisibility = ((vmPriceDescGetValueLengthLTOne) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read (vm.priceDesc.getValue().length()) > (0) ? View.VISIBLE : View.INVISIBLE
                ticketPriceTextVisibility = ((vmPriceDescGetValueLengthGT0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // The flag here controls only visibility. The text shown comes from multiDrawDesc in
            // its own section (mask 0x1a000), so content and visibility can change independently.
            if ((dirtyFlags & 0x18010L) != 0) {

                    if (vm != null) {
                        // read vm.allowMultiDrawDesc
                        vmAllowMultiDrawDesc = vm.getAllowMultiDrawDesc();
                    }
                    updateLiveDataRegistration(4, vmAllowMultiDrawDesc);


                // read vm.allowMultiDrawDesc.getValue().booleanValue()
                boolean vmAllowMultiDrawDescBoolean = ViewDataBinding.safeUnbox((vmAllowMultiDrawDesc != null) ? (vmAllowMultiDrawDesc.getValue()) : (null));
                if((dirtyFlags & 0x18010L) != 0) {
                    if(vmAllowMultiDrawDescBoolean) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }


                // read vm.allowMultiDrawDesc.getValue().booleanValue() ? View.VISIBLE : View.GONE
                multiDrawEntryTextVisibility = ((vmAllowMultiDrawDescBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Only text is bound; an empty or null entry description is written as is.
            if ((dirtyFlags & 0x18020L) != 0) {

                    if (vm != null) {
                        // read vm.entryForConfirmDesc
                        vmEntryForConfirmDesc = vm.getEntryForConfirmDesc();
                    }
                    updateLiveDataRegistration(5, vmEntryForConfirmDesc);


                    if (vmEntryForConfirmDesc != null) {
                        // read vm.entryForConfirmDesc.getValue()
                        vmEntryForConfirmDescGetValue = vmEntryForConfirmDesc.getValue();
                    }
            }
            // A null or empty jackpot collapses the view (GONE). Any non-empty value, e.g. "1M",
            // shows it.
            if ((dirtyFlags & 0x18040L) != 0) {

                    if (vm != null) {
                        // read vm.jackpotDesc
                        vmJackpotDesc = vm.getJackpotDesc();
                    }
                    updateLiveDataRegistration(6, vmJackpotDesc);


                    if (vmJackpotDesc != null) {
                        // read vm.jackpotDesc.getValue()
                        vmJackpotDescGetValue = vmJackpotDesc.getValue();
                    }
                // read (vm.jackpotDesc.getValue().length()) > (0)
                boolean vmJackpotDescGetValueLengthGT0 = ((vmJackpotDescGetValue != null) ? (vmJackpotDescGetValue.length()) : (0)) > (0);
                if((dirtyFlags & 0x18040L) != 0) {
                    if(vmJackpotDescGetValueLengthGT0) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }


                // read (vm.jackpotDesc.getValue().length()) > (0) ? View.VISIBLE : View.GONE
                ticketDrawJackpotTextVisibility = ((vmJackpotDescGetValueLengthGT0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The result is stored in a variable declared outside this block, because the combined
            // pane visibility below also reads it.
            if ((dirtyFlags & 0x18080L) != 0) {

                    if (vm != null) {
                        // read vm.allowFavourite
                        vmAllowFavourite = vm.getAllowFavourite();
                    }
                    updateLiveDataRegistration(7, vmAllowFavourite);


                    if (vmAllowFavourite != null) {
                        // read vm.allowFavourite.getValue()
                        vmAllowFavouriteGetValue = vmAllowFavourite.getValue();
                    }
                // read vm.allowFavourite.getValue().booleanValue()
                vmAllowFavouriteBoolean = ViewDataBinding.safeUnbox(vmAllowFavouriteGetValue);
                // Markers for the favourite ternary; only the local copy ever carries them.
                if((dirtyFlags & 0x18080L) != 0) {
                    if(vmAllowFavouriteBoolean) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }


                // read vm.allowFavourite.getValue().booleanValue() ? View.VISIBLE : View.GONE
                mboundView14Visibility = ((vmAllowFavouriteBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // This flag is not turned into a visibility. It drives setEnabled on both buttons, so
            // null or false disables both.
            if ((dirtyFlags & 0x18100L) != 0) {

                    if (vm != null) {
                        // read vm.allowAddToCart
                        vmAllowAddToCart = vm.getAllowAddToCart();
                    }
                    updateLiveDataRegistration(8, vmAllowAddToCart);


                // read vm.allowAddToCart.getValue().booleanValue()
                vmAllowAddToCartBoolean = ViewDataBinding.safeUnbox((vmAllowAddToCart != null) ? (vmAllowAddToCart.getValue()) : (null));
            }
            // The text and visibility are taken from the same value in one section. An empty label
            // is written and also hidden with GONE.
            if ((dirtyFlags & 0x18200L) != 0) {

                    if (vm != null) {
                        // read vm.startingStrLabel
                        vmStartingStrLabel = vm.getStartingStrLabel();
                    }
                    updateLiveDataRegistration(9, vmStartingStrLabel);


                    if (vmStartingStrLabel != null) {
                        // read vm.startingStrLabel.getValue()
                        vmStartingStrLabelGetValue = vmStartingStrLabel.getValue();
                    }
                // read (vm.startingStrLabel.getValue().length()) > (0)
                boolean vmStartingStrLabelGetValueLengthGT0 = ((vmStartingStrLabelGetValue != null) ? (vmStartingStrLabelGetValue.length()) : (0)) > (0);
                // Markers for the starting-label length test.
                if((dirtyFlags & 0x18200L) != 0) {
                    if(vmStartingStrLabelGetValueLengthGT0) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                // read (vm.startingStrLabel.getValue().length()) > (0) ? View.VISIBLE : View.GONE
                startingTextViewVisibility = ((vmStartingStrLabelGetValueLengthGT0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The mask includes the favourite bit 0x80 as well as the subscribe bit 0x400, because
            // the combined pane depends on both. A change to favourite alone therefore re-reads
            // allowSubscribe too.
            if ((dirtyFlags & 0x18480L) != 0) {

                    if (vm != null) {
                        // read vm.allowSubscribe
                        vmAllowSubscribe = vm.getAllowSubscribe();
                    }
                    updateLiveDataRegistration(10, vmAllowSubscribe);


                // read vm.allowSubscribe.getValue().booleanValue()
                vmAllowSubscribeBoolean = ViewDataBinding.safeUnbox((vmAllowSubscribe != null) ? (vmAllowSubscribe.getValue()) : (null));
                // This narrower mask leaves out 0x80, because view 15 depends only on
                // allowSubscribe. On a favourite-only change its visibility is not computed, and
                // the write below uses the same mask, so the view keeps its previous state.
                if((dirtyFlags & 0x18400L) != 0) {
                    if(vmAllowSubscribeBoolean) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                // When allowSubscribe is false, marker 0x2000000 is set, which triggers the extra
                // allowFavourite read further down.
                if((dirtyFlags & 0x18480L) != 0) {
                    if(vmAllowSubscribeBoolean) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }

                if ((dirtyFlags & 0x18400L) != 0) {

                    // read vm.allowSubscribe.getValue().booleanValue() ? View.VISIBLE : View.GONE
                    mboundView15Visibility = ((vmAllowSubscribeBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // The content description is read here and applied below only on SDK 4 and above.
            if ((dirtyFlags & 0x18800L) != 0) {

                    if (vm != null) {
                        // read vm.logoContDesc
                        vmLogoContDesc = vm.getLogoContDesc();
                    }
                    updateLiveDataRegistration(11, vmLogoContDesc);


                    if (vmLogoContDesc != null) {
                        // read vm.logoContDesc.getValue()
                        vmLogoContDescGetValue = vmLogoContDesc.getValue();
                    }
            }
            // Mask 0x19000 keeps the logo image apart from its description, so each can update
            // alone.
            if ((dirtyFlags & 0x19000L) != 0) {

                    if (vm != null) {
                        // read vm.logoResName
                        vmLogoResName = vm.getLogoResName();
                    }
                    updateLiveDataRegistration(12, vmLogoResName);


                    if (vmLogoResName != null) {
                        // read vm.logoResName.getValue()
                        vmLogoResNameGetValue = vmLogoResName.getValue();
                    }
            }
            // Supplies the text for the multi-draw entry view, whose visibility comes from
            // allowMultiDrawDesc.
            if ((dirtyFlags & 0x1a000L) != 0) {

                    if (vm != null) {
                        // read vm.multiDrawDesc
                        vmMultiDrawDesc = vm.getMultiDrawDesc();
                    }
                    updateLiveDataRegistration(13, vmMultiDrawDesc);


                    if (vmMultiDrawDesc != null) {
                        // read vm.multiDrawDesc.getValue()
                        vmMultiDrawDescGetValue = vmMultiDrawDesc.getValue();
                    }
            }
            // Idle true gives GONE. Idle false or unset gives INVISIBLE, which keeps the spinner's
            // space. For example, idle null becomes false and so INVISIBLE.
            if ((dirtyFlags & 0x1c000L) != 0) {

                    if (vm != null) {
                        // read vm.idle
                        vmIdle = vm.getIdle();
                    }
                    updateLiveDataRegistration(14, vmIdle);


                // read vm.idle.getValue().booleanValue()
                boolean vmIdleBoolean = ViewDataBinding.safeUnbox((vmIdle != null) ? (vmIdle.getValue()) : (null));
                // Markers for the idle ternary, held only in the local copy.
                if((dirtyFlags & 0x1c000L) != 0) {
                    if(vmIdleBoolean) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }


                // read vm.idle.getValue().booleanValue() ? View.GONE : View.INVISIBLE
                mboundView18Visibility = ((vmIdleBoolean) ? (android.view.View.GONE) : (android.view.View.INVISIBLE));
            }
        }
        // allowFavourite is only needed for the pane when allowSubscribe is false
        if ((dirtyFlags & 0x2000000L) != 0) {

                // Covers a pass where allowSubscribe is false but the favourite section was
                // skipped, for example when only bit 0x400 changed. Without this read,
                // vmAllowFavouriteBoolean would still be false and the pane would be GONE even
                // when favourite is true.
                if (vm != null) {
                    // read vm.allowFavourite
                    vmAllowFavourite = vm.getAllowFavourite();
                }
                // Uses slot 7, the same id as the favourite section, so a later favourite change
                // still arrives through onChangeVmAllowFavourite.
                updateLiveDataRegistration(7, vmAllowFavourite);


                if (vmAllowFavourite != null) {
                    // read vm.allowFavourite.getValue()
                    vmAllowFavouriteGetValue = vmAllowFavourite.getValue();
                }
            // read vm.allowFavourite.getValue().booleanValue()
            vmAllowFavouriteBoolean = ViewDataBinding.safeUnbox(vmAllowFavouriteGetValue);
            if((dirtyFlags & 0x18080L) != 0) {
                if(vmAllowFavouriteBoolean) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }
        }
        // The pane is shown when either flag is true, and allowFavourite is not consulted when
        // subscribe is true. Examples: subscribe true gives VISIBLE; subscribe false with
        // favourite true gives VISIBLE; both false or both unset give GONE.
        if ((dirtyFlags & 0x18480L) != 0) {

            // read vm.allowSubscribe.getValue().booleanValue() ? true : vm.allowFavourite.getValue().booleanValue()
            boolean vmAllowSubscribeOrAllowFavourite = ((vmAllowSubscribeBoolean) ? (true) : (vmAllowFavouriteBoolean));
            // Markers for the combined pane ternary.
            if((dirtyFlags & 0x18480L) != 0) {
                if(vmAllowSubscribeOrAllowFavourite) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
            }


            // read (vm.allowSubscribe.getValue().booleanValue() ? true : vm.allowFavourite.getValue().booleanValue()) ? View.VISIBLE : View.GONE
            favouriteSubscribePaneVisibility = ((vmAllowSubscribeOrAllowFavourite) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // View writes begin here, after every computation. Each is guarded by the mask of the
        // section that computed its value.
        if ((dirtyFlags & 0x18100L) != 0) {

            this.addToCartNCheckOutButton.setEnabled(vmAllowAddToCartBoolean);
            this.addToCartOnlyButton.setEnabled(vmAllowAddToCartBoolean);
        }
        // Both views come from the one allowChangeDraw section, so they always update together.
        if ((dirtyFlags & 0x18004L) != 0) {

            this.changeDrawSeparator.setVisibility(changeDrawSeparatorVisibility);
            this.mboundView7.setVisibility(mboundView7Visibility);
        }
        // The pane visibility and the number text are written together from the same value read.
        if ((dirtyFlags & 0x18001L) != 0) {

            this.drawNumberPane.setVisibility(drawNumberPaneVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketDrawNumberText, vmStartDrawNumberDescGetValue);
        }
        // Runs whenever either subscribe or favourite changed, matching the combined computation
        // above.
        if ((dirtyFlags & 0x18480L) != 0) {

            this.favouriteSubscribePane.setVisibility(favouriteSubscribePaneVisibility);
        }
        // Shares the favourite section's mask.
        if ((dirtyFlags & 0x18080L) != 0) {

            this.mboundView14.setVisibility(mboundView14Visibility);
        }
        // Uses the subscribe-only mask, the same one used to compute this visibility.
        if ((dirtyFlags & 0x18400L) != 0) {

            this.mboundView15.setVisibility(mboundView15Visibility);
        }
        // Writes the idle-derived visibility to the spinner.
        if ((dirtyFlags & 0x1c000L) != 0) {

            this.mboundView18.setVisibility(mboundView18Visibility);
        }
        // The text write and the visibility write for this view use separate masks, 0x1a000 and
        // 0x18010.
        if ((dirtyFlags & 0x1a000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.multiDrawEntryText, vmMultiDrawDescGetValue);
        }
        if ((dirtyFlags & 0x18010L) != 0) {

            this.multiDrawEntryText.setVisibility(multiDrawEntryTextVisibility);
        }
        if ((dirtyFlags & 0x18800L) != 0) {

            // setContentDescription exists only from API level 4, so on earlier builds this step
            // is skipped.
            if (getBuildSdkInt() >= 4) {
                this.productRectLogo.setContentDescription(vmLogoContDescGetValue);
            }
        }
        // Passes the logo name string, possibly null, to the app's image adapter.
        if ((dirtyFlags & 0x19000L) != 0) {

            com.ixdaren.android.viewmodels.cart.ImageViewBindingKt.setImageViewResource(this.productRectLogo, vmLogoResNameGetValue);
        }
        // The starting label's text is set before its visibility, both from one read.
        if ((dirtyFlags & 0x18200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startingTextView, vmStartingStrLabelGetValue);
            this.startingTextView.setVisibility(startingTextViewVisibility);
        }
        // Only text is written for the draw date; a null value is passed through as null.
        if ((dirtyFlags & 0x18002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketDrawDateText, vmStartDrawDateDescGetValue);
        }
        // The jackpot text is set even when empty; visibility then hides it with GONE.
        if ((dirtyFlags & 0x18040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketDrawJackpotText, vmJackpotDescGetValue);
            this.ticketDrawJackpotText.setVisibility(ticketDrawJackpotTextVisibility);
        }
        // The entry description is written as text only.
        if ((dirtyFlags & 0x18020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketEntryText, vmEntryForConfirmDescGetValue);
        }
        // The progress bar and price text receive complementary visibilities from the same length,
        // so exactly one of them shows.
        if ((dirtyFlags & 0x18008L) != 0) {

            this.ticketPriceProgressBar.setVisibility(ticketPriceProgressBarVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketPriceText, vmPriceDescGetValue);
            this.ticketPriceText.setVisibility(ticketPriceTextVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.startDrawNumberDesc
        flag 1 (0x2L): vm.startDrawDateDesc
        flag 2 (0x4L): vm.allowChangeDraw
        flag 3 (0x8L): vm.priceDesc
        flag 4 (0x10L): vm.allowMultiDrawDesc
        flag 5 (0x20L): vm.entryForConfirmDesc
        flag 6 (0x40L): vm.jackpotDesc
        flag 7 (0x80L): vm.allowFavourite
        flag 8 (0x100L): vm.allowAddToCart
        flag 9 (0x200L): vm.startingStrLabel
        flag 10 (0x400L): vm.allowSubscribe
        flag 11 (0x800L): vm.logoContDesc
        flag 12 (0x1000L): vm.logoResName
        flag 13 (0x2000L): vm.multiDrawDesc
        flag 14 (0x4000L): vm.idle
        flag 15 (0x8000L): vm
        flag 16 (0x10000L): null
        flag 17 (0x20000L): (vm.priceDesc.getValue().length()) > (0) ? View.VISIBLE : View.INVISIBLE
        flag 18 (0x40000L): (vm.priceDesc.getValue().length()) > (0) ? View.VISIBLE : View.INVISIBLE
        flag 19 (0x80000L): (vm.startingStrLabel.getValue().length()) > (0) ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): (vm.startingStrLabel.getValue().length()) > (0) ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): (vm.startDrawNumberDesc.getValue().length()) > (0) ? View.VISIBLE : View.INVISIBLE
        flag 22 (0x400000L): (vm.startDrawNumberDesc.getValue().length()) > (0) ? View.VISIBLE : View.INVISIBLE
        flag 23 (0x800000L): vm.allowSubscribe.getValue().booleanValue() ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): vm.allowSubscribe.getValue().booleanValue() ? View.VISIBLE : View.GONE
        flag 25 (0x2000000L): vm.allowSubscribe.getValue().booleanValue() ? true : vm.allowFavourite.getValue().booleanValue()
        flag 26 (0x4000000L): vm.allowSubscribe.getValue().booleanValue() ? true : vm.allowFavourite.getValue().booleanValue()
        flag 27 (0x8000000L): vm.allowMultiDrawDesc.getValue().booleanValue() ? View.VISIBLE : View.GONE
        flag 28 (0x10000000L): vm.allowMultiDrawDesc.getValue().booleanValue() ? View.VISIBLE : View.GONE
        flag 29 (0x20000000L): (vm.priceDesc.getValue().length()) < (1) ? View.VISIBLE : View.INVISIBLE
        flag 30 (0x40000000L): (vm.priceDesc.getValue().length()) < (1) ? View.VISIBLE : View.INVISIBLE
        flag 31 (0x80000000L): vm.idle.getValue().booleanValue() ? View.GONE : View.INVISIBLE
        flag 32 (0x100000000L): vm.idle.getValue().booleanValue() ? View.GONE : View.INVISIBLE
        flag 33 (0x200000000L): (vm.jackpotDesc.getValue().length()) > (0) ? View.VISIBLE : View.GONE
        flag 34 (0x400000000L): (vm.jackpotDesc.getValue().length()) > (0) ? View.VISIBLE : View.GONE
        flag 35 (0x800000000L): vm.allowFavourite.getValue().booleanValue() ? View.VISIBLE : View.GONE
        flag 36 (0x1000000000L): vm.allowFavourite.getValue().booleanValue() ? View.VISIBLE : View.GONE
        flag 37 (0x2000000000L): vm.allowChangeDraw.getValue().booleanValue() ? View.VISIBLE : View.INVISIBLE
        flag 38 (0x4000000000L): vm.allowChangeDraw.getValue().booleanValue() ? View.VISIBLE : View.INVISIBLE
        flag 39 (0x8000000000L): vm.allowChangeDraw.getValue().booleanValue() ? View.VISIBLE : View.GONE
        flag 40 (0x10000000000L): vm.allowChangeDraw.getValue().booleanValue() ? View.VISIBLE : View.GONE
        flag 41 (0x20000000000L): (vm.allowSubscribe.getValue().booleanValue() ? true : vm.allowFavourite.getValue().booleanValue()) ? View.VISIBLE : View.GONE
        flag 42 (0x40000000000L): (vm.allowSubscribe.getValue().booleanValue() ? true : vm.allowFavourite.getValue().booleanValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
