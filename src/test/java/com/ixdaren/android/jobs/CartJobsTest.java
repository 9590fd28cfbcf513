/*
 * Cart and checkout tests driven through the app's screens, mostly with Quick Picks at $4.95 each
 * from AppUser.addQuickPick. Balances are checked against alice's $100.00 and bob's $5.00. One
 * test adds a sequential LuckyLotteries2 ticket and follows its number run from the receipt to the
 * ticket detail. Other tests post to the backend or advance its clock first, to reach a full set
 * of subscriptions or closed draws before checking out.
 */
package com.ixdaren.android.jobs;

import com.ixdaren.android.activity.PurchaseReceiptActivity;
import com.ixdaren.android.activity.TopUpActivity.TopUpActivity;
import com.ixdaren.android.application.Syretra;
import com.syretra.android.LottoViewNumbersActivity;
import com.syretra.android.R;
import com.syretra.android.start.AppStartTest;

import com.syretra.backend.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J19 cart and checkout: from the app's start, Quick Picks put in the cart through the app's own screens. */
@RunWith(AppStartTest.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CartJobsTest extends AppUser {

    @Test
    public void j19CheckoutBuysTheCartAndDebitsTheBalance() throws Exception {
        logIn("alice", "Passw0rd1");
        // Alice's login closes by itself; back() returns to home.
        back();
        tapIfShown("Let's go");
        addQuickPick();
        addQuickPick();
        see("Buy 2 tickets");
        tap("Delete"); // the newest ticket's own delete
        see("Buy 1 ticket");
        // Matches the checkout button by its prefix, whatever count follows.
        tapFirst(t -> t.startsWith("Buy "));
        see("Purchase successful");
        tap("DONE");
        // Only one ticket was bought: $100.00 - $4.95 = $95.05.
        see("$95.05");
        tap("Cart");
        see("Your cart is empty");
    }

    @Test
    public void j19TheCartSelectsAllAndAfterBuyingShowsTheReceiptAndTheNumbers() throws Exception {
        logIn("alice", "Passw0rd1");
        back();
        tapIfShown("Let's go");
        addQuickPick();
        tap("Home");
        tap("[LuckyLotteries2]");
        tapFirst(t -> t.startsWith("Current Jackpot"));
        tap("SEQUENTIAL");
        type(R.id.edittext_number_picker, "3");
        // Three sequential numbers cost $33.00 in all.
        see("Total price: $33.00");
        tap("BUY");
        tapFirst(t -> t.startsWith("Add to Cart"));
        see("Buy 2 tickets");
        tap("Edit");
        tap("Select all");
        assertTrue(top().findViewById(R.id.shopping_cart_button_delete).isEnabled());
        tap("Deselect all");
        assertFalse(top().findViewById(R.id.shopping_cart_button_delete).isEnabled());
        tap("Cancel");
        // Cancel leaves edit mode, so the checkout button shows again.
        tap("Buy 2 tickets");
        see("Purchase successful");
        // Each bought ticket is listed by name; tapping one starts its receipt activity, which
        // startNext pushes.
        tap("Super Jackpot");
        startNext();
        assertEquals(PurchaseReceiptActivity.class, top().getClass());
        see("Sequential, 3 Numbers");
        // The receipt shows the run as "first - last". Exactly one such text must appear, and with
        // three sequential numbers last = first + 2, for example "120 - 122".
        List<String> runs = texts().stream().filter(s -> s.matches("\\d+ - \\d+")).collect(Collectors.toList());
        assertEquals("one run: " + texts(), 1, runs.size());
        int first = Integer.parseInt(runs.get(0).split(" - ")[0]);
        assertEquals(first + " - " + (first + 2), runs.get(0));
        top().finish();
        // The receipt was finished above, so back() pops it to the purchase screen.
        back();
        tap("6 Games 6 Game QuickPick");
        startNext();
        assertEquals(LottoViewNumbersActivity.class, top().getClass());
        see("Saturday Lotto draw");
        top().finish();
        back();
        tap("DONE");
        // $100.00 - $4.95 - $33.00 = $62.05.
        tap("$62.05");
        tap("My Tickets");
        tap("Super Jackpot");
        see("3 Sequential numbers");
        // The detail pads each number to six digits, so 120 - 122 becomes 000120-000122.
        see(String.format("%06d-%06d", first, first + 2)); // the ticket's detail: the same run
    }

    @Test
    public void j19ASubscriptionRefusedAtCheckoutSaysSoUnderTheTicket() throws Exception {
        tapIfShown("Let's go");
        logIn("alice", "Passw0rd1");
        settleOnHome(); // an earlier test may have left the app in bob's state
        for (int i = 0; i < 10; i++) { // the most subscriptions the game allows, set up earlier
            // Each post uses the live session key; after ten, the subscription made at checkout is
            // refused.
            post("transactions/Subscription/Subscribe", "{\"CustomerSession\":{\"SessionId\":\"" + Syretra.getSessionKey()
                    + "\"},\"Bet\":{\"ProductId\":\"IxdarenLotto\",\"GameCount\":1},\"SubscriptionDetails\":{\"Type\":\"Indefinitely\"}}");
        }
        tap("Home");
        tap("[IxdarenLotto]");
        tapFirst(t -> t.startsWith("Draw "));
        tap("QuickPick");
        tapFirst(t -> t.startsWith("Select"));
        tap("Make this a subscription");
        tap("DONE");
        tapFirst(t -> t.startsWith("Add to Cart"));
        tap("Buy 1 ticket");
        see("Purchase successful");
        // The ticket is still bought; only its subscription fails.
        see("Your subscription could not be saved.");
    }

    @Test
    public void j19ClosedDrawsLeaveTheCartOfAShortBalance() throws Exception {
        tapIfShown("Let's go");
        logIn("bob", "Secret123");
        settleOnHome(); // an earlier test may have left the app in bob's state: the login just closes
        addQuickPick();
        addQuickPick();
        StubBackend.advanceClock(Duration.ofDays(8)); // the draw closes
        // The cart is the same one that sends bob to top-up in the next test, so the closed draws
        // are reported before the short balance is.
        tap("Buy 2 tickets");
        see("their draws have closed");
        tap("Ok");
        // The tickets with closed draws are removed from the cart.
        see("Your cart is empty");
    }

    @Test
    public void j19AShortBalanceGoesToTopUp() throws Exception {
        tapIfShown("Let's go");
        logIn("bob", "Secret123");
        settleOnHome(); // the account's state differs from the device's: the app changes it and restarts home
        see("$5.00");
        addQuickPick();
        addQuickPick();
        tap("Buy 2 tickets");
        startNext();
        assertEquals(TopUpActivity.class, top().getClass());
        // Two Quick Picks cost 2 × $4.95 = $9.90; against a $5.00 balance, $4.90 is required,
        // compared within 0.001 because it is a double.
        assertEquals(9.90 - 5.00, top().getIntent().getDoubleExtra("TopUpAmountRequired", 0), 0.001);
    }
}
