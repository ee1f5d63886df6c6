package com.branelix.youpin.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.PayActivity;
import com.branelix.youpin.activity.ServiceRulesDetailsActivity;
import com.branelix.youpin.activity.shop.ShopBackstageActivity;
import com.branelix.youpin.activity.shop.ShopContactKeFuActivity;
import com.branelix.youpin.activity.shop.ShopDataActivity;
import com.branelix.youpin.activity.shop.ShopDataEditActivity;
import com.branelix.youpin.activity.shop.ShopOpeningActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 开店与店铺资料: the "My" tab's merchant entry, the back office, shop profile edit, opening/renewal fee, shop help. */
public class ShopOpenJobsTest extends AppTest {

    /** The "My" tab's merchant entry: the back office once the shop has loaded. */
    static ShopBackstageActivity backstage(MainActivity main) throws Exception {
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.parent_layout)).getChildAt(4)).setChecked(true);
        idle();
        main.findViewById(R.id.tv_merchant_tab).performClick();
        waitUntil("shop status", () -> shadowOf(main).peekNextStartedActivity() != null);
        ShopBackstageActivity b = next(main, ShopBackstageActivity.class);
        waitUntil("shop info", () -> shows(b, "正式店铺"));
        return b;
    }

    static boolean shows(Activity a, String text) {
        return String.join("|", visibleTexts(a.getWindow().getDecorView())).contains(text);
    }

    /** Clicks the visible view showing exactly this text. */
    static void clickText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** Picks row i of the first column of the picker dialog just shown, and confirms. */
    static void pick(int i) {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        firstPicker(root).setValue(i);
        clickText(root, "确定");
        idle();
    }

    private static NumberPicker firstPicker(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker p = firstPicker(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }

    /** Renewal from the back office: period picked, paid on the pay screen with the given method (0 Alipay, 2 balance). */
    static PayActivity renew(ShopBackstageActivity b, int period, int method) throws Exception {
        b.findViewById(R.id.shop_tv_shopEntrance).performClick();
        ShopOpeningActivity open = next(b, ShopOpeningActivity.class);
        assertTrue(shows(open, "续费时长"));
        waitUntil("prices", () -> { open.findViewById(R.id.price_layout).performClick(); return ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(); });
        pick(period);
        open.findViewById(R.id.open_vip).performClick();
        PayActivity pay = next(open, PayActivity.class);
        ListView methods = pay.findViewById(R.id.listview);
        methods.performItemClick(methods.getChildAt(method), method, method);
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
        clickText(data.getWindow().getDecorView(), "修改");
        ShopDataEditActivity edit = next(data, ShopDataEditActivity.class);
        ((EditText) edit.findViewById(R.id.shop_name)).setText("小红的零食铺");
        ((EditText) edit.findViewById(R.id.shop_introduce)).setText("零食茶饮");
        edit.findViewById(R.id.add_button).performClick();
        waitUntil("saved", edit::isFinishing);
        assertEquals("修改成功", lastToast());
        waitUntil("back office refreshed", () -> shows(b, "小红的零食铺"));
    }

    @Test
    public void renewalPaidFromBalanceExtendsTheShopAndAlipayStaysUnpaid() throws Exception {
        ShopBackstageActivity b = backstage(login("13800000002"));
        PayActivity pay = renew(b, 0, 2);
        waitUntil("paid", pay::isFinishing);
        assertTrue(lastToast(), lastToast().startsWith("开通成功，有效期至 2099-02-01"));

        PayActivity year = renew(b, 1, 2);
        waitUntil("refused", () -> "余额不足".equals(lastToast()));
        assertTrue(!year.isFinishing());
        PayActivity alipay = renew(b, 1, 0);
        waitUntil("alipay answered", () -> "支付失败".equals(lastToast()));
        assertTrue(!alipay.isFinishing());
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
