/*
 * Concrete fav-list binding. It maps nine view slots from the inflated tree, hands seven of them
 * to the parent constructor and keeps the FrameLayout and LinearLayout slots privately. Views with
 * an id reach fixed slots through sViewsWithIds, while slots 0 to 2 are filled by mapBindings from
 * views it locates by their binding tags. Any nonzero mDirtyFlags means a pass is pending, and
 * executeBindings clears it.
 */
package com.syretra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syretra.android.R;

public class FragmentFavListBindingImpl extends FragmentFavListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array, filling slots 3 to 8: link_card_layout
     * goes to slot 3 and fav_list_rv to slot 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.link_card_layout, 3);
        sViewsWithIds.put(R.id.play_all_fav_layout, 4);
        sViewsWithIds.put(R.id.loading_spinner, 5);
        sViewsWithIds.put(R.id.my_group, 6);
        sViewsWithIds.put(R.id.ixdaren_msg_new_fav, 7);
        sViewsWithIds.put(R.id.fav_list_rv, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public FragmentFavListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are needed because the highest index used is 8; this count must stay above
        // every slot index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFavListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and is a SwipeRefreshLayout, so favListSwipeRefreshLayout and getRoot
        // refer to the same view.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.view.View) bindings[4]
            , (com.ixdaren.android.widgets.SatLottoMsgWidget) bindings[7]
            );
        // Only slots 0 to 2 have their tags cleared after mapping; the views mapped by id are left
        // as they are.
        this.favListSwipeRefreshLayout.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a nonzero flag so hasPendingBindings stays true until the scheduled
                // executeBindings runs.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Uses the same ids 5 and 6 as the fav-home binding, so one variable id works with either
        // layout.
        if (5 == variableId) {
            setViewModel((com.ixdaren.android.feature.favourites.favouritesSummary.FavouriteListViewModel) variable);
        }
        else if (6 == variableId) {
            setSharedViewModel((com.ixdaren.android.feature.favourites.FavouritesSharedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.ixdaren.android.feature.favourites.favouritesSummary.FavouriteListViewModel ViewModel) {
        // Stores the reference only; no rebind follows.
        this.mViewModel = ViewModel;
    }
    public void setSharedViewModel(@Nullable com.ixdaren.android.feature.favourites.FavouritesSharedViewModel SharedViewModel) {
        this.mSharedViewModel = SharedViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset share one lock, so a flag set by invalidateAll afterwards
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
