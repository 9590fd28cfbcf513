package com.syretra.android.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixdaren.android.activity.ActivityMain;
import com.ixdaren.dev.OpeningActivity;
import com.syretra.android.R;
import com.syretra.backend.StubBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.koin.core.context.GlobalContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: the stand-in backend in this process on a free port, and the app run by Robolectric as Android
 * runs it, from its launcher. The app is pointed at the backend only through its own environment screen. Prints the
 * visible texts of the screen the start reaches and saves a PNG of it (-Dscreen=path).
 */
@RunWith(AppStartTest.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /** Robolectric as the device: like Android, it starts the app's content providers before Application.onCreate. */
    public static class Device extends RobolectricTestRunner {
        public Device(Class<?> test) throws InitializationError {
            super(test);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method test) throws Throwable {
            Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
            environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
            super.beforeTest(sandbox, method, test);
        }
    }

    @After
    public void tearDown() {
        StubBackend.stop();
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void startShowsHomeWithTheBackendsGames() throws Exception {
        List<String> texts = start(StubBackend.start(0), System.getProperty("screen", "target/screen.png"));
        assertEquals(ActivityMain.class, top().getClass());
        // the bottom bar, and product tiles (logo described by the backend's product id) with the next draw's day
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Home", "Favourites", "Cart",
                "[IxdarenLotto]", "Saturday", "[OzLotto]", "Tuesday", "[Powerball]", "Thursday")));
    }

    @Test
    public void startWithTheBackendDownShowsTheRetryDialog() throws Exception {
        String backend = StubBackend.start(0);
        StubBackend.stop();
        List<String> texts = start(backend, System.getProperty("screen", "target/screen.png").replaceFirst("(\\.png)?$", "-backend-off.png"));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Houston...", "Exit", "Retry")));
    }

    private List<String> start(String backend, String png) throws Exception {
        asOnDevice();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), OpeningActivity.class.getName());
        stack.push(Robolectric.buildActivity(OpeningActivity.class, launcher).setup());
        // the app's environment setting: type the backend's address, add it, pick it, Launch
        String address = backend.replaceAll("/$", "");
        ((EditText) top().findViewById(R.id.endpointEdit)).setText(address);
        top().findViewById(R.id.addButton).performClick();
        Spinner spinner = top().findViewById(R.id.endpointSpinner);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (address.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        waitFor(() -> false, 1);
        System.out.println("Environment: " + address);
        press("Launch");
        while (!(top() instanceof ActivityMain) && dialog() == null) {
            assertTrue("the app stopped at " + top() + ": " + texts(), waitFor(() -> next() != null || dialog() != null, 900));
            if (dialog() == null) startNext();
        }
        settle();
        if (next() != null) {
            // first run: the app opens its slides over the home screen; a user closes them
            startNext();
            settle();
            press("CLOSE");
            back();
            settle();
        }
        System.out.println("Screen reached: " + top().getClass().getSimpleName() + (dialog() != null ? " with a dialog" : ""));
        List<String> texts = texts();
        for (String text : texts) System.out.println("  " + text);
        save(png);
        return texts;
    }

    /** On Android java.vm.name is "Dalvik": Retrofit reads it once to hand its callbacks to the main thread. */
    public static void asOnDevice() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Runs the main looper in 100 ms steps of the device's clock while the app's own threads (OkHttp, Lottie) work. */
    public static boolean waitFor(BooleanSupplier done, int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            if (done.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    /** Until the screen's texts stay the same for 1.5 s, or the app starts another activity. */
    private void settle() throws InterruptedException {
        List<String> last = null;
        for (int i = 0, same = 0; i < 600 && same < 15 && next() == null; i++) {
            waitFor(() -> false, 1);
            List<String> now = texts();
            same = now.equals(last) ? same + 1 : 0;
            last = now;
        }
    }

    private Activity top() {
        return stack.peek().get();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Android's part: starts the activity the app asked for, stops the one below, drops finished ones. */
    private void startNext() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<? extends Activity> below = stack.peek();
        below.pause();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Started " + type.getSimpleName());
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
    }

    /** The top activity finished: the one below comes back. */
    private void back() {
        ActivityController<? extends Activity> finished = stack.pop();
        assertTrue(finished.get().isFinishing());
        finished.pause();
        stack.peek().restart().resume();
        finished.stop().destroy();
    }

    private void press(String label) {
        for (View v : views()) {
            if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no " + label + " on " + texts());
    }

    /** The shown views of the top activity, and of a dialog over it. */
    private List<View> views() {
        List<View> views = new ArrayList<>();
        collect(top().getWindow().getDecorView(), views);
        if (dialog() != null) collect(dialog().getWindow().getDecorView(), views);
        return views;
    }

    private static void collect(View v, List<View> views) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        views.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), views);
        }
    }

    /** What the screen shows in words: texts, and the descriptions of pictures ("[...]"). */
    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View v : views()) {
            CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
            else if (!(v instanceof TextView) && v.getContentDescription() != null && v.getContentDescription().length() > 0) {
                texts.add("[" + v.getContentDescription() + "]");
            }
        }
        return texts;
    }

    /** The screen as the device's window manager composes it: the activity, and a dialog dimmed over it. */
    private void save(String path) throws Exception {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog() != null) {
            View window = dialog().getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File file = new File(path).getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
