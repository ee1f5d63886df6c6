package com.branelix.youpin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendServer;

import com.branelix.youpin.activity.LoginActivity;
import com.branelix.youpin.utils.FastClickUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: the replacement backend runs in this JVM, fresh for each test class (seeded from
 * stubs/backend/data.json), and the JVM's proxy settings point every request of the app at it. Screens are driven as the app joins them; the backend's answers arrive
 * on the main looper, which {@link #waitUntil} runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        backend.useAsProxy();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    /** Logs in through the login screen as a user does (password 123456) and opens the main screen, which stores the user id. */
    public static MainActivity login(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.activity_login_editText_username)).setText(phone);
        ((EditText) login.findViewById(R.id.activity_login_editText_password)).setText("123456");
        login.findViewById(R.id.activity_login_button_login).performClick();
        waitUntil("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class);
        waitUntil("user info", () -> !MyApplication.getInstance().getBaseSharePreference().readUserId().isEmpty());
        return main;
    }

    /** The user has granted what the app asks for (camera, storage, location, phone state). */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Each test starts the app afresh, but Robolectric keeps the app's static fields: FastClickUtil's last click of an
     * earlier test, on a clock that starts again, could fall within the second before this test's first click.
     */
    @Before
    public void forgetEarlierClicks() throws Exception {
        java.lang.reflect.Field last = FastClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000);
    }

    /**
     * Work a test leaves on the main looper runs before the next test (ButterKnife re-enables clicks there), and so do the
     * answers to its requests still under way and the requests they make: one made during the next test would go out
     * on that test's client without a session and could replace its login's session.
     */
    @After
    public void runLeftoverWork() throws Exception {
        okhttp3.Dispatcher requests = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        do {
            waitUntil("requests under way", () -> requests.runningCallsCount() == 0);
            idle();
        } while (requests.runningCallsCount() > 0);
    }

    /** Runs what is due on the main looper (fragment transactions, posted work). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** FastClickUtil lets one click a second through, and its last click may be from an earlier test: the user waits that second. */
    public static void waitOutClickGuard() {
        FastClickUtil.isSlowClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper until the condition holds (backend answers come back on it), or fails. */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            idle();
            Thread.sleep(10);
        }
    }

    /** The activity of the given type that the given one started (next in order), created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, nextIntent(from, type)).setup().get();
    }

    /** The next intent the activity started for the given type; other started intents before it are passed over. */
    public static Intent nextIntent(Activity from, Class<? extends Activity> type) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("expected " + type.getSimpleName() + " to be started");
    }

    /** The text of the last toast: the screens' own toast view (BaseActivity.showToast) or a plain one. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() != null) return String.join(" ", visibleTexts(toast.getView()));
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts a user sees on the screen, in order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The device's pictures, one album "相机", as MediaStore lists them to the pickers (path, bucket id, name). */
    protected static void gallery(String... paths) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] columns, String selection, String[] args, String sort) {
                MatrixCursor c = new MatrixCursor(columns);
                for (String p : paths) c.addRow(Arrays.copyOf(new Object[]{p, "1", "相机"}, columns.length));
                return c;
            }

            @Override
            public String getType(Uri uri) {
                return "image/png";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }
}
