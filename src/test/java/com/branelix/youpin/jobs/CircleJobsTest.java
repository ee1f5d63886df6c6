/*
 * Tests the partner-circle screens reached from the fifth bottom tab. The helpers open a named row
 * of that tab's list, wait for the circle page's revenue figure, and find the single function tile
 * that shows a given label. Each test taps a tile and follows the screen it starts with next.
 * Dashboards and lists load asynchronously, so the tests wait on visible text through shows. Each
 * login sees its own tile's dashboard, and one test first applies to become a partner, failing
 * first on an empty name and then on a short phone number.
 */
package com.branelix.youpin.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.circle.CircleActivity;
import com.branelix.youpin.activity.circle.CircleApplyActivity;
import com.branelix.youpin.activity.circle.CircleBrandnumListActivity;
import com.branelix.youpin.activity.circle.CircleDetailsListActivity;
import com.branelix.youpin.activity.circle.CircleFansnumList2Activity;
import com.branelix.youpin.activity.circle.CircleFansnumListActivity;
import com.branelix.youpin.activity.circle.CircleGoodsznumListActivity;
import com.branelix.youpin.activity.circle.CircleIntroduceActivity;

import org.junit.Test;

/** 格调圈: from the "My" tab's row to the partner types, the intro and application, and the partner dashboards. */
public class CircleJobsTest extends AppTest {

    /** Opens a row of the "My" tab's more-services list. */
    static <T extends Activity> T openFromMy(MainActivity main, String row, Class<T> type) {
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.parent_layout)).getChildAt(4)).setChecked(true);
        // Checking the tab only schedules the switch; idling the main looper lets the tab's views
        // appear before the row list is read.
        idle();
        ViewGroup rows = main.findViewById(R.id.my_layout);
        // Every direct TextView child whose text equals the row label is clicked; if none matches,
        // no screen is started and next fails.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View v = rows.getChildAt(i);
            if (v instanceof TextView && row.equals(((TextView) v).getText().toString())) v.performClick();
        }
        return next(main, type);
    }

    static CircleActivity circle(MainActivity main) throws Exception {
        CircleActivity c = openFromMy(main, "格调圈", CircleActivity.class);
        TextView total = c.findViewById(R.id.tv_money1);
        // The revenue label stays empty until the circle data arrives, so a non-empty value marks
        // the page, and its tiles, as loaded.
        waitUntil("revenue", () -> total.getText().length() > 0);
        return c;
    }

    /** The circle's tile that reads this name (格调商, 品牌商, 品类联盟商), once. */
    static View tile(CircleActivity c, String name) {
        View found = null;
        // Each of the three tiles is checked. A second tile with the same label fails the one-tile
        // assertion, and finding none fails the shown assertion.
        for (int id : new int[]{R.id.ll_function1, R.id.ll_function2, R.id.ll_function3}) {
            if (visibleTexts(c.findViewById(id)).contains(name)) {
                assertTrue(name + " on one tile", found == null);
                found = c.findViewById(id);
            }
        }
        assertTrue(name + " shown", found != null);
        return found;
    }

    static boolean shows(Activity a, String text) {
        // Joining with a bar keeps a match from spanning two separate texts, while still allowing
        // a substring inside one text, such as a count after its label.
        return String.join("|", visibleTexts(a.getWindow().getDecorView())).contains(text);
    }

    @Test
    public void applyToBecomeAGediaoPartnerThenSeeTheDashboard() throws Exception {
        MainActivity main = login("13800000003");
        CircleActivity c = circle(main);
        tile(c, "格调商").performClick();
        CircleIntroduceActivity intro = next(c, CircleIntroduceActivity.class);
        waitUntil("article", () -> shows(intro, "合伙人计划"));
        intro.findViewById(R.id.btn_apply).performClick();
        CircleApplyActivity apply = next(intro, CircleApplyActivity.class);

        // With both fields empty, the name check answers at once, so the toast is read without
        // waiting.
        apply.findViewById(R.id.btn_apply).performClick();
        assertEquals("姓名不能为空", lastToast());
        ((EditText) apply.findViewById(R.id.et_name)).setText("王大力");
        ((EditText) apply.findViewById(R.id.et_tel)).setText("1380000");
        apply.findViewById(R.id.btn_apply).performClick();
        // A seven-digit phone gets past the local checks, but the submission is refused with 提交异常,
        // which arrives asynchronously.
        waitUntil("refused", () -> "提交异常".equals(lastToast()));
        ((EditText) apply.findViewById(R.id.et_tel)).setText("13800000003");
        apply.findViewById(R.id.btn_apply).performClick();
        // A submission with a valid phone closes the form; the success toast is then the latest
        // one.
        waitUntil("applied", apply::isFinishing);
        assertEquals("提交成功", lastToast());

        // After applying, the reopened circle's same tile must lead to the dashboard instead of
        // the introduction, starting with zero fans.
        CircleActivity again = circle(main);
        tile(again, "格调商").performClick();
        CircleDetailsListActivity details = next(again, CircleDetailsListActivity.class);
        waitUntil("dashboard", () -> shows(details, "粉丝数量：0人"));
    }

    @Test
    public void categoryPartnerSeesBrandsAndTheirFans() throws Exception {
        MainActivity main = login("13800000001");
        CircleActivity c = circle(main);
        tile(c, "品类联盟商").performClick();
        CircleDetailsListActivity details = next(c, CircleDetailsListActivity.class);
        waitUntil("dashboard", () -> shows(details, "品牌数量：1"));
        // The brand count opens the brand list and tv_fansnum2 opens the brand-fans list; both are
        // started from the same dashboard, which stays open.
        details.findViewById(R.id.tv_brandnum).performClick();
        CircleBrandnumListActivity brands = next(details, CircleBrandnumListActivity.class);
        waitUntil("brands", () -> shows(brands, "小红的店"));
        details.findViewById(R.id.tv_fansnum2).performClick();
        CircleFansnumListActivity fans = next(details, CircleFansnumListActivity.class);
        waitUntil("brand fans", () -> shows(fans, "小红的店"));
    }

    @Test
    public void brandOwnerSeesGoodsAndFans() throws Exception {
        MainActivity main = login("13800000002");
        CircleActivity c = circle(main);
        tile(c, "品牌商").performClick();
        CircleDetailsListActivity details = next(c, CircleDetailsListActivity.class);
        waitUntil("dashboard", () -> shows(details, "商品总数量"));
        // For a brand owner, the goods total row opens the goods list, and tv_fansnum opens a
        // separate fans list activity.
        details.findViewById(R.id.ll_goodsznum).performClick();
        CircleGoodsznumListActivity goods = next(details, CircleGoodsznumListActivity.class);
        waitUntil("goods", () -> shows(goods, "商品总数量：6(在售)"));
        details.findViewById(R.id.tv_fansnum).performClick();
        CircleFansnumList2Activity fans = next(details, CircleFansnumList2Activity.class);
        waitUntil("fans", () -> shows(fans, "张小明"));
    }

    @Test
    public void gediaoPartnerSeesTheFansHeInvitedAndTheProfitPeriods() throws Exception {
        // Registers user 1 through theapi's gds_add call before logging in; the test then expects
        // the 格调商 tile to open that user's dashboard with two fans.
        ShopOpenJobsTest.call("theapi", "gds_add", "user_id", "1", "name", "张小明", "tel", "13800000001");
        MainActivity main = login("13800000001");
        CircleActivity c = circle(main);
        tile(c, "格调商").performClick();
        CircleDetailsListActivity details = next(c, CircleDetailsListActivity.class);
        waitUntil("dashboard", () -> shows(details, "粉丝数量：2人"));
        // Laying out the fans list for at least two rows and fetching row 0 makes the rows exist
        // as views, so shows can find their names.
        HomeGoodsJobsTest.laidOut(details.findViewById(R.id.rv_fansDetailed), 2);
        HomeGoodsJobsTest.row(details.findViewById(R.id.rv_fansDetailed), 0);
        assertTrue(shows(details, "李小红") && shows(details, "王大力"));
        // The second tab of the fans section narrows the list so that one of the two names
        // disappears, while the day-profit panel is still the visible period.
        details.findViewById(R.id.textview_tab1_2).performClick();
        assertFalse(shows(details, "李小红"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_dayProfit).getVisibility());
        // Choosing the third profit period hides the daily panel and shows the monthly one.
        details.findViewById(R.id.ll_tab2_3).performClick();
        assertEquals(View.GONE, details.findViewById(R.id.rl_dayProfit).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_monthProfit).getVisibility());
    }
}
