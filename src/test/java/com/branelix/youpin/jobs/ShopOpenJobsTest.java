/*
 * Robolectric tests that drive the shop flows through the real screens: a login, the fifth tab of
 * the main radio group, its merchant entry, then each next screen taken from the started intents
 * with next() and waited on with waitUntil until the backend's answer shows. The static helpers
 * here (shows, clickText, tap, pick, choose, pictures) are also used by SocialJobsTest. pick and
 * choose act on ShadowDialog.getLatestDialog(), so each must come right after the click that shows
 * its dialog. call() and shopOfUser3() post straight to the backend to set up another user's data
 * before a login.
 */
package com.branelix.youpin.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Scanner;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.AddPersonalIdActivity;
import com.branelix.youpin.activity.PayActivity;
import com.branelix.youpin.activity.ServiceRulesDetailsActivity;
import com.branelix.youpin.activity.shop.ShopAuthenticationActivity;
import com.branelix.youpin.activity.shop.ShopBackstageActivity;
import com.branelix.youpin.activity.shop.ShopContactKeFuActivity;
import com.branelix.youpin.activity.shop.ShopDataActivity;
import com.branelix.youpin.activity.shop.ShopDataEditActivity;
import com.branelix.youpin.activity.shop.ShopOpeningActivity;

import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** 开店与店铺资料: the "My" tab's merchant entry, the back office, shop profile edit, opening/renewal fee, shop help. */
public class ShopOpenJobsTest extends AppTest {

    /** The "My" tab's merchant entry: the back office once the shop has loaded. */
    static ShopBackstageActivity backstage(MainActivity main) throws Exception {
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.parent_layout)).getChildAt(4)).setChecked(true);
        // merchantEntry first drains the intents the main screen already started, so next() here
        // takes the one the merchant tab launches and not an earlier one.
        merchantEntry(main);
        ShopBackstageActivity b = next(main, ShopBackstageActivity.class);
        // Either shop-type label counts as loaded, so a formal shop and a trial shop both get
        // through.
        waitUntil("shop info", () -> shows(b, "正式店铺") || shows(b, "试用店铺"));
        return b;
    }

    static boolean shows(Activity a, String text) {
        // Visible texts are joined with "|" and searched as a substring, so a short text also
        // matches inside a longer label. A text split over two views never matches, because a
        // separator lies between them.
        return String.join("|", visibleTexts(a.getWindow().getDecorView())).contains(text);
    }

    /** Clicks the visible view showing exactly this text. */
    static void clickText(View root, String text) {
        // A hidden or gone subtree is skipped whole, so a matching label under an invisible parent
        // is never clicked.
        if (root.getVisibility() != View.VISIBLE) return;
        // Unlike shows(), this compares the whole text exactly.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            // The walk does not stop at the first match: each visible view with this exact text is
            // clicked, in child order.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** Picks row i of the first column of the picker dialog just shown, and confirms. */
    static void pick(int i) {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        // Only the first NumberPicker found depth-first is set; any further columns keep their
        // current rows.
        firstPicker(root).setValue(i);
        // The dialog must show a visible view reading exactly "确定", or nothing confirms.
        clickText(root, "确定");
        idle();
    }

    /**
     * A depth-first search that returns the first NumberPicker under v, or null when there is
     * none; pick() then fails with a NullPointerException at setValue.
     */
    private static NumberPicker firstPicker(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker p = firstPicker(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }

    /** Both ID-card photos picked on AddPersonalIdActivity and handed back to the certification page. */
    static void idPhotos(ShopAuthenticationActivity auth) throws Exception {
        auth.findViewById(R.id.tv_frontOfIDCard).performClick();
        AddPersonalIdActivity id = next(auth, AddPersonalIdActivity.class);
        // Both sides go through the same steps: tap the image, take entry 1 of the bottom sheet,
        // and answer the picker with one picture.
        for (int side : new int[]{R.id.activity_authentication_iv_front, R.id.activity_authentication_iv_behind}) {
            tap(id.findViewById(side));
            choose(1);
            pictures(id, 1);
        }
        // tap() instead of performClick, so that the guards armed by the last photo tap have
        // passed.
        tap(id.findViewById(R.id.activity_authentication_btn));
        // The result code and intent recorded on the ID screen are handed to the certification
        // page by hand, keyed by an intent for AddPersonalIdActivity.
        shadowOf(auth).receiveResult(new Intent(auth, AddPersonalIdActivity.class), shadowOf(id).getResultCode(), shadowOf(id).getResultIntent());
    }

    /** A tap once the click guards have settled (ButterKnife re-arms on the looper, FastClickUtil after a second). */
    static void tap(View v) {
        idle();
        // Advancing the clock by two seconds is past the one-second FastClickUtil window, so this
        // click is not dropped as a repeat.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        v.performClick();
        idle();
    }

    /** Picks option i of the bottom choice dialog just shown (拍照 / 从手机相册选择). */
    static void choose(int i) {
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_fragment_choose_layout_rv)).getChildAt(i).performClick();
        idle();
    }

    /** The picture picker the screen opened answers with n pictures, cropped and compressed as the stand-in returns them. */
    static void pictures(Activity a, int n) throws Exception {
        ShadowActivity.IntentForResult pick;
        // Takes started-for-result intents off the queue until one whose class name ends with
        // "PictureSelectorActivity". Any other request taken on the way is lost from the queue.
        do pick = shadowOf(a).getNextStartedActivityForResult();
        while (pick != null && !pick.intent.getComponent().getClassName().endsWith("PictureSelectorActivity"));
        // pick is null only when the queue ran out without a picker.
        assertTrue("picture picker opened", pick != null);
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each picture gets its own temp file holding a fixed four-byte body, so the paths
            // below point at a real file.
            File f = File.createTempFile("pic", ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            }
            LocalMedia m = new LocalMedia();
            // The original, crop and compressed paths all name the same file, and the cut and
            // compressed flags are set, so any of those paths the screen reads exists.
            m.setPath(f.getPath());
            m.setCut(true);
            m.setCutPath(f.getPath());
            m.setCompressed(true);
            m.setCompressPath(f.getPath());
            list.add(m);
        }
        // The media list goes back under "extra_result_media", matched to the exact intent the
        // screen started.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", list));
        idle();
    }

    /** Another user's request to the backend, as from another device (the user is named by user_id). */
    static JSONObject call(String controller, String action, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        // kv alternates key and value. An odd count throws ArrayIndexOutOfBoundsException at kv[i
        // + 1]. Only values are URL-encoded, so ("user_id","3","true_name","a b") becomes
        // "user_id=3&true_name=a+b".
        for (int i = 0; i < kv.length; i += 2)
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        // controller and action go into the query without encoding.
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.shop.example/index.php?controller=" + controller + "&action=" + action).openConnection();
        // Writing a body with doOutput set makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The "\A" delimiter makes next() return the whole body as one token. An empty body
            // throws NoSuchElementException, and a body that is not a JSON object throws
            // JSONException.
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /** User 3's shop (a trial shop) made on another device. */
    static void shopOfUser3() throws Exception {
        // Runs before the login, so user 3's merchant entry finds a shop and opens the back office
        // instead of the create form.
        call("shopapi", "addShop", "user_id", "3", "true_name", "阿三小店", "province", "440000", "city", "440300", "area", "440305", "address", "一路1号");
    }

    /** The merchant entry of the "My" tab, once what it started before is passed over. */
    static void merchantEntry(MainActivity main) throws Exception {
        idle();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        main.findViewById(R.id.tv_merchant_tab).performClick();
        // The merchant tab starts nothing until the shop status comes back, so this polls until an
        // intent is queued; the caller's next() takes it.
        waitUntil("shop status", () -> shadowOf(main).peekNextStartedActivity() != null);
    }

    /** Opening or renewal from the back office (the row says which): period picked, paid on the pay screen with the given method (0 Alipay, 2 balance). */
    static PayActivity renew(ShopBackstageActivity b, String row, int period, int method) throws Exception {
        b.findViewById(R.id.shop_tv_shopEntrance).performClick();
        ShopOpeningActivity open = next(b, ShopOpeningActivity.class);
        // The row label tells which mode the screen is in: "续费时长" for a renewal, "开通时长" for an
        // opening. The assertion fails when the mode differs.
        assertTrue(shows(open, row));
        // The price row is clicked again on each poll until a dialog is showing, so a click made
        // before the prices arrive is retried.
        waitUntil("prices", () -> { open.findViewById(R.id.price_layout).performClick(); return ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(); });
        pick(period);
        open.findViewById(R.id.open_vip).performClick();
        PayActivity pay = next(open, PayActivity.class);
        ListView methods = pay.findViewById(R.id.listview);
        // getChildAt counts laid-out children only, so the method's row must be on screen.
        methods.performItemClick(methods.getChildAt(method), method, method);
        // The payment answer arrives later; callers wait on isFinishing or the toast.
        pay.findViewById(R.id.sure_into).performClick();
        return pay;
    }

    @Test
    public void ownerOpensTheBackOfficeAndEditsTheShopProfile() throws Exception {
        ShopBackstageActivity b = backstage(login("13800000002"));
        assertTrue(shows(b, "小红的店"));
        b.findViewById(R.id.ll_shopData).performClick();
        ShopDataActivity data = next(b, ShopDataActivity.class);
        waitUntil("profile", () -> shows(data, "广东省深圳市南山区科技园1号"));
        // The certification label is checked after the address has appeared.
        assertTrue(shows(data, "个人认证")); // the shop's certification, not its introduction
        clickText(data.getWindow().getDecorView(), "修改");
        ShopDataEditActivity edit = next(data, ShopDataEditActivity.class);
        ((EditText) edit.findViewById(R.id.shop_name)).setText("小红的零食铺");
        ((EditText) edit.findViewById(R.id.shop_introduce)).setText("零食茶饮");
        edit.findViewById(R.id.add_button).performClick();
        // The edit screen finishes once the save succeeds; only then is the toast read.
        waitUntil("saved", edit::isFinishing);
        assertEquals("修改成功", lastToast());
        // The back office stays alive under the profile screens and refreshes to the new name.
        waitUntil("back office refreshed", () -> shows(b, "小红的零食铺"));
    }

    @Test
    public void renewalPaidFromBalanceExtendsTheShopAndAlipayStaysUnpaid() throws Exception {
        ShopBackstageActivity b = backstage(login("13800000002"));
        PayActivity pay = renew(b, "续费时长", 0, 2);
        waitUntil("paid", pay::isFinishing);
        assertTrue(lastToast(), lastToast().startsWith("开通成功，有效期至 2099-02-01"));

        // A second renewal for period 1 from the balance is refused with "余额不足", and the pay
        // screen stays open.
        PayActivity year = renew(b, "续费时长", 1, 2);
        waitUntil("refused", () -> "余额不足".equals(lastToast()));
        assertTrue(!year.isFinishing());
        PayActivity alipay = renew(b, "续费时长", 1, 0);
        waitUntil("alipay answered", () -> "支付失败".equals(lastToast()));
        assertTrue(!alipay.isFinishing());
    }

    @Test
    public void aUserWithoutAShopCreatesATrialShopAndPaysTheOpeningFeeFromBalance() throws Exception {
        MainActivity main = login("13800000001");
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.parent_layout)).getChildAt(4)).setChecked(true);
        merchantEntry(main);
        // User 1 has no shop, so the merchant entry opens the create form instead of the back
        // office.
        ShopDataEditActivity edit = next(main, ShopDataEditActivity.class);
        edit.findViewById(R.id.add_button).performClick();
        // With every field empty, the name is the first thing checked.
        assertEquals("请填写店铺名称", lastToast());
        ((EditText) edit.findViewById(R.id.shop_name)).setText("小明的杂货铺");
        edit.findViewById(R.id.layout_location).performClick();
        pick(0);
        ((EditText) edit.findViewById(R.id.shop_location)).setText("中山路8号");
        edit.findViewById(R.id.add_button).performClick();
        // With the name and location filled, the logo is checked next.
        assertEquals("请上传店铺logo", lastToast());
        edit.findViewById(R.id.shop_logo_layout).performClick();
        idle();
        choose(1);
        pictures(edit, 1);
        edit.findViewById(R.id.add_button).performClick();
        waitUntil("created", edit::isFinishing);

        // The merchant entry is taken again, now that the shop exists, and this time it opens the
        // back office.
        merchantEntry(main);
        ShopBackstageActivity b = next(main, ShopBackstageActivity.class);
        waitUntil("trial shop", () -> shows(b, "小明的杂货铺") && shows(b, "试用店铺"));
        // A trial shop shows the opening row, not the renewal row.
        PayActivity pay = renew(b, "开通时长", 0, 2);
        waitUntil("paid", pay::isFinishing);
        assertTrue(lastToast(), lastToast().startsWith("开通成功"));
        waitUntil("formal shop", () -> shows(b, "正式店铺"));
        assertEquals("961.00", backend.userField("13800000001", "balance"));
    }

    @Test
    public void personalAuthenticationWithIdPhotosCertifiesTheShop() throws Exception {
        shopOfUser3();
        MainActivity main = login("13800000003");
        ShopBackstageActivity b = backstage(main);
        b.findViewById(R.id.ll_shopAuthentication).performClick();
        ShopAuthenticationActivity auth = next(b, ShopAuthenticationActivity.class);
        auth.findViewById(R.id.sure_submit).performClick();
        assertEquals("请填写真实姓名", lastToast());
        ((EditText) auth.findViewById(R.id.et_name_tab1)).setText("王三");
        ((EditText) auth.findViewById(R.id.et_iDNumber_tab1)).setText("440301199001011234");
        idPhotos(auth);
        // "已上传" is read right after idPhotos returns the photos to this page.
        assertTrue(shows(auth, "已上传"));
        auth.findViewById(R.id.sure_submit).performClick();
        waitUntil("submitted", auth::isFinishing);
        assertEquals("保存成功", lastToast());

        // A fresh back office; the certification row now answers with the already-certified toast
        // instead of opening the form.
        backstage(main).findViewById(R.id.ll_shopAuthentication).performClick();
        assertEquals("您已认证为个人用户!", lastToast());
    }

    @Test
    public void thePhotoChoiceStillWorksAfterTheScreenIsRecreated() throws Exception {
        // Built on its own with no intent extras, outside the certification flow.
        ActivityController<AddPersonalIdActivity> id = Robolectric.buildActivity(AddPersonalIdActivity.class).setup();
        tap(id.get().findViewById(R.id.activity_authentication_iv_front));
        // Recreated while the photo choice sheet opened by the tap is up.
        id.recreate(); // 例如转屏
        idle();
        // After recreation, no dialog from before may still be showing.
        assertTrue("no empty sheet left", ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        tap(id.get().findViewById(R.id.activity_authentication_iv_front));
        choose(1);
        pictures(id.get(), 1);
        tap(id.get().findViewById(R.id.activity_authentication_btn));
        // Only the front photo was picked, so confirming reports that the back side is missing.
        assertEquals("请上传身份证反面", lastToast());
    }

    @Test
    public void shopHelpListsOpenTheirArticles() throws Exception {
        MainActivity main = login("13800000003");
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.parent_layout)).getChildAt(4)).setChecked(true);
        idle();
        main.findViewById(R.id.fragment_my_help).performClick();
        ShopContactKeFuActivity help = next(main, ShopContactKeFuActivity.class);
        waitUntil("help lists", () -> shows(help, "如何下单") && shows(help, "会员权益"));
        ((RecyclerView) help.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.ll_all).performClick();
        ServiceRulesDetailsActivity article = next(help, ServiceRulesDetailsActivity.class);
        assertTrue(shows(article, "如何下单"));
    }
}
