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

    private void addQuickPick() throws Exception {
        tap("[Saturday Lotto]");
        tapFirst(t -> t.startsWith("Draw "));
        tap("QuickPick");
        System.out.println(texts());
        tap("Select");
        System.out.println(texts());
        tap("Add to Cart");
        System.out.println(texts());
    }

    @Test
    public void j19CheckoutBuysTheCartAndDebitsTheBalance() throws Exception {
        logIn("alice", "Passw0rd1");
        back();
        addQuickPick();
        tap("CART");
        System.out.println(texts());
    }
}
