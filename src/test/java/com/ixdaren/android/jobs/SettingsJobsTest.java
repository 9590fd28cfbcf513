/*
 * Drives whole settings and account journeys under Robolectric: subscriptions, a backup payment
 * card, prize bank details, password change, the weekly spend limit and self-exclusion. Each test
 * starts with account(), which logs in, settles on home and taps the shown balance to reach the
 * account tab, and then uses the inherited tap, see, type and waitFor helpers. subscribe seeds
 * subscriptions by posting straight to the stub backend with the session key the app holds, so it
 * only works after that sign-in. find, pick, typeInDialog and typeInCard reach into the view tree
 * or the dialog on top.
 */
package com.ixdaren.android.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.ixdaren.android.application.Syretra;
import com.syretra.android.LotterySelfExcludeActivity;
import com.syretra.android.R;
import com.syretra.android.start.AppStartTest;
import com.syretra.backend.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J26 manage subscriptions, J32 prize payments, J33 change password, J34 weekly spend limit, J35 self-exclusion: from
 * the app's start through its own account and settings screens.
 */
@RunWith(AppStartTest.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsJobsTest extends AppUser {

    /** Pause and reactivate, new numbers, delete; a Lucky Lotteries subscription turned sequential with more entries. */
    @Test
    public void j26PauseEditNumbersAndDeleteASubscription() throws Exception {
        account("alice", "Passw0rd1", "$100.00");
        // Seeds two subscriptions: a marked game with six fixed numbers, which the list shows as
        // Saturday Lotto, and a two-game Lucky Lotteries one.
        subscribe("{\"ProductId\":\"IxdarenLotto\",\"GameCount\":1,\"Games\":[{\"SystemNumber\":6,\"AutoPick\":false,\"Selections\":[3,9,14,22,31,40]}]}");
        subscribe("{\"ProductId\":\"LuckyLotteries2\",\"GameCount\":2}");
        tap("My Subscriptions");
        see("Lucky Lotteries Super Jackpot");
        tapFirst(t -> t.contains("Saturday Lotto"));
        see("Mark Your Own");
        tap("Pause");
        see("No entries will be bought while paused.");
        // The first Pause opens the warning and this second Pause confirms it.
        tap("Pause");
        see("PAUSED");
        tapFirst(t -> t.contains("Saturday Lotto"));
        tap("Edit");
        tap("Edit numbers");
        see("[40]");
        tap("Clear"); // an emptied game cannot be saved: the app offers Autofill instead of Done
        assertFalse(texts().contains("Done"));
        tap("Autofill");
        tap("Done");
        tap("Done");
        see("Entries will be bought for every draw from now on.");
        tap("Activate");
        // The list updates asynchronously, so the condition is polled until it holds or the limit
        // passes rather than read once.
        assertTrue(waitFor(() -> !texts().contains("PAUSED") && texts().contains("Active"), 300));
        tapFirst(t -> t.contains("Saturday Lotto"));
        see("Mark Your Own");
        // Only the full original set is ruled out, because Autofill may repeat a few of the
        // cleared numbers.
        assertFalse("numbers changed: " + texts(), texts().containsAll(java.util.Arrays.asList("3", "9", "14", "22", "31", "40")));
        tap("Edit");
        tap("Delete");
        see("This subscription will be deleted and no further entries bought.");
        tap("Delete");
        assertTrue(waitFor(() -> !texts().contains("Saturday Lotto"), 300));
        tapFirst(t -> t.contains("Lucky Lotteries"));
        tap("Edit");
        tap("2 Numbers ($22.00 per draw)");
        tap("SEQUENTIAL");
        type(R.id.subs_lucky_sequential_entry, "3");
        // Two numbers at $22.00 per draw is $11.00 each, so three sequential entries show 3 x
        // $11.00 = $33.00.
        see("$33.00");
        tap("Done");
        see("3 Numbers");
        tap("Done");
        see("$33.00");
    }

    /** The subscriptions' backup payment: a card added (no CVV, no adding) and nominated, then another saved card picked. */
    @Test
    public void j26BackupPaymentByAddingACardThenNominatingASavedCard() throws Exception {
        account("alice", "Passw0rd1", "$100.00");
        subscribe("{\"ProductId\":\"IxdarenLotto\",\"GameCount\":1,\"Games\":[{\"SystemNumber\":6,\"AutoPick\":true}]}");
        tap("My Subscriptions");
        // Each pair is a card number and a CVV. The empty CVV on the first card checks that the
        // add button stays disabled until one is typed.
        for (String[] card : new String[][]{{"5555555555554444", ""}, {"4111111111111111", "321"}}) {
            // A condition that is never true makes waitFor a plain pause that lets the UI run
            // before the payment cell is clicked.
            waitFor(() -> false, 20);
            top().findViewById(R.id.payment_cell).performClick();
            waitFor(() -> false, 10);
            // When the payment cell opens the chooser wheel instead of the card form, Add is
            // picked from it to reach the form.
            if (dialog().findViewById(R.id.subscribe_wheel) != null) choose("Add");
            typeInCard(R.id.card_number_edit_layout, card[0]);
            typeInCard(R.id.expiry_month_edit_layout, "11");
            typeInCard(R.id.expiry_year_edit_layout, "2031");
            typeInCard(R.id.card_cvv_edit_layout, card[1]);
            waitFor(() -> false, 2);
            if (card[1].isEmpty()) {
                assertFalse("no CVV, no adding", dialog().findViewById(R.id.btn_add_card).isEnabled());
                typeInCard(R.id.card_cvv_edit_layout, "123");
            }
            tap("Add card");
            // The cell shows the last four digits: substring(12) of a 16-digit number, so
            // "5555555555554444" gives "4444".
            see(card[0].substring(12));
        }
        top().findViewById(R.id.payment_cell).performClick();
        waitFor(() -> false, 10);
        // Picks the first saved card again from the chooser, replacing the second one nominated in
        // the loop.
        choose("4444");
        see("4444");
    }

    /**
     * A card field is either a plain EditText or a layout holding one under labelHintEtEditText,
     * and both forms are handled.
     */
    private void typeInCard(int id, String text) {
        View v = dialog().findViewById(id);
        (v instanceof EditText ? (EditText) v : (EditText) v.findViewById(R.id.labelHintEtEditText)).setText(text);
    }

    @Test
    public void j32BankDetailsForPrizesAndThePrizePaymentInfoPage() throws Exception {
        account("alice", "Passw0rd1", "$100.00");
        tap("My Prizes");
        tap("Bank account");
        see("Add bank account");
        typeInDialog(R.id.bank_details_bsb, "06");
        // Typing and then clearing leaves the BSB empty but touched, so Save must show the
        // validation message.
        typeInDialog(R.id.bank_details_bsb, "");
        tap("Save");
        see("Please enter a valid BSB");
        typeInDialog(R.id.bank_details_bsb, "063000");
        typeInDialog(R.id.bank_details_acc_number, "12345678");
        typeInDialog(R.id.bank_details_acc_name, "Alice Nguyen");
        tap("Save");
        // The six saved digits are shown split as 063-000.
        see("BSB: 063-000");
        see("ACC: 12345678");
        shadowOf(top()).clickMenuItem(R.id.info_menu_item);
        assertTrue(waitFor(() -> {
            // The decor view is searched again on each poll, so a WebView added after the menu
            // click is found once it exists.
            WebView page = find(top().getWindow().getDecorView(), WebView.class);
            return page != null && String.valueOf(shadowOf(page).getLastLoadedUrl()).endsWith("/content/prizepaymentinfo");
        }, 100));
    }

    @Test
    public void j32ThePhoneTurnsOnThePrizePaymentInfoPage() throws Exception {
        account("alice", "Passw0rd1", "$100.00");
        tap("My Prizes");
        shadowOf(top()).clickMenuItem(R.id.info_menu_item);
        assertTrue(waitFor(() -> find(top().getWindow().getDecorView(), WebView.class) != null, 100));
        stack.peek().recreate(); // the page and the prizes screen below it are rebuilt, then the app shows home
        see("[IxdarenLotto]");
    }

    @Test
    public void j33ChangePasswordChecksStrengthAndTheCurrentPassword() throws Exception {
        account("alice", "Passw0rd1", "$100.00");
        tap("Settings");
        tap("Username and password");
        tap("Change password");
        // Sets up a wrong current password with a weak new one, which keeps Save disabled until a
        // strong password turns it on.
        type(R.id.currentPasswordEditView, "wrong1234");
        type(R.id.newPasswordEditView, "short1");
        see("Weak");
        assertFalse(top().findViewById(R.id.saveNewPasswordButton).isEnabled());
        type(R.id.newPasswordEditView, "Bluesky2024x");
        see("Strong");
        tap("Save");
        see("Your current password is incorrect.");
        type(R.id.currentPasswordEditView, "Passw0rd1");
        tap("Save");
        // On failure the message lists the visible texts to show which screen was left up.
        assertTrue("back on the menu: " + texts(), waitFor(() -> texts().contains("Change password") && !texts().contains("Current password"), 300));
    }

    @Test
    public void j34SetRaiseAndLowerTheWeeklySpendLimitWithinItsBounds() throws Exception {
        account("alice", "Passw0rd1", "$100.00");
        tap("Settings");
        tap("Max weekly spend");
        // The bounds in order: zero is refused, 60000 is over the cap, 60 is accepted and then
        // lowered to 40, and each reopening shows the saved value.
        saveLimit("0.00");
        see("Maximum weekly spend limit cannot be set to $0.00.");
        tap("OK");
        saveLimit("60000");
        see("You have exceeded the maximum weekly spend limit allowed.");
        tap("OK");
        saveLimit("60");
        see("Maximum weekly limit updated.");
        tap("OK");
        tap("Max weekly spend");
        see("60");
        saveLimit("40");
        see("Maximum weekly limit updated.");
        tap("OK");
        tap("Max weekly spend");
        see("40");
    }

    /**
     * Pauses on both sides of typing, so the field's handlers run before the Save tap reads the
     * amount.
     */
    private void saveLimit(String amount) throws Exception {
        waitFor(() -> false, 20);
        type(R.id.spend_limit_edit_text, amount);
        waitFor(() -> false, 20);
        tap("Save weekly limit");
    }

    @Test
    public void j35AnSACustomerPicksAPeriodSelfExcludesIsLoggedOutAndRefusedLotto() throws Exception {
        // A second customer with her own balance, signed in through the same route.
        account("carol", "Adelaide22", "$20.00");
        tap("Settings");
        tap("Self exclude");
        // Self exclude asks for a new screen, and startNext launches it so the check below sees it
        // on top.
        startNext();
        assertEquals(LotterySelfExcludeActivity.class, top().getClass());
        tap("I want to exclude myself");
        // Asking to exclude before any period is chosen must prompt for one.
        see("Please select self exclude period");
        tap("Ok");
        tap("Select Period (days)");
        pick("90");
        tap("I want to exclude myself");
        see("Are you sure you wish to self exclude?");
        tap("Yes");
        startNext();
        see("Self Exclusion successfully implemented");
        tap("OK");
        // Returning with a result ends the flow, and the next start is home with the user signed
        // out.
        backWithResult();
        startNext(); // logged out: home
        assertFalse(Syretra.getIsSignedOn());
        tapIfShown("Let's go");
        logIn("carol", "Adelaide22");
        signedIn();
        // Signing in still works after exclusion, but the purchase below is refused.
        addQuickPick();
        tap("Buy 1 ticket");
        see("You cannot make lotto purchases with this account.");
    }

    /** Signed in, on the account tab. */
    void account(String user, String password, String balance) throws Exception {
        logIn(user, password);
        signedIn();
        // The balance text on home opens the account tab, so the caller passes that account's
        // shown balance.
        tap(balance);
    }

    /** The login screen closes; a customer of another state gets the app's change of state and a new home. */
    void signedIn() throws Exception {
        settleOnHome();
        tapIfShown("Let's go");
    }

    /**
     * Clicks every list row whose item equals the given string, passing the position as both
     * position and id. If nothing matches, nothing is clicked and only the short pause runs.
     */
    void pick(String item) throws InterruptedException {
        AlertDialog d = (AlertDialog) dialog();
        for (int i = 0; i < d.getListView().getCount(); i++) {
            if (item.equals(d.getListView().getItemAtPosition(i))) d.getListView().performItemClick(null, i, i);
        }
        waitFor(() -> false, 5);
    }

    void typeInDialog(int id, String text) {
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    /**
     * Depth-first and pre-order: v itself is checked first, then each child in turn, and the first
     * match wins. A view that is not a ViewGroup, or a tree without a match, gives null.
     */
    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    /** A subscription set up earlier (its own job): straight through the backend's Subscription/Subscribe. */
    static void subscribe(String bet) throws Exception {
        // The bet is spliced into the body unescaped, so the caller must pass valid JSON. The
        // subscription is indefinite and tied to the current session.
        HttpURLConnection c = (HttpURLConnection) new URL(StubBackend.baseUrl() + "transactions/Subscription/Subscribe").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(("{\"CustomerSession\":{\"SessionId\":\"" + Syretra.getSessionKey() + "\"},\"Bet\":" + bet
                    + ",\"SubscriptionDetails\":{\"Type\":\"Indefinitely\"}}").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code completes the request, and only a 200 passes. The response
        // body is never read.
        assertEquals(200, c.getResponseCode());
    }
}
