package com.ixdaren.android.jobs;

import android.widget.TextView;

import com.ixdaren.android.application.Syretra;
import com.syretra.android.R;
import com.syretra.android.start.AppStartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;

/** J23 the account menu's balance pane, refreshed from Funds/Balance as the menu comes back; My Subscriptions, My Prizes. */
@RunWith(AppStartTest.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountBalanceJobsTest extends AppUser {

    @Test
    public void j23TheBalancePaneShowsTheBackendsBalanceEachTimeTheMenuComesBack() throws Exception {
        logIn("alice", "Passw0rd1");
        back();
        tapIfShown("Let's go");
        tap("$100.00");
        buyElsewhere(6); // six games: $4.95
        tap("My Subscriptions");
        see("Setup a subscription today");
        press();
        pane("$95.05");
        buyElsewhere(1); // one game: $0.83
        tap("My Prizes");
        see("Bank account");
        press();
        pane("$94.22");
    }

    @Test
    public void j23ASessionEndedElsewhereMakesTheMenusRefreshAskToLogInAgain() throws Exception {
        logIn("alice", "Passw0rd1");
        back();
        tapIfShown("Let's go");
        tap("$100.00");
        post("transactions/Logout", "{\"CustomerSession\":{\"SessionId\":\"" + Syretra.getSessionKey() + "\"}}");
        stack.peek().pause().resume(); // the customer comes back to the app
        see("Please log in to continue.");
        tap("Ok");
        see("Join / Login");
    }

    private static void buyElsewhere(int games) throws Exception {
        buyElsewhere("{\"ProductId\":\"IxdarenLotto\",\"GameCount\":" + games + "}");
    }

    /** The menu's own balance pane, not the balance in the bar above it. */
    private void pane(String amount) throws InterruptedException {
        TextView pane = top().findViewById(R.id.avBalAmountTv);
        assertTrue(pane.getText() + " not " + amount, waitFor(() -> amount.contentEquals(pane.getText()), 300));
    }
}
