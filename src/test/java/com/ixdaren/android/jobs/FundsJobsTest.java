/*
 * Drives the funds screens through the app's UI under Robolectric. Each test logs in, opens My
 * Funds from the balance, then deposits, manages cards or bank accounts, withdraws or reads
 * history, and asserts on the visible text. AppUser supplies the basic steps (tap, see, type,
 * waitFor, top, dialog). This class adds helpers that scroll a view into sight, swipe the card
 * carousel, press keys one at a time and fill the card sheets. StubBackend state shapes the
 * results: a charge made before setChargesApproved(true) is declined. Balances are worked from the
 * $100.00 each test expects to start with.
 */
package com.ixdaren.android.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdaren.android.widgets.recyclerview.CardScrollWidget;
import com.syretra.android.R;
import com.syretra.android.start.AppStartTest;
import com.syretra.backend.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27-J31: deposit, credit cards, PayPal, bank accounts and withdraw, funds history, from Account → My Funds. */
@RunWith(AppStartTest.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FundsJobsTest extends AppUser {

    /**
     * Logs in with the fixed test account and goes back to the home screen. It then taps the
     * balance text to open the account menu and picks My Funds, so the argument must be the exact
     * balance the header shows.
     */
    private void myFunds(String balance) throws Exception {
        logIn("alice", "Passw0rd1");
        back();
        // The onboarding prompt may or may not appear after log-in, and tapIfShown lets both cases
        // continue.
        tapIfShown("Let's go");
        tap(balance);
        tap("My Funds");
    }

    /** The user scrolls the screen to the view, as far as it goes. */
    private void reveal(int id) throws InterruptedException {
        View v = top().findViewById(id);
        // A rectangle covering the view's own bounds asks every scrolling ancestor to bring the
        // whole view into sight; true makes the scroll immediate rather than animated.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        // The condition is never true, so waitFor only serves as a pause here, giving the scroll
        // and layout time to settle before the next tap.
        waitFor(() -> false, 3);
    }

    /** The user swipes the card carousel to the card at this position. */
    private void swipeTo(int position) throws InterruptedException {
        ((CardScrollWidget) top().findViewById(R.id.cardScrollWidget)).scrollToPosition(position);
        // A longer pause than reveal's, for the carousel to finish moving and bind the page it
        // lands on.
        waitFor(() -> false, 10);
    }

    /**
     * The new-card deposit page shows the issuer warning as styled text, and the reference sheet
     * shows this account's reference. A first deposit is declined while StubBackend refuses
     * charges. Once approvals are switched on, the same button is tapped again and the balance
     * becomes 100 + 25 = 125.
     */
    @Test
    public void j27DepositWithANewCardIsDeclinedThenApprovedAndBpayShowsTheReference() throws Exception {
        myFunds("$100.00");
        tap("Deposit");
        swipeTo(1); // past PayPal to "add a card"
        CharSequence warning = ((TextView) top().findViewById(R.id.yourCardIssuerMayChargeTv)).getText();
        // A plain String would fail the Spanned check. Exactly one StyleSpan over the whole text
        // means the bold was applied rather than shown as literal markup.
        assertTrue("bold, not markup: " + warning, warning instanceof Spanned && ((Spanned) warning).getSpans(0, warning.length(), StyleSpan.class).length == 1);
        // The button sits below the visible area of the 640dp-high screen, so it is scrolled into
        // view before it is tapped.
        reveal(R.id.bpay_button);
        tap("BPAY");
        see("870001001"); // the account's own BPAY reference
        tap("Cancel");
        depositWithNewCard("4111111111111111");
        see("Your payment was declined.");
        // Charges are approved only from here on; the form still holds the declined entry, so
        // tapping the button again resends it.
        StubBackend.setChargesApproved(true);
        tap("Add card and deposit");
        see("$125.00");
    }

    /**
     * A card saved through Manage credit cards has its own Deposit action. That action opens the
     * deposit screen with the card already selected, so the form asks only for the amount and CVV.
     */
    @Test
    public void j27DepositWithASavedCardAsksOnlyItsCvv() throws Exception {
        myFunds("$100.00");
        tap("Manage credit cards");
        tap("Add a credit card");
        addCard("5555555555554444");
        // The add sheet closes only after the card has been saved, so a null dialog marks success;
        // 300 is the waitFor limit.
        assertTrue("the card is added", waitFor(() -> dialog() == null, 300));
        tap("Deposit"); // the card's own: the deposit screen opens on it
        see("**** **** **** 4444");
        // texts() is the list of visible strings; it is included in the message so a failure shows
        // what the screen held.
        assertFalse("only its CVV is asked: " + texts(), texts().contains("Card number"));
        StubBackend.setChargesApproved(true);
        type(R.id.depositSelectedCardAmountEditLayout, "25");
        type(R.id.depositSelectedCardCvvEditLayout, "123");
        // A pause so the amount and CVV bindings can enable the Deposit button before it is
        // scrolled to and tapped.
        waitFor(() -> false, 5);
        reveal(R.id.btn_deposit);
        tap("Deposit");
        see("$125.00");
    }

    /**
     * Adds a bank account and checks the BSB length rule. It then withdraws first too much and
     * then 40, leaving 100 - 40 = 60, and checks the funds history. The history must survive a
     * stop and restart, pick up a purchase made elsewhere on its five-minute refresh, and drop the
     * withdrawal once filtered to credits.
     */
    @Test
    public void j30AddBankAccountWithdrawAndJ31HistoryShowsIt() throws Exception {
        myFunds("$100.00");
        tap("Manage bank accounts");
        tap("Add a bank account");
        // The add-account form opens as a new activity, and startNext brings it to the top of the
        // test's stack before its fields are used.
        startNext();
        type(R.id.textAccName, "Alice Nguyen");
        // Keys are sent one at a time so per-character listeners run. Five digits leave the BSB
        // one short, so the add button must stay off.
        keys(R.id.bsbTv, "06300");
        keys(R.id.textAccNum, "12345678");
        assertFalse("a short BSB cannot be added", top().findViewById(R.id.buttonAddBankAcc).isEnabled());
        // The sixth digit completes the BSB as 063000, after which the account can be added.
        keys(R.id.bsbTv, "0");
        tap("Add account");
        // Closes the form with its result, so the list below reloads and shows the new account
        // holder's name.
        backWithResult();
        see("Alice Nguyen");
        tap("Withdraw funds");
        see("Alice Nguyen");
        type(R.id.amountEditText, "150");
        // 150 is more than the 100 balance, so the form shows this error instead of allowing the
        // withdrawal.
        see("Amount is more than your withdrawable balance");
        type(R.id.amountEditText, "40");
        waitFor(() -> false, 5);
        tap("Withdraw");
        see("$60.00");
        tap("[navigate up]");
        tap("Funds history");
        startNext();
        see("Withdrawal to bank account");
        stack.peek().pause().stop(); // the user switches apps and back
        stack.peek().restart().resume();
        buyElsewhere("{\"ProductId\":\"OzLotto\",\"DrawCount\":1,\"GameCount\":1}"); // a ticket bought on another device
        // One second past the five minutes, so a refresh posted for exactly five minutes has
        // already run on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5).plusSeconds(1)); // the list refreshes every five minutes
        see("Oz Lotto ticket");
        shadowOf(top()).clickMenuItem(1001);
        startNext();
        tap("Credits");
        tap("Done");
        backWithResult();
        see("Showing credit items");
        // After filtering to credit items, the withdrawal row must no longer be listed.
        assertFalse(texts().contains("Withdrawal to bank account"));
    }

    /** Keys pressed one at a time into the field. */
    private void keys(int id, String text) throws InterruptedException {
        EditText e = top().findViewById(id);
        // Each character is appended on its own, with a pause after it, so text watchers see every
        // intermediate value: 0, 06, 063 and so on.
        for (char c : text.toCharArray()) {
            e.append(String.valueOf(c));
            waitFor(() -> false, 1);
        }
    }

    /**
     * Each of the two cards gets the same expiry and CVV. Add card stays disabled until the CVV is
     * filled. Both cards' last four digits must then be listed, and deleting through the first
     * edit control found must remove the card ending 4444.
     */
    @Test
    public void j28AddTwoCardsBothListedThenRemoveOne() throws Exception {
        myFunds("$100.00");
        tap("Manage credit cards");
        for (String number : new String[]{"5555555555554444", "4111111111111111"}) {
            tap("Add a credit card");
            typeInDialog(R.id.card_number_edit_layout, number);
            typeInDialog(R.id.expiry_month_edit_layout, "11");
            typeInDialog(R.id.expiry_year_edit_layout, "2031");
            waitFor(() -> false, 2);
            assertFalse("no CVV, no adding", dialog().findViewById(R.id.btn_add_card).isEnabled());
            typeInDialog(R.id.card_cvv_edit_layout, "321");
            tap("Add card");
            // The sheet must close for each card in turn before the loop taps Add a credit card
            // again.
            assertTrue("the card is added: " + texts(), waitFor(() -> dialog() == null, 300));
        }
        see("4444");
        see("1111");
        tap("[Edit card]");
        tap("Delete card");
        tap("Delete");
        // Polls for up to 100 until no visible text contains 4444, since the list refreshes after
        // the backend confirms the deletion.
        assertTrue("the card is removed", waitFor(() -> !texts().toString().contains("4444"), 100));
    }

    /**
     * Fills the new-card deposit form with amount 25, expiry 12/2030 and CVV 123, pauses so the
     * button can enable, then scrolls it into view and submits. The carousel must already be on
     * the add-a-card page, as after swipeTo(1).
     */
    private void depositWithNewCard(String number) throws InterruptedException {
        type(R.id.depositAmountEditLayout, "25");
        type(R.id.cardNumberEditLayout, number);
        type(R.id.expiryMonthEditLayout, "12");
        type(R.id.expiryYearEditLayout, "2030");
        type(R.id.cardCvvEditLayout, "123");
        waitFor(() -> false, 5);
        reveal(R.id.btn_deposit);
        tap("Add card and deposit");
    }

    /**
     * The deposit page reports an invalid number. In Manage credit cards, a number the gateway
     * rejects leaves the add sheet open. The number is then corrected in that same sheet and the
     * card is added, and the test checks it is listed exactly once.
     */
    @Test
    public void j27j28ACardTheGatewayRefusesIsShownAndCanBeCorrected() throws Exception {
        myFunds("$100.00");
        tap("Deposit");
        swipeTo(1);
        depositWithNewCard("4012888888881882"); // fails the Luhn check
        see("Credit card is invalid");
        tap("[navigate up]");
        tap("Manage credit cards");
        tap("Add a credit card");
        // The sheet is held on its own, so its fields can still be reached while the error dialog
        // is on top and after that dialog closes.
        Dialog sheet = dialog();
        addCard("4000056655665557");
        see("Credit card is invalid");
        tap("OK");
        ((EditText) sheet.findViewById(R.id.card_number_edit_layout).findViewById(R.id.labelHintEtEditText)).setText("4000056655665556");
        View add = sheet.findViewById(R.id.btn_add_card);
        assertTrue("a corrected number can be added", add.isEnabled());
        add.performClick();
        assertTrue("the card is added", waitFor(() -> !sheet.isShowing(), 300));
        see("5556");
        // Counts the visible strings that contain 5556. Exactly one means the rejected attempt
        // followed by the retry did not list the card twice.
        assertEquals("once", 1, texts().stream().filter(s -> s.contains("5556")).count());
    }

    /** The add-card sheet filled in, expiry 11/2031, and sent. */
    private void addCard(String number) throws InterruptedException {
        // Nothing waits after the tap; callers wait themselves for the sheet to close or for an
        // error.
        typeInDialog(R.id.card_number_edit_layout, number);
        typeInDialog(R.id.expiry_month_edit_layout, "11");
        typeInDialog(R.id.expiry_year_edit_layout, "2031");
        typeInDialog(R.id.card_cvv_edit_layout, "321");
        tap("Add card");
    }

    /**
     * A card added with expiry 11/2031 is updated to 10/2033 and listed with the new date. A
     * second update to 01/2020 shows an error, and the sheet must stay open with its button
     * enabled so the entry can be corrected.
     */
    @Test
    public void j28UpdateACardsExpiryIsListedAndAPastExpiryIsRefused() throws Exception {
        myFunds("$100.00");
        tap("Manage credit cards");
        tap("Add a credit card");
        addCard("5555555555554444");
        see("11/2031");
        tap("[Edit card]");
        tap("Update card");
        see("Close");
        // The update sheet splits the number into a masked first-twelve view and a last-four view;
        // joined with a space they read as the full masked number.
        assertEquals("**** **** **** 4444", text(R.id.text_card_number_starting_12) + " " + text(R.id.text_card_number_last_4));
        updateExpiry("10", "2033");
        assertTrue("the sheet closes", waitFor(() -> dialog() == null, 300));
        see("10/2033");
        tap("[Edit card]");
        tap("Update card");
        Dialog sheet = dialog();
        updateExpiry("01", "2020");
        see("Credit card is invalid");
        tap("OK");
        assertTrue("the sheet stays usable", sheet.isShowing() && sheet.findViewById(R.id.btn_update_card).isEnabled());
    }

    /** The update sheet's new expiry and CVV, sent with its own "Update card" button (the sheet's title reads the same). */
    private void updateExpiry(String month, String year) throws InterruptedException {
        typeInDialog(R.id.expiry_month_edit_layout, month);
        typeInDialog(R.id.expiry_year_edit_layout, year);
        typeInDialog(R.id.card_cvv_edit_layout, "246");
        View update = dialog().findViewById(R.id.btn_update_card);
        // The button turns on only once month, year and CVV are all filled, so this waits for up
        // to 10 before clicking.
        assertTrue("filled in, the card can be updated", waitFor(update::isEnabled, 10));
        update.performClick();
    }

    private String text(int id) {
        // Reads from the top dialog, so a dialog must be showing; with none, dialog() is null and
        // the call throws a NullPointerException.
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    private void typeInDialog(int id, String text) {
        View v = dialog().findViewById(id);
        // Takes either the EditText's own id or the id of a wrapping layout, and in the latter
        // case uses the inner labelHintEtEditText. The whole text is set at once, unlike keys.
        EditText e = v instanceof EditText ? (EditText) v : v.findViewById(R.id.labelHintEtEditText);
        e.setText(text);
    }
}
