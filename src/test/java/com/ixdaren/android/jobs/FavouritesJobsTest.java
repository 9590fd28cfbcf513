/*
 * Tests the newer favourites screens. These appear only after the backend's toggles turn IAM and
 * new favourites on and the app fetches its configuration again (signIn). Favourites are created
 * through the favourites service with createFavourite, using JSON from product(). The tests list,
 * edit, play and delete them, open them by deep link 135, Play all up to the cart's limit, and
 * check Powerball autofill. Buttons on the numbers screen are clicked by id and followed by
 * waitFor, because their labels change between Autofill and Done.
 */
package com.ixdaren.android.jobs;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdaren.android.activity.ActivityMain;
import com.ixdaren.android.application.Syretra;
import com.syretra.android.R;
import com.syretra.android.start.AppStartTest;
import com.syretra.backend.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J25 new favourites (FAVOURITE tab when the config turns them on): list, detail, edit, change numbers, draws, play, Play all, deep link 135, delete. */
@RunWith(AppStartTest.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FavouritesJobsTest extends AppUser {

    /**
     * A six-number game in the favourites service's field names, which differ from the backend's
     * SIX in AccountMenuJobsTest.
     */
    private static final String SAT = "{\"systemNumber\":6,\"selected\":[3,9,17,22,30,41]}";
    /**
     * Seven main numbers and Powerball 9.
     */
    private static final String PB = "{\"systemNumber\":7,\"selected\":[1,2,3,4,5,6,7],\"powerBallNumber\":9}";

    @Test
    public void j25NewFavouritesNotLoggedInThenListDetailEditPlayAndDelete() throws Exception {
        listFavourite("Weekend six", product(1, 1, SAT));
        // The list shows names in capitals: "Weekend six" is listed as WEEKEND SIX.
        tap("WEEKEND SIX");
        see("1 Game Standard Entry"); // the detail
        tap("Edit");
        type(R.id.fav_edit_name, "");
        waitFor(() -> false, 5);
        // The wait lets the cleared name reach the save button before it is checked.
        assertFalse("no name, no save", top().findViewById(R.id.btn_fav_edit_done).isEnabled());
        type(R.id.fav_edit_name, "Saturday six");
        tap("Change numbers");
        see("[41]"); // the favourite's own numbers on the table
        top().findViewById(R.id.btn_clear).performClick(); // the game's numbers cleared
        waitFor(() -> false, 5);
        top().findViewById(R.id.btn_next_autofill).performClick(); // auto-fill
        waitFor(() -> false, 20);
        top().findViewById(R.id.btn_next_autofill).performClick(); // Done: the new numbers saved
        waitFor(() -> false, 20);
        tap("Done");
        see("SATURDAY SIX"); // the list again, renamed
        tap("Play");
        // The play sheet's button starts with "Add to cart" and ends with "check out".
        tapFirst(t -> t.startsWith("Add to cart") && t.endsWith("check out"));
        see("Buy 1 ticket"); // the cart, with the favourite's ticket
        tap("Favourites");
        tap("SATURDAY SIX");
        tap("Edit");
        tap("Delete");
        tap("Confirm");
        see("You have no favourites yet");
    }

    @Test
    public void j25NewDeepLink135ListsTheValidFavouritesAndPlayAllCartsThem() throws Exception {
        signIn();
        createFavourite("Weekend six", product(1, 1, SAT));
        createFavourite("Tuesday pair", product(2, 1, "{\"systemNumber\":7,\"selected\":[1,5,9,13,17,21,25]},"
                + "{\"systemNumber\":7,\"selected\":[2,6,10,14,18,22,26]}"));
        // Mixed holds two products, so the list must leave it out.
        createFavourite("Mixed", product(1, 1, SAT) + "," + product(2, 1, "{\"systemNumber\":7,\"selected\":[1,2,3,4,5,6,7]}"));
        openLink("tattscom://links.example/mobile/link?typeId=135");
        // Activities started by the link are followed until a live ActivityMain is on top.
        startNext();
        while (!(top() instanceof ActivityMain) || top().isFinishing()) startNext();
        see("WEEKEND SIX");
        RecyclerView list = top().findViewById(R.id.fav_list_rv);
        assertEquals("a favourite of two products is not listed", 2, list.getAdapter().getItemCount());
        list.scrollToPosition(1); // the user swipes up to the next row
        see("TUESDAY PAIR");
        // "2 Game" comes from the gameCount product() counts for Tuesday pair.
        see("2 Game Standard Entry");
        tap("Play all");
        see("Buy 2 tickets");
    }

    @Test
    public void j25NewTwoDrawsDoubleTheCostWhenPlayedAndTooFewNumbersOnlyOfferAutofill() throws Exception {
        listFavourite("Weekend six", product(1, 1, SAT));
        tap("WEEKEND SIX");
        see("$0.83");
        tap("Edit");
        tap("Change numbers");
        see("[41]");
        tap("41"); // five numbers: no Done for an incomplete game
        assertEquals("Autofill", doneOrAutofill());
        tap("44");
        assertEquals("Done", doneOrAutofill());
        top().findViewById(R.id.btn_next_autofill).performClick();
        waitFor(() -> false, 10);
        top().findViewById(R.id.layout_edit_draws).performClick();
        waitFor(() -> false, 10);
        choose("2 Draws");
        tap("Done");
        tap("WEEKEND SIX");
        see("$1.65");
        top().findViewById(R.id.btn_fav_item_play).performClick();
        see("2 Draws from");
        assertTrue("the sheet is priced", waitFor(() -> dialog().findViewById(R.id.addToCartNCheckOutButton).isEnabled(), 300));
        tapFirst(t -> t.startsWith("Add to cart") && t.endsWith("check out"));
        see("Buy 1 ticket");
        see("$1.65");
    }

    @Test
    public void j25NewPlayAllAddsOnlyWhatTheCartHasRoomFor() throws Exception {
        signIn();
        for (String name : new String[]{"One", "Two", "Three"}) createFavourite(name, product(1, 1, SAT));
        tap("Home");
        // Three favourites add three tickets per Play all: 3, 6, ... 18 after six rounds.
        for (int n = 3; n <= 18; n += 3) {
            tap("Favourites");
            see("ONE");
            tap("Play all");
            see("Buy " + n + " tickets");
        }
        tap("Favourites");
        tap("Play all");
        // 18 are in the cart, so two more reach the limit of 20.
        see("Your cart only has room for 2 more entries.");
        tap("Add 2");
        see("Buy 20 tickets");
        tap("Favourites");
        tap("Play all");
        see("Your cart is full");
        tap("Go to cart");
        startNext(); // the app opens home anew on its cart tab
        see("Buy 20 tickets");
    }

    @Test
    public void j25NewFavouritesStayListedAfterTheirDrawCloses() throws Exception {
        listFavourite("Weekend six", product(1, 1, SAT));
        see("WEEKEND SIX");
        StubBackend.advanceClock(Duration.ofDays(8)); // the draw it was priced for closes
        stack.peek().pause().stop(); // the user switches apps and back: the list loads again
        stack.peek().restart().resume();
        // Waits 100 steps and fails if the empty-list text ever shows.
        assertFalse("the favourite is hidden as invalid", waitFor(() -> texts().contains("You have no favourites yet"), 100));
        see("WEEKEND SIX");
    }

    @Test
    public void j25NewPowerballAutofillPicksTheMainNumberOrThePowerballLeftOut() throws Exception {
        listFavourite("Thursday power", product(3, 1, PB));
        tap("THURSDAY POWER");
        tap("Edit");
        tap("Change numbers");
        see("[7]");
        // Tapping 7 unmarks it, leaving the game one main number short.
        clickable(key(top().findViewById(R.id.lotto_entry_keypad), "7")).performClick(); // six numbers and the Powerball
        assertEquals("Autofill", doneOrAutofill());
        top().findViewById(R.id.btn_next_autofill).performClick();
        assertTrue("the main number is picked", waitFor(() -> "Done".equals(nextText()), 100));
        // The last 9 on the keypad is the Powerball's key, so tapping it unmarks the Powerball.
        lastKey(top().findViewById(R.id.lotto_entry_keypad), "9").performClick(); // seven numbers, no Powerball
        assertEquals("Autofill", doneOrAutofill());
        top().findViewById(R.id.btn_next_autofill).performClick();
        assertTrue("the Powerball is picked", waitFor(() -> "Done".equals(nextText()), 100));
    }

    private String nextText() {
        return ((TextView) top().findViewById(R.id.text_next_autofill)).getText().toString();
    }

    private String doneOrAutofill() throws InterruptedException {
        // A short wait lets the label change after the last tap.
        waitFor(() -> false, 5);
        return nextText();
    }

    /** New favourites on (the backend's configuration taken anew, as after half an hour away), then log in from the Favourites tab. */
    private void signIn() throws Exception {
        StubBackend.setToggle("isIAMEnabled", true);
        StubBackend.setToggle("isNewFavouriteEnabled", true);
        // 31 × 60,000 ms puts the last update 31 minutes back, so the pause and resume below fetch
        // the configuration again.
        Syretra.configManager.setLastLocalUpdateTime(new Date(System.currentTimeMillis() - 31 * 60_000));
        stack.peek().pause().resume();
        waitFor(() -> false, 10);
        tap("Favourites");
        see("Log in to see your favourites");
        logIn("alice", "Passw0rd1");
        // The login closes by itself; back() returns to home.
        back();
        tapIfShown("Let's go");
        tap("Favourites");
        see("You have no favourites yet"); // the empty screen, in the same nav host
    }

    /** Signs in, creates the favourite through the backend and opens its list from Home. */
    private void listFavourite(String name, String products) throws Exception {
        signIn();
        createFavourite(name, products);
        tap("Home");
        tap("Favourites");
    }

    private static String product(int productId, int drawCount, String games) {
        // gameCount counts the "systemNumber" keys: a games string with two of them splits into 3
        // parts, so the count is 2.
        return "{\"productId\":" + productId + ",\"gameCount\":" + (games.split("systemNumber").length - 1) + ",\"drawCount\":" + drawCount
                + ",\"games\":[" + games + "]}";
    }
}
