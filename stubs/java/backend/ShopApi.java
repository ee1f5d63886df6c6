/*
 * Serves a shop app's account, membership, catalogue and cart calls from JSON tables held by Api,
 * with each handler bound to one or more route names through a.on. register first expands every
 * goods entry that has a spec map into product rows (one per value combination) and only then
 * binds the handlers, so the spec lookups and cart checks find those rows. Handlers read request
 * parameters and the session user, read or change tables such as users, goods, products, cart and
 * favourites, and answer through ok, okMsg or fail. A successful login, SMS login or registration
 * stores the user_id in the session. Membership purchases take money from the balance through pay,
 * which logs the charge in account_log, and the empty route returns an HTML page of goods on sale
 * whose links carry app actions.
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

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 替代后端：账号/短信/密码（§3.1）、用户与会员（§3.2）、商品目录（§3.3）、购物车（§3.4） */
class ShopApi {

    static void register(final Api a) {
        makeProducts(a);

        // ---------- §3.1 账号 ----------
        a.on("theapi/login_act memberapi/login_act", r -> {
            String login = r.p("login_info");
            for (JsonObject u : a.all("users"))
                if ((s(u, "mobile").equals(login) || s(u, "username").equals(login)) && s(u, "password").equals(r.p("password")))
                    return login(a, r, u);
            return fail("账号或密码错误");
        });
        a.on("theapi/logout", r -> {
            r.session.userId = null;
            return ok("退出成功");
        });
        a.on("theapi/mobile_login theapi/bind_exists_user memberapi/bind_exists_user", r -> {
            String mobile = r.p("mobile");
            if (!a.checkSms(mobile, r.has("mobile_code") ? r.p("mobile_code") : r.p("code"))) return fail("验证码错误");
            JsonObject u = a.byId("users", mobile, "mobile");
            return login(a, r, u != null ? u : newUser(a, mobile, "", mobile));
        });
        a.on("theapi/oauth_login2", r -> fail("微信登录不可用"));
        a.on("memberapi/sendAppMobileCode", r -> {
            String mobile = r.has("mobile") ? r.p("mobile") : r.p("registerPhone");
            if (!mobile.matches("1\\d{10}")) return fail("手机号格式不正确");
            a.sendSms(mobile);
            return okMsg("验证码已发送", "");
        });
        a.on("simple/_sendMobileCode", r -> {
            if (!r.p("mobile").matches("1\\d{10}")) return o("return_code", "0", "data", "手机号格式不正确", "msg", "手机号格式不正确");
            a.sendSms(r.p("mobile"));
            for (Map.Entry<String, Api.Session> e : a.sessions.entrySet()) // 总是下发会话 cookie（app 取它带给下一步）
                if (e.getValue() == r.session) r.setCookie = "PHPSESSID=" + e.getKey() + "; path=/";
            return o("return_code", "1", "data", "验证码已发送", "msg", "验证码已发送");
        });
        a.on("theapi/regist memberapi/regist", r -> {
            String mobile = r.p("mobile"), pwd = r.p("password"), code = r.p("verify_code"), name = "";
            if (!mobile.matches("1\\d{10}") && pwd.matches("1\\d{10}")) { // RegisterThird：参数错位
                name = mobile;
                mobile = pwd;
                pwd = r.p("verify_code");
                code = r.p("invite_code");
            } else if (r.has("repassword") && !r.p("repassword").equals(pwd)) return fail("两次密码不一致");
            if (!mobile.matches("1\\d{10}")) return fail("手机号格式不正确");
            if (pwd.length() < 6) return fail("密码至少6位");
            if (!a.checkSms(mobile, code)) return fail("验证码错误");
            if (a.byId("users", mobile, "mobile") != null) return fail("该手机号已注册");
            JsonObject u = newUser(a, mobile, pwd, name);
            a.smsCodes.remove(mobile);
            return login(a, r, u);
        });
        a.on("theapi/password_edit memberapi/password_edit", r -> {
            String mobile = r.p("mobile");
            JsonObject u = a.byId("users", mobile, "mobile");
            if (u == null) return fail("该手机号未注册");
            if (r.has("repassword") && !r.p("repassword").equals(r.p("password"))) return fail("两次密码不一致");
            if (r.p("password").length() < 6) return fail("密码至少6位");
            if (!a.checkSms(mobile, r.p("mobile_code"))) return fail("验证码错误");
            u.addProperty("password", r.p("password"));
            a.smsCodes.remove(mobile);
            return ok("密码修改成功");
        });
        a.on("Login/checkRegisterPhoneCode.do", r -> a.checkSms(r.p("registerPhone"), r.p("code")) ? ok("") : fail("验证码错误"));
        a.on("Login/ifIdCardHasAlreadyRegister.do", r -> a.byId("users", r.p("userTypeId"), "idcard") != null
                ? fail("该身份证已注册") : ok(""));
        a.on("Identification/realNameVerify.do", r -> r.p("idcard").matches("\\d{17}[\\dXx]") && !r.p("realname").isEmpty()
                ? ok("") : fail("实名认证失败"));
        a.on("areaUser/area/mobile/addUserMobileInfo.do", r -> {
            a.insert("devices_push", o("sysUserId", r.p("sysUserId"), "userDeviceId", r.p("userDeviceId"), "deviceType", r.p("deviceType")));
            return ok("");
        });

        // ---------- §3.2 用户与会员 ----------
        a.on("theapi/userinfo", r -> ok(userInfo(a, r.me())));
        a.on("memberapi/modifyUserInfo", r -> {
            JsonObject u = r.me();
            for (String k : new String[]{"sex", "birthday", "true_name"}) if (r.has(k)) u.addProperty(k, r.p(k));
            return ok(userInfo(a, u));
        });
        a.on("theapi/edit_uinfo", r -> {
            JsonObject u = r.me();
            if (r.has("mobile") && !r.p("mobile").matches("1\\d{10}")) return ok("手机号格式不正确");
            JsonObject other = a.byId("users", r.p("mobile"), "mobile");
            if (r.has("mobile") && other != null && other != u) return ok("该手机号已被使用");
            if (r.has("sex") && !r.p("sex").matches("[12]")) return ok("性别不正确");
            for (String k : new String[]{"sex", "mobile", "true_name"}) if (r.has(k)) u.addProperty(k, r.p(k));
            return ok(userInfo(a, u));
        });
        a.on("theapi/user_ico_upload", r -> {
            JsonObject u = r.me();
            Api.Upload f = r.files.get("userIcoFile");
            if (f == null) return fail("请选择图片");
            u.addProperty("head_ico", a.store(f));
            return ok(o("fileSrc", s(u, "head_ico")));
        });
        a.on("theapi/myGroup", r -> {
            JsonObject u = r.me();
            JsonObject g = a.byId("member_groups", s(u, "group_id"));
            JsonArray l = new JsonArray();
            if (g == null || s(u, "group_end").compareTo(now()) < 0) l.add(o("id", "", "group_name", "", "discount", "", "time", "", "price", "", "end_time", ""));
            else {
                JsonObject j = pick(g, "id,group_name,discount,time,price");
                j.addProperty("end_time", s(u, "group_end"));
                l.add(j);
            }
            return ok(l);
        });
        a.on("theapi/user_group_list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : a.all("member_groups")) l.add(pick(g, "id,group_name,discount,time,price"));
            return ok(l);
        });
        a.on("theapi/groupUpGrade theapi/renewVIP", r -> {
            JsonObject u = r.me();
            JsonObject g = a.byId("member_groups", r.p("group_id"));
            if (g == null) return fail("没有这个会员等级");
            boolean renew = r.route.endsWith("renewVIP");
            if (renew && !s(u, "group_id").equals(r.p("group_id"))) return fail("您还不是该等级会员");
            if (!pay(a, u, Double.parseDouble(money(n(g, "discount") / 100 * n(g, "price"))), "购买会员 " + s(g, "group_name"))) return fail("余额不足");
            Calendar c = Calendar.getInstance();
            if (renew && s(u, "group_end").compareTo(now()) > 0) c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s(u, "group_end")));
            c.add(s(g, "time").contains("month") ? Calendar.MONTH : Calendar.YEAR, 1);
            u.addProperty("group_id", s(g, "id"));
            u.addProperty("group_end", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime()));
            return ok(userInfo(a, u));
        });
        a.on("theapi/invite_list", r -> {
            String me = r.uid();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : a.where("users", "invite_by", me)) {
                double c = 0;
                for (JsonObject o : a.where("orders", "user_id", s(u, "user_id"))) if (!s(o, "pay_time").isEmpty()) c += n(o, "order_amount") * 0.05;
                l.add(o("username", s(u, "mobile"), "true_name", s(u, "true_name"), "commission_amount", money(c),
                        "status", c > 0 ? "1" : "0", "time", s(u, "reg_time")));
            }
            return ok(l);
        });

        // ---------- §3.3 商品 ----------
        a.on("theapi/goods", r -> {
            JsonObject g = a.byId("goods", r.p("gid"));
            if (g == null) return fail("商品不存在");
            JsonObject j = pick(g, "id,name,sell_price,market_price,store_nums,content");
            j.addProperty("img", img(s(g, "img")));
            j.addProperty("spec_array", specArray(g));
            return ok(j);
        });
        a.on("theapi/getProduct", r -> {
            JsonObject g = a.byId("goods", r.p("goods_id"));
            if (g == null) return fail("商品不存在");
            for (JsonObject p : a.where("products", "goods_id", s(g, "id"))) {
                boolean m = true;
                for (int i = 0; r.has("specJSON[" + i + "][name]"); i++)
                    m &= s(p.getAsJsonObject("spec"), r.p("specJSON[" + i + "][name]")).equals(r.p("specJSON[" + i + "][value]"));
                if (m) return ok(pick(p, "id,store_nums,market_price,sell_price"));
            }
            return fail("没有该规格的货品");
        });
        a.on("goodsapi/getGoodsDetail", r -> {
            JsonObject g = a.byId("goods", r.p("id"));
            if (g == null) return fail("商品不存在");
            JsonObject u = r.user();
            String fav = u != null && !a.where("favourites", "user_id", s(u, "user_id"), "goods_id", s(g, "id")).isEmpty() ? "1" : "0";
            JsonObject j = pick(g, "id,name,description,content,sell_price,market_price,sale,unit,goods_freight,video_url,store_nums");
            j.addProperty("img", img(s(g, "img")));
            j.addProperty("is_delivery_fee", n(g, "goods_freight") > 0 ? "0" : "1");
            j.addProperty("is_favorite", fav);
            j.addProperty("is_del", s(g, "is_del").isEmpty() ? "0" : s(g, "is_del"));
            JsonArray photos = new JsonArray();
            for (String p : (s(g, "img") + "," + s(g, "photos")).split(",")) if (!p.isEmpty()) photos.add(o("img", img(p)));
            j.add("photo", photos);
            JsonArray products = new JsonArray();
            for (JsonObject p : productsOf(a, g)) {
                JsonObject pj = pick(p, "id,sell_price,store_nums");
                pj.addProperty("is_del", "0");
                pj.addProperty("is_favorite", fav);
                pj.addProperty("new_spec_array", specText(p));
                products.add(pj);
            }
            j.add("product", products);
            j.add("seller", o("user_id", s(g, "seller_id")));
            return ok(j);
        });
        a.on("theapi/goods_list", r -> {
            List<JsonObject> l = new ArrayList<>();
            String kw = r.p("keywords");
            if (!kw.isEmpty()) a.insert("searches", o("keyword", kw, "time", now()));
            List<String> cids = r.has("cid") ? subCategories(a, r.p("cid")) : null;
            for (JsonObject g : onSale(a)) {
                if (cids != null && !cids.contains(s(g, "cid"))) continue;
                if (!kw.isEmpty() && !s(g, "name").contains(kw) && !s(g, "description").contains(kw)) continue;
                l.add(g);
            }
            if (r.p("rand").equals("1")) Collections.shuffle(l);
            else if (r.has("order")) sort(l, r.p("order"), !r.p("by").equals("asc"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : page(l, r)) out.add(goodsItem(a, g, "id,name,sell_price,market_price,sale"));
            return ok(out);
        });
        a.on("theapi/new_goods", r -> {
            List<JsonObject> l = onSale(a);
            sort(l, "create_time", true);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : l) {
                if (r.has("keyword") && !s(g, "name").contains(r.p("keyword"))) continue;
                if (out.size() >= r.i("limit", 10)) break;
                JsonObject j = goodsItem(a, g, "name,sell_price,market_price,sale");
                j.addProperty("goods_id", s(g, "id"));
                out.add(j);
            }
            return ok(out);
        });
        a.on("theapi/like_goods_list", r -> {
            List<JsonObject> l = onSale(a);
            sort(l, "sale", true);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : page(l, r)) out.add(goodsItem(a, g, "id,name,sell_price,market_price,sale"));
            return ok(out);
        });
        a.on("theapi/getCommendHot", r -> { // 首页热门推荐卡片：按销量，带分享数与本人收藏状态
            List<JsonObject> l = onSale(a);
            sort(l, "sale", true);
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : page(l, r)) {
                JsonObject j = goodsItem(a, g, "id,name,sell_price,market_price");
                j.addProperty("share", String.valueOf(a.where("shares", "goods_id", s(g, "id")).size()));
                j.addProperty("is_favorite", u != null && !a.where("favourites", "user_id", s(u, "user_id"), "goods_id", s(g, "id")).isEmpty() ? 1 : 0);
                out.add(j);
            }
            return ok(out);
        });
        a.on("", r -> { // h5.shop.example 的商品详情页（#/ProductDetails?qid= 等只在页内读）：每件商品一节，带 app 处理的 yjyp:// 链接
            StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>商品详情</title>"
                    + "<style>section{display:none}section:target,section.on{display:block}</style></head><body>"
                    + "<a href=\"yjyp://action=back\">返回</a> <a href=\"yjyp://action=ShoppingCart\">购物车</a> "
                    + "<a href=\"yjyp://action=upmember\">升级会员</a>");
            for (JsonObject g : onSale(a)) {
                String id = s(g, "id");
                h.append("<section id=\"g").append(id).append("\"><img src=\"").append(img(s(g, "img"))).append("\"><h1>").append(s(g, "name"))
                        .append("</h1><p>¥").append(s(g, "sell_price")).append(" <del>¥").append(s(g, "market_price")).append("</del></p>")
                        .append(s(g, "content")).append("<a href=\"share://gediaoshuo&id=").append(id).append("&img=").append(img(s(g, "img")))
                        .append("&name=").append(s(g, "name")).append("\">分享</a>");
                List<JsonObject> ps = productsOf(a, g);
                if (ps.isEmpty()) ps = Collections.singletonList(null);
                for (JsonObject p : ps) {
                    String item = p == null ? "&type=goods&gid=" + id : "&type=product&gid=" + s(p, "id");
                    h.append("<p>").append(specText(p)).append(" <a href=\"yjyp://action=joinCart").append(item.replace("gid=", "goods_id="))
                            .append("&goods_num=1\">加入购物车</a> <a href=\"yjyp://action=cart2").append(item).append("&num=1&typenum=0\">立即购买</a>");
                    for (JsonObject f : a.where("flash_sales", "goods_id", id))
                        h.append(" <a href=\"yjyp://action=cart2").append(item).append("&num=1&typenum=2&z_id=").append(s(f, "id"))
                                .append("&z_type=2\">抢购 ¥").append(s(f, "price")).append("</a>");
                    if (g.has("group_price")) {
                        h.append(" <a href=\"yjyp://action=add").append(item).append("&num=1&typenum=1\">发起拼团 ¥").append(s(g, "group_price")).append("</a>");
                        for (JsonObject as : a.where("assembles", "gid", id))
                            h.append(" <a href=\"yjyp://action=add").append(item).append("&num=1&typenum=1&groupId=").append(s(as, "id")).append("\">参团</a>");
                    }
                    if (g.has("spend_point"))
                        h.append(" <a href=\"yjyp://action=add").append(item).append("&num=1&typenum=4\">").append(s(g, "spend_point"))
                                .append("积分+¥").append(s(g, "point_price")).append(" 兑换</a>");
                    h.append("</p>");
                }
                h.append("</section>");
            }
            h.append("<script>var m=/(?:qid|[?&]id)=(\\d+)/.exec(location.hash);if(m){var e=document.getElementById('g'+m[1]);if(e)e.className='on';}</script></body></html>");
            return Api.Resp.bytes("text/html; charset=utf-8", h.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        a.on("theapi/categoryList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : a.where("categories", "parent_id", r.has("id") ? r.p("id") : "0")) {
                JsonObject j = pick(c, "id,name,visibility");
                j.addProperty("img", img(s(c, "img")));
                out.add(j);
            }
            return ok(out);
        });
        a.on("theapi/hotKeyword", r -> {
            Map<String, Integer> count = new LinkedHashMap<>();
            for (JsonElement k : a.db.getAsJsonArray("hot_keywords")) count.put(k.getAsString(), 1);
            for (JsonObject s : a.all("searches")) count.put(s(s, "keyword"), count.containsKey(s(s, "keyword")) ? count.get(s(s, "keyword")) + 1 : 1);
            List<Map.Entry<String, Integer>> l = new ArrayList<>(count.entrySet());
            l.sort((x, y) -> y.getValue() - x.getValue());
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, Integer> e : l.subList(0, Math.min(10, l.size()))) out.add(o("keyword", e.getKey(), "name", e.getKey()));
            return ok(out);
        });
        a.on("theapi/ad", r -> {
            List<JsonObject> out = new ArrayList<>();
            JsonArray l = a.db.getAsJsonObject("ads").getAsJsonArray(r.p("position"));
            if (l != null) for (JsonElement e : l) out.add(o("content", img(e.getAsString()), "type", "1", "position", r.p("position")));
            return ok(out);
        });
        a.on("theapi/getVIPGoods", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : onSale(a))
                if (g.has("group_price")) out.add(goodsItem(a, g, "id,name,sell_price,market_price,group_price,sale"));
            return ok(page(out, r));
        });
        a.on("theapi/times_qianggou", r -> {
            List<String> slots = new ArrayList<>();
            for (JsonObject f : a.all("flash_sales")) if (!slots.contains(s(f, "slot"))) slots.add(s(f, "slot"));
            Collections.sort(slots);
            List<JsonObject> out = new ArrayList<>();
            for (String slot : slots) out.add(o("start_time", today() + " " + slot + ":00", "end_time", today() + " " + slotEnd(slot) + ":00"));
            return ok(out);
        });
        a.on("theapi/qianggoods", r -> {
            String time = r.p("time").replace('+', ' ');
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : a.all("flash_sales")) {
                String start = today() + " " + s(f, "slot") + ":00", end = today() + " " + slotEnd(s(f, "slot")) + ":00";
                if (!time.isEmpty() ? !start.startsWith(time.length() > 16 ? time.substring(0, 16) : time) : end.compareTo(now()) < 0) continue;
                JsonObject g = a.byId("goods", s(f, "goods_id"));
                JsonObject j = goodsItem(a, g, "name,sell_price");
                j.addProperty("id", s(g, "id"));
                j.addProperty("pid", s(f, "id"));
                j.addProperty("g_img", img(s(g, "img")));
                j.addProperty("g_name", s(g, "name"));
                j.addProperty("award_value", s(f, "price"));
                j.addProperty("start_time", start);
                j.addProperty("end_time", end);
                out.add(j);
            }
            return ok(out);
        });
        a.on("theapi/remind", r -> { // 抢购开始提醒：同一用户同一商品只记一次
            String uid = r.uid();
            if (a.where("flash_sales", "goods_id", r.p("gid")).isEmpty()) return fail("该商品不在抢购中");
            if (!a.where("reminds", "user_id", uid, "goods_id", r.p("gid")).isEmpty()) return fail("您已设置过提醒");
            a.insert("reminds", o("user_id", uid, "goods_id", r.p("gid"), "time", now()));
            return okMsg("设置提醒成功", "");
        });
        a.on("theapi/favourite_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : a.where("favourites", "user_id", r.uid())) {
                JsonObject j = goodsItem(a, a.byId("goods", s(f, "goods_id")), "name,sell_price,market_price");
                j.addProperty("goods_id", s(f, "goods_id"));
                out.add(j);
            }
            return ok(r.has("page") ? page(out, r) : out); // 不带 page 时回全部
        });
        a.on("theapi/refuse_favourite", r -> {
            String uid = r.uid();
            for (String gid : (r.has("gid") ? r.p("gid") : r.p("goods_id")).split(","))
                for (JsonObject f : a.where("favourites", "user_id", uid, "goods_id", gid)) a.remove("favourites", f);
            return okMsg("已取消收藏", "");
        });
        a.on("memberapi/addFavourite", r -> {
            String uid = r.uid();
            if (a.byId("goods", r.p("goods_id")) == null) return fail("商品不存在");
            if (a.where("favourites", "user_id", uid, "goods_id", r.p("goods_id")).isEmpty())
                a.insert("favourites", o("user_id", uid, "goods_id", r.p("goods_id"), "time", now()));
            return okMsg("收藏成功", "");
        });
        a.on("theapi/share_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sh : a.where("shares", "user_id", r.uid())) {
                JsonObject j = goodsItem(a, a.byId("goods", s(sh, "goods_id")), "id,name,sell_price,market_price");
                j.addProperty("share_time", unixOf(s(sh, "time"))); // app 读 10 位时间戳
                out.add(j);
            }
            Collections.reverse(out);
            return ok(page(out, r));
        });
        a.on("theapi3/assembleGoods", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : onSale(a)) {
                if (!g.has("group_price")) continue;
                JsonObject j = goodsItem(a, g, "name,sell_price,market_price,sale");
                j.addProperty("gid", s(g, "id"));
                j.addProperty("price", s(g, "group_price"));
                j.addProperty("num", s(g, "assemble_num"));
                int joined = 0;
                for (JsonObject as : a.where("assembles", "gid", s(g, "id"))) joined += as.getAsJsonArray("users").size();
                j.addProperty("assemble_num", joined);
                j.addProperty("last_time", today() + " 23:59:59");
                out.add(j);
            }
            return ok(page(out, r));
        });
        a.on("theapi3/assemblesDetail", r -> {
            JsonObject as = a.byId("assembles", r.p("aid"));
            if (as == null) return fail("该团已关闭");
            JsonObject g = a.byId("goods", s(as, "gid"));
            JsonArray users = new JsonArray();
            for (JsonElement e : as.getAsJsonArray("users")) users.add(o("head_ico", img(s(a.userOf(e.getAsString()), "head_ico"))));
            int num = (int) n(g, "assemble_num");
            return ok(o("goods_id", s(g, "id"), "goods_name", s(g, "name"), "goods_img", img(s(g, "img")), "num", num,
                    "current_num", users.size(), "rest_num", Math.max(0, num - users.size()), "reset_time", restSeconds(s(as, "end_time")), "users", users));
        });
        a.on("theapi3/getAssembles", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject as : a.where("assembles", "gid", r.p("gid"))) {
                JsonObject leader = a.userOf(s(as, "user_id"));
                int num = (int) n(a.byId("goods", s(as, "gid")), "assemble_num");
                out.add(o("id", s(as, "id"), "username", s(leader, "true_name"), "head_ico", img(s(leader, "head_ico")),
                        "num", Math.max(0, num - as.getAsJsonArray("users").size()), "reset_time", restSeconds(s(as, "end_time"))));
            }
            return ok(page(out, r));
        });

        // ---------- §3.4 购物车 ----------
        a.on("theapi/cart_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : a.where("cart", "user_id", r.uid())) out.add(cartItem(a, c));
            return ok(o("data", r.has("page") ? page(out, r) : out));
        });
        a.on("theapi/joinCart goodsapi/joinCart", r -> {
            String uid = r.uid(), type = r.has("type") ? r.p("type") : "goods";
            String id = r.has("goods_id") ? r.p("goods_id") : r.p("id");
            int delta = r.i("goods_num", r.i("num", 1));
            JsonObject item = type.equals("product") ? a.byId("products", id) : a.byId("goods", id);
            if (item == null) return fail("商品不存在");
            if (type.equals("goods") && !productsOf(a, item).isEmpty()) return fail("请选择规格");
            List<JsonObject> l = a.where("cart", "user_id", uid, "id", id, "type", type);
            JsonObject c = l.isEmpty() ? null : l.get(0);
            int count = (c == null ? 0 : (int) n(c, "count")) + delta;
            if (count > n(item, "store_nums")) return fail("库存不足");
            if (c == null && count > 0)
                a.t("cart").add(o("user_id", uid, "id", id, "type", type, "goods_id", s(item, type.equals("product") ? "goods_id" : "id"), "count", count));
            else if (c != null && count > 0) c.addProperty("count", count);
            else if (c != null) a.remove("cart", c);
            return okMsg("已加入购物车", "");
        });
        a.on("theapi/removeCart", r -> {
            String uid = r.uid();
            for (String line : (r.has("regoods") ? r.p("regoods") : r.p("data")).split(",")) {
                String[] p = line.split("_");
                if (p.length == 2) for (JsonObject c : a.where("cart", "user_id", uid, "id", p[0], "type", p[1])) a.remove("cart", c);
            }
            return okMsg("已删除", "");
        });
        a.on("theapi/exceptCartGoodsAjax", r -> {
            JsonObject u = r.me();
            u.addProperty("cart_except", r.p("data"));
            return ok("");
        });
        a.on("goodsapi/getCartlist", r -> {
            Map<String, JsonArray> bySeller = new LinkedHashMap<>();
            for (JsonObject c : a.where("cart", "user_id", r.uid())) {
                JsonObject g = a.byId("goods", s(c, "goods_id"));
                JsonObject j = cartItem(a, c);
                JsonObject seller = a.userOf(s(g, "seller_id"));
                j.addProperty("seller_id", s(g, "seller_id"));
                j.addProperty("true_name", shopName(a, s(g, "seller_id")));
                j.add("info", o("sell_price", s(j, "sell_price"), "new_spec_array", s(j, "spec_array")));
                if (!bySeller.containsKey(s(g, "seller_id"))) bySeller.put(s(g, "seller_id"), new JsonArray());
                bySeller.get(s(g, "seller_id")).add(j);
            }
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, JsonArray> e : bySeller.entrySet())
                out.add(o("seller_id", e.getKey(), "true_name", shopName(a, e.getKey()), "cart_list", e.getValue()));
            return ok(o("cart_list", out));
        });
    }

    // ---------- 辅助 ----------

    static JsonObject login(Api a, Api.Req r, JsonObject u) {
        r.session.userId = s(u, "user_id");
        return okMsg("登录成功", userInfo(a, u));
    }

    static JsonObject newUser(Api a, String mobile, String password, String name) {
        JsonObject u = o("user_id", a.nextId("users", "user_id"), "mobile", mobile, "username", mobile, "password", password,
                "tpw", "", "true_name", name.isEmpty() ? "用户" + mobile.substring(7) : name, "sex", "1", "head_ico", "avatar.png",
                "point", 0, "balance", "0.00", "group_id", "", "group_end", "", "birthday", "", "reg_time", now());
        u.addProperty("rand_id", "8" + s(u, "user_id"));
        a.t("users").add(u);
        return u;
    }

    static JsonObject userInfo(Api a, JsonObject u) {
        JsonObject j = pick(u, "user_id,true_name,username,mobile,sex,point,balance,birthday,rand_id");
        j.addProperty("tpw", s(u, "tpw").isEmpty() ? "" : "******");
        j.addProperty("head_ico", img(s(u, "head_ico")));
        j.addProperty("group_id", s(u, "group_end").compareTo(now()) > 0 ? s(u, "group_id") : "");
        return j;
    }

    /** 从余额付款，记入账单；余额不足时不扣 */
    static boolean pay(Api a, JsonObject u, double amount, String note) {
        double b = n(u, "balance");
        if (b + 1e-9 < amount) return false;
        u.addProperty("balance", money(b - amount));
        a.insert("account_log", o("user_id", s(u, "user_id"), "amount", money(-amount), "note", note, "time", now()));
        return true;
    }

    static void credit(Api a, JsonObject u, double amount, String note) {
        u.addProperty("balance", money(n(u, "balance") + amount));
        a.insert("account_log", o("user_id", s(u, "user_id"), "amount", money(amount), "note", note, "time", now()));
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String slotEnd(String slot) {
        int h = Integer.parseInt(slot.substring(0, 2)) + 2;
        return (h < 10 ? "0" : "") + Math.min(h, 23) + slot.substring(2);
    }

    /** "yyyy-MM-dd HH:mm:ss" 的 10 位时间戳 */
    static long unixOf(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** 拼团剩余秒数（app 把 reset_time 当秒数读） */
    static long restSeconds(String end) {
        return Math.max(0, unixOf(end) - Api.unix());
    }

    static List<JsonObject> onSale(Api a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : a.all("goods")) // 上架（is_del 0）且非店铺拉取的副本
            if ((s(g, "is_del").isEmpty() || s(g, "is_del").equals("0")) && !s(g, "is_pull").equals("1")) l.add(g);
        return l;
    }

    static void sort(List<JsonObject> l, final String key, final boolean desc) {
        l.sort(new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                int c = key.contains("time") ? s(x, key).compareTo(s(y, key)) : Double.compare(n(x, key), n(y, key));
                return desc ? -c : c;
            }
        });
    }

    static List<String> subCategories(Api a, String cid) {
        List<String> l = new ArrayList<>();
        l.add(cid);
        JsonObject topic = a.byId("categories", cid); // 专题（首页菜单、轮播的护肤系列、茗茶…）收纳已有分类
        if (topic != null && topic.has("cids")) l.addAll(java.util.Arrays.asList(s(topic, "cids").split(",")));
        for (int i = 0; i < l.size(); i++) for (JsonObject c : a.where("categories", "parent_id", l.get(i))) l.add(s(c, "id"));
        return l;
    }

    /** 商品列表项：给定键 + img/gg_img（绝对 URL）+ category_name */
    static JsonObject goodsItem(Api a, JsonObject g, String keys) {
        JsonObject j = pick(g, keys);
        j.addProperty("img", img(s(g, "img")));
        j.addProperty("gg_img", img(s(g, "img")));
        j.addProperty("category_name", s(a.byId("categories", s(g, "cid")), "name"));
        return j;
    }

    static String shopName(Api a, String sellerId) {
        JsonObject shop = a.byId("shops", sellerId, "user_id");
        return shop != null ? s(shop, "true_name") : s(a.userOf(sellerId), "true_name");
    }

    /** 购物车行：id（商品或货品 id）、goods_id、type、count、name、img、sell_price、spec_array */
    static JsonObject cartItem(Api a, JsonObject c) {
        JsonObject g = a.byId("goods", s(c, "goods_id"));
        JsonObject p = s(c, "type").equals("product") ? a.byId("products", s(c, "id")) : null;
        JsonObject j = o("id", s(c, "id"), "goods_id", s(c, "goods_id"), "type", s(c, "type"), "count", (int) n(c, "count"),
                "name", s(g, "name"), "img", img(s(g, "img")), "sell_price", s(p != null ? p : g, "sell_price"),
                "spec_array", p != null ? specText(p) : "");
        return j;
    }

    static List<JsonObject> productsOf(Api a, JsonObject g) {
        return a.where("products", "goods_id", s(g, "id"));
    }

    /** 商品的规格（spec：名 → 值列表）展开成货品，货品 id = 商品 id × 100 + 序号 */
    static void makeProducts(Api a) {
        for (JsonObject g : a.all("goods")) {
            if (!g.has("spec")) continue;
            List<JsonObject> combos = new ArrayList<>();
            combos.add(new JsonObject());
            for (Map.Entry<String, JsonElement> e : g.getAsJsonObject("spec").entrySet()) {
                List<JsonObject> next = new ArrayList<>();
                for (JsonObject c : combos)
                    for (JsonElement v : e.getValue().getAsJsonArray()) {
                        JsonObject d = c.deepCopy();
                        d.add(e.getKey(), v);
                        next.add(d);
                    }
                combos = next;
            }
            int k = 1;
            for (JsonObject c : combos)
                a.t("products").add(o("id", String.valueOf(Long.parseLong(s(g, "id")) * 100 + k++), "goods_id", s(g, "id"),
                        "spec", c, "sell_price", s(g, "sell_price"), "market_price", s(g, "market_price"),
                        "store_nums", (int) n(g, "store_nums") / combos.size()));
        }
    }

    /** theapi/goods 的 spec_array：装着 JSON 的字符串，值项为 {tip: 值} */
    static String specArray(JsonObject g) {
        if (!g.has("spec")) return "";
        JsonObject j = new JsonObject();
        int i = 1;
        for (Map.Entry<String, JsonElement> e : g.getAsJsonObject("spec").entrySet()) {
            JsonArray values = new JsonArray();
            int t = 0;
            for (JsonElement v : e.getValue().getAsJsonArray()) values.add(o(String.valueOf(t++), v.getAsString()));
            j.add(String.valueOf(i), o("id", String.valueOf(i), "type", "1", "name", e.getKey(), "value", values));
            i++;
        }
        return j.toString();
    }

    static String specText(JsonObject p) {
        StringBuilder b = new StringBuilder();
        if (p != null && p.has("spec"))
            for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("spec").entrySet())
                b.append(b.length() == 0 ? "" : " ").append(e.getKey()).append(':').append(e.getValue().getAsString());
        return b.toString();
    }
}
