/*
 * Two tests of the login screen, run against the backend that AppTest runs. The first goes from
 * the welcome screen to login and records every URL the app sends through an added OkHttp
 * interceptor. It then logs in, selects each of the five bottom tabs, and asserts that all
 * recorded requests used HTTPS. The second enters a wrong password and expects the backend's error
 * toast and no new screen.
 */
package com.branelix.youpin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.branelix.youpin.activity.LoginActivity;
import com.branelix.youpin.activity.ReleaseDynamicActivity;
import com.branelix.youpin.activity.WelcomeActivity;
import com.branelix.youpin.fragment.main.HomeFragment;
import com.branelix.youpin.fragment.main.IndexFragment;
import com.branelix.youpin.fragment.main.MyFragment;
import com.branelix.youpin.v2.DynamicPageFragmentV2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;

/** From the launcher through password login to the main screen and its five tabs. */
public class LaunchLoginTest extends AppTest {

    @Test
    public void launcherLoginAndTheFiveTabs() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.launcher_btn).performClick();
        LoginActivity login = next(welcome, LoginActivity.class);
        // A thread-safe list, because the interceptor runs on whichever thread executes a call
        // while the test reads it here.
        List<HttpUrl> sent = new CopyOnWriteArrayList<>();
        // Installed after the welcome screen but before login, so requests from the login onward
        // are recorded.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(chain -> {
                    sent.add(chain.request().url());
                    return chain.proceed(chain.request());
                }).build());

        ((EditText) login.findViewById(R.id.activity_login_editText_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.activity_login_editText_password)).setText("123456");
        login.findViewById(R.id.activity_login_button_login).performClick();
        // Peek leaves the intent in place, so next() can still find the started MainActivity.
        waitUntil("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class);
        // Login counts as complete only once the user id has been stored.
        waitUntil("user info", () -> !MyApplication.getInstance().getBaseSharePreference().readUserId().isEmpty());

        RadioGroup tabs = main.findViewById(R.id.parent_layout);
        assertEquals(5, tabs.getChildCount());
        // Slot 2 is null because that tab opens ReleaseDynamicActivity instead of showing a
        // fragment.
        Class<?>[] shown = {IndexFragment.class, HomeFragment.class, null, DynamicPageFragmentV2.class, MyFragment.class};
        for (int i = 0; i < 5; i++) {
            ((RadioButton) tabs.getChildAt(i)).setChecked(true);
            // Runs the fragment transaction the tab change queued.
            idle();
            if (shown[i] == null) {
                // Throws if selecting the tab did not start ReleaseDynamicActivity.
                nextIntent(main, ReleaseDynamicActivity.class);
                continue;
            }
            Fragment tab = visibleFragment(main, shown[i]);
            assertTrue(shown[i].getSimpleName() + " shows", tab.isVisible() && tab.getView() != null);
        }
        TextView userName = main.findViewById(R.id.user_name);
        // The my tab fills the name only after the backend answers.
        waitUntil("my tab filled", () -> userName.getText().length() > 0);
        // Also fails if nothing was sent, and the message lists the recorded URLs.
        assertTrue("password and session go over TLS: " + sent, !sent.isEmpty() && sent.stream().allMatch(HttpUrl::isHttps));
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessageAndStays() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.activity_login_editText_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.activity_login_editText_password)).setText("654321");
        login.findViewById(R.id.activity_login_button_login).performClick();
        // Waits for any toast, then requires the backend's exact message.
        waitUntil("answer", () -> ShadowToast.shownToastCount() > 0);
        assertEquals("账号或密码错误", lastToast());
        // Null means the failed login started no screen.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    /**
     * Returns the first visible fragment of the given type among the activity's fragments, or
     * throws if none is shown.
     */
    static Fragment visibleFragment(MainActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return f;
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
