/*
 * Contract for producing the logo and overlay drawable ids a ticket logo shows.
 */
package com.ixdaren.android.widgets.ticket.logo;

public interface ITicketLogoDataBuilder
{

    TicketLogoData build();

    int buildLogoId();

    int buildOverlayImageId();
}
