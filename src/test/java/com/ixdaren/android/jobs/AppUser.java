package com.ixdaren.android.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixdaren.android.activity.ActivityMain;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.managers.ConfigManager;
import com.ixdaren.android.services.shoppingCartService.LocalShoppingCardService;
import com.ixdaren.android.view.wheel_picker.WheelPicker;
import com.ixdaren.api.config.IxdarenConfig;
import com.ixdaren.api.retrofit.RetrofitInitializer;
import com.ixdaren.domain.account.CustomerSessionManager;
import com.ixdaren.dev.OpeningActivity;
import com.syretra.android.R;
import com.syretra.android.start.AppStartTest;
import com.syretra.backend.StubBackend;
import com.syretra.device.AndroidKeyStoreProvider;

import org.junit.After;
import org.junit.Before;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A user of the app and Android's part for the account and cart jobs: the dev launcher pointed at the stand-in
 * backend by the app's own environment setting, Launch, splash, home; then looking, typing, tapping.
 */
abstract class AppUser {

    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Before
    public void start() throws Exception {
        // a new process: Robolectric keeps the app's statics between tests
        Syretra.hasDoneInitialLogout = false;
        Syretra.detectedJurisdictionId = null;
        AndroidKeyStoreProvider.install(); // the device's key store, as Android installs it in the app's process
        AppStartTest.asOnDevice(); // Retrofit hands its callbacks to the main thread, as on a device
        // a device with location off: the app takes its default state
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(false);
        String address = StubBackend.start(0).replaceAll("/$", "");
        stack.push(Robolectric.buildActivity(OpeningActivity.class, new Intent(Intent.ACTION_MAIN)).setup());
        ((EditText) top().findViewById(R.id.endpointEdit)).setText(address);
        top().findViewById(R.id.addButton).performClick();
        Spinner spinner = top().findViewById(R.id.endpointSpinner);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (address.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        waitFor(() -> false, 1);
        tap("Launch");
        while (!(top() instanceof ActivityMain)) {
            assertTrue("stopped at " + top() + ": " + texts(), waitFor(() -> next() != null, 900));
            startNext();
        }
        if (waitFor(() -> next() != null, 30)) { // first run: onboarding slides over home
            startNext();
            tap("CLOSE");
            back();
        }
    }

    @After
    public void stop() {
        StubBackend.stop();
        GlobalContextExtKt.stopKoin();
        // the process ends: the next test's app starts with new statics (Robolectric keeps them)
        Syretra.configManager = new ConfigManager(); // IAM's modules load on the first IAM configuration
        for (String f : new String[]{"iamAPIBuilder", "favouritesAPIBuilder"}) ReflectionHelpers.setStaticField(RetrofitInitializer.class, f, null);
        ReflectionHelpers.setStaticField(LocalShoppingCardService.class, "instance", null); // the cart it holds
    }

    /** ACCOUNT tab while signed out → login screen → the form. */
    void logIn(String user, String password) throws Exception {
        tap("Join / Login");
        startNext();
        type(R.id.txt_user, user);
        type(R.id.txt_password, password);
        tap("Log in");
    }

    /** After logging in: where the account's state differs from the device's the app asks (OK), changes it and restarts home. */
    void settleOnHome() throws Exception {
        waitFor(() -> top().isFinishing() || next() != null || texts().contains("OK"), 300);
        tapIfShown("OK");
        while (!(top() instanceof ActivityMain) || top().isFinishing()) {
            if (next() != null) startNext();
            else back();
        }
    }

    void type(int id, String text) {
        editText(top().findViewById(id)).setText(text);
    }

    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    void see(String text) throws InterruptedException {
        assertTrue("no " + text + " on " + texts(), waitFor(() -> texts().stream().anyMatch(s -> s.contains(text)), 300));
    }

    /** Closes what the app shows only sometimes (the state picked from the device's location on first run). */
    void tapIfShown(String text) throws InterruptedException {
        if (waitFor(() -> texts().contains(text), 20)) tap(text);
    }

    void tap(String text) throws InterruptedException {
        tapFirst(text::equals);
    }

    /** Taps the first shown view whose text (or "[description]") matches, as a finger would: its clickable parent. */
    void tapFirst(Predicate<String> match) throws InterruptedException {
        assertTrue("nothing to tap on " + texts(), waitFor(() -> find(match) != null, 300));
        View v = find(match);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        assertTrue(text(v) + " is disabled", v.isEnabled());
        v.performClick();
        waitFor(() -> false, 5);
    }

    private View find(Predicate<String> match) {
        for (View v : views()) if (text(v) != null && match.test(text(v))) return v;
        return null;
    }

    /** Runs the main looper in 100 ms steps of the device's clock while the app's own threads (OkHttp, Lottie) work. */
    static boolean waitFor(BooleanSupplier done, int steps) throws InterruptedException {
        return AppStartTest.waitFor(done, steps);
    }

    Activity top() {
        return stack.peek().get();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    /** Android starts the activity the app asked for, stops the one below, drops finished ones. */
    void startNext() throws Exception {
        assertTrue("nothing started from " + top(), waitFor(() -> next() != null, 300));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<? extends Activity> below = stack.peek();
        below.pause();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> started = Robolectric.buildActivity(type, intent).setup();
        below.stop();
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> c = it.next();
            if (clearTask || c.get().isFinishing()) {
                c.destroy();
                it.remove();
            }
        }
        stack.push(started);
        waitFor(() -> false, 5);
    }

    /** The top activity finished: the one below comes back. */
    void back() throws InterruptedException {
        assertTrue(top() + " stays open: " + texts(), waitFor(() -> top().isFinishing(), 300));
        ActivityController<? extends Activity> finished = stack.pop();
        finished.pause();
        stack.peek().restart().resume();
        finished.stop().destroy();
        waitFor(() -> false, 5);
    }

    /** The Back key on a screen that stays open (its fragments go back). */
    void press() throws InterruptedException {
        top().onBackPressed();
        waitFor(() -> false, 10);
    }

    /** The top activity finished with a result: Android hands it to the one below before that resumes. */
    void backWithResult() throws InterruptedException {
        assertTrue(top() + " stays open: " + texts(), waitFor(() -> top().isFinishing(), 300));
        ActivityController<? extends Activity> finished = stack.pop();
        finished.pause();
        shadowOf(top()).receiveResult(finished.get().getIntent(), shadowOf(finished.get()).getResultCode(), shadowOf(finished.get()).getResultIntent());
        stack.peek().restart().resume();
        finished.stop().destroy();
        waitFor(() -> false, 10);
    }

    /** Home → Saturday Lotto → a draw → QuickPick → 6 games ($4.95) → Add to Cart: the app shows its cart. */
    void addQuickPick() throws Exception {
        tap("Home");
        tap("[IxdarenLotto]");
        tapFirst(t -> t.startsWith("Draw "));
        tap("QuickPick");
        tapFirst(t -> t.startsWith("Select"));
        tapFirst(t -> t.startsWith("Add to Cart"));
    }

    /** The window composes frames: view animations and pager scrolls advance as they are drawn. */
    void frames() {
        View decor = top().getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
            if (dialog() != null) dialog().getWindow().getDecorView().draw(canvas);
        }
    }

    /** What happened elsewhere (another device, a purchase saved earlier): straight to the stand-in backend. */
    static void post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubBackend.baseUrl() + path).openConnection();
        send(c, body);
    }

    /** The same customer buys on another device or at a shop: one bet, straight through the backend. */
    static void buyElsewhere(String bet) throws Exception {
        post("transactions/lotto/bet/purchase", "{\"CustomerSession\":{\"SessionId\":\"" + Syretra.getSessionKey() + "\"},\"Bets\":[" + bet + "]}");
    }

    /** A favourite saved earlier (at purchase, its own job): straight through the favourites service. */
    static void createFavourite(String name, String products) throws Exception {
        String token = KoinJavaComponent.<CustomerSessionManager>get(CustomerSessionManager.class).getAccessToken();
        HttpURLConnection c = (HttpURLConnection) new URL(StubBackend.baseUrl() + "favourites/CustomerFavourites/Details").openConnection();
        c.setRequestProperty("x-api-key", IxdarenConfig.apiFavouritesApiKey);
        c.setRequestProperty("x-authorization-token", token);
        send(c, "{\"itemName\":\"" + name + "\",\"favouriteType\":\"Lotto\",\"products\":[" + products + "]}");
    }

    private static void send(HttpURLConnection c, String body) throws Exception {
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /** Another app sends a VIEW intent: Android starts the activity whose intent filter takes the link. */
    void openLink(String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertNotNull("no activity takes " + link, info);
        view.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        stack.push(Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), view).setup());
    }

    /** The user turns the bottom sheet's wheel to the first item showing this text and taps OK. */
    void choose(String text) throws InterruptedException {
        WheelPicker wheel = dialog().findViewById(R.id.subscribe_wheel);
        for (int i = 0; i < wheel.getData().size(); i++) {
            if (String.valueOf(wheel.getData().get(i)).contains(text)) {
                wheel.setSelectedItemPosition(i);
                break;
            }
        }
        assertTrue(text + " in " + wheel.getData(), String.valueOf(wheel.getData().get(wheel.getCurrentItemPosition())).contains(text));
        tap("OK");
    }

    /** The view below v that shows exactly this text (a keyboard's key rather than a ball of the same number). */
    static View key(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View key = key(((ViewGroup) v).getChildAt(i), text);
            if (key != null) return key;
        }
        return null;
    }

    /** The last key below the keyboard that shows this number (the Powerball's keys follow the main numbers'). */
    static View lastKey(View keyboard, String number) {
        View last = null;
        for (View v : all(keyboard)) if (v instanceof TextView && number.contentEquals(((TextView) v).getText())) last = v;
        return clickable(last);
    }

    /** The view, or the first view above it, that takes a click. */
    static View clickable(View v) {
        while (!v.isClickable()) v = (View) v.getParent();
        return v;
    }

    static List<View> all(View v) {
        List<View> views = new ArrayList<>();
        views.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) views.addAll(all(((ViewGroup) v).getChildAt(i)));
        return views;
    }

    private List<View> views() {
        List<View> views = new ArrayList<>();
        if (dialog() != null) collect(dialog().getWindow().getDecorView(), views);
        collect(top().getWindow().getDecorView(), views);
        return views;
    }

    private static void collect(View v, List<View> views) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        views.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), views);
        }
    }

    private static String text(View v) {
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if (text != null && text.toString().trim().length() > 0) return text.toString().trim();
        if (!(v instanceof TextView) && v.getContentDescription() != null && v.getContentDescription().length() > 0) {
            return "[" + v.getContentDescription() + "]";
        }
        return null;
    }

    List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View v : views()) if (text(v) != null) texts.add(text(v));
        return texts;
    }
}
