package com.ixdaren.android.jobs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixdaren.android.activity.RetailLocatorActivity;
import com.ixdaren.android.activity.TopUpActivity.TopUpActivity;
import com.ixdaren.android.utility.LottoPurchaseHelper;
import com.syretra.android.BaseActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.feature.login.LoginActivity;
import com.ixdaren.android.services.shoppingCartService.LocalShoppingCardService;
import com.syretra.android.R;
import com.syretra.android.start.AppStartTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigDecimal;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J13-J17: from the dev launcher, pointed at the stand-in backend by the app's own environment setting, through the
 * app's own screens: home grid, a game's draws and results, its purchase options, Quick Pick, Mark Your Own, confirm
 * and add to cart.
 */
@RunWith(AppStartTest.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayJobsTest extends AppUser {

    /** Each test is a cold start: Robolectric keeps the app's static fields from the test before, a device would not. */
    @Before
    @Override
    public void start() throws Exception {
        Syretra.detectedJurisdictionId = null;
        Syretra.hasDoneInitialLogout = false;
        super.start();
    }

    @Test
    public void j13HomeShowsGamesWithJackpotsAndDrawDatesTakesAPullAndOpensItsMenu() throws Exception {
        see("$"); // jackpots
        see("day"); // draw days
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) shown(top().getWindow().getDecorView(), R.id.refreshLayout);
        pull(refresh);
        assertTrue("pull to refresh starts a reload", refresh.isRefreshing());
        shadowOf(top()).clickMenuItem(R.id.spinner_menu);
        see("Help");
        tap("Retailer");
        assertEquals(RetailLocatorActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void j14AGamesPageListsOpenDrawsResultsAndPurchaseTabs() throws Exception {
        tap("[IxdarenLotto]");
        see("Select a draw");
        tap("RESULTS");
        frames();
        see("Draw results");
        tap("PLAY");
        frames();
        tapFirst(t -> t.startsWith("Draw "));
        see("STANDARD");
        see("SYSTEM");
        see("Mark Your Own");
        pressBack(2);
        tap("[Powerball]");
        tapFirst(t -> t.startsWith("Draw "));
        see("POWERHIT");
    }

    @Test
    public void j15QuickPickListsOptionsWithPricesAndConfirmsOne() throws Exception {
        openOption("[OzLotto]", "QuickPick");
        see("$");
        select("12 Games");
        see("Add to Cart - $");
    }

    @Test
    public void j16MarkYourOwnTakesEachGamesCountOfNumbersAndRefusesTooFew() throws Exception {
        markYourOwn("[OzLotto]", 47, 7);
        pressBack(3);
        markYourOwn("[IxdarenLotto]", 45, 6);
        button().performClick();
        see("Add to Cart - $");
    }

    /** Autofill all games, clear one, mark it again: one number short is refused, the last one completes it. */
    private void markYourOwn(String game, int highest, int numbers) throws InterruptedException {
        openOption(game, "Mark Your Own");
        View keyboard = top().findViewById(R.id.markedentry_keyboard);
        assertTrue(key(keyboard, "" + highest) != null && key(keyboard, "" + (highest + 1)) == null);
        button().performClick();
        assertTrue(waitFor(() -> "Next".contentEquals(buttonText()), 100));
        tap("Clear");
        assertEquals("Autofill", buttonText());
        for (int n = 1; n < numbers; n++) tapKey("" + n);
        assertEquals("Autofill", buttonText());
        tapKey("" + numbers);
        assertEquals("Next", buttonText());
        see("$");
    }

    private View button() {
        return top().findViewById(R.id.auto_fill_and_next_btn);
    }

    private String buttonText() {
        return ((TextView) top().findViewById(R.id.text_next_autofill)).getText().toString();
    }

    @Test
    public void j17ConfirmAddsToTheCartAndASubscriptionAsksASignedOutUserToLogIn() throws Exception {
        openOption("[IxdarenLotto]", "QuickPick");
        select("6 Games");
        tap("Make this a subscription");
        see("Not Logged In");
        tap("Ok");
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        tapFirst(t -> t.startsWith("Add to Cart - $"));
        waitFor(() -> false, 50);
        assertEquals(1, LocalShoppingCardService.countTicket());
    }

    @Test
    public void prePurchaseCheckSendsAShortBalanceToTopUp() throws Exception {
        logIn("alice", "Passw0rd1"); // 100.00 on the account
        back();
        assertFalse(LottoPurchaseHelper.getInstance().prePurchaseCheck((BaseActivity) top(), new BigDecimal("107.50"), true));
        Intent topUp = next();
        assertEquals(TopUpActivity.class.getName(), topUp.getComponent().getClassName());
        assertEquals(7.50, topUp.getDoubleExtra("TopUpAmountRequired", 0), 0.001);
    }

    private void openOption(String game, String option) throws InterruptedException {
        tap(game);
        tapFirst(t -> t.startsWith("Draw "));
        tap(option);
    }

    /** The view with the id that the screen shows (a page behind it may hold another). */
    private static View shown(View v, int id) {
        if (v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new Rect())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The Select button of the option row that shows the text. */
    private void select(String option) throws InterruptedException {
        see(option);
        View row = key(top().getWindow().getDecorView(), option);
        while (row.findViewById(R.id.button_select) == null) row = (View) row.getParent();
        row.findViewById(R.id.button_select).performClick();
        waitFor(() -> false, 5);
    }

    /** The number keyboard's key, not a ball of the same number above it. */
    private void tapKey(String number) throws InterruptedException {
        View v = key(top().findViewById(R.id.markedentry_keyboard), number);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        waitFor(() -> false, 3);
    }

    /** The window composes frames: view animations and pager scrolls advance as they are drawn. */
    private void frames() {
        View decor = top().getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    private void pull(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 10 + i * 80, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 810, 0));
    }

    private void pressBack(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            top().onBackPressed();
            waitFor(() -> false, 5);
        }
    }

    private static View key(View v, String number) {
        if (v instanceof TextView && number.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View key = key(((ViewGroup) v).getChildAt(i), number);
            if (key != null) return key;
        }
        return null;
    }
}
