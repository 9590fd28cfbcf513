package com.ixdaren.android.jobs;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;

import com.google.firebase.messaging.RemoteMessage;
import com.ixdaren.android.activity.ActivityMain;
import com.ixdaren.android.activity.OnBoardActivity;
import com.ixdaren.android.activity.RetailLocatorActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.feature.login.LoginActivity;
import com.ixdaren.android.services.PushNotificationMessagingService;
import com.ixdaren.android.services.shoppingCartService.LocalShoppingCardService;
import com.ixdaren.dev.OpeningActivity;
import com.syretra.android.NotificationDialog;
import com.syretra.android.R;
import com.syretra.android.start.AppStartTest;
import com.syretra.backend.StubBackend;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J02 deep links, J03 push, J04 update, J05 state, J06 onboarding and tutorials, J40 the dev launcher's deep link. */
@RunWith(AppStartTest.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartJobsTest extends AppUser {

    private static final String LINK = "tattscom://links.example/mobile/link?typeId=";

    /** Each test is a cold start: Robolectric keeps the app's static fields from the test before, a device would not. */
    @Before
    @Override
    public void start() throws Exception {
        Syretra.tempCompanyId = null;
        super.start();
    }

    @Test
    public void j02ALinkOpensTheStoreLocatorAndTicketHistoryAfterLogin() throws Exception {
        openLink(LINK + "x1"); // a malformed type: the link is dropped
        assertTrue(top().isFinishing());
        assertNull(next());
        openLink(LINK + "145");
        untilStarted(RetailLocatorActivity.class);
        openLink(LINK + "210");
        untilStarted(LoginActivity.class); // ticket history needs a signed-in user
        type(R.id.txt_user, "alice");
        type(R.id.txt_password, "Passw0rd1");
        tap("Log in");
        backWithResult();
        see("haven't bought any tickets this month");
    }

    @Test
    public void j02AndJ03ASetForLifeLinkAndPushWithItsOldIdOpenItsDraws() throws Exception {
        openLink(LINK + "120&productId=SetForLife");
        untilStarted(ActivityMain.class);
        see("Start my 7 day entry on");
        push("120", "Set for Life", "Win $20,000 a month");
        startNext();
        tap("View");
        untilStarted(ActivityMain.class);
        see("Start my 7 day entry on");
    }

    @Test
    public void j02ATicketLinkWithItsSerialOpensOnItsHistory() throws Exception {
        logIn("alice", "Passw0rd1");
        back();
        tapIfShown("Let's go");
        buyElsewhere("{\"ProductId\":\"IxdarenLotto\",\"GameCount\":1}");
        openLink(LINK + "220&ticketSerial=" + StubBackend.lastTicketSerial());
        untilStarted(ActivityMain.class);
        see("Saturday Lotto"); // the link's ticket, in the history it opens on
        tap("Saturday Lotto");
        see("Cancel"); // its detail: the draw is open
    }

    @Test
    public void j03PushShowsItsMessageAndAnUnknownTypeSaysSo() throws Exception {
        push("150", "Jackpot tonight", "Draw 4500 is $20 million");
        untilStarted(ActivityMain.class);
        see("Draw 4500 is $20 million");
        push("999", "Hello", "Something new");
        untilStarted(ActivityMain.class);
        see("Invalid typeId");
    }

    @Test
    public void j03ABackgroundMessagePostsANotificationThatOpensTheCart() throws Exception {
        push("180", "Your cart", "Tickets wait in your cart", "background");
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Your cart", n.extras.getString(Notification.EXTRA_TITLE));
        Intent tapped = shadowOf(n.contentIntent).getSavedIntent();
        stack.push(Robolectric.buildActivity(NotificationDialog.class, tapped).setup());
        tap("View");
        untilStarted(ActivityMain.class);
        see("Your cart is empty");
    }

    @Test
    public void j04ANewerVersionShowsTheUpdateRowAndANeededOneForcesTheDialog() throws Exception {
        StubBackend.setConfig("AndroidCurrentApplicationVersionNumber", 6090);
        StubBackend.setConfig("Release_Notes", Collections.singletonList("Faster checkout"));
        relaunch();
        shadowOf(top()).clickMenuItem(R.id.spinner_menu);
        tap("Update");
        see("Faster checkout");
        tap("INSTALL");
        DownloadManager dm = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(dm).getRequestCount()); // the host's DownloadManager takes the new version's download
        tap("Close");
        StubBackend.setConfig("AndroidOldestApplicationVersionNumber", 6085);
        relaunch();
        see("INSTALL");
        assertFalse(texts().contains("Close"));
    }

    @Test
    public void j05AnotherStateReloadsItsCompanysGamesAndAfterAskingEmptiesTheCart() throws Exception {
        tapFirst(t -> t.startsWith("[HomeScreen"));
        tap("NSW");
        untilStarted(ActivityMain.class);
        see("[HomeScreen: NSWLotteries]");
        assertEquals("AustraliaNSW", Syretra.getJurisdictionId());
        addQuickPick();
        tap("Home");
        tapFirst(t -> t.startsWith("[HomeScreen"));
        tap("QLD");
        see("Changing your state empties your cart. Continue?");
        tap("OK");
        untilStarted(ActivityMain.class);
        see("[HomeScreen: GoldenCasket]");
        assertEquals(0, LocalShoppingCardService.countTicket());
    }

    @Test
    public void j06AndJ40TheDevLaunchersLinkShowsTheSlidesAndATutorialFromConfig() throws Exception {
        setTutorial("PayPal", "Pay with PayPal", "Link your PayPal account", "Set up", "Later", "255");
        relaunch();
        emitLink(LINK + "131");
        untilStarted(OnBoardActivity.class);
        see("Play with the official lottery");
        tap("LOGIN");
        untilStarted(LoginActivity.class);
        emitLink(LINK + "240&type=PayPal");
        untilStarted(ActivityMain.class);
        see("Link your PayPal account");
        tap("Set up"); // the tutorial's PayPal screen is in the account hub: log in first
        untilStarted(LoginActivity.class);
    }

    @Test
    public void j06TheTicketHistoryTutorialShowsTheTicketHistoryOrClosesAndLink240ShowsItByType() throws Exception {
        tutorialOnHome("TicketHistory", "Your tickets in one place", "See every ticket you bought");
        Thread hang = watchdog(180);
        tap("Show me");
        see("haven't bought any tickets this month");
        hang.interrupt();
        openLink(LINK + "240&type=Raffle"); // a type the configuration doesn't hold
        untilStarted(ActivityMain.class);
        assertFalse(waitFor(() -> dialog() != null, 20));
        openLink(LINK + "240&type=TicketHistory");
        untilStarted(ActivityMain.class);
        see("Your tickets in one place");
        tap("Not now");
        assertNull(dialog());
        assertFalse(texts().stream().anyMatch(t -> t.contains("haven't bought")));
    }

    @Test
    public void j06TheTutorialShowingWhenThePhoneIsTurnedLeavesHomeUp() throws Exception {
        tutorialOnHome("Results", "Check your results", "See what your tickets won");
        stack.peek().recreate(); // the phone is turned: the app builds its home anew
        see("Saturday");
    }

    /** A tutorial of this type, opening ticket history, that shows once alice is signed in on home. */
    private void tutorialOnHome(String type, String title, String text) throws Exception {
        setTutorial(type, title, text, "Show me", "Not now", "210");
        relaunch();
        logIn("alice", "Passw0rd1");
        settleOnHome();
        see(title);
    }

    /** A hang fails the run in bounded time: past the limit the main thread's stack is printed and the test JVM stops. */
    static Thread watchdog(int seconds) {
        Thread main = Thread.currentThread();
        Thread dog = new Thread(() -> {
            try {
                Thread.sleep(seconds * 1000L);
            } catch (InterruptedException done) {
                return;
            }
            for (StackTraceElement e : main.getStackTrace()) System.err.println("hung at " + e);
            Runtime.getRuntime().halt(1);
        });
        dog.setDaemon(true);
        dog.start();
        return dog;
    }

    /** The backend's configuration carries this one tutorial. */
    static void setTutorial(String type, String title, String body, String submit, String skip, String typeId) {
        Map<String, Object> tutorial = new HashMap<>();
        tutorial.put("type", type);
        tutorial.put("icon", "mtp_ic_launcher");
        tutorial.put("title", title);
        tutorial.put("body", body);
        tutorial.put("submitButtonTitle", submit);
        tutorial.put("skipButtonTitle", skip);
        tutorial.put("analyticsTitle", "");
        tutorial.put("deepLinkTypeIdForSubmit", typeId);
        StubBackend.setConfig("Tutorials", Collections.singletonList(tutorial));
    }

    /** The dev launcher's "Emit deep link": Android hands the VIEW intent to the activity whose filter takes it. */
    void emitLink(String link) throws Exception {
        stack.push(Robolectric.buildActivity(OpeningActivity.class, new Intent(Intent.ACTION_MAIN)).setup());
        ((AutoCompleteTextView) top().findViewById(R.id.deepLinkText)).setText(link);
        tap("Emit deep link");
        Intent view = next();
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        view.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /** Firebase hands a message from the campaign's sender to the app's messaging service. */
    void push(String typeId, String title, String message) throws Exception {
        push(typeId, title, message, null);
    }

    /** A message that also carries a notification part with the given title. */
    void push(String typeId, String title, String message, String notificationTitle) throws Exception {
        Bundle b = new Bundle();
        if (notificationTitle != null) {
            b.putString("gcm.n.e", "1");
            b.putString("gcm.n.title", notificationTitle);
        }
        b.putString("from", RuntimeEnvironment.getApplication().getString(R.string.gcm_defaultSenderId));
        b.putString("typeId", typeId);
        b.putString("productId", "SetForLife"); // the game a game's message (120) opens, by its old id
        b.putString("title", title);
        b.putString("message", message);
        b.putString("_mId", "7");
        b.putString("_dId", "d7");
        Robolectric.setupService(PushNotificationMessagingService.class).onMessageReceived(new RemoteMessage(b));
    }

    /** The launcher again: the dev screen's Launch takes the stand-in backend's configuration afresh. */
    void relaunch() throws Exception {
        tapIfShown("Let's go"); // the state the app suggested on first launch
        stack.push(Robolectric.buildActivity(OpeningActivity.class, new Intent(Intent.ACTION_MAIN)).setup());
        tap("Launch");
        startNext();
        while (waitFor(() -> next() != null, 100)) startNext();
    }

    /** Starts what the app starts until the given screen is on top. */
    void untilStarted(Class<? extends Activity> screen) throws Exception {
        startNext();
        while (!screen.isInstance(top()) || top().isFinishing()) startNext();
    }
}
