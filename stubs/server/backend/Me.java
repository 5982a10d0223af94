package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend: my own summary, as the home screen, Mine, the star purchase and the wallet
 * read it (only the fields they identify me by and show first).
 */
final class Me {
    private Me() {
    }

    static void register(Routes routes) {
        routes.get("/v2/user", Me::summary);
    }

    /**
     * {} -> {user_id, nick_name, avatar, sex, birthday, career, company, star, is_vip, real_name_status,
     * video_status}: the signed-in user.
     */
    static Object summary(Call c) {
        Store.User me = c.user();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", me.id);
        data.put("nick_name", me.nick_name);
        data.put("avatar", me.avatar);
        data.put("sex", me.sex);
        data.put("birthday", me.birthday);
        data.put("career", me.career);
        data.put("company", me.company);
        data.put("star", me.stars);
        data.put("is_vip", me.vip ? 1 : 0);
        data.put("real_name_status", me.real_name_verified ? 1 : 0);
        data.put("video_status", me.video_verified ? "1" : "0");
        return data;
    }
}
