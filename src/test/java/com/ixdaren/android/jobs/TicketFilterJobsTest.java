package com.ixdaren.android.jobs;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.utility.DateTimeUtil;
import com.syretra.android.start.AppStartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J24 ticket history filters and the multi-draw ticket detail: from the app's start through its own screens. */
@RunWith(AppStartTest.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TicketFilterJobsTest extends AppUser {

    static final String NO_MATCH = "There are no tickets matching your current month and filter setting(s)";

    @Test
    public void j24FiltersNarrowTheHistoryAndAMultiDrawTicketListsItsDraws() throws Exception {
        logIn("alice", "Passw0rd1");
        back();
        tapIfShown("Let's go");
        // a favourite saved earlier (at purchase, its own job) for two Oz Lotto draws
        post("transactions/Lotto/Favourite/Edit", "{\"CustomerSession\":{\"SessionId\":\"" + Syretra.getSessionKey()
                + "\"},\"FavouriteId\":0,\"Bet\":{\"ProductId\":\"OzLotto\",\"FavouriteName\":\"Two Tuesdays\",\"DrawCount\":2,\"GameCount\":1,"
                + "\"Games\":[{\"SystemNumber\":7,\"Selections\":[2,8,15,23,31,40,46]}]}}");
        addQuickPick();
        tap("Favourites");
        tap("Two Tuesdays");
        tap("Add to cart");
        tap("Buy 2 tickets");
        see("Purchase successful");
        tap("DONE");
        tap("$91.75");
        tap("My Tickets");
        see("Saturday Lotto");
        see("Oz Lotto");
        tap("Filter");
        tap("[OzLotto]");
        tap("Apply");
        see("Filter (on)");
        assertFalse(texts().contains("Saturday Lotto"));
        see("Oz Lotto");
        tap("Filter (on)");
        tap("Win");
        tap("Apply");
        see(NO_MATCH);
        tap("Filter (on)");
        tap("Reset all");
        tap("Apply");
        see("Saturday Lotto");
        Calendar month = DateTimeUtil.resetToFirstDayOfMonthAndZeroTime(Calendar.getInstance());
        String thisMonth = monthLabel(month);
        month.add(Calendar.MONTH, -1);
        tap(monthLabel(month)); // the month before: the backend sends none of this month's tickets
        frames();
        see(NO_MATCH);
        tap(thisMonth);
        frames();
        tap("Oz Lotto");
        see("2 draws");
        assertEquals(2, texts().stream().filter(t -> t.matches("Draw \\d+")).count());
        tapFirst(t -> t.matches("Draw \\d+"));
        see("46"); // the favourite's numbers, in that one draw
        assertFalse(texts().contains("2 draws"));
    }

    @Test
    public void j24TickingEveryStatusIsNoFilterAndOneStatusIsAFilter() throws Exception {
        openEmptyHistory();
        String[] statuses = {"Win", "No Win", "Open", "Pending", "Cancelled"};
        tap("Filter");
        for (String status : statuses) tap(status);
        tap("Apply");
        assertTrue(texts().contains("Filter"));
        tap("Filter");
        tap("Cancelled");
        tap("Apply");
        see("Filter (on)");
    }

    @Test
    public void j24ThePhoneTurnsOnTheTicketHistory() throws Exception {
        openEmptyHistory();
        stack.peek().recreate(); // the history is rebuilt, then the app shows home
        see("[IxdarenLotto]");
    }

    /** Alice signs in and opens My Tickets, where this month holds none of her tickets. */
    private void openEmptyHistory() throws Exception {
        logIn("alice", "Passw0rd1");
        back();
        tapIfShown("Let's go");
        tap("$100.00");
        tap("My Tickets");
        see("It looks like you haven't bought any tickets this month!");
    }

    /** The month picker's label, as the app writes it ("Sept 2026" -> "Sept"). */
    private static String monthLabel(Calendar month) {
        return DateTimeUtil.getLocalDateMonthAndYearString(month.getTime()).split(" ")[0];
    }
}
