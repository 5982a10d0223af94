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
        /** The wallet's money, in fen. */
        public int balance;
        /** The pay password (six digits) as set; null: none set. */
        public String pay_password;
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

    /**
     * A meeting: user buy_id asked user put_id to meet at meeting_time (epoch seconds) at the place. status: 0 an
     * Alipay order no one paid, 1 waiting for put_id's answer, 2 accepted, 3 met, -1 failed (fail_type 3 refused by
     * put_id, 4 cancelled by buy_id). slot_id: the free time of put_id it books, 0 none. paid: fen buy_id paid from
     * the wallet; deposit: fen put_id paid from the wallet to accept. created_at in epoch seconds.
     */
    public static final class Meeting {
        public int id;
        public int buy_id;
        public int put_id;
        public int slot_id;
        public int status;
        public int fail_type;
        public long meeting_time;
        public String address;
        public double latitude;
        public double longitude;
        public int paid;
        public int deposit;
        public long created_at;
        /** What buy_id said of the meeting, and what put_id said; null: not yet. */
        public Evaluation buy_evaluate;
        public Evaluation put_evaluate;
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

    /** A file user user_id put through Qiniu's form upload under key; size in bytes. */
    public static final class Upload {
        public String key;
        public int user_id;
        public int size;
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
    public List<Slot> slots = new ArrayList<>();
    public List<Meeting> meetings = new ArrayList<>();
    public List<PayCode> pay_codes = new ArrayList<>();
    public List<Upload> uploads = new ArrayList<>();
    /** Codes sent and not used yet, by key. */
    public final transient Map<String, Code> codes = new HashMap<>();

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

    public Meeting meetingById(int id) {
        for (Meeting meeting : meetings) {
            if (meeting.id == id) return meeting;
        }
        return null;
    }
}
