/*
 * Robolectric tests that walk the lottery app's play screens: the home grid with pull to refresh
 * and its menu, a game's draws, results and purchase tabs, Quick Pick, Mark Your Own, favourites
 * and subscriptions, Lucky Lotteries tickets, the cart and the pre-purchase balance check. Most
 * tests reach their screen through openOption, which taps a game, its first draw and one option.
 * shown finds the copy of a view that is really on screen. drag feeds a synthetic touch gesture.
 * tapKey and buttonText press the number keyboard and read the Autofill/Next button. The cart
 * stays in memory across tests, so addToCart compares counts before and after rather than checking
 * a fixed number.
 */
package com.ixdaren.android.jobs;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixdaren.android.activity.RetailLocatorActivity;
import com.ixdaren.android.activity.scan_activities.TicketScanActivity;
import com.ixdaren.android.activity.TopUpActivity.TopUpActivity;
import com.ixdaren.android.utility.LottoPurchaseHelper;
import com.syretra.android.BaseActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.feature.login.LoginActivity;
import com.ixdaren.android.services.shoppingCartService.LocalShoppingCardService;
import com.syretra.android.R;
import com.syretra.android.informationActivity;
import com.syretra.android.start.AppStartTest;
import com.syretra.backend.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.lang.reflect.Method;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J13-J18: from the dev launcher, pointed at the stand-in backend by the app's own environment setting, through the
 * app's own screens: home grid, a game's draws and results, its purchase options, Quick Pick, Mark Your Own, confirm
 * and add to cart, Lucky Lotteries.
 */
@RunWith(AppStartTest.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayJobsTest extends AppUser {

    @Test
    public void j13HomeShowsGamesWithJackpotsAndDrawDatesTakesAPullAndOpensItsMenu() throws Exception {
        see("$"); // jackpots
        see("day"); // draw days
        // shown is used rather than findViewById because a page behind the home screen may hold
        // another view with this id.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) shown(top().getWindow().getDecorView(), R.id.refreshLayout);
        // An 800 pixel downward drag, which drag splits into ten moves of 80 pixels each.
        drag(refresh, 10, 810); // a pull down
        assertTrue("pull to refresh starts a reload", refresh.isRefreshing());
        waitFor(() -> false, 5);
        animationEnded(refresh.getChildAt(1)); // the spinner settled: its listener asks the app to reload
        // The spinner must stop within the wait; a reload that never ends fails here.
        assertTrue("the reload ends", waitFor(() -> !refresh.isRefreshing(), 100));
        // started() removes each intent it returns, so each assert below reads the intent its own
        // tap started.
        top().findViewById(R.id.layout_scan_your_ticket).performClick();
        assertEquals(TicketScanActivity.class.getName(), started().getComponent().getClassName());
        menu("Help");
        assertEquals(informationActivity.class.getName(), started().getComponent().getClassName());
        menu("Call");
        assertEquals("tel:5550100", started().getDataString());
        menu("Retailer");
        assertEquals(RetailLocatorActivity.class.getName(), next().getComponent().getClassName());
    }

    /**
     * Robolectric runs a view animation to its end without calling the view's own onAnimationEnd, which a device's
     * draw calls; SwipeRefreshLayout's spinner hears of its settled animation only there.
     */
    private static void animationEnded(View v) throws Exception {
        // getDeclaredMethod on View finds the protected onAnimationEnd, and setAccessible lets the
        // test call it from outside the view.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(v);
    }

    private void menu(String row) throws InterruptedException {
        // The overflow menu is opened by clicking its spinner_menu item through Robolectric's
        // shadow activity; the row is then tapped by its text.
        shadowOf(top()).clickMenuItem(R.id.spinner_menu);
        tap(row);
    }

    /**
     * Robolectric removes the intent it returns here, so successive calls give successive started
     * activities, and null once none is left.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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
        see("Mark Your Own");
        findOutMore("SYSTEM", "What's a system entry?");
        // Two backs leave the draw's options and the game's page, returning home so another game
        // can be tapped.
        pressBack(2);
        tap("[Powerball]");
        tapFirst(t -> t.startsWith("Draw "));
        findOutMore("POWERHIT", "What's a PowerHit entry?");
    }

    /**
     * Checks that the tab shows QuickPick, then opens its Find out more page with startNext,
     * checks the title, and closes it with finish and back to return to the tabs.
     */
    private void findOutMore(String tab, String title) throws Exception {
        tap(tab);
        frames();
        see("QuickPick");
        tap("Find out more");
        startNext();
        see(title);
        top().finish();
        back();
    }

    @Test
    public void j15QuickPickListsOptionsWithPricesAndConfirmsOne() throws Exception {
        openOption("[OzLotto]", "QuickPick");
        see("$");
        select("12 Games");
        see("Add to Cart - $");
    }

    @Test
    public void j15ASystemQuickPickTakesAGamesCount() throws Exception {
        openOption("[IxdarenLotto]", "SYSTEM");
        frames();
        tap("QuickPick");
        see("$");
        // The cost is read before the wheel moves, because the wait below needs the new cost to
        // differ from it.
        String cost = cost();
        View wheel = shown(top().getWindow().getDecorView(), R.id.game_wheel);
        drag(wheel, wheel.getHeight() / 2f, wheel.getHeight() / 2f - 100); // two games more
        frames();
        // Waits for a dollar amount that differs from the old one, so a blank or unchanged text
        // during recalculation does not pass.
        assertTrue(waitFor(() -> cost().startsWith("$") && !cost().equals(cost), 100));
        String more = cost();
        tap("NEXT");
        // The cart button must show exactly the raised cost read just before.
        see("Add to Cart - " + more);
    }

    @Test
    public void j16MarkYourOwnTakesEachGamesCountOfNumbersAndRefusesTooFew() throws Exception {
        // OzLotto's keyboard runs to 47 with seven numbers a game; IxdarenLotto's runs to 45 with
        // six.
        markYourOwn("[OzLotto]", 47, 7);
        // Three backs leave Mark Your Own, the draw and the game, returning home.
        pressBack(3);
        markYourOwn("[IxdarenLotto]", 45, 6);
        // After markYourOwn the button reads Next, and pressing it reaches the confirm screen with
        // its cart button.
        button().performClick();
        see("Add to Cart - $");
    }

    @Test
    public void j16APowerballGameNeedsItsPowerball() throws Exception {
        openOption("[Powerball]", "Mark Your Own");
        button().performClick();
        assertTrue(waitFor(() -> "Next".contentEquals(buttonText()), 100));
        tap("Clear");
        frames(); // empty balls, the Powerball's own among them
        // Keys 1 to 7 fill the main numbers only, so the entry stays incomplete and the button
        // keeps offering Autofill.
        for (int n = 1; n <= 7; n++) tapKey("" + n);
        assertEquals("seven numbers, no Powerball", "Autofill", buttonText());
        // The last key labelled 20 on the keyboard, the Powerball's own, completes the game.
        lastKey(top().findViewById(R.id.markedentry_keyboard), "20").performClick();
        assertTrue(waitFor(() -> "Next".contentEquals(buttonText()), 10));
    }

    @Test
    public void j16BAGameAddedByRaisingTheCountTakesNumbersAfterItsClear() throws Exception {
        openOption("[IxdarenLotto]", "Mark Your Own");
        RecyclerView table = top().findViewById(R.id.markedentry_ball_table);
        // The game count is read before the dialog raises it; its value is also the index of the
        // first new game.
        int games = table.getAdapter().getItemCount();
        // Tapping the top bar opens the dialog with the games wheel.
        top().findViewById(R.id.topbar_layout_marked_entry).performClick();
        frames();
        View wheel = dialog().findViewById(R.id.game_wheel);
        drag(wheel, wheel.getHeight() / 2f, wheel.getHeight() / 2f - 100); // two games more
        frames();
        // Apply becomes usable only after the wheel's change registers; tapping it too early would
        // not add games.
        assertTrue(waitFor(() -> dialog().findViewById(R.id.text_apply).isEnabled(), 100));
        tap("Apply");
        assertTrue(table.getAdapter().getItemCount() > games);
        // Autofill fills every game, the new ones included, so the button turns to Next.
        button().performClick();
        assertTrue(waitFor(() -> "Next".contentEquals(buttonText()), 100));
        // Positions are zero based, so with 10 games before, the new ones start at index 10, which
        // equals the old count.
        table.scrollToPosition(games);
        frames();
        table.findViewHolderForAdapterPosition(games).itemView.performClick(); // the first new game
        tap("Clear");
        // Six numbers in the cleared game turn the button back to Next, proving the new game takes
        // its own numbers.
        for (int n = 1; n <= 6; n++) tapKey("" + n);
        assertEquals("Next", buttonText());
    }

    /** Autofill all games, clear one, mark it again: one number short is refused, the last one completes it. */
    private void markYourOwn(String game, int highest, int numbers) throws InterruptedException {
        openOption(game, "Mark Your Own");
        View keyboard = top().findViewById(R.id.markedentry_keyboard);
        // The keyboard ends exactly at the highest number: for 47, key "47" exists and key "48"
        // does not.
        assertTrue(key(keyboard, "" + highest) != null && key(keyboard, "" + (highest + 1)) == null);
        button().performClick();
        assertTrue(waitFor(() -> "Next".contentEquals(buttonText()), 100));
        // Clear empties only the selected game, so the button goes back to Autofill while the
        // other games stay filled.
        tap("Clear");
        assertEquals("Autofill", buttonText());
        // One number short: for seven numbers, keys 1 to 6 still leave Autofill.
        for (int n = 1; n < numbers; n++) tapKey("" + n);
        assertEquals("Autofill", buttonText());
        tapKey("" + numbers);
        assertEquals("Next", buttonText());
        tapKey("" + numbers); // taken back: one short again
        assertEquals("Autofill", buttonText());
        tapKey("" + numbers);
        assertEquals("Next", buttonText());
        see("$");
    }

    private String cost() {
        return ((TextView) top().findViewById(R.id.text_ticket_cost)).getText().toString();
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
        // Signed out there is no favourite, so the favourite's numbers cannot be viewed.
        assertFalse("no favourite's numbers to view", texts().contains("View numbers"));
        // A subscription needs an account: the Not Logged In dialog's Ok starts the login screen,
        // and the cart button still works afterwards.
        tap("Make this a subscription");
        see("Not Logged In");
        tap("Ok");
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        addToCart("Add to Cart - $4.95");
    }

    @Test
    public void j18LuckyLotteriesSellsRandomOrSequentialTicketsForALaterDraw() throws Exception {
        tap("[LuckyLotteries2]");
        frames();
        tapFirst(t -> t.startsWith("Current Jackpot"));
        see("Total price: $22.00"); // two random tickets
        tap("SEQUENTIAL");
        // 0 is refused, and the toast names the upper limit of sequential tickets.
        type(R.id.edittext_number_picker, "0");
        assertEquals("You can buy at most 2000 sequential tickets.", ShadowToast.getTextOfLatestToast());
        type(R.id.edittext_number_picker, "3");
        see("Total price: $33.00");
        // The field is emptied, then the activity is paused, stopped, started and resumed; typing
        // 3 again must still price three tickets.
        type(R.id.edittext_number_picker, ""); // cleared, then the user leaves the app and comes back
        stack.peek().pause().stop();
        stack.peek().start().resume();
        frames();
        type(R.id.edittext_number_picker, "3");
        see("Total price: $33.00");
        tap("More draws");
        tapRow("2nd Advance Draw");
        frames();
        // The draw chosen in the list must appear as the selected draw before buying.
        assertEquals("2nd Advance Draw", ((TextView) top().findViewById(R.id.text_selected_draw)).getText().toString());
        tap("BUY");
        see("3 Sequential Numbers");
        addToCart("Add to Cart - $33.00");
    }

    @Test
    public void j18TheRestrictionToggleSellsLuckyTicketsFromTheNewScreen() throws Exception {
        tapIfShown("Let's go");
        StubBackend.setToggle("isLuckyLotteriesRestrictionsEnabled", true);
        // A last update time of 0 makes the config look stale, so the pause and resume below fetch
        // it again.
        Syretra.configManager.setLastLocalUpdateTime(new Date(0)); // half an hour on: the app fetches its config on resume
        stack.peek().pause().resume();
        // Waits until the config manager reports the toggle set in the backend.
        assertTrue(waitFor(Syretra.configManager::isLuckyLotteriesRestrictionEnabled, 100));
        tap("[LuckyLotteries5]");
        frames();
        tapFirst(t -> t.startsWith("Current Jackpot"));
        frames();
        top().findViewById(R.id.lsn_drop_down).performClick();
        tap("3rd Advanced Draw");
        frames();
        tap("$44.00");
        see("3rd Advance Draw");
        see("4 Random Numbers");
        addToCart("Add to Cart - $44.00");
    }

    @Test
    public void j17ASignedInUserNamesAFavouriteEditsItAndSubscribes() throws Exception {
        logIn("alice", "Passw0rd1");
        back();
        tapIfShown("Let's go");
        tap("Home");
        openOption("[IxdarenLotto]", "Mark Your Own");
        button().performClick();
        assertTrue(waitFor(() -> "Next".contentEquals(buttonText()), 100));
        button().performClick();
        tap("Make this a favourite");
        // Done stays disabled while the name is empty.
        assertFalse("no name, no favourite", dialog().findViewById(R.id.btn_done).isEnabled());
        nameFavourite("Birthdays");
        tapFirst(t -> t.contains("Birthdays"));
        tap("Edit Favourite");
        nameFavourite("Anniversaries");
        see("Anniversaries");
        tap("Make this a subscription");
        tap("DONE");
        see("Subscription ready");
        addToCart("Add to Cart - $9.90");
    }

    /** The cart (in memory: Robolectric keeps it from the test before) takes one ticket more. */
    private void addToCart(String button) throws InterruptedException {
        // Counts are compared relative to this value, because tests before may have left tickets
        // in the cart.
        int before = LocalShoppingCardService.countTicket();
        tap(button);
        // Exactly one ticket more must appear within the wait.
        assertTrue(waitFor(() -> LocalShoppingCardService.countTicket() == before + 1, 100));
    }

    private void nameFavourite(String name) throws InterruptedException {
        ((TextView) dialog().findViewById(R.id.edittext_favourite_name)).setText(name);
        tap("Done");
        frames();
    }

    @Test
    public void prePurchaseCheckSendsAShortBalanceToTopUp() throws Exception {
        logIn("alice", "Passw0rd1"); // 100.00 on the account
        back();
        // 107.50 is more than the 100.00 balance, so the check returns false and starts the top-up
        // screen.
        assertFalse(LottoPurchaseHelper.getInstance().prePurchaseCheck((BaseActivity) top(), new BigDecimal("107.50"), true));
        Intent topUp = next();
        assertEquals(TopUpActivity.class.getName(), topUp.getComponent().getClassName());
        // 107.50 minus 100.00 leaves 7.50 to top up; 0.001 allows for double rounding.
        assertEquals(7.50, topUp.getDoubleExtra("TopUpAmountRequired", 0), 0.001);
    }

    private void drag(View v, float from, float to) {
        // Every event shares the down time t; moves follow at 16 ms steps, and the release comes
        // at 600 ms.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        // Each move is a tenth further: from 10 to 810, step 3 is at 10 + 800 * 3 / 10 = 250.
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, to, 0));
    }

    private void openOption(String game, String option) throws InterruptedException {
        tap(game);
        tapFirst(t -> t.startsWith("Draw "));
        tap(option);
    }

    /** The view with the id that the screen shows (a page behind it may hold another). */
    private static View shown(View v, int id) {
        // A match needs the id, a shown view and a visible rectangle; getGlobalVisibleRect returns
        // false for a view clipped out of sight.
        if (v.getId() == id && v.isShown() && v.getGlobalVisibleRect(new Rect())) return v;
        // Depth first in child order: the first visible match wins, and null comes back when there
        // is none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The Select button of the option row that shows the text. */
    private void select(String option) throws InterruptedException {
        see(option);
        // The row is taken as the nearest ancestor of the text that contains a Select button.
        View row = key(top().getWindow().getDecorView(), option);
        while (row.findViewById(R.id.button_select) == null) row = (View) row.getParent();
        row.findViewById(R.id.button_select).performClick();
        waitFor(() -> false, 5);
    }

    /** The number keyboard's key, not a ball of the same number above it; as a finger, only while it is enabled. */
    private void tapKey(String number) throws InterruptedException {
        // The key is searched for only inside the keyboard, so a ball with the same number above
        // it is not hit.
        View key = clickable(key(top().findViewById(R.id.markedentry_keyboard), number));
        // A disabled key fails the test instead of being clicked, since a finger could not use it.
        assertTrue(number + " is disabled", key.isEnabled());
        key.performClick();
        waitFor(() -> false, 3);
    }

    /** Taps the list row that shows the text. */
    private void tapRow(String text) throws InterruptedException {
        see(text);
        // Looks inside the open dialog if there is one, otherwise in the activity's window.
        View row = key(dialog() != null ? dialog().getWindow().getDecorView() : top().getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    private void pressBack(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            // onBackPressed is called on the top activity directly, with a short pause after each
            // press.
            top().onBackPressed();
            waitFor(() -> false, 5);
        }
    }
}
