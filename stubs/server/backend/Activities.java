package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: official activities: the list by tag, the detail page, the members, signing up
 * (free, or paid with stars), the ones I signed up for, the customer service, and the history of past activities
 * and of the activities hosted with posts; and the post list of the activities-and-posts screen.
 */
final class Activities {
    /** The follow type of an official activity. */
    static final int ACTIVITY = 0;
    /** The list's sort by distance from the request's position. */
    private static final int NEAREST = 3;
    private static final int OVER = 4;
    private static final String STAR_PAY = "starpay";
    private static final Comparator<Store.Activity> LATEST_FIRST =
            Comparator.comparingLong((Store.Activity activity) -> activity.begin_time).reversed();

    private Activities() {
    }

    static void register(Routes routes) {
        routes.post("/v2/home/activityList", Activities::activityList);
        routes.post("/v2/home/activity", Activities::detail);
        routes.post("/v2/home/activityApplyUsers", Activities::members);
        routes.post("/v2/buy/activity", Activities::buy);
        routes.post("/v2/home/applyList", Activities::applyList);
        routes.post("/v2/home/customerServices", Activities::customerServices);
        routes.post("/v2/friends_circle/historicalActivity", Activities::history);
        routes.post("/v2/friends_circle/historicalUserActivity", Activities::hostedHistory);
        routes.post("/v2/home/friends_circle", Activities::posts);
    }

    /**
     * {offset, count, [sort 3, longitude, latitude], [status: ["0", …]]} -> [activity as {@link #activity} gives
     * it]: the official activities of those statuses (none given: all), the nearest to (latitude, longitude) first
     * for sort 3, else the latest start first.
     */
    static Object activityList(Call c) {
        Store.User me = c.user();
        List<String> statuses = c.has("status") ? c.texts("status") : null;
        List<Store.Activity> found = new ArrayList<>();
        for (Store.Activity activity : c.store.activities) {
            if (statuses == null || statuses.contains(String.valueOf(activity.status))) found.add(activity);
        }
        if (c.has("sort") && c.number("sort") == NEAREST) {
            double latitude = c.decimal("latitude");
            double longitude = c.decimal("longitude");
            found.sort(Comparator.comparingDouble((Store.Activity activity) ->
                    Explore.distance(latitude, longitude, activity.latitude, activity.longitude)));
        } else {
            found.sort(LATEST_FIRST);
        }
        return list(c, me, found);
    }

    /** {id} -> the activity as {@link #activity} gives it; the opening counts as a page view. */
    static Object detail(Call c) {
        Store.User me = c.user();
        Store.Activity activity = activity(c, "id");
        activity.pageviews++;
        return activity(c, me, activity);
    }

    /** {id, offset, count} -> [{user_id, nick_name, avatar}]: the members of activity id, in the order they signed up. */
    static Object members(Call c) {
        c.user();
        List<Object> data = new ArrayList<>();
        for (int id : Explore.page(c, activity(c, "id").members)) {
            Store.User member = c.store.userById(id);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("user_id", member.id);
            item.put("nick_name", member.nick_name);
            item.put("avatar", member.avatar);
            data.add(item);
        }
        return data;
    }

    /**
     * {id, [pay_method]} -> signs me up for activity id. Free: null. Paid: pay_method starpay takes its price
     * from my stars, one a yuan (a part of a yuan is a whole star), -> null, too few: 1030; wxpay -> {appid,
     * partnerid, prepayid, noncestr, timestamp, sign}, alipay -> {sign}: an order no one pays, so I am not signed
     * up; none or another: 1020. Already a member: 1025; an activity that is over: 1000.
     */
    static Object buy(Call c) {
        Store.User me = c.user();
        Store.Activity activity = activity(c, "id");
        if (activity.members.contains(me.id)) throw new Fail(Fail.BOUGHT, "不允许再次购买");
        if (activity.status == OVER) throw new Fail(Fail.BAD_REQUEST, "活动已结束");
        if (activity.current_price > 0) {
            String method = c.has("pay_method") ? c.text("pay_method") : "";
            String order = "activity-" + activity.id + "-user-" + me.id;
            Map<String, Object> data = new LinkedHashMap<>();
            switch (method) {
                case STAR_PAY:
                    int stars = (activity.current_price + 99) / 100;
                    if (me.stars < stars) throw new Fail(Fail.NO_MONEY, "新豆不足");
                    me.stars -= stars;
                    Wallet.order(c, me, "activity", activity.id, "报名 " + activity.title, STAR_PAY,
                            activity.current_price, stars);
                    break;
                case "wxpay":
                    data.put("appid", "wx-melreria");
                    data.put("partnerid", "melreria");
                    data.put("prepayid", order);
                    data.put("noncestr", order);
                    data.put("timestamp", String.valueOf(Explore.now()));
                    data.put("sign", order);
                    return data;
                case "alipay":
                    data.put("sign", "out_trade_no=" + order + "&total_amount=" + activity.current_price / 100.0);
                    return data;
                default:
                    throw new Fail(Fail.PAY_METHOD, "支付方式错误");
            }
        }
        activity.members.add(me.id);
        return null;
    }

    /** {offset, count} -> [activity as {@link #activity} gives it]: the activities I signed up for, the latest start first. */
    static Object applyList(Call c) {
        Store.User me = c.user();
        List<Store.Activity> found = new ArrayList<>();
        for (Store.Activity activity : c.store.activities) {
            if (activity.members.contains(me.id)) found.add(activity);
        }
        found.sort(LATEST_FIRST);
        return list(c, me, found);
    }

    /** {offset, count} -> [{user_id, nick_name, avatar, real_name_status, video_status}]: the customer-service accounts. */
    static Object customerServices(Call c) {
        c.user();
        List<Store.User> services = new ArrayList<>();
        for (Store.User user : c.store.users) {
            if (user.service) services.add(user);
        }
        List<Object> data = new ArrayList<>();
        for (Store.User user : Explore.page(c, services)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("user_id", user.id);
            item.put("nick_name", user.nick_name);
            item.put("avatar", user.avatar);
            item.put("real_name_status", user.real_name_verified ? 1 : 0);
            item.put("video_status", user.video_verified ? 1 : 0);
            data.add(item);
        }
        return data;
    }

    /**
     * {offset, count, type 0} -> [activity as {@link #activity} gives it]: the official activities I joined that
     * are over, the latest start first.
     */
    static Object history(Call c) {
        Store.User me = c.user();
        if (c.number("type") != 0) throw new Fail(Fail.BAD_REQUEST, "未知的类型 " + c.text("type"));
        List<Store.Activity> found = new ArrayList<>();
        for (Store.Activity activity : c.store.activities) {
            if (activity.status == OVER && activity.members.contains(me.id)) found.add(activity);
        }
        found.sort(LATEST_FIRST);
        return list(c, me, found);
    }

    /**
     * {offset, count, type} -> [{id, avatar, content, real_name_status, video_status, activity: {id, context,
     * address, start_time, duration, expend, people_scope, payment_type, sex_type, skill_level, apply_count,
     * apply_users: [{user_id, avatar}]}}]: the posts whose activity is over, the latest start first; type 0 the
     * ones I wrote, 1 the ones of others whose activity I joined. id and avatar are the post's and its author's.
     */
    static Object hostedHistory(Call c) {
        return Hosted.activityPosts(c, true);
    }

    /**
     * {offset, count, [type 1], [sort 3, longitude, latitude]} -> [post as {@link Profiles#post} gives it]: the
     * posts of everyone but those I blacklisted, the nearest to (latitude, longitude) first for sort 3, else
     * newest first.
     */
    static Object posts(Call c) {
        Store.User me = c.user();
        if (c.has("type") && c.number("type") != 1) throw new Fail(Fail.BAD_REQUEST, "未知的类型 " + c.text("type"));
        List<Store.Post> found = new ArrayList<>();
        for (Store.Post post : c.store.posts) {
            if (!c.store.blacklisted(me.id, post.user_id)) found.add(post);
        }
        found.sort(Comparator.comparingLong((Store.Post post) -> post.created_at).reversed());
        if (c.has("sort") && c.number("sort") == NEAREST) {
            double latitude = c.decimal("latitude");
            double longitude = c.decimal("longitude");
            found.sort(Comparator.comparingDouble((Store.Post post) ->
                    Explore.distance(latitude, longitude, post.latitude, post.longitude)));
        }
        List<Object> data = new ArrayList<>();
        for (Store.Post post : Explore.page(c, found)) data.add(Profiles.post(c, me, post));
        return data;
    }

    /** The activity named by the parameter; none: 1000. */
    static Store.Activity activity(Call c, String name) {
        Store.Activity activity = c.store.activityById(c.number(name));
        if (activity == null) throw new Fail(Fail.BAD_REQUEST, "活动不存在");
        return activity;
    }

    /** The page the request asks for of the activities, as {@link #activity} gives them. */
    private static List<Object> list(Call c, Store.User me, List<Store.Activity> activities) {
        List<Object> data = new ArrayList<>();
        for (Store.Activity activity : Explore.page(c, activities)) data.add(activity(c, me, activity));
        return data;
    }

    /**
     * An official activity as I see it: {id, title, avatar (the cover), address, introduction, banner, pictures,
     * original_price, current_price, begin_time, end_time, latitude, longitude, status, type, is_apply (whether I
     * signed up), is_attention (whether I follow it), apply_count, attention_count, pageviews}.
     */
    static Map<String, Object> activity(Call c, Store.User me, Store.Activity activity) {
        int followers = 0;
        for (Store.Follow follow : c.store.follows) {
            if (follow.type == ACTIVITY && follow.id == activity.id) followers++;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", activity.id);
        data.put("title", activity.title);
        data.put("avatar", activity.cover);
        data.put("address", activity.address);
        data.put("introduction", activity.introduction);
        data.put("banner", activity.banner);
        data.put("pictures", activity.pictures);
        data.put("original_price", activity.original_price);
        data.put("current_price", activity.current_price);
        data.put("begin_time", activity.begin_time);
        data.put("end_time", activity.end_time);
        data.put("latitude", activity.latitude);
        data.put("longitude", activity.longitude);
        data.put("status", activity.status);
        data.put("type", activity.type);
        data.put("is_apply", activity.members.contains(me.id) ? 1 : 0);
        data.put("is_attention", c.store.follow(me.id, ACTIVITY, activity.id) == null ? 0 : 1);
        data.put("apply_count", activity.members.size());
        data.put("attention_count", followers);
        data.put("pageviews", activity.pageviews);
        return data;
    }
}
