/*
 * Adds endless-scroll paging to a RecyclerView adapter, with a null entry at the end of
 * dataResults standing for the loading row. When the list cannot scroll further down, the scroll
 * listener appends that row and calls OnLoadingListener.onLoadMore. The owner then ends the load
 * with setLoadMoreComplete, setLoadingNoMore or setLoadingError. Subclasses supply view types,
 * holders and binding for the non-null items. Paging starts only if setEnableLoadMore(true) is
 * called before bindListView, and the layout manager must already be set so grid spans can be
 * adjusted.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.syretra.android.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLoadingAdapter<T, E extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "BaseLoadingAdapter";

    /**
     * View type reserved for the loading row. getItemViewType returns it for null entries, so real
     * items must never be null.
     */
    private static final int TYPE_LOADING_ITEM = -1;
    /**
     * Blocks a second onLoadMore while one is in flight. It is set by the scroll listener and the
     * tap retry, and cleared by the three completion methods.
     */
    public boolean mIsLoading = false;
    protected List<T> dataResults;
    /**
     * mFirstEnter is tested before it is cleared, so the very first onScrolled callback never
     * starts a load.
     */
    private boolean mFirstEnter = true, enableLoadMore = false;
    /**
     * Holds the most recently inflated loading holder; it is null until the loading row is first
     * created.
     */
    private BaseLoadingAdapter<T, E>.LoadingViewHolder mLoadingViewHolder;
    private OnLoadingListener mOnLoadingListener;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;

    public BaseLoadingAdapter(List<T> dataResults) {
        // A null list is replaced by an empty one. A given list is kept and later changed in place
        // by the loading-row inserts and removals.
        this.dataResults = dataResults == null ? new ArrayList<T>() : dataResults;
        this.enableLoadMore = false;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    public void setOnLoadingListener(OnLoadingListener
                                             mOnLoadingListener) {
        this.mOnLoadingListener = mOnLoadingListener;
    }

    /**
     * The row is removed only while it is the last entry. If a new page is appended after the
     * null, the null stays in the list.
     */
    public void setLoadMoreComplete() {
        int size = dataResults.size();
        if (size > 0) {
            if (dataResults.get(size - 1) == null) {
                dataResults.remove(size - 1);
                notifyItemRemoved(size - 1);
            }
        }
        this.mIsLoading = false;
    }

    /**
     * Needs the loading row to exist, since mLoadingViewHolder is read directly. The null row
     * stays in the list, showing the final text.
     */
    public void setLoadingNoMore() {
        mIsLoading = false;
        mLoadingViewHolder.progressBar.setVisibility(View.GONE);
        mLoadingViewHolder.tvLoading.setText("load complete！");
    }

    /**
     * Keeps the loading row and turns its text into a retry button through setTapListener. Does
     * nothing before the row exists.
     */
    public void setLoadingError() {
        if (mLoadingViewHolder != null) {
            mIsLoading = false;
            mLoadingViewHolder.progressBar.setVisibility(View.GONE);
            mLoadingViewHolder.tvLoading.setText("load failed, tap for more！");
            setTapListener();
        }
    }

    private boolean canScrollDown(RecyclerView recyclerView) {
        return ViewCompat.canScrollVertically(recyclerView, 1);
    }

    private boolean canScrollUp(RecyclerView recyclerView) {
        return ViewCompat.canScrollVertically(recyclerView, -1);
    }

    private void setSpanCount(final RecyclerView mListView) {
        RecyclerView.LayoutManager manager = mListView.getLayoutManager();
        if (manager == null) {
            Log.e(TAG, "LayoutManager is empty, please setup recycleView.setLayoutManager() first");
        }
        // In a grid, item rows take one span and the loading row takes the full span count (for
        // example 3 of 3), so it fills a line of its own.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager = (GridLayoutManager) manager;
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type != TYPE_LOADING_ITEM) {
                        return 1;
                    }
                    return layoutManager.getSpanCount();
                }
            });
        }
        // Staggered grids have no span lookup, so the manager is kept for onBindViewHolder to mark
        // the loading row full-span.
        if (manager instanceof StaggeredGridLayoutManager) {
            mStaggeredGridLayoutManager = (StaggeredGridLayoutManager) manager;
        }
    }

    /**
     * Appends the null row only when the list is empty or its last entry is not already null, so
     * repeated calls add at most one loading row.
     */
    private void notifyLoading() {
        int size = dataResults.size();
        if (size == 0) {
            dataResults.add(null);
            notifyItemInserted(dataResults.size() - 1);
        } else {
            if (dataResults.get(size - 1) != null) {
                dataResults.add(null);
                notifyItemInserted(dataResults.size() - 1);
            }
        }
    }

    public void bindListView(RecyclerView mListView) {
        if (enableLoadMore) {
            setScrollListener(mListView);
            setSpanCount(mListView);
        }
    }

    private void setScrollListener(final RecyclerView mListView) {
        if (mListView == null) {
            Log.e(TAG, "recycleView is empty");
            return;
        }
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Zero is RecyclerView.SCROLL_STATE_IDLE. When the view rests with items present
                // and zero scroll offsets, onScrolled is replayed with dx and dy of 0, so the
                // bottom check runs without a real scroll.
                if (newState == 0) {
                    int itemCount = mListView.getLayoutManager().getItemCount();
                    int sy = mListView.getScrollY();
                    int sx = mListView.getScrollX();
                    if (itemCount > 0) {
                        if (sy == 0 && sx == 0) {
                            onScrolled(mListView, 0, 0);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean canScrollDown = canScrollDown(recyclerView);
                // Loads only at the bottom edge and never while scrolling upward. A dy of 0
                // passes, which lets the replayed call above start a load.
                if (!canScrollDown && dy >= 0) {
                    if (!mIsLoading && !mFirstEnter && !recyclerView.isComputingLayout()) {
                        // The row is inserted before the listener is called, so the loading row is
                        // already in the list when onLoadMore runs.
                        notifyLoading();
                        mIsLoading = true;
                        if (mLoadingViewHolder != null) {
                            setViewLoading();
                        }
                        if (mOnLoadingListener != null) {
                            mOnLoadingListener.onLoadMore();
                        }
                    }
                }
                if (mFirstEnter) {
                    mFirstEnter = false;
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        T data = dataResults.get(position);
        if (data == null) {
            return TYPE_LOADING_ITEM;
        }
        return onGetNormalItemViewType(position);
    }

    public abstract int onGetNormalItemViewType(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_LOADING_ITEM) {
            // Non-loading view types are treated as ProductType ordinals by LottoProductProvider
            // before the subclass builds the holder.
            return onCreateNormalViewHolder(parent, LottoProductProvider.getProductTypeFromOrdinal(viewType), viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_listview_loadformore_auto, parent, false);
        // Each inflation replaces the stored holder, so the status methods act on the newest
        // loading row.
        mLoadingViewHolder = new LoadingViewHolder(view);
        return mLoadingViewHolder;
    }

    public abstract E onCreateNormalViewHolder(ViewGroup parent, LottoProductProvider.ProductType productType, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType != TYPE_LOADING_ITEM) {
            // The cast is unchecked, so subclasses must return E holders from
            // onCreateNormalViewHolder for every non-loading type.
            onBindNormalViewHolder((E) holder, position);
            return;
        }
        if (mStaggeredGridLayoutManager != null) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT);
            layoutParams.setFullSpan(true);
            mLoadingViewHolder.llyLoading.setLayoutParams(layoutParams);
        }
    }

    public abstract void onBindNormalViewHolder(E holder, int position);

    @Override
    public int getItemCount() {
        return dataResults.size();
    }

    private void setTapListener() {
        // Tapping the failure text restarts loading without the scroll checks. It does nothing
        // when no listener is set.
        InstrumentationCallbacks.setOnClickListenerCalled(mLoadingViewHolder.tvLoading, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLoadingListener != null) {
                    mIsLoading = true;
                    setViewLoading();
                    mOnLoadingListener.onLoadMore();
                }
            }
        });
    }

    private void setViewLoading() {
        mLoadingViewHolder.progressBar.setVisibility(View.VISIBLE);
        mLoadingViewHolder.tvLoading.setText("loading ...");
    }

    private void setLoadComplete() {
        mLoadingViewHolder.tvLoading.setText("load complete");
        mLoadingViewHolder.progressBar.setVisibility(View.GONE);
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView tvLoading;
        public LinearLayout llyLoading;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            this.progressBar = ((ProgressBar) itemView.findViewById(R.id.progress_loading));
            this.tvLoading = ((TextView) itemView.findViewById(R.id.tv_loading));
            this.llyLoading = ((LinearLayout) itemView.findViewById(R.id.lly_loading));
        }
    }

    public interface OnLoadingListener {
        void onLoadMore();
    }
}
