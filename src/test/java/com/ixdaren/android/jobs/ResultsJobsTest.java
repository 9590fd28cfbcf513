/*
 * Robolectric tests that go from the app's start through results, Keno and ticket scanning,
 * against a backend the test can stop, restart and move forward in time. start extends the base
 * setup so every test begins past the intro prompt. scan plays the scanner's part. It taps the
 * home banner, checks that the request asks for CODE_128, and hands the activity a result carrying
 * the text it read, or a cancel for null. The shown, pressBack and scrollDown helpers find a
 * resumed fragment, step back and scroll every visible list.
 */
package com.ixdaren.android.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdaren.android.activity.ConfirmDialogActivity;
import com.ixdaren.android.activity.ViewNumberActivity;
import com.ixdaren.android.activity.scan_activities.TicketScanActivity;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment.view.WinningCombinationsWebviewFragment;
import com.syretra.android.R;
import com.syretra.android.TicketHistoryDraw_LottoActivity;
import com.syretra.android.TicketMultipleDrawListActivity;
import com.syretra.android.start.AppStartTest;
import com.syretra.backend.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20 results, J21 Keno, J22 scan a ticket: from the app's start through its own screens. */
@RunWith(AppStartTest.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ResultsJobsTest extends AppUser {

    /** Each test is a cold start: Robolectric keeps the app's static fields from the test before. */
    @Before
    @Override
    public void start() throws Exception {
        // The base start runs first; the intro prompt is then dismissed if it appears.
        super.start();
        tapIfShown("Let's go");
    }

    @Test
    public void j20ResultsOpenADrawsDivisionsItsWinningCombinationsAndALuckyDivisionsTickets() throws Exception {
        tap("[Powerball]");
        tap("RESULTS");
        frames();
        tapFirst(t -> t.startsWith("DRAW "));
        see("Division Prize");
        pressBack(2);
        tap("[IxdarenLotto]");
        tap("RESULTS");
        frames();
        tapFirst(t -> t.startsWith("DRAW "));
        see("Division Prize");
        shadowOf(top()).clickMenuItem(R.id.info_menu_item);
        // Waits until a WinningCombinationsWebviewFragment is resumed anywhere in the fragment
        // tree.
        assertTrue(waitFor(() -> shown(WinningCombinationsWebviewFragment.class, ((FragmentActivity) top()).getSupportFragmentManager()), 100));
        pressBack(3);
        tapFirst(t -> t.startsWith("[Lucky"));
        tap("RESULTS");
        frames();
        // Only "Draw" followed by digits matches, so other rows starting with Draw are skipped.
        tapFirst(t -> t.matches("Draw \\d+"));
        see("Jackpot number");
        see("1st Prize");
        tap("View numbers");
        see("20 Prizes of $");
        assertTrue(texts().stream().anyMatch(t -> t.matches("\\d{7}"))); // the winning tickets' numbers
    }

    @Test
    public void j20ALuckyResultsRetryGoesWithItsReloadWhenTheUserTurnsToPlay() throws Exception {
        tapFirst(t -> t.startsWith("[Lucky"));
        tap("RESULTS");
        frames();
        int port = Integer.parseInt(StubBackend.baseUrl().replaceAll(".*:(\\d+)/$", "$1"));
        StubBackend.stop(); // the network drops while the page reloads
        // With the backend stopped, the reload on resume fails and shows the retry row.
        stack.peek().pause().resume();
        see("Something went wrong. Tap to retry.");
        // The backend restarts on the same port, so the app's saved base address works again.
        StubBackend.start(port); // back again
        View retry = top().findViewById(R.id.rl_retry);
        retry.performClick();
        // The tab is switched before the retried results return; after the pause the retry row
        // must still end up hidden.
        tap("PLAY"); // before the results come back
        frames();
        see("Select a jackpot");
        waitFor(() -> false, 30);
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void j21KenoShowsTheJackpotAndResultsByDrawAndADrawsNumbers() throws Exception {
        logIn("carol", "Adelaide22"); // an SA account: the app moves to SA, where Keno is sold
        settleOnHome();
        // Scrolling brings the Keno tile within reach of the tap.
        scrollDown(top().getWindow().getDecorView());
        tap("[Keno]");
        see("$"); // the jackpot
        String jackpot = ((TextView) top().findViewById(R.id.text_jackpot)).getText().toString().trim();
        // A dollar sign, one to three digits, groups of a comma and three digits, then two
        // decimals: "$1,234,567.00" matches and "$1234.00" does not.
        assertTrue("the jackpot as dollars: " + jackpot, jackpot.matches("\\$\\d{1,3}(,\\d{3})*\\.\\d{2}"));
        for (int i = 0; i < 2; i++) { // the newest draw and the one before
            // skip(i) picks the newest draw first, then the one before it.
            String draw = texts().stream().filter(t -> t.matches("Draw \\d+")).skip(i).findFirst().get();
            tap(draw);
            see(draw);
            // A text with exactly 20 whitespace-separated parts is the draw's numbers; trimming
            // first keeps leading spaces from adding an empty part.
            assertTrue(waitFor(() -> texts().stream().anyMatch(t -> t.trim().split("\\s+").length == 20), 100)); // its 20 numbers
            pressBack(1);
        }
    }

    @Test
    public void j22AScannedTicketOpensItsDrawAndAMalformedCodeIsNotFound() throws Exception {
        logIn("alice", "Passw0rd1");
        settleOnHome();
        tap("Home");
        tap("[IxdarenLotto]");
        tapFirst(t -> t.startsWith("Draw "));
        tap("Mark Your Own");
        // The same button first autofills and, once filled, moves on as Next.
        top().findViewById(R.id.auto_fill_and_next_btn).performClick(); // Autofill
        waitFor(() -> false, 30);
        top().findViewById(R.id.auto_fill_and_next_btn).performClick(); // Next
        tapFirst(t -> t.startsWith("Add to Cart - $"));
        tapFirst(t -> t.startsWith("Draw 4")); // the cart cell: its numbers
        startNext();
        assertEquals(ViewNumberActivity.class, top().getClass());
        see("Saturday Lotto");
        top().finish();
        back();
        tapFirst(t -> t.startsWith("Buy "));
        see("Purchase successful");
        tap("DONE");
        // Moving the backend clock 8 days on puts the draw in the past.
        StubBackend.advanceClock(Duration.ofDays(8)); // the draw is drawn
        // Two zeros, the serial zero-padded to 11 digits, then 99: serial 123 gives "00" +
        // "00000000123" + "99", 15 characters.
        scan(String.format("00%011d99", StubBackend.lastTicketSerial()));
        startNext();
        assertEquals(TicketHistoryDraw_LottoActivity.class, top().getClass());
        see("Divisions");
        startNext();
        assertEquals(ConfirmDialogActivity.class, top().getClass());
        // Autofill's numbers are random: the ticket may have won
        assertTrue(waitFor(() -> texts().contains("This ticket did not win a prize.") || texts().contains("Woohoo!"), 300));
        // Closes whichever answer the dialog shows, win or no win.
        tap(texts().contains("Woohoo!") ? "Woohoo!" : "OK");
        back();
        stack.peek().recreate(); // the device turns: the result is not announced again
        waitFor(() -> false, 20);
        assertNull(next());
        top().finish();
        back();
        scan(null); // the scanner closed without reading: nothing opens
        assertNull(next());
        assertNull(dialog());
        scan("12345"); // too short to hold a serial
        // A code too short to hold a serial yields ticket 0, which the backend does not know.
        see("Ticket 0 was not found.");
    }

    @Test
    public void j22AScannedTicketForTwoDrawsListsThemAndIsAnnouncedOnce() throws Exception {
        logIn("alice", "Passw0rd1");
        settleOnHome();
        // One OzLotto game bought for two draws, outside the app.
        buyElsewhere("{\"ProductId\":\"OzLotto\",\"DrawCount\":2,\"GameCount\":1}"); // bought at a shop
        // 15 days on, both draws are in the past.
        StubBackend.advanceClock(Duration.ofDays(15)); // both draws are drawn
        scan(String.format("00%011d99", StubBackend.lastTicketSerial()));
        startNext();
        assertEquals(TicketMultipleDrawListActivity.class, top().getClass());
        startNext();
        assertEquals(ConfirmDialogActivity.class, top().getClass());
        assertTrue(waitFor(() -> texts().contains("OK") || texts().contains("Woohoo!"), 300)); // the numbers are random
        tap(texts().contains("Woohoo!") ? "Woohoo!" : "OK");
        back();
        // The list must hold exactly one row per draw.
        assertEquals(2, texts().stream().filter(t -> t.matches("Draw \\d+")).count());
        stack.peek().recreate(); // the device turns: the result is not announced again
        waitFor(() -> false, 20);
        assertNull(next());
    }

    /** The home banner asks zxing's scanner for a code; the scanner answers with what it read (null: cancelled). */
    private void scan(String contents) throws Exception {
        tap("Home");
        scrollDown(top().getWindow().getDecorView());
        tap("Scan your ticket");
        // Taking the started intent here removes it, so the next() checks after the scan see only
        // what the result opens.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TicketScanActivity.class.getName(), request.getComponent().getClassName());
        assertEquals("CODE_128", request.getStringExtra("SCAN_FORMATS"));
        // A null text becomes RESULT_CANCELED; the extras are still attached, and the result goes
        // to the activity that made the request.
        shadowOf(top()).receiveResult(request, contents == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", contents).putExtra("SCAN_RESULT_FORMAT", "CODE_128"));
        // Waits up to 100 for either a new activity or a dialog; neither is fine for a cancel,
        // which the caller checks.
        waitFor(() -> next() != null || dialog() != null, 100);
    }

    private static boolean shown(Class<?> type, FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            // && binds tighter than ||: a fragment matches if it is of the type and resumed, or if
            // a match lies among its child fragments.
            if (type.isInstance(f) && f.isResumed() || shown(type, f.getChildFragmentManager())) return true;
        }
        return false;
    }

    private void pressBack(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            top().onBackPressed();
            waitFor(() -> false, 5);
        }
    }

    /** A finger drags each list on the screen up to its end. */
    private static void scrollDown(View v) throws InterruptedException {
        // Only shown RecyclerViews are scrolled, by 5000 pixels; the recursion below reaches
        // nested lists too.
        if (v instanceof RecyclerView && v.isShown()) v.scrollBy(0, 5000);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            scrollDown(((ViewGroup) v).getChildAt(i));
        }
        waitFor(() -> false, 5);
    }
}
