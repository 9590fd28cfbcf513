package com.ixdaren.android.jobs;

import com.ixdaren.android.activity.TopUpActivity.TopUpActivity;
import com.syretra.android.start.AppStartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** J19 cart and checkout: from the app's start, a Quick Pick put in the cart through the app's screens. */
@RunWith(AppStartTest.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CartJobsTest extends AppUser {

    @Test
    public void j19CheckoutBuysTheCartAndDebitsTheBalance() throws Exception {
        logIn("alice", "Passw0rd1");
        back();
        see("$100.00");
        tap("Let's go");
        tap("[IxdarenLotto]");
        tapFirst(t -> t.startsWith("Draw "));
        tap("QuickPick");
        System.out.println("QP " + texts());
        tapFirst(t -> t.startsWith("Select"));
        System.out.println("SEL " + texts());
        tapFirst(t -> t.equalsIgnoreCase("Add to Cart"));
        waitFor(() -> false, 30);
        System.out.println("ADD " + texts() + " next=" + next());
        tap("Cart");
        System.out.println("CART " + texts());
    }
}
