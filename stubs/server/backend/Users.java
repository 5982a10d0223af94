package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the app's backend: my own account as the Mine tab, the star screens and the wallet read it. */
final class Users {

    private Users() {
    }

    static void register(Routes routes) {
        routes.get("/v2/user", Users::me);
    }

    /**
     * {} -> {user_id, nick_name, avatar, sex, birthday, career, company, email, real_name_status, video_status,
     * is_vip, star, attention_count (whom I follow), comment_count (comments on my card), friends_circle_count,
     * balance (my wallet, in fen),
     * pay_password ("******" once I set one, else "")}
     */
    static Object me(Call c) {
        Store.User me = c.user();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", me.id);
        data.put("nick_name", me.nick_name);
        data.put("avatar", me.avatar);
        data.put("sex", me.sex);
        data.put("birthday", me.birthday);
        data.put("career", me.career);
        data.put("company", me.company);
        data.put("email", me.email);
        data.put("real_name_status", me.real_name_verified ? 1 : 0);
        data.put("video_status", me.video_verified ? "1" : "0");
        data.put("is_vip", me.vip ? 1 : 0);
        data.put("star", me.stars);
        data.put("attention_count", Profiles.following(c, me));
        data.put("comment_count", Explore.comments(c, me).size());
        data.put("friends_circle_count", Profiles.postsOf(c, me).size());
        data.put("balance", Wallet.balance(c, me));
        data.put("pay_password", me.pay_password == null ? "" : "******");
        return data;
    }
}
