/*
 * Turns a flat list of row models into title, ticket and loading rows. The owning view appends
 * data in batches: it first strips the loading rows, then merges a batch whose first title matches
 * the last title already shown, so a date split across pages keeps a single header. Ticket rows
 * receive the click listener when they are created, so rows created earlier keep the older
 * listener.
 */
package com.ixdaren.android.widgets.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.widgets.ticket.TicketPanelView;
import com.syretra.android.R;

import java.util.ArrayList;
import java.util.List;

class TicketListViewAdapter extends RecyclerView.Adapter<AbstractViewHolder> {

    private static final int DEFAULT_VIEW_TYPE = 0;
    /**
     * Marks a position outside the list.
     */
    private static final int NO_SUCH_VIEW_TYPE = 404;
    private static final int GROUP_SECTION_TYPE = 3;
    private static final int LOADING_VIEW_TYPE = 5;

    private TicketListView.ITicketListListener listener;
    /**
     * Row models in display order; this list object is cleared and refilled but never replaced, so
     * it stays the list given to the constructor.
     */
    private List<TicketListCellViewData> cellViewDataArrayList;

    private final Context context;

    TicketListViewAdapter(Context context, List<TicketListCellViewData> dataList) {
        this.cellViewDataArrayList = dataList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return cellViewDataArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Title is checked before loading; a row built by the ticket constructor has neither flag
        // and falls through to the default ticket type.
        int maxIndex = cellViewDataArrayList.size();
        if (position < 0 || position >= maxIndex) {
            return NO_SUCH_VIEW_TYPE;
        }
        if (cellViewDataArrayList.get(position).isGroupTitle) {
            return GROUP_SECTION_TYPE;
        }

        if (cellViewDataArrayList.get(position).isLoadingCell) {
            return LOADING_VIEW_TYPE;
        }

        return DEFAULT_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(AbstractViewHolder holder, int position) {
        holder.bindView(cellViewDataArrayList.get(position));
    }

    public TicketListViewAdapter setClickCallBack(TicketListView.ITicketListListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);

        // The type from getItemViewType picks the layout and holder; the ticket panel gets the
        // current listener once per created row, not on each bind.
        switch (viewType) {
            case GROUP_SECTION_TYPE:
                View groupTitleView = inflater.inflate(R.layout.ticket_history_list_title_cell, parent, false);
                return new TitleCellViewHolder(groupTitleView);
            case LOADING_VIEW_TYPE:
                View loadingView = inflater.inflate(R.layout.ticket_history_list_loading_cell, parent, false);
                return new LoadingCellViewHolder(loadingView);
            case DEFAULT_VIEW_TYPE:
                View ticketCellView = inflater.inflate(R.layout.ticket_history_list_ticket_cell, parent, false);
                TicketPanelView ticketCell = ticketCellView.findViewById(R.id.ticketRowTicketWidget);
                ticketCell.setCallBack(listener);
                return new TicketCellViewHolder(ticketCellView);
            default:
                break;
        }
        return null;
    }


    /**
     * Method to set the ticket details in TicketListViewData list
     *
     * @param viewDataList ticket details
     */
    public void setCellViewDataList(List<TicketListCellViewData> viewDataList) {
        // Refills the same list instead of replacing it; the adapter still has to be notified
        // afterwards.
        cellViewDataArrayList.clear();
        cellViewDataArrayList.addAll(viewDataList);
    }


    /**
     * Add the tickets in the adapter.
     * If the tickets are of same day, then for section header(date) we merge them
     * otherwise add the tickets as shown in the API  response.
     *
     * @param listToAppend
     */
    public void appendCellViewDataList(List<TicketListCellViewData> listToAppend) {
        // Example: if the shown list ends with title A and its tickets, and the batch is [A, t3,
        // B, t4], the batch's A title is removed, so t3 joins group A and the result reads A, t1,
        // t2, t3, B, t4.
        int firstGroupIndexInList = getFirstGroupIndex(listToAppend);

        int lastGroupIndexInExistList = getLastGroupIndexFromList(cellViewDataArrayList);

        // -1 means that list has no title, so nothing is merged.
        if (firstGroupIndexInList != -1 && lastGroupIndexInExistList != -1) {
            String firstGroupDateInList = listToAppend.get(firstGroupIndexInList).groupTitleText;
            String lastGroupDateInExistList = cellViewDataArrayList.get(lastGroupIndexInExistList).groupTitleText;
            if (firstGroupDateInList.equals(lastGroupDateInExistList)) {
                //discarding the duplicate section header(date of the tickets) from the new data
                // The condition works only
                // when GroupTitleText and Tickets combine formulate a Group
                listToAppend.remove(firstGroupIndexInList);
            }
        }

        // The caller's batch list has already been changed by the removal above.
        this.cellViewDataArrayList.addAll(listToAppend);
    }

    public void removeLoadMoreCellsFromDataList() {
        // Loading rows are gathered first and removed afterwards, because removing inside the
        // for-each loop would throw ConcurrentModificationException.
        List<TicketListCellViewData> loadingList = new ArrayList<>();
        for (TicketListCellViewData cellVD : this.cellViewDataArrayList) {
            if (cellVD.isLoadingCell) {
                loadingList.add(cellVD);
            }
        }

        // Row models do not override equals, so only these exact loading rows are removed.
        this.cellViewDataArrayList.removeAll(loadingList);
    }

    /**
     * Gives the index of the first title row, or -1 for an empty or title-less list.
     */
    private int getFirstGroupIndex(List<TicketListCellViewData> dataList) {
        if (JavaUtil.isEmptyList(dataList)) {
            return -1;
        }

        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isGroupTitle) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Scans from the end to give the index of the last title row, or -1 when there is none.
     */
    private int getLastGroupIndexFromList(List<TicketListCellViewData> dataList) {
        if (JavaUtil.isEmptyList(dataList)) {
            return -1;
        }

        for (int i = dataList.size() - 1; i >= 0; i--) {
            if (dataList.get(i).isGroupTitle) {
                return i;
            }
        }
        return -1;
    }


}
