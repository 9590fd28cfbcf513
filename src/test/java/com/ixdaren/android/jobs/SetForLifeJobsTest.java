package com.ixdaren.android.jobs;

import com.syretra.android.start.AppStartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** J15/J19 Set for Life: a QuickSET entry (8 numbers, 7 daily draws) bought at the cost its options screen showed. */
@RunWith(AppStartTest.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SetForLifeJobsTest extends AppUser {

    @Test
    public void setForLifeQuickPickIsBoughtForItsSevenDrawsAtTheShownCost() throws Exception {
        logIn("alice", "Passw0rd1"); // 100.00 on the account
        back();
        tapIfShown("Let's go");
        tap("[SetForLife]");
        tapFirst(t -> t.startsWith("Draw "));
        tap("Quick Pick");
        see("$69.30"); // 6 SETs x 7 days: 6 x 7 x $1.50 + 10%
        tapFirst(t -> t.startsWith("Select"));
        tapFirst(t -> t.startsWith("Add to Cart - $69.30"));
        tapFirst(t -> t.startsWith("Buy ")); // the in-memory cart may hold an earlier test's tickets
        see("Purchase successful");
        tap("DONE");
        see("$30.70");
    }
}
