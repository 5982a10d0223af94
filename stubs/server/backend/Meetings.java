package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for the app's backend: meetings. Inviting a user to meet at a time and place, my free times, the
 * meeting requests between me and others (accept, refuse, cancel), past meetings, their ratings and a user's
 * evaluations. Paying for a meeting is in {@link MeetingPayments}.
 */
final class Meetings {
    static final int UNPAID = 0;
    static final int WAITING = 1;
    static final int ACCEPTED = 2;
    static final int MET = 3;
    static final int FAILED = -1;
    static final int REFUSED = 3;
    static final int CANCELLED = 4;
    /** A meeting is set at least this many seconds ahead, and may be cancelled until this long before it. */
    static final int HOUR = 3600;
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /** A meeting's time as the engagement orders keep it. */
    private static final String MINUTES = "yyyy-MM-dd HH:mm";
    /** Times as text are China's. */
    private static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");

    private Meetings() {
    }

    static void register(Routes routes) {
        routes.post("/v201/engagement/apply", Meetings::apply);
        routes.post("/v2/engagement/create", Meetings::createSlot);
        routes.post("/v2/engagement/list", Meetings::slots);
        routes.post("/v2/engagement/delete", Meetings::deleteSlot);
        routes.post("/v2/engagement/orderList", Meetings::requests);
        routes.post("/v201/engagement/refuse", Meetings::refuse);
        routes.post("/v201/engagement/cancel", Meetings::cancel);
        routes.post("/v2/order/engagementList", Meetings::past);
        routes.post("/v2/engagement/evaluate", Meetings::evaluate);
        routes.post("/v2/home/evaluateList", Meetings::evaluations);
    }

    /**
     * {to_id, longitude, latitude, address, meeting_time} -> null: invites user to_id to meet me there at
     * meeting_time (epoch seconds), free; the meeting waits for their answer. Myself or no such user: 1000; less
     * than an hour ahead: 1027; a meeting of mine with them already waiting or accepted, its place set: 1041.
     */
    static Object apply(Call c) {
        Store.User me = c.user();
        Store.User to = Explore.user(c, "to_id");
        if (to.id == me.id) throw new Fail(Fail.BAD_REQUEST, "不能邀约自己");
        long time = time(c, "meeting_time");
        aheadByAnHour(time);
        for (Store.EngagementOrder meeting : c.store.engagement_orders) {
            if (meeting.buy_id == me.id && meeting.put_id == to.id && open(meeting)) {
                throw new Fail(Fail.PLACE_SET, "对方已经确定会面位置，不可更改地址");
            }
        }
        add(c, me, to, time, WAITING);
        return null;
    }

    /**
     * {begin_time, end_time, longitude, latitude} -> null: publishes a free time of mine (epoch seconds) at that
     * place. Begin in the past or not before the end: 1027.
     */
    static Object createSlot(Call c) {
        Store.User me = c.user();
        Store.Slot slot = new Store.Slot();
        slot.begin_time = c.number("begin_time");
        slot.end_time = c.number("end_time");
        if (slot.begin_time < Explore.now() || slot.begin_time >= slot.end_time) {
            throw new Fail(Fail.MEETING_TIME, "约会时间有误");
        }
        slot.id = 1;
        for (Store.Slot other : c.store.slots) slot.id = Math.max(slot.id, other.id + 1);
        slot.user_id = me.id;
        slot.latitude = c.decimal("latitude");
        slot.longitude = c.decimal("longitude");
        c.store.slots.add(slot);
        return null;
    }

    /** {offset, count} -> [{id, begin_time, end_time} as "yyyy-MM-dd HH:mm:ss"]: my free times that have not ended, soonest first. */
    static Object slots(Call c) {
        Store.User me = c.user();
        List<Store.Slot> mine = new ArrayList<>();
        for (Store.Slot slot : c.store.slots) {
            if (slot.user_id == me.id && slot.end_time > Explore.now()) mine.add(slot);
        }
        mine.sort(Comparator.comparingLong((Store.Slot slot) -> slot.begin_time));
        List<Object> data = new ArrayList<>();
        for (Store.Slot slot : Explore.page(c, mine)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", slot.id);
            item.put("begin_time", text(slot.begin_time));
            item.put("end_time", text(slot.end_time));
            data.add(item);
        }
        return data;
    }

    /** {id} -> null: deletes my free time id. Not mine: 1000; booked by a meeting waiting or accepted: 1028. */
    static Object deleteSlot(Call c) {
        Store.User me = c.user();
        Store.Slot slot = slot(c, "id");
        if (slot.user_id != me.id) throw new Fail(Fail.BAD_REQUEST, "不是你的空闲时间");
        for (Store.EngagementOrder meeting : c.store.engagement_orders) {
            if (meeting.slot_id == slot.id && open(meeting)) throw new Fail(Fail.SLOT_BOOKED, "约会已被拍，不可删除");
        }
        c.store.slots.remove(slot);
        return null;
    }

    /**
     * {offset, count} -> [the other side as {@link #side} gives it, with latitude and longitude of the meeting's
     * place and engagement_order: {id, buy_id, put_id, status, meeting_time "yyyy-MM-dd HH:mm", address, latitude,
     * longitude}]: the meetings I asked for or was asked to that wait for an answer or are accepted, soonest first.
     * (The app's first code names no endpoint for this list; the path is this project's.)
     */
    static Object requests(Call c) {
        Store.User me = c.user();
        List<Store.EngagementOrder> found = new ArrayList<>();
        for (Store.EngagementOrder meeting : c.store.engagement_orders) {
            if ((meeting.buy_id == me.id || meeting.put_id == me.id) && open(meeting)) found.add(meeting);
        }
        found.sort(Comparator.comparing((Store.EngagementOrder meeting) -> meeting.meeting_time));
        List<Object> data = new ArrayList<>();
        for (Store.EngagementOrder meeting : Explore.page(c, found)) {
            Map<String, Object> item = side(c, me, meeting);
            item.put("latitude", meeting.latitude);
            item.put("longitude", meeting.longitude);
            Map<String, Object> order = order(meeting);
            order.put("address", meeting.address);
            order.put("latitude", meeting.latitude);
            order.put("longitude", meeting.longitude);
            item.put("engagement_order", order);
            data.add(item);
        }
        return data;
    }

    /** {id} -> null: I refuse meeting id asked of me. Not asked of me or not waiting: 1022. */
    static Object refuse(Call c) {
        Store.User me = c.user();
        Store.EngagementOrder meeting = meeting(c, "id");
        if (meeting.put_id != me.id || meeting.status != WAITING) throw new Fail(Fail.ORDER_STATE, "会面订单不可执行该操作");
        meeting.status = FAILED;
        meeting.fail_type = REFUSED;
        return null;
    }

    /**
     * {id} -> null: I cancel meeting id I asked for. Not mine or neither waiting nor accepted: 1022; less than an
     * hour before it: 1042.
     */
    static Object cancel(Call c) {
        Store.User me = c.user();
        Store.EngagementOrder meeting = meeting(c, "id");
        if (meeting.buy_id != me.id || !open(meeting)) throw new Fail(Fail.ORDER_STATE, "会面订单不可执行该操作");
        if (epoch(meeting) - Explore.now() < HOUR) throw new Fail(Fail.TOO_LATE, "无法在会面开始1小时前取消");
        meeting.status = FAILED;
        meeting.fail_type = CANCELLED;
        return null;
    }

    /**
     * {offset, count, status: ["-1", "3"], is_rui, type "put" or "buy"} -> [the other side as {@link #side} gives
     * it, with engagement_order: {id, buy_id, put_id, status, fail_type, meeting_time, is_evaluate ("1" once met,
     * else "0"), buy_evaluate, put_evaluate: {content, level} or null}]: the meetings I was asked to (put) or asked
     * for (buy) of those statuses, the latest first.
     */
    static Object past(Call c) {
        Store.User me = c.user();
        boolean put = "put".equals(c.text("type"));
        List<String> statuses = c.texts("status");
        List<Store.EngagementOrder> found = new ArrayList<>();
        for (Store.EngagementOrder meeting : c.store.engagement_orders) {
            if ((put ? meeting.put_id : meeting.buy_id) == me.id && statuses.contains(String.valueOf(meeting.status))) {
                found.add(meeting);
            }
        }
        found.sort(Comparator.comparing((Store.EngagementOrder meeting) -> meeting.meeting_time).reversed());
        List<Object> data = new ArrayList<>();
        for (Store.EngagementOrder meeting : Explore.page(c, found)) {
            Map<String, Object> item = side(c, me, meeting);
            Map<String, Object> order = order(meeting);
            order.put("fail_type", meeting.fail_type);
            order.put("is_evaluate", meeting.status == MET ? "1" : "0");
            order.put("buy_evaluate", evaluation(meeting.buy_evaluate));
            order.put("put_evaluate", evaluation(meeting.put_evaluate));
            item.put("engagement_order", order);
            data.add(item);
        }
        return data;
    }

    /**
     * {engagement_order_id, content, level} -> null: my rating of meeting engagement_order_id, level 1 good, 2
     * so-so, 3 bad. Not my meeting or not met: 1022; rated by me before: 1037; no content or no such level: 1000.
     */
    static Object evaluate(Call c) {
        Store.User me = c.user();
        Store.EngagementOrder meeting = meeting(c, "engagement_order_id");
        boolean buyer = meeting.buy_id == me.id;
        if (!buyer && meeting.put_id != me.id || meeting.status != MET) {
            throw new Fail(Fail.ORDER_STATE, "会面订单不可执行该操作");
        }
        if ((buyer ? meeting.buy_evaluate : meeting.put_evaluate) != null) {
            throw new Fail(Fail.EVALUATED, "您已评价，不可再次评价");
        }
        Store.Evaluation evaluation = new Store.Evaluation();
        evaluation.content = c.text("content").trim();
        evaluation.level = c.number("level");
        if (evaluation.content.isEmpty()) throw new Fail(Fail.BAD_REQUEST, "请输入评论");
        if (evaluation.level < 1 || evaluation.level > 3) throw new Fail(Fail.BAD_REQUEST, "请选择评价");
        evaluation.created_at = Explore.now();
        if (buyer) {
            meeting.buy_evaluate = evaluation;
        } else {
            meeting.put_evaluate = evaluation;
        }
        return null;
    }

    /**
     * {id, offset, count} -> [{content, level, evaluate_time "yyyy-MM-dd HH:mm:ss"}]: what the people user id met
     * said of the meetings, the latest first.
     */
    static Object evaluations(Call c) {
        c.user();
        Store.User user = Explore.user(c, "id");
        List<Store.Evaluation> found = new ArrayList<>();
        for (Store.EngagementOrder meeting : c.store.engagement_orders) {
            Store.Evaluation other = meeting.buy_id == user.id ? meeting.put_evaluate
                    : meeting.put_id == user.id ? meeting.buy_evaluate : null;
            if (other != null) found.add(other);
        }
        found.sort(Comparator.comparingLong((Store.Evaluation evaluation) -> evaluation.created_at).reversed());
        List<Object> data = new ArrayList<>();
        for (Store.Evaluation evaluation : Explore.page(c, found)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("content", evaluation.content);
            item.put("level", evaluation.level);
            item.put("evaluate_time", text(evaluation.created_at));
            data.add(item);
        }
        return data;
    }

    /** A new meeting of buyer with put at time, of that status, at the request's place (address, latitude, longitude). */
    static Store.EngagementOrder add(Call c, Store.User buyer, Store.User put, long time, int status) {
        Store.EngagementOrder meeting = new Store.EngagementOrder();
        meeting.id = 1;
        for (Store.EngagementOrder other : c.store.engagement_orders) meeting.id = Math.max(meeting.id, other.id + 1);
        meeting.buy_id = buyer.id;
        meeting.put_id = put.id;
        meeting.status = status;
        meeting.meeting_time = text(time).substring(0, MINUTES.length());
        meeting.address = c.text("address");
        meeting.latitude = c.decimal("latitude");
        meeting.longitude = c.decimal("longitude");
        meeting.created_at = Explore.now();
        c.store.engagement_orders.add(meeting);
        return meeting;
    }

    /** A time less than an hour ahead: 1027. */
    static void aheadByAnHour(long time) {
        if (time < Explore.now() + HOUR) throw new Fail(Fail.MEETING_TIME, "约会时间有误");
    }

    /** Whether the meeting waits for an answer or is accepted. */
    static boolean open(Store.EngagementOrder meeting) {
        return meeting.status == WAITING || meeting.status == ACCEPTED;
    }

    /** The meeting the parameter names; none: 1000. */
    static Store.EngagementOrder meeting(Call c, String name) {
        Store.EngagementOrder meeting = c.store.engagementOrderById(c.number(name));
        if (meeting == null) throw new Fail(Fail.BAD_REQUEST, "会面不存在");
        return meeting;
    }

    /** The free time the parameter names; none: 1000. */
    static Store.Slot slot(Call c, String name) {
        int id = c.number(name);
        for (Store.Slot slot : c.store.slots) {
            if (slot.id == id) return slot;
        }
        throw new Fail(Fail.BAD_REQUEST, "空闲时间不存在");
    }

    /** A time parameter: epoch seconds, or text "yyyy-MM-dd HH:mm:ss" (China's time, the app's format). */
    static long time(Call c, String name) {
        String value = c.text(name).trim();
        if (value.matches("\\d+")) return Long.parseLong(value);
        try {
            return format().parse(value).getTime() / 1000;
        } catch (ParseException e) {
            throw new Fail(Fail.BAD_REQUEST, "参数 " + name + " 不是时间");
        }
    }

    /** The meeting's time (kept as "yyyy-MM-dd HH:mm", China's time) in epoch seconds. */
    static long epoch(Store.EngagementOrder meeting) {
        try {
            return format().parse(meeting.meeting_time + ":00").getTime() / 1000;
        } catch (ParseException e) {
            throw new IllegalStateException("meeting " + meeting.id + " has no time", e);
        }
    }

    /** Epoch seconds as "yyyy-MM-dd HH:mm:ss", China's time. */
    static String text(long time) {
        return format().format(new Date(time * 1000));
    }

    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat(TIME, Locale.CHINA);
        format.setTimeZone(ZONE);
        return format;
    }

    /** The other side of my meeting: {user_id, nick_name, avatar, sex, real_name_status, video_status}. */
    private static Map<String, Object> side(Call c, Store.User me, Store.EngagementOrder meeting) {
        Store.User other = c.store.userById(meeting.buy_id == me.id ? meeting.put_id : meeting.buy_id);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("user_id", other.id);
        item.put("nick_name", other.nick_name);
        item.put("avatar", other.avatar);
        item.put("sex", other.sex);
        item.put("real_name_status", other.real_name_verified ? 1 : 0);
        item.put("video_status", other.video_verified ? "1" : "0");
        return item;
    }

    /** {id, buy_id, put_id, status, meeting_time "yyyy-MM-dd HH:mm"} of the meeting. */
    private static Map<String, Object> order(Store.EngagementOrder meeting) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", meeting.id);
        order.put("buy_id", meeting.buy_id);
        order.put("put_id", meeting.put_id);
        order.put("status", meeting.status);
        order.put("meeting_time", meeting.meeting_time);
        return order;
    }

    private static Map<String, Object> evaluation(Store.Evaluation evaluation) {
        if (evaluation == null) return null;
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("content", evaluation.content);
        item.put("level", evaluation.level);
        return item;
    }
}
