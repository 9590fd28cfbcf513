/*
 * Drives log in, wrong and empty credentials, forgot password and log out through the app's own
 * screens, using AppUser's helpers to tap, type, read text and move between activities. JUnit runs
 * the methods in name order, so the j07 tests come before j08. The tests check the text shown and
 * Syretra's signed-on flag after each step. One test turns on a backend toggle and ages the
 * configuration so that a resume fetches it again, before seeding a saved password and failing a
 * login.
 */
package com.ixdaren.android.jobs;

import android.content.Intent;

import com.ixdaren.android.activity.ActivityMain;
import com.ixdaren.android.activity.SplashScreenActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.syretra.android.R;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.syretra.android.start.AppStartTest;
import com.syretra.backend.StubBackend;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Date;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J07 log in, J08 forgot password, J10 log out: from the app's start through its own screens. */
@RunWith(AppStartTest.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountJobsTest extends AppUser {

    @Test
    public void j07LogInShowsTheBalanceOnTheAccountTabAndJ10LogOutFromTheHomeMenu() throws Exception {
        logIn("alice", "Passw0rd1");
        back();
        see("$100.00");
        // Logout sits in the top activity's options menu, opened here through its Robolectric
        // shadow by menu item id.
        shadowOf(top()).clickMenuItem(R.id.spinner_menu);
        tap("Logout");
        see("Join / Login");
        assertFalse(Syretra.getIsSignedOn());
    }

    @Test
    public void j07WrongPasswordAndEmptyFieldsShowTheAppsMessagesAndJ10AColdStartLogsOut() throws Exception {
        // An empty password is rejected with the app's message before any correct password is
        // typed.
        logIn("bob", "");
        see("Please enter your username and password.");
        type(R.id.txt_password, "wrong1");
        tap("Log in");
        see("Your details do not match our records.");
        type(R.id.txt_password, "Secret123");
        tap("Log in");
        see("As your account is with GoldenCasket we need to change your jurisdiction");
        tap("OK");
        while (!(top() instanceof ActivityMain) || top().isFinishing()) startNext();
        see("$5.00");
        // J10: a cold start logs out
        Syretra.hasDoneInitialLogout = false; // as in a new process: the launcher opens the splash again
        // A new splash activity goes on the stack, and startNext moves through the activities it
        // opens until the main one is on top.
        stack.push(Robolectric.buildActivity(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN)).setup());
        while (!(top() instanceof ActivityMain)) startNext();
        see("Join / Login");
        assertFalse(Syretra.getIsSignedOn());
    }

    @Test
    public void j07WrongPasswordDropsThePasswordSavedForFingerprintLogIn() throws Exception {
        StubBackend.setToggle("isIAMEnabled", true);
        // Moves the last local update back 31 minutes (31 × 60 000 ms = 1 860 000 ms), so that the
        // resume below takes the configuration anew.
        Syretra.configManager.setLastLocalUpdateTime(new Date(System.currentTimeMillis() - 31 * 60_000));
        stack.peek().pause().resume(); // the backend's configuration taken anew
        // A condition that never holds turns waitFor into a short pause for the fetch to land; its
        // result is ignored.
        waitFor(() -> false, 10);
        SharedPrefRepositoryImpl prefs = new SharedPrefRepositoryImpl(top());
        prefs.setFingerprintEnabled(true); // as after a fingerprint log in
        // The has-saved-password flag is set to whatever saving the password returned, so the
        // assertion below starts from a real saved state.
        prefs.setHasSavedPassword(prefs.saveUserPassword("Passw0rd1"));
        logIn("alice", "wrong1");
        see("Your details do not match our records.");
        // The failed login must have cleared the saved password.
        assertFalse("the saved password is kept", prefs.hasSavedPassword());
    }

    @Test
    public void j08ForgotPasswordSaysHelpIsOnItsWay() throws Exception {
        tap("Join / Login");
        // Opens the activity that the Join / Login tap started, where the forgot password link
        // sits.
        startNext();
        tap("Forgot password?");
        type(R.id.usernameEditText, "alice");
        type(R.id.surnameEditText, "Nguyen");
        type(R.id.dobEditText, "12/04/1985");
        tap("Reset password");
        // The final screen is identified only by its text, because nothing else is checked after
        // the reset request.
        see("Help is on its way");
    }
}
