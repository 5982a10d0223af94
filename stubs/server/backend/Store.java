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

    public List<User> users = new ArrayList<>();
    public List<Follow> follows = new ArrayList<>();
    /** Oldest first. */
    public List<Comment> comments = new ArrayList<>();
    public List<Report> reports = new ArrayList<>();
    public List<Black> blacks = new ArrayList<>();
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
}
