package backend;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: the explore tab: the user feed and its search, a user's card, follows,
 * reports, the blacklist and the comments (danmaku) on users' cards.
 */
final class Explore {
    /** The follow type of a user (0 is an activity, 1 a post). */
    static final int USER = 2;
    private static final double EARTH_RADIUS = 6371000;

    private Explore() {
    }

    static void register(Routes routes) {
        routes.post("/v201/home/userList", Explore::userList);
        routes.post("/v201/home/userInfo", Explore::userInfo);
        routes.post("/v2/attention/set", Explore::setAttention);
        routes.post("/v2/home/report", Explore::report);
        routes.post("/v2/home/black", Explore::black);
        routes.post("/v2/user/comment", Explore::comment);
        routes.post("/v2/user/commentList", Explore::commentList);
    }

    /**
     * {offset, count, sex, [is_attention], [longitude, latitude, min_distance, max_distance, min_age, max_age,
     * is_student, is_returnee, min_education, industry, time]} -> [{user_id, nick_name, avatar, be_attention_count,
     * comments: [{user_id, avatar, content}]}]: the users of that sex but me, those I blacklisted and the customer
     * service; is_attention 1:
     * only those I follow; the search fields filter as {@link #matches} says.
     */
    static Object userList(Call c) {
        Store.User me = c.user();
        int sex = c.number("sex");
        boolean followedOnly = c.has("is_attention") && c.number("is_attention") == 1;
        List<Store.User> found = new ArrayList<>();
        for (Store.User user : c.store.users) {
            if (user == me || user.sex != sex || user.service || c.store.blacklisted(me.id, user.id)) continue;
            if (followedOnly && c.store.follow(me.id, USER, user.id) == null) continue;
            if (matches(c, user)) found.add(user);
        }
        List<Object> data = new ArrayList<>();
        for (Store.User user : page(c, found)) {
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("user_id", user.id);
            card.put("nick_name", user.nick_name);
            card.put("avatar", user.avatar);
            card.put("be_attention_count", followers(c, user));
            card.put("comments", barrage(c, user));
            data.add(card);
        }
        return data;
    }

    /**
     * Whether the user passes the search fields the request has. Distances in metres from (latitude, longitude);
     * ages from the birthday. A value the app sends for "any" filters nothing: max_distance / max_age 0,
     * is_student / is_returnee "" (else "1" yes, "-1" no), min_education 0, industry "" or "全部", time 0.
     */
    private static boolean matches(Call c, Store.User user) {
        if (c.has("latitude") && c.has("longitude")) {
            double distance = distance(c.decimal("latitude"), c.decimal("longitude"), user);
            if (distance < optional(c, "min_distance")) return false;
            int max = optional(c, "max_distance");
            if (max > 0 && distance > max) return false;
        }
        int minAge = optional(c, "min_age");
        int maxAge = optional(c, "max_age");
        if (minAge > 0 || maxAge > 0) {
            Integer age = age(user);
            if (age == null || age < minAge || (maxAge > 0 && age > maxAge)) return false;
        }
        if (!yesNo(c, "is_student", user.is_student) || !yesNo(c, "is_returnee", user.is_returnee)) return false;
        if (user.education < optional(c, "min_education")) return false;
        String industry = c.has("industry") ? c.text("industry").trim() : "";
        if (!industry.isEmpty() && !industry.equals("全部") && !industry.equals(user.industry)) return false;
        int hours = optional(c, "time");
        return hours <= 0 || (user.free_time > 0 && user.free_time <= hours);
    }

    /** A "1" / "-1" / "" (any) parameter against the user's flag. */
    private static boolean yesNo(Call c, String name, boolean flag) {
        String value = c.has(name) ? c.text(name).trim() : "";
        return !(value.equals("1") && !flag) && !(value.equals("-1") && flag);
    }

    /** An optional whole-number parameter; absent or "": 0. */
    private static int optional(Call c, String name) {
        return c.has(name) && !c.text(name).trim().isEmpty() ? c.number(name) : 0;
    }

    /** {id, latitude, longitude} -> {nick_name, avatar, location, distance (metres), is_attention, comments} */
    static Object userInfo(Call c) {
        Store.User me = c.user();
        Store.User user = user(c, "id");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("nick_name", user.nick_name);
        data.put("avatar", user.avatar);
        data.put("location", user.location);
        data.put("distance", Math.round(distance(c.decimal("latitude"), c.decimal("longitude"), user)));
        data.put("is_attention", c.store.follow(me.id, USER, user.id) == null ? 0 : 1);
        data.put("comments", barrage(c, user));
        return data;
    }

    /** {id, type} -> null: follows the item, or stops following it; type 0: id is an official activity, 2: a user. */
    static Object setAttention(Call c) {
        Store.User me = c.user();
        int type = c.number("type");
        int id = c.number("id");
        if (type == Activities.ACTIVITY) Activities.activity(c, "id");
        if (type == USER) user(c, "id");
        Store.Follow follow = c.store.follow(me.id, type, id);
        if (follow != null) {
            c.store.follows.remove(follow);
            return null;
        }
        follow = new Store.Follow();
        follow.user_id = me.id;
        follow.type = type;
        follow.id = id;
        c.store.follows.add(follow);
        return null;
    }

    /** {to_id, is_hide} -> null: keeps the report. */
    static Object report(Call c) {
        Store.Report report = new Store.Report();
        report.user_id = c.user().id;
        report.to_id = user(c, "to_id").id;
        report.is_hide = c.number("is_hide");
        report.created_at = now();
        c.store.reports.add(report);
        return null;
    }

    /** {id} -> null: puts the user on my blacklist; they leave my lists. */
    static Object black(Call c) {
        Store.User me = c.user();
        Store.User user = user(c, "id");
        if (c.store.blacklisted(me.id, user.id)) return null;
        Store.Black black = new Store.Black();
        black.user_id = me.id;
        black.black_id = user.id;
        c.store.blacks.add(black);
        return null;
    }

    /** {id, content} -> null: my comment on the card of user id; empty content: 1000. */
    static Object comment(Call c) {
        Store.User me = c.user();
        Store.User user = user(c, "id");
        String content = c.text("content").trim();
        if (content.isEmpty()) throw new Fail(Fail.BAD_REQUEST, "评论内容不能为空");
        Store.Comment comment = new Store.Comment();
        comment.user_id = me.id;
        comment.to_id = user.id;
        comment.content = content;
        comment.created_at = now();
        c.store.comments.add(comment);
        return null;
    }

    /** {offset, count, id} -> [{user_id, nick_name, avatar, content, created_at}]: the comments on user id, newest first. */
    static Object commentList(Call c) {
        c.user();
        Store.User user = user(c, "id");
        List<Store.Comment> comments = comments(c, user);
        Collections.reverse(comments);
        comments.sort(Comparator.comparingLong((Store.Comment comment) -> comment.created_at).reversed());
        List<Object> data = new ArrayList<>();
        for (Store.Comment comment : page(c, comments)) {
            Store.User author = c.store.userById(comment.user_id);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("user_id", author.id);
            item.put("nick_name", author.nick_name);
            item.put("avatar", author.avatar);
            item.put("content", comment.content);
            item.put("created_at", comment.created_at);
            data.add(item);
        }
        return data;
    }

    /** The user named by the parameter; none: 1000. */
    static Store.User user(Call c, String name) {
        Store.User user = c.store.userById(c.number(name));
        if (user == null) throw new Fail(Fail.BAD_REQUEST, "用户不存在");
        return user;
    }

    /** The comments on the user's card, oldest first. */
    static List<Store.Comment> comments(Call c, Store.User user) {
        List<Store.Comment> comments = new ArrayList<>();
        for (Store.Comment comment : c.store.comments) {
            if (comment.to_id == user.id) comments.add(comment);
        }
        return comments;
    }

    /** The comments on the user's card as the barrage shows them, oldest first: [{user_id, avatar, content}]. */
    private static List<Object> barrage(Call c, Store.User user) {
        List<Object> barrage = new ArrayList<>();
        for (Store.Comment comment : comments(c, user)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("user_id", comment.user_id);
            item.put("avatar", c.store.userById(comment.user_id).avatar);
            item.put("content", comment.content);
            barrage.add(item);
        }
        return barrage;
    }

    /** How many users follow the user. */
    static int followers(Call c, Store.User user) {
        int count = 0;
        for (Store.Follow follow : c.store.follows) {
            if (follow.type == USER && follow.id == user.id) count++;
        }
        return count;
    }

    /** The page the request's offset and count ask for. */
    static <T> List<T> page(Call c, List<T> all) {
        int offset = c.number("offset");
        int count = c.number("count");
        if (offset < 0 || count < 0) throw new Fail(Fail.BAD_REQUEST, "offset 和 count 不能为负");
        int from = Math.min(offset, all.size());
        return all.subList(from, Math.min(all.size(), from + count));
    }

    /** Metres from the position to the user. */
    private static double distance(double latitude, double longitude, Store.User user) {
        return distance(latitude, longitude, user.latitude, user.longitude);
    }

    /** Metres between two positions (haversine). */
    static double distance(double latitude, double longitude, double toLatitude, double toLongitude) {
        double dLat = Math.toRadians(toLatitude - latitude);
        double dLon = Math.toRadians(toLongitude - longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(toLatitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** Whole years since the birthday, or null without a valid one. */
    private static Integer age(Store.User user) {
        if (user.birthday == null) return null;
        try {
            return Period.between(LocalDate.parse(user.birthday), LocalDate.now()).getYears();
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
