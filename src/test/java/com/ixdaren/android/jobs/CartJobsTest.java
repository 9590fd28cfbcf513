package com.ixdaren.android.jobs;

import com.ixdaren.android.activity.ActivityMain;
import com.ixdaren.android.activity.TopUpActivity.TopUpActivity;
import com.syretra.android.start.AppStartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** J19 cart and checkout: from the app's start, Quick Picks put in the cart through the app's own screens. */
@RunWith(AppStartTest.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CartJobsTest extends AppUser {

    /** Home → Saturday Lotto → a draw → QuickPick → 6 games ($4.95) → Add to Cart: the app shows its cart. */
    private void addQuickPick() throws Exception {
        tap("Home");
        tap("[IxdarenLotto]");
        tapFirst(t -> t.startsWith("Draw "));
        tap("QuickPick");
        tapFirst(t -> t.startsWith("Select"));
        tapFirst(t -> t.startsWith("Add to Cart"));
    }

    @Test
    public void j19CheckoutBuysTheCartAndDebitsTheBalance() throws Exception {
        logIn("alice", "Passw0rd1");
        back();
        tapIfShown("Let's go");
        addQuickPick();
        addQuickPick();
        see("Buy 2 tickets");
        tap("Delete"); // the newest ticket's own delete
        see("Buy 1 ticket");
        tapFirst(t -> t.startsWith("Buy "));
        see("Purchase successful");
        tap("DONE");
        see("$95.05");
        tap("Cart");
        see("Your cart is empty");
    }

    @Test
    public void j19AShortBalanceGoesToTopUp() throws Exception {
        tapIfShown("Let's go");
        logIn("bob", "Secret123");
        tapIfShown("OK"); // the account's state differs from the device's: the app changes it and restarts home
        while (!(top() instanceof ActivityMain) || top().isFinishing()) startNext();
        see("$5.00");
        addQuickPick();
        addQuickPick();
        tap("Buy 2 tickets");
        startNext();
        assertEquals(TopUpActivity.class, top().getClass());
        assertEquals(9.90 - 5.00, top().getIntent().getDoubleExtra("TopUpAmountRequired", 0), 0.001);
    }
}
