package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: the activities users host with their posts, and the map around them: what is
 * near a point, publishing a post (with or without an activity), the fee, applying (an Alipay order, which stays
 * unpaid; no fee: joined at once), the members, the interested users, the host refusing an applicant and inviting
 * users, the host's and the member's lists with the orders, the people I follow or who follow me, the chat lines
 * of an activity's room (the IM server's own path) and its live channel.
 */
final class Hosted {
    /** How far the map's nearby lists reach, in metres. */
    private static final double NEAR = 100000;
    /** The page the map's gift button opens. */
    static final String GIFT_URL = "http://app.example/webview/giftPackage.html";
    private static final String ALIPAY = "alipay";
    private static final int OFFICIAL_OVER = 4;
    private static final int ORDERED = 0;
    private static final int PAID = 1;
    private static final int JOINED = 2;
    private static final int REFUSED = 3;
    /** The app's picture URLs: this base and the key the upload answered. */
    private static final String PICTURE_BASE = "http://images.example/";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Hosted() {
    }

    static void register(Routes routes) {
        routes.get("/v2/activity/near", Hosted::near);
        routes.post("/v2/friends_circle/create", Hosted::create);
        routes.post("/v2/friends_circle/applyFee", Hosted::applyFee);
        routes.post("/v2/friends_circle/apply", Hosted::apply);
        routes.post("/v2/friends_circle/applyUsers", Hosted::members);
        routes.post("/v2/activity/interestUser", Hosted::interested);
        routes.post("/v2/friends_circle/refuse", Hosted::refuse);
        routes.post("/v2/friends_circle/invite", Hosted::invite);
        routes.post("/v2/friends_circle/activityList", Hosted::activityList);
        routes.post("/v2/friends_circle/activityOrder", Hosted::orders);
        routes.post("/v2/attention/users", Hosted::followUsers);
        routes.raw("GET", "/v1/get/message", Hosted::roomLines);
        routes.raw("GET", LiveChannel.PATH, (backend, exchange) -> backend.live().redirect(exchange));
    }

    /**
     * {Latitude, Longitude, Limit} -> {activity_list: [{id, tittle, avatar, latitude, longitude}],
     * user_activity_list: [{friend_circle_id, user_id, nick_name, avatar, type, latitude, longitude}], gift_url}:
     * within 100 km of the point, nearest first, at most Limit of each: the official activities that are not
     * over, and the posts (type 1 with an activity, placed where it is held) of everyone but those I blacklisted,
     * without the ones whose activity is over.
     */
    static Object near(Call c) {
        Store.User me = c.user();
        double latitude = c.decimal("Latitude");
        double longitude = c.decimal("Longitude");
        int limit = c.number("Limit");
        List<Store.Activity> activities = new ArrayList<>();
        for (Store.Activity activity : c.store.activities) {
            if (activity.status != OFFICIAL_OVER
                    && Explore.distance(latitude, longitude, activity.latitude, activity.longitude) <= NEAR) {
                activities.add(activity);
            }
        }
        activities.sort(Comparator.comparingDouble((Store.Activity activity) ->
                Explore.distance(latitude, longitude, activity.latitude, activity.longitude)));
        List<Object> activityList = new ArrayList<>();
        for (Store.Activity activity : activities.subList(0, Math.min(limit, activities.size()))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", activity.id);
            item.put("tittle", activity.title);
            item.put("avatar", activity.cover);
            item.put("latitude", activity.latitude);
            item.put("longitude", activity.longitude);
            activityList.add(item);
        }
        List<Store.Post> posts = new ArrayList<>();
        for (Store.Post post : c.store.posts) {
            if (c.store.blacklisted(me.id, post.user_id) || (post.activity != null && over(post.activity))) continue;
            if (distance(latitude, longitude, post) <= NEAR) posts.add(post);
        }
        posts.sort(Comparator.comparingDouble((Store.Post post) -> distance(latitude, longitude, post)));
        List<Object> userList = new ArrayList<>();
        for (Store.Post post : posts.subList(0, Math.min(limit, posts.size()))) {
            Store.User author = c.store.userById(post.user_id);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("friend_circle_id", post.id);
            item.put("user_id", author.id);
            item.put("nick_name", author.nick_name);
            item.put("avatar", author.avatar);
            item.put("type", post.type);
            item.put("latitude", post.activity != null ? post.activity.latitude : post.latitude);
            item.put("longitude", post.activity != null ? post.activity.longitude : post.longitude);
            userList.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("activity_list", activityList);
        data.put("user_activity_list", userList);
        data.put("gift_url", GIFT_URL);
        return data;
    }

    /**
     * {content, latitude, longitude, address, type, [pictures], [invitelds], user_activity: {context, latitude,
     * longitude, address, start_time, duration, people_no, sex_type, skill_level, min_expend, max_expend,
     * payment_type}} -> null: stores my post; type 1 with the activity (its invitees kept), type 0 without (the
     * user_activity the app always sends is not read). Refused (1000): no text and no picture, a picture that was
     * not uploaded, and for an activity: no label, no place, no duration or people, a start in the past, a cost
     * range the wrong way round, or a code out of range.
     */
    static Object create(Call c) {
        Store.User me = c.user();
        int type = c.number("type");
        if (type != 0 && type != 1) throw new Fail(Fail.BAD_REQUEST, "未知的类型 " + type);
        String content = c.has("content") ? c.text("content").trim() : "";
        List<String> pictures = c.has("pictures") ? c.texts("pictures") : new ArrayList<>();
        if (content.isEmpty() && pictures.isEmpty()) throw new Fail(Fail.BAD_REQUEST, "动态内容不能为空");
        for (String picture : pictures) {
            if (!picture.startsWith(PICTURE_BASE) || upload(c, picture.substring(PICTURE_BASE.length())) == null) {
                throw new Fail(Fail.BAD_REQUEST, "图片未上传：" + picture);
            }
        }
        Store.Post post = new Store.Post();
        post.user_id = me.id;
        post.type = type;
        post.content = content;
        post.pictures = pictures;
        post.address = c.has("address") ? c.text("address") : "";
        post.latitude = c.has("latitude") ? c.decimal("latitude") : 0;
        post.longitude = c.has("longitude") ? c.decimal("longitude") : 0;
        post.created_at = Explore.now();
        List<Store.Invite> invites = new ArrayList<>();
        if (type == 1) {
            Call a = c.object("user_activity");
            Store.UserActivity activity = new Store.UserActivity();
            activity.context = a.has("context") ? a.text("context").trim() : "";
            activity.address = a.has("address") ? a.text("address").trim() : "";
            activity.latitude = a.decimal("latitude");
            activity.longitude = a.decimal("longitude");
            activity.start_time = a.number("start_time");
            activity.duration = a.number("duration");
            activity.people_no = a.number("people_no");
            activity.sex_type = a.number("sex_type");
            activity.skill_level = a.number("skill_level");
            activity.min_expend = a.number("min_expend");
            activity.max_expend = a.number("max_expend");
            activity.payment_type = a.number("payment_type");
            if (activity.context.isEmpty()) throw new Fail(Fail.BAD_REQUEST, "请选择活动标签");
            if (activity.address.isEmpty()) throw new Fail(Fail.BAD_REQUEST, "请选择活动地址");
            if (activity.duration <= 0 || activity.people_no <= 0) throw new Fail(Fail.BAD_REQUEST, "活动时长和人数必须大于 0");
            if (activity.start_time < Explore.now()) throw new Fail(Fail.BAD_REQUEST, "开始时间已过");
            if (activity.min_expend < 0 || activity.min_expend > activity.max_expend) {
                throw new Fail(Fail.BAD_REQUEST, "花费范围不对");
            }
            if (activity.sex_type < 0 || activity.sex_type > 2 || activity.skill_level < 0 || activity.skill_level > 2
                    || activity.payment_type < 0 || activity.payment_type > 1) {
                throw new Fail(Fail.BAD_REQUEST, "活动选项不对");
            }
            int max = 0;
            for (Store.Post other : c.store.posts) {
                if (other.activity != null) max = Math.max(max, other.activity.id);
            }
            activity.id = max + 1;
            if (c.has("invitelds")) {
                for (String id : c.texts("invitelds")) {
                    Store.User invited = c.store.userById(Integer.parseInt(id));
                    if (invited == null || invited == me) throw new Fail(Fail.BAD_REQUEST, "邀请的用户不存在");
                    Store.Invite invite = new Store.Invite();
                    invite.activity_id = activity.id;
                    invite.user_id = invited.id;
                    invites.add(invite);
                }
            }
            post.activity = activity;
        }
        int max = 0;
        for (Store.Post other : c.store.posts) max = Math.max(max, other.id);
        post.id = max + 1;
        c.store.posts.add(post);
        c.store.invites.addAll(invites);
        return null;
    }

    /** {id} -> {fee}: what joining the activity of post id costs me, in fen (see {@link #fee}). */
    static Object applyFee(Call c) {
        c.user();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fee", fee(activityOfPost(c)));
        return data;
    }

    /**
     * {pay_method, id} -> applies me to the activity of post id. No fee: I join at once (an order with status
     * joined) -> null. A fee: pay_method alipay -> {sign}, the order string of an order that stays unpaid (a
     * billing service), so I am not a member; another method: 1020. Refused: my own activity or one that is over
     * or full (1000), already a member (1025).
     */
    static Object apply(Call c) {
        Store.User me = c.user();
        Store.Post post = Posts.post(c, "id");
        Store.UserActivity activity = activityOfPost(c);
        if (post.user_id == me.id) throw new Fail(Fail.BAD_REQUEST, "不能报名自己的活动");
        if (activity.members.contains(me.id)) throw new Fail(Fail.BOUGHT, "不允许再次购买");
        if (over(activity)) throw new Fail(Fail.BAD_REQUEST, "活动已结束");
        if (activity.members.size() >= activity.people_no) throw new Fail(Fail.BAD_REQUEST, "报名人数已满");
        int fee = fee(activity);
        if (fee > 0 && !ALIPAY.equals(c.has("pay_method") ? c.text("pay_method") : "")) {
            throw new Fail(Fail.PAY_METHOD, "支付方式错误");
        }
        Store.Application order = null;
        for (Store.Application mine : c.store.applications) {
            if (mine.activity_id == activity.id && mine.user_id == me.id && mine.status == ORDERED) order = mine;
        }
        if (order == null) {
            order = new Store.Application();
            order.id = c.store.applications.isEmpty() ? 1 : c.store.applications.get(c.store.applications.size() - 1).id + 1;
            order.activity_id = activity.id;
            order.user_id = me.id;
            order.fee = fee;
            order.created_at = Explore.now();
            c.store.applications.add(order);
        }
        if (fee == 0) {
            order.status = JOINED;
            activity.members.add(me.id);
            return null;
        }
        order.status = ORDERED;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sign", "out_trade_no=friends_circle-" + order.id + "&total_amount=" + fee / 100.0);
        return data;
    }

    /**
     * {id, offset, count} -> [{user_id, order_id, nick_name, avatar}]: the members of hosted activity id, in the
     * order they joined, with the order that made each a member (0 for none).
     */
    static Object members(Call c) {
        c.user();
        Store.UserActivity activity = activity(c, "id");
        List<Object> data = new ArrayList<>();
        for (int id : Explore.page(c, activity.members)) {
            Store.User member = c.store.userById(id);
            int orderId = 0;
            for (Store.Application order : c.store.applications) {
                if (order.activity_id == activity.id && order.user_id == id
                        && (order.status == PAID || order.status == JOINED)) orderId = order.id;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("user_id", member.id);
            item.put("order_id", orderId);
            item.put("nick_name", member.nick_name);
            item.put("avatar", member.avatar);
            data.add(item);
        }
        return data;
    }

    /**
     * {id, offset, count, type 1} -> [{user_id, nick_name, avatar}]: the users interested in hosted activity id:
     * those who like its post, neither its host nor a member, in the order they liked it.
     */
    static Object interested(Call c) {
        c.user();
        Store.UserActivity activity = activity(c, "id");
        if (c.number("type") != 1) throw new Fail(Fail.BAD_REQUEST, "未知的类型 " + c.text("type"));
        Store.Post post = c.store.postOfActivity(activity.id);
        List<Store.User> found = new ArrayList<>();
        for (int id : post.likes) {
            if (id != post.user_id && !activity.members.contains(id)) found.add(c.store.userById(id));
        }
        List<Object> data = new ArrayList<>();
        for (Store.User user : Explore.page(c, found)) data.add(person(user));
        return data;
    }

    /** {id} -> null: the host refuses order id: it is refused and its user is no member any more. Not the host: 1000. */
    static Object refuse(Call c) {
        Store.User me = c.user();
        Store.Application order = c.store.applicationById(c.number("id"));
        if (order == null) throw new Fail(Fail.BAD_REQUEST, "报名不存在");
        Store.Post post = c.store.postOfActivity(order.activity_id);
        if (post == null || post.user_id != me.id) throw new Fail(Fail.BAD_REQUEST, "只有活动发起人可以拒绝报名");
        if (order.status == REFUSED) throw new Fail(Fail.BAD_REQUEST, "已经拒绝过了");
        order.status = REFUSED;
        post.activity.members.remove(Integer.valueOf(order.user_id));
        return null;
    }

    /**
     * {id, ids} -> null: the host invites the users ids to hosted activity id (each once). Not the host, an
     * unknown user or a member: 1000.
     */
    static Object invite(Call c) {
        Store.User me = c.user();
        Store.UserActivity activity = activity(c, "id");
        if (c.store.postOfActivity(activity.id).user_id != me.id) throw new Fail(Fail.BAD_REQUEST, "只有活动发起人可以邀请");
        List<Store.User> users = new ArrayList<>();
        for (String id : c.texts("ids")) {
            Store.User user = c.store.userById(Integer.parseInt(id));
            if (user == null || user == me) throw new Fail(Fail.BAD_REQUEST, "邀请的用户不存在");
            if (activity.members.contains(user.id)) throw new Fail(Fail.BAD_REQUEST, user.nick_name + "已经报名了");
            users.add(user);
        }
        for (Store.User user : users) {
            if (invited(c, activity, user)) continue;
            Store.Invite invite = new Store.Invite();
            invite.activity_id = activity.id;
            invite.user_id = user.id;
            c.store.invites.add(invite);
        }
        return null;
    }

    /**
     * {offset, count, type} -> [{id, avatar, content, real_name_status, video_status, activity: {id, context,
     * address, start_time, duration, expend, people_scope, payment_type, sex_type, skill_level, apply_count,
     * apply_users: [{user_id, avatar}]}}]: the posts with an activity, latest start first; type 0 the ones I wrote,
     * 1 those of others whose activity I joined. id and avatar are the post's and its author's.
     */
    static Object activityList(Call c) {
        return activityPosts(c, false);
    }

    /** The answer of activityList; with ended, only the posts whose activity is over. */
    static List<Object> activityPosts(Call c, boolean ended) {
        Store.User me = c.user();
        int type = c.number("type");
        if (type != 0 && type != 1) throw new Fail(Fail.BAD_REQUEST, "未知的类型 " + type);
        List<Store.Post> found = new ArrayList<>();
        for (Store.Post post : c.store.posts) {
            Store.UserActivity activity = post.activity;
            if (activity == null || ended && Explore.now() < activity.start_time + activity.duration) continue;
            if (type == 0 ? post.user_id == me.id : activity.members.contains(me.id)) found.add(post);
        }
        found.sort(Comparator.comparingLong((Store.Post post) -> post.activity.start_time).reversed());
        List<Object> data = new ArrayList<>();
        for (Store.Post post : Explore.page(c, found)) {
            Store.User author = c.store.userById(post.user_id);
            Store.UserActivity activity = post.activity;
            List<Object> members = new ArrayList<>();
            for (int id : activity.members) {
                Map<String, Object> member = new LinkedHashMap<>();
                member.put("user_id", id);
                member.put("avatar", c.store.userById(id).avatar);
                members.add(member);
            }
            Map<String, Object> hosted = new LinkedHashMap<>();
            hosted.put("id", activity.id);
            hosted.put("context", activity.context);
            hosted.put("address", activity.address);
            hosted.put("start_time", activity.start_time);
            hosted.put("duration", activity.duration);
            hosted.put("expend", activity.min_expend / 100 + "-" + activity.max_expend / 100 + "元");
            hosted.put("people_scope", activity.people_no + "人");
            hosted.put("payment_type", activity.payment_type);
            hosted.put("sex_type", activity.sex_type);
            hosted.put("skill_level", activity.skill_level);
            hosted.put("apply_count", activity.members.size());
            hosted.put("apply_users", members);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", post.id);
            item.put("avatar", author.avatar);
            item.put("content", post.content);
            item.put("real_name_status", author.real_name_verified ? "1" : "0");
            item.put("video_status", author.video_verified ? "1" : "0");
            item.put("activity", hosted);
            data.add(item);
        }
        return data;
    }

    /**
     * {id, offset, count, [status: ["1", …]], [is_rui]} -> [{user_id, nick_name, avatar, status, created_at}]: the
     * orders of hosted activity id with those statuses (none given: all), oldest first; for its host and its
     * members only (else 1000). is_rui is not read.
     */
    static Object orders(Call c) {
        Store.User me = c.user();
        Store.UserActivity activity = activity(c, "id");
        if (c.store.postOfActivity(activity.id).user_id != me.id && !activity.members.contains(me.id)) {
            throw new Fail(Fail.BAD_REQUEST, "无权查看报名");
        }
        List<String> statuses = c.has("status") ? c.texts("status") : null;
        List<Store.Application> found = new ArrayList<>();
        for (Store.Application order : c.store.applications) {
            if (order.activity_id == activity.id
                    && (statuses == null || statuses.contains(String.valueOf(order.status)))) found.add(order);
        }
        List<Object> data = new ArrayList<>();
        for (Store.Application order : Explore.page(c, found)) {
            Store.User user = c.store.userById(order.user_id);
            Map<String, Object> item = person(user);
            item.put("status", order.status);
            item.put("created_at", order.created_at);
            data.add(item);
        }
        return data;
    }

    /**
     * {offset, count, type} -> [{attention_id, user_id, nick_name, avatar, type, is_attention}]: type 0 the users
     * I follow, 1 the users who follow me, in the order of the follows; attention_id is the user's id and
     * is_attention whether I follow the user.
     */
    static Object followUsers(Call c) {
        Store.User me = c.user();
        int type = c.number("type");
        if (type != 0 && type != 1) throw new Fail(Fail.BAD_REQUEST, "未知的类型 " + type);
        List<Store.User> found = new ArrayList<>();
        for (Store.Follow follow : c.store.follows) {
            if (follow.type != Explore.USER) continue;
            if (type == 0 && follow.user_id == me.id) found.add(c.store.userById(follow.id));
            if (type == 1 && follow.id == me.id) found.add(c.store.userById(follow.user_id));
        }
        List<Object> data = new ArrayList<>();
        for (Store.User user : Explore.page(c, found)) {
            Map<String, Object> item = person(user);
            item.put("attention_id", user.id);
            item.put("type", type);
            item.put("is_attention", c.store.follow(me.id, Explore.USER, user.id) == null ? 0 : 1);
            data.add(item);
        }
        return data;
    }

    /**
     * The IM server's GET /v1/get/message?TargetId=… -> [{content, user: {nick_name}}], as it is (no envelope):
     * the lines said in that chat room, oldest first; an unknown room has none.
     */
    static void roomLines(Backend backend, HttpExchange exchange) throws IOException {
        String room = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("TargetId=")) room = URLDecoder.decode(pair.substring("TargetId=".length()), "UTF-8");
        }
        List<Object> lines = new ArrayList<>();
        synchronized (backend.store()) {
            for (Store.RoomLine line : backend.store().room_lines) {
                if (!line.target_id.equals(room)) continue;
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("nick_name", backend.store().userById(line.user_id).nick_name);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("content", line.content);
                item.put("user", user);
                lines.add(item);
            }
        }
        byte[] bytes = GSON.toJson(lines).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The chat room of a hosted activity. */
    static String room(Store.UserActivity activity) {
        return "user_activity_" + activity.id;
    }

    /** Whether the activity has ended. */
    static boolean over(Store.UserActivity activity) {
        return Explore.now() >= activity.start_time + activity.duration;
    }

    /** What one member pays, in fen: the host pays (payment_type 1): 0; AA: the top of the cost range shared by its people. */
    static int fee(Store.UserActivity activity) {
        return activity.payment_type == 1 ? 0 : activity.max_expend / activity.people_no;
    }

    /** The hosted activity named by the parameter; none: 1000. */
    static Store.UserActivity activity(Call c, String name) {
        Store.Post post = c.store.postOfActivity(c.number(name));
        if (post == null) throw new Fail(Fail.BAD_REQUEST, "活动不存在");
        return post.activity;
    }

    /** The activity of the post named by "id"; a post without one: 1000. */
    private static Store.UserActivity activityOfPost(Call c) {
        Store.Post post = Posts.post(c, "id");
        if (post.activity == null) throw new Fail(Fail.BAD_REQUEST, "这条动态没有活动");
        return post.activity;
    }

    private static boolean invited(Call c, Store.UserActivity activity, Store.User user) {
        for (Store.Invite invite : c.store.invites) {
            if (invite.activity_id == activity.id && invite.user_id == user.id) return true;
        }
        return false;
    }

    private static Store.Upload upload(Call c, String key) {
        for (Store.Upload upload : c.store.uploads) {
            if (upload.key.equals(key)) return upload;
        }
        return null;
    }

    /** {user_id, nick_name, avatar} */
    private static Map<String, Object> person(Store.User user) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("user_id", user.id);
        item.put("nick_name", user.nick_name);
        item.put("avatar", user.avatar);
        return item;
    }

    /** Metres from the point to the post (to its activity's place, if it has one). */
    private static double distance(double latitude, double longitude, Store.Post post) {
        return post.activity != null
                ? Explore.distance(latitude, longitude, post.activity.latitude, post.activity.longitude)
                : Explore.distance(latitude, longitude, post.latitude, post.longitude);
    }
}
