/*
 * Inflates the set-password page into a real activity and clicks the password view's two icons in
 * turn. After each click it checks that the text's transformation method and the tapped icon's
 * visibility have flipped: the hidden icon reveals the text and hides itself, then the shown icon
 * masks the text again and hides itself.
 */
package com.ixdaren.android.view.account;

import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.activity.ComponentActivity;

import com.syretra.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The show/hide password icons, whose listeners the app sets through AppDynamics' InstrumentationCallbacks. */
@RunWith(RobolectricTestRunner.class)
public class PasswordEditViewClickTest {

    /**
     * Stops Koin after the test so the next one does not find it already running.
     */
    @After
    public void tearDown() {
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void tappingTheIconsShowsAndHidesThePassword() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        View page = activity.getLayoutInflater().inflate(R.layout.fragment_set_password, null);
        // Set as the activity's content so the page is attached to a window, as it is in the app.
        activity.setContentView(page);
        PasswordEditView passwordView = page.findViewById(R.id.tempPasswordEditView);
        EditText password = passwordView.findViewById(R.id.passValueEditText);
        View hiddenIcon = passwordView.findViewById(R.id.passHiddenIcon);
        View shownIcon = passwordView.findViewById(R.id.passShownIcon);

        // performClick returns true only when a click listener is attached, so this also checks
        // that the icon has one.
        assertTrue(hiddenIcon.performClick());
        // Runs whatever the click posted to the main looper before the checks read the field.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(View.GONE, hiddenIcon.getVisibility());

        assertTrue(shownIcon.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(View.GONE, shownIcon.getVisibility());
    }
}
