/*
 * Drives the app in Robolectric through linking a PayPal account by a browser round trip,
 * cancelling once and approving once, then unlinking it from My Funds. browserInstalled must run
 * before Connect PayPal is tapped, so that the app's web link resolves to an activity.
 * answerInBrowser then plays the browser's part. It takes the approval link the app started, stops
 * the app's screen, delivers a return link carrying the same ba_token to Braintree's return
 * activity, and brings the app back to the front.
 */
package com.ixdaren.android.jobs;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.braintreepayments.api.BraintreeBrowserSwitchActivity;
import com.syretra.android.start.AppStartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29: connect PayPal (through the browser switch and its return link) and disconnect it, from Account → My Funds. */
@RunWith(AppStartTest.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PayPalJobsTest extends AppUser {

    /** The device has a browser, as phones do. */
    private static void browserInstalled() {
        // Any component works here; it only has to carry the filter below, so that VIEW intents
        // for http and https links marked DEFAULT and BROWSABLE find a match.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addCategory(Intent.CATEGORY_BROWSABLE);
        f.addDataScheme("http");
        f.addDataScheme("https");
        // The activity is registered first so that the next line has an activity to attach the
        // filter to.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, f);
    }

    /** The browser opened the approval page; the user answers ("success" or "cancel") and PayPal sends the browser to the app's return link. */
    private void answerInBrowser(String answer) throws Exception {
        // Waits up to 300 for the app to start a VIEW intent; the intent itself is then taken from
        // the shadow application on the next line.
        assertTrue("no browser opened", waitFor(() -> next() != null && Intent.ACTION_VIEW.equals(next().getAction()), 300));
        Uri approval = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData();
        // The whole link is the failure message, so a wrong target shows what was actually opened.
        assertTrue(approval.toString(), approval.getPath().endsWith("paypal-approval"));
        // The app's screen goes to the background as it does when a browser comes up, pausing
        // before stopping as the lifecycle requires.
        stack.peek().pause().stop();
        // The return link repeats the approval link's ba_token so the answer belongs to this
        // request: answer "cancel" with token T gives .../onetouch/v1/cancel?ba_token=T. setup
        // then destroy runs the return activity through its whole life in one go.
        Robolectric.buildActivity(BraintreeBrowserSwitchActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("com.syretra.android.braintree://onetouch/v1/" + answer + "?ba_token=" + approval.getQueryParameter("ba_token"))))
                .setup().destroy();
        // Restart then resume bring the stopped screen back, as when the browser hands control
        // back to the app.
        stack.peek().restart().resume();
        // The condition never holds, so this is only a short pause while the app handles the
        // answer.
        waitFor(() -> false, 5);
    }

    @Test
    public void j29ConnectPayPalThroughTheBrowserThenDisconnect() throws Exception {
        browserInstalled();
        logIn("alice", "Passw0rd1");
        back();
        tapIfShown("Let's go");
        tap("$100.00");
        tap("My Funds");
        tap("PayPal");
        tap("Connect PayPal");
        // A cancelled approval leaves the screen at its connect prompt, and the same button can be
        // tapped again.
        answerInBrowser("cancel");
        see("Connect your PayPal account.");
        tap("Connect PayPal");
        answerInBrowser("success");
        see("alice@example.test");
        see("Your PayPal account is connected.");
        // Once linked, the connect button is replaced by the disconnect one.
        assertFalse(texts().contains("Connect PayPal"));
        tap("Disconnect PayPal");
        tap("Yes");
        see("Connect PayPal");
        // After confirming, the account's address is gone and the connect button is back.
        assertFalse(texts().contains("alice@example.test"));
    }
}
