/*
 * Drives the points features end to end through the real screens: the daily sign-in and its
 * reward, the points total and detail list, the rules page and sign-in guide, the missed-days tip,
 * and exchanges in the points mall paid by balance. The helpers mall, exchange, slowClick and
 * payByBalance are chained in that order by the exchange tests. The other exchange tests then read
 * the user's stored points and balance back from the backend.
 */
package com.branelix.youpin.jobs;

import static com.branelix.youpin.jobs.HomeGoodsJobsTest.fetch;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.laidOut;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.row;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.tab;
import static com.branelix.youpin.jobs.WalletJobsTest.myTab;
import static com.branelix.youpin.jobs.WalletJobsTest.open;
import static com.branelix.youpin.jobs.WalletJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.ExchangeEnsureActivity;
import com.branelix.youpin.activity.GoodsDetailsH5Activity;
import com.branelix.youpin.activity.IntegralCashActivity;
import com.branelix.youpin.activity.IntegralcashDuihuanjiluActivity;
import com.branelix.youpin.activity.MyIntegralActivity;
import com.branelix.youpin.activity.MyIntegralDetailedActivity;
import com.branelix.youpin.activity.MyIntegralRuleActivity;
import com.branelix.youpin.activity.PayActivity;
import com.branelix.youpin.activity.SigninActivity;
import com.branelix.youpin.activity.SigninForgetsigninTipsActivity;
import com.branelix.youpin.activity.SigninGonglueActivity;
import com.branelix.youpin.activity.SigninReceiveintegralActivity;

import com.tuo.customview.VerificationCodeView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Points jobs: the daily sign-in gives points, which the "My" tab's points screen and its detail list then show; goods
 * exchanged for points in the points mall.
 */
public class PointsJobsTest extends AppTest {

    @Test
    public void signInGivesPointsShownInThePointsDetail() throws Exception {
        // The sign-in screen is built on its own rather than opened from the main screen, so it
        // runs as the user logged in here.
        MainActivity main = myTab("13800000003");
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        signin.findViewById(R.id.textview_signin).performClick();
        // Tapping sign-in answers asynchronously, so the test polls until the screen starts its
        // next activity, which must be the reward screen.
        waitUntil("reward", () -> org.robolectric.Shadows.shadowOf(signin).peekNextStartedActivity() != null);
        SigninReceiveintegralActivity reward = next(signin, SigninReceiveintegralActivity.class);
        // The reward screen receives the points granted as the "value" extra; one sign-in grants
        // 10.
        assertEquals("10", reward.getIntent().getStringExtra("value"));

        // A fresh My tab is built after signing in, so the points screen is opened from a main
        // screen created after the reward.
        main = myTab("13800000003");
        MyIntegralActivity points = open(main, R.id.linear_my_integral, MyIntegralActivity.class);
        assertEquals("10", ((TextView) points.findViewById(R.id.textview_usercurrent_integral)).getText().toString());
        points.findViewById(R.id.textview_see_all_detailed).performClick();
        MyIntegralDetailedActivity detail = next(points, MyIntegralDetailedActivity.class);
        RecyclerView rv = detail.findViewById(R.id.rv);
        waitUntil("point rows", () -> rv.getChildCount() > 0);
        String rows = String.join(" ", visibleTexts(rv));
        // The detail rows are joined into one string so a single check can find both the sign-in
        // entry's label and its +10 amount, whichever row views they sit in.
        assertTrue(rows, rows.contains("签到格") && rows.contains("+10"));
    }

    @Test
    public void signingInTwiceADayIsRefused() throws Exception {
        login("13800000002");
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        signin.findViewById(R.id.textview_signin).performClick();
        waitUntil("reward", () -> org.robolectric.Shadows.shadowOf(signin).peekNextStartedActivity() != null);
        // The second tap comes after the first reward has started, so the server already has
        // today's sign-in and must answer with the refusal toast.
        signin.findViewById(R.id.textview_signin).performClick();
        toast("今天已经签到过了");
    }

    /** The points mall's goods list from the home tab's menu item ("格商城" 1, "格+现金" 2), loaded. */
    static IntegralCashActivity mall(MainActivity main, int menuItem) throws Exception {
        // Row 0 of the home tab's list holds the menu grid, whose item index selects which mall
        // screen opens.
        RecyclerView home = tab(main, 1).findViewById(R.id.mRecyclerView);
        laidOut(home, 1);
        RecyclerView menu = row(home, 0).findViewById(R.id.vRecyclerView);
        laidOut(menu, 3);
        row(menu, menuItem).performClick();
        IntegralCashActivity mall = next(main, IntegralCashActivity.class);
        laidOut(mall.findViewById(R.id.rv), 1);
        TextView points = mall.findViewById(R.id.textview_userIntegralNumber);
        // The points label shows "-" until the user's points arrive, so returning only after it
        // changes means callers see loaded data.
        waitUntil("points", () -> !"-".contentEquals(points.getText()));
        return mall;
    }

    /** Opens the goods of the list row and follows its H5 page's exchange link to the exchange's confirm screen. */
    static ExchangeEnsureActivity exchange(IntegralCashActivity mall, int position) throws Exception {
        return exchange(mall, position, 1);
    }

    /** The same, with the H5 page's quantity set to count before its exchange link is tapped (the link carries it as num). */
    static ExchangeEnsureActivity exchange(IntegralCashActivity mall, int position, int count) throws Exception {
        // Row 0 of the mall list is its header, so goods at position p sits in row p + 1.
        row(mall.findViewById(R.id.rv), 1 + position).performClick(); // 表头之后
        GoodsDetailsH5Activity h5 = next(mall, GoodsDetailsH5Activity.class);
        WebView web = h5.findViewById(R.id.wv);
        String url = shadowOf(web).getLastLoadedUrl();
        // The goods id is read from the H5 route fragment of the loaded URL, for example
        // "#/integralAndMoney?id=12" gives "12".
        Matcher id = Pattern.compile("#/integralAndMoney\\?id=(\\d+)").matcher(url);
        assertTrue(url, id.find());
        // The page HTML is fetched and the section for that goods id is searched lazily for its
        // first app link that starts with the add action and ends in typenum=4; that link is what
        // a tap on the exchange button would send.
        Matcher link = Pattern.compile("<section id=\"g" + id.group(1) + "\">.*?href=\"(yjyp://action=add[^\"]*&typenum=4)\"").matcher(fetch(url));
        assertTrue(link.find());
        // The link goes to the page's WebViewClient as if the WebView were navigating, which is
        // how the app turns it into the confirm screen; the quantity is set by rewriting
        // "&num=1&", so a link without that exact piece keeps its own quantity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1).replace("&num=1&", "&num=" + count + "&"));
        return next(h5, ExchangeEnsureActivity.class);
    }

    /** Taps a button that FastClickUtil lets through once a second, after the user has waited that second. */
    static void slowClick(View button) {
        // Waits out the app's one-second double-click guard first, since a tap inside that window
        // is dropped and the next screen would never start.
        waitOutClickGuard();
        button.performClick();
    }

    /** Pays on the pay screen with the balance and the pay password 123456. */
    static void payByBalance(PayActivity pay) {
        ((ListView) pay.findViewById(R.id.listview)).performItemClick(null, 2, 2); // 余额支付
        // Confirming opens the pay password dialog, which is taken as the latest dialog shown.
        pay.findViewById(R.id.sure_into).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((VerificationCodeView) dialog.getWindow().getDecorView().findViewById(R.id.icv)).getEditText().setText("123456");
        // The password goes into the code view's inner EditText before the dialog's confirm is
        // tapped.
        dialog.getWindow().getDecorView().findViewById(R.id.sure_pay).performClick();
    }

    @Test
    public void exchangeGoodsForPointsShowsInTheExchangeRecords() throws Exception {
        MainActivity main = login("13800000001");
        // Menu item 2 opens the points-plus-cash mall; its first goods costs 500 points plus 9.90.
        ExchangeEnsureActivity ensure = exchange(mall(main, 2), 0); // 格+现金：坚果礼盒 500 格 + ¥9.90
        waitUntil("address", () -> ((TextView) ensure.findViewById(R.id.receiver)).getText().toString().contains("张小明"));
        // The confirm screen waits for the default address to load before its totals are read.
        assertEquals("500  格", ((TextView) ensure.findViewById(R.id.goods_market_score)).getText().toString());
        slowClick(ensure.findViewById(R.id.submit_order));
        waitUntil("order", () -> shadowOf(ensure).peekNextStartedActivity() != null);
        payByBalance(next(ensure, PayActivity.class));
        waitUntil("paid", () -> "支付成功!".equals(lastToast()));
        // This user starts with 800 points and 1000.00 balance: 800 - 500 leaves 300, and 1000.00
        // - 9.90 leaves 990.10.
        assertEquals("300", backend.userField("13800000001", "point"));
        assertEquals("990.10", backend.userField("13800000001", "balance"));

        // The exchange records are reached from the header row of the points-only mall (menu item
        // 1).
        IntegralCashActivity shop = mall(main, 1); // 格商城 → 兑换记录
        row(shop.findViewById(R.id.rv), 0).findViewById(R.id.linear_exchange_record).performClick();
        IntegralcashDuihuanjiluActivity records = next(shop, IntegralcashDuihuanjiluActivity.class);
        RecyclerView rv = records.findViewById(R.id.rv);
        laidOut(rv, 1);
        assertTrue(visibleTexts(rv).toString(), visibleTexts(rv).containsAll(java.util.Arrays.asList("坚果礼盒", "500")));
    }

    @Test
    public void exchangingTwoChargesAndOrdersTwo() throws Exception {
        // A separate user with 1500 points and 100.00 balance is inserted together with a default
        // address so the confirm screen can load one.
        backend.insert("users", "user_id", "9", "mobile", "13800000009", "username", "13800000009", "password", "123456",
                "tpw", "123456", "true_name", "王五", "sex", "1", "head_ico", "avatar.png", "point", 1500, "balance", "100.00",
                "group_id", "", "group_end", "", "birthday", "", "rand_id", "89", "reg_time", "2024-01-01 10:00:00"); // 攒了 1500 格的老用户
        backend.insert("addresses", "user_id", "9", "accept_name", "王五", "mobile", "13800000009", "province", "440000",
                "city", "440300", "area", "440305", "address", "科技园路 9 号", "is_default", "1");
        MainActivity main = login("13800000009");
        ExchangeEnsureActivity ensure = exchange(mall(main, 2), 0, 2); // 格+现金：坚果礼盒 500 格 + ¥9.90，换 2 件
        waitUntil("address", () -> ((TextView) ensure.findViewById(R.id.receiver)).getText().toString().contains("王五"));
        // Two items at 9.90 make the cash part 19.8, shown without a trailing zero.
        assertEquals("订单金额：¥19.8", ((TextView) ensure.findViewById(R.id.order_money)).getText().toString());
        slowClick(ensure.findViewById(R.id.submit_order));
        waitUntil("order", () -> shadowOf(ensure).peekNextStartedActivity() != null);
        payByBalance(next(ensure, PayActivity.class));
        waitUntil("paid", () -> "支付成功!".equals(lastToast()));
        // Two items cost 2 × 500 = 1000 points, leaving 1500 - 1000 = 500, and 2 × 9.90 = 19.80,
        // leaving 100.00 - 19.80 = 80.20.
        assertEquals("500", backend.userField("13800000009", "point"));
        assertEquals("80.20", backend.userField("13800000009", "balance"));
    }

    @Test
    public void pointsRulesGuideAndAnExchangeBeyondThePoints() throws Exception {
        MainActivity main = myTab("13800000001");
        MyIntegralActivity points = open(main, R.id.linear_my_integral, MyIntegralActivity.class);
        points.findViewById(R.id.textview_see_all_detailed).performClick();
        MyIntegralDetailedActivity detail = next(points, MyIntegralDetailedActivity.class);
        detail.findViewById(R.id.linear_integral_rule).performClick();
        MyIntegralRuleActivity rule = next(detail, MyIntegralRuleActivity.class);
        WebView wv = rule.findViewById(R.id.wv);
        // The rules page is loaded as HTML data with a base URL, not from a URL, so the test waits
        // for that load and then searches its data.
        waitUntil("rule", () -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("100 积分抵 1 元"));

        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class).setup().get();
        signin.findViewById(R.id.textview_gonglue).performClick();
        SigninGonglueActivity guide = next(signin, SigninGonglueActivity.class);
        guide.findViewById(R.id.image_close).performClick();
        // Tapping close must finish the guide screen.
        assertTrue(guide.isFinishing());

        // The points-only mall's first goods needs 2000 points while this user has 800, so the
        // exchange is refused with a toast.
        exchange(mall(main, 1), 0); // 格商城：不粘锅 2000 格，只有 800
        toast("积分不足");
    }

    @Test
    public void missedSignInDaysAreToldOnTheSignInScreen() throws Exception {
        // The last sign-in is set four days back, leaving three missed days before today.
        backend.signedDaysAgo("13800000001", 4); // 之后三天没签
        MainActivity main = login("13800000001");
        RecyclerView home = tab(main, 1).findViewById(R.id.mRecyclerView);
        laidOut(home, 1);
        RecyclerView menu = row(home, 0).findViewById(R.id.vRecyclerView);
        // The home menu is waited on until seven items are laid out, since the sign-in entry is
        // item 6.
        laidOut(menu, 7);
        row(menu, 6).performClick(); // 签到领格
        SigninActivity signin = next(main, SigninActivity.class);
        // On opening, the sign-in screen starts the missed-days tip on its own once it knows the
        // gap.
        waitUntil("tip", () -> shadowOf(signin).peekNextStartedActivity() != null);
        SigninForgetsigninTipsActivity tip = next(signin, SigninForgetsigninTipsActivity.class);
        // Four days since the last sign-in shows as 3 missed days: the three days in between, not
        // counting today.
        assertEquals("3", ((TextView) tip.findViewById(R.id.textview_daynumber)).getText().toString());
        // Tapping anywhere on the tip's root layout closes it.
        tip.findViewById(R.id.relative_all).performClick();
        assertTrue(tip.isFinishing());
    }
}
