/*
 * Tests the older favourites screen past the rename. open() logs in, posts one favourite to the
 * backend and opens its detail. The first test changes numbers on the number keyboard and lets
 * autofill pick the last one. It then sets two draws, checks the numbers screen and plays from a
 * later draw. The second test uses a favourite needing more draws than are open, which can only be
 * deleted, and only after confirming. key() and buttonText() work on the keyboard and the
 * Autofill/Done label by view id.
 */
package com.ixdaren.android.jobs;

import android.view.View;
import android.widget.TextView;

import com.ixdaren.android.activity.ViewNumberActivity;
import com.ixdaren.android.application.Syretra;
import com.syretra.android.R;
import com.syretra.android.start.AppStartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J25 old favourites past the rename (AccountMenuJobsTest): edit numbers, draw count, draw selection, delete. */
@RunWith(AppStartTest.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FavouriteOldJobsTest extends AppUser {

    @Test
    public void j25OldFavouriteNewNumbersAndTwoDrawsAreSavedAndPlayFromAnotherDraw() throws Exception {
        // SystemNumber becomes 6, the count of the comma-separated numbers.
        open("IxdarenLotto", "Weekend six", 1, "[3,9,17,22,30,41]");
        see("$0.83"); // one draw
        tap("Edit");
        tap("Edit numbers");
        // Keys toggle: 3 and 9 are in the favourite, so these taps unmark them, leaving four.
        key("3");
        key("9");
        assertEquals("four numbers: no Done, Autofill", "Autofill", buttonText());
        key("1");
        tap("Autofill"); // the backend's batch picks the sixth
        // Autofill waits on the backend, so the label is polled until it reads Done.
        assertTrue(waitFor(() -> "Done".equals(buttonText()), 100));
        tap("Done");
        tap("1 Draw");
        choose("2 Draws");
        tap("Update");
        see("2 Draws");
        see("$1.65");
        tap("View numbers");
        startNext();
        assertTrue(top() instanceof ViewNumberActivity);
        assertTrue("the marked five and the backend's sixth", texts().containsAll(java.util.Arrays.asList("[1]", "[17]", "[22]", "[30]", "[41]")));
        assertEquals(6, texts().stream().filter(t -> t.matches("\\[\\d+]")).count());
        top().finish();
        back();
        // Reads the first open draw's number from a label such as "Draw 1234, Sat ..." by keeping
        // the digits before the comma, giving 1234.
        int no = Integer.parseInt(texts().stream().filter(t -> t.matches("Draw \\d+, .*")).findFirst().get().replaceAll("\\D*(\\d+),.*", "$1"));
        tapFirst(t -> t.startsWith("Draw " + no + ","));
        // Seven starting draws are offered, N to N + 6.
        see("Draw " + (no + 6));
        assertFalse("two draws from the last open draw don't fit", texts().contains("Draw " + (no + 7)));
        tap("Draw " + (no + 1));
        assertTrue("the detail shows the chosen draw", waitFor(() -> texts().stream().anyMatch(t -> t.startsWith("Draw " + (no + 1) + ", ")), 50));
        tap("Add to cart");
        // Starting at N + 1 with two draws, the cart shows the range N + 1 to N + 2.
        see("Draw " + (no + 1) + " - " + (no + 2));
        see("$1.65");
        see("Buy 1 ticket");
    }

    @Test
    public void j25OldFavouriteThatCannotBePlayedIsDeletedOnlyOnceConfirmed() throws Exception {
        open("OzLotto", "Tuesday seven", 10, "[1,2,3,4,5,6,7]"); // ten draws, eight open
        see("Not enough draws are open to play this favourite.");
        // Neither playing nor editing is offered, only deleting.
        assertFalse(texts().contains("Add to cart") || texts().contains("Edit"));
        tap("Delete");
        see("Are you sure you want to delete Tuesday seven?");
        // Dismiss keeps the favourite; the second Delete is then confirmed.
        tap("Dismiss");
        tap("Delete");
        tap("Confirm");
        see("You have no favourites yet");
    }

    /** Signed in with a favourite saved earlier (at purchase, its own job): the FAVOURITE tab → its detail. */
    private void open(String game, String name, int draws, String numbers) throws Exception {
        tap("Favourites");
        // Favourites while signed out leads to the login that logIn fills in.
        logIn("alice", "Passw0rd1");
        settleOnHome();
        // After settling on home, the location prompt may show again.
        tapIfShown("Let's go");
        // SystemNumber is the count of numbers: "[1,2,3,4,5,6,7]" splits into 7 parts.
        post("transactions/Lotto/Favourite/Edit", "{\"CustomerSession\":{\"SessionId\":\"" + Syretra.getSessionKey()
                + "\"},\"FavouriteId\":0,\"Bet\":{\"ProductId\":\"" + game + "\",\"FavouriteName\":\"" + name + "\",\"DrawCount\":"
                + draws + ",\"GameCount\":1,\"Games\":[{\"SystemNumber\":" + numbers.split(",").length + ",\"Selections\":" + numbers + "}]}}");
        // Tapping the tab again reloads the list with the posted favourite.
        tap("Favourites");
        tap(name);
    }

    /** Taps the number keyboard's key, not the ball of the same number above it. */
    private void key(String number) throws InterruptedException {
        // Waits until the number shows, so the keyboard is on screen before it is searched.
        see(number);
        // Looks only under the keyboard, for a view whose text is exactly the number, then climbs
        // to the view that takes the click.
        View v = key(top().findViewById(R.id.keyboardView), number);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        waitFor(() -> false, 3);
    }

    private String buttonText() {
        // The label reads Autofill while the game is incomplete and Done once it is full.
        return ((TextView) top().findViewById(R.id.text_next_autofill)).getText().toString();
    }
}
