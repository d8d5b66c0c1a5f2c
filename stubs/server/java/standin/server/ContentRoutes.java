// Stand-in for the app's backend: the public content paths (advert, version, home, news, videos,
// lives, channels, radio, interaction posts, tip-off lists, search, shares, local services,
// comments lists, weather, places). They answer without a token; a valid token adds the user's own state
// (is_like, is_collection, view history).
package standin.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.StandInServer.Fail;
import static standin.server.StandInServer.Req;
import static standin.server.StandInServer.cursorPage;
import static standin.server.StandInServer.ok;
import static standin.server.StandInServer.pageList;
import static standin.server.StandInServer.pageOf;
import static standin.server.Store.id;
import static standin.server.Store.listIn;
import static standin.server.Store.n;
import static standin.server.Store.newest;
import static standin.server.Store.obj;
import static standin.server.Store.s;

final class ContentRoutes {

    private ContentRoutes() {
    }

    static void register(StandInServer srv) {
        Store st = srv.store;

        // No advert in the data: an answer without data, so the splash goes on at once.
        srv.pub("/app/advert", r -> ok(st.data.get("advert") instanceof Map ? st.map("advert") : null));
        srv.pub("/index/version/index", r -> ok(version(st, r.s("client_version"))));
        srv.pub("/index/index/agreementUrl", r -> {
            String url = s(st.map("agreements"), r.s("type"));
            if (url.isEmpty()) {
                throw new Fail("404", "协议不存在");
            }
            return ok(obj("url", url));
        });

        // ---- home, news
        srv.pub("/index/index/index", r -> {
            if (!(st.data.get("home") instanceof Map)) {
                throw new Fail("404", "首页未配置");
            }
            Map<String, Object> home = st.map("home");
            Map<String, Object> news = sub(home, "news");
            Map<String, Object> video = sub(home, "video");
            List<Object> newsList = new ArrayList<>();
            for (Object m : pageList(newsIn(st, s(news, "category_id")), 1, (int) Math.max(n(news, "count"), 1))) {
                newsList.add(Store.newsView(cast(m)));
            }
            List<Object> videoList = new ArrayList<>();
            for (Object m : pageList(newest(st.list("videos"), "publish_time"), 1, (int) Math.max(n(video, "count"), 1))) {
                videoList.add(Store.videoView(cast(m)));
            }
            return ok(obj("banner", listIn(home, "banner"), "nav", listIn(home, "nav"),
                    "news", obj("title", s(news, "title"), "event_value", "list?id=" + s(news, "category_id"), "list", newsList),
                    "video", obj("title", s(video, "title"), "list", videoList)));
        });
        srv.pub("/index/index/homeNewsList", r -> ok(pageOf(views(newsIn(st, r.s("category_id")), "news"),
                r.i("page", 1), r.i("count", 10))));
        srv.pub("/news/firstInfo", r -> {
            Map<String, Object> cat = st.find("newsCategories", r.s("category_id"));
            return ok(obj("banner", cat == null ? new ArrayList<>() : listIn(cat, "banner"),
                    "nav", cat == null ? new ArrayList<>() : listIn(cat, "nav")));
        });
        srv.pub("/news/newsList", r -> ok(pageOf(views(newsIn(st, r.s("category_id")), "news"),
                r.i("page", 1), r.i("count", 10))));
        srv.pub("/news/newsDetail", r -> {
            Map<String, Object> m = st.find("news", r.s("id"));
            if (m == null) {
                throw new Fail("400", "该新闻不存在或已下线");
            }
            Store.add(m, "viewer_count", 1);
            AccountRoutes.recordView(st, r.user, "1", m.get("id"));
            List<Object> recommend = new ArrayList<>();
            for (Map<String, Object> o : newsIn(st, s(m, "category_id"))) {
                if (o != m && recommend.size() < 3) {
                    recommend.add(Store.newsView(o));
                }
            }
            return ok(obj("detail", obj("id", m.get("id"), "title", s(m, "title"), "content", s(m, "content"),
                    "create_time", s(m, "publish_time"), "viewer_count", n(m, "viewer_count"),
                    "collection_count", n(m, "collection_count"),
                    "is_collection", Store.collection(r.user, "1", m.get("id")) != null), "recommend", recommend));
        });

        // ---- videos
        srv.pub("/video/firstInfo", r -> ok(st.map("videoHome")));
        srv.pub("/video/videoList", r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> v : st.list("videos")) {
                if (r.s("category_id").isEmpty() || s(v, "category_id").equals(r.s("category_id"))) {
                    all.add(v);
                }
            }
            return ok(pageOf(views(newest(all, "publish_time"), "video"), r.i("page", 1), r.i("count", 10)));
        });
        srv.pub("/index/index/homeVideoList", r -> ok(pageOf(views(newest(st.list("videos"), "publish_time"), "video"),
                r.i("page", 1), r.i("count", 10))));
        srv.pub("/video/videoDetail", r -> {
            Map<String, Object> m = st.find("videos", r.s("id"));
            if (m == null) {
                throw new Fail("400", "参数错误");
            }
            AccountRoutes.recordView(st, r.user, "2", m.get("id"));
            List<Object> recommend = new ArrayList<>();
            for (Map<String, Object> o : newest(st.list("videos"), "publish_time")) {
                if (o != m && s(o, "category_id").equals(s(m, "category_id")) && recommend.size() < 5) {
                    recommend.add(obj("id", o.get("id"), "title", s(o, "title"), "cover", s(o, "cover")));
                }
            }
            return ok(obj("detail", obj("id", m.get("id"), "title", s(m, "title"), "des", s(m, "des"),
                    "cover", s(m, "cover"), "play_url", s(m, "play_url"), "create_time", s(m, "publish_time"),
                    "like_count", n(m, "like_count"), "collection_count", n(m, "collection_count"),
                    "is_like", Store.liked(r.user, "2", m.get("id")),
                    "is_collection", Store.collection(r.user, "2", m.get("id")) != null), "recommend", recommend));
        });

        // ---- lives, TV channels, radio
        srv.pub("/live/live/liveList", r -> {
            List<Map<String, Object>> all = new ArrayList<>(st.list("lives"));
            // On air first, then upcoming (soonest first), then ended (latest first).
            all.sort((a, b) -> {
                int ra = rank(Store.liveStatus(a)), rb = rank(Store.liveStatus(b));
                if (ra != rb) {
                    return ra - rb;
                }
                int c = s(a, "start_time").compareTo(s(b, "start_time"));
                return ra == 2 ? -c : c;
            });
            List<Object> views = new ArrayList<>();
            for (Map<String, Object> m : all) {
                views.add(Store.liveView(m));
            }
            return cursorPage(r, views, 10);
        });
        srv.pub("/live/live/liveDetail", r -> {
            Map<String, Object> m = st.find("lives", r.s("live_id").isEmpty() ? r.s("id") : r.s("live_id"));
            if (m == null) {
                throw new Fail("400", "直播不存在");
            }
            Store.add(m, "viewer_count", 1);
            Object id = m.get("id");
            Map<String, Object> live = obj("id", id, "title", s(m, "title"), "des", s(m, "des"),
                    "coverimage", s(m, "coverimage"), "start_time", s(m, "start_time"),
                    "status", String.valueOf(Store.liveStatus(m)), "hls_play_url", s(m, "hls_play_url"),
                    "like_count", n(m, "like_count"), "viewer_count", n(m, "viewer_count"),
                    "appointment_count", n(m, "appointment_count"),
                    "is_collection", Store.collection(r.user, "5", id) != null, "is_like", Store.liked(r.user, "5", id),
                    "is_appointment", r.user != null && listIn(r.user, "live_appointments").contains(id(id)));
            if (!s(m, "video_url").isEmpty()) {
                live.put("video_url", s(m, "video_url"));
            }
            return ok(obj("live", live));
        });
        srv.pub("/live/live/channelList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : st.list("channels")) {
                out.add(obj("id", c.get("id"), "title", s(c, "title"), "logo", s(c, "logo"), "play_url", s(c, "play_url")));
            }
            return ok(pageList(out, r.i("page", 1), r.i("count", 15)));
        });
        srv.pub("/live/live/radio", r -> {
            Map<String, Object> radio = new LinkedHashMap<>(st.map("radio"));
            Calendar end = Calendar.getInstance();
            end.set(Calendar.HOUR_OF_DAY, 23);
            end.set(Calendar.MINUTE, 59);
            end.set(Calendar.SECOND, 59);
            radio.put("url", s(radio, "play_url"));
            radio.put("expire_time", String.valueOf(end.getTimeInMillis()));
            return ok(radio);
        });

        // ---- interaction posts
        srv.pub("/interact/index", r -> ok(st.list("interactCategories")));
        srv.pub("/interact/getList", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : newest(st.list("posts"), "create_time")) {
                if (r.s("category_id").isEmpty() || s(p, "category_id").equals(r.s("category_id"))) {
                    out.add(st.postView(p, r.user));
                }
            }
            return ok(pageOf(out, r.i("page", 1), r.i("count", 10)));
        });
        srv.pub("/interact/interactDetail", r -> {
            Map<String, Object> p = st.item("6", r.s("id"));
            AccountRoutes.recordView(st, r.user, "6", p.get("id"));
            Map<String, Object> view = st.postView(p, r.user);
            view.put("collection_count", n(p, "collection_count"));
            view.put("is_collection", Store.collection(r.user, "6", p.get("id")) != null);
            return ok(obj("detail", view));
        });

        // ---- tip-offs and questions
        srv.pub("/broke/index", r -> ok(st.list("brokeNav")));
        srv.pub("/broke/brokelist", r -> {
            boolean mine = "my".equals(r.s("type"));
            Map<String, Object> u = mine ? r.user() : null;
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : newest(st.list("tipoffs"), "create_time")) {
                boolean cat = r.s("category_id").isEmpty() || s(t, "category_id").equals(r.s("category_id"));
                if (cat && (!mine || id(t.get("user_id")).equals(id(u.get("id"))))) {
                    Map<String, Object> a = st.author(t);
                    Map<String, Object> v = obj("id", t.get("id"), "nick_name", s(a, "nick_name"),
                            "image_url", s(a, "image"), "content", s(t, "content"),
                            "create_time", s(t, "create_time"), "image", listIn(t, "image"));
                    if (t.get("reply") instanceof Map) {
                        v.put("reply", t.get("reply"));
                    }
                    out.add(v);
                }
            }
            return ok(pageOf(out, r.i("page", 1), r.i("count", 10)));
        });
        srv.pub("/broke/brokeDetail", r -> {
            Map<String, Object> t = st.find("tipoffs", r.s("id"));
            if (t == null) {
                throw new Fail("404", "内容不存在");
            }
            Map<String, Object> a = st.author(t);
            Map<String, Object> v = obj("nick_name", s(a, "nick_name"), "image_url", s(a, "image"),
                    "content", s(t, "content"), "create_time", s(t, "create_time"), "image", listIn(t, "image"));
            if (t.get("reply") instanceof Map) {
                v.put("reply", t.get("reply"));
            }
            return ok(v);
        });

        // ---- search
        srv.pub("/search/getList", r -> search(st, r));
        srv.pub("/search/searchHistory", r -> ok(obj("history", searchHistory(st, r),
                "most_search", listIn(st.data, "searchHot"))));
        srv.pub("/search/deleteSearchHistory", r -> {
            searchHistory(st, r).clear();
            return ok("删除成功", null);
        });

        // ---- shares
        srv.pub("/index/share/newsShare", r -> share(st, r, "news", "1"));
        srv.pub("/index/share/videoShare", r -> share(st, r, "video", "2"));
        srv.pub("/index/share/liveShare", r -> share(st, r, "live", "5"));
        srv.pub("/live/live/liveShare", r -> share(st, r, "live", "5"));
        srv.pub("/index/share/interactShare", r -> share(st, r, "interact", "6"));

        // ---- local services, menus, reports
        srv.pub("/life/index", r -> ok(st.list("life")));
        srv.pub("/goverment/unit/getNav", r -> ok(listIn(st.map("government"), "nav")));
        srv.pub("/goverment/unit/index", r -> ok(sub(st.map("government"), "unit")));
        srv.pub("/goverment/unit/unitList", r -> ok(pageOf(listIn(st.map("government"), "windows"),
                r.i("page", 1), r.i("count", 10))));
        srv.pub("/active/index", r -> ok(obj("banner", listIn(st.map("active"), "banner"))));
        srv.pub("/active/activeList", r -> ok(pageOf(newest(Store.mapsIn(st.map("active"), "list"), "create_time"),
                r.i("page", 1), r.i("count", 10))));
        srv.pub("/account/my/userMenu", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : st.list("userMenu")) {
                if (id(m.get("pid")).equals(r.s("pid")) || (r.s("pid").isEmpty() && n(m, "pid") == 0)) {
                    out.add(obj("id", m.get("id"), "name", s(m, "name"), "event_type", n(m, "event_type"),
                            "event_value", s(m, "event_value")));
                }
            }
            return ok(out);
        });
        srv.pub("/index/other/getComplainList", r -> ok(st.list("complainReasons")));
        srv.pub("/index/other/offComplain", r -> {
            if (r.s("complain").isEmpty() && r.s("content").isEmpty()) {
                throw new Fail("400", "请选择举报原因");
            }
            st.list("complaints").add(obj("id", st.nextId("complaints"), "type", r.s("type"),
                    "object_id", r.s("object_id"), "complain", r.s("complain"), "content", r.s("content"),
                    "user_id", r.user == null ? null : r.user.get("id"), "create_time", Store.now()));
            return ok("举报成功", null);
        });

        // ---- comment lists
        srv.pub("/comment/commentList", r -> comments(st, r, r.s("object_type"), r.s("object_id")));
        srv.pub("/news/getComment", r -> comments(st, r, "1", r.s("object_id").isEmpty() ? r.s("id") : r.s("object_id")));
        srv.pub("/live/live/channelCommentList", r -> comments(st, r, "7",
                r.s("channel_id").isEmpty() ? r.s("object_id") : r.s("channel_id")));

        // ---- weather (the AMap stand-in)
        srv.pub("/weather/live", r -> {
            Map<String, Object> city = weatherCity(st, r.s("city"));
            Map<String, Object> out = obj("city", r.s("city"), "province", s(city, "province"), "adcode", s(city, "adcode"));
            out.putAll(sub(city, "live"));
            out.put("reportTime", Store.now());
            return ok(out);
        });
        srv.pub("/weather/forecast", r -> {
            Map<String, Object> city = weatherCity(st, r.s("city"));
            List<Object> casts = new ArrayList<>();
            Calendar day = Calendar.getInstance();
            for (Map<String, Object> c : Store.mapsIn(city, "casts")) {
                if (casts.size() == 4) {
                    break;
                }
                Map<String, Object> cast = obj("date", Store.format(day.getTimeInMillis()).substring(0, 10),
                        "week", String.valueOf((day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1));
                cast.putAll(c);
                casts.add(cast);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            return ok(obj("city", r.s("city"), "province", s(city, "province"), "adcode", s(city, "adcode"),
                    "reportTime", Store.now(), "casts", casts));
        });

        // ---- places (the AMap POI search stand-in): keyword in title or snippet (none = all), city
        srv.pub("/poi/search", r -> {
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> p : st.list("pois")) {
                if ((r.s("keyword").isEmpty() || Store.contains(p, r.s("keyword"), "title", "snippet"))
                        && (r.s("city").isEmpty() || Store.contains(p, r.s("city"), "city"))) {
                    all.add(p);
                }
            }
            return ok(obj("list", pageList(all, r.i("page", 1), Math.max(r.i("size", 20), 1)), "total", all.size()));
        });
    }

    // ---------------------------------------------------------------- helpers

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    static Map<String, Object> sub(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof Map ? cast(v) : new LinkedHashMap<>();
    }

    private static int rank(int status) {
        return status == 10 ? 0 : status == 3 ? 1 : 2;
    }

    /** News of a category and of its child categories, newest first (all news for no category). */
    static List<Map<String, Object>> newsIn(Store st, String category) {
        List<String> cats = new ArrayList<>();
        cats.add(category);
        for (Map<String, Object> c : st.list("newsCategories")) {
            if (id(c.get("parent")).equals(category) && !category.isEmpty()) {
                cats.add(id(c.get("id")));
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : st.list("news")) {
            if (category.isEmpty() || cats.contains(id(m.get("category_id")))) {
                out.add(m);
            }
        }
        return newest(out, "publish_time");
    }

    private static List<Object> views(List<Map<String, Object>> items, String kind) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : items) {
            out.add(kind.equals("news") ? Store.newsView(m) : Store.videoView(m));
        }
        return out;
    }

    /** The data's version when it is newer than the client's; else the client's own (up to date). */
    private static Map<String, Object> version(Store st, String client) {
        Map<String, Object> v = new LinkedHashMap<>(st.map("version"));
        if (!client.isEmpty() && compareVersions(s(v, "client_version"), client) <= 0) {
            v.put("client_version", client);
        }
        return v;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Long.compare(num(i < x.length ? x[i] : "0"), num(i < y.length ? y[i] : "0"));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static long num(String s) {
        try {
            return Long.parseLong(s.replaceAll("\\D", "").isEmpty() ? "0" : s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Search history of the user, or of the device (client_id) when no one is logged in. */
    static List<Object> searchHistory(Store st, Req r) {
        if (r.user != null) {
            return listIn(r.user, "search_history");
        }
        return st.anonSearch.computeIfAbsent(r.s("client_id"), k -> new ArrayList<>());
    }

    private static Map<String, Object> search(Store st, Req r) {
        String word = r.s("content");
        String type = r.s("type").isEmpty() ? "all" : r.s("type");
        if (word.isEmpty()) {
            throw new Fail("400", "请输入搜索内容");
        }
        List<Object> news = new ArrayList<>(), video = new ArrayList<>(), live = new ArrayList<>(), interact = new ArrayList<>();
        if (!word.isEmpty()) {
            List<Object> history = searchHistory(st, r);
            history.remove(word);
            history.add(0, word);
            while (history.size() > 10) {
                history.remove(history.size() - 1);
            }
            for (Map<String, Object> m : newsIn(st, "")) {
                if (Store.contains(m, word, "title", "content")) {
                    news.add(Store.newsView(m));
                }
            }
            for (Map<String, Object> m : newest(st.list("videos"), "publish_time")) {
                if (Store.contains(m, word, "title", "des")) {
                    video.add(Store.videoView(m));
                }
            }
            for (Map<String, Object> m : newest(st.list("lives"), "start_time")) {
                if (Store.contains(m, word, "title", "des")) {
                    live.add(Store.liveView(m));
                }
            }
            for (Map<String, Object> m : newest(st.list("posts"), "create_time")) {
                if (Store.contains(m, word, "content")) {
                    interact.add(st.postView(m, r.user));
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if (type.equals("all")) {
            List<List<Object>> all = java.util.Arrays.asList(news, video, live, interact);
            int count = 0;
            for (List<Object> l : all) {
                List<Object> first = StandInServer.slice(l, 0, 3);
                l.clear();
                l.addAll(first);
                count += l.size();
            }
            data.put("currentNumber", count);
            data.put("total", count);
        } else {
            List<Object> chosen = type.equals("news") ? news : type.equals("video") ? video : type.equals("live") ? live : interact;
            int from = Math.max(r.i("currentNumber", 0), 0);
            List<Object> page = StandInServer.slice(chosen, from, r.i("count", 10));
            data.put("currentNumber", Math.min(from, chosen.size()) + page.size());
            data.put("total", chosen.size());
            for (List<Object> l : java.util.Arrays.asList(news, video, live, interact)) {
                if (l != chosen) {
                    l.clear();
                }
            }
            chosen.clear();
            chosen.addAll(page);
        }
        data.put("news", news);
        data.put("video", video);
        data.put("live", live);
        data.put("interact", interact);
        return ok(data);
    }

    private static Map<String, Object> share(Store st, Req r, String kind, String type) {
        Map<String, Object> m = st.item(type, r.s("id"));
        String title = s(m, "title").isEmpty() ? s(m, "content") : s(m, "title");
        String desc = (s(m, "des").isEmpty() ? s(m, "content") : s(m, "des")).replaceAll("<[^>]*>", "");
        title = title.length() > 30 ? title.substring(0, 30) : title;
        desc = desc.length() > 60 ? desc.substring(0, 60) : desc;
        String img = s(m, "icon") + s(m, "cover") + s(m, "coverimage");
        if (img.isEmpty()) {
            img = listIn(m, "image").isEmpty() ? s(st.map("share"), "image") : String.valueOf(listIn(m, "image").get(0));
        }
        String link = r.base + "/h5/" + kind + "?id=" + id(m.get("id"));
        Map<String, Object> out = ok("成功", null);
        out.put("wechatFriend", obj("title", title, "desc", desc, "link", link, "imgUrl", img));
        out.put("wechatFriends", obj("title", title, "desc", desc, "link", link, "imgUrl", img));
        out.put("weibo", obj("title", title, "desc", desc, "link", link, "imgUrl", img));
        return out;
    }

    private static Map<String, Object> comments(Store st, Req r, String type, String objectId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : st.commentsOf(type, objectId)) {
            out.add(st.commentView(c, r.user));
        }
        // Ten a page: the comment lists that send no count take a shorter page as the last one.
        return cursorPage(r, out, 10);
    }

    private static Map<String, Object> weatherCity(Store st, String city) {
        Object c = st.map("weather").get(city);
        if (!(c instanceof Map)) {
            throw new Fail("404", "没有该城市的天气: " + city);
        }
        return cast(c);
    }
}
