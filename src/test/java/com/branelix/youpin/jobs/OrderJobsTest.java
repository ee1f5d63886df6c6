package com.branelix.youpin.jobs;

import static com.branelix.youpin.jobs.HomeGoodsJobsTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.AddNewAddressActivity;
import com.branelix.youpin.activity.CartActivity;
import com.branelix.youpin.activity.GoodsDetailsH5Activity;
import com.branelix.youpin.activity.MyAddressActivity;
import com.branelix.youpin.activity.MyDiscountActivity;
import com.branelix.youpin.activity.MyOrderListActivity;
import com.branelix.youpin.activity.OrderSureActivity;
import com.branelix.youpin.activity.PayActivity;
import com.tuo.customview.VerificationCodeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cart → confirm order → balance pay → order list; the pay password and cart rules; addresses. */
public class OrderJobsTest extends AppTest {

    @Test
    public void cartCheckoutPaidByBalanceShowsInPaidOrders() throws Exception {
        login("13800000001");
        CartActivity cart = cartWith("2", "8"); // 红茶 39 + 6 运费，绿茶 88
        cart.findViewById(R.id.layout_all).performClick();
        idle(); // 点击防抖在主线程上复位
        ShadowToast.reset();
        cart.findViewById(R.id.goto_pay).performClick();
        waitUntil("confirm order", () -> shadowOf(cart).peekNextStartedActivity() != null || lastToast() != null);
        assertEquals(null, lastToast());
        OrderSureActivity sure = next(cart, OrderSureActivity.class);
        waitUntil("address", () -> ((TextView) sure.findViewById(R.id.receiver)).getText().toString().contains("张小明"));
        sure.findViewById(R.id.submit_order).performClick();
        waitUntil("order", () -> shadowOf(sure).peekNextStartedActivity() != null);
        PayActivity pay = next(sure, PayActivity.class);

        pay.findViewById(R.id.sure_into).performClick();
        assertEquals("请选择支付方式", lastToast());
        payByBalance(pay, "654321");
        waitUntil("wrong password", () -> "支付密码输入错误".equals(lastToast()));
        payByBalance(pay, "123456");
        waitUntil("paid", () -> "支付成功!".equals(lastToast()));
        assertEquals("867.00", backend.userField("13800000001", "balance"));

        Intent list = nextIntent(pay, MyOrderListActivity.class);
        assertEquals(2, list.getIntExtra("index", 0));
        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class, list).setup().get();
        idle();
        RecyclerView rv = orders.findViewById(R.id.recyclerView);
        laidOut(rv, 1);
        assertTrue(visibleTexts(rv).toString(), visibleTexts(rv).contains("待发货"));

        CartActivity after = Robolectric.buildActivity(CartActivity.class).setup().get();
        waitUntil("empty cart", () -> after.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void cartNeedsASelectedLineToCheckOut() throws Exception {
        login("13800000002");
        CartActivity cart = cartWith("7");
        cart.findViewById(R.id.goto_pay).performClick();
        idle(); // 防抖复位，否则下一个测试的首次点击被吞
        assertEquals("请选择至少一件商品", lastToast());
    }

    @Test
    public void addressAddedWithAreaPickerShowsInList() throws Exception {
        login("13800000003");
        MyAddressActivity addresses = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        click(addresses.findViewById(R.id.title_bar), "添加地址");
        AddNewAddressActivity add = next(addresses, AddNewAddressActivity.class);
        add.findViewById(R.id.add_button).performClick();
        assertEquals("请填写客户姓名", lastToast());
        ((EditText) add.findViewById(R.id.edit_name)).setText("李四");
        ((EditText) add.findViewById(R.id.address_phone)).setText("13900000009");
        ((EditText) add.findViewById(R.id.address_name)).setText("长安街 1 号");
        add.findViewById(R.id.add_button).performClick();
        assertEquals("请选择所在地区", lastToast());
        add.findViewById(R.id.address_area).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        add.findViewById(R.id.add_button).performClick();
        waitUntil("saved", add::isFinishing);

        ListView lv = addresses.findViewById(R.id.address_ListView);
        waitUntil("address list", () -> lv.getAdapter().getCount() > 0);
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1080, 3000);
        assertTrue(visibleTexts(lv).toString(), String.join(" ", visibleTexts(lv)).contains("李四"));
    }

    @Test
    public void couponPickedForAnOrderReturnsItsValue() throws Exception {
        login("13800000001");
        MyDiscountActivity coupons = Robolectric.buildActivity(MyDiscountActivity.class,
                new Intent().putExtra("money", 88f)).setup().get(); // 确认订单页的优惠券一栏带上订单金额打开
        RecyclerView rv = coupons.findViewById(R.id.rv);
        laidOut(rv, 1);
        assertTrue(visibleTexts(rv).toString(), String.join(" ", visibleTexts(rv)).contains("满50减5"));
        for (int i = rv.getChildCount() - 1; i >= 0; i--)
            if (String.join(" ", visibleTexts(rv.getChildAt(i))).contains("满50减5")) rv.getChildAt(i).performClick();
        assertEquals(666, shadowOf(coupons).getResultCode());
        assertEquals("5", shadowOf(coupons).getResultIntent().getStringExtra("title"));
    }

    /** Adds the goods through the H5 goods page's cart links and opens the cart from there. */
    private static CartActivity cartWith(String... goodsIds) throws Exception {
        GoodsDetailsH5Activity h5 = Robolectric.buildActivity(GoodsDetailsH5Activity.class,
                new Intent().putExtra("id", goodsIds[0])).setup().get();
        WebView web = h5.findViewById(R.id.wv);
        for (String id : goodsIds) {
            ShadowToast.reset();
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yjyp://action=joinCart&type=goods&goods_id=" + id + "&goods_num=1");
            waitUntil("added", () -> lastToast() != null);
            assertEquals("添加成功", lastToast());
        }
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yjyp://action=ShoppingCart");
        CartActivity cart = next(h5, CartActivity.class);
        laidOut(cart.findViewById(R.id.mRecyclerView), goodsIds.length);
        return cart;
    }

    private static void payByBalance(PayActivity pay, String password) {
        ListView methods = pay.findViewById(R.id.listview);
        methods.performItemClick(null, 2, 2); // 余额支付
        pay.findViewById(R.id.sure_into).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        VerificationCodeView icv = dialog.getWindow().getDecorView().findViewById(R.id.icv);
        icv.getEditText().setText(password);
        dialog.getWindow().getDecorView().findViewById(R.id.sure_pay).performClick();
    }

    private static void click(View root, String text) {
        for (View v : root.getTouchables())
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        throw new AssertionError("no " + text);
    }
}
