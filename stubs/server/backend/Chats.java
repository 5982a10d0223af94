package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: what the chat screens ask: checking in at a meeting with the other side's
 * meeting code, an emergency alarm, and my system messages with their unread count.
 */
final class Chats {
    private static final int ACCEPTED = 2;
    private static final int MET = 3;

    private Chats() {
    }

    static void register(Routes routes) {
        routes.post("/v2/engagement/meetingCode", Chats::meetingCode);
        routes.post("/v2/engagement/alarm", Chats::alarm);
        routes.post("/v2/home/pushList", Chats::pushList);
        routes.get("/v2/user/pushCount", Chats::pushCount);
    }

    /**
     * {code} -> {user_id, nick_name, avatar} of the other side: I check in at my accepted meeting with the user
     * whose meeting code (user id) code is; once both sides have, the meeting is met. No accepted meeting of mine
     * with that user: 1026; checked in already: 1024.
     */
    static Object meetingCode(Call c) {
        Store.User me = c.user();
        String code = c.text("code").trim();
        for (Store.EngagementOrder order : c.store.engagement_orders) {
            if (order.status != ACCEPTED) continue;
            boolean buyer = order.buy_id == me.id && code.equals(String.valueOf(order.put_id));
            boolean putter = order.put_id == me.id && code.equals(String.valueOf(order.buy_id));
            if (!buyer && !putter) continue;
            if ((buyer ? order.buy_checkin_status : order.put_checkin_status) == 1) {
                throw new Fail(Fail.CHECKED_IN, "已签到");
            }
            if (buyer) order.buy_checkin_status = 1;
            else order.put_checkin_status = 1;
            if (order.buy_checkin_status == 1 && order.put_checkin_status == 1) order.status = MET;
            Store.User other = c.store.userById(buyer ? order.put_id : order.buy_id);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user_id", other.id);
            data.put("nick_name", other.nick_name);
            data.put("avatar", other.avatar);
            return data;
        }
        throw new Fail(Fail.WRONG_MEETING_CODE, "见面码不正确");
    }

    /** {longitude, latitude} -> null: an emergency alarm of mine at that position, kept. */
    static Object alarm(Call c) {
        Store.User me = c.user();
        Store.Alarm alarm = new Store.Alarm();
        alarm.user_id = me.id;
        alarm.latitude = c.decimal("latitude");
        alarm.longitude = c.decimal("longitude");
        alarm.created_at = Explore.now();
        c.store.alarms.add(alarm);
        return null;
    }

    /**
     * {offset, count} -> [{id, type, title, content, avatar (the sender's), from_id, trigger_id, created_at}]: my
     * system messages, newest first; the ones answered are read from now on.
     */
    static Object pushList(Call c) {
        Store.User me = c.user();
        List<Store.Notice> mine = new ArrayList<>();
        for (Store.Notice notice : c.store.notices) {
            if (notice.to_id == me.id) mine.add(notice);
        }
        mine.sort(Comparator.comparingLong((Store.Notice notice) -> notice.created_at).reversed());
        List<Object> data = new ArrayList<>();
        for (Store.Notice notice : Explore.page(c, mine)) {
            notice.read = true;
            Store.User from = c.store.userById(notice.from_id);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", notice.id);
            item.put("type", notice.type);
            item.put("title", notice.title);
            item.put("content", notice.content);
            item.put("avatar", from == null ? null : from.avatar);
            item.put("from_id", notice.from_id);
            item.put("trigger_id", notice.trigger_id);
            item.put("created_at", notice.created_at);
            data.add(item);
        }
        return data;
    }

    /** {} -> {count}: how many of my system messages are unread. */
    static Object pushCount(Call c) {
        Store.User me = c.user();
        int count = 0;
        for (Store.Notice notice : c.store.notices) {
            if (notice.to_id == me.id && !notice.read) count++;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", count);
        return data;
    }

    /** Keeps a system message to user to from user from. */
    static void notice(Call c, int to, int from, int type, String title, String content) {
        Store.Notice notice = new Store.Notice();
        for (Store.Notice other : c.store.notices) notice.id = Math.max(notice.id, other.id);
        notice.id++;
        notice.to_id = to;
        notice.from_id = from;
        notice.type = type;
        notice.title = title;
        notice.content = content;
        notice.created_at = Explore.now();
        c.store.notices.add(notice);
    }
}
