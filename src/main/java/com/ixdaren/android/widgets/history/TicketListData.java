/*
 * Holds group names in display order, each with its tickets, and turns them into the flat row list
 * the adapter shows.
 */
package com.ixdaren.android.widgets.history;

import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended;

import java.util.List;
import java.util.Map;

public class TicketListData {
    final Map<String, List<TicketSummaryExtended>> dataMap;
    final List<String> nameList;

    TicketListData(List<String> nameList, Map<String, List<TicketSummaryExtended>> dataMap) {
        this.dataMap = dataMap;
        this.nameList = nameList;
    }

    List<TicketSummaryExtended> getTicketList(String groupName) {
        return dataMap.get(groupName);
    }

    int countGroup() {
        // A builder that never received a group leaves the name list null, which counts here as
        // zero groups.
        return nameList == null ? 0 : nameList.size();
    }

    boolean isEmpty() {
        return countGroup() < 1;
    }

    /**
     * Delegates flattening to the static builder, yielding a title row followed by ticket rows for
     * each group.
     */
    public List<TicketListCellViewData> buildAdapterDataArray() {
        return TicketListViewAdapterBuilder.buildCellViewDataArray(nameList, dataMap);
    }

}
