/*
 * Binds a favourites list row to its FavouriteDetailsModel with the same logic as
 * FavListItemBindingImpl, but for the layout variant the library maps to this class; a change to
 * one usually belongs in the other too. Setting the model marks bit 0x1 and queues a rebind, and
 * invalidateAll marks 0x2. executeBindings takes and clears the flags under the lock, then writes
 * the name, the product name and the in-store icon's visibility.
 */
package com.syretra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syretra.android.R;

public class FavListItemBindingW600dpImpl extends FavListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_fav_item_game_icon, 4);
        sViewsWithIds.put(R.id.image_fav_item_star, 5);
        sViewsWithIds.put(R.id.image_fav_item_right_chevron, 6);
        sViewsWithIds.put(R.id.txt_fav_item_product_desc, 7);
        sViewsWithIds.put(R.id.btn_fav_item_play, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FavListItemBindingW600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FavListItemBindingW600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the views to the parent in the order of its constructor parameters, not in slot
        // order: slot 8 (the cart button) comes first and slot 1 (the in-store icon) third.
        super(bindingComponent, root, 0
            , (com.ixdaren.android.view.buttons.cart.AddToCartButton) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.imageFavItemInstore.setTag(null);
        // The root FrameLayout is kept in a private field rather than a public one, and its tag is
        // cleared like those of the other bound views.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtFavItemName.setTag(null);
        this.txtFavItemProduct.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing them in, so a pending 0x1 is absorbed into
                // the full rebind that 0x2 already requests.
                mDirtyFlags = 0x2L;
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
        // Returns true only for the model id, which lets a generic caller offer the same id to any
        // binding and learn whether this layout uses it.
        boolean variableSet = true;
        // 7 is the generated id of the "model" variable
        if (7 == variableId) {
            setModel((com.ixdaren.model.FavouriteDetailsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.ixdaren.model.FavouriteDetailsModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model these defaults go straight to the views: null texts and a GONE icon.
        String modelFavName = null;
        boolean modelIsRetail = false;
        com.ixdaren.model.FavouriteDetailsModel model = mModel;
        java.lang.String modelFullProductName = null;
        int imageFavItemInstoreAndroidVisibl = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.fullProductName
                    modelFullProductName = model.getFullProductName();
                    // read model.isRetail()
                    modelIsRetail = model.isRetail();
                    // read model.favName
                    modelFavName = model.getFavName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelIsRetail) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // Example: a model whose isRetail() is true gives View.VISIBLE; false gives
                // View.GONE, which also frees the icon's space in the row.
                imageFavItemInstoreAndroidVisibl = ((modelIsRetail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.imageFavItemInstore.setVisibility(imageFavItemInstoreAndroidVisibl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFavItemName, modelFavName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFavItemProduct, modelFullProductName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
