package backend;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: stars and money: the star packs and buying them, my star records, the
 * leaderboards, giving a user stars, exchange codes; my wallet's records and topping it up; the orders these make.
 * Stars and the wallet are this server's own bookkeeping; WeChat Pay and Alipay are billing that no one pays here.
 */
final class Wallet {
    static final String STAR_PAY = "starpay";
    private static final String WECHAT_PAY = "wxpay";
    private static final String ALIPAY = "alipay";
    /** The leaderboard of stars given; 1 is the one of stars received. */
    private static final int GIVEN = 0;
    private static final int RECEIVED = 1;
    /** The order_type of a wallet top-up in a pay request's buy_item. */
    private static final int RECHARGE = 6;
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.of("Asia/Shanghai"));

    private Wallet() {
    }

    static void register(Routes routes) {
        routes.get("/v2/star/products", Wallet::products);
        routes.post("/v2/buy/star", Wallet::buyStars);
        routes.post("/v2/star/flow", Wallet::starFlow);
        routes.post("/v2/star/leaderBoard", Wallet::leaderBoard);
        routes.post("/v2/star/reward", Wallet::reward);
        routes.post("/v2/star/exchange", Wallet::exchange);
        routes.post("/v2/order/flow", Wallet::moneyFlow);
        routes.post("/v2/buy/recharge", Wallet::recharge);
    }

    /** {} -> [{id, count, amount}]: the star packs for sale, amount (the price) in fen. */
    static Object products(Call c) {
        c.user();
        return c.store.products;
    }

    /**
     * {pay_method, id} -> an unpaid order of star pack id, handed to its billing: wxpay -> {appid, partnerid,
     * prepayid, noncestr, timestamp, sign}, alipay -> {sign}; another method (stars buy no stars): 1020. My stars
     * stay as they are until the billing reports the order paid, which it never does here.
     */
    static Object buyStars(Call c) {
        Store.User me = c.user();
        Store.Product product = null;
        for (Store.Product each : c.store.products) {
            if (each.id == c.number("id")) product = each;
        }
        if (product == null) throw new Fail(Fail.BAD_REQUEST, "商品不存在");
        String method = c.text("pay_method");
        if (!WECHAT_PAY.equals(method) && !ALIPAY.equals(method)) throw new Fail(Fail.PAY_METHOD, "支付方式错误");
        return bill(order(c, me, "star", product.id, product.count + "个新豆", method, product.amount, 0));
    }

    /**
     * {offset, count} -> [{title, amount, is_income, flow_time}]: my star records, newest first: stars I gave and
     * got, exchange codes I redeemed and what I paid with stars. amount in stars; flow_time "yyyy-MM-dd HH:mm".
     */
    static Object starFlow(Call c) {
        Store.User me = c.user();
        List<Flow> flows = new ArrayList<>();
        for (Store.Reward reward : c.store.rewards) {
            if (reward.user_id == me.id) {
                String to = c.store.userById(reward.to_id).nick_name;
                flows.add(new Flow("打赏 " + to, reward.amount, false, reward.created_at));
            } else if (reward.to_id == me.id) {
                String from = c.store.userById(reward.user_id).nick_name;
                flows.add(new Flow("收到 " + from + " 的打赏", reward.amount, true, reward.created_at));
            }
        }
        for (Store.ExchangeCode code : c.store.exchange_codes) {
            if (code.redeemed_by != me.id) continue;
            flows.add(new Flow("兑换码 " + code.code, code.stars, true, code.redeemed_at));
        }
        for (Store.Order order : c.store.orders) {
            if (order.user_id == me.id && order.paid && STAR_PAY.equals(order.pay_method)) {
                flows.add(new Flow(order.title, order.stars, false, order.created_at));
            }
        }
        flows.sort(Comparator.comparingLong((Flow flow) -> flow.time).reversed());
        List<Object> data = new ArrayList<>();
        for (Flow flow : Explore.page(c, flows)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", flow.title);
            item.put("amount", flow.stars);
            item.put("is_income", flow.income ? 1 : 0);
            item.put("flow_time", time(flow.time));
            data.add(item);
        }
        return data;
    }

    /**
     * {offset, count, type} -> [{user_id, nick_name, avatar, amount}]: the users by the stars they gave in all
     * (type 0) or got in all (type 1), most first (equal totals: who gave or got first).
     */
    static Object leaderBoard(Call c) {
        c.user();
        int type = c.number("type");
        if (type != GIVEN && type != RECEIVED) throw new Fail(Fail.BAD_REQUEST, "未知的类型 " + type);
        Map<Integer, Integer> totals = new LinkedHashMap<>();
        for (Store.Reward reward : c.store.rewards) {
            totals.merge(type == GIVEN ? reward.user_id : reward.to_id, reward.amount, Integer::sum);
        }
        return Profiles.ranked(c, totals);
    }

    /**
     * {id, amount} -> null: moves amount of my stars to user id and keeps the reward. Fewer stars than that: 1030;
     * an amount below 1 or myself: 1000.
     */
    static Object reward(Call c) {
        Store.User me = c.user();
        Store.User user = Explore.user(c, "id");
        int amount = c.number("amount");
        if (amount < 1) throw new Fail(Fail.BAD_REQUEST, "数量不正确");
        if (user == me) throw new Fail(Fail.BAD_REQUEST, "不能打赏自己");
        if (me.stars < amount) throw new Fail(Fail.NO_MONEY, "新豆不足");
        me.stars -= amount;
        user.stars += amount;
        Store.Reward reward = new Store.Reward();
        reward.user_id = me.id;
        reward.to_id = user.id;
        reward.amount = amount;
        reward.created_at = Explore.now();
        c.store.rewards.add(reward);
        return null;
    }

    /**
     * {code} -> null: credits me the stars of the exchange code, once. Unknown: 1013; redeemed already: 1014;
     * empty: 1000.
     */
    static Object exchange(Call c) {
        Store.User me = c.user();
        String text = c.text("code").trim();
        if (text.isEmpty()) throw new Fail(Fail.BAD_REQUEST, "请输入兑换码");
        for (Store.ExchangeCode code : c.store.exchange_codes) {
            if (!code.code.equals(text)) continue;
            if (code.redeemed_by != 0) throw new Fail(Fail.CODE_EXPIRED, "兑换码已使用");
            code.redeemed_by = me.id;
            code.redeemed_at = Explore.now();
            me.stars += code.stars;
            return null;
        }
        throw new Fail(Fail.NO_CODE, "兑换码不存在");
    }

    /**
     * {offset, count} -> [{id, user_id, style, flow_type, is_income, amount, flow_time, remark}]: my wallet's
     * records, newest first; amount in fen, flow_time "yyyy-MM-dd HH:mm".
     */
    static Object moneyFlow(Call c) {
        Store.User me = c.user();
        List<Store.MoneyFlow> flows = flowsOf(c, me);
        flows.sort(Comparator.comparingLong((Store.MoneyFlow flow) -> flow.created_at).reversed());
        List<Object> data = new ArrayList<>();
        for (Store.MoneyFlow flow : Explore.page(c, flows)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", flow.id);
            item.put("user_id", flow.user_id);
            item.put("style", flow.style);
            item.put("flow_type", flow.flow_type);
            item.put("is_income", flow.income ? 1 : 0);
            item.put("amount", flow.amount);
            item.put("flow_time", time(flow.created_at));
            item.put("remark", flow.remark);
            data.add(item);
        }
        return data;
    }

    /**
     * {pay_method, product_type "recharge", buy_item: [{order_type 6, order_amount, pay_amount}]} -> {sign}: an
     * unpaid Alipay order for the sum of the items' pay_amount (fen); my balance stays until it is paid, which it
     * never is here. A method other than alipay: 1020; a sum below 1 fen: 1021.
     */
    static Object recharge(Call c) {
        Store.User me = c.user();
        if (!"recharge".equals(c.text("product_type"))) throw new Fail(Fail.BAD_REQUEST, "未知的商品类型");
        String method = c.text("pay_method");
        if (!ALIPAY.equals(method)) throw new Fail(Fail.PAY_METHOD, "支付方式错误");
        int amount = 0;
        for (Call item : c.objects("buy_item")) {
            if (item.number("order_type") != RECHARGE) throw new Fail(Fail.BAD_REQUEST, "未知的订单类型");
            amount += item.number("pay_amount");
        }
        if (amount < 1) throw new Fail(Fail.WRONG_AMOUNT, "金额错误");
        return bill(order(c, me, "recharge", 0, "余额充值", method, amount, 0));
    }

    /**
     * Keeps an order of mine: paid at once when paid with stars (the caller has taken them), else unpaid.
     */
    static Store.Order order(Call c, Store.User me, String type, int itemId, String title, String method, int amount,
                             int stars) {
        Store.Order order = new Store.Order();
        order.id = c.store.orders.size() + 1;
        order.user_id = me.id;
        order.product_type = type;
        order.item_id = itemId;
        order.title = title;
        order.pay_method = method;
        order.amount = amount;
        order.stars = stars;
        order.paid = STAR_PAY.equals(method);
        order.created_at = Explore.now();
        c.store.orders.add(order);
        return order;
    }

    /** My balance in fen: the sum of my wallet's records. */
    static int balance(Call c, Store.User me) {
        int balance = 0;
        for (Store.MoneyFlow flow : flowsOf(c, me)) balance += flow.income ? flow.amount : -flow.amount;
        return balance;
    }

    /** What the app hands the billing of the order's method: WeChat Pay's PayReq fields or Alipay's order string. */
    private static Map<String, Object> bill(Store.Order order) {
        String number = "order-" + order.id;
        Map<String, Object> data = new LinkedHashMap<>();
        if (WECHAT_PAY.equals(order.pay_method)) {
            data.put("appid", "wx-melreria");
            data.put("partnerid", "melreria");
            data.put("prepayid", number);
            data.put("noncestr", number);
            data.put("timestamp", String.valueOf(order.created_at));
            data.put("sign", number);
        } else {
            data.put("sign", "out_trade_no=" + number + "&total_amount=" + order.amount / 100.0);
        }
        return data;
    }

    private static List<Store.MoneyFlow> flowsOf(Call c, Store.User me) {
        List<Store.MoneyFlow> flows = new ArrayList<>();
        for (Store.MoneyFlow flow : c.store.money_flows) {
            if (flow.user_id == me.id) flows.add(flow);
        }
        return flows;
    }

    static String time(long seconds) {
        return TIME.format(Instant.ofEpochSecond(seconds));
    }

    /** A star record: a title, stars in or out, and when (epoch seconds). */
    private static final class Flow {
        final String title;
        final int stars;
        final boolean income;
        final long time;

        Flow(String title, int stars, boolean income, long time) {
            this.title = title;
            this.stars = stars;
            this.income = income;
            this.time = time;
        }
    }
}
