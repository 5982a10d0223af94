package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/** Stand-in for the app's backend: accounts: sign-in, registration, SMS codes and password reset. */
final class Accounts {
    private static final long CODE_LIFETIME = 10 * 60 * 1000;
    private static final Random RANDOM = new Random();

    private Accounts() {
    }

    static void register(Routes routes) {
        routes.post("/v2/user/signIn", Accounts::signIn);
        routes.post("/v2/user/registerPhoneCode", Accounts::registerPhoneCode);
        routes.post("/v2/user/register", Accounts::registerUser);
        routes.post("/v2/user/retrievePassword", Accounts::retrievePassword);
        routes.post("/v2/wxapp/login", Accounts::wechatLogin);
        routes.post("/v2/wxapp/signIn", Accounts::wechatSignIn);
        routes.post("/v2/account/lockPhoneCode", c -> sendCode(c, c.text("phone")));
        routes.post("/v2/account/lockEmailCode", Accounts::lockEmailCode);
        routes.post("/v2/account/changPhone", Accounts::changePhone);
        routes.post("/v2/account/lock", Accounts::lock);
        routes.post("/v2/account/unlock", Accounts::unlock);
    }

    /** {area_code, phone, password} -> {access_token, sex, id} */
    static Object signIn(Call c) {
        Store.User user = c.store.userByPhone(c.text("area_code"), c.text("phone"));
        if (user == null || !c.text("password").equals(user.password)) {
            throw new Fail(Fail.WRONG_LOGIN, "用户名或者密码错误");
        }
        if (user.locked) throw new Fail(Fail.LOCKED, "您的账户已被锁定");
        return session(c, user);
    }

    /** {phone, type, area_code} -> {key}; type 1: new account or WeChat binding, type 2: password reset. */
    static Object registerPhoneCode(Call c) {
        String phone = c.text("phone");
        String areaCode = c.text("area_code");
        int type = c.number("type");
        if (type == 2) {
            if (c.store.userByPhone(areaCode, phone) == null) throw new Fail(Fail.WRONG_CODE, "手机号未注册");
        } else if (type != 1) {
            throw new Fail(Fail.BAD_REQUEST, "未知的验证码类型 " + type);
        }
        return sendCode(c, phone);
    }

    /** {area_code, phone, code, code_key, password, sex} -> {access_token, sex, id} */
    static Object registerUser(Call c) {
        String areaCode = c.text("area_code");
        String phone = c.text("phone");
        String password = c.text("password");
        int sex = c.number("sex");
        if (c.store.userByPhone(areaCode, phone) != null) throw new Fail(Fail.PHONE_USED, "手机号已被使用");
        useCode(c, phone);
        Store.User user = newUser(c, areaCode, phone, sex);
        user.password = password;
        return session(c, user);
    }

    /** A new account in the store, with the next id and an avatar of its own. */
    private static Store.User newUser(Call c, String areaCode, String phone, int sex) {
        Store.User user = new Store.User();
        for (Store.User other : c.store.users) user.id = Math.max(user.id, other.id);
        user.id++;
        user.area_code = areaCode;
        user.phone = phone;
        user.sex = sex;
        user.nick_name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        user.avatar = "http://img.example/u" + user.id + ".png";
        c.store.users.add(user);
        return user;
    }

    /** {area_code, phone, code, code_key, password} -> null */
    static Object retrievePassword(Call c) {
        String areaCode = c.text("area_code");
        String phone = c.text("phone");
        String password = c.text("password");
        useCode(c, phone);
        Store.User user = c.store.userByPhone(areaCode, phone);
        if (user == null) throw new Fail(Fail.WRONG_CODE, "手机号未注册");
        user.password = password;
        return null;
    }

    /** {union_id} -> {access_token}: the bound account's session, or an empty token for an unknown WeChat account. */
    static Object wechatLogin(Call c) {
        Store.User user = c.store.userByUnionId(c.text("union_id"));
        if (user == null) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("access_token", "");
            return data;
        }
        if (user.locked) throw new Fail(Fail.LOCKED, "您的账户已被锁定");
        return session(c, user);
    }

    /** {nick_name, avatar, sex, open_id, union_id, phone, code, code_key, area_code}: a new account bound to the WeChat ids. */
    static Object wechatSignIn(Call c) {
        String areaCode = c.text("area_code");
        String phone = c.text("phone");
        if (c.store.userByPhone(areaCode, phone) != null) throw new Fail(Fail.PHONE_USED, "手机号已被使用");
        useCode(c, phone);
        Store.User user = newUser(c, areaCode, phone, c.number("sex"));
        user.nick_name = c.text("nick_name");
        user.avatar = c.text("avatar");
        user.wechat_open_id = c.text("open_id");
        user.wechat_union_id = c.text("union_id");
        return session(c, user);
    }

    /**
     * {phone, method} -> {key}: a code sent to the e-mail address of the phone's account; {method} alone (signed
     * in, as recovering the pay password asks): to mine.
     */
    static Object lockEmailCode(Call c) {
        Store.User user = c.has("phone") ? account(c) : c.user();
        if (user.email == null || user.email.isEmpty()) throw new Fail(Fail.NO_EMAIL, "您未绑定邮箱");
        return sendCode(c, user.email);
    }

    /** {phone, new_phone, p_key, p_code, e_key, e_code, id_number}: moves the account to the new phone. */
    static Object changePhone(Call c) {
        Store.User user = checkOwner(c);
        String newPhone = c.text("new_phone");
        if (c.store.userByPhone(user.area_code, newPhone) != null) throw new Fail(Fail.PHONE_USED, "手机号已被使用");
        useCode(c, "p_key", "p_code", newPhone);
        user.phone = newPhone;
        return null;
    }

    /** {phone, e_key, e_code, id_number}: locks the account; it can't sign in until unlocked. */
    static Object lock(Call c) {
        checkOwner(c).locked = true;
        return null;
    }

    /** {phone, p_key, p_code, e_key, e_code, id_number}: unlocks a locked account. */
    static Object unlock(Call c) {
        Store.User user = account(c);
        if (!user.locked) throw new Fail(Fail.NOT_LOCKED, "账户未被锁定");
        useCode(c, "p_key", "p_code", user.phone);
        checkOwner(c);
        user.locked = false;
        return null;
    }

    /** The account of the request's phone (any area code); none: 1009. */
    private static Store.User account(Call c) {
        String phone = c.text("phone");
        for (Store.User user : c.store.users) {
            if (user.phone.equals(phone)) return user;
        }
        throw new Fail(Fail.WRONG_CODE, "手机号未注册");
    }

    /** The account, once its owner has shown the e-mail code (e_key, e_code) and the ID number. */
    private static Store.User checkOwner(Call c) {
        Store.User user = account(c);
        if (!c.text("id_number").equalsIgnoreCase(user.id_number)) throw new Fail(Fail.WRONG_ID_NUMBER, "身份证错误");
        useCode(c, "e_key", "e_code", user.email);
        return user;
    }

    /** Makes a 6-digit code, sends it to the phone number or e-mail address, keeps it; -> {key}. */
    static Object sendCode(Call c, String to) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        String key = UUID.randomUUID().toString();
        c.store.codes.put(key, new Store.Code(to, code, System.currentTimeMillis()));
        c.backend.send(to, code);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("key", key);
        return data;
    }

    /** Checks the request's code and code_key against a code sent to {@code to}, and removes it. */
    static void useCode(Call c, String to) {
        useCode(c, "code_key", "code", to);
    }

    /**
     * The same check with the request's own parameter names; without a code parameter the key alone
     * must name a code sent to {@code to}.
     */
    static void useCode(Call c, String keyName, String codeName, String to) {
        c.store.codes.remove(checkCode(c, keyName, codeName, to));
    }

    /** The check of {@link #useCode(Call, String, String, String)}, keeping the code; -> its key. */
    static String checkCode(Call c, String keyName, String codeName, String to) {
        String key = c.text(keyName);
        Store.Code sent = c.store.codes.get(key);
        if (sent == null) throw new Fail(Fail.NO_CODE, "验证码不存在，请重试");
        if (System.currentTimeMillis() - sent.time > CODE_LIFETIME) throw new Fail(Fail.CODE_EXPIRED, "验证码已失效，请重试");
        if (!sent.to.equals(to) || (codeName != null && !sent.code.equals(c.text(codeName)))) {
            throw new Fail(Fail.WRONG_CODE, "手机号或验证码不正确");
        }
        return key;
    }

    private static Map<String, Object> session(Call c, Store.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("access_token", c.store.signIn(user));
        data.put("sex", user.sex);
        data.put("id", user.id);
        return data;
    }
}
