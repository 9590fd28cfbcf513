package com.ixdaren.android.jobs;

import android.view.View;

import com.syretra.android.R;
import com.syretra.android.start.AppStartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;

/** J15/J16/J19 Set for Life: a Quick Pick and a marked entry (7 numbers from 44, 7 daily draws) bought at the cost shown. */
@RunWith(AppStartTest.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SetForLifeJobsTest extends AppUser {

    @Test
    public void setForLifeQuickPickIsBoughtForItsSevenDrawsAtTheShownCost() throws Exception {
        openADraw("Quick Pick");
        see("$69.30"); // 6 games x 7 draws: 6 x 7 x $1.50 + 10%
        tapFirst(t -> t.startsWith("Select"));
        tapFirst(t -> t.startsWith("Add to Cart - $69.30"));
        tapFirst(t -> t.startsWith("Buy ")); // the in-memory cart may hold an earlier test's tickets
        see("Purchase successful");
        tap("DONE");
        see("$30.70");
    }

    @Test
    public void setForLifeMarkedEntryTakesSevenNumbersUpTo44AndIsBoughtAtTheShownCost() throws Exception {
        openADraw("Mark Your Own");
        View keyboard = top().findViewById(R.id.markedentry_keyboard);
        assertTrue(key(keyboard, "44") != null && key(keyboard, "45") == null);
        tap("Autofill");
        tap("Next");
        tapFirst(t -> t.startsWith("Add to Cart - $23.10")); // 2 games x 7 draws: 2 x 7 x $1.50 + 10%
        tapFirst(t -> t.startsWith("Buy "));
        see("Purchase successful");
    }

    /** Signed in, the home tile, its first draw, then the way to pick. */
    private void openADraw(String option) throws Exception {
        logIn("alice", "Passw0rd1"); // 100.00 on the account
        back();
        tapIfShown("Let's go");
        tap("[SetForLife744]");
        tapFirst(t -> t.startsWith("Draw "));
        tap(option);
    }
}
