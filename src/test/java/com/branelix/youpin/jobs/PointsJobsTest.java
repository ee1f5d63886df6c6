package com.branelix.youpin.jobs;

import static com.branelix.youpin.jobs.WalletJobsTest.myTab;
import static com.branelix.youpin.jobs.WalletJobsTest.open;
import static com.branelix.youpin.jobs.WalletJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.MyIntegralActivity;
import com.branelix.youpin.activity.MyIntegralDetailedActivity;
import com.branelix.youpin.activity.SigninActivity;
import com.branelix.youpin.activity.SigninReceiveintegralActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Points jobs: the daily sign-in gives points, which the "My" tab's points screen and its detail list then show. */
public class PointsJobsTest extends AppTest {

    /** Runs what the last click posted (ButterKnife takes the next click only after that). */
    @After
    public void settle() {
        idle();
    }

    @Test
    public void signInGivesPointsShownInThePointsDetail() throws Exception {
        MainActivity main = myTab("13800000003");
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        signin.findViewById(R.id.textview_signin).performClick();
        waitUntil("reward", () -> org.robolectric.Shadows.shadowOf(signin).peekNextStartedActivity() != null);
        SigninReceiveintegralActivity reward = next(signin, SigninReceiveintegralActivity.class);
        assertEquals("10", reward.getIntent().getStringExtra("value"));

        main = myTab("13800000003");
        MyIntegralActivity points = open(main, R.id.linear_my_integral, MyIntegralActivity.class);
        assertEquals("10", ((TextView) points.findViewById(R.id.textview_usercurrent_integral)).getText().toString());
        points.findViewById(R.id.textview_see_all_detailed).performClick();
        MyIntegralDetailedActivity detail = next(points, MyIntegralDetailedActivity.class);
        RecyclerView rv = detail.findViewById(R.id.rv);
        waitUntil("point rows", () -> rv.getChildCount() > 0);
        String rows = String.join(" ", visibleTexts(rv));
        assertTrue(rows, rows.contains("签到格") && rows.contains("+10"));
    }

    @Test
    public void signingInTwiceADayIsRefused() throws Exception {
        login("13800000002");
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        signin.findViewById(R.id.textview_signin).performClick();
        waitUntil("reward", () -> org.robolectric.Shadows.shadowOf(signin).peekNextStartedActivity() != null);
        signin.findViewById(R.id.textview_signin).performClick();
        toast("今天已经签到过了");
    }
}
