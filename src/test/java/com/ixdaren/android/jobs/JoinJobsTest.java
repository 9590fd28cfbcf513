/*
 * Drives, through the UI from the app's start, a log-in that is refused and then an expired
 * password set anew, the six-step join flow, identity verification and SMS verification. One test
 * also calls the join step view models' validate rules directly. A java.util.logging Handler is
 * added to the "backend" logger before each test and removed after it. It collects the
 * verification codes and temporary passwords the backend logs into two lists, which tests read to
 * type them. The tests run in name order.
 */
package com.ixdaren.android.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.CompletionInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.viewmodels.joinup.BaseJoinUpModel;
import com.ixdaren.android.viewmodels.joinup.DobModel;
import com.ixdaren.android.viewmodels.joinup.NameModel;
import com.ixdaren.android.viewmodels.joinup.PhoneNumberModel;
import com.ixdaren.android.viewmodels.joinup.SharedJoinUpModel;
import com.syretra.android.R;
import com.syretra.backend.StubBackend;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import com.syretra.android.start.AppStartTest;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J07 expired password after log in, J09 join up, J11 identity verification, J12 SMS verification: from the app's start. */
@RunWith(AppStartTest.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JoinJobsTest extends AppUser {

    /**
     * A prospect's log-in is refused and the session stays signed off. The forgot-password request
     * logs a temporary password, which the handler puts in mail. That password logs in, and the
     * set-password screen then accepts a new password only once it is long enough.
     */
    @Test
    public void j07AProspectIsRefusedAndAnExpiredPasswordIsSetAnewAfterLogIn() throws Exception {
        logIn("pat", "Prospect1");
        see("The details you entered did not match our records. Please review and try again.");
        assertFalse(Syretra.getIsSignedOn());
        tap("Forgot password?");
        type(R.id.usernameEditText, "alice");
        type(R.id.surnameEditText, "Nguyen");
        type(R.id.dobEditText, "12/04/1985");
        tap("Reset password");
        see("Help is on its way");
        tap("Close");
        type(R.id.txt_user, "alice");
        // JUnit creates a new test instance for each method, so mail starts empty and get(0) is
        // the password sent by this test's reset.
        type(R.id.txt_password, mail.get(0));
        tap("Log in");
        see("Set password");
        type(R.id.tempPasswordEditView, mail.get(0));
        enter(R.id.newPasswordEditView, "short1");
        assertFalse(top().findViewById(R.id.resetNowButton).isEnabled()); // too short: Reset now stays off
        enter(R.id.newPasswordEditView, "NewPassw0rd");
        tap("Reset now");
        back();
        // The home screen's balance, read after the password is reset, shows the log-in completed.
        see("$100.00");
        assertTrue(Syretra.getIsSignedOn());
    }

    /**
     * Walks email, name, date of birth, address, phone and credentials, hitting a validation error
     * at each step before giving valid input. The last step is agreeing and the welcome, after
     * which the new user name is the signed-on customer's.
     */
    @Test
    public void j09JoinUpInSixStepsThenLoggedIn() throws Exception {
        tap("Join / Login");
        startNext();
        tap("New here? Join now");
        startNext();
        enter(R.id.joinup_email_et, "carol@example");
        tap("Next");
        // An address without a domain suffix fails the email check and the step does not advance.
        see("Please enter a valid email address.");
        enter(R.id.joinup_email_et, "carol@example.com");
        tap("Next");
        stack.peek().recreate(); // the phone is turned: still the name step
        waitFor(() -> false, 10);
        // The email field is absent after the recreate, which shows the restored activity kept the
        // name step rather than starting over.
        assertNull(top().findViewById(R.id.joinup_email_et));
        tap("MS");
        enter(R.id.first_name_edit_text, "C");
        enter(R.id.surnameEditText, "Tan");
        tap("Next");
        // A one-letter first name is refused even with a salutation chosen.
        see("Please enter a name");
        enter(R.id.first_name_edit_text, "Carol");
        enter(R.id.surnameEditText, "Tan");
        tap("Next");
        enter(R.id.dob_edit_layout, "01/02/2015");
        tap("Next");
        // A 2015 birth date is under 18, so this step refuses it.
        see("You must be 18 or older to join");
        enter(R.id.dob_edit_layout, "01/02/1990");
        tap("Next");
        AutoCompleteTextView search = top().findViewById(R.id.addressEditLayout).findViewById(R.id.input_edit_text);
        search.requestFocus();
        enter(R.id.addressEditLayout, "Example Street");
        // The suggestion list must be open before a completion can be committed from it.
        assertTrue(waitFor(search::isPopupShowing, 100));
        search.onCommitCompletion(new CompletionInfo(0, 0, null)); // the first address picked from the drop-down
        see("10 Example Street, Melbourne VIC 3000");
        assertTrue(waitFor(top().findViewById(R.id.headerNextButton)::isEnabled, 100)); // its lines came from Address/Format
        tap("Next");
        enter(R.id.phone_number_edit_layout, "0412");
        tap("Next");
        see("Please enter a valid phone number");
        enter(R.id.phone_number_edit_layout, "0412 345 678");
        tap("Next");
        enter(R.id.userNameEditText, "alice");
        enter(R.id.passwordEditLayout, "Lucky2024x");
        tap("Done");
        // The existing account's user name is refused; the step stays open for a different one.
        see("This user name is already taken");
        enter(R.id.userNameEditText, "carol1");
        enter(R.id.passwordEditLayout, "Lucky2024x");
        tap("Done");
        tap("I agree");
        backWithResult();
        startNext(); // the welcome over the login screen
        tap("THANKS!");
        assertTrue(Syretra.getIsSignedOn());
        // The session's customer details must carry the user name chosen at the last step.
        assertEquals("carol1", Syretra.getCustomerSessionManager().getCustomerDetails().userName);
    }

    /**
     * Feeds the shared model directly and runs each step model's validate through valid(). The
     * date step refuses the ISO form 1990-02-01 and a 1900 birth date. The name step passes when
     * it is empty but fails with names and no salutation, or with a digit in a name. The phone
     * step refuses a number from another country and accepts a local mobile.
     */
    @Test
    public void joinUpStepRules() throws Exception {
        SharedJoinUpModel shared = new SharedJoinUpModel();
        DobModel dob = new DobModel();
        dob.injectSharedModel(shared);
        // A year-month-day string sets the invalid-date flag, while later steps use the
        // day/month/year form.
        shared.getDob().setValue("1990-02-01");
        assertFalse(valid(dob));
        assertTrue(dob.isInvalidDob().getValue());
        shared.getDob().setValue("01/02/1900");
        assertFalse(valid(dob));
        assertTrue(dob.isTooOld().getValue());
        NameModel name = new NameModel();
        name.injectSharedModel(shared);
        assertTrue("no name at all may pass", valid(name));
        shared.getFirstName().setValue("Carol");
        shared.getSecondName().setValue("Tan");
        // With names but no salutation the step fails, and it is the salutation flag that gets
        // set.
        assertFalse(valid(name));
        assertTrue(name.isInvalidSalutation().getValue());
        shared.getSalutation().setValue("MS");
        shared.getSecondName().setValue("T4n");
        waitFor(() -> false, 1);
        assertFalse("a digit in the name", valid(name));
        PhoneNumberModel phone = new PhoneNumberModel();
        phone.injectSharedModel(shared);
        shared.getDisplayPhoneNumber().setValue("+64 21 123 4567");
        assertFalse("a New Zealand mobile for an Australian address", valid(phone));
        shared.getDisplayPhoneNumber().setValue("0412 345 678");
        assertTrue(valid(phone));
        // The local number keeps only the digits after the leading 0, so 0412 345 678 becomes
        // 412345678.
        assertEquals("412345678", shared.getPhoneNumberLocalNumber());
    }

    private static boolean valid(BaseJoinUpModel step) throws InterruptedException {
        // runBlocking runs validate on this thread until it finishes, and the lambda's second
        // argument is the continuation passed as validate's hidden last parameter. The result is
        // cast to Boolean, so a null result would throw when unboxed.
        return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> step.validate(c));
    }

    /**
     * An unverified account is sent to verification before withdrawing, and the page loaded must
     * be the configured verification URL. A form whose details do not match is refused, and after
     * going back Withdraw still asks for verification. A matching form answers 303, and its
     * redirect target is given to the app's WebViewClient. After that, Withdraw goes on to its
     * bank account step.
     */
    @Test
    public void j11VerifyIdentityBeforeWithdrawing() throws Exception {
        logIn("dave", "Verify123");
        back();
        tapIfShown("Let's go");
        tap("$10.00");
        tap("My Funds");
        tap("Withdraw");
        see("Please verify your identity before withdrawing funds.");
        tap("Verify now");
        startNext();
        WebView page = top().findViewById(R.id.webView1);
        assertTrue(waitFor(() -> shadowOf(page).getLastLoadedUrl() != null, 50));
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals(Syretra.configManager.getConfig().getIdVerificationUrl(), url);
        // details unlike the account's: the page says so and verifies nothing
        HttpURLConnection form = submit(url, "FirstName=Dave&LastName=Brown&DateOfBirth=1990-01-02");
        // A Scanner with the \A delimiter returns the whole response body as one token.
        assertTrue(new Scanner(form.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("do not match"));
        top().onBackPressed(); // the Back key: status first, then the screen closes
        back();
        tap("Withdraw");
        see("Please verify your identity before withdrawing funds.");
        tap("Verify now");
        startNext();
        WebView again = top().findViewById(R.id.webView1);
        assertTrue(waitFor(() -> shadowOf(again).getLastLoadedUrl() != null, 50));
        // his own details: the page sends the browser to its return link, where the app reads the status and closes
        form = submit(url, "FirstName=Dave&LastName=Brown&DateOfBirth=1990-02-01");
        // The 303 can be read here only because submit turns off following redirects.
        assertEquals(303, form.getResponseCode());
        // Calling onPageStarted with the Location header is how the WebView is shown the return
        // link that the page redirected to.
        shadowOf(again).getWebViewClient().onPageStarted(again, form.getHeaderField("Location"), null);
        back();
        tap("Withdraw"); // the withdraw screen, its first step a bank account
        see("Add bank account");
    }

    /** The browser's part, which Robolectric's WebView leaves out: the page's form sent with the page's cookies. */
    private static HttpURLConnection submit(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are left unfollowed so the caller can read the 303 status and its Location
        // header itself.
        c.setInstanceFollowRedirects(false);
        // The post carries the cookies the WebView's page received for this URL.
        c.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url));
        // With output enabled, writing a body turns the HttpURLConnection request into a POST.
        c.setDoOutput(true);
        // The stream is closed here; the request is completed when the caller asks for the
        // response code or body.
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }

    /**
     * The SMS reminder leads to setup, where a short number is refused and a valid one sends
     * exactly one code, even after the activity is recreated. A wrong code shows an error dialog
     * that must not come back after recreation. The right code turns SMS verification on. A
     * password change then needs a second code, and turning the switch off needs none, so the
     * total stays 2.
     */
    @Test
    public void j12SmsVerificationSetUpStepUpAndDisable() throws Exception {
        StubBackend.setToggle("isIAMEnabled", true);
        StubBackend.setConfig("SmsVerificationReminderJackpotLimit", 100_000_000L); // no jackpot today silences the reminder
        // back to the app half an hour later: it takes the backend's configuration anew
        Syretra.configManager.setLastLocalUpdateTime(new Date(System.currentTimeMillis() - 31 * 60_000));
        // Pausing and resuming the activity is what prompts the app to fetch that configuration.
        stack.peek().pause().resume();
        waitFor(() -> false, 10);
        // The L suffix makes the product long: 31 * 86_400_000 is 2_678_400_000 ms (31 days), more
        // than an int can hold.
        Syretra.getApplicationPreferences().setLastSmsVerificationReminderDisplayTime(System.currentTimeMillis() - 31 * 86_400_000L);
        logIn("alice", "Passw0rd1");
        back();
        tapIfShown("Let's go");
        tap("Home"); // home again: the reminder, last shown a month ago
        tap("SET UP NOW"); // opens the settings with the switch on
        enter(R.id.phoneNumberEditLayout, "0412 34");
        tap("Save");
        // Six digits are too short for a mobile number, so Save shows this error and no code is
        // sent.
        see("Please enter a valid mobile number");
        enter(R.id.phoneNumberEditLayout, "0412 345 678");
        tap("Save");
        startNext();
        see("Enter the code we sent to");
        waitFor(() -> !smsCodes.isEmpty(), 50);
        stack.peek().recreate(); // the phone is turned
        // This waits for a second code that must not arrive, so recreating the activity is shown
        // not to send the code again.
        waitFor(() -> smsCodes.size() > 1, 20);
        assertEquals("one code sent", 1, smsCodes.size());
        enter(R.id.codeEditText, "000000");
        tap("Verify");
        // a wrong code: the app's error dialog (it names the wrong code only where Gson may read the IAM error into
        // its exception class, which a JVM needs --add-opens java.base/java.lang for; else its general message)
        assertTrue(waitFor(() -> dialog() != null, 50));
        tap("Ok");
        stack.peek().recreate();
        waitFor(() -> false, 20);
        // Recreating the activity after Ok must not bring back the dialog that was already closed.
        assertNull("the closed error dialog stays closed", dialog());
        enter(R.id.codeEditText, lastSms());
        tap("Verify");
        backWithResult();
        tap("$100.00");
        tap("Settings");
        see("On");
        // step-up before changing the password
        tap("Username and password");
        tap("Change password");
        startNext();
        // The step-up sends its own code, which the handler adds last, so lastSms returns it.
        enter(R.id.codeEditText, lastSms());
        tap("Verify");
        backWithResult();
        see("Current password");
        // Two Back presses leave the password screen and then the account screen, each followed by
        // a pause.
        top().onBackPressed();
        waitFor(() -> false, 5);
        top().onBackPressed();
        waitFor(() -> false, 5);
        tap("SMS verification");
        top().findViewById(R.id.smsVerificationSwitch).performClick();
        waitFor(() -> false, 5);
        tap("Save");
        see("Off");
        assertEquals("the step-up's elevated access disables without another code", 2, smsCodes.size());
    }

    private String lastSms() {
        // The most recent code; callers wait for one to arrive first, since an empty list would
        // throw IndexOutOfBoundsException.
        return smsCodes.get(smsCodes.size() - 1);
    }

    /** The phone's SMS inbox: the stand-in backend writes each code it sends to its log. */
    private final List<String> smsCodes = new ArrayList<>();
    /** The mailbox: temporary passwords, written to the same log. */
    private final List<String> mail = new ArrayList<>();

    /**
     * Runs for each record the backend logger publishes. The pattern finds a phrase followed by a
     * single word token. Codes, whose phrase starts with v, go to smsCodes and temporary passwords
     * to mail. String.valueOf turns a null message into "null", which the pattern does not match.
     */
    private final Handler inbox = new Handler() {
        @Override public void publish(LogRecord r) {
            Matcher m = Pattern.compile("(verification code|temporary password) (\\w+)").matcher(String.valueOf(r.getMessage()));
            if (m.find()) (m.group(1).startsWith("v") ? smsCodes : mail).add(m.group(2));
        }
        @Override public void flush() { }
        @Override public void close() { }
    };

    @Before
    public void receiveSms() {
        // Added per test, because the handler writes to this instance's lists.
        Logger.getLogger("backend").addHandler(inbox);
    }

    @After
    public void stopReceiving() {
        // Removing it stops records from a later test reaching the lists of an instance that has
        // finished.
        Logger.getLogger("backend").removeHandler(inbox);
    }

    /** Types and lets the app's bindings follow the text (Next/Done turn on once a step has input). */
    private void enter(int id, String text) throws InterruptedException {
        // The pause after typing lets the step's bindings turn its buttons on before the next tap.
        type(id, text);
        waitFor(() -> false, 3);
    }
}
