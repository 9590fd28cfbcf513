/*
 * Drives membership cards, pay in store, paid membership and the retailer map through the UI, in
 * name order. start() clears two static fields by reflection and removes the stored cards before
 * the app starts, so each test begins from an empty card store. addCard answers the scanner
 * activity's request with a barcode result through Robolectric's receiveResult. seePins polls the
 * marker titles that CreatorImpl records. One retailer test stops StubBackend and restarts it on
 * the same port to check the retry.
 */
package com.ixdaren.android.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixdaren.android.activity.RetailLocatorActivity;
import com.ixdaren.android.activity.scan_activities.MembershipScanActivity;
import com.ixdaren.android.application.AppKeys;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.services.BackgroundService;
import com.ixdaren.android.services.membership.LocalMembershipCardService;
import com.google.android.gms.maps.internal.CreatorImpl;
import com.syretra.android.R;
import com.syretra.backend.StubBackend;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import com.syretra.android.start.AppStartTest;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J36 free membership, J37 pay in store, J38 paid membership, J39 retailer map: from the app's start. */
@RunWith(AppStartTest.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MembershipJobsTest extends AppUser {

    @Override
    public void start() throws Exception {
        // a new process: the card store reads the device's (cleared) preferences again
        Field instance = LocalMembershipCardService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Setting a static field through reflection takes null as the target object.
        instance.set(null, null);
        Field repository = Syretra.class.getDeclaredField("dataRepo");
        repository.setAccessible(true);
        repository.set(null, null);
        // On the first start there may be no preferences yet, and then nothing needs clearing.
        if (Syretra.getApplicationPreferences() != null) { // the process's preferences: the cards stored on the device
            // commit writes synchronously, so the cards key is already gone when the app starts.
            Syretra.getApplicationPreferences().Settings.edit().remove(AppKeys.MEMBERSHIP_CARDS_KEY).commit();
        }
        super.start();
    }

    void openMembership() throws Exception {
        tap("[Membership]");
        startNext();
    }

    /** The camera's scanner answers with the card's barcode, then the card's printed number is typed. */
    void addCard(String barcode, String printed) throws Exception {
        // The tap has requested the scanner activity, so this waits until a started activity is
        // pending.
        assertTrue(waitFor(() -> next() != null, 100));
        // Takes that pending start request off the application's queue, so it can be checked and
        // answered.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MembershipScanActivity.class.getName(), request.getComponent().getClassName());
        // Delivers RESULT_OK to the current screen as if the scanner had finished, with the
        // barcode and a CODE_128 format as extras.
        shadowOf(top()).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", barcode).putExtra("SCAN_RESULT_FORMAT", "CODE_128"));
        startNext();
        see("Add your card");
        type(R.id.input_cc_text, printed);
        tap("ADD");
        backWithResult();
    }

    /** The number input screen: a card number typed and applied. */
    void enterNumber(String number) throws Exception {
        startNext();
        type(R.id.input_cc_text, number);
        top().findViewById(R.id.apply_btn).performClick();
        backWithResult();
    }

    /** A swipe of the card slider to the given page (the cards, then the add/link page). */
    void slideTo(int page) throws InterruptedException {
        ((ViewPager) top().findViewById(R.id.cardSliderViewPager)).setCurrentItem(page, false);
        waitFor(() -> false, 5);
    }

    @Test
    public void j36aCardsAddedByScanWhileSignedOutAreLinkedOnLogIn() throws Exception {
        tapIfShown("Let's go");
        openMembership();
        tap("ADD MEMBERSHIP CARD");
        addCard("9300123456787", "9300 1234 5678 7");
        // The card is shown with its digits grouped 1-3-3-3-3, so 9300123456787 reads as 9 300 123
        // 456 787.
        see("9 300 123 456 787");
        ImageView barcode = top().findViewById(R.id.oneCardBarCodeImageView);
        // The barcode image is drawn off the main thread, so this polls until a drawable at least
        // 100 pixels tall is set.
        assertTrue("the card's barcode is drawn full height", waitFor(() -> barcode.getDrawable() != null && barcode.getDrawable().getIntrinsicHeight() >= 100, 50));
        // No live thread may be a BackgroundService once drawing is done.
        assertTrue("the barcode's worker thread ends", waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof BackgroundService), 50));
        // With one card the slider holds the card at page 0 and the add page at page 1.
        slideTo(1);
        tap("Add membership card");
        addCard("9300123456787", "9300 1234 5678 7");
        see("Oops, you have already added this card.");
        tap("[Close]");
        back();
        logIn("alice", "Passw0rd1");
        back();
        openMembership();
        tap("Link this card to my account");
        tap("NOT NOW"); // her own card has a reimbursement to claim
        see("9 300 700 010 016");
        slideTo(1);
        // The card scanned while signed out is now on the account, after the account's own card.
        see("9 300 123 456 787");
    }

    /**
     * The reimbursement on the account's card is claimed, and a short number is refused when
     * linking. A valid number is then linked and deleted, and the balance shows 100 + 5 = 105.
     */
    @Test
    public void j36bClaimTheReimbursementLinkByNumberAndDeleteTheCard() throws Exception {
        logIn("alice", "Passw0rd1");
        back();
        tapIfShown("Let's go");
        openMembership();
        see("Reimbursement available");
        tap("CLAIM NOW");
        see("$5.00");
        View card = top().findViewById(R.id.reimbursementCard);
        assertEquals("9 300 700 010 016", ((TextView) card.findViewById(R.id.valueTextView)).getText().toString());
        // The label is upper-cased before comparing, so only its letters are checked, not its
        // case.
        assertEquals("IXDAREN CARD", ((TextView) card.findViewById(R.id.labelTextView)).getText().toString().toUpperCase());
        top().findViewById(R.id.claimButtonLav).performClick();
        waitFor(() -> false, 20);
        tap("Back");
        slideTo(1);
        tap("Link membership card");
        enterNumber("1234");
        // A four-digit number is refused and no card is added.
        see("That is not a valid card number.");
        slideTo(1);
        tap("Link membership card");
        enterNumber("9300 9876 5432 9");
        see("9 300 987 654 329");
        tap("IXDAREN CARD"); // the card's options
        tap("Delete this card");
        tap("Yes, I'm sure");
        see("9 300 700 010 016");
        tap("[Close]");
        back();
        see("$105.00"); // the reimbursement reached the balance
        // The deleted card's number must not appear among the visible texts.
        assertFalse(texts().toString(), texts().contains("9 300 987 654 329"));
    }

    @Test
    public void j37PayInStoreShowsThePayTokenBarcodeCodeAndExpiry() throws Exception {
        logIn("alice", "Passw0rd1");
        back();
        tapIfShown("Let's go");
        openMembership();
        tap("NOT NOW");
        tap("Pay in store");
        // The countdown shows minutes then seconds; only its leading part is checked, since the
        // seconds keep changing.
        see("Expires in 04:");
        see("9203 9 300 700 010 016 ");
        tap("Cancel"); // the code is given up: back to the card
        see("Pay in store");
    }

    /**
     * A $5.00 balance pays for a year, which activates the account's own card and leaves $0.00. A
     * short number is then refused on ADD CARD, and a valid one is added.
     */
    @Test
    public void j38PaidMembershipIsActivatedFromTheBalanceAndCardsAddedToTheWallet() throws Exception {
        tapIfShown("Let's go");
        logIn("bob", "Secret123");
        settleOnHome();
        tap("$5.00");
        tap("Paid Membership");
        tap("Activate now");
        see("Current balance: $5.00");
        tap("Activate for 1 year - $5.00");
        waitFor(() -> false, 20);
        see("9 300 700 010 024"); // bob's own card, now active
        see("$0.00");
        tap("Home");
        openMembership();
        tap("ADD CARD");
        enterNumber("12");
        see("That is not a valid card number.");
        tapIfShown("OK");
        tap("ADD CARD");
        enterNumber("9300 5551 2345 9");
        see("9 300 555 123 459");
    }

    void openRetailer() throws Exception {
        // Opens the screen chooser from the options menu, picks Retailer and checks that the
        // locator activity is now on top.
        shadowOf(top()).clickMenuItem(R.id.spinner_menu);
        tap("Retailer");
        startNext();
        assertEquals(RetailLocatorActivity.class, top().getClass());
    }

    /** The retailers' pins on the map (Play services' stand-in keeps them), in any order. */
    void seePins(String... titles) throws InterruptedException {
        List<String> want = Arrays.asList(titles);
        // Waits for up to 300 until the recorded titles equal the wanted set in size and contents,
        // so their order does not matter.
        assertTrue("pins " + CreatorImpl.markerTitles(), waitFor(() -> CreatorImpl.markerTitles().size() == want.size() && CreatorImpl.markerTitles().containsAll(want), 300));
    }

    @Test
    public void j39RetailerMapAsksForLocationAndPinsTheAreasRetailers() throws Exception {
        tapIfShown("Let's go");
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        openRetailer();
        // The permission result is delivered straight to the activity with both location
        // permissions denied.
        top().onRequestPermissionsResult(RetailLocatorActivity.MY_REQUEST_CODE, location, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        back(); // refused: the locator closes
        openRetailer();
        // Permissions must be granted at the application level as well, since the activity's own
        // checks read them there and not from the result array.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        top().onRequestPermissionsResult(RetailLocatorActivity.MY_REQUEST_CODE, location, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        seePins("Queen Street Lotto", "Valley Lotto\nTEMP CLOSED"); // the app's own area, Brisbane 4000
    }

    @Test
    public void j39RetailersNotLoadedOfferRetryWhichAsksAgain() throws Exception {
        tapIfShown("Let's go");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The port is kept so the backend can come back at the same address the app already uses.
        int port = URI.create(StubBackend.baseUrl()).getPort();
        StubBackend.stop();
        // A baseline, so only the toasts shown after opening the locator are counted.
        int toasts = ShadowToast.shownToastCount();
        openRetailer();
        see("Something went wrong. Tap to retry.");
        // both refused calls (the area's and the closed list's) are answered before the retry
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() >= toasts + 2, 100));
        // With the backend up again, tapping retry must load both lists and place the same two
        // pins as before.
        StubBackend.start(port);
        tap("Something went wrong. Tap to retry.");
        seePins("Queen Street Lotto", "Valley Lotto\nTEMP CLOSED");
    }
}
