package backend;

import static backend.Api.fail;
import static backend.Api.img;
import static backend.Api.money;
import static backend.Api.n;
import static backend.Api.now;
import static backend.Api.o;
import static backend.Api.ok;
import static backend.Api.okList;
import static backend.Api.okMsg;
import static backend.Api.page;
import static backend.Api.pick;
import static backend.Api.s;
import static backend.ShopApi.credit;
import static backend.ShopApi.pay;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 替代后端：钱包/提现/银行卡/扫码付/佣金（§3.8）、上传/文章/反馈（§3.14）、店铺是否存在（K1） */
class MoreApi {

    static void register(final Api a) {
        // ---------- §3.8 钱包 ----------
        a.on("theapi/withdraw_act memberapi/applyWithdraw", r -> {
            JsonObject u = r.me();
            double amount = r.d("amount");
            if (amount <= 0) return fail("请输入提现金额");
            if (r.p("name").isEmpty()) return fail("请填写姓名");
            if (!pay(a, u, amount, "提现")) return fail("余额不足");
            String note = r.has("note") ? r.p("note") : r.p("bank_name") + "," + r.p("bank_no");
            a.insert("withdraws", o("user_id", s(u, "user_id"), "amount", money(amount), "name", r.p("name"), "note", note,
                    "re_note", "", "status", "0", "time", now(), "is_del", "0", "event", "提现申请"));
            return okMsg("提现申请已提交", "提现申请已提交");
        });
        a.on("theapi/aclog_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : a.where("account_log", "user_id", r.uid())) out.add(pick(l, "amount,note,time"));
            Collections.reverse(out);
            return out.isEmpty() ? fail("暂无数据") : ok(out);
        });
        a.on("theapi/order_total memberapi/withdrawPage", r -> {
            JsonObject u = r.me();
            return ok(o("balance", s(u, "balance"), "totalBalance", s(u, "balance")));
        });
        a.on("memberapi/balanceTransferAccounts", r -> {
            JsonObject u = r.me();
            String key = r.has("receiver_id") ? r.p("receiver_id") : r.p("money");
            JsonObject to = a.userOf(key);
            if (to == null) to = a.byId("users", key, "mobile");
            if (to == null) to = a.byId("users", key, "rand_id");
            if (to == null) return fail("用户不存在");
            if (!r.has("money") || !r.has("receiver_id")) // 查找收款人
                return o("ecode", "200", "error_code", "0", "msg", "ok", "message", "ok",
                        "data", o("sysUserId", s(to, "user_id"), "custName", s(to, "true_name"), "mobilePhone", s(to, "mobile")),
                        "mess", o("headPic", img(s(to, "head_ico"))));
            double amount = r.d("money");
            if (amount <= 0 || to == u) return fail("转账金额或收款人不正确");
            if (!pay(a, u, amount, "转账给 " + s(to, "true_name"))) return fail("余额不足");
            credit(a, to, amount, "收到 " + s(u, "true_name") + " 的转账");
            return okMsg("转账成功", "");
        });
        a.on("memberapi/getWithdrawList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : a.where("withdraws", "user_id", r.uid())) out.add(pick(w, "id,amount,name,note,re_note,status,time,is_del,event"));
            Collections.reverse(out);
            return ok(page(out, r));
        });
        a.on("memberapi/cancelWithdraw", r -> {
            JsonObject w = a.byId("withdraws", r.p("id"));
            JsonObject u = r.me();
            if (w == null || !s(w, "user_id").equals(s(u, "user_id"))) return fail("提现记录不存在");
            if (!s(w, "status").equals("0") || s(w, "is_del").equals("1")) return fail("该提现已处理");
            w.addProperty("is_del", "1");
            credit(a, u, n(w, "amount"), "取消提现");
            return okMsg("已取消", "");
        });
        a.on("memberapi/accountLog", r -> {
            if (r.has("deviceId")) { // 设备授权：1 授权 / 2 修改 / 其它 取消
                List<JsonObject> l = a.where("accredits", "deviceId", r.p("deviceId"), "authorizedUserId", r.p("authorizedUserId"));
                if (r.p("type").equals("1") || r.p("type").equals("2")) {
                    JsonObject ac = l.isEmpty() ? a.insert("accredits", o("deviceId", r.p("deviceId"), "authorizedUserId", r.p("authorizedUserId"))) : l.get(0);
                    ac.addProperty("authorizedScope", r.p("authorizedScope"));
                    ac.addProperty("expiryDate", r.p("expiryDate"));
                    ac.addProperty("userId", r.p("userId"));
                } else for (JsonObject ac : l) a.remove("accredits", ac);
                return okMsg("操作成功", "");
            }
            List<JsonObject> out = new ArrayList<>();
            String kinds = "充值 提现 余额支付 退款 分销佣金 充值奖励 订单结算 佣金结算 转 收到"; // app 的 BaseContent.strs 序号（从 1 起）
            for (JsonObject l : a.where("account_log", "user_id", r.uid())) {
                int event = s(l, "note").startsWith("码主") ? 8 : 3; // 码主分润 is a commission settled to the balance
                for (int i = 0; i < 10; i++) if (s(l, "note").startsWith(kinds.split(" ")[i])) { event = i + 1; break; }
                out.add(o("id", s(l, "id"), "amount", s(l, "amount"), "name", "", "note", s(l, "note"),
                        "re_note", "", "status", "1", "time", s(l, "time"), "is_del", "0", "event", String.valueOf(event)));
            }
            Collections.reverse(out);
            return ok(page(out, r));
        });
        a.on("linkBankCard/getAllBankCard.do", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : a.where("banks", "user_id", r.uid())) out.add(pick(b, "id,bankCardName,bankCardNo"));
            return okList(out);
        });
        a.on("linkBankCard/zwhBankCardBind.do", r -> {
            String uid = r.uid(), no = r.p("bankCardNo").replace(" ", "");
            if (!no.matches("\\d{16,19}")) return fail("银行卡号不正确");
            if (!a.where("banks", "bankCardNo", no).isEmpty()) return fail("该卡已绑定");
            String bank = s(a.db.getAsJsonObject("bank_bins"), no.substring(0, 6));
            a.insert("banks", o("user_id", uid, "bankCardName", bank.isEmpty() ? "银行卡" : bank, "bankCardNo", no));
            return okMsg("绑定成功", "");
        });
        a.on("ZWH/checkPayPassword.do", r -> {
            JsonObject u = r.me();
            return !s(u, "tpw").isEmpty() && s(u, "tpw").equals(r.p("payPassword")) ? ok("") : fail("支付密码错误");
        });
        a.on("ZWH/zwhPay.do", r -> {
            JsonObject u = r.me();
            JsonObject to = a.userOf(r.p("payeeId"));
            double amount = r.d("money");
            if (to == null || to == u || amount <= 0) return fail("收款人或金额不正确");
            if (!pay(a, u, amount, "付款给 " + s(to, "true_name"))) return fail("余额不足");
            credit(a, to, amount, "收到 " + s(u, "true_name") + " 的付款");
            return okMsg("付款成功", o("money", money(amount), "payee", s(to, "true_name")));
        });
        a.on("ucenter/recommend_commission", r -> {
            String uid = r.uid();
            double pending = 0, finish = 0;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : commissions(a, uid)) {
                if (s(c, "is_pay").equals("1")) finish += n(c, "commission_profit_amount");
                else pending += n(c, "commission_profit_amount");
                list.add(c);
            }
            return ok(o("getOrderCommissionTotal", o("pending_amount", money(pending), "finish_amount", money(finish)), "commissionList", list));
        });
        a.on("ucenter/recommend_withdraw_act", r -> {
            JsonObject u = r.me();
            double sum = 0;
            for (JsonObject c : commissions(a, s(u, "user_id")))
                if (!s(c, "is_pay").equals("1")) {
                    sum += n(c, "commission_profit_amount");
                    a.t("commission_paid").add(o("order_id", s(c, "order_id")));
                }
            if (sum <= 0) return o("return_code", "fail", "msg", "没有可提现的佣金");
            credit(a, u, sum, "佣金提现");
            return o("return_code", "success", "msg", "佣金 " + money(sum) + " 元已转入余额");
        });
        a.on("theapi/codemaster", r -> {
            JsonObject u = r.me();
            if (!r.p("mobile").matches("1\\d{10}")) return ok("手机号格式不正确");
            if (!a.where("codemasters", "user_id", s(u, "user_id")).isEmpty()) return ok("您已提交过申请");
            return ok(a.insert("codemasters", o("user_id", s(u, "user_id"), "mobile", r.p("mobile"), "sex", r.p("sex"),
                    "address", r.p("address"), "num", r.p("num"), "status", "0", "time", now())));
        });
        a.on("theapi/codemaster_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            if (!a.where("codemasters", "user_id", r.uid(), "status", "1").isEmpty())
                for (JsonObject g : ShopApi.onSale(a)) out.add(ShopApi.goodsItem(a, g, "name,sell_price"));
            return ok(page(out, r));
        });
        a.on("theapi/mazhu_log", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : a.where("account_log", "user_id", r.uid()))
                if (s(l, "note").startsWith("码主")) out.add(o("name", s(l, "note"), "img", img("g1.png"), "amount", s(l, "amount")));
            List<JsonObject> p = page(out, r);
            return p.isEmpty() ? fail("无更多数据") : ok(p);
        });

        // ---------- §3.14 上传/文章/反馈 ----------
        a.on("theapi/dynamic_upload memberapi/uploadImgs", r -> {
            if (r.files.isEmpty()) return fail("请选择文件");
            String name = r.files.keySet().iterator().next();
            String url = a.store(r.files.get(name));
            if (name.equals("multipartFile")) return ok(url); // CostFill：data 为路径字符串
            if (r.route.startsWith("memberapi") && !r.has("upload_dir")) { // 头像等：data 为 URL 字符串
                JsonObject u = r.user();
                if (u != null && name.contains("ico")) u.addProperty("head_ico", url);
                return okMsg("上传成功", url);
            }
            return okMsg("上传成功", o("img", url, "imgurl", url));
        });
        a.on("theapi/article_content", r -> {
            JsonObject ar = a.byId("articles", r.p("articleid"));
            if (ar == null) return fail("文章不存在");
            return ok(pick(ar, "id,name,content,dateline"));
        });
        a.on("theapi/kf", r -> { // 专属客服：按 user_id 轮到一位
            List<JsonObject> l = a.all("kefu");
            if (l.isEmpty()) return fail("暂无客服");
            JsonObject kf = l.get((int) (Long.parseLong(r.uid()) % l.size()));
            JsonObject k = pick(kf, "name,mobile,wechat");
            k.addProperty("qrcode", img(s(kf, "qrcode")));
            return ok(k);
        });
        a.on("memberapi/addFeedback", r -> {
            if (r.p("content").isEmpty()) return fail("请填写反馈内容");
            a.insert("feedback", o("user_id", s(r.user(), "user_id"), "content", r.p("content"), "time", now()));
            return okMsg("感谢您的反馈", "");
        });
        // 网页：登录页的隐私政策（yszc.html）、注册页的服务协议（index.php?api.php?m=h5…&f=userAgreement）
        a.on("yszc.html index.php", r -> {
            String title = r.route.equals("yszc.html") ? "隐私政策" : "userAgreement".equals(r.p("f")) ? "服务协议及隐私条款" : "";
            if (title.isEmpty()) { // 其余 index.php?api.php?m=… 没有实现
                System.err.println("[backend] unknown route " + r.method + " index.php?" + r.query);
                return Api.Resp.json(404, fail("未知接口 " + r.query));
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                    + "</h3><p>我们只为提供服务收集您的手机号、收货地址和订单信息，不向第三方出售；您可在“我的”里修改资料或注销登录。</p></body></html>";
            return Api.Resp.bytes("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });

        // ---------- §3.11 店铺（部分） ----------
        a.on("shopapi/getShopExistStatus", r -> {
            String uid = r.has("user_id") ? r.p("user_id") : r.uid();
            JsonObject shop = a.byId("shops", uid, "user_id");
            return ok(o("exist_status", shop != null ? "1" : "0", "seller_id", shop != null ? uid : "",
                    "is_expires", shop != null && s(shop, "shop_valid_time").compareTo(now()) > 0 ? "no" : "yes",
                    "is_testshop", s(shop, "is_testshop")));
        });
    }

    /** 被邀请人已付订单的 5% 佣金 */
    static List<JsonObject> commissions(Api a, String uid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : a.where("users", "invite_by", uid))
            for (JsonObject order : a.where("orders", "user_id", s(u, "user_id")))
                if (!s(order, "pay_time").isEmpty())
                    l.add(o("order_id", s(order, "id"), "username", s(u, "true_name"), "order_create_time", s(order, "create_time"),
                            "commission_profit_amount", money(n(order, "order_amount") * 0.05),
                            "is_pay", a.where("commission_paid", "order_id", s(order, "id")).isEmpty() ? "0" : "1"));
        return l;
    }
}
