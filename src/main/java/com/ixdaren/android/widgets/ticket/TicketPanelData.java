/*
 * Package-private, final-field holder for everything a ticket panel shows: number, title,
 * sub-title lines, optional extra text, logo and status data, and click-image visibility. The two
 * full constructors fill different logo sources. One takes ready-made logo data and leaves
 * ticketApiData null; the other takes the API ticket summary and leaves logoData null.
 * TicketPanelView.initLogoView chooses the logo by which of the two is set.
 */
package com.ixdaren.android.widgets.ticket;

import com.ixdaren.android.widgets.icontext.IconTextData;
import com.ixdaren.android.widgets.ticket.logo.TicketLogoData;
import com.ixdaren.android.widgets.ticket.status.TicketStatusData;
import com.ixdaren.api.model.TicketSummary;

import java.util.Arrays;
import java.util.List;

public class TicketPanelData {


    final TicketLogoData logoData;
    final TicketSummary ticketApiData;
    final TicketStatusData statusData;

    final String ticketNumber;
    final String title;
    final List<String> subTitleList;
    final IconTextData extraText;
    final boolean showLogo;
    final boolean showStatus;
    /**
     * Holds a View visibility constant. TicketPanelView applies it to its click image and uses it
     * to decide whether a click listener is passed.
     */
    final int clickable;


    TicketPanelData(String ticketNumber, TicketLogoData logoData, String title, List<String> subTitleList, IconTextData extraText, TicketStatusData statusData, int clickable) {
        this.ticketNumber = ticketNumber;
        this.title = title;
        this.subTitleList = subTitleList;
        this.extraText = extraText;
        this.logoData = logoData;
        this.statusData = statusData;

        ticketApiData = null;
        // On this path the two flags are always false and the logo comes only from logoData.
        showLogo = false;
        showStatus = false;

        this.clickable = clickable;
    }

    /**
     * Wraps the single sub title in a one-element fixed-size list. A null subTitle becomes a list
     * holding one null entry.
     */
    public TicketPanelData(String ticketNumber, TicketLogoData logoData, String title, String subTitle, IconTextData extraText, TicketStatusData statusData, int clickable) {
        this(ticketNumber, logoData, title, Arrays.asList(subTitle), extraText, statusData, clickable);
    }


    TicketPanelData(TicketSummary ticketApiData, String ticketNumber, String title, List<String> subTitleList, TicketStatusData statusData, boolean showStatus, boolean showLogo, IconTextData extraText, int clickable) {
        this.ticketNumber = ticketNumber;
        this.title = title;
        this.subTitleList = subTitleList;
        this.showLogo = showLogo;
        this.showStatus = showStatus;
        this.ticketApiData = ticketApiData;
        this.extraText = extraText;
        this.statusData = statusData;

        logoData = null;

        this.clickable = clickable;
    }


}
