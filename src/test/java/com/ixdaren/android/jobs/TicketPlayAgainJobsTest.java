package com.ixdaren.android.jobs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdaren.android.activity.ActivityMain;
import com.syretra.android.R;
import com.syretra.android.start.AppStartTest;
import com.syretra.backend.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** J24 the Lucky ticket's detail and "play again" from a ticket's detail: from the app's start through its own screens. */
@RunWith(AppStartTest.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TicketPlayAgainJobsTest extends AppUser {

    @Test
    public void j24LuckyTicketDetailShowsItsNumbersAndAfterTheDrawItsPrizes() throws Exception {
        logIn("alice", "Passw0rd1");
        back();
        tapIfShown("Let's go");
        tap("[LuckyLotteries2]");
        tapFirst(t -> t.startsWith("Current Jackpot"));
        see("Total price: $22.00"); // two random tickets
        tap("BUY");
        tapFirst(t -> t.startsWith("Add to Cart"));
        tap("Buy 1 ticket");
        see("Purchase successful");
        tap("DONE");
        tap("$78.00");
        tap("My Tickets");
        tap("Super Jackpot");
        see("2 Random numbers");
        see("Numbers");
        assertEquals("a row each: " + texts(), 2, texts().stream().filter(s -> s.matches("\\d{6,}")).count());
        see("Cancel"); // its draw is open
        press();
        StubBackend.advanceClock(Duration.ofDays(8)); // the draw is run
        tap("Super Jackpot");
        see("2 Random numbers");
        tap("Prizes"); // a Lucky ticket opens its draw's Lucky results
        see("Jackpot number");
        see("1st Prize");
    }

    @Test
    public void j24PlayAgainPutsBoughtTicketsBackInTheCart() throws Exception {
        logIn("alice", "Passw0rd1");
        back();
        tapIfShown("Let's go");
        addQuickPick();
        tap("Home");
        tap("[OzLotto]");
        tapFirst(t -> t.startsWith("Draw "));
        tap("QuickPick");
        tapFirst(t -> t.startsWith("Select"));
        tapFirst(t -> t.startsWith("Add to Cart"));
        tap("Buy 2 tickets");
        see("Purchase successful");
        tap("DONE");
        tap("$85.15");
        tap("My Tickets");
        tap("Saturday Lotto");
        playAgain();
        see("6 Game Standard Entry");
        see("$4.95");
        tap("Cancel"); // the sheet's own: it closes, nothing goes to the cart
        assertNull(dialog());
        playAgain();
        tap("Add to cart only");
        press();
        tap("Oz Lotto");
        playAgain();
        see("$9.90");
        tap("Add to cart & check out");
        see("Buy 2 tickets"); // the cart: the Saturday ticket added before and this one
        see("Saturday Lotto - $15 Million");
        see("Oz Lotto - $20 Million");
    }

    @Test
    public void j24PlayAgainSheetRestoredAfterTheAppWasStoppedShowsItsTicket() throws Exception {
        logIn("alice", "Passw0rd1");
        back();
        tapIfShown("Let's go");
        addQuickPick();
        tap("Buy 1 ticket");
        see("Purchase successful");
        tap("DONE");
        tap("$95.05");
        tap("My Tickets");
        tap("Saturday Lotto");
        playAgain();
        Bundle saved = new Bundle();
        Intent intent = top().getIntent();
        stack.pop().pause().saveInstanceState(saved).stop().destroy(); // Android ends the app in the background
        stack.push(Robolectric.buildActivity(ActivityMain.class, intent).setup(saved)); // and brings its screen back
        see("$4.95");
    }

    /** The detail's "play it again" button: the app keeps it hidden (AbstractTicketDetailFragment.inflateView), so no finger reaches it. */
    private void playAgain() throws InterruptedException {
        View b = top().findViewById(R.id.playItAgainButton);
        b.performClick();
        waitFor(() -> false, 30);
    }
}
