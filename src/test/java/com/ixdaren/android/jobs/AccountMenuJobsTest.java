/*
 * Robolectric tests that drive the app from the launcher set up in AppUser's @Before, using its
 * helpers to log in, tap and wait for text. They cover the account menu with its balance and
 * membership row, ticket history with a filter and a cancellation, and the older favourites
 * screen. That screen's favourite is posted straight to the backend with the live session key,
 * then viewed, renamed and added to the cart. Each step waits for its text and fails with what the
 * screen shows, so the order of calls is the path a user takes.
 */
package com.ixdaren.android.jobs;

import com.ixdaren.android.application.Syretra;
import com.syretra.android.R;
import com.syretra.android.start.AppStartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertFalse;

/** J23 account menu and balance, J24 ticket history, J25 favourites: from the app's start through its own screens. */
@RunWith(AppStartTest.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountMenuJobsTest extends AppUser {

    /**
     * One game in the backend's request shape, six numbers, spliced into the Games array of the
     * favourite posted below.
     */
    private static final String SIX = "{\"SystemNumber\":6,\"Selections\":[3,9,17,22,30,41]}";

    @Test
    public void j23AccountMenuShowsTheBalanceAndPaidMembershipOnlyWhereMembershipIsNotFree() throws Exception {
        tapIfShown("Let's go");
        logIn("bob", "Secret123");
        // Bob's account state can differ from the device's, so the app may ask, restart home or
        // just close the login; settleOnHome handles each.
        settleOnHome();
        // The balance on home opens the account menu.
        tap("$5.00");
        see("bob");
        see("Paid Membership"); // QLD: membership is paid
        tap("My Funds");
        see("Funds history");
        // The activity stays open, so Back pops the funds history fragment and returns to the menu
        // before Settings is tapped.
        press();
        tap("Settings");
        see("Max weekly spend");
    }

    @Test
    public void j24TicketHistoryOpensTheTicketAndCancelsIt() throws Exception {
        logIn("alice", "Passw0rd1");
        // Alice's login closes its activity straight away, so back() pops it instead of
        // settleOnHome.
        back();
        tapIfShown("Let's go");
        addQuickPick();
        tapFirst(t -> t.startsWith("Buy "));
        see("Purchase successful");
        tap("DONE");
        // The $4.95 Quick Pick bought above leaves $100.00 - $4.95 = $95.05; this balance opens
        // the account menu.
        tap("$95.05");
        assertFalse(texts().contains("Paid Membership")); // VIC: membership is free
        tap("My Tickets");
        see("Cost: $4.95");
        tap("Filter");
        tap("Open");
        tap("Apply");
        see("Filter (on)");
        tap("Saturday Lotto");
        see("6 games");
        tap("Cancel");
        see("Are you sure you want to cancel this ticket?");
        tap("Yes");
        see("Your ticket has been cancelled and refunded.");
        tap("Ok");
        // The refund restores the full $100.00.
        see("$100.00");
        // The Open filter is still on, and the cancelled ticket no longer matches it, so the list
        // is empty.
        see(TicketFilterJobsTest.NO_MATCH);
    }

    @Test
    public void j25OldFavouritesListDetailEditAndAddToCart() throws Exception {
        tap("Favourites");
        see("Log in to see your favourites");
        logIn("alice", "Passw0rd1");
        settleOnHome();
        tap("Favourites");
        see("You have no favourites yet");
        // FavouriteId 0 with the current session key; the list picks it up only after Home then
        // Favourites reloads it.
        post("transactions/Lotto/Favourite/Edit", "{\"CustomerSession\":{\"SessionId\":\"" + Syretra.getSessionKey()
                + "\"},\"FavouriteId\":0,\"Bet\":{\"ProductId\":\"IxdarenLotto\",\"FavouriteName\":\"Weekend six\",\"GameCount\":1,\"Games\":[" + SIX + "]}}");
        tap("Home");
        tap("Favourites");
        see("1 Game");
        tap("Weekend six");
        see("$0.83"); // one game, one draw
        tap("Edit");
        // type() sets the first EditText found under this id, which may be a nested child.
        type(R.id.edit_text_favourite_name, "");
        assertFalse("no name, no update", top().findViewById(R.id.button_update).isEnabled());
        type(R.id.edit_text_favourite_name, "Saturday six");
        tap("Update");
        see("Saturday six");
        tap("Add to cart");
        see("Buy 1 ticket"); // the cart, with the favourite's ticket
    }
}
