/*
 * Runs longer wallet journeys: binding a bank card twice, reading the wallet log and the
 * withdrawal list, a short balance leading to a failed recharge and a cancelled withdrawal, a
 * custom receive amount, and paying receive-money codes read from album images. It reuses the
 * static helpers of WalletJobsTest and other job tests, and adds its own: picture writes PNGs, qr
 * reads the code image, setAmount drives the amount entry, and scanFromAlbum, scanToPay and
 * payWithPassword complete a payment. Screens the app starts for a result are built from the
 * started intent, and their results are passed back by hand with receiveResult. Balances are
 * checked directly through backend.userField as well as on screen.
 */
package com.branelix.youpin.jobs;

import static com.branelix.youpin.jobs.CircleJobsTest.openFromMy;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.laidOut;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.row;
import static com.branelix.youpin.jobs.PointsJobsTest.exchange;
import static com.branelix.youpin.jobs.PointsJobsTest.mall;
import static com.branelix.youpin.jobs.PointsJobsTest.payByBalance;
import static com.branelix.youpin.jobs.PointsJobsTest.slowClick;
import static com.branelix.youpin.jobs.WalletJobsTest.fillWithdrawal;
import static com.branelix.youpin.jobs.WalletJobsTest.myTab;
import static com.branelix.youpin.jobs.WalletJobsTest.open;
import static com.branelix.youpin.jobs.WalletJobsTest.toast;
import static com.branelix.youpin.jobs.WalletJobsTest.type;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.AddBankActivity2;
import com.branelix.youpin.activity.AddOtherActivity;
import com.branelix.youpin.activity.DepositListActivity;
import com.branelix.youpin.activity.ExchangeEnsureActivity;
import com.branelix.youpin.activity.IncomeActivity;
import com.branelix.youpin.activity.MoneyPayActivity;
import com.branelix.youpin.activity.MyTixianActivity;
import com.branelix.youpin.activity.ObtainMoneyActivity;
import com.branelix.youpin.activity.PayActivity;
import com.branelix.youpin.activity.PayResultActivity;
import com.branelix.youpin.activity.RechargeActivity;
import com.branelix.youpin.activity.RechargeCustomMoneyActivity;
import com.branelix.youpin.activity.ScanActivity;
import com.branelix.youpin.photo.activity.PImageGridActivity;
import com.branelix.youpin.photo.activity.TestPicActivity;
import com.tuo.customview.VerificationCodeView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * More wallet jobs: binding a bank card, the wallet log and withdrawals, recharging when the balance is short, paying a
 * receive-money code (with or without an amount set) scanned from the album, after the real-name form.
 */
public class WalletMoreJobsTest extends AppTest {

    @Test
    public void bindBankCardFromTheMyTab() throws Exception {
        MainActivity main = myTab("13800000001");
        AddBankActivity2 add = open(main, R.id.fragment_my_bank, AddBankActivity2.class);
        type(add, R.id.card_name, "张小明");
        type(add, R.id.ids_edittext, "110101199001011234");
        type(add, R.id.card_number, "6225880000001231");
        type(add, R.id.phone_edittext, "13800000001");
        // The SMS code must be requested before backend.smsCode is read for the same phone,
        // otherwise there is no code to type.
        add.findViewById(R.id.bank_button_getCode).performClick();
        toast("验证码已发送");
        type(add, R.id.code_edittext, backend.smsCode("13800000001"));
        add.findViewById(R.id.next_step).performClick();
        // The first next_step only asks for the bank to be checked. Clicking card_bank_layout
        // supplies it, and the second next_step does the binding.
        toast("请校验并获取银行卡开户行！");
        idle();
        add.findViewById(R.id.card_bank_layout).performClick();
        idle();
        add.findViewById(R.id.next_step).performClick();
        toast("绑定成功");
        // 再开此页，卡已在列表里
        AddBankActivity2 again = open(main, R.id.fragment_my_bank, AddBankActivity2.class);
        idle();
        type(again, R.id.card_name, "张小明");
        type(again, R.id.ids_edittext, "110101199001011234");
        type(again, R.id.card_number, "6225880000001231");
        // No SMS is requested on this second pass; the code field gets a one-character
        // placeholder.
        type(again, R.id.code_edittext, "1");
        again.findViewById(R.id.next_step).performClick();
        idle();
        again.findViewById(R.id.card_bank_layout).performClick();
        idle();
        // Clicks next_step and runs idle on every check of the condition, repeating until the
        // duplicate-card toast appears, because the card list may not have loaded at the first
        // click.
        waitUntil("cards listed", () -> { again.findViewById(R.id.next_step).performClick(); idle();
            return "此银行卡已经添加过了!".equals(lastToast()); });
    }

    @Test
    public void walletLogAndWithdrawalsShowAWithdrawal() throws Exception {
        MainActivity main = myTab("13800000001");
        MyTixianActivity tixian = open(main, R.id.textview_tixian, MyTixianActivity.class);
        fillWithdrawal(tixian, "100");
        toast("提交成功");
        // The wallet log is opened from layout_wallet and lists the same withdrawal that was just
        // submitted.
        IncomeActivity income = open(main, R.id.layout_wallet, IncomeActivity.class);
        RecyclerView log = income.findViewById(R.id.activity_income_rv);
        waitUntil("log rows", () -> log.getChildCount() > 0);
        String rows = String.join(" ", visibleTexts(log));
        assertTrue(rows, rows.contains("提现") && rows.contains("-100.00"));
        // 提现记录：只有 DepositMoneyActivity 提交后打开它
        DepositListActivity list = Robolectric.buildActivity(DepositListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.activity_income_rv);
        waitUntil("withdraw rows", () -> rv.getChildCount() > 0);
        rows = String.join(" ", visibleTexts(rv));
        // A fresh withdrawal shows the holder's name, the amount without a sign and the
        // unprocessed status.
        assertTrue(rows, rows.contains("张小明") && rows.contains("100.00") && rows.contains("未处理"));
    }

    @Test
    public void shortBalanceOffersARechargeThatStaysUnpaidAndAWithdrawalCancelledComesBack() throws Exception {
        MainActivity main = myTab("13800000001");
        MyTixianActivity tixian = open(main, R.id.textview_tixian, MyTixianActivity.class);
        fillWithdrawal(tixian, "995");
        toast("提交成功");
        // Per the note here, the seeded balance of 1000.00 minus the 995 withdrawal leaves 5.00,
        // which is short of the 9.90 item at mall position 2, index 0.
        ExchangeEnsureActivity ensure = exchange(mall(main, 2), 0); // ¥9.90，余额只剩 5.00
        waitUntil("address", () -> ((TextView) ensure.findViewById(R.id.receiver)).getText().toString().contains("张小明"));
        slowClick(ensure.findViewById(R.id.submit_order));
        // Waits for the order submission to start any activity, then next checks that it is
        // PayActivity.
        waitUntil("order", () -> shadowOf(ensure).peekNextStartedActivity() != null);
        PayActivity pay = next(ensure, PayActivity.class);
        payByBalance(pay);
        // Matches the dialog by message as well, because an earlier alert could still be the
        // latest one.
        waitUntil("short", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "余额不足,是否前去充值?".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // The positive button accepts the offer to recharge and opens RechargeActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        RechargeActivity recharge = next(pay, RechargeActivity.class);
        ((GridView) recharge.findViewById(R.id.gridView)).performItemClick(null, 0, 0); // 100元
        recharge.findViewById(R.id.layout_pay1).performClick(); // 支付宝
        recharge.findViewById(R.id.goto_pay).performClick();
        toast("支付失败");
        // The failed recharge leaves the balance on the backend at exactly 5.00.
        assertEquals("5.00", backend.userField("13800000001", "balance"));

        // 提现记录里长按这笔提现，取消后钱回到余额
        DepositListActivity list = Robolectric.buildActivity(DepositListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.activity_income_rv);
        // Waits for one laid-out row; row 0 is the only withdrawal, and a long click on it opens
        // the cancel dialog.
        laidOut(rv, 1);
        row(rv, 0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Cancelling returns the withdrawn 995 to the balance: 5.00 + 995 = 1000.00.
        waitUntil("cancelled", () -> "1000.00".equals(backend.userField("13800000001", "balance")));
    }

    @Test
    public void customAmountOfALoneDotIsRefusedAndTheEntryStaysOpen() throws Exception {
        MainActivity main = login("13800000003");
        ObtainMoneyActivity code = openFromMy(main, "收款码", ObtainMoneyActivity.class);
        code.findViewById(R.id.harvest_set).performClick();
        RechargeCustomMoneyActivity entry = Robolectric.buildActivity(RechargeCustomMoneyActivity.class,
                nextIntent(code, RechargeCustomMoneyActivity.class)).setup().get();
        // A lone "." must be refused with a toast while the entry stays open; it is retyped
        // correctly right after.
        type(entry, R.id.edittext_input, ".");
        entry.findViewById(R.id.textview_ok).performClick();
        assertEquals("您输入的金额有误!", lastToast());
        assertFalse(entry.isFinishing());
        type(entry, R.id.edittext_input, "12.5"); // 改对了再确定
        entry.findViewById(R.id.textview_ok).performClick();
        assertTrue(entry.isFinishing());
        // The amount comes back under the extra "str" exactly as typed, "12.5", not reformatted.
        assertEquals("12.5", shadowOf(entry).getResultIntent().getStringExtra("str"));
    }

    static File picture(String name, Bitmap bitmap) throws Exception {
        // Writes into the app's cache directory, replacing any earlier file with the same name.
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(pic)) {
            // PNG is lossless, so the code's pixels survive for the scanner; the quality value has
            // no effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return pic;
    }

    /** 扫一扫 → 相册 → the album's picture at the index; the scanner decodes it. */
    static ScanActivity scanFromAlbum(MainActivity main, int index) throws Exception {
        ScanActivity scan = openFromMy(main, "扫一扫", ScanActivity.class);
        scan.findViewById(R.id.from_photo).performClick();
        // The album opens on a bucket list; the first bucket's row opens the picture grid.
        Intent albumIntent = nextIntent(scan, TestPicActivity.class);
        TestPicActivity album = Robolectric.buildActivity(TestPicActivity.class, albumIntent).setup().get();
        RecyclerView buckets = album.findViewById(R.id.activity_image_bucket_rv);
        laidOut(buckets, 1);
        row(buckets, 0).findViewById(R.id.item_image_bucket_ll).performClick();
        Intent gridIntent = nextIntent(album, PImageGridActivity.class);
        PImageGridActivity grid = Robolectric.buildActivity(PImageGridActivity.class, gridIntent).setup().get();
        RecyclerView pictures = grid.findViewById(R.id.activity_pimage_grid_rv);
        // Waits for index + 1 rows so that the row at index exists before it is clicked.
        laidOut(pictures, index + 1);
        row(pictures, index).findViewById(R.id.item_image_grid_iv).performClick();
        // Results go back in order, grid to album first and then album to scanner; in the other
        // order the scanner would get an album result that is not set yet.
        shadowOf(album).receiveResult(gridIntent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        // Remembers the latest dialog, so that a new one, such as the no-code message, counts as
        // decoded even when no activity starts.
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(scan).receiveResult(albumIntent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        waitUntil("decoded", () -> shadowOf(scan).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != before);
        return scan;
    }

    static Bitmap qr(ObtainMoneyActivity code) {
        // Reads the code's bitmap from the ImageView; the cast needs the drawable to be a
        // BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) code.findViewById(R.id.harvest_qrcode)).getDrawable()).getBitmap();
    }

    /** 设置金额 → the amount entry: the amount typed and confirmed, or (null) the entry cancelled. */
    static void setAmount(ObtainMoneyActivity code, String money) {
        code.findViewById(R.id.harvest_set).performClick();
        Intent intent = nextIntent(code, RechargeCustomMoneyActivity.class);
        RechargeCustomMoneyActivity entry = Robolectric.buildActivity(RechargeCustomMoneyActivity.class, intent).setup().get();
        if (money != null) type(entry, R.id.edittext_input, money);
        // A touch inside linear_all, per the note, must leave the entry open; this is checked
        // before it is confirmed or cancelled.
        ShopManageJobsTest.touch(entry, entry.findViewById(R.id.linear_all), 2); // 点框的左边距：不关
        assertFalse(entry.isFinishing());
        // With null it clicks relative_all to cancel; otherwise textview_ok confirms the typed
        // amount.
        entry.findViewById(money == null ? R.id.relative_all : R.id.textview_ok).performClick();
        // The result goes back even when the entry was cancelled, so the code screen handles both
        // cases through its result path.
        shadowOf(code).receiveResult(intent, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
    }

    static MoneyPayActivity scanToPay(MainActivity main, int index) throws Exception {
        MoneyPayActivity pay = next(scanFromAlbum(main, index), MoneyPayActivity.class);
        // Waits for the payee's name to load from the decoded code before comparing it.
        waitUntil("payee", () -> ((TextView) pay.findViewById(R.id.money_account)).getText().length() > 0);
        assertEquals("王大力", ((TextView) pay.findViewById(R.id.money_account)).getText().toString());
        return pay;
    }

    /** 下一步 → the pay-password dialog with 123456 → paid. */
    static void payWithPassword(MoneyPayActivity pay) throws Exception {
        pay.findViewById(R.id.next_step).performClick();
        // The latest dialog is taken to be the pay-password dialog that next_step just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((VerificationCodeView) dialog.findViewById(R.id.icv)).getEditText().setText("123456");
        dialog.findViewById(R.id.sure_pay).performClick();
        // Waits for any started activity, then checks that it is PayResultActivity with the
        // success title.
        waitUntil("paid", () -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("付款成功", nextIntent(pay, PayResultActivity.class).getStringExtra("title"));
    }

    @Test
    public void paymentCodeScannedFromTheAlbumOpensPaymentToItsOwner() throws Exception {
        MainActivity main = login("13800000003");
        ObtainMoneyActivity code = openFromMy(main, "收款码", ObtainMoneyActivity.class);
        Bitmap plain = qr(code);
        setAmount(code, null); // 取消：码不变
        // sameAs compares pixels, so cancelling the amount entry must leave the code image exactly
        // as it was.
        assertTrue(plain.sameAs(qr(code)));
        setAmount(code, "12.5");
        assertEquals("¥ 12.5", ((TextView) code.findViewById(R.id.the_set_money)).getText().toString());
        // createBitmap yields a fully transparent 120 by 120 image that holds no code.
        File blank = picture("blank.png", Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888));
        // The gallery order fixes the album indexes used below: 0 is the code with 12.5 set, 1 is
        // the plain code, and 2 is the blank image.
        gallery(picture("qr.png", qr(code)).getPath(), picture("plain.png", plain).getPath(), blank.getPath());

        main = login("13800000001");
        // The payer's balance is read before either payment to check the total deducted at the
        // end.
        double before = Double.parseDouble(backend.userField("13800000001", "balance"));
        MoneyPayActivity pay = scanToPay(main, 0);
        EditText money = pay.findViewById(R.id.money_edit);
        assertEquals("12.5", money.getText().toString());
        // An amount set in the code fills the field and locks it.
        assertFalse(money.isEnabled());
        pay.findViewById(R.id.next_step).performClick();
        // The payer has no real name on file yet, so next_step first shows this dialog instead of
        // paying.
        AlertDialog realName = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请前往设置填写真实姓名以及身份证信息", shadowOf(realName).getMessage().toString());
        realName.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        AddOtherActivity form = next(pay, AddOtherActivity.class);
        type(form, R.id.name_id, "赵一帆");
        type(form, R.id.card_edittext, "350102199107223318");
        form.findViewById(R.id.sure_add_button).performClick();
        toast("保存成功");
        // The saved profile is checked as one string: sex, birthday and true name, in that order.
        assertEquals("1 1990-05-01 赵一帆", backend.userField("13800000001", "sex") + " "
                + backend.userField("13800000001", "birthday") + " " + backend.userField("13800000001", "true_name"));
        payWithPassword(pay);

        pay = scanToPay(main, 1); // 没设金额的码：付款人自己填
        pay.findViewById(R.id.next_step).performClick();
        // A code with no amount makes next_step refuse until the payer types one.
        assertEquals("请填写金额", lastToast());
        type(pay, R.id.money_edit, "7.5");
        payWithPassword(pay);
        // The two payments add up to 12.5 + 7.5 = 20, so the payer's balance drops by 20; the
        // delta absorbs rounding from parsing doubles.
        assertEquals(before - 20, Double.parseDouble(backend.userField("13800000001", "balance")), 0.001);
        // The payee's "My" tab must then show 20.00 from the two payments.
        assertEquals("20.00", ((TextView) myTab("13800000003").findViewById(R.id.tv_balance)).getText().toString());

        scanFromAlbum(main, 2); // 没有二维码的图片
        // Image 2 holds no code, so the scanner shows a dialog with the no-code text instead of
        // opening payment.
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("未识别出二维码"));
    }
}
