/*
 * Registers the seller-side shop routes on an Api instance. They cover the shop profile and theme
 * settings, shop categories, goods publishing and pulling, the seller order list, shipping and
 * refunds, revenue, paid shop opening, agent levels, price templates, certification and help
 * articles. Every handler reads and changes JsonObject rows in the Api tables, and shops are found
 * by their seller's user_id.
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
import static backend.ShopApi.pay;
import static backend.ShopApi.today;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/** 替代后端：店铺后台（§3.11 K2–K20、K22–K34）：店铺资料、装修、分类、商品、拉取、订单、收益、开店、代理与价格模板 */
class SellerApi {
    static final String[] LEVELS = {"one", "two", "three", "four"};
    /** 店铺订单列表的状态 → 订单状态码 */
    static final String[][] SHOP_STATUS = {{"waitpay", "1"}, {"waitsend", "2"}, {"waitconfirm", "4"}, {"finished", "8,5"},
            {"cancel", "3"}, {"refundsing", "refund"}};

    static void register(final Api a) {
        // ---------- 店铺资料 ----------
        a.on("shopapi/getShopInfo", r -> {
            JsonObject shop = a.byId("shops", r.has("seller_id") ? r.p("seller_id") : r.uid(), "user_id");
            if (shop == null) return fail("店铺不存在");
            JsonObject j = pick(shop, "true_name,shop_desc,province,city,area,address,server_num,wechat_num,opentime,"
                    + "shop_valid_time,shop_auth_type,is_testshop");
            double[] rev = revenue(a, s(shop, "user_id"));
            j.addProperty("logo", img(s(shop, "logo")));
            j.addProperty("shop_qrcode", shopQr(a, shop));
            j.addProperty("areaword", OrderApi.region(a, s(shop, "province")) + OrderApi.region(a, s(shop, "city"))
                    + OrderApi.region(a, s(shop, "area")));
            j.addProperty("rand_id", s(a.userOf(s(shop, "user_id")), "rand_id"));
            j.addProperty("shop_income", money(rev[0]));
            j.addProperty("order_num", String.valueOf((int) rev[3]));
            return ok(j);
        });
        a.on("shopapi/addShop shopapi/modifyShopInfo", r -> {
            JsonObject u = r.me();
            JsonObject shop = a.byId("shops", s(u, "user_id"), "user_id");
            boolean add = r.route.endsWith("addShop");
            if (add && shop != null) return fail("您已开通店铺");
            if (!add && shop == null) return fail("请先开通店铺");
            if (r.p("true_name").isEmpty()) return fail("请填写店铺名称");
            if (r.p("province").isEmpty() || r.p("address").isEmpty()) return fail("请填写店铺地址");
            if (add) { // 新店：开店费已付则正式店，否则 7 天试用
                shop = o("user_id", s(u, "user_id"), "opentime", now(), "shop_auth_type", "", "theme_design", "0", "theme_time", "1", "views", 0,
                        "is_testshop", s(u, "shop_paid").isEmpty() ? "0" : "1",
                        "shop_valid_time", s(u, "shop_paid").isEmpty() ? later("", Calendar.DAY_OF_MONTH, 7) : s(u, "shop_paid"));
                a.t("shops").add(shop);
            }
            for (String k : "true_name,mobile,server_num,wechat_num,shop_desc,logo,province,city,area,address".split(","))
                if (r.has(k)) shop.addProperty(k, r.p(k));
            return okMsg(add ? "店铺创建成功" : "修改成功", "");
        });
        a.on("shopapi/modifyShopLogo", r -> {
            JsonObject shop = myShop(a, r);
            if (shop == null) return fail("请先开通店铺");
            if (!r.has("logo")) return fail("请上传店铺头像");
            shop.addProperty("logo", r.p("logo"));
            return okMsg("修改成功", "");
        });
        a.on("shopapi/getShopSettings", r -> {
            JsonObject shop = myShop(a, r);
            if (shop == null) return fail("请先开通店铺");
            return ok(pick(shop, "theme_design,theme_time"));
        });
        a.on("shopapi/shopSettings", r -> {
            JsonObject shop = myShop(a, r);
            if (shop == null) return fail("请先开通店铺");
            if (!r.p("type").matches("theme_design|theme_time")) return fail("设置项不正确");
            shop.addProperty(r.p("type"), r.p("display_set"));
            return okMsg("设置成功", "");
        });
        a.on("shopapi/addShopView", r -> {
            JsonObject shop = a.byId("shops", r.p("seller_id"), "user_id");
            if (shop == null) return fail("店铺不存在");
            shop.addProperty("views", (int) n(shop, "views") + 1);
            return ok("");
        });
        a.on("shopapi/getShopHomePage", r -> {
            JsonObject shop = a.byId("shops", r.p("id"), "user_id");
            if (shop == null) return fail("店铺不存在");
            String sid = s(shop, "user_id"), me = s(r.user(), "user_id");
            JsonObject info = pick(shop, "user_id,true_name,shop_desc,area,shop_auth_type,is_testshop");
            info.addProperty("logo", img(s(shop, "logo")));
            info.addProperty("qrcode_img", shopQr(a, shop));
            info.addProperty("province", OrderApi.region(a, s(shop, "province")));
            info.addProperty("area", OrderApi.region(a, s(shop, "area")));
            info.addProperty("rand_id", s(a.userOf(sid), "rand_id"));
            JsonArray cates = new JsonArray();
            for (JsonObject c : a.where("shop_categories", "seller_id", sid)) cates.add(pick(c, "id,name"));
            boolean mine = !me.isEmpty() && me.equals(sid), canPull = !mine && a.byId("shops", me, "user_id") != null;
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : a.where("goods", "seller_id", sid)) {
                if (!s(g, "is_del").isEmpty() && !s(g, "is_del").equals("0")) continue;
                if (r.has("cat_id") && !s(g, "seller_category_id").equals(r.p("cat_id"))) continue;
                if (r.has("search") && !s(g, "name").contains(r.p("search"))) continue;
                JsonObject j = ShopApi.goodsItem(a, g, "id,name,sell_price,create_time");
                j.addProperty("goods_pull_status", canPull && a.where("goods", "seller_id", me, "pull_id", s(g, "id")).isEmpty() ? "1" : "2");
                goods.add(j);
            }
            ShopApi.sort(goods, "create_time", true);
            boolean fav = !a.where("follows", "user_id", me, "fauser_id", sid).isEmpty();
            return ok(o("sellerInfo", info, "memberInfo", o("is_fav", fav ? 1 : 0, "shopMemberName", mine ? "店主" : "普通会员"),
                    "cateList", cates, "goodsList", page(goods, r)));
        });

        // ---------- 店铺分类 ----------
        a.on("shopapi/getShopCategoryList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : a.where("shop_categories", "seller_id", r.uid())) out.add(pick(c, "id,name"));
            return ok(page(out, r));
        });
        a.on("shopapi/saveShopCategory", r -> {
            String uid = r.uid();
            if (r.p("name").isEmpty()) return fail("请输入分类名称");
            if (!a.where("shop_categories", "seller_id", uid, "name", r.p("name")).isEmpty()) return fail("分类已存在");
            a.insert("shop_categories", o("seller_id", uid, "name", r.p("name")));
            return okMsg("添加成功", "");
        });
        a.on("shopapi/delShopCategory", r -> { // id：一个或逗号分隔的多个（分类选择页的管理模式）
            List<JsonObject> del = new ArrayList<>();
            for (String id : r.p("id").split(",")) {
                JsonObject c = a.byId("shop_categories", id.trim());
                if (c == null || !s(c, "seller_id").equals(r.uid())) return fail("分类不存在");
                del.add(c);
            }
            for (JsonObject c : del) {
                a.remove("shop_categories", c);
                for (JsonObject g : a.where("goods", "seller_category_id", s(c, "id"))) g.addProperty("seller_category_id", "");
            }
            return okMsg("删除成功", "");
        });

        // ---------- 商品 ----------
        a.on("shopapi/getShopGoodsList", r -> {
            String uid = r.uid(), del = r.has("is_del") ? r.p("is_del") : "0", pull = r.p("is_pull").equals("1") ? "1" : "";
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : a.where("goods", "seller_id", uid)) {
                String gd = s(g, "is_del").isEmpty() ? "0" : s(g, "is_del");
                if (!gd.equals(del) || !s(g, "is_pull").equals(pull)) continue;
                if (r.has("content") && !s(g, "name").contains(r.p("content"))) continue;
                JsonObject j = ShopApi.goodsItem(a, g, "id,name,sell_price,create_time");
                JsonObject t = a.byId("price_templates", s(g, "pricetemplate_id"));
                for (int i = 0; i < 4; i++) j.addProperty("level_price_" + LEVELS[i], levelPrice(g, t, i));
                j.addProperty("pricetemplate_name", s(t, "name"));
                j.addProperty("seller_category_name", s(a.byId("shop_categories", s(g, "seller_category_id")), "name"));
                if (pull.equals("1")) j.add("pull_seller_info", o("seller_id", s(g, "pull_seller_id")));
                out.add(j);
            }
            ShopApi.sort(out, "create_time", true);
            return ok(page(out, r));
        });
        a.on("shopapi/delGoods shopapi/modifyGoodsStatus", r -> {
            JsonObject g = a.byId("goods", r.p("id"));
            if (g == null || !s(g, "seller_id").equals(r.uid()) || s(g, "is_del").equals("1")) return fail("商品不存在");
            String del = r.route.endsWith("delGoods") ? "1" : r.p("is_del");
            if (!del.matches("[012]")) return fail("状态不正确");
            g.addProperty("is_del", del);
            return okMsg(del.equals("1") ? "删除成功" : del.equals("2") ? "已下架" : "已上架", "");
        });
        a.on("shopapi/getGoodsInfo", r -> {
            JsonObject g = a.byId("goods", r.p("id"));
            if (g == null || !s(g, "seller_id").equals(r.uid())) return fail("商品不存在");
            JsonObject form = pick(g, "name,description,goods_freight,pricetemplate_id,sync_social_circles,video_url");
            form.addProperty("model_id", s(g, "seller_category_id")); // 店铺分类（发布时的 _goods_category_seller）
            JsonArray photos = new JsonArray();
            for (String p : (s(g, "img") + "," + s(g, "photos")).split(",")) if (!p.isEmpty()) photos.add(o("img", img(p)));
            JsonArray products = new JsonArray();
            List<JsonObject> ps = ShopApi.productsOf(a, g);
            if (ps.isEmpty()) ps.add(g);
            for (JsonObject p : ps) {
                JsonObject j = pick(p, "id,sell_price,store_nums");
                j.addProperty("new_spec_array", p == g ? "" : p.getAsJsonObject("spec").has("规格")
                        ? s(p.getAsJsonObject("spec"), "规格") : ShopApi.specText(p));
                for (int i = 0; i < 4; i++) j.addProperty("level_price_" + LEVELS[i], levelPrice(g, null, i));
                products.add(j);
            }
            return ok(o("form", form, "goods_photo", photos, "product", products));
        });
        a.on("shopapi/addOrModifyGoods", r -> {
            JsonObject u = r.me();
            String uid = s(u, "user_id");
            if (a.byId("shops", uid, "user_id") == null) return fail("请先开通店铺");
            JsonObject g = r.has("id") ? a.byId("goods", r.p("id")) : null;
            if (r.has("id") && (g == null || !s(g, "seller_id").equals(uid))) return fail("商品不存在");
            if (r.p("name").isEmpty()) return fail("请输入商品名称");
            List<String> imgs = new ArrayList<>();
            for (String i : (r.p("img") + "," + r.p("_imgList")).split(",")) if (!i.trim().isEmpty() && !imgs.contains(i.trim())) imgs.add(i.trim());
            if (imgs.isEmpty()) return fail("请上传商品图片");
            int rows = 0;
            double min = Double.MAX_VALUE;
            int stock = 0;
            JsonArray specs = new JsonArray();
            for (; r.has("_sell_price[" + rows + "]"); rows++) {
                double p = r.d("_sell_price[" + rows + "]");
                if (p <= 0) return fail("请填写规格价格");
                min = Math.min(min, p);
                stock += r.i("_store_nums[" + rows + "]", 0);
                specs.add(r.has("_new_spec_array[" + rows + "]") ? r.p("_new_spec_array[" + rows + "]") : "规格" + (rows + 1));
            }
            if (rows == 0) return fail("请添加商品规格");
            boolean add = g == null;
            if (add) g = a.insert("goods", o("seller_id", uid, "cid", "", "sale", 0, "create_time", now(), "is_del", "0", "is_pull", ""));
            g.addProperty("name", r.p("name"));
            g.addProperty("img", imgs.get(0));
            g.addProperty("photos", String.join(",", imgs.subList(1, imgs.size())));
            g.addProperty("sell_price", money(min));
            g.addProperty("market_price", money(min));
            g.addProperty("store_nums", stock);
            g.addProperty("unit", "件");
            for (String k : "description,goods_freight,pricetemplate_id,sync_social_circles,video_url".split(",")) g.addProperty(k, r.p(k));
            g.addProperty("seller_category_id", r.p("_goods_category_seller[0]"));
            StringBuilder html = new StringBuilder("<p>" + r.p("description") + "</p>");
            for (String c : r.p("content").split(",")) if (!c.trim().isEmpty()) html.append("<img src=\"").append(img(c.trim())).append("\">");
            g.addProperty("content", html.toString());
            for (int i = 0; i < 4; i++) g.addProperty("level_price_" + LEVELS[i], r.has("_level_price_" + LEVELS[i] + "[0]")
                    ? r.p("_level_price_" + LEVELS[i] + "[0]") : money(min));
            for (JsonObject p : ShopApi.productsOf(a, g)) a.remove("products", p);
            g.remove("spec");
            if (rows > 1) { // 多规格：展开为货品
                g.add("spec", o("规格", specs));
                for (int i = 0; i < rows; i++)
                    a.t("products").add(o("id", String.valueOf(Long.parseLong(s(g, "id")) * 100 + i + 1), "goods_id", s(g, "id"),
                            "spec", o("规格", specs.get(i)), "sell_price", money(r.d("_sell_price[" + i + "]")),
                            "market_price", money(r.d("_sell_price[" + i + "]")), "store_nums", r.i("_store_nums[" + i + "]", 0)));
            }
            if (add && r.p("sync_social_circles").equals("1")) toCircle(a, uid, g);
            return okMsg(add ? "发布成功" : "修改成功", o("id", s(g, "id")));
        });
        a.on("shopapi/batchSyscGoods", r -> {
            String uid = r.uid();
            if (a.byId("shops", uid, "user_id") == null) return fail("请先开通店铺");
            int n = 0;
            for (String id : r.p("goods_id").split(",")) {
                JsonObject src = a.byId("goods", id.trim());
                if (src == null || s(src, "seller_id").equals(uid) || !a.where("goods", "seller_id", uid, "pull_id", s(src, "id")).isEmpty()) continue;
                JsonObject g = src.deepCopy();
                g.remove("spec");
                g.addProperty("id", a.nextId("goods", "id"));
                for (String[] kv : new String[][]{{"seller_id", uid}, {"is_pull", "1"}, {"pull_id", s(src, "id")},
                        {"pull_seller_id", s(src, "seller_id")}, {"is_del", "0"}, {"create_time", now()},
                        {"pricetemplate_id", r.p("pricetemplate_id")}, {"seller_category_id", r.p("seller_category_id")},
                        {"sync_social_circles", r.p("sync_social_circles")}}) g.addProperty(kv[0], kv[1]);
                g.addProperty("sale", 0);
                a.t("goods").add(g);
                if (r.p("sync_social_circles").equals("1")) toCircle(a, uid, g);
                n++;
            }
            return n == 0 ? fail("没有可拉取的商品（已拉取或是自己的商品）") : okMsg("成功拉取 " + n + " 件商品", "");
        });
        a.on("shopapi/getGoodsShareList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : a.where("goods", "pull_id", r.p("goods_id"))) {
                JsonObject shop = a.byId("shops", s(g, "seller_id"), "user_id");
                out.add(o("seller_id", s(g, "seller_id"), "true_name", ShopApi.shopName(a, s(g, "seller_id")),
                        "head_ico", img(s(shop, "logo")), "remark", s(g, "create_time") + " 拉取了该商品"));
            }
            return ok(out);
        });

        // ---------- 订单与收益 ----------
        a.on("shopapi/getMyOrderList", r -> {
            String want = "";
            for (String[] st : SHOP_STATUS) if (st[0].equals(r.p("status"))) want = st[1];
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject order : a.where("orders", "seller_id", r.uid())) {
                boolean refunding = !a.where("refunds", "order_id", s(order, "id"), "pay_status", "0").isEmpty();
                if (want.isEmpty() || (want.equals("refund") ? refunding : ("," + want + ",").contains("," + s(order, "status") + ",")))
                    out.add(OrderApi.orderItem(order));
            }
            Collections.reverse(out);
            return ok(page(out, r));
        });
        a.on("shopapi/order_delivery_doc", r -> {
            JsonObject order = a.byId("orders", r.p("id"));
            if (order == null || !s(order, "seller_id").equals(r.uid())) return fail("订单不存在");
            if (!s(order, "status").equals("2")) return fail("该订单不是待发货状态");
            if (!a.where("refunds", "order_id", s(order, "id"), "pay_status", "0").isEmpty()) return fail("请先处理退款申请");
            order.addProperty("status", "4");
            order.addProperty("send_time", now());
            // The stub builds the courier number from "SF" plus the current millisecond clock
            // modulo ten billion, and it contacts no carrier.
            order.addProperty("courier_no", "SF" + System.currentTimeMillis() % 10000000000L);
            for (com.google.gson.JsonElement e : order.getAsJsonArray("goods")) e.getAsJsonObject().addProperty("is_send", "1");
            return okMsg("发货成功", "");
        });
        a.on("shopapi/refundment_update", r -> {
            String uid = r.uid();
            JsonObject rf = a.byId("refunds", r.p("id"));
            if (rf == null) {
                List<JsonObject> l = a.where("refunds", "order_id", r.p("order_id"), "pay_status", "0");
                rf = l.isEmpty() ? null : l.get(0);
            }
            if (rf == null || !s(rf, "seller_id").equals(uid)) return fail("售后申请不存在");
            if (!s(rf, "pay_status").equals("0")) return fail("该申请已处理");
            JsonObject order = a.byId("orders", s(rf, "order_id"));
            boolean agree = r.p("pay_status").equals("2");
            rf.addProperty("pay_status", agree ? "2" : "1");
            rf.addProperty("dispose_time", now());
            rf.addProperty("dispose_idea", agree ? "商家同意退款" : "商家拒绝退款");
            order.addProperty("is_refund", "0");
            if (!agree) return okMsg("已拒绝退款", "");
            double amount = Math.min(n(rf, "amount"), n(order, "order_amount"));
            ShopApi.credit(a, a.userOf(s(order, "user_id")), amount, "订单退款 " + s(order, "order_no"));
            order.addProperty("status", amount + 1e-9 >= n(order, "order_amount") ? "6" : "7");
            return okMsg("退款成功", "");
        });
        a.on("shopapi/getShopOrderRevenue", r -> {
            String uid = r.uid();
            double[] rev = revenue(a, uid);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject order : a.where("orders", "seller_id", uid))
                if (!s(order, "pay_time").isEmpty())
                    list.add(o("order_no", s(order, "order_no"), "true_name", s(a.userOf(s(order, "user_id")), "true_name"),
                            "order_amount", s(order, "order_amount"), "status", detailStatus(s(order, "status")),
                            "create_time", s(order, "create_time")));
            Collections.reverse(list);
            return ok(o("totalMoeny", money(rev[0]), "todayTotalMoeny", money(rev[1]), "waitMoeny", money(rev[2]),
                    "orderNum", String.valueOf((int) rev[3]), "list", page(list, r)));
        });

        // ---------- 开店 ----------
        a.on("shopapi/openShopConfig", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : a.all("open_shop_config")) out.add(pick(c, "open_type,type_name,price"));
            return ok(out);
        });
        a.on("shopapi/createOpenShopOrder", r -> {
            JsonObject u = r.me();
            JsonObject c = a.byId("open_shop_config", r.p("open_type"), "open_type");
            if (c == null) return fail("请选择开店类型");
            if (!r.p("payment_id").matches("1|14|19")) return fail("请选择支付方式");
            JsonObject order = a.insert("open_orders", o("user_id", s(u, "user_id"), "open_type", s(c, "open_type"),
                    "price", s(c, "price"), "payment_id", r.p("payment_id"), "status", "0", "time", now()));
            return ok(o("open_id", s(order, "id")));
        });
        a.on("shopapi/openShopDoPay", r -> {
            JsonObject u = r.me();
            JsonObject order = a.byId("open_orders", r.p("open_id"));
            if (order == null || !s(order, "user_id").equals(s(u, "user_id"))) return fail("开店订单不存在");
            if (!s(order, "status").equals("0")) return fail("该订单已支付");
            String pid = r.p("payment_id");
            // For payment types 14 and 19 the stub contacts no payment provider. It returns fixed
            // parameters whose "sign" is only the hex hashCode of the trade number, and the
            // open-shop order stays at status 0. Only balance payment (1) completes the order in
            // this stub.
            if (!pid.equals("1")) { // 第三方支付：只回支付参数，订单保持未付
                if (!pid.matches("14|19")) return fail("不支持的支付方式");
                String no = "K" + System.currentTimeMillis() + s(order, "id");
                String data = pid.equals("19") ? "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + s(order, "price")
                        : o("appid", "wxstub", "partnerid", "stub", "noncestr", no, "timestamp", Api.unix(), "prepayid", no,
                        "sign", Integer.toHexString(no.hashCode()), "successUrl", "", "failUrl", "").toString();
                return o("return_code", "1", "error_code", "0", "message", "ok", "return_message", "ok", "data", data);
            }
            if (!pay(a, u, n(order, "price"), "开店费")) return fail("余额不足");
            order.addProperty("status", "1");
            order.addProperty("pay_time", now());
            int months = (int) n(a.byId("open_shop_config", s(order, "open_type"), "open_type"), "months");
            JsonObject shop = a.byId("shops", s(u, "user_id"), "user_id");
            String until = later(shop != null ? s(shop, "shop_valid_time") : s(u, "shop_paid"), Calendar.MONTH, months);
            if (shop != null) {
                shop.addProperty("shop_valid_time", until);
                shop.addProperty("is_testshop", "1");
            } else u.addProperty("shop_paid", until);
            return okMsg("开通成功，有效期至 " + until, "");
        });

        // ---------- 代理等级与价格模板 ----------
        a.on("shopapi/getShopAgentlevel", r -> {
            List<JsonObject> l = a.where("agent_levels", "seller_id", r.uid());
            return l.isEmpty() ? ok(new JsonArray()) : ok(pick(l.get(0), "id,title,agent_two,agent_three,agent_four"));
        });
        a.on("shopapi/saveShopAgentlevel", r -> {
            String uid = r.uid();
            for (String k : new String[]{"agent_two", "agent_three", "agent_four"}) if (r.p(k).isEmpty()) return fail("请填写代理金额");
            List<JsonObject> l = a.where("agent_levels", "seller_id", uid);
            JsonObject lv = l.isEmpty() ? a.insert("agent_levels", o("seller_id", uid, "title", "代理等级")) : l.get(0);
            for (String k : new String[]{"agent_two", "agent_three", "agent_four"}) lv.addProperty(k, r.p(k));
            return okMsg("保存成功", "");
        });
        a.on("shopapi/getShopPriceTemplateList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : a.where("price_templates", "seller_id", r.uid()))
                out.add(pick(t, "id,name,temp_type,price_rate_one,price_rate_two,price_rate_three,price_rate_four"));
            return ok(page(out, r));
        });
        a.on("shopapi/saveShopPriceTemplate", r -> {
            String uid = r.uid();
            JsonObject t = r.has("id") ? a.byId("price_templates", r.p("id")) : null;
            if (r.has("id") && (t == null || !s(t, "seller_id").equals(uid))) return fail("模板不存在");
            if (r.p("name").isEmpty()) return fail("请输入模板名称");
            if (!r.p("temp_type").matches("[01]")) return fail("请选择计价方式");
            if (t == null) t = a.insert("price_templates", o("seller_id", uid));
            t.addProperty("name", r.p("name"));
            t.addProperty("temp_type", r.p("temp_type"));
            for (String lv : LEVELS) t.addProperty("price_rate_" + lv, r.has("price_rate_" + lv) ? r.p("price_rate_" + lv) : "0");
            return okMsg("保存成功", "");
        });
        a.on("shopapi/delShopPriceTemplate", r -> {
            JsonObject t = a.byId("price_templates", r.p("id"));
            if (t == null || !s(t, "seller_id").equals(r.uid())) return fail("模板不存在");
            a.remove("price_templates", t);
            for (JsonObject g : a.where("goods", "pricetemplate_id", s(t, "id"))) g.addProperty("pricetemplate_id", "");
            return okMsg("删除成功", "");
        });

        // ---------- 认证与帮助 ----------
        a.on("memberapi/shopAuth", r -> {
            JsonObject u = r.me();
            JsonObject shop = a.byId("shops", s(u, "user_id"), "user_id");
            if (shop == null) return fail("请先开通店铺");
            boolean business = r.p("auth_type").equals("1");
            if (r.p("auth_name").isEmpty() || r.p("card_justpic").isEmpty() || r.p("card_backpic").isEmpty()) return fail("请完善认证资料");
            if (business && (r.p("business_license").isEmpty() || r.p("business_license_pic").isEmpty())) return fail("请填写营业执照信息");
            JsonObject rec = o("user_id", s(u, "user_id"), "time", now());
            for (String k : "auth_type,auth_name,faren_name,card_no,card_justpic,card_backpic,business_license,business_license_pic".split(","))
                rec.addProperty(k, r.p(k));
            a.insert("shop_auths", rec);
            shop.addProperty("shop_auth_type", business ? "2" : "1");
            return okMsg("认证资料已提交", "");
        });
        a.on("memberapi/getHelpList", r -> {
            JsonObject h = a.db.getAsJsonObject("help");
            JsonObject j = pick(h, "online_consult,hot_tel");
            for (String k : new String[]{"registerHelpList", "shopHelpList"}) {
                JsonArray l = new JsonArray();
                for (com.google.gson.JsonElement e : h.getAsJsonArray(k)) l.add(pick(a.byId("articles", e.getAsString()), "id,name"));
                j.add(k, l);
            }
            return ok(j);
        });
        a.on("memberapi/getHelpDetail", r -> { // ServiceRulesDetailsActivity：帮助文章正文
            JsonObject ar = a.byId("articles", r.p("id"));
            return ar == null ? fail("文章不存在") : ok(pick(ar, "id,name,content"));
        });
    }

    // ---------- 辅助 ----------

    static JsonObject myShop(Api a, Api.Req r) {
        return a.byId("shops", r.uid(), "user_id");
    }

    /** 店铺二维码图（扫一扫按其中的 shopId= 打开店铺前台）：首次用到时生成 PNG，存作上传文件 */
    static String shopQr(Api a, JsonObject shop) {
        if (s(shop, "qrcode").isEmpty()) {
            try {
                BitMatrix m = new QRCodeWriter().encode("http://api.shop.example/index.php/site/invifriend?type=shop&shopId="
                        + s(shop, "user_id"), BarcodeFormat.QR_CODE, 300, 300);
                BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < m.getWidth(); x++)
                    for (int y = 0; y < m.getHeight(); y++) image.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                Api.Upload u = new Api.Upload();
                u.name = "shopqr.png";
                u.bytes = png.toByteArray();
                shop.addProperty("qrcode", a.store(u));
            } catch (Exception e) {
                return "";
            }
        }
        return s(shop, "qrcode");
    }

    /** 收益行的状态码（1–7，如订单详情）：已发货仍是 2，待评价/已完成是 5 */
    static String detailStatus(String st) {
        return st.equals("4") ? "2" : st.equals("8") ? "5" : st;
    }

    /** 店铺收益：[已付总额, 今日, 待结算（未完成）, 已付订单数] */
    static double[] revenue(Api a, String sellerId) {
        double[] v = new double[4];
        for (JsonObject order : a.where("orders", "seller_id", sellerId)) {
            if (s(order, "pay_time").isEmpty() || s(order, "status").matches("[67]")) continue;
            double amt = n(order, "order_amount");
            v[0] += amt;
            if (s(order, "pay_time").startsWith(today())) v[1] += amt;
            if (s(order, "status").matches("[24]")) v[2] += amt;
            v[3]++;
        }
        return v;
    }

    /** 第 i 级价格：有价格模板时按模板（0 固定加价 / 1 按比例）算，否则取商品存的等级价 */
    static String levelPrice(JsonObject g, JsonObject t, int i) {
        double base = n(g, "sell_price");
        if (t == null) return s(g, "level_price_" + LEVELS[i]).isEmpty() ? money(base) : s(g, "level_price_" + LEVELS[i]);
        double rate = n(t, "price_rate_" + LEVELS[i]);
        return money(s(t, "temp_type").equals("1") ? base + base * rate / 100 : base + rate);
    }

    /** 从某时间（已过期或空则从现在）起加若干时长 */
    static String later(String from, int field, int amount) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        try {
            if (from.compareTo(now()) > 0) c.setTime(f.parse(from));
        } catch (Exception ignored) {
        }
        c.add(field, amount);
        return f.format(c.getTime());
    }

    /** 同步到社圈：以商品名和主图发一条动态（内容按 app 的习惯 URL 编码存放） */
    static void toCircle(Api a, String uid, JsonObject g) {
        JsonArray imgs = new JsonArray();
        imgs.add(s(g, "img"));
        String content;
        try {
            content = URLEncoder.encode("上新：" + s(g, "name") + " ¥" + s(g, "sell_price"), "UTF-8");
        } catch (Exception e) {
            content = s(g, "name");
        }
        a.insert("dynamics", o("user_id", uid, "content", content, "imgs", imgs, "time", Api.unix(), "address", "",
                "keyword", "", "thumbs", new JsonArray(), "favs", new JsonArray()));
    }
}
