// Stand-in for the app's backend: login (SMS code, third-party), phone binding, profile, and the
// user's writes and lists: collections, likes, comments, live appointments, notices, view
// history, posts, tip-offs, feedback and the COS upload signature. Paths registered with auth
// answer "504" without a valid token; writes that publish content answer "505" without a phone.
package standin.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static standin.server.StandInServer.Fail;
import static standin.server.StandInServer.Req;
import static standin.server.StandInServer.cursorPage;
import static standin.server.StandInServer.ok;
import static standin.server.Store.id;
import static standin.server.Store.listIn;
import static standin.server.Store.mapsIn;
import static standin.server.Store.n;
import static standin.server.Store.obj;
import static standin.server.Store.s;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StandInServer srv) {
        Store st = srv.store;

        // ---- login and phone binding
        srv.pub("/login/login/sendMessage", r -> {
            String phone = r.s("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new Fail("400", "请输入正确的手机号");
            }
            Map<String, Object> owner = st.userByPhone(phone);
            String type = r.s("type");
            if ("4".equals(type) && owner != null && owner != r.user) {
                throw new Fail("400", "该手机号已绑定其他账号");
            }
            if ("5".equals(type) && (r.user == null || !phone.equals(s(r.user, "phone")))) {
                throw new Fail("400", "手机号与当前绑定的手机号不一致");
            }
            String code = String.format("%06d", st.randomInt(1000000));
            st.smsCodes.put(phone, code);
            // No text message is sent in this stub, unlike a real SMS send: the six-digit code
            // only goes to standard output and into smsCodes, where checkCode reads it and drops
            // it after one correct use.
            System.out.println("SMS code for " + phone + ": " + code);
            return ok("发送成功", null);
        });
        srv.pub("/login/login/codeLogin", r -> {
            String phone = r.s("phone");
            checkCode(st, phone, r.s("code"));
            Map<String, Object> u = st.userByPhone(phone);
            if (u == null) {
                u = st.newUser(phone, "", "", 0);
            }
            return ok("登录成功", st.loginVO(u));
        });
        srv.pub("/login/login/thirdLogin", r -> {
            String type = r.s("type"), uid = r.s("userid");
            if (uid.isEmpty()) {
                throw new Fail("400", "第三方账号信息不完整");
            }
            Map<String, Object> u = byThird(st, type, uid);
            if (u == null) {
                u = st.newUser("", r.s("nick_name"), r.s("image"), r.i("gender", 0));
                u.put("third", obj(type, uid));
            }
            return ok("登录成功", st.loginVO(u));
        });
        srv.auth("/login/login/thirdBind", r -> {
            Map<String, Object> other = byThird(st, r.s("type"), r.s("user_id"));
            if (r.s("user_id").isEmpty() || (other != null && other != r.user)) {
                throw new Fail("400", "该第三方账号已绑定其他账号");
            }
            third(r.user).put(r.s("type"), r.s("user_id"));
            return ok("绑定成功", null);
        });
        srv.auth("/account/my/unbind", r -> {
            Map<String, Object> third = third(r.user);
            if (!third.containsKey(r.s("type"))) {
                throw new Fail("400", "未绑定该账号");
            }
            if (s(r.user, "phone").isEmpty() && third.size() == 1) {
                throw new Fail("400", "请先绑定手机号再解绑");
            }
            third.remove(r.s("type"));
            return ok("解绑成功", null);
        });
        srv.auth("/login/login/bindPhone", r -> {
            String phone = r.s("phone");
            checkCode(st, phone, r.s("code"));
            Map<String, Object> owner = st.userByPhone(phone);
            if (owner != null && owner != r.user) {
                throw new Fail("400", "该手机号已绑定其他账号");
            }
            r.user.put("phone", phone);
            return ok("绑定成功", null);
        });
        srv.auth("/account/my/checkCode", r -> {
            if (!r.s("phone").equals(s(r.user, "phone"))) {
                throw new Fail("400", "手机号与当前绑定的手机号不一致");
            }
            checkCode(st, r.s("phone"), r.s("code"));
            return ok("验证成功", null);
        });
        srv.auth("/account/my/phoneStatus", r -> {
            Map<String, Object> owner = st.userByPhone(r.s("phone"));
            if (owner == r.user) {
                throw new Fail("400", "新手机号与原手机号相同");
            }
            return ok(obj("is_new", owner == null ? 1 : 0));
        });
        srv.auth("/account/my/rebindPhone", r -> {
            String phone = r.s("phone");
            checkCode(st, phone, r.s("code"));
            Map<String, Object> owner = st.userByPhone(phone);
            Map<String, Object> result = r.user;
            if ("2".equals(r.s("type"))) {
                // Keep neither: sign in to the account of the new phone (a new one if none).
                result = owner != null ? owner : st.newUser(phone, "", "", 0);
            } else {
                if (owner != null && owner != r.user) {
                    owner.put("phone", "");
                }
                r.user.put("phone", phone);
            }
            return ok("绑定成功", st.loginVO(result));
        });
        srv.auth("/account/my/homepage", r -> {
            Map<String, Object> third = third(r.user);
            return ok(obj("phone", s(r.user, "phone"), "nick_name", s(r.user, "nick_name"), "image", s(r.user, "image"),
                    "gender", n(r.user, "gender"), "bind_wechat", third.containsKey("1"),
                    "bind_weibo", third.containsKey("3"), "bind_mobile", !s(r.user, "phone").isEmpty()));
        });
        srv.auth("/account/my/changeMemberInfo", r -> {
            boolean changed = false;
            if (r.p.containsKey("nick_name")) {
                if (r.s("nick_name").isEmpty() || r.s("nick_name").length() > 20) {
                    throw new Fail("400", "昵称需为1到20个字");
                }
                r.user.put("nick_name", r.s("nick_name"));
                changed = true;
            }
            if (!r.s("logo").isEmpty()) {
                r.user.put("image", r.s("logo"));
                changed = true;
            }
            if (r.p.containsKey("gender")) {
                int g = r.i("gender", -1);
                if (g < 0 || g > 2) {
                    throw new Fail("400", "性别不正确");
                }
                r.user.put("gender", (long) g);
                changed = true;
            }
            if (!changed) {
                throw new Fail("400", "没有要修改的内容");
            }
            return ok("修改成功", null);
        });

        // ---- collections and likes
        srv.auth("/account/action/collection", r -> collect(st, r, r.s("object_type"), objectId(r), true));
        srv.auth("/account/action/cancelCollection", r -> collect(st, r, r.s("object_type"), objectId(r), false));
        srv.auth("/index/collection/collection", r -> collect(st, r, liveType(r), objectId(r), true));
        srv.auth("/index/collection/cancelCollection", r -> collect(st, r, liveType(r), objectId(r), false));
        srv.auth("/account/action/collectionList", r -> {
            String type = r.s("object_type");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : Store.newest(mapsIn(r.user, "collections"), "time")) {
                Map<String, Object> item = itemOrNull(st, s(c, "object_type"), c.get("object_id"));
                if (s(c, "object_type").equals(type) && item != null) {
                    out.add("6".equals(type) ? st.postView(item, r.user) : Store.collectVO(type, item, s(c, "time")));
                }
            }
            return cursorPage(r, out, 10);
        });
        srv.auth("/account/action/like", r -> like(st, r, r.s("object_type"), objectId(r), true));
        srv.auth("/account/action/dislike", r -> like(st, r, r.s("object_type"), objectId(r), false));
        srv.auth("/live/live/likeVideo", r -> like(st, r, "5", objectId(r), true));
        srv.auth("/live/live/unlikeVideo", r -> like(st, r, "5", objectId(r), false));

        // ---- comments
        srv.auth("/comment/addComment", r -> addComment(st, r, r.s("object_type"), r.s("object_id")));
        srv.auth("/vod/comment/addLiveChannelComment", r -> addComment(st, r, "7", objectId(r)));
        srv.auth("/comment/likeComment", r -> likeComment(st, r, true));
        srv.auth("/comment/dislikeComment", r -> likeComment(st, r, false));

        // ---- live appointments
        srv.auth("/live/live/appointment", r -> {
            Map<String, Object> live = st.item("5", objectId(r));
            List<Object> mine = listIn(r.user, "live_appointments");
            if (Store.liveStatus(live) == 1) {
                throw new Fail("400", "直播已结束");
            }
            if (mine.contains(id(live.get("id")))) {
                throw new Fail("400", "您已预约");
            }
            mine.add(id(live.get("id")));
            Store.add(live, "appointment_count", 1);
            st.notify(r.user, 2, obj("live_id", live.get("id"), "title", s(live, "title"),
                    "start_time", s(live, "start_time"), "duration", s(live, "duration"),
                    "content", "您预约的直播《" + s(live, "title") + "》将于" + s(live, "start_time") + "开始"));
            return ok("预约成功", null);
        });
        srv.auth("/live/live/cancelAppointment", r -> {
            Map<String, Object> live = st.item("5", objectId(r));
            if (!listIn(r.user, "live_appointments").remove(id(live.get("id")))) {
                throw new Fail("400", "您尚未预约");
            }
            Store.add(live, "appointment_count", -1);
            mapsIn(r.user, "notices").removeIf(x -> n(x, "type") == 2 && id(x.get("live_id")).equals(id(live.get("id"))));
            return ok("已取消预约", null);
        });

        // ---- notices: 1 system, 2 live appointment, 3 interaction
        srv.auth("/account/my/notice", r -> ok(obj("systemNotice", unread(r.user, 1),
                "interactNotice", unread(r.user, 3), "appointmentNotice", unread(r.user, 2))));
        srv.auth("/account/my/systemNotice", r -> notices(st, r, 1));
        srv.auth("/account/my/appointmentNotice", r -> notices(st, r, 2));
        srv.auth("/account/my/interactNotice", r -> notices(st, r, 3));
        srv.auth("/account/my/removeNotice", r -> {
            long type = r.i("type", 0);
            mapsIn(r.user, "notices").removeIf(x -> n(x, "type") == type);
            return ok("清除成功", null);
        });
        srv.auth("/account/my/isRead", r -> {
            for (Map<String, Object> x : mapsIn(r.user, "notices")) {
                if (r.s("type").isEmpty() || n(x, "type") == r.i("type", 0)) {
                    x.put("read", true);
                }
            }
            return ok("已读", null);
        });

        // ---- view history
        srv.auth("/index/index/viewHistory", r -> {
            Map<String, Object> item = st.item(r.s("object_type"), objectId(r));
            recordView(st, r.user, r.s("object_type"), item.get("id"));
            return ok("成功", null);
        });
        srv.auth("/account/my/getHistoryList", r -> {
            String type = r.s("object_type");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> h : mapsIn(r.user, "history")) {
                Map<String, Object> item = itemOrNull(st, s(h, "object_type"), h.get("object_id"));
                if (s(h, "object_type").equals(type) && item != null) {
                    out.add("6".equals(type) ? st.postView(item, r.user) : Store.collectVO(type, item, s(h, "time")));
                }
            }
            Map<String, Object> answer = cursorPage(r, out, 10);
            answer.put("list", ContentRoutes.sub(answer, "data").get("list"));
            return answer;
        });
        srv.auth("/account/my/deleteHistory", r -> {
            List<String> ids = Arrays.asList(objectId(r).split(","));
            boolean removed = mapsIn(r.user, "history").removeIf(h -> s(h, "object_type").equals(r.s("object_type"))
                    && ids.contains(id(h.get("object_id"))));
            if (!removed) {
                throw new Fail("400", "记录不存在");
            }
            return ok("删除成功", null);
        });

        // ---- publishing
        srv.auth("/interact/addPost", r -> {
            Map<String, Object> u = r.userWithPhone();
            List<Object> images = images(r.s("image_url"));
            if (r.s("content").isEmpty() && images.isEmpty()) {
                throw new Fail("400", "请输入内容或选择图片");
            }
            String category = r.s("category_id");
            if (category.isEmpty() && !st.list("interactCategories").isEmpty()) {
                category = id(st.list("interactCategories").get(0).get("id"));
            }
            st.list("posts").add(obj("id", st.nextId("posts"), "category_id", category, "user_id", u.get("id"),
                    "content", r.s("content"), "image", images, "lng", r.s("lng"), "lat", r.s("lat"),
                    "province", r.s("province"), "city", r.s("city"), "create_time", Store.now(),
                    "like_count", 0L, "collection_count", 0L));
            return ok("发布成功", null);
        });
        srv.auth("/broke/tipoff", r -> {
            Map<String, Object> u = r.userWithPhone();
            if (r.s("content").isEmpty()) {
                throw new Fail("400", "请输入内容");
            }
            st.list("tipoffs").add(obj("id", st.nextId("tipoffs"), "category_id", r.s("category_id"),
                    "user_id", u.get("id"), "content", r.s("content"), "mobile", r.s("mobile"),
                    "image", images(r.s("image_url")), "create_time", Store.now()));
            return ok("提交成功", null);
        });
        srv.auth("/account/feedback/tipoff", r -> {
            if (r.s("content").isEmpty()) {
                throw new Fail("400", "请输入反馈内容");
            }
            st.list("feedback").add(obj("id", st.nextId("feedback"), "user_id", r.user.get("id"),
                    "content", r.s("content"), "mobile", r.s("mobile"), "image", images(r.s("image_url")),
                    "create_time", Store.now()));
            return ok("提交成功", null);
        });
        srv.auth("/account/cos/getSign", r -> {
            Map<String, Object> cos = st.map("cos");
            // The sign is random hex from randomHex(20), not a signature computed from the
            // account's COS credentials as Tencent Cloud COS signs requests, so nothing ties it to
            // the bucket or directory returned beside it.
            return ok(obj("bucket", s(cos, "bucket"), "directory", s(cos, "directory"), "sign", st.randomHex(20)));
        });
    }

    // ---------------------------------------------------------------- helpers

    private static void checkCode(Store st, String phone, String code) {
        String sent = st.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new Fail("401", "验证码错误");
        }
        st.smsCodes.remove(phone);
    }

    private static Map<String, Object> third(Map<String, Object> u) {
        Map<String, Object> t = ContentRoutes.sub(u, "third");
        u.put("third", t);
        return t;
    }

    private static Map<String, Object> byThird(Store st, String type, String uid) {
        for (Map<String, Object> u : st.list("users")) {
            if (!uid.isEmpty() && uid.equals(s(ContentRoutes.sub(u, "third"), type))) {
                return u;
            }
        }
        return null;
    }

    private static String objectId(Req r) {
        for (String k : new String[]{"object_id", "live_id", "channel_id", "id"}) {
            if (!r.s(k).isEmpty()) {
                return r.s(k);
            }
        }
        return "";
    }

    /** /index/collection/* name lives with type "1". */
    private static String liveType(Req r) {
        return r.s("type").isEmpty() || "1".equals(r.s("type")) ? "5" : r.s("type");
    }

    private static Map<String, Object> itemOrNull(Store st, String type, Object id) {
        String key = Store.TYPES.get(type);
        return key == null ? null : st.find(key, id);
    }

    private static List<Object> images(String joined) {
        List<Object> out = new ArrayList<>();
        for (String s : joined.split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    /** Adds (or moves to the front) an item in the user's view history. */
    static void recordView(Store st, Map<String, Object> u, String type, Object id) {
        if (u == null) {
            return;
        }
        List<Map<String, Object>> history = mapsIn(u, "history");
        history.removeIf(h -> s(h, "object_type").equals(type) && id(h.get("object_id")).equals(id(id)));
        history.add(0, obj("object_type", type, "object_id", id, "time", Store.now()));
        while (history.size() > 200) {
            history.remove(history.size() - 1);
        }
    }

    private static Map<String, Object> collect(Store st, Req r, String type, String objectId, boolean on) {
        Map<String, Object> item = st.item(type, objectId);
        Map<String, Object> c = Store.collection(r.user, type, item.get("id"));
        if (on == (c != null)) {
            throw new Fail("400", on ? "您已收藏" : "您尚未收藏");
        }
        if (on) {
            mapsIn(r.user, "collections").add(obj("object_type", type, "object_id", item.get("id"), "time", Store.now()));
        } else {
            mapsIn(r.user, "collections").remove(c);
        }
        Store.add(item, "collection_count", on ? 1 : -1);
        return ok(on ? "收藏成功" : "取消收藏成功", null);
    }

    private static Map<String, Object> like(Store st, Req r, String type, String objectId, boolean on) {
        Map<String, Object> item = st.item(type, objectId);
        String key = type + ":" + id(item.get("id"));
        List<Object> likes = listIn(r.user, "likes");
        if (on == likes.contains(key)) {
            throw new Fail("400", on ? "您已点赞" : "您尚未点赞");
        }
        if (on) {
            likes.add(key);
        } else {
            likes.remove(key);
        }
        Store.add(item, "like_count", on ? 1 : -1);
        if (on && "6".equals(type)) {
            interactNotice(st, r.user, item, s(r.user, "nick_name") + " 赞了你的帖子");
        }
        return ok(on ? "点赞成功" : "取消点赞成功", null);
    }

    private static Map<String, Object> addComment(Store st, Req r, String type, String objectId) {
        Map<String, Object> u = r.userWithPhone();
        Map<String, Object> item = st.item(type, objectId);
        if (r.s("content").isEmpty()) {
            throw new Fail("400", "评论内容不能为空");
        }
        st.list("comments").add(obj("id", st.nextId("comments"), "object_type", type, "object_id", item.get("id"),
                "user_id", u.get("id"), "content", r.s("content"), "create_time", Store.now(), "praise_count", 0L));
        if ("6".equals(type)) {
            interactNotice(st, u, item, s(u, "nick_name") + " 评论了你的帖子：" + r.s("content"));
        }
        return ok("评论成功", null);
    }

    private static Map<String, Object> likeComment(Store st, Req r, boolean on) {
        Map<String, Object> c = st.find("comments", r.s("comment_id"));
        if (c == null) {
            throw new Fail("404", "评论不存在");
        }
        List<Object> by = listIn(c, "liked_by");
        if (on == by.contains(r.user.get("id"))) {
            throw new Fail("400", on ? "您已点赞" : "您尚未点赞");
        }
        if (on) {
            by.add(r.user.get("id"));
        } else {
            by.remove(r.user.get("id"));
        }
        Store.add(c, "praise_count", on ? 1 : -1);
        return ok(on ? "点赞成功" : "取消点赞成功", null);
    }

    /** Tells a post's author about someone else's like or comment. */
    private static void interactNotice(Store st, Map<String, Object> from, Map<String, Object> post, String text) {
        Map<String, Object> author = st.find("users", post.get("user_id"));
        if (author != null && author != from) {
            st.notify(author, 3, obj("content", text, "from_user_id", from.get("id"), "post_id", post.get("id")));
        }
    }

    private static long unread(Map<String, Object> u, long type) {
        long count = 0;
        for (Map<String, Object> x : mapsIn(u, "notices")) {
            if (n(x, "type") == type && !Boolean.TRUE.equals(x.get("read"))) {
                count++;
            }
        }
        return count;
    }

    /** A page of the user's notices of one type, newest first; the listed ones count as read. */
    private static Map<String, Object> notices(Store st, Req r, long type) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> x : mapsIn(r.user, "notices")) {
            if (n(x, "type") == type) {
                all.add(x);
            }
        }
        all = Store.newest(all, "create_time");
        Map<String, Object> answer = cursorPage(r, all, 10);
        List<Object> views = new ArrayList<>();
        for (Iterator<Object> it = listIn(ContentRoutes.sub(answer, "data"), "list").iterator(); it.hasNext(); ) {
            Map<String, Object> x = ContentRoutes.cast(it.next());
            x.put("read", true);
            if (type == 2) {
                views.add(obj("id", x.get("id"), "live_id", x.get("live_id"), "title", s(x, "title"),
                        "start_time", s(x, "start_time"), "duration", s(x, "duration")));
            } else if (type == 3) {
                Map<String, Object> from = st.find("users", x.get("from_user_id"));
                views.add(obj("id", x.get("id"), "content", s(x, "content"), "update_time", s(x, "create_time"),
                        "user", Arrays.asList(obj("avatar", s(from, "image"), "nick_name", s(from, "nick_name")))));
            } else {
                views.add(obj("id", x.get("id"), "content", s(x, "content"), "create_time", s(x, "create_time")));
            }
        }
        ContentRoutes.sub(answer, "data").put("list", views);
        return answer;
    }
}
