// Stand-in for the app's API server: the state, kept in memory and seeded from stubs/server-data.json, and the work of
// every call the app makes (ISyvaRixApi). Billing is not rebuilt: orders are created unpaid and nothing here pays them.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Store {
    static final int PAGE_SIZE = 10;

    public static class User {
        public int id;
        public String phone, area_code = "86", password, nickname, avatar, birthday, signs, tags = "", openid;
        public long vip_time;
        public List<String> signins = new ArrayList<>();
    }

    static class Tutor {
        int id, follow_count;
        String realname, avatar, signs, content, bg_img;
    }

    static class Course {
        int id, category_id, author_id, is_boutique, is_vip, player_num;
        String name, cover, sale_price, guide, content;
        List<Node> nodes = new ArrayList<>();
    }

    static class Node {
        int id, template, is_free, duration, praise_count, comment_count, share_count, click_count, learn_count, collection_count;
        String name, cover, file, content;
        transient Course course;
    }

    static class VipKind {
        String id, name, type, describe;
        int days, money;
    }

    public static class Card {
        public String card_num, activation_code, kind;
        public int owner_id, status = 1, activation_user_id;
        public long share_time, activation_time;
    }

    public static class Order {
        public String order_no, pay_way, goods_name, goods_cover;
        public int user_id, goods_type, goods_id, total_price, status = 1;
        public long add_time, pay_time;
    }

    static class Comment {
        int node_id, user_id;
        String content;
        long time;
    }

    static class Collect {
        int id, user_id, template, obj_id;
        long time;
    }

    static class Learn {
        int user_id, node_id;
        long current_speed, time, seconds;
    }

    static class Seed {
        JsonObject config, version;
        JsonArray area_codes, languages, menu, ads, help;
        List<String> hot_tags;
        List<JsonObject> info_tags;
        List<VipKind> vip_kinds;
        List<Tutor> tutors;
        List<Course> courses;
        List<User> users;
        List<Card> cards;
    }

    final Seed seed;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Node> nodes = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>(), searches = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>(), wxTokens = new HashMap<>();
    final Set<String> praises = new HashSet<>(), follows = new HashSet<>(), shares = new HashSet<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Collect> collects = new ArrayList<>();
    final List<Learn> learns = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Map<String, Object>> feedbacks = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    String host = "127.0.0.1";
    int nextId = 1000;

    public Store(Reader data) {
        seed = new Gson().fromJson(data, Seed.class);
        for (User u : seed.users) users.put(u.id, u);
        for (Course c : seed.courses) for (Node n : c.nodes) { n.course = c; nodes.put(n.id, n); }
        for (String t : seed.hot_tags) searches.put(t, 0);
    }

    /** The last SMS code made for this phone (any scene), as printed on the console; null if none. */
    public synchronized String lastSmsCode(String phone) {
        return lastCodes.get(phone);
    }

    /** The orders made so far (unpaid unless a test marked one). */
    public synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }

    /** For tests only: marks an order paid, as a payment notice would. Nothing in the server calls it. */
    public synchronized boolean markPaid(String orderNo) {
        for (Order o : orders) {
            if (o.order_no.equals(orderNo) && o.status == 1) {
                o.status = 2;
                o.pay_time = now();
                VipKind k = kind(String.valueOf(o.goods_id));
                if (o.goods_type == 3 && k != null) extendVip(users.get(o.user_id), k.days);
                return true;
            }
        }
        return false;
    }

    synchronized byte[] file(String name) {
        return files.get(name);
    }

    /** A small APK-like package (a zip) of the newest version, or null for another name. */
    synchronized byte[] apk(String name) throws IOException {
        // An APK that Android installs holds a compiled binary manifest, real dex code and a
        // signature; this zip has a plain-text manifest naming only the version, a zero-filled
        // classes.dex and no signature, so it can be downloaded but Android's package installer
        // will not accept it.
        if (!name.equals(seed.version.get("file").getAsString())) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.syvarix\" versionName=\"" + seed.version.get("version").getAsString() + "\"/>").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[4096]);
        }
        return out.toByteArray();
    }

    /** Answers one call: a map to send as JSON, or null when the path is unknown. */
    public synchronized Object handle(String method, String path, Map<String, String> p, Map<String, byte[]> f, String userId, String userToken, String host) {
        this.host = host;
        Integer uid = userToken == null ? null : tokens.get(userToken);
        User u = uid != null && String.valueOf(uid).equals(userId) ? users.get(uid) : null;
        String route = method + " " + path;
        switch (route) {
            // WeChat OAuth stand-in (no envelope)
            case "GET sns/v1_0/oauth2/access_token": {
                String code = p.getOrDefault("code", "");
                // WeChat's own access_token call checks appid, secret and grant_type and accepts
                // only a code issued by a real authorization, failing with errcode 40029
                // otherwise; here the other parameters are ignored and any non-empty code is
                // accepted, and the openid is just the code prefixed with "wx-", so the same code
                // always yields the same account.
                if (code.isEmpty()) return m("errcode", 40029, "errmsg", "invalid code");
                String token = hex(16);
                // WeChat access tokens expire after the expires_in seconds reported below, but
                // entries in wxTokens are never removed, so a token here stays valid for the life
                // of the server.
                wxTokens.put(token, "wx-" + code);
                // The refresh_token is random and never stored, and no route here accepts it,
                // unlike WeChat, where it can be exchanged for a new access token.
                return m("errcode", 0, "access_token", token, "expires_in", 7200, "refresh_token", hex(16), "openid", "wx-" + code, "scope", "snsapi_userinfo", "unionid", "un-" + code);
            }
            case "GET sns/v1_0/userinfo": {
                String openid = wxTokens.get(p.get("access_token"));
                if (openid == null || !openid.equals(p.get("openid"))) return m("errcode", 40001, "errmsg", "invalid credential");
                // WeChat returns the authorizing user's own profile; here sex, province, city and
                // country are fixed values, and the nickname and unionid are built from the
                // openid.
                return m("errcode", 0, "openid", openid, "nickname", "WeChat " + openid.substring(3), "sex", 1, "province", "Guangdong", "city", "Shenzhen", "country", "CN", "headimgurl", url("files/wx-avatar.png"), "unionid", "un-" + openid.substring(3));
            }
            // login and registration
            case "GET v1_0/user/userlogin/countrycodes":
                return ok(m("list", seed.area_codes), "");
            case "POST v1_0/user/userlogin/verifycode": {
                String phone = p.getOrDefault("phone", ""), scene = p.getOrDefault("scene", "");
                if (phone.isEmpty()) return fail("Please enter your phone number");
                if (!scene.equals("reg") && !scene.equals("login")) return fail("Unknown scene");
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(p.getOrDefault("area_code", "86") + phone + "|" + scene, code);
                lastCodes.put(phone, code);
                System.out.println("SMS code for +" + p.getOrDefault("area_code", "86") + " " + phone + " (" + scene + "): " + code);
                return ok(m(), "Verification code sent");
            }
            case "POST v1_0/user/userlogin/auth": {
                User user = byPhone(p.get("area_code"), p.get("username"));
                if (user == null || user.password == null || !user.password.equals(p.get("password"))) return fail("Wrong phone number or password");
                return ok(userBean(user), "Login successful");
            }
            case "POST v1_0/user/userlogin/vlogin": {
                if (!takeCode(p)) return fail("Wrong verification code");
                User user = byPhone(p.get("area_code"), p.get("phone"));
                if (user != null && user.password != null) {
                    if (p.get("scene").equals("reg")) return fail("This phone number is already registered, please log in");
                    return ok(userBean(user), "Login successful");
                }
                if (user == null) user = newUser(p.get("area_code"), p.get("phone"), "User " + p.get("phone").substring(Math.max(0, p.get("phone").length() - 4)), null);
                return env(3, "Please set a password", userBean(user));
            }
            case "POST v1_0/user/userlogin/setPassword": {
                if (u == null || !String.valueOf(u.id).equals(p.get("user_id"))) return fail("Please log in first");
                String pw = p.getOrDefault("password", "");
                if (pw.length() < 6) return fail("The password must have at least 6 characters");
                if (!pw.equals(p.get("repassword"))) return fail("The two passwords differ");
                u.password = pw;
                return ok(m(), "Password set");
            }
            case "POST v1_0/user/applogin/auth": {
                String openid = wxTokens.get(p.get("access_token"));
                if (openid == null || !openid.equals(p.get("openid"))) return m("status", 0, "info", "WeChat authorization is invalid");
                User user = users.values().stream().filter(x -> openid.equals(x.openid)).findFirst().orElse(null);
                if (user == null) return m("status", 2, "info", "Please bind your phone number", "data", m());
                return m("status", 1, "info", "Login successful", "data", m("usertoken", userToken(user)));
            }
            case "POST v1_0/user/applogin/wx": {
                String openid = wxTokens.get(p.get("access_token"));
                if (openid == null || !openid.equals(p.get("openid"))) return fail("WeChat authorization is invalid");
                if (!takeCode(p)) return fail("Wrong verification code");
                User user = byPhone(p.get("area_code"), p.get("phone"));
                if (user != null && user.openid != null && !user.openid.equals(openid)) return fail("This phone number is bound to another WeChat account");
                if (user == null) user = newUser(p.get("area_code"), p.get("phone"), p.get("nickname"), p.get("headimgurl"));
                user.openid = openid;
                return ok(userBean(user), "Binding successful");
            }
            // home and search
            case "GET v1_0/index/index":
                return ok(home(u), "");
            case "GET v2_0/index/index/menu":
                return ok(seed.menu, "");
            case "GET v2_0/course/course/course_list":
                return ok(page(seed.courses.stream().filter(c -> match(p.get("category_id"), c.category_id) && match(p.get("is_vip"), c.is_vip)
                        && match(p.get("is_boutique"), c.is_boutique)).map(this::course).collect(Collectors.toList()), p), "");
            case "GET v1_0/course/course/course_list":
                return ok(page(seed.courses.stream().map(this::course).collect(Collectors.toList()), p), "");
            case "GET v1_0/user/userlogin/language_codes":
                return ok(m("list", seed.languages), "");
            case "GET v1_0/index/search": {
                String k = p.getOrDefault("k", "").trim();
                if (!k.isEmpty()) searches.merge(k.toLowerCase(), 1, Integer::sum);
                return ok(m("video_result", first(searchNodes(k, 1, u), 3), "audio_result", first(searchNodes(k, 2, u), 3), "author_result", first(searchTutors(k, u), 3)), "");
            }
            case "GET v1_0/index/hot_tags":
                return ok(m("tags", searches.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(10)
                        .map(e -> m("name", e.getKey())).collect(Collectors.toList())), "");
            case "GET v1_0/index/search_author":
                return ok(page(searchTutors(p.getOrDefault("k", ""), u), p), "");
            case "GET v1_0/index/search_video":
                return ok(page(searchNodes(p.getOrDefault("k", ""), 1, u), p), "");
            case "GET v1_0/index/search_audio":
                return ok(page(searchNodes(p.getOrDefault("k", ""), 2, u), p), "");
            // courses and lessons
            case "GET v1_0/course/course/details": {
                Course c = course(num(p, "course_id"));
                if (c == null) return fail("The course does not exist");
                Map<String, Object> d = course(c);
                d.putAll(m("sale_price", c.sale_price, "player_num", c.player_num, "is_boutique", c.is_boutique, "is_buy", bought(u, c), "is_collection", collected(u, 1, c.id),
                        "author_content", tutor(c.author_id).content, "author_id", c.author_id, "guide", c.guide, "content", c.content, "course_node", catalog(c, u, num(p, "node_size"))));
                return ok(d, "");
            }
            case "GET v1_0/course/course/node_list": {
                Course c = course(num(p, "course_id"));
                if (c == null) return fail("The course does not exist");
                return ok(page(catalogItems(c, u), p), "");
            }
            case "GET v1_0/course/course/comment_list": {
                Course c = course(num(p, "course_id"));
                if (c == null) return fail("The course does not exist");
                return ok(page(comments(x -> nodes.get(x.node_id).course == c), p), "");
            }
            case "GET v1_0/course/node/video_list":
                return ok(page(nodes.values().stream().filter(n -> n.template == 1).map(n -> node(n, u)).collect(Collectors.toList()), p), "");
            case "GET v1_0/course/node/audio_list":
                return ok(page(nodes.values().stream().filter(n -> n.template == 2).map(n -> node(n, u)).collect(Collectors.toList()), p), "");
            case "GET v1_0/course/node/details": {
                Node n = nodes.get(num(p, "course_node_id"));
                if (n == null) return fail("The lesson does not exist");
                n.click_count++;
                n.course.player_num++;
                return ok(lesson(n, u, num(p, "node_size")), "");
            }
            case "GET v1_0/course/node/comment_list":
                return ok(page(comments(x -> x.node_id == num(p, "course_node_id")), p), "");
            case "GET v1_0/author/author_list":
                return ok(page(seed.tutors.stream().map(t -> author(t, u)).collect(Collectors.toList()), p), "");
            case "GET v1_0/author/details": {
                Tutor t = tutor(num(p, "author_id"));
                if (t == null) return fail("The tutor does not exist");
                Map<String, Object> d = author(t, u);
                d.put("boutique_course", seed.courses.stream().filter(c -> c.author_id == t.id && c.is_boutique == 1).map(this::course).collect(Collectors.toList()));
                return ok(d, "");
            }
            case "GET v1_0/order/vip_card_list":
                return ok(seed.vip_kinds.stream().map(k -> m("id", k.id, "name", k.name, "money", k.money, "describe", k.describe, "type", k.type, "days", k.days)).collect(Collectors.toList()), "");
            case "GET v1_0/help/ask/index": {
                int size = Math.max(1, num(p, "size") > 0 ? num(p, "size") : PAGE_SIZE), from = Math.max(0, num(p, "page") - 1) * size;
                List<JsonElement> all = new ArrayList<>();
                seed.help.forEach(all::add);
                return ok(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())), "");
            }
            case "GET v1_0/conf/Index": {
                JsonObject conf = seed.config.deepCopy();
                conf.getAsJsonObject("app_wechat_customer_service").addProperty("cover_site_name", url(""));
                return ok(conf, "");
            }
            case "GET v1_0/log/index/last_version":
                return ok(m("android", m("version", seed.version.get("version").getAsString(), "package_url", url("download/" + seed.version.get("file").getAsString()),
                        "content", seed.version.get("content").getAsString())), "");
            case "POST v1_0/feedback/index/save": {
                String content = p.getOrDefault("content", "").trim();
                if (content.isEmpty()) return fail("Please enter your feedback");
                String img = f.containsKey("img") ? save("feedback-" + (feedbacks.size() + 1) + ".jpg", f.get("img")) : null;
                feedbacks.add(m("id", feedbacks.size() + 1, "user_id", u == null ? 0 : u.id, "content", content, "phone", p.get("phone"), "img", img, "time", now()));
                return ok(m("id", feedbacks.size()), "Thank you for your feedback");
            }
            case "POST v1_0/share/author": {
                Tutor t = tutor(num(p, "author_id"));
                if (t == null) return fail("The tutor does not exist");
                return ok(share(t.realname, t.signs, t.avatar, "share/author/" + t.id), "");
            }
            case "POST v1_0/share/course": {
                Course c = course(num(p, "course_id"));
                if (c == null) return fail("The course does not exist");
                return ok(share(c.name, tutor(c.author_id).realname, c.cover, "share/course/" + c.id), "");
            }
            case "POST v1_0/share/course_node": {
                Node n = nodes.get(num(p, "course_node_id"));
                if (n == null) return fail("The lesson does not exist");
                n.share_count++;
                if (u != null) shares.add(u.id + ":" + n.id);
                return ok(share(n.name, n.course.name, n.cover, "share/course_node/" + n.id), "");
            }
        }
        if (u == null) {
            return route.equals("GET v1_0/vip/index/myviplist") ? m("status", 0, "info", "Please log in first") : known(route) ? fail("Please log in first") : null;
        }
        switch (route) {
            case "POST v1_0/user/userinfo/saveinfo": {
                if (p.getOrDefault("nickname", "").trim().isEmpty()) return fail("Please enter a nickname");
                u.nickname = p.get("nickname").trim();
                u.tags = p.getOrDefault("tags", "");
                u.birthday = p.getOrDefault("birthday", u.birthday);
                u.signs = p.getOrDefault("signs", u.signs);
                return ok(m(), "Saved");
            }
            case "GET v1_0/user/userinfo/get_info": {
                Set<Integer> courses = learns.stream().filter(l -> l.user_id == u.id).map(l -> nodes.get(l.node_id).course.id).collect(Collectors.toSet());
                return ok(m("id", u.id, "nickname", u.nickname, "avatar", url(u.avatar), "phone", u.phone, "birthday", u.birthday, "signs", u.signs,
                        "tags", Arrays.stream(u.tags.split(",")).filter(t -> t.matches("\\d+")).map(Integer::valueOf).collect(Collectors.toList()), "vip_time", u.vip_time,
                        "is_vip", u.vip_time > now(), "sign_num", u.signins.size(), "today_is_sign", u.signins.contains(LocalDate.now().toString()),
                        "integral", learns.stream().filter(l -> l.user_id == u.id).mapToLong(l -> l.seconds).sum() / 60, "partake_course", courses.size()), "");
            }
            case "GET v1_0/user/userinfo/tags": {
                List<String> mine = Arrays.asList(u.tags.split(","));
                return ok(m("list", seed.info_tags.stream().map(t -> m("id", t.get("id").getAsInt(), "name", t.get("name").getAsString(),
                        "select", mine.contains(t.get("id").getAsString()))).collect(Collectors.toList())), "");
            }
            case "POST v1_0/user/userinfo/saveavatar": {
                if (!f.containsKey("file") || f.get("file").length == 0) return fail("Please choose a picture");
                u.avatar = save("avatar-" + u.id + "-" + hex(4) + ".jpg", f.get("file"));
                return ok(m("url", url(u.avatar)), "Avatar saved");
            }
            case "POST v1_0/user/signin/log": {
                String today = LocalDate.now().toString();
                if (u.signins.contains(today)) return fail("You have already checked in today");
                u.signins.add(today);
                return ok(m("sign_num", u.signins.size()), "Checked in");
            }
            case "GET v1_0/user/signin/list": {
                LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
                List<Object> week = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    LocalDate d = monday.plusDays(i);
                    week.add(m("long_date", d.toString(), "short_date", d.toString().substring(5), "signin", u.signins.contains(d.toString()) ? 1 : 0));
                }
                return ok(m("list", week), "");
            }
            case "POST v1_0/cnpraise/praise": {
                Node n = nodes.get(num(p, "course_node_id"));
                if (n == null) return fail("The lesson does not exist");
                if (!praises.add(u.id + ":" + n.id)) return fail("You have already liked this lesson");
                n.praise_count++;
                return ok(m("praise_count", n.praise_count), "Liked");
            }
            case "POST v1_0/course/node/comment": {
                Node n = nodes.get(num(p, "course_node_id"));
                if (n == null) return fail("The lesson does not exist");
                if (p.getOrDefault("content", "").trim().isEmpty()) return fail("Please enter a comment");
                Comment c = new Comment();
                c.node_id = n.id;
                c.user_id = u.id;
                c.content = p.get("content").trim();
                c.time = now();
                comments.add(c);
                n.comment_count++;
                return ok(m("comment_count", n.comment_count), "Comment posted");
            }
            case "POST v1_0/collection/collect": {
                int template = num(p, "template"), id = num(p, "obj_id");
                if (template == 1 ? course(id) == null : template != 2 || nodes.get(id) == null) return fail("Nothing to collect");
                if (collected(u, template, id)) return fail("Already collected");
                Collect c = new Collect();
                c.id = ++nextId;
                c.user_id = u.id;
                c.template = template;
                c.obj_id = id;
                c.time = now();
                collects.add(c);
                if (template == 2) nodes.get(id).collection_count++;
                return ok(m("collection_id", c.id), "Collected");
            }
            case "POST v1_0/collection/uncollect": {
                int template = num(p, "template"), id = num(p, "obj_id");
                if (!collects.removeIf(c -> c.user_id == u.id && c.template == template && c.obj_id == id)) return fail("Not collected");
                if (template == 2) nodes.get(id).collection_count--;
                return ok(m(), "Collection cancelled");
            }
            case "POST v1_0/collection/my_list": {
                int template = num(p, "template");
                List<Object> list = new ArrayList<>();
                for (int i = collects.size() - 1; i >= 0; i--) {
                    Collect c = collects.get(i);
                    if (c.user_id != u.id || c.template != template) continue;
                    Course course = template == 1 ? course(c.obj_id) : nodes.get(c.obj_id).course;
                    Tutor t = tutor(course.author_id);
                    list.add(m("collection_id", c.id, "collection_obj_id", c.obj_id, "collection_create_time", c.time, "obj_name", template == 1 ? course.name : nodes.get(c.obj_id).name,
                            "obj_create_time", c.time, "obj_course_template", template == 1 ? 0 : nodes.get(c.obj_id).template, "author_realname", t.realname, "author_avatar", url(t.avatar)));
                }
                return ok(page(list, p), "");
            }
            case "POST v1_0/author/follow_list":
                return ok(page(seed.tutors.stream().filter(t -> follows.contains(u.id + ":" + t.id)).map(t -> author(t, u)).collect(Collectors.toList()), p), "");
            case "POST v1_0/follow/befollow":
            case "POST v1_0/follow/unfollow": {
                Tutor t = tutor(num(p, "author_id"));
                if (t == null) return fail("The tutor does not exist");
                boolean follow = route.endsWith("befollow");
                if (follow ? !follows.add(u.id + ":" + t.id) : !follows.remove(u.id + ":" + t.id)) return fail(follow ? "Already followed" : "Not followed");
                t.follow_count += follow ? 1 : -1;
                return ok(m("follow_count", t.follow_count), follow ? "Followed" : "Unfollowed");
            }
            case "GET v1_0/order/order_list": {
                int status = p.containsKey("status") ? num(p, "status") : -1;
                List<Object> list = new ArrayList<>();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    Order o = orders.get(i);
                    if (o.user_id == u.id && (status == -1 || o.status == status)) list.add(m("order_no", o.order_no, "goods_type", o.goods_type, "goods_id", o.goods_id,
                            "goods_name", o.goods_name, "goods_cover", url(o.goods_cover), "total_price", o.total_price, "status", o.status, "add_time", o.add_time, "pay_time", o.pay_time));
                }
                return ok(page(list, p), "");
            }
            case "GET v1_0/learnlog/video_log_list":
            case "GET v1_0/learnlog/audio_log_list": {
                int template = route.contains("video") ? 1 : 2;
                Map<Integer, Object> last = new LinkedHashMap<>();
                for (int i = learns.size() - 1; i >= 0; i--) {
                    Learn l = learns.get(i);
                    if (l.user_id == u.id && nodes.get(l.node_id).template == template) last.putIfAbsent(l.node_id, node(nodes.get(l.node_id), u));
                }
                return ok(page(new ArrayList<>(last.values()), p), "");
            }
            case "POST v1_0/learnlog/log": {
                Node n = nodes.get(num(p, "course_node_id"));
                if (n == null) return fail("The lesson does not exist");
                if (learns.stream().noneMatch(l -> l.user_id == u.id && l.node_id == n.id)) n.learn_count++;
                Learn l = new Learn();
                l.user_id = u.id;
                l.node_id = n.id;
                l.current_speed = Math.max(0, num(p, "current_speed"));
                l.seconds = Math.max(0, time(p.get("end_time")) - time(p.get("start_time")));
                l.time = now();
                learns.add(l);
                return ok(m(), "");
            }
            case "GET v1_0/vip/index/myviplist": {
                List<Object> list = new ArrayList<>();
                for (Card c : seed.cards) {
                    if (c.owner_id != u.id && c.activation_user_id != u.id) continue;
                    VipKind k = kind(c.kind);
                    User a = users.get(c.activation_user_id);
                    list.add(m("card_num", c.card_num, "type", k.type, "vip_card_name", k.name, "status", c.status, "share_time", c.share_time, "activation_time", c.activation_time,
                            "vip_activation_effective_time", c.activation_time + k.days * 86400L, "activation_user_id", c.activation_user_id, "activation_user_username", a == null ? "" : a.nickname));
                }
                int from = Math.max(0, num(p, "page") - 1) * PAGE_SIZE;
                return m("status", 1, "info", "", "data", list.subList(Math.min(from, list.size()), Math.min(from + PAGE_SIZE, list.size())), "max_count", list.size());
            }
            case "PUT v1_0/vip/index/activation": {
                Card c = card(p.get("card_num"));
                if (c == null || !(c.owner_id == u.id && c.status == 1 && !p.containsKey("activation_code") || c.activation_code.equals(p.get("activation_code"))))
                    return fail("Invalid card number or activation code");
                if (c.status == 2) return fail("This card has already been activated");
                if (c.status == 3 && c.owner_id == u.id) return fail("This card has been given to a friend");
                c.status = 2;
                c.activation_user_id = u.id;
                c.activation_time = now();
                extendVip(u, kind(c.kind).days);
                return ok(m("vip_time", u.vip_time), "Activated");
            }
            case "PUT v1_0/vip/index/sharevipday": {
                Card c = card(p.get("card_num"));
                if (c == null || c.owner_id != u.id || !kind(c.kind).type.equals("day")) return fail("This card cannot be given");
                if (c.status != 1) return fail("This card has already been used or given");
                c.status = 3;
                c.share_time = now();
                String link = url("vip/share?cardNumber=" + c.card_num + "&InvitationCode=" + c.activation_code);
                return ok(m("title", u.nickname + " gives you a VIP " + kind(c.kind).name, "content", "VIP for a friend", "share_qr_code", link, "share_short_url", link), "");
            }
            case "POST v1_0/order/alipay_create":
            case "POST v1_0/order/wechat_create": {
                int type = num(p, "goods_type");
                Course c = type == 1 ? course(num(p, "goods_id")) : null;
                VipKind k = type == 3 ? kind(p.get("goods_id")) : null;
                if (c == null && k == null) return fail("This product does not exist");
                if (c != null && bought(u, c)) return fail("You have already bought this course");
                int price = c != null ? Integer.parseInt(c.sale_price) : k.money;
                if (price <= 0) return fail("This product is not for sale");
                Order o = new Order();
                o.order_no = "SO" + System.currentTimeMillis() + (++nextId);
                o.user_id = u.id;
                o.goods_type = type;
                o.goods_id = c != null ? c.id : Integer.parseInt(k.id);
                o.goods_name = c != null ? c.name : k.name;
                o.goods_cover = c != null ? c.cover : null;
                o.total_price = price;
                o.add_time = now();
                o.pay_way = route.contains("alipay") ? "alipay" : "wechat";
                orders.add(o);
                // Alipay's app payment expects an order string that also carries app_id, method
                // and other fields and is signed with the merchant key; this one has only three
                // unsigned fields, so it cannot start a real Alipay payment.
                if (o.pay_way.equals("alipay")) return ok(m("order_no", o.order_no, "pay_info", "out_trade_no=" + o.order_no + "&total_amount=" + price / 100.0 + "&subject=" + o.goods_name), "");
                // WeChat Pay's app request also needs appid and package fields and a sign computed
                // from the other fields with the merchant key; here appid and package are absent
                // and sign is random hex, so WeChat's SDK cannot complete a payment with it.
                return ok(m("order_no", o.order_no, "pay_info", m("partnerid", "stand-in", "prepayid", "wx" + o.order_no, "noncestr", hex(8), "timestamp", String.valueOf(o.add_time), "sign", hex(16))), "");
            }
        }
        return null;
    }

    // ---- pieces of answers ----

    Map<String, Object> home(User u) {
        List<Node> video = nodes.values().stream().filter(n -> n.template == 1).collect(Collectors.toList());
        List<Node> audio = nodes.values().stream().filter(n -> n.template == 2).collect(Collectors.toList());
        Predicate<Node> unseen = n -> u == null || learns.stream().noneMatch(l -> l.user_id == u.id && l.node_id == n.id);
        Comparator<Node> liked = Comparator.comparingInt(n -> -n.praise_count), hot = Comparator.comparingInt(n -> -(n.click_count + n.learn_count * 10 + n.praise_count));
        List<Tutor> rank = new ArrayList<>(seed.tutors);
        rank.sort(Comparator.comparingInt(t -> -t.follow_count));
        List<Object> authors = new ArrayList<>();
        for (int i = 0; i < rank.size() && i < 15; i++) {
            Map<String, Object> a = author(rank.get(i), u);
            int was = seed.tutors.indexOf(rank.get(i));
            a.put("rank_change", was > i ? "+" : was < i ? "-" : "=");
            authors.add(a);
        }
        return m("ads", list(seed.ads).stream().map(a -> m("id", a.get("id").getAsInt(), "title", a.get("title").getAsString(), "image", url(a.get("image").getAsString()),
                        "gotourl", a.get("gotourl").getAsString())).collect(Collectors.toList()),
                "my_like_video", video.stream().filter(unseen).sorted(liked).limit(4).map(n -> node(n, u)).collect(Collectors.toList()),
                "my_like_audio", audio.stream().filter(unseen).sorted(liked).limit(4).map(n -> node(n, u)).collect(Collectors.toList()),
                "boutique_course", seed.courses.stream().filter(c -> c.is_boutique == 1).limit(4).map(this::course).collect(Collectors.toList()),
                "hot_video", video.stream().sorted(hot).limit(4).map(n -> node(n, u)).collect(Collectors.toList()),
                "author_rank", authors,
                "hot_audio", audio.stream().sorted(hot).limit(4).map(n -> node(n, u)).collect(Collectors.toList()));
    }

    /** One lesson as every node-shaped bean reads it (AodioNodeBean, VideoNodeBean, the home lists). */
    Map<String, Object> node(Node n, User u) {
        Tutor t = tutor(n.course.author_id);
        return m("course_node_id", n.id, "course_node_name", n.name, "course_id", n.course.id, "course_name", n.course.name, "course_template", n.template,
                "author_name", t.realname, "author_avatar", url(t.avatar), "author_signs", t.signs, "image", url(n.cover), "url", url(n.file), "total_time", n.duration,
                "cur_time", speed(u, n), "course_node_count", n.course.nodes.size(), "learn_count", n.learn_count, "praise_count", n.praise_count,
                "comment_count", n.comment_count, "share_count", n.share_count, "is_praise", u != null && praises.contains(u.id + ":" + n.id));
    }

    /** ColleagVideoDetailsBean. */
    Map<String, Object> lesson(Node n, User u, int nodeSize) {
        Course c = n.course;
        Tutor t = tutor(c.author_id);
        return m("id", n.id, "name", n.name, "cover", url(n.cover), "course_file", url(n.file), "course_template", n.template, "course_file_duration", n.duration,
                "course_file_format", n.file.substring(n.file.lastIndexOf('.') + 1), "course_id", c.id, "course_name", c.name, "course_cover", url(c.cover), "course_node", catalog(c, u, nodeSize),
                "course_node_count", c.nodes.size(), "number", c.nodes.indexOf(n) + 1, "comment_count", n.comment_count, "click_count", n.click_count, "share_count", n.share_count,
                "learn_count", n.learn_count, "praise_count", n.praise_count, "collection_count", n.collection_count, "is_like", u != null && praises.contains(u.id + ":" + n.id) ? 1 : 0,
                "status", 1, "player_num", c.player_num, "is_boutique", c.is_boutique, "is_vip", c.is_vip, "is_free", n.is_free, "is_buy", bought(u, c),
                "user_is_vip", u != null && u.vip_time > now(), "content", n.content, "course_content", c.content, "course_guide", c.guide, "author_id", t.id,
                "author_realname", t.realname, "author_avatar", url(t.avatar), "author_signs", t.signs, "author_content", t.content, "current_speed", speed(u, n),
                "btn_activate", m("share", u != null && shares.contains(u.id + ":" + n.id), "collection", collected(u, 2, n.id),
                        "praise", u != null && praises.contains(u.id + ":" + n.id), "comment", u != null && comments.stream().anyMatch(x -> x.user_id == u.id && x.node_id == n.id)));
    }

    /** DetailsCatalogBean: all lessons for node_size -1, else at most node_size. */
    Map<String, Object> catalog(Course c, User u, int nodeSize) {
        List<Object> items = catalogItems(c, u);
        return m("list", nodeSize < 0 ? items : first(items, nodeSize), "page_info", m("total_rows", items.size()));
    }

    List<Object> catalogItems(Course c, User u) {
        return c.nodes.stream().map(n -> m("id", n.id, "name", n.name, "cover", url(n.cover), "course_file", url(n.file), "course_template", n.template,
                "current_speed", speed(u, n), "is_free", n.is_free == 1 || bought(u, c) ? 1 : 0)).collect(Collectors.toList());
    }

    Map<String, Object> course(Course c) {
        Tutor t = tutor(c.author_id);
        return m("id", c.id, "name", c.name, "cover", url(c.cover), "author_name", t.realname, "author_realname", t.realname, "author_signs", t.signs,
                "author_avatar", url(t.avatar), "course_node_count", c.nodes.size(), "is_vip", c.is_vip, "is_boutique", c.is_boutique, "sale_price", c.sale_price);
    }

    Map<String, Object> author(Tutor t, User u) {
        return m("id", t.id, "realname", t.realname, "avatar", url(t.avatar), "author_avatar", url(t.avatar), "signs", t.signs, "content", t.content,
                "bg_img", url(t.bg_img), "follow_count", t.follow_count, "is_follow", u != null && follows.contains(u.id + ":" + t.id));
    }

    Map<String, Object> share(String title, String description, String thumb, String path) {
        return m("title", title, "description", description, "thumb_url", url(thumb), "full_short_url", url(path));
    }

    List<Object> comments(Predicate<Comment> which) {
        List<Object> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            if (!which.test(c)) continue;
            User a = users.get(c.user_id);
            list.add(m("comment_avatar", url(a.avatar), "comment_username", a.nickname, "comment_time", c.time, "comment_content", c.content));
        }
        return list;
    }

    List<Object> searchNodes(String k, int template, User u) {
        String key = k.trim().toLowerCase();
        return nodes.values().stream().filter(n -> n.template == template && (n.name + " " + n.course.name + " " + tutor(n.course.author_id).realname).toLowerCase().contains(key))
                .map(n -> node(n, u)).collect(Collectors.toList());
    }

    List<Object> searchTutors(String k, User u) {
        String key = k.trim().toLowerCase();
        return seed.tutors.stream().filter(t -> (t.realname + " " + t.signs).toLowerCase().contains(key)).map(t -> author(t, u)).collect(Collectors.toList());
    }

    /** One page (from 1, PAGE_SIZE rows) with page_info.total_rows. */
    static Map<String, Object> page(List<?> all, Map<String, String> p) {
        int from = Math.max(0, num(p, "page") - 1) * PAGE_SIZE;
        return m("list", all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size())),
                "page_info", m("total_rows", all.size(), "page", Math.max(1, num(p, "page")), "page_size", PAGE_SIZE));
    }

    // ---- state helpers ----

    User newUser(String areaCode, String phone, String nickname, String avatar) {
        User user = new User();
        user.id = ++nextId;
        user.area_code = areaCode == null || areaCode.isEmpty() ? "86" : areaCode;
        user.phone = phone;
        user.nickname = nickname;
        user.avatar = avatar;
        users.put(user.id, user);
        return user;
    }

    User byPhone(String areaCode, String phone) {
        String area = areaCode == null || areaCode.isEmpty() ? "86" : areaCode;
        return users.values().stream().filter(x -> x.phone != null && x.phone.equals(phone) && x.area_code.equals(area)).findFirst().orElse(null);
    }

    boolean takeCode(Map<String, String> p) {
        String key = p.getOrDefault("area_code", "86") + p.get("phone") + "|" + p.get("scene"), code = codes.get(key);
        if (code == null || !code.equals(p.get("code"))) return false;
        codes.remove(key);
        return true;
    }

    Map<String, Object> userBean(User user) {
        return m("userinfo", m("id", user.id, "nickname", user.nickname, "avatar", url(user.avatar), "phone", user.phone), "usertoken", userToken(user));
    }

    Map<String, Object> userToken(User user) {
        String token = hex(16);
        tokens.put(token, user.id);
        return m("userId", user.id, "userToken", token);
    }

    void extendVip(User user, int days) {
        user.vip_time = Math.max(user.vip_time, now()) + days * 86400L;
    }

    boolean bought(User u, Course c) {
        return u != null && orders.stream().anyMatch(o -> o.user_id == u.id && o.goods_type == 1 && o.goods_id == c.id && o.status == 2);
    }

    boolean collected(User u, int template, int id) {
        return u != null && collects.stream().anyMatch(c -> c.user_id == u.id && c.template == template && c.obj_id == id);
    }

    long speed(User u, Node n) {
        for (int i = learns.size() - 1; u != null && i >= 0; i--) if (learns.get(i).user_id == u.id && learns.get(i).node_id == n.id) return learns.get(i).current_speed;
        return 0;
    }

    Course course(int id) {
        return seed.courses.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    Tutor tutor(int id) {
        return seed.tutors.stream().filter(t -> t.id == id).findFirst().orElse(null);
    }

    VipKind kind(String id) {
        return seed.vip_kinds.stream().filter(k -> k.id.equals(id)).findFirst().orElse(null);
    }

    Card card(String num) {
        return seed.cards.stream().filter(c -> c.card_num.equals(num)).findFirst().orElse(null);
    }

    String save(String name, byte[] bytes) {
        files.put(name, bytes);
        return "files/" + name;
    }

    /** Routes that need a logged-in user. */
    static boolean known(String route) {
        return route.matches("(GET|POST|PUT) v1_0/(user/userinfo|user/signin|cnpraise|course/node/comment$|collection|author/follow_list|follow|order|learnlog|vip).*");
    }

    // ---- small helpers ----

    String url(String path) {
        return path == null || path.startsWith("http") ? path : "http://" + host + "/" + path;
    }

    static boolean match(String filter, int value) {
        return filter == null || filter.isEmpty() || filter.equals(String.valueOf(value));
    }

    static int num(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(p.getOrDefault(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    String hex(int bytes) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < bytes; i++) s.append(String.format("%02x", random.nextInt(256)));
        return s.toString();
    }

    static List<Object> first(List<Object> list, int n) {
        return list.subList(0, Math.min(Math.max(n, 0), list.size()));
    }

    static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    static Map<String, Object> ok(Object data, String info) {
        return env(1, info, data);
    }

    static Map<String, Object> fail(String info) {
        return env(0, info, null);
    }

    static Map<String, Object> env(int status, String info, Object data) {
        return m("status", status, "info", info, "data", data);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Store load(String file) throws IOException {
        try (Reader r = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            return new Store(r);
        }
    }
}
