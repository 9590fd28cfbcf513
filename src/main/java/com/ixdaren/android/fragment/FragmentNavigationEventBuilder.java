/*
 * Picks the ticket detail screen for a ticket summary and wraps it in the matching navigation
 * event. Single-draw tickets go to the lucky-product screen or the single-draw screen, and every
 * other ticket goes to the multi-draw screen. Each of these three paths sets the caller's fragment
 * and request code as the target, so the detail screen can send a result back. Opening one draw
 * from inside a multi-draw ticket uses a separate method that sets no target.
 */
package com.ixdaren.android.fragment;

import com.ixdaren.android.fragment.account_hub.history.ticket.detail.TicketDetailLuckyNavigationEvent;
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.TicketDetailMultiDrawNavigationEvent;
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.TicketDetailMultiDrawSingleNavigationEvent;
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.TicketDetailSingleDrawNavigationEvent;
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.view.LuckyTicketDetailFragment;
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.view.MultiDrawTicketDetailFragment;
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.view.SingleDrawTicketDetailFragment;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended;
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;

public class FragmentNavigationEventBuilder {
    /**
     * If isFromNotification is null, the single-draw path throws a NullPointerException, because
     * the value is unboxed to a primitive boolean there. The multi-draw path passes it on
     * unchanged.
     */
    public NavigateEvent buildNavEventToTicketDetail(TicketSummaryExtended ticketSummary, IxdarenFragment targetFragment, int targetRequestCode, Boolean isFromNotification) {
        if (ticketSummary.isSingleDrawTicket()) {
            return buildForSingleDrawTicketDetail(ticketSummary, targetFragment, targetRequestCode, isFromNotification);
        } else {
            return buildForMultiDrawTicketDetail(ticketSummary, targetFragment, targetRequestCode, isFromNotification);
        }
    }

    /**
     * indexInParentList is handed to the fragment factory together with the parent summary and the
     * chosen draw. No target fragment is set here, unlike the ticket-list paths.
     */
    public NavigateEvent buildNavEventToMultiSingleTicketDetail(TicketSummaryExtended multiTicketSummary, TicketDetailsExtended singleDrawTicket, int indexInParentList) {
        SingleDrawTicketDetailFragment fragment = SingleDrawTicketDetailFragment.Companion.newInstanceFromMultiTicketDetail(
                multiTicketSummary,
                singleDrawTicket,
                indexInParentList
        );

        return new TicketDetailMultiDrawSingleNavigationEvent(fragment);
    }

    private NavigateEvent buildForMultiDrawTicketDetail(
            TicketSummaryExtended ticket,
            IxdarenFragment targetFragment,
            int targetRequestCode,
            Boolean isFromNotification
    ) {
        MultiDrawTicketDetailFragment fragmentToGo = MultiDrawTicketDetailFragment.Companion.newInstanceFromTicketList(ticket, isFromNotification);
        // The target is set on the new fragment so it can later report to targetFragment with
        // targetRequestCode.
        fragmentToGo.setTargetFragment(targetFragment, targetRequestCode);

        return new TicketDetailMultiDrawNavigationEvent(fragmentToGo);
    }

    private NavigateEvent buildForSingleDrawTicketDetail(
            TicketSummaryExtended ticket,
            IxdarenFragment targetFragment,
            int targetRequestCode,
            boolean isFromNotification
    ) {

        // The lucky-product check comes before the plain single-draw case. A lucky single-draw
        // ticket therefore always gets the lucky detail screen.
        if (ticket.isLuckyProduct()) {
            return buildForLuckyTicketDetail(ticket, targetFragment, targetRequestCode, isFromNotification);
        }

        SingleDrawTicketDetailFragment fragmentToGo =
                SingleDrawTicketDetailFragment.Companion.newInstanceFromTicketList(ticket, false, isFromNotification);

        fragmentToGo.setTargetFragment(targetFragment, targetRequestCode);

        return new TicketDetailSingleDrawNavigationEvent(fragmentToGo);
    }

    private NavigateEvent buildForLuckyTicketDetail(
            TicketSummaryExtended ticket,
            IxdarenFragment targetFragment,
            int targetRequestCode,
            Boolean isFromNotification
    ) {
        LuckyTicketDetailFragment fragmentToGo =
                LuckyTicketDetailFragment.Companion.newInstanceFromTicketList(ticket, isFromNotification);

        fragmentToGo.setTargetFragment(targetFragment, targetRequestCode);

        return new TicketDetailLuckyNavigationEvent(fragmentToGo);
    }
}
