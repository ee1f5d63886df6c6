package backend;

import static backend.Api.fail;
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
import static backend.ShopApi.today;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** 替代后端：圈子/合伙人计划（§3.12 L1–L10）、OA 报销/员工/紧急联系人、设备/代扣/充值/阀门（§3.13 M1–M21） */
class OaApi {

    static void register(final Api a) {
        // ---------- §3.12 圈子：格调商（gds，申请加入）、品牌商（pps，开了店）、品类联盟商（pplms） ----------
        a.on("theapi/partf_zsy", r -> {
            String uid = r.uid();
            double gds = sum(gdsIncome(a, uid)), pps = sum(ppsIncome(a, uid)), pl = sum(pplmsIncome(a, uid));
            return ok(o("sum", money(gds + pps + pl), "gds_sum", money(gds), "pps_sum", money(pps), "pzlms_sum", money(pl),
                    "gds_isstatus", partner(a, uid, "gds") ? "1" : "0", "pps_isstatus", a.byId("shops", uid, "user_id") != null ? "1" : "0",
                    "isstatus", partner(a, uid, "pplms") ? "1" : "0"));
        });
        a.on("theapi/partf_gdslist theapi/partf_ppslist theapi/partf_pplmslist", r -> {
            String uid = r.uid(), kind = r.route.substring(r.route.indexOf('_') + 1);
            List<JsonObject> income;
            JsonObject j;
            if (kind.equals("gdslist")) {
                income = gdsIncome(a, uid);
                JsonArray fans = new JsonArray();
                for (JsonObject u : a.where("users", "invite_by", uid))
                    fans.add(o("create_time", s(u, "reg_time"), "name", s(u, "true_name"), "r_id", s(u, "user_id"), "relationship_id", uid));
                j = o("fssl", String.valueOf(fans.size()), "fssl_list", fans);
            } else if (kind.equals("ppslist")) {
                income = ppsIncome(a, uid);
                j = o("fssl", String.valueOf(a.where("follows", "fauser_id", uid).size()), "goods_count", String.valueOf(listed(a, uid).size()));
            } else {
                income = pplmsIncome(a, uid);
                int fans = 0;
                for (JsonObject b : brands(a, uid)) fans += a.where("follows", "fauser_id", s(b, "user_id")).size();
                j = o("fssl", String.valueOf(fans), "pp_count", String.valueOf(brands(a, uid).size()));
            }
            j.addProperty("zsy", money(sum(income)));
            String[] since = {today(), daysAgo(7), daysAgo(30)};
            String[] keys = {"rsy", "zzsy", "ysy"};
            for (int i = 0; i < 3; i++) {
                JsonArray l = new JsonArray();
                for (JsonObject e : income) if (s(e, "create_time").compareTo(since[i]) >= 0) l.add(e);
                j.add(keys[i], l);
            }
            return ok(j);
        });
        a.on("theapi/partf_pplist theapi/partf_ppsylist", r -> {
            String uid = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : brands(a, uid)) {
                String sid = s(b, "user_id");
                double z = 0;
                for (JsonObject e : pplmsIncome(a, uid)) if (s(e, "seller_id").equals(sid)) z += n(e, "sy");
                out.add(o("true_name", s(b, "true_name"), "fssl", String.valueOf(a.where("follows", "fauser_id", sid).size()),
                        "goods_count", String.valueOf(listed(a, sid).size()), "zsy", money(z)));
            }
            return ok(out);
        });
        a.on("theapi/pgbs_fs", r -> {
            String uid = r.uid();
            JsonArray bd = new JsonArray(), zt = new JsonArray();
            for (JsonObject f : a.where("follows", "fauser_id", uid))
                bd.add(o("name", s(a.userOf(s(f, "user_id")), "true_name"), "create_time", s(f, "time")));
            for (JsonObject u : a.where("users", "invite_by", uid)) zt.add(o("name", s(u, "true_name"), "create_time", s(u, "reg_time")));
            return ok(o("bd_list", bd, "zt_list", zt));
        });
        a.on("theapi/pgbs_good", r -> {
            JsonArray l = new JsonArray();
            List<JsonObject> goods = listed(a, r.uid());
            for (JsonObject g : goods) l.add(o("name", s(g, "name"), "sale", String.valueOf((int) n(g, "sale"))));
            return ok(o("goods_count", String.valueOf(goods.size()), "goods_list", l));
        });
        a.on("theapi/gds_article_content", r -> {
            JsonObject ar = a.byId("articles", "circle", "key");
            return ar == null ? fail("文章不存在") : ok(pick(ar, "name,content"));
        });
        a.on("theapi/gds_add", r -> {
            JsonObject u = r.me();
            if (r.p("name").isEmpty() || !r.p("tel").matches("1\\d{10}")) return fail("请填写姓名和正确的手机号");
            if (partner(a, s(u, "user_id"), "gds")) return fail("您已是格调商");
            a.insert("partners", o("user_id", s(u, "user_id"), "role", "gds", "name", r.p("name"), "tel", r.p("tel"), "time", now()));
            return okMsg("申请成功", "");
        });

        // ---------- §3.13 OA 报销 ----------
        a.on("FeeDeclared/insertFeeDeclaredInfo.do", r -> {
            JsonObject staff = a.byId("staff", r.p("staffId"), "staffId");
            if (staff == null) return fail("员工不存在");
            if (r.d("feeMoney") <= 0) return fail("请输入报销金额");
            if (r.p("feeType").isEmpty() || r.p("feeTime").isEmpty()) return fail("请选择费用类型和时间");
            JsonArray opinions = new JsonArray();
            for (int i = 0; r.has("feeDeclaredOpinionInfoList[" + i + "].declaredPersonId"); i++) {
                JsonObject op = new JsonObject();
                for (String k : new String[]{"declaredPersonId", "declaredPersonName", "declaredType", "declaredOrder"})
                    op.addProperty(k, r.p("feeDeclaredOpinionInfoList[" + i + "]." + k));
                op.addProperty("status", "0");
                opinions.add(op);
            }
            if (opinions.size() == 0) // 没选审批人：用默认审批人（同公司负责人）
                for (JsonObject st : a.where("staff", "companyId", s(staff, "companyId"), "isLeader", "1"))
                    if (!s(st, "staffId").equals(s(staff, "staffId")))
                        opinions.add(o("declaredPersonId", s(st, "staffId"), "declaredPersonName", s(st, "staffName"),
                                "declaredType", "0", "declaredOrder", String.valueOf(opinions.size() + 1), "status", "0"));
            JsonArray files = new JsonArray();
            for (String f : r.p("filePathList").split(",")) if (!f.trim().isEmpty()) files.add(f.trim());
            JsonObject c = a.insert("fee_claims", o("companyId", r.has("companyId") ? r.p("companyId") : s(staff, "companyId"),
                    "staffId", s(staff, "staffId"), "staffName", r.has("staffName") ? r.p("staffName") : s(staff, "staffName"),
                    "feeMoney", money(r.d("feeMoney")), "feeTime", r.p("feeTime"), "feeType", r.p("feeType"), "feeDesc", r.p("feeDesc"),
                    "createdBy", r.p("createdBy"), "createdTime", now(), "status", "0", "filePathList", files,
                    "feeDeclaredOpinionInfoList", opinions));
            JsonObject j = okMsg("提交成功", o("id", s(c, "id")));
            j.addProperty("code", "success");
            return j;
        });
        a.on("FeeDeclared/getFeeDeclaredInfoByRule.do", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : a.all("fee_claims")) {
                boolean m = true;
                for (String k : new String[]{"staffId", "companyId", "feeType", "status"}) m &= !r.has(k) || s(c, k).equals(r.p(k));
                if (r.has("startDate")) m &= s(c, "feeTime").compareTo(r.p("startDate")) >= 0;
                if (r.has("endDate")) m &= s(c, "feeTime").compareTo(r.p("endDate") + "~") <= 0;
                if (m) out.add(c.deepCopy());
            }
            Collections.reverse(out);
            return okList(page(out, r));
        });
        a.on("FeeDeclared/getFeeDeclaredInfo.do", r -> {
            JsonObject c = a.byId("fee_claims", r.p("id"));
            return c == null ? fail("报销单不存在") : ok(c);
        });
        a.on("FeeDeclaredType/getFeeTypeInfo.do", r -> {
            JsonObject j = ok(a.t("fee_types"));
            j.addProperty("code", "success");
            return j;
        });
        a.on("ApprovePerson/getStaffDeclaredPersonInfo.do", r -> { // 默认审批人：同公司的负责人
            JsonArray l = new JsonArray();
            for (JsonObject st : a.where("staff", "companyId", r.has("companyId") ? r.p("companyId") : "1", "isLeader", "1"))
                if (!s(st, "staffId").equals(r.p("staffId")))
                    l.add(o("declaredPersonId", s(st, "staffId"), "declaredPersonName", s(st, "staffName"),
                            "declaredOrder", String.valueOf(l.size() + 1), "declaredType", r.p("declaredType")));
            return ok(l);
        });

        // ---------- 部门/员工/紧急联系人 ----------
        a.on("Department/getAllCompanyDeptInfo.do", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : a.where("departments", "companyId", r.p("companyId"), "parentId", r.p("parentId")))
                out.add(pick(d, "deptId,deptName"));
            return ok(out);
        });
        a.on("Staff/getCompanyStaffByPage.do", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : a.where("staff", "companyId", r.p("companyId"))) {
                if (r.has("registerPhone") && !s(st, "staffPhone").contains(r.p("registerPhone"))) continue;
                if (r.has("staffName") && !s(st, "staffName").contains(r.p("staffName"))) continue;
                if (r.has("deptId") && !s(st, "deptId").equals(r.p("deptId"))) continue;
                JsonObject j = st.deepCopy();
                j.add("staffUrgencyInfos", Api.tree(a.where("urgencies", "staffId", s(st, "staffId"))));
                out.add(j);
            }
            return okList(page(out, r));
        });
        a.on("StaffUrgency/insertStaffUrgencyInfo.do", r -> {
            String p = "staffUrgencyInfos[0].";
            if (a.byId("staff", r.p(p + "staffId"), "staffId") == null) return fail("员工不存在");
            if (r.p(p + "urgencyName").isEmpty() || !r.p(p + "urgencyPhone").matches("[\\d-]{7,}")) return fail("请填写姓名和正确的电话");
            JsonObject u = o("id", Integer.parseInt(a.nextId("urgencies", "id")), "createdTime", now());
            for (String k : new String[]{"companyId", "staffId", "urgencyName", "relation", "urgencyPhone"}) u.addProperty(k, r.p(p + k));
            a.t("urgencies").add(u);
            return okMsg("添加成功", "");
        });
        a.on("StaffUrgency/updateStaffUrgencyInfo.do", r -> {
            JsonObject u = a.byId("urgencies", r.p("id"));
            if (u == null) return fail("联系人不存在");
            if (r.p("urgencyName").isEmpty() || !r.p("urgencyPhone").matches("[\\d-]{7,}")) return fail("请填写姓名和正确的电话");
            for (String k : new String[]{"urgencyName", "urgencyPhone", "relation"}) u.addProperty(k, r.p(k));
            u.addProperty("updatedTime", now());
            return okMsg("修改成功", "");
        });
        a.on("StaffUrgency/deleteStaffUrgencyInfo.do", r -> {
            int n = 0;
            for (String id : r.p("ids").split(",")) {
                JsonObject u = a.byId("urgencies", id.trim());
                if (u != null) {
                    a.remove("urgencies", u);
                    n++;
                }
            }
            return n == 0 ? fail("联系人不存在") : okMsg("删除成功", "");
        });

        // ---------- 设备 ----------
        a.on("deviceSync/addDevice.do", r -> {
            String uid = r.uid();
            if (!r.p("deviceId").matches("[A-Za-z0-9]{4,}")) return fail("设备编号不正确");
            if (a.byId("devices", r.p("deviceId"), "deviceId") != null) return fail("该设备已被绑定");
            a.t("devices").add(o("deviceId", r.p("deviceId"), "note", r.p("note"), "sysUserId", uid, "switchState", "02", "createTime", now()));
            return okMsg("添加成功", "");
        });
        a.on("deviceSync/updateDevice.do", r -> {
            JsonObject d = device(a, r);
            if (d == null) return fail("设备不存在");
            d.addProperty("note", r.p("note"));
            return okMsg("修改成功", "");
        });
        a.on("areaUser/area/SecondUser/personalUserCommand.do", r -> {
            r.params.put("deviceId", r.p("equipmentId"));
            JsonObject d = device(a, r);
            if (d == null) return o("errno", "1", "error", "设备不存在或无权操作");
            if (!r.p("switchState").matches("0[12]")) return o("errno", "2", "error", "指令不正确");
            d.addProperty("switchState", r.p("switchState"));
            a.insert("device_log", o("deviceId", s(d, "deviceId"), "sysUserId", r.uid(), "switchState", r.p("switchState"), "time", now()));
            return o("errno", "0", "error", "", "data", o("equipmentId", s(d, "deviceId"), "switchState", r.p("switchState")));
        });
        a.on("deviceRecharge/getAllRechargeBill.do", r -> {
            String uid = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : a.where("device_recharges", "sysUserId", uid, "status", "1"))
                if (!r.has("deviceId") || s(b, "deviceId").equals(r.p("deviceId")))
                    out.add(o("rechargeTime", s(b, "rechargeTime"), "money", s(b, "money"), "createTime", s(b, "rechargeTime"),
                            "billId", s(b, "outTradeNo"), "settelPeriod", s(b, "rechargeTime").substring(0, 7), "feePayableMoney", s(b, "money")));
            Collections.reverse(out);
            return ok(page(out, r));
        });
        a.on("AutomaticDeposit/setPerstoreRules.do AutomaticDeposit/updatePerstoreRules.do", r -> {
            String uid = r.uid();
            JsonObject d = device(a, r);
            if (d == null) return fail("设备不存在");
            JsonObject rule = rule(a, uid, r.p("deviceId"), r.p("rechargeType"));
            boolean set = r.route.contains("set");
            if (set && rule != null) return fail("已设置代扣，请修改");
            if (!set && rule == null) return fail("尚未设置代扣");
            if (r.d("prestoreMoney") <= 0 && r.d("deviceMoney") <= 0) return fail("请输入代扣金额");
            if (rule == null) rule = a.insert("prestore_rules", o("deviceId", r.p("deviceId"), "sysUserId", uid,
                    "rechargeType", r.p("rechargeType"), "createTime", now()));
            for (String k : new String[]{"deviceType", "deviceMoney", "withholdMoney", "prestoreMoney", "prestoreTime"}) rule.addProperty(k, r.p(k));
            return okMsg(set ? "设置成功" : "修改成功", "");
        });
        a.on("AutomaticDeposit/deletePerstoreRules.do", r -> {
            JsonObject rule = rule(a, r.uid(), r.p("deviceId"), r.p("rechargeType"));
            if (rule == null) return fail("尚未设置代扣");
            a.remove("prestore_rules", rule);
            return okMsg("已取消代扣", "");
        });
        a.on("AutomaticDeposit/getPerstoreRulesByIds.do", r -> {
            String uid = r.uid();
            JsonObject rule = rule(a, uid, r.p("deviceId"), r.p("rechargeType"));
            if (rule == null) for (JsonObject x : a.where("prestore_rules", "sysUserId", uid, "deviceId", r.p("deviceId"))) rule = x;
            return ok(rule == null ? new JsonObject() : pick(rule, "prestoreMoney,createTime,sysUserId"));
        });
        a.on("prestore/getPrestoreBillByRule.do", r -> {
            String uid = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : a.where("prestore_bills", "sysUserId", uid, "deviceId", r.p("deviceId"))) {
                if (r.has("billStatus") && !s(b, "billStatus").equals(r.p("billStatus"))) continue;
                if (r.has("startDate") && s(b, "createTime").compareTo(r.p("startDate")) < 0) continue;
                if (r.has("endDate") && s(b, "createTime").compareTo(r.p("endDate") + "~") > 0) continue;
                out.add(b.deepCopy());
            }
            Collections.reverse(out);
            int size = Math.max(1, r.i("pageSize", 10)), pg = Math.max(1, r.i("pageNumber", 1));
            return ok(new ArrayList<>(out.subList(Math.min((pg - 1) * size, out.size()), Math.min(pg * size, out.size()))));
        });
        a.on("WechatPayApp/wechatPayRechargeMoney.do ALiPay/aLiPayRechargeMoney.do", r -> {
            String uid = r.uid();
            double money = r.d("money");
            if (money <= 0) return fail("请输入充值金额");
            if (r.has("deviceId") && device(a, r) == null) return fail("设备不存在");
            String no = "D" + System.currentTimeMillis() + a.t("device_recharges").size();
            boolean wx = r.route.startsWith("Wechat");
            a.t("device_recharges").add(o("outTradeNo", no, "deviceId", r.p("deviceId"), "sysUserId", uid, "money", money(money),
                    "rechargeTime", now(), "status", "0", "payType", wx ? "wx" : "ali")); // 第三方支付：结果不会到来，保持未付
            return ok(wx ? o("appid", "wxstub", "partnerid", "stub", "prepayid", no, "noncestr", no, "timestamp", String.valueOf(Api.unix()),
                    "sign", Integer.toHexString(no.hashCode()), "outTradeNo", no)
                    : o("orderStr", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + money(money), "outTradeNo", no));
        });
    }

    // ---------- 辅助 ----------

    static boolean partner(Api a, String uid, String role) {
        return !a.where("partners", "user_id", uid, "role", role).isEmpty();
    }

    /** 店铺在售商品 */
    static List<JsonObject> listed(Api a, String sellerId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : a.where("goods", "seller_id", sellerId)) if (s(g, "is_del").isEmpty() || s(g, "is_del").equals("0")) l.add(g);
        return l;
    }

    /** 我邀请的、开了店的用户（品类联盟商旗下的品牌） */
    static List<JsonObject> brands(Api a, String uid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : a.where("users", "invite_by", uid)) {
            JsonObject shop = a.byId("shops", s(u, "user_id"), "user_id");
            if (shop != null) l.add(shop);
        }
        return l;
    }

    static JsonObject income(JsonObject order, String name, String rel, double sy) {
        return o("create_time", s(order, "pay_time"), "name", name, "r_id", s(order, "id"), "relationship_id", rel,
                "sy", money(sy), "seller_id", s(order, "seller_id"));
    }

    static List<JsonObject> paidOrders(Api a, String key, String value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject order : a.where("orders", key, value))
            if (!s(order, "pay_time").isEmpty() && !s(order, "status").matches("[67]")) l.add(order);
        return l;
    }

    /** 格调商：粉丝（我邀请的人）已付订单的 5% */
    static List<JsonObject> gdsIncome(Api a, String uid) {
        List<JsonObject> l = new ArrayList<>();
        if (!partner(a, uid, "gds")) return l;
        for (JsonObject u : a.where("users", "invite_by", uid))
            for (JsonObject order : paidOrders(a, "user_id", s(u, "user_id")))
                l.add(income(order, s(u, "true_name") + " 购物", s(u, "user_id"), n(order, "order_amount") * 0.05));
        return l;
    }

    /** 品牌商：本店已付订单的货款 */
    static List<JsonObject> ppsIncome(Api a, String uid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject order : paidOrders(a, "seller_id", uid))
            l.add(income(order, s(a.userOf(s(order, "user_id")), "true_name") + " 下单", s(order, "user_id"), n(order, "order_amount")));
        return l;
    }

    /** 品类联盟商：旗下品牌已付订单的 2% */
    static List<JsonObject> pplmsIncome(Api a, String uid) {
        List<JsonObject> l = new ArrayList<>();
        if (!partner(a, uid, "pplms")) return l;
        for (JsonObject b : brands(a, uid))
            for (JsonObject order : paidOrders(a, "seller_id", s(b, "user_id")))
                l.add(income(order, s(b, "true_name") + " 成交", s(b, "user_id"), n(order, "order_amount") * 0.02));
        return l;
    }

    static double sum(List<JsonObject> l) {
        double v = 0;
        for (JsonObject e : l) v += n(e, "sy");
        return v;
    }

    static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** 请求里的设备（deviceId），须是 sysUserId 的或授权给他的 */
    static JsonObject device(Api a, Api.Req r) {
        JsonObject d = a.byId("devices", r.p("deviceId"), "deviceId");
        String uid = s(r.user(), "user_id");
        if (d == null || uid.isEmpty()) return null;
        return s(d, "sysUserId").equals(uid) || !a.where("accredits", "deviceId", s(d, "deviceId"), "authorizedUserId", uid).isEmpty() ? d : null;
    }

    static JsonObject rule(Api a, String uid, String deviceId, String type) {
        List<JsonObject> l = a.where("prestore_rules", "sysUserId", uid, "deviceId", deviceId, "rechargeType", type);
        return l.isEmpty() ? null : l.get(0);
    }
}
