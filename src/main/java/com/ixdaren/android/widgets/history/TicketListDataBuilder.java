package com.ixdaren.android.widgets.history;

import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended;
import com.ixdaren.android.utility.DateTimeUtil;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.types.DateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

class TicketListDataBuilder {

    /**
     * build fragment data from api data, which maps the {@link TicketSummaryExtended} items
     * into groups based on date
     *
     * @param apiData api data structure returned from api call
     * @return {@link TicketListData} with the grouped data, or null if there is none.
     */
    TicketListData buildFrom(List<TicketSummaryExtended> apiData) {
        if (JavaUtil.isEmptyList(apiData)) {
            return null;
        }

        Map<String, List<TicketSummaryExtended>> ticketMap = buildTicketMap(apiData);

        String[] groupNames = JavaUtil.buildArrayFrom(ticketMap.keySet());
        if (groupNames == null) {
            return null;
        }

        // reverse
        Arrays.sort(groupNames, Collections.reverseOrder());

        GroupedTicketDataBuilder data = new GroupedTicketDataBuilder();
        for (String date : groupNames) {
            List<TicketSummaryExtended> list = ticketMap.get(date);
            // The title comes from the first ticket's already converted txnTime. If two keys give
            // the same title, the append merges their tickets under that title.
            data.append(DateTimeUtil.buildDisplayDateForTicketPanelFrom(list.get(0).getTicketSummary().txnTime.toApiFormatString()), list);
        }

        return data.build();
    }

    /**
     * Changes each ticket in place: txnTime and both draw dates become local time. Conversion runs
     * before the key is taken, so tickets group by their converted date. Within a group, tickets
     * keep the input order.
     */
    public Map<String, List<TicketSummaryExtended>> buildTicketMap(List<TicketSummaryExtended> apiData) {

        Map<String, List<TicketSummaryExtended>> ticketMap = new HashMap<>();

        //convert UTC to Local time
        for (TicketSummaryExtended ticketSummaryExtended : apiData)
        {
            ticketSummaryExtended.getTicketSummary().txnTime = getLocalTimeIfUtcTime(ticketSummaryExtended.getTicketSummary().txnTime);
            ticketSummaryExtended.getTicketSummary().firstDrawDate = getLocalTimeIfUtcTime(ticketSummaryExtended.getTicketSummary().firstDrawDate);
            ticketSummaryExtended.getTicketSummary().lastDrawDate = getLocalTimeIfUtcTime(ticketSummaryExtended.getTicketSummary().lastDrawDate);

            String patternTicket = DateTimeUtil.extractDateMonthYearFromApiFormat(ticketSummaryExtended.getTicketSummary().txnTime.toApiFormatString());
            if (ticketMap.containsKey(patternTicket)) {
                ticketMap.get(patternTicket).add(ticketSummaryExtended);
            } else {
                List<TicketSummaryExtended> ticketSummaryExtendedsList = new ArrayList<>();
                ticketSummaryExtendedsList.add(ticketSummaryExtended);
                ticketMap.put(patternTicket, ticketSummaryExtendedsList);
            }
        }
        return ticketMap;
    }

    /**
     * @param dateTime
     * @return DateTime which will always be in local time if passed param is UTC otherwise returns same
     */
    public DateTime getLocalTimeIfUtcTime(DateTime dateTime) {
        if (DateTimeUtil.isUnknownDrawDate(dateTime)) {
            return dateTime;
        }
        if (DateTimeUtil.isInUtcTime(dateTime)) {
            // conversion to local time zone.
            dateTime.setTimeZone(TimeZone.getDefault());
            dateTime.setDate(DateTimeUtil.getDateFromApiTimeFormat(DateTimeUtil.getApiFormatDateInGivenTimeZoneFromUtc(dateTime.toApiFormatString(), TimeZone.getDefault())));
        }

        return dateTime;
    }

}
