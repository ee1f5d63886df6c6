/*
 * Drives the order screens under Robolectric after setting orders up directly through the shop
 * API, so each test starts from a known order state that the UI must then reflect. `order` places
 * an order as buyer 1 and can pay it and have seller 2 ship it. It does this through `call`, which
 * posts form fields and parses the JSON reply. The tests then open `MyOrderListActivity`; `open`
 * clicks a row and waits for the details page to load, and `rows` gathers the text of the first
 * three rows. Order details, cancel and confirm receipt, the refund request, the after-sale list,
 * the courier trace and the review are each checked against toasts and visible text.
 */
package com.branelix.youpin.jobs;

import static com.branelix.youpin.jobs.HomeGoodsJobsTest.laidOut;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.row;
import static com.branelix.youpin.jobs.HomeGoodsJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelix.youpin.AppTest;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.AfterSaleActivity;
import com.branelix.youpin.activity.AfterSaleDetailActivity;
import com.branelix.youpin.activity.MyOrderDetailsActivity;
import com.branelix.youpin.activity.MyOrderEvaluateActivity;
import com.branelix.youpin.activity.MyOrderListActivity;
import com.branelix.youpin.activity.RefundActivity;
import com.branelix.youpin.activity.RefundRefundreasonActivity;
import com.branelix.youpin.fragment.TraceInfoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/** My orders → order details (goods with spec), cancel / confirm receipt, review; after-sale; logistics. */
public class OrderAfterSaleJobsTest extends AppTest {

    @Test
    public void orderDetailsShowSpecAndCancelAndConfirmChangeTheList() throws Exception {
        // `order` always acts as user_id 1, so the logged-in account is expected to own the orders
        // created below.
        login("13800000001");
        // Three orders in three states: unpaid, paid but not shipped, and paid and shipped, which
        // match the 待付款, 待发货 and 已发货 labels checked below.
        order("301", "product", true, false); // 纯棉T恤 白 M
        order("8", "goods", false, false);
        order("2", "goods", true, true);

        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        RecyclerView rv = orders.findViewById(R.id.recyclerView);
        String texts = rows(rv);
        assertTrue(texts, texts.contains("待付款") && texts.contains("待发货") && texts.contains("已发货"));

        MyOrderDetailsActivity details = open(orders, rv, 2); // 最早的一单在最后
        ListView goods = details.findViewById(R.id.listView);
        waitUntil("goods", () -> goods.getAdapter().getCount() == 1);
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 2000);
        String shown = String.join(" ", visibleTexts(goods.getAdapter().getView(0, null, goods)));
        assertTrue(shown, shown.contains("纯棉T恤") && shown.contains("白"));

        // Newest first, so position 1 is the unpaid order for goods 8, whose details offer
        // cancelling on `order_text2`.
        details = open(orders, rv, 1);
        details.findViewById(R.id.order_text2).performClick(); // 取消订单
        MyOrderDetailsActivity d1 = details;
        waitUntil("cancelled", d1::isFinishing);
        assertEquals("操作成功", lastToast());

        laidOut(rv, 3);
        // Position 0 is the shipped order for goods 2, so `order_text3` on its details is confirm
        // receipt.
        details = open(orders, rv, 0);
        details.findViewById(R.id.order_text3).performClick(); // 确认收货
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MyOrderDetailsActivity d0 = details;
        waitUntil("confirmed", d0::isFinishing);
        // Reads the same list instance that was opened at the start, so the list must have
        // refreshed itself after both details pages finished.
        texts = rows(rv);
        assertTrue(texts, texts.contains("已取消") && texts.contains("待评价") && !texts.contains("待付款"));
    }

    @Test
    public void refundFromOrderDetailsShowsInAfterSale() throws Exception {
        login("13800000001");
        // The order is paid but not shipped, and for that state `order_text3` on the details page
        // requests after-sale.
        order("302", "product", true, false); // 纯棉T恤 白 L，待发货
        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        RecyclerView rv = orders.findViewById(R.id.recyclerView);
        laidOut(rv, 1);
        MyOrderDetailsActivity details = open(orders, rv, 0);
        details.findViewById(R.id.order_text3).performClick(); // 申请售后
        RefundActivity refund = next(details, RefundActivity.class);
        refund.findViewById(R.id.goods_refund).performClick();
        idle();
        // Submitting before a reason is chosen must be refused with a toast.
        tap(refund.findViewById(R.id.title_bar), "提交");
        assertEquals("请选择退款原因", lastToast());
        refund.findViewById(R.id.reason_layout).performClick();
        idle();
        // Robolectric does not run the result round trip, so the reason page is built from the
        // captured intent and its result is handed back by `receiveResult`.
        Intent ask = nextIntent(refund, RefundRefundreasonActivity.class);
        RefundRefundreasonActivity reasons = Robolectric.buildActivity(RefundRefundreasonActivity.class, ask).setup().get();
        // Clears the earlier toast so the next assertion sees only the reason page's own refusal.
        ShadowToast.reset();
        tap(reasons.findViewById(R.id.rl_all), "确定");
        assertEquals("请选择退款原因", lastToast());
        assertFalse(reasons.isFinishing());
        tap(reasons.findViewById(R.id.rl_all), "质量问题");
        tap(reasons.findViewById(R.id.rl_all), "确定");
        shadowOf(refund).receiveResult(ask, shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
        tap(refund.findViewById(R.id.title_bar), "提交");
        waitUntil("submitted", refund::isFinishing);

        AfterSaleActivity list = Robolectric.buildActivity(AfterSaleActivity.class).setup().get();
        RecyclerView refunds = list.findViewById(R.id.activity_income_rv);
        laidOut(refunds, 1);
        row(refunds, 0).performClick();
        AfterSaleDetailActivity detail = next(list, AfterSaleDetailActivity.class);
        String shown = String.join(" ", visibleTexts(detail.findViewById(android.R.id.content)));
        // The detail must carry the chosen reason and the 69.00 price of the single refunded item.
        assertTrue(shown, shown.contains("质量问题") && shown.contains("69.00"));
    }

    @Test
    public void logisticsOfAShippedOrderShowTheCourierTrace() throws Exception {
        login("13800000001");
        // The order is paid and shipped, so its row offers the `trace_info` link.
        order("7", "goods", true, true);
        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        RecyclerView rv = orders.findViewById(R.id.recyclerView);
        laidOut(rv, 1);
        row(rv, 0).findViewById(R.id.trace_info).performClick();
        TraceInfoActivity trace = next(orders, TraceInfoActivity.class);
        RecyclerView traces = trace.findViewById(R.id.vRecyclerView);
        // Waits for at least two trace entries, since the trace loads asynchronously.
        waitUntil("traces", () -> traces.getAdapter().getItemCount() >= 2);
        traces.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        traces.layout(0, 0, 1080, 3000);
        String shown = String.join(" ", visibleTexts(traces));
        assertTrue(shown, shown.contains("快件已揽收") && shown.contains("深圳"));
    }

    @Test
    public void anUnpaidOrderOffersNoCourierTrace() throws Exception {
        login("13800000001");
        order("7", "goods", false, false);
        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class,
                new Intent().putExtra("index", 1)).setup().get(); // 待付款
        RecyclerView rv = orders.findViewById(R.id.recyclerView);
        laidOut(rv, 1);
        assertFalse(row(rv, 0).findViewById(R.id.trace_info).isShown());
    }

    @Test
    public void reviewAfterReceiptCompletesTheOrder() throws Exception {
        login("13800000001");
        String id = order("301", "product", true, true);
        // Confirms receipt through the API as buyer 1, so the order is waiting for a review before
        // the UI opens it.
        call("order_status", "user_id", "1", "order_id", id, "op", "confirm"); // 已确认收货
        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        RecyclerView rv = orders.findViewById(R.id.recyclerView);
        laidOut(rv, 1);
        MyOrderDetailsActivity details = open(orders, rv, 0);
        details.findViewById(R.id.order_text3).performClick(); // 去评价
        MyOrderEvaluateActivity review = next(details, MyOrderEvaluateActivity.class);
        // An empty review must be refused before anything is sent.
        tap(review.findViewById(R.id.title_bar), "提交");
        assertEquals("评价内容不能为空", lastToast());
        ((EditText) review.findViewById(R.id.evaluate_text)).setText("很合身");
        ((RatingBar) review.findViewById(R.id.rb_score)).setRating(4);
        tap(review.findViewById(R.id.title_bar), "提交");
        waitUntil("reviewed", review::isFinishing);
        assertEquals("提交成功", lastToast());

        // A fresh list activity reads the orders again, so the completed status comes from the
        // backend.
        MyOrderListActivity after = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        RecyclerView list = after.findViewById(R.id.recyclerView);
        laidOut(list, 1);
        assertTrue(visibleTexts(row(list, 0)).contains("已完成"));
    }

    /**
     * Requires at least three rows; each row's texts are joined by spaces and the rows are
     * separated by " | ", so `contains` checks can match any row.
     */
    private static String rows(RecyclerView rv) throws Exception {
        laidOut(rv, 3);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < 3; i++) texts.append(String.join(" ", visibleTexts(row(rv, i)))).append(" | ");
        return texts.toString();
    }

    private static MyOrderDetailsActivity open(MyOrderListActivity orders, RecyclerView rv, int position) throws Exception {
        row(rv, position).performClick();
        // Lets the click handler run on the main looper before the started activity is taken.
        idle();
        MyOrderDetailsActivity details = next(orders, MyOrderDetailsActivity.class);
        // Details load asynchronously; a non-empty order number marks that loading is done.
        waitUntil("details", () -> ((TextView) details.findViewById(R.id.order_num)).length() > 0);
        return details;
    }

    /** 买家 1 直接下单（可余额付款、卖家 2 发货），如同另一台设备上的操作；返回订单 id。 */
    private static String order(String gid, String type, boolean pay, boolean send) throws Exception {
        // Creates a direct order for one unit of the given goods with address 1 and reads the new
        // id from `data.order_id`.
        String id = call("cart3", "user_id", "1", "direct_gid", gid, "direct_num", "1", "direct_type", type, "radio_address", "1")
                .getJSONObject("data").getString("order_id");
        if (pay) call("pay_new", "user_id", "1", "order_id", id, "payment_id", "1");
        // Shipping is done as user 2, and a `return_code` other than "success" fails the test at
        // this point.
        if (send) assertEquals("success", call("order_delivery_doc", "user_id", "2", "id", id).getString("return_code"));
        return id;
    }

    /**
     * Package-visible so other tests can seed data; `kv` holds alternating keys and values, and an
     * odd count throws on `kv[i + 1]`.
     */
    static JSONObject call(String action, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2)
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        // Only `order_delivery_doc` goes to the `shopapi` controller, and every other action goes
        // to `theapi`.
        String controller = action.equals("order_delivery_doc") ? "shopapi" : "theapi";
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.shop.example/index.php?controller=" + controller + "&action=" + action).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The `\\A` delimiter makes the whole body one token; an empty body throws
            // `NoSuchElementException`, and a non-JSON body throws `JSONException`.
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }
}
