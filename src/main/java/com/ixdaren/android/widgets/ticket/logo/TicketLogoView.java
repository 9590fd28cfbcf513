/*
 * Compound view that inflates a product logo image and an overlay image, then renders a
 * TicketLogoData into them. Data arrives either prebuilt through show(TicketLogoData) or from a
 * TicketSummary via showWith, which runs it through a TicketSummaryLogoDataBuilder first.
 */
package com.ixdaren.android.widgets.ticket.logo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.api.model.TicketSummary;
import com.syretra.android.R;

public class TicketLogoView extends RelativeLayout
{

    private ImageView productLogoImage;

    private ImageView overlayImage;

    public TicketLogoView(Context context)
    {
        super(context);
        initUi();
    }

    public TicketLogoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initUi();
    }

    public TicketLogoView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initUi();
    }

    /**
     * Called from every constructor so both image fields are set before any show call; inflating
     * with this as root attaches the layout's children to this view.
     */
    private void initUi()
    {
        View view = inflate(getContext(), R.layout.ticket_logo_widget, this);
        productLogoImage = (ImageView) view.findViewById(R.id.ticketPanelLogoImage);
        overlayImage = (ImageView) view.findViewById(R.id.ticketPanelLogoOverlayImage);
    }

    public TicketSummaryLogoDataBuilder obtainDataBuilder(TicketSummary ticketSummary) {
        return new TicketSummaryLogoDataBuilder(ticketSummary);
    }

    private void show(int logoId, int overlayId) {
        AndroidHelper.showImageResourceIfNotNull(productLogoImage, logoId);

        // Only a positive overlay id shows the overlay; 0, which the builders return when no
        // overlay applies, removes it through dismissView.
        if (overlayId > 0) {
            AndroidHelper.showView(overlayImage);
            AndroidHelper.showImageResourceIfNotNull(overlayImage, overlayId);
        } else {
            AndroidHelper.dismissView(overlayImage);
        }
    }

    public void show(TicketLogoData data) {
        show(data.logoId, data.overlayId);
    }

    public void showWith(final TicketSummary ticketSummary)
    {
        show(obtainDataBuilder(ticketSummary).build());
    }

}
