/*
 * Walks the buying flow under Robolectric and checks that money and stock follow it. Goods enter
 * carts through the H5 goods page's intercepted links (`cartWith`, `fromGoodsPage`) or the goods
 * page's sku dialog (`addBySku`). Checkout goes through the confirm-order pages to `PayActivity`,
 * where `submit` checks the amount asked and `payByBalance` enters the pay password. Balances are
 * read from `backend` before and after paying to prove the exact deduction. Pages opened for a
 * result are built from the captured intent and answered with `receiveResult`. Because the app
 * debounces clicks, the helpers call `waitOutClickGuard` or `idle` between taps. The address and
 * coupon screens are tested the same way.
 */
package com.branelix.youpin.jobs;

import static com.branelix.youpin.jobs.HomeGoodsJobsTest.laidOut;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.R;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.activity.AddNewAddressActivity;
import com.branelix.youpin.activity.CartActivity;
import com.branelix.youpin.activity.ChooseAddressActivity;
import com.branelix.youpin.activity.ConfirmOrderActivity;
import com.branelix.youpin.activity.GoodDetailsActivity;
import com.branelix.youpin.activity.GoodsDetailsH5Activity;
import com.branelix.youpin.activity.GroupLaunchActivity;
import com.branelix.youpin.activity.MyAddressActivity;
import com.branelix.youpin.activity.MyCouponRuleActivity;
import com.branelix.youpin.activity.MyDiscountActivity;
import com.branelix.youpin.activity.MyDiscountReceiveActivity;
import com.branelix.youpin.activity.MyOrderListActivity;
import com.branelix.youpin.activity.OrderSureActivity;
import com.branelix.youpin.activity.PayActivity;
import com.branelix.youpin.activity.ShoppingCartActivity;
import com.branelix.youpin.utils.dialog.GoodsSkuDialog;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.wxapi.WXPayEntryActivity;
import com.tuo.customview.VerificationCodeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Carts → confirm order → balance pay (or third-party, unpaid) → order list; the pay password and cart rules; addresses; coupons. */
public class OrderJobsTest extends AppTest {

    @Test
    public void cartCheckoutPaidByBalanceShowsInPaidOrders() throws Exception {
        login("13800000001");
        // The balance is read before checkout so the deduction can be checked exactly after
        // paying.
        double balance = Double.parseDouble(backend.userField("13800000001", "balance"));
        CartActivity cart = cartWith("2", "8"); // 红茶 39 + 6 运费，绿茶 88
        // Selects every line; without this `goto_pay` only gives the "select at least one" toast.
        cart.findViewById(R.id.layout_all).performClick();
        idle(); // 点击防抖在主线程上复位
        ShadowToast.reset();
        cart.findViewById(R.id.goto_pay).performClick();
        // Waits for whichever comes first, so a refusal shows up as a non-null toast in the next
        // assertion.
        waitUntil("confirm order", () -> shadowOf(cart).peekNextStartedActivity() != null || lastToast() != null);
        assertEquals(null, lastToast());
        OrderSureActivity sure = next(cart, OrderSureActivity.class);
        waitUntil("address", () -> ((TextView) sure.findViewById(R.id.receiver)).getText().toString().contains("张小明"));
        // The goods total is 39 + 88 = 127.00; the payable sum adds the 6 freight only once
        // freight has loaded, giving 133.00.
        assertEquals("￥127.00", ((TextView) sure.findViewById(R.id.vShopPrice)).getText().toString());
        assertEquals("订单金额：¥127.0", ((TextView) sure.findViewById(R.id.order_money)).getText().toString());
        waitUntil("freight", () -> "应付金额：¥ 133.00".contentEquals(((TextView) sure.findViewById(R.id.pay_money)).getText()));
        PayActivity pay = submit(sure, "133.00");

        // Confirming with no payment method chosen must be refused.
        pay.findViewById(R.id.sure_into).performClick();
        assertEquals("请选择支付方式", lastToast());
        // A wrong password first proves that the balance is only charged after the correct one.
        payByBalance(pay, "654321");
        waitUntil("wrong password", () -> "支付密码输入错误".equals(lastToast()));
        payByBalance(pay, "123456");
        waitUntil("paid", () -> "支付成功!".equals(lastToast()));
        // The balance falls by exactly 133; the tolerance covers parsing through `double`.
        assertEquals(balance - 133, Double.parseDouble(backend.userField("13800000001", "balance")), 0.001);

        Intent list = nextIntent(pay, MyOrderListActivity.class);
        // After payment the order list opens on tab index 2, where the paid order shows 待发货.
        assertEquals(2, list.getIntExtra("index", 0));
        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class, list).setup().get();
        idle();
        RecyclerView rv = orders.findViewById(R.id.recyclerView);
        laidOut(rv, 1);
        assertTrue(visibleTexts(rv).toString(), visibleTexts(rv).contains("待发货"));

        // A newly built cart must be empty, because checked-out lines leave the cart.
        CartActivity after = Robolectric.buildActivity(CartActivity.class).setup().get();
        waitUntil("empty cart", () -> after.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void cartNeedsASelectedLineToCheckOut() throws Exception {
        login("13800000002");
        // This account is used with goods 7 here and in the quantity test, so the cart may already
        // hold a line, and none is selected.
        CartActivity cart = cartWith("7");
        cart.findViewById(R.id.goto_pay).performClick();
        idle(); // 防抖复位，否则下一个测试的首次点击被吞
        assertEquals("请选择至少一件商品", lastToast());
    }

    @Test
    public void addressAddedWithAreaPickerShowsInList() throws Exception {
        login("13800000003");
        MyAddressActivity addresses = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        // Uses the local `click`, which matches a touchable by its exact text.
        click(addresses.findViewById(R.id.title_bar), "添加地址");
        AddNewAddressActivity add = next(addresses, AddNewAddressActivity.class);
        add.findViewById(R.id.add_button).performClick();
        // The form is validated in order: name first, then area, each with its own toast.
        assertEquals("请填写客户姓名", lastToast());
        ((EditText) add.findViewById(R.id.edit_name)).setText("李四");
        ((EditText) add.findViewById(R.id.address_phone)).setText("13900000009");
        ((EditText) add.findViewById(R.id.address_name)).setText("长安街 1 号");
        add.findViewById(R.id.add_button).performClick();
        assertEquals("请选择所在地区", lastToast());
        add.findViewById(R.id.address_area).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) ((ViewGroup) AccountJobsTest.find(picker, NumberPicker.class).getParent()).getChildAt(2)).setValue(1); // 北京市 北京市 西城区
        click(picker, "确定");
        add.findViewById(R.id.add_button).performClick();
        waitUntil("saved", add::isFinishing);

        // The list activity was created before the add, so it must refresh once the form finishes.
        ListView lv = addresses.findViewById(R.id.address_ListView);
        waitUntil("address list", () -> lv.getAdapter().getCount() > 0);
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1080, 3000);
        // The area names and the street are shown joined by spaces in a single text.
        assertTrue(visibleTexts(lv).toString(), visibleTexts(lv).containsAll(java.util.Arrays.asList("李四", "北京市 北京市 西城区 长安街 1 号")));
    }

    @Test
    public void couponPickedForAnOrderReturnsItsValue() throws Exception {
        login("13800000001");
        // The float `money` extra gives the coupon page an order amount of 88, which the 满50
        // coupon needs.
        MyDiscountActivity coupons = Robolectric.buildActivity(MyDiscountActivity.class,
                new Intent().putExtra("money", 88f)).setup().get(); // 确认订单页的优惠券一栏带上订单金额打开
        RecyclerView rv = coupons.findViewById(R.id.rv);
        laidOut(rv, 1);
        assertTrue(visibleTexts(rv).toString(), String.join(" ", visibleTexts(rv)).contains("满50减5"));
        // Walks the rows from the last to the first and clicks every row whose text mentions the
        // coupon.
        for (int i = rv.getChildCount() - 1; i >= 0; i--)
            if (String.join(" ", visibleTexts(rv.getChildAt(i))).contains("满50减5")) rv.getChildAt(i).performClick();
        // Picking a coupon sets result code 666, and the `title` extra carries the amount taken
        // off, "5" for 满50减5.
        assertEquals(666, shadowOf(coupons).getResultCode());
        assertEquals("5", shadowOf(coupons).getResultIntent().getStringExtra("title"));
    }

    @Test
    public void cartEditsQuantitiesAndDeletesTheSelectedLine() throws Exception {
        login("13800000003");
        CartActivity cart = cartWith("2", "8", "7"); // 红茶、绿茶、牛肉干
        RecyclerView rv = cart.findViewById(R.id.mRecyclerView);
        // Row 0 starts at 1, so one plus makes 2.
        row(rv, 0).findViewById(R.id.num_add).performClick();
        waitUntil("plus one", () -> visibleTexts(row(rv, 0)).contains("2"));
        // Tapping the count opens a dialog where the number is typed and then confirmed with
        // `sure_change`.
        row(rv, 1).findViewById(R.id.goods_number).performClick();
        Dialog number = ShadowDialog.getLatestDialog();
        ((EditText) number.findViewById(R.id.dialog_edit_number)).setText("4");
        number.findViewById(R.id.sure_change).performClick();
        waitUntil("four", () -> visibleTexts(row(rv, 1)).contains("4"));
        cart.findViewById(R.id.layout_all).performClick();
        idle();
        // The checkout label counts units, not lines: 2 + 4 + 1 = 7.
        assertEquals("去结算(7)", ((TextView) cart.findViewById(R.id.goto_pay)).getText().toString());
        cart.findViewById(R.id.layout_all).performClick(); // 全不选
        idle();
        // `manager_text` switches the cart to delete mode, in which selecting row 2 marks only
        // that line.
        cart.findViewById(R.id.manager_text).performClick();
        idle();
        row(rv, 2).findViewById(R.id.goods_select).performClick();
        idle();
        cart.findViewById(R.id.goto_delete).performClick();
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("deleted", () -> rv.getAdapter().getItemCount() == 2);
        // A fresh cart proves that the deletion and the typed quantity of 4 were stored by the
        // backend.
        CartActivity again = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView lines = again.findViewById(R.id.mRecyclerView);
        assertEquals(2, laidOut(lines, 2).getData().size());
        String shown = visibleTexts(row(lines, 0)) + " " + visibleTexts(row(lines, 1));
        assertTrue(shown, shown.contains("红茶 250g") && shown.contains("绿茶 200g, ¥  88.00, 减, 4, 加"));
    }

    @Test
    public void cartQuantityTypedOneMoreKeepsTheNewCountInTheCart() throws Exception {
        MainActivity main = login("13800000002");
        CartActivity cart = cartWith("7"); // 牛肉干：这个账号购物车里只有它（另一个用例可能已放进 1 件）
        RecyclerView rv = cart.findViewById(R.id.mRecyclerView);
        TextView count = row(rv, 0).findViewById(R.id.goods_number);
        // Uses one more than whatever the cart holds now, because an earlier test may already have
        // added a unit.
        String more = String.valueOf(Integer.parseInt(count.getText().toString()) + 1);
        count.performClick();
        Dialog number = ShadowDialog.getLatestDialog();
        ((EditText) number.findViewById(R.id.dialog_edit_number)).setText(more); // 只多一件
        number.findViewById(R.id.sure_change).performClick();
        // The change is saved while a progress dialog shows; its closing marks the end of the
        // request.
        waitUntil("changed", () -> !CustomProgress.dialogIshowing());
        assertEquals(more, ((TextView) row(rv, 0).findViewById(R.id.goods_number)).getText().toString());

        // Opens the cart from the 我的 tab so the count is read back from the backend rather than
        // from the edited view.
        HomeGoodsJobsTest.click(HomeGoodsJobsTest.tab(main, 4).findViewById(R.id.layout_cart)); // 我的 → 购物车，重新从后台读
        RecyclerView again = next(main, CartActivity.class).findViewById(R.id.mRecyclerView);
        laidOut(again, 1);
        assertEquals(more, ((TextView) row(again, 0).findViewById(R.id.goods_number)).getText().toString());
    }

    @Test
    public void shopCartEditsLinesDeletesAndSettlesThroughConfirmOrder() throws Exception {
        login("13800000001");
        double balance = Double.parseDouble(backend.userField("13800000001", "balance"));
        // Two lines of the same shoe with different sizes must stay separate cart lines.
        addBySku("4", "1"); // 跑步鞋 尺码:40，运费 10
        addBySku("3", "1"); // 纯棉T恤 白 M
        GoodDetailsActivity detail = addBySku("4", "1", "尺码:41"); // 跑步鞋 尺码:41
        // The goods page debounces clicks, so the guard must pass before the cart button is
        // tapped.
        waitOutClickGuard();
        HomeGoodsJobsTest.click(detail.findViewById(R.id.layout_carts));
        ShoppingCartActivity cart = next(detail, ShoppingCartActivity.class);
        StickyListHeadersListView lv = cart.findViewById(R.id.cart_list);
        // Waits for three lines, one per sku added.
        waitUntil("cart", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
        cartRow(lv, 1).findViewById(R.id.num_add).performClick();
        waitUntil("plus one", () -> visibleTexts(cartRow(lv, 1)).contains("2"));
        cartRow(lv, 2).findViewById(R.id.goods_number).performClick();
        Dialog number = ShadowDialog.getLatestDialog();
        ((EditText) number.findViewById(R.id.dialog_edit_number)).setText("5");
        number.findViewById(R.id.sure_change).performClick();
        waitUntil("five", () -> visibleTexts(cartRow(lv, 2)).contains("5"));
        cart.findViewById(R.id.layout_all).performClick();
        // Counts units: 1 + 2 + 5 = 8.
        assertEquals("去结算(8)", ((TextView) cart.findViewById(R.id.goto_pay)).getText().toString());

        click(cart.findViewById(R.id.title_bar), "编辑");
        // In edit mode all lines start selected, so unticking rows 0 and 1 leaves only row 2, the
        // size 41 shoe, to delete.
        cartRow(lv, 0).findViewById(R.id.goods_select).performClick(); // 去掉前两行的勾，只删跑步鞋 尺码:41
        cartRow(lv, 1).findViewById(R.id.goods_select).performClick();
        cart.findViewById(R.id.goto_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("deleted", () -> lv.getAdapter().getCount() == 2);
        // With nothing selected after the delete, a second delete must be refused.
        cart.findViewById(R.id.goto_delete).performClick();
        assertEquals("请选择需要删除的商品", lastToast());
        click(cart.findViewById(R.id.title_bar), "完成");
        cart.findViewById(R.id.layout_all).performClick();
        // Checks out the two remaining lines, 199 × 1 and 69 × 2, which go to
        // `ConfirmOrderActivity`.
        cart.findViewById(R.id.goto_pay).performClick();
        waitUntil("confirm order", () -> shadowOf(cart).peekNextStartedActivity() != null);
        ConfirmOrderActivity confirm = next(cart, ConfirmOrderActivity.class);
        waitUntil("freight", () -> "运费：¥10".contentEquals(((TextView) confirm.findViewById(R.id.freight)).getText()));
        String shown = String.join(" ", visibleTexts(confirm.findViewById(android.R.id.content)));
        assertTrue(shown, shown.contains("跑步鞋") && shown.contains("纯棉T恤") && shown.contains("张小明")
                && shown.contains("¥ 347.00")); // 199 + 69 × 2 + 运费 10
        PayActivity pay = submit(confirm, "347.00");
        // Submitting the order already clears the cart, before any payment.
        waitUntil("cart emptied", () -> lv.getAdapter().getCount() == 0);
        payByBalance(pay, "123456");
        waitUntil("paid", () -> "支付成功!".equals(lastToast()));
        assertEquals(balance - 347, Double.parseDouble(backend.userField("13800000001", "balance")), 0.001);
    }

    @Test
    public void orderSureWithChosenAddressAndCouponStaysUnpaidByThirdParty() throws Exception {
        login("13800000001");
        // Claims coupon 4 through the API as user 1, so it can be picked below.
        OrderAfterSaleJobsTest.call("ticket", "user_id", "1", "ticket_id", "4"); // 另一台设备上领的无门槛3元券
        // The balance is kept as a string because third-party payment must leave it unchanged.
        String balance = backend.userField("13800000001", "balance");
        OrderSureActivity sure = fromGoodsPage("8", "yjyp://action=cart2&type=goods&gid=8&num=1&typenum=0"); // 立即购买 绿茶 88
        waitUntil("address", () -> ((TextView) sure.findViewById(R.id.receiver)).getText().toString().contains("张小明"));
        waitOutClickGuard();
        sure.findViewById(R.id.layout_address).performClick();
        Intent ask = nextIntent(sure, ChooseAddressActivity.class);
        ChooseAddressActivity choose = Robolectric.buildActivity(ChooseAddressActivity.class, ask).setup().get();
        ListView addresses = choose.findViewById(R.id.address_ListView);
        // User 1 has two addresses, and position 1 is picked to prove the choice replaces the
        // default.
        waitUntil("addresses", () -> addresses.getAdapter().getCount() == 2);
        addresses.performItemClick(null, 1, 1);
        shadowOf(sure).receiveResult(ask, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertTrue(((TextView) sure.findViewById(R.id.receive_address)).getText().toString().contains("建国路 8 号"));
        pickCoupon(sure, "无门槛3元");
        // 88 minus the 3 coupon gives 85.00.
        PayActivity pay = submit(sure, "85.00");

        ShadowToast.reset();
        ((ListView) pay.findViewById(R.id.listview)).performItemClick(null, 0, 0); // 支付宝
        pay.findViewById(R.id.sure_into).performClick();
        waitUntil("alipay", () -> lastToast() != null);
        assertEquals("支付失败", lastToast());
        // Clears the static flag so the wait below only passes once this payment sets it again.
        WXPayEntryActivity.flag = null;
        ((ListView) pay.findViewById(R.id.listview)).performItemClick(null, 1, 1); // 微信支付：没有微信来回答
        pay.findViewById(R.id.sure_into).performClick();
        waitUntil("wechat", () -> "order".equals(WXPayEntryActivity.flag));
        // Neither third-party attempt may touch the balance, and the order stays in the unpaid
        // tab.
        assertEquals(balance, backend.userField("13800000001", "balance"));
        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class,
                new Intent().putExtra("index", 1)).setup().get(); // 待付款
        idle();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        laidOut(list, 1);
        String shown = String.join(" ", visibleTexts(row(list, 0)));
        assertTrue(shown, shown.contains("绿茶") && shown.contains("待付款"));
    }

    @Test
    public void groupBuyPaidByBalanceOpensTheGroupPage() throws Exception {
        MainActivity main = login("13800000001");
        OrderAfterSaleJobsTest.call("ticket", "user_id", "1", "ticket_id", "3"); // 满200减40，300 积分
        double balance = Double.parseDouble(backend.userField("13800000001", "balance"));
        // Two shoes at 169 make 338, and the freight of 10 brings it to 348.
        OrderSureActivity sure = fromGoodsPage("4", "yjyp://action=add&type=product&gid=401&num=2&typenum=1"); // 发起拼团 跑步鞋 尺码:40 ¥169 ×2
        waitUntil("freight", () -> "应付金额：¥ 348.00".contentEquals(((TextView) sure.findViewById(R.id.pay_money)).getText())); // 338 + 运费 10
        pickCoupon(sure, "满200减40");
        // The 满200减40 coupon takes 40 off: 348 − 40 = 308.
        PayActivity pay = submit(sure, "308.00");
        payByBalance(pay, "123456");
        waitUntil("paid", () -> "支付成功!".equals(lastToast()));
        assertEquals(balance - 308, Double.parseDouble(backend.userField("13800000001", "balance")), 0.001);
        // A paid group buy goes on to `GroupLaunchActivity` rather than to the order list.
        GroupLaunchActivity group = next(pay, GroupLaunchActivity.class);
        assertTrue(visibleTexts(group.findViewById(android.R.id.content)).contains("发起拼团"));

        HomeGoodsJobsTest.click(HomeGoodsJobsTest.tab(main, 4).findViewById(R.id.layout_discount_num));
        RecyclerView mine = next(main, MyDiscountActivity.class).findViewById(R.id.rv);
        laidOut(mine, 2);
        View used = null;
        // Starts at position 1, skipping row 0 as `pickCoupon` does, and keeps the last row that
        // names the coupon.
        for (int i = 1; i < mine.getAdapter().getItemCount(); i++)
            if (visibleTexts(row(mine, i)).contains("满200减40")) used = row(mine, i);
        assertEquals(View.VISIBLE, used.findViewById(R.id.haven_already_used).getVisibility()); // 已使用
    }

    @Test
    public void tappingPlusOnTheOrderPageKeepsItAndTheSum() throws Exception {
        login("13800000001");
        OrderSureActivity sure = fromGoodsPage("8", "yjyp://action=cart2&type=goods&gid=8&num=1&typenum=0"); // 立即购买 绿茶 88
        TextView shown = sure.findViewById(R.id.pay_money);
        waitUntil("sum", () -> "应付金额：¥ 88.00".contentEquals(shown.getText()));
        ListView goods = sure.findViewById(R.id.noScrollListView);
        // The row view is built fresh from the adapter, so the click runs the row's listener
        // without the row being on screen.
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.vAdd).performClick();
        idle();
        // The payable sum must stay 88.00 after the plus is tapped.
        assertEquals("应付金额：¥ 88.00", shown.getText().toString());
    }

    @Test
    public void buyNowShowsTheFreightInTheSumThatTheBalancePays() throws Exception {
        login("13800000001");
        OrderAfterSaleJobsTest.call("ticket", "user_id", "1", "ticket_id", "2"); // 满100减15，100 积分
        double balance = Double.parseDouble(backend.userField("13800000001", "balance"));
        OrderSureActivity sure = fromGoodsPage("4", "yjyp://action=cart2&type=product&gid=401&num=1&typenum=0"); // 立即购买 跑步鞋 尺码:40
        TextView shown = sure.findViewById(R.id.pay_money);
        // The freight of 10 arrives asynchronously; once it is shown, the sum is 199 + 10 = 209.
        waitUntil("freight", () -> "运费：¥10".contentEquals(((TextView) sure.findViewById(R.id.freight)).getText()));
        assertEquals("应付金额：¥ 209.00", shown.getText().toString());
        pickCoupon(sure, "满50减5");
        // Once a coupon is applied the label changes to 实付 and the amount drops by 5 to 204.
        assertEquals("实付金额：¥ 204.00", shown.getText().toString());
        // With a null name no row is clicked, so the page returns its unset result and the earlier
        // coupon must stay applied.
        pickCoupon(sure, null); // 打开券列表，不选就返回
        assertEquals("实付金额：¥ 204.00", shown.getText().toString());
        pickCoupon(sure, "满100减15");
        // Coupons replace each other rather than stack: 209 − 15 = 194, not 189.
        assertEquals("实付金额：¥ 194.00", shown.getText().toString());
        PayActivity pay = submit(sure, "194.00");
        payByBalance(pay, "123456");
        waitUntil("paid", () -> "支付成功!".equals(lastToast()));
        assertEquals(balance - 194, Double.parseDouble(backend.userField("13800000001", "balance")), 0.001);
    }

    @Test
    public void addressSetDefaultEditAndDeleteChangeTheList() throws Exception {
        login("13800000002");
        // Two addresses for user 2 are created through the API, so the list starts with exactly
        // two rows.
        OrderAfterSaleJobsTest.call("add_address", "user_id", "2", "accept_name", "赵六", "mobile", "13900000001",
                "province", "440000", "city", "440300", "area", "440305", "address", "海岸城 1 座");
        OrderAfterSaleJobsTest.call("add_address", "user_id", "2", "accept_name", "钱七", "mobile", "13900000002",
                "province", "110000", "city", "110100", "area", "110105", "address", "国贸 2 座");
        MyAddressActivity addresses = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        ListView lv = addresses.findViewById(R.id.address_ListView);
        waitUntil("list", () -> lv.getAdapter().getCount() == 2);
        ShadowToast.reset();
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.isnot_select).performClick();
        // Setting the default sends a request; the toast marks that the reply has arrived.
        waitUntil("default", () -> lastToast() != null);
        assertEquals("已设为默认地址", lastToast());
        assertTrue(visibleTexts(lv.getAdapter().getView(1, null, lv)).contains("默认地址"));

        // Row 0 is expected to be 赵六 at this point, and `bianji` opens it prefilled for editing.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.bianji).performClick();
        AddNewAddressActivity edit = next(addresses, AddNewAddressActivity.class);
        assertEquals("赵六", ((EditText) edit.findViewById(R.id.edit_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit_name)).setText("赵小六");
        edit.findViewById(R.id.add_button).performClick();
        waitUntil("saved", edit::isFinishing);
        // After saving, the edited name is expected at row 1 once the list reloads.
        waitUntil("edited", () -> String.join(" ", visibleTexts(lv.getAdapter().getView(1, null, lv))).contains("赵小六"));

        lv.getAdapter().getView(1, null, lv).findViewById(R.id.shanchu).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("deleted", () -> lv.getAdapter().getCount() == 1);
        assertTrue(visibleTexts(lv.getAdapter().getView(0, null, lv)).contains("钱七"));
    }

    @Test
    public void couponReceivedWithPointsShowsInMyCoupons() throws Exception {
        MainActivity main = login("13800000003"); // 0 积分
        // 积分领券页：app 里没有打开它的入口，直接打开
        MyDiscountReceiveActivity receive = Robolectric.buildActivity(MyDiscountReceiveActivity.class).setup().get();
        RecyclerView rv = receive.findViewById(R.id.rv);
        // Lays out four rows; rows 0 and 1 are the coupons costing 0 and 100 points.
        laidOut(rv, 4);
        ShadowToast.reset();
        row(rv, 1).findViewById(R.id.textview_receive).performClick(); // 满100减15，100 积分
        waitUntil("refused", () -> lastToast() != null);
        assertEquals("积分不足", lastToast());
        ShadowToast.reset();
        row(rv, 0).findViewById(R.id.textview_receive).performClick(); // 满50减5，0 积分
        waitUntil("received", () -> lastToast() != null);
        assertEquals("领取成功", lastToast());
        // Receiving the same coupon twice must be refused.
        ShadowToast.reset();
        row(rv, 0).findViewById(R.id.textview_receive).performClick();
        waitUntil("again", () -> lastToast() != null);
        assertEquals("您已领取过该券", lastToast());
        click(receive.findViewById(R.id.title_bar), "规则");
        MyCouponRuleActivity rule = next(receive, MyCouponRuleActivity.class);
        rule.findViewById(R.id.tv_ok).performClick();
        // `tv_ok` closes the rules page.
        assertTrue(rule.isFinishing());

        HomeGoodsJobsTest.click(HomeGoodsJobsTest.tab(main, 4).findViewById(R.id.layout_discount_num));
        MyDiscountActivity mine = next(main, MyDiscountActivity.class);
        RecyclerView list = mine.findViewById(R.id.rv);
        laidOut(list, 1);
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("满50减5"));
    }

    /** Adds the goods through the H5 goods page's cart links and opens the cart from there. */
    private static CartActivity cartWith(String... goodsIds) throws Exception {
        // The H5 page opened for the first id serves to intercept every link, including those for
        // other goods.
        GoodsDetailsH5Activity h5 = Robolectric.buildActivity(GoodsDetailsH5Activity.class,
                new Intent().putExtra("id", goodsIds[0])).setup().get();
        WebView web = h5.findViewById(R.id.wv);
        for (String id : goodsIds) {
            ShadowToast.reset();
            // Calls the WebView client's URL override directly with the cart link the page would
            // send, then waits for the success toast.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yjyp://action=joinCart&type=goods&goods_id=" + id + "&goods_num=1");
            waitUntil("added", () -> lastToast() != null);
            assertEquals("添加成功", lastToast());
        }
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yjyp://action=ShoppingCart");
        CartActivity cart = next(h5, CartActivity.class);
        // Lays out at least one row per goods id added.
        laidOut(cart.findViewById(R.id.mRecyclerView), goodsIds.length);
        return cart;
    }

    /** Adds the goods with its first spec (or the spec values given) through the goods page's sku dialog; returns the goods page. */
    private static GoodDetailsActivity addBySku(String goodId, String quantity, String... spec) throws Exception {
        GoodDetailsActivity detail = Robolectric.buildActivity(GoodDetailsActivity.class, new Intent().putExtra("goodId", goodId)).setup().get();
        // Waits until the goods name has loaded, since the sku data arrives with it.
        waitUntil("goods", () -> detail.findViewById(R.id.goods_name) != null && ((TextView) detail.findViewById(R.id.goods_name)).length() > 0);
        ShadowToast.reset();
        HomeGoodsJobsTest.click(detail.findViewById(R.id.add_cart));
        Dialog sku = null;
        // Takes the last showing `GoodsSkuDialog` among the dialogs shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof GoodsSkuDialog && d.isShowing()) sku = d;
        // Tapping each given value replaces that spec's choice; with none given, the first spec
        // stays selected.
        for (String value : spec) HomeGoodsJobsTest.tap(sku.getWindow().getDecorView(), value);
        ((TextView) sku.findViewById(R.id.et_sku_quantity_input)).setText(quantity);
        HomeGoodsJobsTest.click(sku.findViewById(R.id.btn_submit));
        waitUntil("added", () -> "已加入购物车!".equals(lastToast()));
        return detail;
    }

    private static View cartRow(StickyListHeadersListView lv, int position) {
        // Builds a fresh row view with the wrapped list as parent, so each call reflects the
        // adapter's current data.
        return lv.getAdapter().getView(position, null, lv.getWrappedList());
    }

    /** The confirm-order page that a goods page's link (立即购买, 发起拼团) opens. */
    private static OrderSureActivity fromGoodsPage(String id, String link) {
        GoodsDetailsH5Activity h5 = Robolectric.buildActivity(GoodsDetailsH5Activity.class, new Intent().putExtra("id", id)).setup().get();
        WebView web = h5.findViewById(R.id.wv);
        // The link is passed to the WebView client's URL override, which is expected to start
        // `OrderSureActivity`.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        return next(h5, OrderSureActivity.class);
    }

    /** Submits the order and returns the pay page, which asks for the given amount. */
    private static PayActivity submit(Activity sure, String amount) throws Exception {
        waitOutClickGuard();
        sure.findViewById(R.id.submit_order).performClick();
        // The order is created asynchronously before the pay page starts.
        waitUntil("order", () -> shadowOf(sure).peekNextStartedActivity() != null);
        PayActivity pay = next(sure, PayActivity.class);
        // Compares the exact amount text, such as "133.00", that the pay page asks for.
        assertEquals(amount, ((TextView) pay.findViewById(R.id.into_text)).getText().toString());
        return pay;
    }

    /** Opens the coupon row of the confirm-order page and picks the named coupon there (none: goes back without one). */
    private static void pickCoupon(OrderSureActivity sure, String name) throws Exception {
        waitOutClickGuard();
        sure.findViewById(R.id.layout_discount_coupon).performClick();
        Intent ask = nextIntent(sure, MyDiscountActivity.class);
        MyDiscountActivity coupons = Robolectric.buildActivity(MyDiscountActivity.class, ask).setup().get();
        RecyclerView rv = coupons.findViewById(R.id.rv);
        laidOut(rv, 1);
        // Row 0 is skipped; clicking a row sets the page's result, which is then delivered to the
        // order page.
        for (int i = 1; i < rv.getAdapter().getItemCount(); i++)
            if (visibleTexts(row(rv, i)).contains(name)) row(rv, i).performClick();
        shadowOf(sure).receiveResult(ask, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
    }

    private static void payByBalance(PayActivity pay, String password) {
        ListView methods = pay.findViewById(R.id.listview);
        // Position 2 in the method list is balance payment.
        methods.performItemClick(null, 2, 2); // 余额支付
        pay.findViewById(R.id.sure_into).performClick();
        // Confirming opens the password dialog, which is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        VerificationCodeView icv = dialog.getWindow().getDecorView().findViewById(R.id.icv);
        icv.getEditText().setText(password);
        // Returns without waiting; callers wait for the 支付成功! or error toast.
        dialog.getWindow().getDecorView().findViewById(R.id.sure_pay).performClick();
    }

    private static void click(View root, String text) {
        // Clicks only the first touchable `TextView` whose text equals the given text exactly.
        for (View v : root.getTouchables())
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        // Fails with the missing text named when nothing matches.
        throw new AssertionError("no " + text);
    }
}
