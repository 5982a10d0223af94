package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app's backend: my account's settings: the sign-in password, the safe e-mail address, the pay
 * password, help and feedback, and other supporting materials.
 */
final class Security {
    /** The kinds of supporting material, one row each on the materials screen. */
    private static final String[] MATERIAL_TYPES = {"1", "2", "3"};
    private static final int UNDER_REVIEW = 1;
    private static final Random RANDOM = new Random();

    private Security() {
    }

    static void register(Routes routes) {
        routes.patch("/v2/user/changPassword", Security::changePassword);
        routes.post("/v2/user/emailBindCode", Security::emailBindCode);
        routes.post("/v2/user/bindEmail", Security::bindEmail);
        routes.post("/v2/user/emailCode", Security::emailCode);
        routes.patch("/v2/user/changeEmail", Security::changeEmail);
        routes.post("/v2/user/payPassword", Security::setPayPassword);
        routes.patch("/v2/user/payPassword", Security::changePayPassword);
        routes.post("/v2/user/phoneCode", c -> Accounts.sendCode(c, c.user().phone));
        routes.post("/v2/user/retrievePayPassword", Security::retrievePayPassword);
        routes.post("/v2/user/help", Security::help);
        routes.post("/v2/user/getUserMaterialList", Security::materials);
        routes.post("/v2/user/uploadMaterial", Security::uploadMaterial);
    }

    /**
     * {old_password, new_password} -> {access_token} (a new session): my sign-in password becomes the new one. A
     * wrong old password: 1012; an empty new one: 1000.
     */
    static Object changePassword(Call c) {
        Store.User me = c.user();
        if (!c.text("old_password").equals(me.password)) throw new Fail(Fail.WRONG_PASSWORD, "密码错误");
        String password = c.text("new_password");
        if (password.trim().isEmpty()) throw new Fail(Fail.BAD_REQUEST, "新密码不能为空");
        me.password = password;
        return session(c, me);
    }

    /** {email} -> {key}: a code sent to the address I want to bind. Not an address, or another account's: 1000. */
    static Object emailBindCode(Call c) {
        Store.User me = c.user();
        String email = email(c, me);
        return Accounts.sendCode(c, email);
    }

    /**
     * {key, code} -> {access_token} (a new session): the address the code went to becomes my safe e-mail. An
     * address bound already: 1000.
     */
    static Object bindEmail(Call c) {
        Store.User me = c.user();
        if (me.email != null && !me.email.isEmpty()) throw new Fail(Fail.BAD_REQUEST, "您已绑定邮箱");
        Store.Code sent = c.has("key") ? c.store.codes.get(c.text("key")) : null;
        if (sent == null) throw new Fail(Fail.NO_CODE, "验证码不存在，请重试");
        Accounts.useCode(c, "key", "code", sent.to);
        me.email = sent.to;
        return session(c, me);
    }

    /** {method} -> {key}: a code sent to my safe e-mail address; none bound: 1015. */
    static Object emailCode(Call c) {
        Store.User me = c.user();
        if (me.email == null || me.email.isEmpty()) throw new Fail(Fail.NO_EMAIL, "您未绑定邮箱");
        return Accounts.sendCode(c, me.email);
    }

    /**
     * {key, code, email} -> {access_token} (a new session): with a code sent to my safe e-mail address, the new
     * address replaces it. Not an address, or another account's: 1000.
     */
    static Object changeEmail(Call c) {
        Store.User me = c.user();
        if (me.email == null || me.email.isEmpty()) throw new Fail(Fail.NO_EMAIL, "您未绑定邮箱");
        String email = email(c, me);
        useCode(c, "key", "code", me.email);
        me.email = email;
        return session(c, me);
    }

    /** {pay_password} -> {access_token} (a new session): my first pay password. One set already: 1036; empty: 1000. */
    static Object setPayPassword(Call c) {
        Store.User me = c.user();
        if (me.pay_password != null) throw new Fail(Fail.PAY_PASSWORD_SET, "支付密码已设置");
        me.pay_password = payPassword(c, "pay_password");
        return session(c, me);
    }

    /**
     * {old_pay_password, new_pay_password} -> {access_token} (a new session). None set yet: 1031; a wrong old one:
     * 1032; an empty new one: 1000.
     */
    static Object changePayPassword(Call c) {
        Store.User me = c.user();
        if (me.pay_password == null) throw new Fail(Fail.NO_PAY_PASSWORD, "请设置支付密码");
        if (!c.text("old_pay_password").equals(me.pay_password)) throw new Fail(Fail.WRONG_PAY_PASSWORD, "支付密码错误");
        me.pay_password = payPassword(c, "new_pay_password");
        return session(c, me);
    }

    /**
     * {p_key, p_code, e_key, e_code, id_number} -> {phone} (masked): with a code sent to my phone, one sent to my
     * safe e-mail address and my ID number, I get a new 6-digit pay password by SMS. None set yet: 1031; a wrong
     * ID number: 1034; no safe e-mail: 1015; a wrong code as {@link Accounts#useCode} says (both codes are checked
     * before either is used up).
     */
    static Object retrievePayPassword(Call c) {
        Store.User me = c.user();
        if (me.pay_password == null) throw new Fail(Fail.NO_PAY_PASSWORD, "请设置支付密码");
        if (!c.text("id_number").trim().equalsIgnoreCase(me.id_number)) throw new Fail(Fail.WRONG_ID_NUMBER, "身份证错误");
        if (me.email == null || me.email.isEmpty()) throw new Fail(Fail.NO_EMAIL, "您未绑定邮箱");
        checkCode(c, "p_key", "p_code", me.phone);
        useCode(c, "e_key", "e_code", me.email);
        useCode(c, "p_key", "p_code", me.phone);
        me.pay_password = String.format("%06d", RANDOM.nextInt(1000000));
        c.backend.send(me.phone, me.pay_password, "【Melreria】您的新支付密码是 " + me.pay_password + "，请登录后尽快修改。");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("phone", me.phone.substring(0, Math.min(3, me.phone.length())) + "****"
                + me.phone.substring(Math.max(0, me.phone.length() - 4)));
        return data;
    }

    /**
     * {user_id, content, [image_url]} -> null: my feedback kept, with the key of a screenshot I uploaded. Empty
     * content or a key I did not upload: 1000. (user_id is the app's; the feedback is the signed-in user's.)
     */
    static Object help(Call c) {
        Store.User me = c.user();
        String content = c.text("content").trim();
        if (content.isEmpty()) throw new Fail(Fail.BAD_REQUEST, "请输入内容");
        Store.Help help = new Store.Help();
        help.user_id = me.id;
        help.content = content;
        if (c.has("image_url")) {
            help.image_url = c.text("image_url");
            Mine.uploaded(c, me, help.image_url);
        }
        help.created_at = Explore.now();
        c.store.helps.add(help);
        return null;
    }

    /**
     * {offset, count} -> [{id, user_id, type, url (the picture's URL), is_check}]: my latest material of each kind
     * "1" to "3", in that order, so that the screen's rows find theirs by place; a kind not sent yet comes as {id 0,
     * type, url null, is_check "0"}. is_check as text: "0" not sent, "1" under review, "2" accepted, "3" refused.
     */
    static Object materials(Call c) {
        Store.User me = c.user();
        List<Object> kinds = new ArrayList<>();
        for (String type : MATERIAL_TYPES) {
            Store.Material material = material(c, me, type);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", material == null ? 0 : material.id);
            item.put("user_id", me.id);
            item.put("type", type);
            item.put("url", material == null ? null : Mine.PICTURE_BASE + material.url);
            item.put("is_check", String.valueOf(material == null ? 0 : material.is_check));
            kinds.add(item);
        }
        return Explore.page(c, kinds);
    }

    /**
     * {url, type} -> null: a picture I uploaded (its key) kept as my material of kind type ("1" to "3"), under
     * review. Another kind, a key I did not upload, or a material of that kind under review already: 1000.
     */
    static Object uploadMaterial(Call c) {
        Store.User me = c.user();
        String type = c.text("type");
        boolean known = false;
        for (String kind : MATERIAL_TYPES) known |= kind.equals(type);
        if (!known) throw new Fail(Fail.BAD_REQUEST, "未知的资料类型 " + type);
        Store.Material old = material(c, me, type);
        if (old != null && old.is_check == UNDER_REVIEW) throw new Fail(Fail.BAD_REQUEST, "资料正在审核中");
        String url = c.text("url");
        Mine.uploaded(c, me, url);
        Store.Material material = new Store.Material();
        for (Store.Material other : c.store.materials) material.id = Math.max(material.id, other.id);
        material.id++;
        material.user_id = me.id;
        material.type = type;
        material.url = url;
        material.is_check = UNDER_REVIEW;
        c.store.materials.add(material);
        return null;
    }

    /** My latest material of the kind, or null. */
    private static Store.Material material(Call c, Store.User me, String type) {
        Store.Material found = null;
        for (Store.Material material : c.store.materials) {
            if (material.user_id == me.id && material.type.equals(type)) found = material;
        }
        return found;
    }

    /** The request's e-mail address, trimmed; not an address, or the address of another account: 1000. */
    private static String email(Call c, Store.User me) {
        String email = c.text("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(Fail.BAD_REQUEST, "邮箱格式不正确");
        for (Store.User user : c.store.users) {
            if (user != me && email.equalsIgnoreCase(user.email)) throw new Fail(Fail.BAD_REQUEST, "邮箱已被使用");
        }
        return email;
    }

    /** A pay password parameter; empty: 1000. */
    private static String payPassword(Call c, String name) {
        String password = c.text(name);
        if (password.trim().isEmpty()) throw new Fail(Fail.BAD_REQUEST, "支付密码不能为空");
        return password;
    }

    /** {@link Accounts#useCode}, where a key the app never got (none sent) is a code that does not exist: 1013. */
    private static void useCode(Call c, String keyName, String codeName, String to) {
        if (!c.has(keyName)) throw new Fail(Fail.NO_CODE, "验证码不存在，请重试");
        Accounts.useCode(c, keyName, codeName, to);
    }

    /** {@link Accounts#checkCode}, keeping the code, with the same rule for a key the app never got: 1013. */
    private static void checkCode(Call c, String keyName, String codeName, String to) {
        if (!c.has(keyName)) throw new Fail(Fail.NO_CODE, "验证码不存在，请重试");
        Accounts.checkCode(c, keyName, codeName, to);
    }

    private static Map<String, Object> session(Call c, Store.User me) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("access_token", c.store.signIn(me));
        return data;
    }
}
