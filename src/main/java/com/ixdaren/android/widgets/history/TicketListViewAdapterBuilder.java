/*
 * Flattens grouped tickets into row models, adding for each group name in order a title row
 * followed by that group's ticket rows. buildFor wraps the result in a new adapter that uses the
 * stored context.
 */
package com.ixdaren.android.widgets.history;

import android.content.Context;

import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended;
import com.ixdaren.android.utility.JavaUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class TicketListViewAdapterBuilder {

    private final Context context;

    TicketListViewAdapterBuilder(Context context) {
        this.context = context;
    }

    public TicketListViewAdapter buildFor(List<String> groupNames, Map<String, List<TicketSummaryExtended>> groupedTicketData) {
        List<TicketListCellViewData> mData = buildCellViewDataArray(groupNames, groupedTicketData);

        return new TicketListViewAdapter(context, mData);
    }

    public static List<TicketListCellViewData> buildCellViewDataArray(List<String> groupNames, Map<String, List<TicketSummaryExtended>> groupedTicketData) {
        // build data
        List<TicketListCellViewData> mData = new ArrayList<>();

        if (JavaUtil.isValidList(groupNames)) {
            for (String header : groupNames) {

                // Without a map every name is skipped, which leaves an empty result.
                if (groupedTicketData == null) {
                    continue;
                }

                List<TicketSummaryExtended> tickets = groupedTicketData.get(header);
                // Names with no tickets get no title row, so a header never appears without
                // tickets beneath it.
                if (tickets == null || tickets.size() < 1) {
                    continue;
                }

                // Example: names [A, B], with A holding t1 and t2 and B holding t3, give the rows
                // A, t1, t2, B, t3.
                mData.add(new TicketListCellViewData(header));
                for (TicketSummaryExtended cell : tickets) {
                    mData.add(new TicketListCellViewData(cell));
                }
            }
        }
        return mData;
    }
}
