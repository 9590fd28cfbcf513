/*
 * Holds the resolved logo and overlay drawable ids that TicketLogoView reads directly, and acts as
 * the factory for the two builders. Callers pick a builder by argument list: the four-argument
 * form for a ticket detail with a draw index, the single TicketSummary form for summary rows.
 */
package com.ixdaren.android.widgets.ticket.logo;

import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended;
import com.ixdaren.api.model.JurisdictionId;
import com.ixdaren.api.model.TicketSummary;

//can be anything like Summary, Detail etc
public class TicketLogoData {

    public static ITicketLogoDataBuilder obtainBuilder(JurisdictionId jurisdictionId, TicketSummaryExtended summaryExt, TicketDetailsExtended detailExt, int drawIndex) {
        return new TicketDetailLogoDataBuilder(jurisdictionId, summaryExt, detailExt, drawIndex);
    }

    public static ITicketLogoDataBuilder obtainBuilder(TicketSummary summary) {
        return new TicketSummaryLogoDataBuilder(summary);
    }


    final int logoId;
    final int overlayId;

    TicketLogoData(int logoId, int overlayId) {
        this.logoId = logoId;
        this.overlayId = overlayId;
    }

}
