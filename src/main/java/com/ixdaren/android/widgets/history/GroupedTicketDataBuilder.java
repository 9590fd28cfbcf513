/*
 * Collects tickets into named groups, keeping the order in which group names first arrive, and
 * wraps the result in a TicketListData. Repeated names merge into the existing group. The static
 * obtainBuilder hands out the separate date-grouping builder, not an instance of this class.
 */
package com.ixdaren.android.widgets.history;

import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended;
import com.ixdaren.android.utility.JavaUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GroupedTicketDataBuilder {

    public static TicketListDataBuilder
    obtainBuilder() {
        return new TicketListDataBuilder();
    }

    private Map<String, List<TicketSummaryExtended>> dataMap;

    private List<String> nameList;


    /**
     * append a new group along with given data
     *
     * @param groupName
     * @param list
     */
    public synchronized void append(String groupName, List<TicketSummaryExtended> list) {
        // Blank names and empty lists are dropped, so every stored group holds at least one
        // ticket.
        if (JavaUtil.isEmptyStr(groupName) || JavaUtil.isEmptyList(list)) {
            return;
        }
        if (dataMap == null) {
            dataMap = new HashMap<>();
            nameList = new LinkedList<>();
            dataMap.put(groupName, list);
            nameList.add(groupName);
        } else {
            if (dataMap.containsKey(groupName)) {
                // Appends into the list first stored for that name, so the caller's original list
                // grows too.
                dataMap.get(groupName).addAll(list);
            } else {
                dataMap.put(groupName, list);
                nameList.add(groupName);
            }
        }
    }


    /**
     * Passes its own map and list by reference, so later append or clear calls change the built
     * data; with no appends both are null.
     */
    public TicketListData build() {
        return new TicketListData(nameList, dataMap);
    }

    public synchronized void clear() {
        if (nameList != null) {
            nameList.clear();
        }
        if (dataMap != null) {
            dataMap.clear();
        }
    }
}
