package com.ixdaren.android.widgets.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended;
import com.syretra.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Ticket List View UI.
 * Shows the tickets grouped by date in a recycler view, with swipe to refresh and loading of more tickets at the bottom.
 */
public class TicketListView extends FrameLayout {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private TicketListViewAdapter adapter;
    private ITicketListListener callback;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Variable set to determine whether loadmorecells should be added to the recycler view. To avoid recreation.
     */
    private boolean isLoadMoreCellRequired;

    public interface ITicketListListener {
        void onClickOnTicket(String ticketId);

        void onReachBottom();

        void onRequestToRefresh();
    }


    public TicketListView(Context context) {
        super(context);
        initUi();
    }


    public TicketListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUi();
    }

    public TicketListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUi();
    }


    /**
     * Empties the rows but leaves isLoadMoreCellRequired as it was.
     */
    public void clear() {
        if (recyclerView.getAdapter() == null) {
            return;
        }
        TicketListViewAdapter adapter = ((TicketListViewAdapter) recyclerView.getAdapter());
        adapter.setCellViewDataList(new ArrayList<>());
        adapter.notifyDataSetChanged();
    }

    /**
     * Initialization for the view.
     */
    public void initUi() {
        View rootView = inflate(getContext(), R.layout.ticket_list_view, this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.ticket_list_view_rv);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.ticket_list_view_swipe_refresh);
        adapter = new TicketListViewAdapter(getContext(), new ArrayList<>());
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The flag keeps repeated scroll events from asking for the same page again.
                if (isLoadMoreCellRequired) {
                    triggerLoadMoreIfReachBottom();
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The callback is used without a null check, so setCallback must come before the
                // user can refresh or reach the bottom.
                callback.onRequestToRefresh();
            }
        });
    }

    /**
     * @return An instance of TicketListDataBuilder
     */
    private TicketListDataBuilder obtainDataBuilder() {
        // Each call returns a new builder, so no state carries over between appends.
        return GroupedTicketDataBuilder.obtainBuilder();
    }

    /**
     * Set the callback for the click of ticket.
     *
     * @param callback
     * @return
     */
    public TicketListView setCallback(ITicketListListener callback) {
        this.callback = callback;

        if (adapter != null) {
            // The adapter only passes this listener to ticket cells it creates later, so set it
            // before rows are shown.
            adapter.setClickCallBack(callback);
        }
        return this;
    }


    /**
     * This method appends the tickets received to the existing tickets to be displayed in the recycler view. As per the list received the grouping of the tickets is set.
     * Based on the isLoadMoreCellRequired parameter a loading cell is appended to the recycler view using the appendCellViewDataList method within TicketListViewAdapter.
     *
     * @param list                      List of TicketSummaryExtended items to be appeneded to the existing tickets in the view.
     * @param isLoadMoreCellRequired    true - if there is more tickets available to fetch from the account. Otherwise false
     */
    public void append(List<TicketSummaryExtended> list, boolean isLoadMoreCellRequired) {
        this.isLoadMoreCellRequired = isLoadMoreCellRequired;
        append(obtainDataBuilder().buildFrom(list), isLoadMoreCellRequired);
    }

    public void append(TicketListData dataProvider, boolean isLoadMoreCellRequired) {
        this.isLoadMoreCellRequired = isLoadMoreCellRequired;
        // The old loading cell is removed first so the new rows follow the last group directly and
        // the heading merge in the adapter can work.
        adapter.removeLoadMoreCellsFromDataList();

        List<TicketListCellViewData> list = new ArrayList<>();
        if (dataProvider != null) {
            list.addAll(dataProvider.buildAdapterDataArray());
        }

        if (this.isLoadMoreCellRequired) {
            // Only one loading cell is kept, always as the last row.
            list.add(new TicketListCellViewData());
        }

        adapter.appendCellViewDataList(list);
        adapter.notifyDataSetChanged();

        if (isLoadMoreCellRequired) {
            // Checked right away because a short list may not scroll, and then no scroll event
            // would ask for the next page.
            triggerLoadMoreIfReachBottom();
        }
    }


    /**
     * Scroll to top for view refresh when user pulls the items
     */
    public void scrollToTop() {
        layoutManager.scrollToPosition(0);
    }

    /**
     * hides the swipe refresh progress indicator
     */
    public void hideSwipeLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Loads more tickets when the recycler view reaches the last ticket in the recycler view list.
     * The decision as to whether to load more tickets would depend on whether there are any more tickets available for the account to show.
     */
    private void triggerLoadMoreIfReachBottom() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();

        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            isLoadMoreCellRequired = false;
            callback.onReachBottom();
        }
    }

}
