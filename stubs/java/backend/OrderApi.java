/*
 * Emulates the shop backend's order, address, coupon, points, sign-in and wallet endpoints by
 * registering handlers on the in-memory Api that read and change its JSON collections through
 * byId, where, insert and remove. The cart2 handler prices a checkout through checkout() and
 * line() and stores it on the user object as "checkout". The cart3 handler reuses that checkout
 * when it matches the request and otherwise rebuilds it, then passes it to createOrder().
 * createOrder() applies an unused, unexpired coupon, deducts spend points, writes a status "1"
 * order and lowers stock through restock(). Balance payment takes money through pay() and then
 * calls paid(), which moves the order to "2" and joins any group-buy. Third-party payment only
 * inserts a payment row with status "0".
 */
package backend;

import static backend.Api.fail;
import static backend.Api.img;
import static backend.Api.money;
import static backend.Api.n;
import static backend.Api.now;
import static backend.Api.o;
import static backend.Api.ok;
import static backend.Api.okMsg;
import static backend.Api.page;
import static backend.Api.pick;
import static backend.Api.s;
import static backend.ShopApi.credit;
import static backend.ShopApi.pay;
import static backend.ShopApi.today;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** 替代后端：下单/支付/售后/物流（§3.5）、地址（§3.6）、优惠券/积分/签到（§3.7）、钱包（§3.8） */
class OrderApi {
    /** 用户端订单状态码 → 文字（MyOrderListActivity 的 types） */
    static final String[][] STATUS = {{"1", "待付款"}, {"2", "待发货"}, {"4", "已发货"}, {"8", "待评价"}, {"5", "已完成"},
            {"7", "部分退款"}, {"6", "全部退款"}, {"3", "已取消"}};

    static void register(final Api a) {
        // ---------- §3.5 下单与支付 ----------
        a.on("theapi/cart2", r -> {
            JsonObject u = r.me();
            JsonObject ck = checkout(a, r, u);
            if (ck.has("error")) {
                JsonObject f = fail(s(ck, "error"));
                f.addProperty("return_code", "error");
                return f;
            }
            u.add("checkout", ck);
            JsonArray list = new JsonArray();
            for (JsonElement e : ck.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject();
                JsonObject j = pick(it, "goods_id,product_id,goods_no,seller_id,name,img,spec_array,sell_price,point_price,spend_point,sum");
                j.addProperty("count", (int) n(it, "count"));
                list.add(j);
            }
            JsonArray addresses = new JsonArray();
            for (JsonObject ad : addresses(a, s(u, "user_id"))) {
                JsonObject j = pick(ad, "id,accept_name,mobile,province,address");
                j.addProperty("province_val", region(a, s(ad, "province")));
                j.addProperty("city_val", region(a, s(ad, "city")));
                j.addProperty("area_val", region(a, s(ad, "area")));
                addresses.add(j);
            }
            int count = 0;
            for (JsonElement e : list) count += e.getAsJsonObject().get("count").getAsInt();
            double sum = n(ck, "sum");
            // 勾选“格抵扣”(use_point=1) 时按各行的 point_price 现金 + spend_point 格结算，正如确认订单页所示：checkout 已算好，不另减
            return ok(o("user_point", String.valueOf((int) n(u, "point")), "addressList", addresses,
                    "goods", o("count", count, "sum", money(sum), "final_sum", Double.parseDouble(money(sum)),
                            "reduce", 0, "point", 0, "spend_point", String.valueOf((int) n(ck, "spend_point")), "goodsList", list)));
        });
        a.on("theapi/cart3", r -> {
            JsonObject u = r.me();
            JsonObject ck = u.getAsJsonObject("checkout");
            String gid = r.p("direct_gid").isEmpty() ? "0" : r.p("direct_gid");
            JsonArray items = ck == null ? null : ck.getAsJsonArray("items"); // 购物车只结算一行时，确认订单页按这行的货品下单
            boolean cartLine = s(ck, "gid").equals("0") && items.size() == 1 && s(items.get(0).getAsJsonObject(), "product_id").equals(gid);
            if (ck == null || !s(ck, "gid").equals(gid) && !cartLine) {
                r.params.put("gid", r.p("direct_gid").isEmpty() ? "0" : r.p("direct_gid"));
                r.params.put("num", r.p("direct_num"));
                r.params.put("type", r.p("direct_type"));
                ck = checkout(a, r, u);
            }
            if (ck.has("error")) return fail(s(ck, "error"));
            JsonObject addr = a.byId("addresses", r.p("radio_address"));
            if (addr == null || !s(addr, "user_id").equals(s(u, "user_id"))) return fail("请选择收货地址");
            JsonObject order = createOrder(a, u, ck, addr, r);
            if (order.has("error")) return fail(s(order, "error"));
            u.remove("checkout");
            return ok(o("order_id", s(order, "id"), "order_no", s(order, "order_no")));
        });
        a.on("theapi/order_delivery", r -> {
            double price = 0;
            List<String> seen = new ArrayList<>();
            for (String gid : r.p("goodsId").split(","))
                if (!seen.contains(gid)) {
                    seen.add(gid);
                    price += n(a.byId("goods", gid), "goods_freight");
                }
            return ok(o("price", (int) Math.round(price)));
        });
        a.on("theapi/pay_new", r -> {
            JsonObject u = r.me();
            String pid = r.p("payment_id");
            if (r.has("order_id") && pid.equals("1")) { // 余额支付
                JsonObject order = a.byId("orders", r.p("order_id"));
                if (order == null || !s(order, "user_id").equals(s(u, "user_id"))) return fail("订单不存在");
                if (!s(order, "status").equals("1")) return fail("订单已支付或已取消");
                if (!pay(a, u, n(order, "order_amount"), "订单支付 " + s(order, "order_no")))
                    return o("return_code", "2", "message", "余额不足", "return_message", "余额不足", "data", "余额不足");
                paid(a, order);
                return o("return_code", "1", "error_code", "0", "message", "支付成功", "return_message", "支付成功",
                        "data", o("order_id", s(order, "id"), "group_id", s(order, "assemble_id")));
            }
            if (!pid.equals("14") && !pid.equals("19")) return fail("不支持的支付方式");
            double amount = r.has("order_id") ? n(a.byId("orders", r.p("order_id")), "order_amount")
                    : r.has("recharge") ? r.d("recharge") : r.d("opvip");
            if (amount <= 0) return fail("支付金额不正确");
            // 第三方支付：记下待付款单，支付结果不会到来（保持未付）
            JsonObject p = a.insert("payments", o("user_id", s(u, "user_id"), "payment_id", pid, "amount", money(amount),
                    "order_id", r.p("order_id"), "recharge", r.p("recharge"), "group_id", r.p("group_id"), "status", "0", "time", now()));
            String no = "P" + System.currentTimeMillis() + s(p, "id");
            // The Alipay order string here carries no sign parameter, whereas the real Alipay
            // app-payment SDK needs a signed order string, so a real Alipay client cannot start a
            // payment from it.
            String data = pid.equals("19") ? "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + money(amount)
                    : o("appid", "wxstub", "partnerid", "stub", "noncestr", no, "timestamp", Api.unix(), "prepayid", no,
                    "sign", Integer.toHexString(no.hashCode()), "successUrl", "", "failUrl", "").toString();
            String wait = pid.equals("19") ? "等待支付宝支付结果" : "等待微信支付结果";
            return o("return_code", "1", "error_code", "0", "message", wait, "return_message", wait, "data", data);
        });
        a.on("theapi/balance_password", r -> {
            if (r.has("outTradeNo")) { // 设备充值：第三方支付结果核对，始终未付
                JsonObject bill = a.byId("device_recharges", r.p("outTradeNo"), "outTradeNo");
                return bill != null && s(bill, "status").equals("1") ? ok("") : fail("支付未完成");
            }
            JsonObject u = r.me();
            if (s(u, "tpw").isEmpty()) return fail("请先设置支付密码");
            return s(u, "tpw").equals(r.p("tpw")) ? ok("") : fail("error");
        });
        a.on("theapi/edit_balance_password", r -> {
            JsonObject u = r.user();
            if (u == null) u = a.byId("users", r.p("mobile"), "mobile");
            if (u == null) return fail("请登录");
            if (!r.p("tpw").matches("\\d{6}")) return fail("支付密码须为6位数字");
            if (!s(u, "mobile").equals(r.p("mobile"))) return fail("手机号与账号不符");
            if (!a.checkSms(r.p("mobile"), r.p("mobile_code"))) return fail("验证码错误");
            u.addProperty("tpw", r.p("tpw"));
            a.smsCodes.remove(r.p("mobile"));
            return okMsg("设置成功", "设置成功");
        });
        a.on("theapi/order", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject order : a.where("orders", "user_id", r.uid()))
                if (!r.has("status") || s(order, "status").equals(r.p("status"))) out.add(orderItem(order));
            Collections.reverse(out);
            return ok(page(out, r));
        });
        a.on("theapi/order_detail shopapi/getOrderDetail", r -> {
            JsonObject order = a.byId("orders", r.p("id"));
            JsonObject u = r.me();
            if (order == null || !(s(order, "user_id").equals(s(u, "user_id")) || s(order, "seller_id").equals(s(u, "user_id"))))
                return fail("订单不存在");
            return ok(orderDetail(a, order, u));
        });
        a.on("theapi/order_status", r -> {
            JsonObject u = r.me();
            JsonObject order = a.byId("orders", r.p("order_id"));
            if (order == null || !s(order, "user_id").equals(s(u, "user_id"))) return fail("订单不存在");
            if (r.p("op").equals("cancel") && s(order, "status").equals("1")) {
                order.addProperty("status", "3");
                restock(a, order, 1);
                u.addProperty("point", n(u, "point") + n(order, "point"));
                return okMsg("订单已取消", "");
            }
            if (r.p("op").equals("confirm") && s(order, "status").equals("4")) {
                order.addProperty("status", "8");
                order.addProperty("completion_time", now());
                return okMsg("已确认收货", "");
            }
            return fail("当前订单状态不能这样操作");
        });
        a.on("theapi/comment_add", r -> {
            JsonObject u = r.me();
            JsonObject[] og = orderGoods(a, r.p("id").replaceAll("[^0-9].*$", ""));
            if (og == null || !s(og[0], "user_id").equals(s(u, "user_id"))) return fail("订单商品不存在");
            if (r.p("contents").isEmpty()) return fail("请填写评价内容");
            a.insert("comments", o("user_id", s(u, "user_id"), "goods_id", s(og[1], "goods_id"), "content", r.p("contents"),
                    "imgs", r.p("_imgList"), "point", r.i("point", 5), "time", now()));
            og[1].addProperty("is_comment", "1");
            boolean all = true;
            for (JsonElement e : og[0].getAsJsonArray("goods")) all &= s(e.getAsJsonObject(), "is_comment").equals("1");
            if (all && s(og[0], "status").equals("8")) og[0].addProperty("status", "5");
            return okMsg("评价成功", "");
        });
        a.on("ucenter/comment_img_upload ucenter/refunds_img_upload", r -> {
            if (r.files.isEmpty()) return fail("请选择图片");
            return ok(o("img", a.store(r.files.values().iterator().next())));
        });
        a.on("theapi/refunds_update", r -> {
            JsonObject u = r.me();
            JsonObject order = a.byId("orders", r.p("order_id"));
            if (order == null || !s(order, "user_id").equals(s(u, "user_id"))) return fail("订单不存在");
            if (s(order, "pay_time").isEmpty()) return fail("订单未支付");
            JsonObject[] og = orderGoods(a, r.p("order_goods_id"));
            JsonArray goods = new JsonArray();
            double amount = 0;
            for (JsonElement e : order.getAsJsonArray("goods"))
                if (og == null || e == og[1]) {
                    goods.add(e.getAsJsonObject().get("id"));
                    amount += n(e.getAsJsonObject(), "real_price") * n(e.getAsJsonObject(), "goods_nums");
                }
            if (!a.where("refunds", "order_id", s(order, "id"), "pay_status", "0").isEmpty()) return fail("已有售后申请在处理中");
            a.insert("refunds", o("order_id", s(order, "id"), "order_no", s(order, "order_no"), "user_id", s(u, "user_id"),
                    "seller_id", s(order, "seller_id"), "order_goods_id", goods, "amount", money(amount), "content", r.p("content"),
                    "img_list", r.p("_imgList"), "way", r.p("type"), "pay_status", "0", "time", now()));
            order.addProperty("is_refund", "1");
            return okMsg("申请已提交", "");
        });
        a.on("theapi/refunds_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rf : a.where("refunds", "user_id", r.uid())) out.add(refundItem(a, rf));
            Collections.reverse(out);
            return ok(page(out, r));
        });
        a.on("theapi/refunds_del", r -> {
            JsonObject rf = a.byId("refunds", r.p("id"));
            if (rf == null || !s(rf, "user_id").equals(r.uid())) return fail("售后单不存在");
            if (!s(rf, "pay_status").equals("0")) return fail("售后已处理，不能取消");
            a.remove("refunds", rf);
            a.byId("orders", s(rf, "order_id")).addProperty("is_refund", "0");
            return okMsg("已取消售后", "");
        });
        a.on("theapi/courier_bird", r -> {
            JsonObject order = a.byId("orders", r.p("order_id"));
            JsonArray traces = new JsonArray();
            if (order != null && !s(order, "send_time").isEmpty()) {
                traces.add(o("AcceptStation", "【" + s(order, "courier_no") + "】快件已揽收", "AcceptTime", s(order, "send_time")));
                traces.add(o("AcceptStation", "快件已到达 " + region(a, s(order, "city")) + " 转运中心", "AcceptTime", s(order, "send_time")));
                if (!s(order, "completion_time").isEmpty())
                    traces.add(o("AcceptStation", "已签收，签收人：" + s(order, "accept_name"), "AcceptTime", s(order, "completion_time")));
            }
            return o("Success", true, "Traces", traces);
        });
        a.on("theapi3/startAssemble", r -> {
            JsonObject u = r.me();
            r.params.put("gid", r.p("id"));
            r.params.put("typenum", "1");
            JsonObject ck = checkout(a, r, u);
            if (ck.has("error")) return fail(s(ck, "error"));
            JsonObject as = r.has("group_id") ? a.byId("assembles", r.p("group_id")) : null;
            JsonObject addr = a.byId("addresses", r.p("radio_address"));
            if (addr == null) return fail("请选择收货地址");
            JsonObject order = createOrder(a, u, ck, addr, r);
            if (order.has("error")) return fail(s(order, "error"));
            if (as == null) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, 1);
                as = a.insert("assembles", o("gid", s(ck.getAsJsonArray("items").get(0).getAsJsonObject(), "goods_id"),
                        "user_id", s(u, "user_id"), "users", new JsonArray(), "end_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime())));
            }
            order.addProperty("assemble_id", s(as, "id"));
            return ok(o("order_id", s(order, "id"), "group_id", s(as, "id")));
        });

        // ---------- §3.6 地址 ----------
        a.on("theapi/address_list", r -> {
            String uid = r.uid();
            if (r.has("setDefault")) {
                JsonObject ad = a.byId("addresses", r.p("setDefault"));
                if (ad == null || !s(ad, "user_id").equals(uid)) return fail("地址不存在");
                for (JsonObject x : a.where("addresses", "user_id", uid)) x.addProperty("is_default", x == ad ? "1" : "0");
                return okMsg("已设为默认地址", "");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ad : addresses(a, uid)) {
                JsonObject j = pick(ad, "id,accept_name,mobile,province,city,area,address,is_default");
                j.addProperty("telphone", s(ad, "mobile"));
                j.add("chinese", o("province", region(a, s(ad, "province")), "city", region(a, s(ad, "city")), "area", region(a, s(ad, "area"))));
                out.add(j);
            }
            return ok(out);
        });
        a.on("theapi/add_address", r -> {
            String uid = r.uid();
            if (r.p("accept_name").isEmpty() || r.p("address").isEmpty()) return fail("请填写收货人和详细地址");
            if (!r.p("mobile").matches("1\\d{10}")) return fail("手机号格式不正确");
            JsonObject ad = r.has("id") ? a.byId("addresses", r.p("id")) : null;
            if (r.has("id") && (ad == null || !s(ad, "user_id").equals(uid))) return fail("地址不存在");
            if (ad == null) ad = a.insert("addresses", o("user_id", uid, "is_default", a.where("addresses", "user_id", uid).isEmpty() ? "1" : "0"));
            for (String k : new String[]{"accept_name", "province", "city", "area", "address", "mobile"}) ad.addProperty(k, r.p(k));
            return okMsg("保存成功", o("id", s(ad, "id")));
        });
        a.on("theapi/del_address", r -> {
            JsonObject ad = a.byId("addresses", r.p("id"));
            if (ad == null || !s(ad, "user_id").equals(r.uid())) return fail("地址不存在");
            a.remove("addresses", ad);
            return okMsg("已删除", "");
        });

        // ---------- §3.7 优惠券/积分/签到 ----------
        a.on("theapi/ticket", r -> {
            if (r.has("ticket_id")) {
                JsonObject u = r.me();
                JsonObject t = a.byId("tickets", r.p("ticket_id"));
                if (t == null) return fail("优惠券不存在");
                if (!a.where("user_tickets", "user_id", s(u, "user_id"), "ticket_id", s(t, "id")).isEmpty()) return fail("您已领取过该券");
                if (n(u, "point") < n(t, "point")) return fail("积分不足");
                addPoint(a, u, -(int) n(t, "point"), "领取优惠券 " + s(t, "name"));
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, (int) n(t, "days"));
                a.insert("user_tickets", o("user_id", s(u, "user_id"), "ticket_id", s(t, "id"), "is_userd", "0",
                        "end_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime())));
                return okMsg("领取成功", "");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : a.all("tickets")) {
                JsonObject j = pick(t, "id,name,value,start_price,point");
                j.addProperty("end_time", today() + " 23:59:59");
                out.add(j);
            }
            return ok(page(out, r));
        });
        a.on("theapi/my_ticket", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ut : a.where("user_tickets", "user_id", r.uid())) {
                JsonObject j = pick(a.byId("tickets", s(ut, "ticket_id")), "name,value,start_price");
                j.addProperty("id", s(ut, "id"));
                j.addProperty("end_time", s(ut, "end_time"));
                j.addProperty("is_userd", s(ut, "is_userd"));
                j.addProperty("is_close", s(ut, "end_time").compareTo(now()) < 0 ? "2" : "1");
                out.add(j);
            }
            return ok(page(out, r));
        });
        a.on("theapi/costpoint", r -> {
            List<JsonObject> out = new ArrayList<>();
            List<String> cids = r.has("cid") ? ShopApi.subCategories(a, r.p("cid")) : null;
            for (JsonObject g : ShopApi.onSale(a)) {
                if (!g.has("spend_point") || (cids != null && !cids.contains(s(g, "cid")))) continue;
                if (r.has("use_money") && (n(g, "point_price") > 0) != r.p("use_money").equals("1")) continue;
                out.add(ShopApi.goodsItem(a, g, "id,name,point_price,spend_point,sale"));
            }
            return ok(page(out, r));
        });
        a.on("theapi/PointLog", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : a.where("point_log", "user_id", r.uid()))
                if (!r.has("type") || r.p("type").equals("0") || s(l, "type").equals(r.p("type")))
                    out.add(pick(l, "datetime,intro,plus,type,value"));
            Collections.reverse(out);
            return ok(page(out, r));
        });
        a.on("theapi/integralrule", r -> ok(o("content", s(a.byId("articles", "integral_rule", "key"), "content"))));
        a.on("theapi/userPointExchange", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject order : a.where("orders", "user_id", r.uid(), "type", "4")) {
                JsonObject g = order.getAsJsonArray("goods").get(0).getAsJsonObject();
                out.add(o("order_no", s(order, "order_no"), "time", s(order, "create_time"), "spend_point", s(order, "point"),
                        "img", s(g, "img"), "goods_array", o("name", s(g, "name"))));
            }
            return ok(out);
        });
        a.on("theapi/sign_in", r -> {
            JsonObject u = r.me();
            if (!a.where("signs", "user_id", s(u, "user_id"), "date", today()).isEmpty()) return fail("今天已经签到过了");
            a.insert("signs", o("user_id", s(u, "user_id"), "date", today()));
            int days = signDays(a, s(u, "user_id"));
            if (days % 7 == 0 && !a.all("tickets").isEmpty()) { // 连签满 7 天送券
                JsonObject t = a.all("tickets").get(0);
                a.insert("user_tickets", o("user_id", s(u, "user_id"), "ticket_id", s(t, "id"), "is_userd", "0", "end_time", today() + " 23:59:59"));
                return okMsg("签到成功", o("type", "ticket", "value", pick(t, "name,value")));
            }
            int value = 5 + Math.min(days, 7) * 5;
            addPoint(a, u, value, "签到");
            return okMsg("签到成功", o("type", "point", "value", String.valueOf(value)));
        });
        a.on("theapi/get_sign_day", r -> {
            String uid = r.uid();
            int days = signDays(a, uid);
            boolean signed = !a.where("signs", "user_id", uid, "date", today()).isEmpty();
            int done = signed ? (days - 1) % 7 + 1 : days % 7; // 本轮 7 天卡片里已签的天数
            JsonArray list = new JsonArray();
            for (int i = 1; i <= done; i++) list.add(o("day_num", String.valueOf(i)));
            String last = ""; // 断签时：上次签到之后漏掉的天数
            for (JsonObject sg : a.where("signs", "user_id", uid)) if (s(sg, "date").compareTo(last) > 0) last = s(sg, "date");
            long miss = days == 0 && !last.isEmpty() ? java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(last), java.time.LocalDate.parse(today())) - 1 : 0;
            return ok(o("day", signed ? done : done + 1, "is_sign", signed ? 1 : 0, "miss_day", String.valueOf(miss), "sign_list", list));
        });
        a.on("theapi/member_point", r -> {
            JsonObject u = r.me();
            JsonObject to = a.userOf(r.p("touserid"));
            if (to == null) to = a.byId("users", r.p("touserid"), "mobile");
            if (to == null || to == u) return fail("收款用户不存在");
            double amount = r.d("price");
            if (amount <= 0 || !r.p("price").matches("\\d+(\\.\\d{1,2})?")) return fail("金额不正确");
            if (!pay(a, u, amount, "转赠给 " + s(to, "true_name"))) return fail("余额不足");
            credit(a, to, amount, "收到 " + s(u, "true_name") + " 的转赠");
            return okMsg("转赠成功", "");
        });
    }

    // ---------- 辅助 ----------

    /** 结算：商品行（单品或购物车）、价格；出错时带 error */
    static JsonObject checkout(Api a, Api.Req r, JsonObject u) {
        String gid = r.has("gid") ? r.p("gid") : r.has("id") ? r.p("id") : "0";
        String typenum = r.has("typenum") ? r.p("typenum") : "0";
        JsonArray items = new JsonArray();
        if (gid.equals("0")) {
            List<String> except = new ArrayList<>();
            for (String x : s(u, "cart_except").split(",")) except.add(x);
            for (JsonObject c : a.where("cart", "user_id", s(u, "user_id"))) {
                boolean product = s(c, "type").equals("product");
                if (except.contains(s(c, "goods_id") + "_" + (product ? s(c, "id") : "0"))) continue;
                items.add(line(a, s(c, "goods_id"), product ? s(c, "id") : "", (int) n(c, "count"), "0", ""));
            }
            if (items.size() == 0) return o("error", "购物车里没有选中的商品");
        } else {
            boolean product = r.p("type").equals("product");
            JsonObject p = product ? a.byId("products", gid) : null;
            String goodsId = p != null ? s(p, "goods_id") : gid;
            items.add(line(a, goodsId, p != null ? gid : "", Math.max(1, r.i("num", 1)), typenum, r.p("z_id")));
        }
        double sum = 0, spend = 0;
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            if (it.has("error")) return it;
            sum += n(it, "sum");
            spend += n(it, "spend_point") * n(it, "count");
        }
        if (spend > n(u, "point")) return o("error", "积分不足");
        return o("gid", gid, "typenum", typenum, "items", items, "sum", money(sum), "spend_point", (int) spend);
    }

    static JsonObject line(Api a, String goodsId, String productId, int count, String typenum, String zid) {
        JsonObject g = a.byId("goods", goodsId);
        if (g == null || !s(g, "is_del").isEmpty() && !s(g, "is_del").equals("0")) return o("error", "商品不存在或已下架");
        JsonObject p = productId.isEmpty() ? null : a.byId("products", productId);
        if (p == null && !ShopApi.productsOf(a, g).isEmpty()) return o("error", "请选择商品规格");
        JsonObject stock = p != null ? p : g;
        if (n(stock, "store_nums") < count) return o("error", s(g, "name") + " 库存不足");
        double price = n(stock, "sell_price");
        String spend = "0";
        if (typenum.equals("1")) price = n(g, "group_price");
        if (typenum.equals("2")) {
            JsonObject f = a.byId("flash_sales", zid);
            if (f == null || !s(f, "goods_id").equals(goodsId)) return o("error", "抢购已结束");
            price = n(f, "price");
        }
        if (typenum.equals("4")) {
            price = n(g, "point_price");
            spend = String.valueOf((int) n(g, "spend_point"));
        }
        return o("goods_id", goodsId, "product_id", productId.isEmpty() ? "0" : productId, "goods_no", "SP" + goodsId,
                "seller_id", s(g, "seller_id"), "name", s(g, "name"), "img", img(s(g, "img")), "spec_array", ShopApi.specText(p),
                "sell_price", money(price), "point_price", money(price), "spend_point", spend, "sum", money(price * count), "count", count);
    }

    static JsonObject createOrder(Api a, JsonObject u, JsonObject ck, JsonObject addr, Api.Req r) {
        double sum = n(ck, "sum"), freight = 0;
        List<String> seen = new ArrayList<>();
        JsonArray goods = new JsonArray();
        String seller = "";
        for (JsonElement e : ck.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            if (!seen.contains(s(it, "goods_id"))) freight += n(a.byId("goods", s(it, "goods_id")), "goods_freight");
            seen.add(s(it, "goods_id"));
            seller = s(it, "seller_id");
        }
        String typenum = s(ck, "typenum");
        double ticketValue = 0;
        JsonObject ut = a.byId("user_tickets", r.p("ticket_id"));
        if (ut != null && s(ut, "user_id").equals(s(u, "user_id")) && s(ut, "is_userd").equals("0") && s(ut, "end_time").compareTo(now()) > 0) {
            JsonObject t = a.byId("tickets", s(ut, "ticket_id"));
            if (sum < n(t, "start_price")) return o("error", "未满足优惠券使用条件");
            ticketValue = n(t, "value");
            ut.addProperty("is_userd", "1");
        }
        int spend = (int) n(ck, "spend_point");
        addPoint(a, u, -spend, "订单抵扣");
        String id = a.nextId("orders", "id");
        int k = 1;
        for (JsonElement e : ck.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            goods.add(o("id", id + "0" + k++, "goods_id", s(it, "goods_id"), "product_id", s(it, "product_id"), "img", s(it, "img"),
                    "goods_price", s(it, "sell_price"), "real_price", s(it, "sell_price"), "yj_price", s(it, "sell_price"),
                    "goods_nums", s(it, "count"), "name", s(it, "name"), "seller_id", s(it, "seller_id"),
                    "goods_array", o("name", s(it, "name"), "goodsno", s(it, "goods_no"), "value", s(it, "spec_array")),
                    "value", s(it, "spec_array"), "is_send", "0")); // 订单适配器读顶层 value
        }
        double amount = Math.max(0, sum + freight - ticketValue);
        JsonObject order = a.insert("orders", o("id", id, "order_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + id,
                "user_id", s(u, "user_id"), "seller_id", seller, "status", "1", "type", typenum, "create_time", now(), "pay_time", "",
                "send_time", "", "completion_time", "", "accept_name", s(addr, "accept_name"), "telphone", s(addr, "mobile"),
                "province", s(addr, "province"), "city", s(addr, "city"), "area", s(addr, "area"), "address", s(addr, "address"),
                "real_amount", money(sum), "real_freight", money(freight), "order_amount", money(amount), "point", spend,
                "message", r.p("message"), "courier_no", "", "is_refund", "0", "goods", goods));
        restock(a, order, -1);
        if (s(ck, "gid").equals("0"))
            for (JsonElement e : goods) {
                JsonObject og = e.getAsJsonObject();
                for (JsonObject c : a.where("cart", "user_id", s(u, "user_id"), "goods_id", s(og, "goods_id")))
                    if (s(c, "type").equals("goods") || s(c, "id").equals(s(og, "product_id"))) a.remove("cart", c);
            }
        return order;
    }

    /** 库存增减（sign=-1 下单，+1 取消），并计销量 */
    static void restock(Api a, JsonObject order, int sign) {
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject og = e.getAsJsonObject();
            int c = (int) n(og, "goods_nums");
            JsonObject g = a.byId("goods", s(og, "goods_id"));
            JsonObject p = a.byId("products", s(og, "product_id"));
            for (JsonObject x : new JsonObject[]{g, p}) if (x != null) x.addProperty("store_nums", (int) n(x, "store_nums") + sign * c);
            if (g != null) g.addProperty("sale", (int) n(g, "sale") - sign * c);
        }
    }

    /** 订单付款完成：待发货；拼团单加入团 */
    static void paid(Api a, JsonObject order) {
        order.addProperty("status", "2");
        order.addProperty("pay_time", now());
        JsonObject as = a.byId("assembles", s(order, "assemble_id"));
        if (as != null) as.getAsJsonArray("users").add(s(order, "user_id"));
    }

    static void addPoint(Api a, JsonObject u, int value, String intro) {
        if (value == 0) return;
        u.addProperty("point", (int) n(u, "point") + value);
        a.insert("point_log", o("user_id", s(u, "user_id"), "datetime", now(), "intro", intro, "plus", value > 0 ? "1" : "0",
                "type", intro.startsWith("签到") ? "3" : "", "value", String.valueOf(Math.abs(value))));
    }

    static int signDays(Api a, String uid) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        if (a.where("signs", "user_id", uid, "date", f.format(c.getTime())).isEmpty()) c.add(Calendar.DAY_OF_MONTH, -1);
        int days = 0;
        while (!a.where("signs", "user_id", uid, "date", f.format(c.getTime())).isEmpty()) {
            days++;
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return days;
    }

    static List<JsonObject> addresses(Api a, String uid) {
        List<JsonObject> l = a.where("addresses", "user_id", uid);
        ShopApi.sort(l, "is_default", true);
        return l;
    }

    static String region(Api a, String id) {
        JsonElement e = a.db.getAsJsonObject("regions").get(id);
        return e == null ? id : e.getAsString();
    }

    static String statusText(String code) {
        for (String[] st : STATUS) if (st[0].equals(code)) return st[1];
        return code;
    }

    /** OrderListBean */
    static JsonObject orderItem(JsonObject order) {
        JsonObject j = pick(order, "id,order_no,create_time,courier_no,order_amount");
        j.addProperty("status", statusText(s(order, "status")));
        j.addProperty("status_code", s(order, "status"));
        j.addProperty("type", s(order, "type").equals("1") ? "groupon" : "normal");
        j.addProperty("cour_type", s(order, "courier_no").isEmpty() ? "" : "SF");
        JsonArray goods = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.addProperty("sell_price", s(g, "real_price"));
            g.addProperty("count", s(g, "goods_nums"));
            goods.add(g);
        }
        j.add("goods_detail", goods);
        return j;
    }

    static JsonObject[] orderGoods(Api a, String ogId) {
        for (JsonObject order : a.all("orders"))
            for (JsonElement e : order.getAsJsonArray("goods"))
                if (s(e.getAsJsonObject(), "id").equals(ogId)) return new JsonObject[]{order, e.getAsJsonObject()};
        return null;
    }

    /** ShopOrderDetailBean（买家与卖家共用） */
    static JsonObject orderDetail(Api a, JsonObject order, JsonObject viewer) {
        JsonObject info = pick(order, "order_no,user_id,seller_id,accept_name,telphone,address,create_time,pay_time,send_time,"
                + "order_amount,real_amount,real_freight,point,is_refund");
        String st = s(order, "status"); // 详情页的状态码：已发货仍是 2（distribution_status 1），待评价/已完成是 5
        info.addProperty("status", st.equals("4") ? "2" : st.equals("8") ? "5" : st);
        info.addProperty("type", s(order, "type"));
        info.addProperty("province_str", region(a, s(order, "province")));
        info.addProperty("city_str", region(a, s(order, "city")));
        info.addProperty("area_str", region(a, s(order, "area")));
        info.addProperty("limit_time", "");
        info.addProperty("distribution_status", s(order, "send_time").isEmpty() ? "0" : "1");
        // 待评价时是首个商品行的 id：评价页按 id、id+1… 逐行发评价
        info.addProperty("isEvaluate", st.equals("8") ? s(order.getAsJsonArray("goods").get(0).getAsJsonObject(), "id") : "0");
        info.add("freight", o("freight_name", "顺丰速运", "delivery_code", s(order, "courier_no")));
        JsonArray refunds = new JsonArray();
        for (JsonObject rf : a.where("refunds", "order_id", s(order, "id"))) refunds.add(refundItem(a, rf));
        JsonObject buyer = a.userOf(s(order, "user_id")), seller = a.userOf(s(order, "seller_id"));
        return o("order_info", info, "goods_info", order.getAsJsonArray("goods"), "refundInfo", refunds,
                "memberRow", o("head_ico", img(s(buyer, "head_ico")), "true_name", s(buyer, "true_name"), "mobile", s(buyer, "mobile")),
                "seller_user_info", o("head_ico", img(s(seller, "head_ico")), "true_name", ShopApi.shopName(a, s(order, "seller_id"))),
                "seller_mobile", s(seller, "mobile"), "is_oper_permission", s(order, "seller_id").equals(s(viewer, "user_id")) ? "1" : "0",
                "is_pull_order", "0");
    }

    /** AfterSaleBean */
    static JsonObject refundItem(Api a, JsonObject rf) {
        JsonObject j = pick(rf, "id,order_no,order_id,user_id,amount,time,pay_status,content,seller_id,way,img_list,dispose_time,dispose_idea");
        j.addProperty("order_goods_id", rf.getAsJsonArray("order_goods_id").toString().replaceAll("[\\[\\]\"]", ""));
        j.addProperty("if_del", "0");
        JsonArray goods = new JsonArray();
        JsonObject order = a.byId("orders", s(rf, "order_id"));
        for (JsonElement e : order.getAsJsonArray("goods"))
            if (rf.getAsJsonArray("order_goods_id").contains(e.getAsJsonObject().get("id"))) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("order_id", s(order, "id"));
                goods.add(g);
            }
        j.add("goods_info", goods);
        return j;
    }
}
