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
    }

    /** {area_code, phone, password} -> {access_token, sex, id} */
    static Object signIn(Call c) {
        Store.User user = c.store.userByPhone(c.text("area_code"), c.text("phone"));
        if (user == null || !user.password.equals(c.text("password"))) {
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
        Store.User user = new Store.User();
        for (Store.User other : c.store.users) user.id = Math.max(user.id, other.id);
        user.id++;
        user.area_code = areaCode;
        user.phone = phone;
        user.password = password;
        user.sex = sex;
        user.nick_name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        c.store.users.add(user);
        return session(c, user);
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
        String key = c.text("code_key");
        String code = c.text("code");
        Store.Code sent = c.store.codes.get(key);
        if (sent == null) throw new Fail(Fail.NO_CODE, "验证码不存在，请重试");
        if (System.currentTimeMillis() - sent.time > CODE_LIFETIME) throw new Fail(Fail.CODE_EXPIRED, "验证码已失效，请重试");
        if (!sent.to.equals(to) || !sent.code.equals(code)) throw new Fail(Fail.WRONG_CODE, "手机号或验证码不正确");
        c.store.codes.remove(key);
    }

    private static Map<String, Object> session(Call c, Store.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("access_token", c.store.signIn(user));
        data.put("sex", user.sex);
        data.put("id", user.id);
        return data;
    }
}
