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

    public List<User> users = new ArrayList<>();
    /** Codes sent and not used yet, by key. */
    public final transient Map<String, Code> codes = new HashMap<>();

    static Store load(InputStream in) {
        return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.class);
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

    /** Signs the user in: a new token kept for the user. */
    public String signIn(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        user.tokens.add(token);
        return token;
    }
}
