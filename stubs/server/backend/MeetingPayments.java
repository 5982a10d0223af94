package backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: paying for meetings. The platform's service fee and the deposit of an
 * accepted meeting, discount codes (promotion and referral), and paying from the wallet (its records, see
 * {@link Wallet}) with the pay password, which is the server's own bookkeeping; an Alipay order is made and stays
 * unpaid.
 */
final class MeetingPayments {
    /** The platform's service fee for a meeting, in fen. */
    static final int SERVICE_FEE = 5000;
    /** The deposit the one asked pays to accept a meeting, in fen. */
    static final int DEPOSIT = 2000;
    /** The flow_type of a wallet record paying a meeting's service fee, and one paying a deposit. */
    private static final int FEE_FLOW = 1;
    private static final int DEPOSIT_FLOW = 3;
    private static final String PROMO = "promo";
    private static final String SPREAD = "spread";

    private MeetingPayments() {
    }

    static void register(Routes routes) {
        routes.post("/v2/engagement/SERVER+V2Fee", MeetingPayments::serviceFee);
        routes.post("/v2/engagement/depositFee", MeetingPayments::depositFee);
        routes.post("/v2/buy/spreadAmount", MeetingPayments::spreadAmount);
        routes.post("/v2/buy/promoAmount", MeetingPayments::promoAmount);
        routes.post("/v2/buy/meet", MeetingPayments::buyMeeting);
        routes.post("/v2/buy/engagement", MeetingPayments::buySlot);
        routes.post("/v201/engagement/accept", MeetingPayments::accept);
    }

    /** {id} -> {fee, spread_use_status}: the service fee of a meeting with user id, and whether I may still use a referral code. */
    static Object serviceFee(Call c) {
        Store.User me = c.user();
        Explore.user(c, "id");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fee", SERVICE_FEE);
        data.put("spread_use_status", !usedSpread(c, me));
        return data;
    }

    /** {id} -> {fee}: the deposit to accept meeting id. */
    static Object depositFee(Call c) {
        c.user();
        Meetings.meeting(c, "id");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fee", DEPOSIT);
        return data;
    }

    /** {code} -> {amount}: the discount of referral code code. Unknown, used up, my own, or I used one before: 1040. */
    static Object spreadAmount(Call c) {
        return amount(code(c, c.user(), SPREAD, c.text("code")).amount);
    }

    /** {code} -> {amount}: the discount of promotion code code. Unknown, used up or used by me before: 1040. */
    static Object promoAmount(Call c) {
        return amount(code(c, c.user(), PROMO, c.text("code")).amount);
    }

    /**
     * PayParamsEntity {id, pay_method, pay_password, longitude, latitude, address, meeting_time, buy_item: [{order_amount,
     * pay_amount, promo_code, promo_amount, spread_code, spread_amount}]} -> null, or {sign} for alipay: asks user id to
     * meet at meeting_time there, paying the service fee less a code's discount as {@link #pay} does; paid, the meeting
     * waits for their answer. Rules of an invitation as /v201/engagement/apply has them; amounts as {@link #charge}.
     */
    static Object buyMeeting(Call c) {
        Store.User me = c.user();
        Store.User to = Explore.user(c, "id");
        if (to.id == me.id) throw new Fail(Fail.BAD_REQUEST, "不能邀约自己");
        long time = Meetings.time(c, "meeting_time");
        Meetings.aheadByAnHour(time);
        for (Store.EngagementOrder meeting : c.store.engagement_orders) {
            if (meeting.buy_id == me.id && meeting.put_id == to.id && Meetings.open(meeting)) {
                throw new Fail(Fail.PLACE_SET, "对方已经确定会面位置，不可更改地址");
            }
        }
        return book(c, me, to, time, 0);
    }

    /**
     * PayParamsEntity as for /v2/buy/meet, id naming a free time of another user -> null, or {sign} for alipay: books
     * that free time at meeting_time, which lies in it (else 1027); a free time already booked: 1025; my own: 1000.
     */
    static Object buySlot(Call c) {
        Store.User me = c.user();
        Store.Slot slot = Meetings.slot(c, "id");
        if (slot.user_id == me.id) throw new Fail(Fail.BAD_REQUEST, "不能预约自己");
        long time = Meetings.time(c, "meeting_time");
        if (time < slot.begin_time || time > slot.end_time || time < Explore.now()) {
            throw new Fail(Fail.MEETING_TIME, "约会时间有误");
        }
        for (Store.EngagementOrder meeting : c.store.engagement_orders) {
            if (meeting.slot_id == slot.id && Meetings.open(meeting)) throw new Fail(Fail.BOUGHT, "不允许再次购买");
        }
        return book(c, me, c.store.userById(slot.user_id), time, slot.id);
    }

    /**
     * {id, [pay_method, pay_password]} -> null, or {sign} for alipay: I accept meeting id asked of me; with a pay
     * method I pay the deposit as {@link #pay} does first (an Alipay order leaves the meeting waiting). Not asked of
     * me or not waiting: 1022.
     */
    static Object accept(Call c) {
        Store.User me = c.user();
        Store.EngagementOrder meeting = Meetings.meeting(c, "id");
        if (meeting.put_id != me.id || meeting.status != Meetings.WAITING) {
            throw new Fail(Fail.ORDER_STATE, "会面订单不可执行该操作");
        }
        if (c.has("pay_method")) {
            Object sign = pay(c, me, DEPOSIT, DEPOSIT_FLOW, "会面押金");
            if (sign != null) return sign;
            meeting.deposit = DEPOSIT;
        }
        meeting.status = Meetings.ACCEPTED;
        return null;
    }

    /** The meeting of me with put at time, paid as the request says; the codes used are counted once paid. */
    private static Object book(Call c, Store.User me, Store.User put, long time, int slotId) {
        List<Call> items = c.objects("buy_item");
        if (items.size() != 1) throw new Fail(Fail.BAD_REQUEST, "buy_item 应有一项");
        Call item = items.get(0);
        int amount = charge(c, me, item);
        Object sign = pay(c, me, amount, FEE_FLOW, "会面服务费");
        Store.EngagementOrder meeting = Meetings.add(c, me, put, time, sign == null ? Meetings.WAITING : Meetings.UNPAID);
        meeting.slot_id = slotId;
        if (sign != null) return sign;
        meeting.paid = amount;
        for (String kind : new String[]{PROMO, SPREAD}) {
            String code = item.has(kind + "_code") ? item.text(kind + "_code") : "";
            if (code.isEmpty()) continue;
            Store.PayCode used = code(c, me, kind, code);
            used.uses--;
            used.used_by.add(me.id);
        }
        return null;
    }

    /**
     * What the item costs: the service fee (order_amount must be it) less the discount of its promotion or referral
     * code (at most one; promo_amount or spread_amount must be its discount); pay_amount must be that. A wrong amount
     * 1021; an unusable code 1040.
     */
    private static int charge(Call c, Store.User me, Call item) {
        if (item.number("order_amount") != SERVICE_FEE) throw new Fail(Fail.WRONG_AMOUNT, "金额错误");
        int discount = 0;
        for (String kind : new String[]{PROMO, SPREAD}) {
            String code = item.has(kind + "_code") ? item.text(kind + "_code") : "";
            if (code.isEmpty()) continue;
            if (discount > 0) throw new Fail(Fail.CODE_UNUSABLE, "优惠码不可用");
            discount = code(c, me, kind, code).amount;
            if (item.number(kind + "_amount") != discount) throw new Fail(Fail.WRONG_AMOUNT, "金额错误");
        }
        int amount = Math.max(0, SERVICE_FEE - discount);
        if (item.number("pay_amount") != amount) throw new Fail(Fail.WRONG_AMOUNT, "金额错误");
        return amount;
    }

    /**
     * Pays amount fen: pay_method "balance" takes it from my wallet, a record of flow_type (1 会面服务费, 3 会面押金)
     * -> null: no pay password set 1031, pay_password not the md5 of mine 1032, too little money 1030; "alipay" keeps
     * an order of product_type "engagement" that no one pays -> {sign}; another method: 1020.
     */
    static Object pay(Call c, Store.User me, int amount, int flowType, String title) {
        String method = c.text("pay_method");
        if ("alipay".equals(method)) {
            Store.Order order = Wallet.order(c, me, "engagement", 0, title, method, amount, 0);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sign", "out_trade_no=order-" + order.id + "&total_amount=" + amount / 100.0);
            return data;
        }
        if (!"balance".equals(method)) throw new Fail(Fail.PAY_METHOD, "支付方式错误");
        if (me.pay_password == null) throw new Fail(Fail.NO_PAY_PASSWORD, "请设置支付密码");
        if (!md5(me.pay_password).equals(c.has("pay_password") ? c.text("pay_password") : "")) {
            throw new Fail(Fail.WRONG_PAY_PASSWORD, "支付密码错误");
        }
        if (Wallet.balance(c, me) < amount) throw new Fail(Fail.NO_MONEY, "金额不足");
        Store.MoneyFlow flow = new Store.MoneyFlow();
        for (Store.MoneyFlow other : c.store.money_flows) flow.id = Math.max(flow.id, other.id);
        flow.id++;
        flow.user_id = me.id;
        flow.style = "1";
        flow.flow_type = flowType;
        flow.amount = amount;
        flow.remark = title;
        flow.created_at = Explore.now();
        c.store.money_flows.add(flow);
        return null;
    }

    /** The usable code of the kind for me; else 1040. */
    private static Store.PayCode code(Call c, Store.User me, String kind, String text) {
        for (Store.PayCode code : c.store.pay_codes) {
            if (!code.code.equalsIgnoreCase(text.trim()) || !code.kind.equals(kind)) continue;
            boolean usable = code.uses > 0 && !code.used_by.contains(me.id)
                    && !(SPREAD.equals(kind) && (code.owner_id == me.id || usedSpread(c, me)));
            if (usable) return code;
        }
        throw new Fail(Fail.CODE_UNUSABLE, "优惠码不可用");
    }

    private static boolean usedSpread(Call c, Store.User me) {
        for (Store.PayCode code : c.store.pay_codes) {
            if (SPREAD.equals(code.kind) && code.used_by.contains(me.id)) return true;
        }
        return false;
    }

    private static Map<String, Object> amount(int amount) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("amount", amount);
        return data;
    }

    /** Lower-case hex md5 of the text, as the app sends pay passwords. */
    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
