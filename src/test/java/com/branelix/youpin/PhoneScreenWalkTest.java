package com.branelix.youpin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import com.branelix.youpin.activity.LoginActivity;
import com.branelix.youpin.activity.RegisterActivity;
import com.branelix.youpin.activity.WelcomeActivity;
import com.branelix.youpin.jobs.ShopManageJobsTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The way in from the launcher, by touch, on a phone of 360 x 740 dp with real graphics: every control that the code
 * listens to on the screens passed is more than 0 px, on the screen (or brought onto it by its scrolling list), and gets
 * a touch at its middle.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenWalkTest extends AppTest {
    private final List<String> faults = new ArrayList<>();

    @Test
    public void everyControlOnTheWayInShowsAndTakesATouch() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        check(welcome);
        touch(welcome, welcome.findViewById(R.id.launcher_btn));
        LoginActivity login = next(welcome, LoginActivity.class);
        check(login);
        touch(login, login.findViewById(R.id.activity_login_textView_goRegister));
        check(next(login, RegisterActivity.class));

        ((EditText) login.findViewById(R.id.activity_login_editText_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.activity_login_editText_password)).setText("123456");
        waitOutClickGuard();
        touch(login, login.findViewById(R.id.activity_login_button_login));
        waitUntil("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class);
        waitUntil("user info", () -> !MyApplication.getInstance().getBaseSharePreference().readUserId().isEmpty());
        RadioGroup tabs = main.findViewById(R.id.parent_layout);
        okhttp3.Dispatcher requests = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (int i : new int[]{0, 1, 3, 4}) {
            touch(main, tabs.getChildAt(i));
            waitUntil("tab " + i + " filled", () -> requests.runningCallsCount() == 0);
            check(main);
        }
        assertEquals("", String.join("\n", faults));
    }

    /** Checks every control of the activity's screen that has a click listener and shows. */
    private void check(Activity screen) {
        idle();
        View root = screen.getWindow().getDecorView();
        for (View control : controls(root, new ArrayList<>())) {
            String name = screen.getClass().getSimpleName() + " " + name(control);
            Rect at = bounds(control);
            if (at.width() == 0 || at.height() == 0) {
                faults.add(name + " is 0 px");
                continue;
            }
            if (!shown(control)) {
                control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
                idle();
                if (!shown(control)) {
                    if (!inSwipedPage(control)) faults.add(name + " is off the screen at " + bounds(control).toShortString());
                    continue;
                }
                at = bounds(control);
            }
            View hit = hit(root, at.centerX(), at.centerY());
            if (!reaches(hit, control)) faults.add(name + " is covered by " + name(hit));
        }
    }

    private static List<View> controls(View view, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return found;
        if (view.hasOnClickListeners()) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) controls(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Its middle shows: no scrolling parent or window edge cuts it off there. */
    private static boolean shown(View view) {
        Rect shown = new Rect();
        Rect at = bounds(view);
        return view.getGlobalVisibleRect(shown) && shown.contains(at.centerX(), at.centerY());
    }

    /** A view on another page of a pager, or further along a sideways list, is reached by a swipe. */
    private static boolean inSwipedPage(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ViewPager || p instanceof android.widget.HorizontalScrollView
                    || p instanceof RecyclerView && ((RecyclerView) p).getLayoutManager().canScrollHorizontally()) return true;
        }
        return false;
    }

    /** The view that a touch at (x, y) lands on: the topmost shown child under it, as the window hands touches down. */
    private static View hit(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && bounds(child).contains(x, y)) return hit(child, x, y);
            }
        }
        return view;
    }

    /** The touch reaches the control where it lands on it or on a part of it. */
    private static boolean reaches(View hit, View control) {
        for (View v = hit; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == control) return true;
        }
        return false;
    }

    /** A finger tap at the middle of the view, through the activity as the screen sends it. */
    private static void touch(Activity screen, View view) {
        ShopManageJobsTest.touch(screen, view, view.getWidth() / 2f);
    }

    private static String name(View view) {
        try {
            return view.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return view.getClass().getSimpleName();
        }
    }
}
