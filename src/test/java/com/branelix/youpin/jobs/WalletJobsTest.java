/*
 * Drives the app's wallet screens under Robolectric from the "My" tab of a logged-in MainActivity,
 * and judges each job by toasts, finishing state and the text of the balance-bill list. Shared
 * static helpers do the steps, and WalletMoreJobsTest reuses them. myTab switches to the tab and
 * waits for a balance. open clicks a row and takes the activity it started. payPassword builds the
 * pad from the started intent, taps the digits, then feeds the pad's result code back to the
 * calling screen. Each test starts with myTab, and bill reopens the bill screen from that same
 * MainActivity once the job is done.
 */
package com.branelix.youpin.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.MyBalancebillActivity;
import com.branelix.youpin.activity.MyRechargeActivity;
import com.branelix.youpin.activity.MyRechargePayActivity;
import com.branelix.youpin.activity.MyTixianActivity;
import com.branelix.youpin.activity.MyZhuanzengActivity;
import com.branelix.youpin.activity.PayPwdInputActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Wallet jobs from the "My" tab: withdraw, give balance to a user, recharge (third-party, stays unpaid), the bill. */
public class WalletJobsTest extends AppTest {

    /** Logs in and shows the "My" tab, its balance filled in. */
    static MainActivity myTab(String phone) throws Exception {
        MainActivity main = login(phone);
        // The tab bar is a RadioGroup; child index 4 is its fifth button, and checking it switches
        // MainActivity to the "My" tab.
        RadioGroup tabs = main.findViewById(R.id.parent_layout);
        ((RadioButton) tabs.getChildAt(4)).setChecked(true);
        idle();
        TextView balance = main.findViewById(R.id.tv_balance);
        // An empty text and a plain "0" both count as not loaded yet, so this helper only suits
        // users whose balance is non-zero.
        waitUntil("balance", () -> balance.getText().length() > 0 && !"0".contentEquals(balance.getText()));
        return main;
    }

    /**
     * Clicks the row with rowId on main, then passes main and the expected class to next, so the
     * caller gets the started screen already typed as T.
     */
    static <T extends Activity> T open(MainActivity main, int rowId, Class<T> type) {
        main.findViewById(rowId).performClick();
        return next(main, type);
    }

    static void toast(String text) throws Exception {
        // Compares the whole last toast with equals, so a toast that only contains the text does
        // not match; the text also labels the wait.
        waitUntil("toast " + text, () -> text.equals(lastToast()));
    }

    /** The withdrawal form filled for the seeded user's card, then sent. */
    static void fillWithdrawal(MyTixianActivity tixian, String money) {
        // Fields are set directly with setText, with no key events, before textview_ok is clicked.
        // Only the amount varies, so the same helper reaches both the success toast and the
        // short-balance refusal.
        type(tixian, R.id.edittext_money, money);
        type(tixian, R.id.edittext_realName, "张小明");
        type(tixian, R.id.edittext_bankOfDeposit, "招商银行");
        type(tixian, R.id.edittext_bankCardNumber, "6225880000001234");
        tixian.findViewById(R.id.textview_ok).performClick();
    }

    /**
     * Works on any TextView subclass such as EditText; an id missing from the layout makes
     * findViewById return null and setText throw.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The bill screen's rows, as the user sees them. */
    static String bill(MainActivity main) throws Exception {
        MyBalancebillActivity bill = open(main, R.id.ll_balance, MyBalancebillActivity.class);
        // Rows arrive only after the list loads, so the check waits for at least one child in the
        // RecyclerView; an empty bill never satisfies it.
        waitUntil("bill rows", () -> ((androidx.recyclerview.widget.RecyclerView) bill.findViewById(R.id.rv)).getChildCount() > 0);
        // Joins every visible text with spaces so that callers can search one string with
        // contains, for example for "-100.00" beside the withdrawal label.
        return String.join(" ", visibleTexts(bill.findViewById(R.id.rv)));
    }

    /** Enters the pay password on the pay-password pad the screen opened and hands its result back. */
    static void payPassword(Activity from, String pwd) throws Exception {
        // The pad is built from the very intent the screen started, so it gets the extras that
        // screen sent.
        Intent intent = nextIntent(from, PayPwdInputActivity.class);
        PayPwdInputActivity pad = org.robolectric.Robolectric.buildActivity(PayPwdInputActivity.class, intent).setup().get();
        int[] keys = {R.id.textview_number0, R.id.textview_number1, R.id.textview_number2, R.id.textview_number3,
                R.id.textview_number4, R.id.textview_number5, R.id.textview_number6, R.id.textview_number7,
                R.id.textview_number8, R.id.textview_number9};
        for (char c : pwd.toCharArray()) {
            // c - '0' turns a digit character into its index in keys, e.g. '3' gives 3 and
            // textview_number3; any non-digit character gives an index outside the array.
            pad.findViewById(keys[c - '0']).performClick();
            idle(); // ButterKnife takes the next click only after the looper has run
        }
        // The pad finishing is the sign that it has checked the password and set its result code.
        waitUntil("password checked", pad::isFinishing);
        // Hands the pad's result code back with no data intent, so the screen's result handling
        // carries on with the job.
        shadowOf(from).receiveResult(intent, shadowOf(pad).getResultCode(), null);
        // Advances the main looper by one second so that work posted with a delay during the
        // result handling runs before the test reads toasts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void withdrawTakesTheAmountOffTheBalance() throws Exception {
        MainActivity main = myTab("13800000001");
        MyTixianActivity tixian = open(main, R.id.textview_tixian, MyTixianActivity.class);
        fillWithdrawal(tixian, "100");
        toast("提交成功");
        assertTrue(tixian.isFinishing());
        String rows = bill(main);
        // A withdrawal of 100 must appear in the bill as "-100.00" with two decimals, next to the
        // withdrawal label.
        assertTrue(rows, rows.contains("-100.00") && rows.contains("提现"));
    }

    @Test
    public void giveBalanceToAnotherUserAfterThePayPassword() throws Exception {
        MainActivity main = myTab("13800000001");
        MyZhuanzengActivity give = open(main, R.id.textview_zhuanzeng, MyZhuanzengActivity.class);
        assertTrue(((TextView) give.findViewById(R.id.textview_balance)).getText().length() > 0);
        type(give, R.id.edittext_userId, "2");
        type(give, R.id.edittext_money, "20.5");
        give.findViewById(R.id.textview_submit).performClick();
        payPassword(give, "123456");
        toast("转赠成功");
        String rows = bill(main);
        // The given amount 20.5 is typed with one decimal and must be listed as "-20.50", along
        // with the receiver's name.
        assertTrue(rows, rows.contains("-20.50") && rows.contains("转赠给 李小红"));
    }

    @Test
    public void rechargeThroughWechatStaysUnpaid() throws Exception {
        MainActivity main = myTab("13800000002");
        MyRechargeActivity recharge = open(main, R.id.textview_recharge, MyRechargeActivity.class);
        assertEquals("充值金额", ((TextView) recharge.findViewById(R.id.edittext_tixian_money)).getHint().toString());
        type(recharge, R.id.edittext_tixian_money, "50");
        recharge.findViewById(R.id.textview_ok).performClick();
        MyRechargePayActivity pay = next(recharge, MyRechargePayActivity.class);
        assertEquals("¥50.0", ((TextView) pay.findViewById(R.id.textview_money)).getText().toString());
        // Counts the toasts before paying, so the wait notices a new toast even if its text
        // repeats an earlier one.
        int toasts = ShadowToast.shownToastCount();
        pay.findViewById(R.id.textview_pay).performClick();
        waitUntil("answer", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("等待微信支付结果", lastToast());
        // Logs in again and rereads the balance on a fresh tab; the test takes 50.00 as showing
        // that the unpaid recharge added nothing.
        main = myTab("13800000002");
        assertEquals("50.00", ((TextView) main.findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void walletFormsRefuseWhatTheyCheck() throws Exception {
        MainActivity main = myTab("13800000001");
        MyTixianActivity tixian = open(main, R.id.textview_tixian, MyTixianActivity.class);
        tixian.findViewById(R.id.textview_ok).performClick();
        assertEquals("您还有相关信息未填写", lastToast());
        idle();
        fillWithdrawal(tixian, "5000");
        toast("余额不足");

        MyZhuanzengActivity give = open(main, R.id.textview_zhuanzeng, MyZhuanzengActivity.class);
        give.findViewById(R.id.textview_submit).performClick();
        assertEquals("您还没有输入用户ID号", lastToast());
        type(give, R.id.edittext_userId, "999");
        type(give, R.id.edittext_money, "1");
        give.findViewById(R.id.textview_submit).performClick();
        // The unknown user ID is reported only after the pay password, so the pad step has to run
        // before the refusal toast is expected.
        payPassword(give, "123456");
        toast("收款用户不存在");

        MyRechargeActivity recharge = open(main, R.id.textview_recharge, MyRechargeActivity.class);
        recharge.findViewById(R.id.textview_ok).performClick();
        assertEquals("请输入充值金额", lastToast());
    }
}
