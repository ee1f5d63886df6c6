/*
 * Registers request handlers on the given Api for the messages and social-circle routes. Each
 * handler is a lambda that takes the request `r`, reads and changes the in-memory tables through
 * `where`, `byId`, `insert` and `remove`, and returns the reply as a JsonObject. The tables
 * include messages, notices, dynamics, dcomments, follows, users, topics, orders, goods, shares
 * and gifts. The helpers `dynamic`, `comment` and `care` turn stored rows into reply objects.
 * Likes and comments from anyone other than the post's author add an unread row to notices through
 * `notice`, and `notices` skips rows whose post has been removed. Post and comment text is stored
 * URL-encoded and passed through `decode` on the way out; if decoding throws, the raw text is
 * returned. Listing routes reverse the stored order before paging. A follows row with `is_black`
 * set to "1" also serves as a blacklist entry: the feed, the follow list and the shield routes all
 * filter on that flag.
 */
package backend;

import static backend.Api.fail;
import static backend.Api.img;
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
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 替代后端：消息（§3.9）、社圈动态/评论/关注/黑名单/搜索（§3.10） */
class SocialApi {

    static void register(final Api a) {
        // ---------- §3.9 消息 ----------
        a.on("theapi/user_message", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : a.where("messages", "user_id", r.uid())) out.add(pick(m, "id,title,content,time,read"));
            Collections.reverse(out);
            return ok(page(out, r));
        });
        a.on("theapi/user_message_count", r -> { // 每秒轮询：未登录也回空数组
            JsonArray unread = new JsonArray();
            JsonObject u = r.user();
            if (u != null) for (JsonObject m : a.where("messages", "user_id", s(u, "user_id"), "read", "0")) unread.add(s(m, "id"));
            return ok(o("ms_co", unread));
        });
        a.on("theapi/user_message_count_add", r -> {
            JsonObject m = a.byId("messages", r.p("message_id"));
            if (m == null || !s(m, "user_id").equals(r.uid())) return fail("消息不存在");
            m.addProperty("read", "1");
            return ok("");
        });
        a.on("conpeopleapi/rmation_count", r -> { // 每秒轮询：return_code 非 "0" 时 data.count 必须是数
            JsonObject u = r.user();
            if (u == null) return o("return_code", "0", "return_message", "请登录", "data", o("count", 0));
            return o("return_code", "1", "return_message", "ok", "data", o("count", notices(a, s(u, "user_id"), true).size()));
        });
        a.on("conpeopleapi/rmation_sel", r -> {
            JsonObject u = r.me();
            JsonArray list = new JsonArray();
            List<String> ids = new ArrayList<>();
            for (JsonObject n : notices(a, s(u, "user_id"), false)) {
                JsonObject d = a.byId("dynamics", s(n, "dynamic_id"));
                JsonObject from = a.userOf(s(n, "user_id"));
                JsonArray imgs = d.getAsJsonArray("imgs");
                list.add(o("id", s(n, "id"), "dynamic_id", s(n, "dynamic_id"), "type", s(n, "type"), "create_time", s(n, "time"),
                        "member", o("head_ico", img(s(from, "head_ico")), "true_name", s(from, "true_name")),
                        "dynamic", o("imgs", imgs.size() > 0 ? img(imgs.get(0).getAsString()) : "", "img", ""),
                        "dynamic_comment", o("content", s(n, "content"))));
                if (!s(n, "read").equals("1")) ids.add(s(n, "id"));
            }
            return o("return_code", "1", "return_message", "ok", "data", o("ids", String.join(",", ids), "dynamic_rmation", list));
        });
        a.on("conpeopleapi/rmation_status", r -> {
            for (String id : r.p("ids").split(",")) {
                JsonObject n = a.byId("notices", id);
                if (n != null) n.addProperty("read", "1");
            }
            return o("return_code", "1", "return_message", "ok");
        });

        // ---------- §3.10 社圈 ----------
        a.on("conpeopleapi/dynamicshow", r -> {
            JsonObject u = r.user();
            String me = s(u, "user_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : a.all("dynamics")) {
                if (r.has("vuser_id") && !s(d, "user_id").equals(r.p("vuser_id"))) continue;
                if (!a.where("follows", "user_id", me, "fauser_id", s(d, "user_id"), "is_black", "1").isEmpty()) continue;
                if (r.p("is_follow").equals("1") && a.where("follows", "user_id", me, "fauser_id", s(d, "user_id")).isEmpty()) continue;
                JsonObject j = dynamic(a, d, me);
                if (r.has("keyword") && !r.p("keyword").equals(s(d, "keyword")) && !r.p("keyword").equals(s(j, "keyword_word"))) continue;
                out.add(j);
            }
            Collections.reverse(out);
            return o("return_code", "1", "error_code", "0", "return_message", "ok", "data", page(out, r));
        });
        a.on("server2/search", r -> { // 按关键字搜动态：正文（已编码存放）或话题词
            String me = s(r.user(), "user_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : a.all("dynamics")) {
                JsonObject j = dynamic(a, d, me);
                String text = decode(s(d, "content"));
                if (!r.p("title").isEmpty() && (text.contains(r.p("title")) || s(j, "keyword_word").contains(r.p("title")))) out.add(j);
            }
            Collections.reverse(out);
            return o("return_code", "1", "return_message", "ok", "data", page(out, r));
        });
        a.on("conpeopleapi/dynamic_details", r -> {
            JsonObject d = a.byId("dynamics", r.p("id"));
            if (d == null) return o("return_code", "0", "return_message", o("dynamicdata", o(), "dynamic_comment", new JsonArray()));
            JsonObject j = dynamic(a, d, s(r.user(), "user_id"));
            return o("return_code", "1", "return_message", o("dynamicdata", j, "dynamic_comment", j.get("comment")));
        });
        a.on("conpeopleapi/dynamicadd", r -> {
            JsonObject u = r.me();
            if (r.p("content").isEmpty() && r.p("imgs").isEmpty()) return o("return_code", "0", "msg", "请输入内容", "return_message", "请输入内容");
            JsonArray imgs = new JsonArray();
            for (String i : r.p("imgs").split(",")) if (!i.isEmpty()) imgs.add(i);
            JsonObject d = a.insert("dynamics", o("user_id", s(u, "user_id"), "content", r.p("content"), "imgs", imgs, "time", Api.unix(),
                    "address", r.p("address"), "keyword", r.p("keyword"), "thumbs", new JsonArray(), "favs", new JsonArray()));
            return o("return_code", "1", "msg", "发布成功", "return_message", "发布成功", "data", o("id", s(d, "id")));
        });
        a.on("conpeopleapi/dynamicdel", r -> {
            JsonObject d = a.byId("dynamics", r.p("id"));
            if (d == null || !s(d, "user_id").equals(r.uid())) return o("return_code", "0", "return_message", "动态不存在");
            a.remove("dynamics", d);
            return o("return_code", "1", "return_message", "已删除");
        });
        a.on("conpeopleapi/commentreplyadd", r -> {
            JsonObject u = r.me();
            JsonObject d = a.byId("dynamics", r.p("dynamic_id"));
            if (d == null) return o("return_code", "0", "ecode", "500", "msg", "动态不存在", "return_message", "动态不存在");
            if (r.p("content").isEmpty()) return o("return_code", "0", "ecode", "500", "msg", "请输入评论", "return_message", "请输入评论");
            JsonObject reply = a.byId("dcomments", r.p("comment_id"));
            JsonObject c = a.insert("dcomments", o("dynamic_id", s(d, "id"), "user_id", s(u, "user_id"),
                    "replayu_id", reply != null ? s(reply, "user_id") : a.userOf(r.p("replayu_id")) != null ? r.p("replayu_id") : "", "content", r.p("content"), "time", Api.unix()));
            notice(a, d, s(u, "user_id"), "1", r.p("content"));
            JsonObject j = comment(a, c);
            return o("return_code", "1", "ecode", "200", "msg", "评论成功", "return_message", "评论成功", "data", j, "id", s(c, "id"));
        });
        a.on("conpeopleapi/delcomment", r -> {
            String uid = r.uid();
            JsonObject c = r.has("id") ? a.byId("dcomments", r.p("id")) : null;
            if (c == null) { // CommentListDialog 只发 dynamic_id：删我在该动态下的最后一条评论
                List<JsonObject> mine = a.where("dcomments", "dynamic_id", r.p("dynamic_id"), "user_id", uid);
                c = mine.isEmpty() ? null : mine.get(mine.size() - 1);
            }
            if (c == null || !s(c, "user_id").equals(uid)) return o("return_code", "0", "ecode", "500", "msg", "评论不存在");
            a.remove("dcomments", c);
            return o("return_code", "1", "ecode", "200", "msg", "已删除", "return_message", "已删除");
        });
        a.on("conpeopleapi/thumbup", r -> {
            String uid = r.uid();
            JsonObject d = a.byId("dynamics", r.p("dynamic_id"));
            if (d == null) return o("return_code", "0", "return_message", "动态不存在");
            JsonArray t = d.getAsJsonArray("thumbs");
            if (t.remove(new JsonPrimitive(uid))) return o("return_code", "2", "return_message", "已取消点赞");
            t.add(uid);
            if (!d.has("thumb_times")) d.add("thumb_times", new JsonObject());
            d.getAsJsonObject("thumb_times").addProperty(uid, now()); // 每个赞记下自己的时间
            notice(a, d, uid, "0", "");
            return o("return_code", "1", "return_message", "点赞成功");
        });
        a.on("conpeopleapi/favorite", r -> {
            String uid = r.uid(), to = r.p("fauser_id");
            if (a.userOf(to) == null || to.equals(uid)) return o("return_code", "0", "error_code", "1", "message", "用户不存在", "return_message", "用户不存在");
            List<JsonObject> l = a.where("follows", "user_id", uid, "fauser_id", to);
            if (!l.isEmpty()) {
                a.remove("follows", l.get(0));
                return o("return_code", "2", "error_code", "0", "message", "已取消关注", "return_message", "已取消关注");
            }
            a.insert("follows", o("user_id", uid, "fauser_id", to, "time", now(), "set_remark", "", "is_special", "0", "is_black", "0",
                    "no_look", "0", "no_allow", "0", "is_goods_sysc", "0", "level", "1"));
            return o("return_code", "1", "error_code", "0", "message", "关注成功", "return_message", "关注成功");
        });
        a.on("conpeopleapi/favoritelist", r -> {
            String uid = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : a.where("follows", "user_id", uid, "is_black", "0")) {
                if (r.p("is_special").equals("1") && !s(f, "is_special").equals("1")) continue;
                if (r.has("level") && !r.p("level").equals("0") && !s(f, "level").equals(r.p("level"))) continue;
                JsonObject j = care(a, f);
                if (r.has("search_word") && !s(j, "true_name").contains(r.p("search_word"))) continue;
                out.add(j);
            }
            return o("return_code", "1", "error_code", "0", "return_message", "ok", "message", "ok", "data", page(out, r));
        });
        a.on("memberapi/searchUser", r -> {
            String uid = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : a.all("users")) {
                if (s(u, "user_id").equals(uid) || r.p("search_word").isEmpty()) continue;
                if (!s(u, "true_name").contains(r.p("search_word")) && !s(u, "mobile").equals(r.p("search_word"))) continue;
                List<JsonObject> f = a.where("follows", "user_id", uid, "fauser_id", s(u, "user_id"));
                JsonObject j = f.isEmpty() ? care(a, o("user_id", uid, "fauser_id", s(u, "user_id"))) : care(a, f.get(0));
                j.addProperty("is_guanzhu", f.isEmpty() ? "no" : "yes");
                out.add(j);
            }
            return ok(out);
        });
        a.on("memberapi/setFollowOtherItems", r -> {
            JsonObject f = follow(a, r);
            if (f == null) return fail("还没有关注该用户");
            if (!r.p("op_type").matches("is_deleted|is_black|is_special|no_look|no_allow|is_goods_sysc")) return fail("操作类型不正确");
            if (r.p("op_type").equals("is_deleted") && r.p("op_value").equals("1")) a.remove("follows", f);
            else f.addProperty(r.p("op_type"), r.p("op_value").equals("1") ? "1" : "0");
            return okMsg("设置成功", "");
        });
        a.on("memberapi/setFollowerRemark", r -> {
            JsonObject f = follow(a, r);
            if (f == null) return fail("还没有关注该用户");
            f.addProperty("set_remark", r.p("set_remark"));
            return okMsg("备注已保存", "");
        });
        a.on("memberapi/setShopMemberLevel", r -> {
            JsonObject f = follow(a, r);
            if (f == null) return fail("还没有关注该用户");
            f.addProperty("level", r.p("level"));
            return okMsg("等级已设置", "");
        });
        a.on("memberapi/getBlackList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : a.where("follows", "user_id", r.uid(), "is_black", "1")) out.add(care(a, f));
            return ok(page(out, r));
        });
        a.on("memberapi/getComeGoOrderGoodsData", r -> {
            String uid = r.uid(), other = r.p("other_user_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject order : a.all("orders"))
                if ((s(order, "user_id").equals(uid) && s(order, "seller_id").equals(other))
                        || (s(order, "user_id").equals(other) && s(order, "seller_id").equals(uid))) out.add(OrderApi.orderItem(order));
            return ok(page(out, r));
        });
        a.on("memberapi/shareToCircle", r -> {
            JsonObject u = r.me();
            JsonObject g = a.byId("goods", r.p("goods_id"));
            if (g == null) return fail("商品不存在");
            a.insert("shares", o("user_id", s(u, "user_id"), "goods_id", s(g, "id"), "time", now()));
            JsonArray imgs = new JsonArray();
            imgs.add(s(g, "img"));
            a.insert("dynamics", o("user_id", s(u, "user_id"), "content", java.net.URLEncoder.encode("分享商品：" + s(g, "name"), "UTF-8"),
                    "imgs", imgs, "time", Api.unix(), "address", "", "keyword", "", "goods_id", s(g, "id"), "thumbs", new JsonArray(), "favs", new JsonArray()));
            return okMsg("已分享到社圈", "");
        });
        a.on("server2/searchh", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : a.all("topics"))
                if (s(t, "word").contains(r.p("title"))) out.add(o("id", s(t, "id"), "word", s(t, "word"), "total", a.where("dynamics", "keyword", s(t, "id")).size()));
            return o("return_code", "1", "data", page(out, r));
        });
        a.on("server2/searchu", r -> {
            String uid = s(r.user(), "user_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : a.all("users"))
                if (!r.p("title").isEmpty() && !s(u, "user_id").equals(uid) && (s(u, "true_name").contains(r.p("title")) || s(u, "mobile").equals(r.p("title"))))
                    out.add(o("id", s(u, "user_id"), "true_name", s(u, "true_name"), "head_ico", img(s(u, "head_ico")),
                            "favorite", a.where("follows", "user_id", uid, "fauser_id", s(u, "user_id")).isEmpty() ? 0 : 1));
            return o("return_code", "1", "data", page(out, r));
        });
        a.on("gambitconterller/querygambit", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : a.all("topics")) {
                JsonObject j = pick(t, "id,word,title");
                j.addProperty("img", img(s(t, "img")));
                out.add(j);
            }
            return o("return_code", "success", "data", out);
        });
        a.on("liveman/shield", r -> {
            String uid = s(r.user(), "user_id");
            for (JsonObject f : a.where("follows", "user_id", uid, "fauser_id", r.p("touserid")))
                f.addProperty("is_black", r.p("status").equals("1") ? "1" : "0");
            return o("return_code", "1", "return_message", "ok");
        });
        a.on("liveman/queryshie", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : a.where("follows", "user_id", s(r.user(), "user_id"), "is_black", "1")) {
                JsonObject u = a.userOf(s(f, "fauser_id"));
                out.add(o("touserid", s(u, "user_id"), "true_name", s(u, "true_name"), "head_ico", img(s(u, "head_ico"))));
            }
            return o("return_code", "1", "data", out);
        });
        a.on("live_member/favorite_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            JsonObject d = a.byId("dynamics", r.p("dynamic_id"));
            if (d != null) for (JsonElement e : d.getAsJsonArray("thumbs")) {
                JsonObject u = a.userOf(e.getAsString());
                out.add(o("true_name", s(u, "true_name"), "head_ico", img(s(u, "head_ico")), "addtime", s(d.getAsJsonObject("thumb_times"), e.getAsString())));
            }
            return o("return_code", "1", "data", page(out, r));
        });
        a.on("live/dynamiclist", r -> { // 打赏记录：本后端没有打赏接口，列表按状态为空
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : a.where("gifts", "dynamic_id", r.p("dynamic_id"))) out.add(pick(g, "username,head_ico,create_time"));
            return o("return_code", "1", "data", page(out, r));
        });
    }

    /** DynamicBean */
    static JsonObject dynamic(Api a, JsonObject d, String me) {
        JsonObject u = a.userOf(s(d, "user_id"));
        JsonArray imgs = new JsonArray(), thumbimgs = new JsonArray(), comments = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("imgs")) imgs.add(img(e.getAsString()));
        JsonArray thumbs = d.getAsJsonArray("thumbs");
        for (JsonElement e : thumbs) thumbimgs.add(o("user_id", e.getAsString(), "headimg", img(s(a.userOf(e.getAsString()), "head_ico"))));
        for (JsonObject c : a.where("dcomments", "dynamic_id", s(d, "id"))) comments.add(comment(a, c));
        JsonObject topic = a.byId("topics", s(d, "keyword"));
        boolean vip = s(u, "group_end").compareTo(now()) > 0 && !s(u, "group_id").isEmpty();
        return o("id", s(d, "id"), "user_id", s(d, "user_id"), "user_name", s(u, "true_name"), "head_ico", img(s(u, "head_ico")),
                "content", decode(s(d, "content")), "imgs", imgs, "time", d.get("time").getAsLong(), "address", s(d, "address"),
                "keyword_word", s(topic, "word"), "groupid", vip ? Integer.parseInt(s(u, "group_id")) : 0,
                "isthumb", thumbs.contains(new JsonPrimitive(me)) ? 1 : 0, "thumbup", thumbs.size(), "commentnum", comments.size(),
                "point", 0, "favorite", a.where("follows", "user_id", me, "fauser_id", s(d, "user_id")).isEmpty() ? 0 : 1,
                "thumbimgs", thumbimgs, "comment", comments);
    }

    /** DynamicBean.CommentBean */
    static JsonObject comment(Api a, JsonObject c) {
        return o("id", s(c, "id"), "user_id", s(c, "user_id"), "u_name", s(a.userOf(s(c, "user_id")), "true_name"),
                "re_name", s(a.userOf(s(c, "replayu_id")), "true_name"), "replayu_id", s(c, "replayu_id").isEmpty() ? "0" : s(c, "replayu_id"),
                "comment_id", s(c, "id"),
                "dynamic_id", s(c, "dynamic_id"), "content", decode(s(c, "content")));
    }

    /** 发布/评论时 content 编码后提交（S_RequestParams），列表直接显示：返回原文 */
    static String decode(String text) {
        try {
            return java.net.URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /** 点赞/评论提醒发给动态作者 */
    static void notice(Api a, JsonObject d, String from, String type, String content) {
        if (s(d, "user_id").equals(from)) return;
        a.insert("notices", o("to", s(d, "user_id"), "user_id", from, "dynamic_id", s(d, "id"), "type", type,
                "content", content, "time", now(), "read", "0"));
    }

    static List<JsonObject> notices(Api a, String uid, boolean unreadOnly) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : a.where("notices", "to", uid))
            if ((!unreadOnly || !s(n, "read").equals("1")) && a.byId("dynamics", s(n, "dynamic_id")) != null) l.add(n);
        return l;
    }

    static JsonObject follow(Api a, Api.Req r) {
        List<JsonObject> l = a.where("follows", "user_id", r.uid(), "id", r.p("follow_id")); // follow_id：favoritelist 的 id
        return l.isEmpty() ? null : l.get(0);
    }

    /** CareBean / CareCommonBean */
    static JsonObject care(Api a, JsonObject f) {
        JsonObject u = a.userOf(s(f, "fauser_id"));
        JsonObject j = pick(f, "id,is_special,level,set_remark,is_black,no_look,no_allow,is_goods_sysc");
        j.addProperty("fauser_id", s(u, "user_id"));
        j.addProperty("follower_id", s(f, "user_id"));
        j.addProperty("focused_id", s(u, "user_id"));
        j.addProperty("user_id", s(u, "user_id"));
        j.addProperty("follow_type", "1");
        j.addProperty("follow_time", s(f, "time"));
        j.addProperty("is_deleted", "0");
        for (String k : new String[]{"true_name", "username", "mobile", "sex"}) j.addProperty(k, s(u, k));
        j.addProperty("head_ico", img(s(u, "head_ico")));
        j.addProperty("is_guanzhu", "yes");
        return j;
    }
}
