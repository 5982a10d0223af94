package backend;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's backend: its in-memory data, loaded from store.json at each start. JSON field names
 * are the Java field names. The server changes it only while holding its lock ({@code synchronized (store)}).
 */
public final class Store {

    /** An account. sex: 1 man, 0 woman. */
    public static final class User {
        public int id;
        public String area_code;
        public String phone;
        public String password;
        public String nick_name;
        public int sex;
        public String avatar;
        public String email;
        public boolean locked;
        /** 身份证号, asked for when the phone is changed or the account is locked or unlocked. */
        public String id_number;
        public String wechat_open_id;
        public String wechat_union_id;
        /** Session tokens handed out by sign-in; each one stays valid. */
        public List<String> tokens = new ArrayList<>();
        /** "yyyy-MM-dd", null if not given. */
        public String birthday;
        /** Photo URLs of the profile. */
        public List<String> photos = new ArrayList<>();
        /** Where the user is, as shown on the card, e.g. "北京·朝阳". */
        public String location;
        public double latitude;
        public double longitude;
        /** Highest education: 0 not given, 1 大专, 2 本科, 3 研究生, 4 MBA/EMBA, 5 博士生. */
        public int education;
        /** A label of the app's industry picker, e.g. "互联网"; "" if not given. */
        public String industry = "";
        public boolean is_student;
        /** 海归: studied or worked abroad. */
        public boolean is_returnee;
        /** Free within this many hours (the search's "N小时内"); 0: no free time published. */
        public int free_time;
        public String introduction;
        /** Job title, e.g. "产品经理"; null if not given. */
        public String career;
        public String company;
        /** Centimetres; 0 if not given. */
        public int height;
        /** Schools, highest first. */
        public List<School> schools = new ArrayList<>();
        /** Whether the ID card (real name) and the video have been verified. */
        public boolean real_name_verified;
        public boolean video_verified;
        public boolean vip;
        /** The user hides the age on the profile. */
        public boolean hide_age;
        /** 新豆 (stars), the in-app currency the user holds; one is worth one yuan. */
        public int stars;
        /** An account of the app's customer service: it answers chats and is not in the explore feed. */
        public boolean service;
        /** The pay password as the user set it; null until one is set. */
        public String pay_password;
        /** The user hides the education on the profile. */
        public boolean hide_education;
        /** 个性特征, a line the user writes about himself; null if not given. */
        public String feature;
        /** Monthly income in yuan as the app sends it; 0 if not given. */
        public int income;
        /** The name on the ID card and the key of its uploaded photo, as sent for real-name certification; null until then. */
        public String real_name;
        public String identity_photo;
        /** Face liveness checks left (each Megvii FaceID check is paid for). */
        public int faceid_tries = 3;
        /** The biz_token of the face check under way, null if none. */
        public String faceid_token;
        /** The verification video's key and the digits read in it, null until sent; video_review: waiting for review. */
        public String video;
        public String video_code;
        public boolean video_review;
        /** The education records sent for certification, and whether they wait for review. */
        public List<Education> education_records = new ArrayList<>();
        public boolean education_review;
    }

    /** A school of a user. */
    public static final class School {
        public String school;
        /** e.g. "本科", "硕士". */
        public String degree;
        public String discipline;
        public boolean is_abroad;
    }

    /** A verification code sent to a phone number or e-mail address; time in epoch milliseconds. */
    public static final class Code {
        public final String to;
        public final String code;
        public long time;

        Code(String to, String code, long time) {
            this.to = to;
            this.code = code;
            this.time = time;
        }
    }

    /** A follow: user user_id follows the item id of the type (0 activity, 1 post, 2 user). */
    public static final class Follow {
        public int user_id;
        public int type;
        public int id;
    }

    /** A comment (danmaku) of user user_id on the card of user to_id; created_at in epoch seconds. */
    public static final class Comment {
        public int user_id;
        public int to_id;
        public String content;
        public long created_at;
    }

    /** A report of user user_id on user to_id; created_at in epoch seconds. */
    public static final class Report {
        public int user_id;
        public int to_id;
        public int is_hide;
        public long created_at;
    }

    /** User user_id has put user black_id on the blacklist. */
    public static final class Black {
        public int user_id;
        public int black_id;
    }

    /** An impression tag user user_id wrote on user to_id. */
    public static final class Tag {
        public int user_id;
        public int to_id;
        public String content;
    }

    /** Stars user user_id gave user to_id; created_at in epoch seconds. */
    public static final class Reward {
        public int user_id;
        public int to_id;
        public int amount;
        public long created_at;
        /** The answer user to_id gave: 0 none yet, 27 a face (expression), 28 a voice clip (audio, its URL). */
        public int reply_type;
        public String expression;
        public String audio;
    }

    /**
     * A post (dynamic) of user user_id; type 0 plain, 1 carrying the user's own activity. created_at in epoch
     * seconds.
     */
    public static final class Post {
        public int id;
        public int user_id;
        public String content;
        public List<String> pictures = new ArrayList<>();
        public String address;
        public double latitude;
        public double longitude;
        public long created_at;
        public int type;
        /** Ids of the users who like the post. */
        public List<Integer> likes = new ArrayList<>();
        /** Oldest first. */
        public List<Reply> replies = new ArrayList<>();
        /** The activity of a type 1 post, else null. */
        public UserActivity activity;
    }

    /** A reply under a post by user user_id, to user reply_id (0: to the post); created_at in epoch seconds. */
    public static final class Reply {
        public int id;
        public int user_id;
        public int reply_id;
        public String content;
        public long created_at;
    }

    /**
     * An activity a user hosts with a post. start_time in epoch seconds, duration in seconds, expenses in fen.
     * sex_type: 0 women, 1 men, 2 any; skill_level: 0 高手, 1 小白, 2 any; payment_type: 0 AA制, 1 主人请客.
     */
    public static final class UserActivity {
        public int id;
        public String context;
        public String address;
        public double latitude;
        public double longitude;
        public long start_time;
        public int duration;
        public int people_no;
        public int sex_type;
        public int skill_level;
        public int min_expend;
        public int max_expend;
        public int payment_type;
        /** Ids of the users who joined. */
        public List<Integer> members = new ArrayList<>();
    }

    /**
     * An official activity. Times in epoch seconds, prices in fen. status: 0, 1, 2 not started, 3 under way,
     * 4 over. type: 0 held at its times, 1 随报随学 (join and go any time).
     */
    public static final class Activity {
        public int id;
        public String title;
        /** The cover picture's URL. */
        public String cover;
        public String introduction;
        /** Picture URLs of the detail page's banner and of its picture column. */
        public List<String> banner = new ArrayList<>();
        public List<String> pictures = new ArrayList<>();
        public String address;
        public double latitude;
        public double longitude;
        public long begin_time;
        public long end_time;
        public int original_price;
        public int current_price;
        public int status;
        public int type;
        /** How many times the detail page was opened. */
        public int pageviews;
        /** Ids of the users who joined, in the order they signed up. */
        public List<Integer> members = new ArrayList<>();
    }

    /** A pack of stars for sale: count stars for amount fen. */
    public static final class Product {
        public int id;
        public int count;
        public int amount;
    }

    /** An exchange code worth stars; redeemed_by: who redeemed it, 0 while unused; redeemed_at in epoch seconds. */
    public static final class ExchangeCode {
        public String code;
        public int stars;
        public int redeemed_by;
        public long redeemed_at;
    }

    /**
     * An order of user user_id: product_type "star" (item_id a {@link Product}), "activity" (an official activity)
     * or "recharge" (the wallet); amount in fen; pay_method starpay, wxpay or alipay. A star payment is paid at once
     * and takes stars; WeChat Pay and Alipay are billing that no one pays here, so those orders stay unpaid.
     * created_at in epoch seconds.
     */
    public static final class Order {
        public int id;
        public int user_id;
        public String product_type;
        public int item_id;
        public String title;
        public String pay_method;
        public int amount;
        public int stars;
        public boolean paid;
        public long created_at;
    }

    /**
     * A record of a user's wallet money (the balance is their sum), labelled as the app labels it: style "1" a
     * payment (flow_type 1 会面服务费, 2 交通补助, 3 会面押金, 4 用户信息, 5 打招呼, 6 余额充值), "2" a refund, "3" a
     * compensation. amount in fen; created_at in epoch seconds.
     */
    public static final class MoneyFlow {
        public int id;
        public int user_id;
        public String style;
        public int flow_type;
        public boolean income;
        public int amount;
        public String remark;
        public long created_at;
    }

    /** User user_id opened the profile of user info_id; viewed_at in epoch seconds. */
    public static final class View {
        public int id;
        public int user_id;
        public int info_id;
        public long viewed_at;
    }

    /**
     * An application of user user_id to the hosted activity activity_id; created_at in epoch seconds, fee in fen.
     * status: 0 ordered (an Alipay order, which stays unpaid), 1 paid, 2 joined (no fee), 3 refused by the host.
     */
    public static final class Application {
        public int id;
        public int activity_id;
        public int user_id;
        public int status;
        public int fee;
        public long created_at;
    }

    /** User user_id, invited by the host to the hosted activity activity_id. */
    public static final class Invite {
        public int activity_id;
        public int user_id;
    }

    /** A line said in the chat room target_id of a hosted activity; created_at in epoch seconds. */
    public static final class RoomLine {
        public String target_id;
        public int user_id;
        public String content;
        public long created_at;
    }

    /** A file user user_id put through Qiniu's form upload under key; size in bytes. */
    public static final class Upload {
        public String key;
        public int user_id;
        public int size;
    }

    /** Help and feedback user user_id sent, with the key of an uploaded screenshot or null; created_at in epoch seconds. */
    public static final class Help {
        public int user_id;
        public String content;
        public String image_url;
        public long created_at;
    }

    /**
     * A meeting (engagement order) between user buy_id, who asked for it, and user put_id. status: 1 waiting for
     * an answer, 2 accepted, 3 met, -1 failed. meeting_time "yyyy-MM-dd HH:mm". Each side checks in at the meeting
     * with the other's meeting code (the other's user id): *_checkin_status 1.
     */
    public static final class EngagementOrder {
        public int id;
        public int buy_id;
        public int put_id;
        public int status;
        public String meeting_time;
        public String address;
        public double latitude;
        public double longitude;
        public int buy_checkin_status;
        public int put_checkin_status;
        /**
         * status 0 also: an Alipay order no one paid; fail_type of a failed one: 3 refused by put_id, 4 cancelled by
         * buy_id. slot_id: the free time of put_id it books, 0 none. paid: fen buy_id paid from the wallet; deposit:
         * fen put_id paid from the wallet to accept. created_at in epoch seconds.
         */
        public int fail_type;
        public int slot_id;
        public int paid;
        public int deposit;
        public long created_at;
        /** What buy_id said of the meeting, and what put_id said; null: not yet. */
        public Evaluation buy_evaluate;
        public Evaluation put_evaluate;
    }

    /** An emergency alarm user user_id raised at a position; created_at in epoch seconds. */
    public static final class Alarm {
        public int user_id;
        public double latitude;
        public double longitude;
        public long created_at;
    }

    /**
     * Other supporting material of user user_id: a picture (its upload key) of kind type "1" to "3". is_check: 1
     * under review, 2 accepted, 3 refused.
     */
    public static final class Material {
        public int id;
        public int user_id;
        public String type;
        public String url;
        public int is_check;
    }

    /**
     * A system message (push) to user to_id from user from_id; created_at in epoch seconds. type: 21 stars given
     * with a question, 27 / 28 a face or a voice clip answering them, 22 / 23 my hosted activities (an application,
     * an order), 24 a past activity, 25 an activity I joined, 29-31 a hosted activity (trigger_id: its post), 32 an
     * official activity (trigger_id: it).
     */
    public static final class Notice {
        public int id;
        public int to_id;
        public int from_id;
        public int type;
        public String title;
        public String content;
        public int trigger_id;
        public long created_at;
        public boolean read;
    }

    /**
     * An education record sent for certification; kind "student" or "worker". level 1 本科 or below, 2 硕士;
     * degree_level 1 大专, 2 本科, 3 研究生, 4 MBA/EMBA, 5 博士生; type_status 0 full-time, 1 not. Picture fields
     * hold upload keys, null if none.
     */
    public static final class Education {
        public String kind;
        public int level;
        public int is_abroad;
        public String degree;
        public int degree_level;
        public int type_status;
        public String discipline;
        public String school;
        public String school_level;
        public String diploma_number;
        public String education_code;
        public String student_card_url;
        public String school_card_url;
        public String diploma_url;
        public String abroad_visa_url;
        public String abroad_score_url;
    }

    /** A free time user user_id published for meetings; times in epoch seconds, the place where the user was. */
    public static final class Slot {
        public int id;
        public int user_id;
        public long begin_time;
        public long end_time;
        public double latitude;
        public double longitude;
    }

    /** One side's rating of a meeting: level 1 good, 2 so-so, 3 bad; created_at in epoch seconds. */
    public static final class Evaluation {
        public String content;
        public int level;
        public long created_at;
    }

    /**
     * A discount code for a meeting's service fee, in fen: kind "promo" (补偿券) or "spread" (a user's referral code,
     * owner_id; each user uses one spread code at most). uses: how many more times it may be used.
     */
    public static final class PayCode {
        public String code;
        public String kind;
        public int amount;
        public int owner_id;
        public int uses;
        public List<Integer> used_by = new ArrayList<>();
    }

    public List<User> users = new ArrayList<>();
    public List<Follow> follows = new ArrayList<>();
    /** Oldest first. */
    public List<Comment> comments = new ArrayList<>();
    public List<Report> reports = new ArrayList<>();
    public List<Black> blacks = new ArrayList<>();
    /** Oldest first. */
    public List<Tag> tags = new ArrayList<>();
    /** Oldest first. */
    public List<Reward> rewards = new ArrayList<>();
    public List<Post> posts = new ArrayList<>();
    public List<Activity> activities = new ArrayList<>();
    /** Oldest first. */
    public List<Application> applications = new ArrayList<>();
    public List<Invite> invites = new ArrayList<>();
    /** Oldest first. */
    public List<RoomLine> room_lines = new ArrayList<>();
    public List<Upload> uploads = new ArrayList<>();
    /** Oldest first. */
    public List<Help> helps = new ArrayList<>();
    /** Oldest first. */
    public List<Material> materials = new ArrayList<>();
    public List<EngagementOrder> engagement_orders = new ArrayList<>();
    /** Oldest first. */
    public List<Alarm> alarms = new ArrayList<>();
    public List<Notice> notices = new ArrayList<>();
    /** Codes sent and not used yet, by key. */
    public final transient Map<String, Code> codes = new HashMap<>();
    public List<Product> products = new ArrayList<>();
    public List<ExchangeCode> exchange_codes = new ArrayList<>();
    /** Oldest first. */
    public List<Order> orders = new ArrayList<>();
    /** Oldest first. */
    public List<MoneyFlow> money_flows = new ArrayList<>();
    /** Oldest first. */
    public List<View> views = new ArrayList<>();
    public List<Slot> slots = new ArrayList<>();
    public List<PayCode> pay_codes = new ArrayList<>();

    static Store load(InputStream in) {
        return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.class);
    }

    public User userById(int id) {
        for (User user : users) {
            if (user.id == id) return user;
        }
        return null;
    }

    public User userByPhone(String areaCode, String phone) {
        for (User user : users) {
            if (user.phone.equals(phone) && user.area_code.equals(areaCode)) return user;
        }
        return null;
    }

    public User userByUnionId(String unionId) {
        for (User user : users) {
            if (unionId.equals(user.wechat_union_id)) return user;
        }
        return null;
    }

    public User userByToken(String token) {
        for (User user : users) {
            if (user.tokens.contains(token)) return user;
        }
        return null;
    }

    public Activity activityById(int id) {
        for (Activity activity : activities) {
            if (activity.id == id) return activity;
        }
        return null;
    }

    /** The user's follow of the item, or null. */
    public Follow follow(int userId, int type, int id) {
        for (Follow follow : follows) {
            if (follow.user_id == userId && follow.type == type && follow.id == id) return follow;
        }
        return null;
    }

    /** Whether user userId has put user blackId on the blacklist. */
    public boolean blacklisted(int userId, int blackId) {
        for (Black black : blacks) {
            if (black.user_id == userId && black.black_id == blackId) return true;
        }
        return false;
    }

    /** Signs the user in: a new token kept for the user. */
    public String signIn(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        user.tokens.add(token);
        return token;
    }

    public Post postById(int id) {
        for (Post post : posts) {
            if (post.id == id) return post;
        }
        return null;
    }

    /** The post that carries the hosted activity, or null. */
    public Post postOfActivity(int activityId) {
        for (Post post : posts) {
            if (post.activity != null && post.activity.id == activityId) return post;
        }
        return null;
    }

    public Application applicationById(int id) {
        for (Application application : applications) {
            if (application.id == id) return application;
        }
        return null;
    }

    public EngagementOrder engagementOrderById(int id) {
        for (EngagementOrder order : engagement_orders) {
            if (order.id == id) return order;
        }
        return null;
    }
}
