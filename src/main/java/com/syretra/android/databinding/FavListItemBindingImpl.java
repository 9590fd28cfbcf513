/*
 * Fills a favourites list row from a FavouriteDetailsModel. setModel stores the model, marks a
 * dirty bit and queues a rebind; the library later runs executeBindings, which reads the model
 * once and writes the item name, the product name and the in-store icon's visibility. Bit 0x1
 * means the model changed and 0x2 means everything was invalidated. Both share one long guarded by
 * this object's lock, so a setter running alongside the rebind pass cannot lose a bit.
 */
package com.syretra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syretra.android.R;

public class FavListItemBindingImpl extends FavListItemBinding  {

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

    public FavListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FavListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the binding tags on the views that carry expressions; once the views sit in
        // fields the tags are no longer needed.
        this.imageFavItemInstore.setTag(null);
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
        // Routes only the model id to setModel and returns false for any other id, so a caller
        // learns the variable does not belong to this layout; a value of the wrong type fails the
        // cast with ClassCastException.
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
        // Assigns the field before raising the dirty bit, so a rebind pass that sees bit 0x1 also
        // sees the new model; notifyPropertyChanged(7) then informs listeners of this binding, and
        // requestRebind queues executeBindings.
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
        // These defaults survive when the model is null: both texts are set to null and, because
        // modelIsRetail stays false, the in-store icon becomes GONE.
        String modelFavName = null;
        boolean modelIsRetail = false;
        com.ixdaren.model.FavouriteDetailsModel model = mModel;
        java.lang.String modelFullProductName = null;
        int imageFavItemInstoreAndroidVisibl = 0;

        // Runs when either bit is set. For example, after setModel alone the flags are 0x1, and
        // 0x1 & 0x3 is nonzero; a retail model then makes the icon VISIBLE.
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


                imageFavItemInstoreAndroidVisibl = ((modelIsRetail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Writes all three views together, because one model bit covers every expression in
            // this layout.
            this.imageFavItemInstore.setVisibility(imageFavItemInstoreAndroidVisibl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFavItemName, modelFavName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFavItemProduct, modelFullProductName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
