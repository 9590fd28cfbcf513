/*
 * Fluent builder contract: optionally set a jurisdiction, then call build to get the pane data.
 */
package com.ixdaren.android.widgets.ticket.entry;

import com.ixdaren.api.model.JurisdictionId;

public interface ITicketEntryPaneDataBuilder {

    TicketDetailViewEntryPaneDataBuilder setJurisdiction(JurisdictionId jurisdiction);

    TicketEntryPaneData build();
}
