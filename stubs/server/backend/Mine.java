package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: the Mine tab's own screens: the preview of my profile and its editing, what
 * I follow (official activities, posts, users, my followers) and my blacklist.
 */
final class Mine {
    /** The app's picture URLs: this base and the key the upload answered (as the app's post pictures). */
    static final String PICTURE_BASE = "http://images.example/";
    /** The follow type of a post. */
    private static final int POST = 1;
    /** How many show photos a profile has at most (slots 0 to 4). */
    private static final int PHOTO_SLOTS = 5;

    private Mine() {
    }

    static void register(Routes routes) {
        routes.get("/v2/user/info", Mine::info);
        routes.post("/v2/user/edit", Mine::edit);
        routes.patch("/v2/user/userInfo", Mine::hide);
        routes.post("/v2/attention/list", Mine::attentionList);
        routes.post("/v2/home/blackList", Mine::blackList);
        routes.post("/v2/home/removeBlack", Mine::removeBlack);
    }

    /**
     * {} -> my profile as its preview shows it: {user_id, nick_name, sex, avatar, birthday, is_hide_age,
     * is_hide_education, introduction, industry, career, company, feature, income, height, education (as
     * {@link Profiles#schools}), is_student, is_returnee, is_vip, real_name_status, video_status, latitude,
     * longitude, star, area_code, phone, show_photos (as {@link Profiles#photos})}
     */
    static Object info(Call c) {
        Store.User me = c.user();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", me.id);
        data.put("nick_name", me.nick_name);
        data.put("sex", me.sex);
        data.put("avatar", me.avatar);
        data.put("birthday", me.birthday);
        data.put("is_hide_age", me.hide_age ? 1 : 0);
        data.put("is_hide_education", me.hide_education ? 1 : 0);
        data.put("introduction", me.introduction);
        data.put("industry", me.industry);
        data.put("career", me.career);
        data.put("company", me.company);
        data.put("feature", me.feature);
        data.put("income", me.income);
        data.put("height", me.height);
        data.put("education", Profiles.schools(me));
        data.put("is_student", me.is_student ? 1 : 0);
        data.put("is_returnee", me.is_returnee ? 1 : 0);
        data.put("is_vip", me.vip ? 1 : 0);
        data.put("real_name_status", me.real_name_verified ? 1 : 0);
        data.put("video_status", me.video_verified ? "1" : "0");
        data.put("latitude", me.latitude);
        data.put("longitude", me.longitude);
        data.put("star", me.stars);
        data.put("area_code", me.area_code);
        data.put("phone", me.phone);
        data.put("show_photos", Profiles.photos(me));
        return data;
    }

    /**
     * {[avatar], nick_name, introduction, company, industry, career, income, feature, height, show_photo_checks:
     * [{sequence, url}]} -> null: my profile takes every field sent. avatar and each url are keys of pictures I
     * uploaded, kept as {@link #PICTURE_BASE} + key; a photo goes to its slot (0 to 4), or after my last one.
     * height is a whole number of centimetres or "" (none). Refused (1000): an empty nickname, a key I did not
     * upload, a slot out of range, a height that is not a number.
     */
    static Object edit(Call c) {
        Store.User me = c.user();
        String nickName = c.text("nick_name").trim();
        if (nickName.isEmpty()) throw new Fail(Fail.BAD_REQUEST, "昵称不能为空");
        String height = c.text("height").trim();
        if (!height.isEmpty() && !height.matches("\\d{1,3}")) throw new Fail(Fail.BAD_REQUEST, "身高不正确");
        String avatar = c.has("avatar") ? picture(c, me, c.text("avatar")) : null;
        List<Call> checks = c.objects("show_photo_checks");
        List<String> photos = new ArrayList<>(me.photos);
        for (Call check : checks) {
            int sequence = check.number("sequence");
            if (sequence < 0 || sequence >= PHOTO_SLOTS) throw new Fail(Fail.BAD_REQUEST, "照片位置不正确");
            String url = picture(c, me, check.text("url"));
            if (sequence < photos.size()) {
                photos.set(sequence, url);
            } else {
                photos.add(url);
            }
        }
        if (avatar != null) me.avatar = avatar;
        me.photos = photos;
        me.nick_name = nickName;
        me.introduction = c.text("introduction");
        me.company = c.text("company");
        me.industry = c.text("industry");
        me.career = c.text("career");
        me.income = c.number("income");
        me.feature = c.text("feature");
        me.height = height.isEmpty() ? 0 : Integer.parseInt(height);
        return null;
    }

    /** {is_hide_age "1" / "0"} or {is_hide_education "1" / "0"} -> null: hides or shows my age or my education. */
    static Object hide(Call c) {
        Store.User me = c.user();
        if (c.has("is_hide_age")) me.hide_age = c.number("is_hide_age") == 1;
        if (c.has("is_hide_education")) me.hide_education = c.number("is_hide_education") == 1;
        return null;
    }

    /**
     * {type, offset, count} -> what I follow, the latest followed first: type 0 the official activities (as
     * {@link Activities#activity} gives them), type 1 the posts (as {@link Profiles#post} gives them).
     */
    static Object attentionList(Call c) {
        Store.User me = c.user();
        int type = c.number("type");
        if (type != Activities.ACTIVITY && type != POST) throw new Fail(Fail.BAD_REQUEST, "未知的类型 " + type);
        List<Integer> ids = new ArrayList<>();
        for (Store.Follow follow : c.store.follows) {
            if (follow.user_id == me.id && follow.type == type) ids.add(follow.id);
        }
        Collections.reverse(ids);
        List<Object> data = new ArrayList<>();
        for (int id : Explore.page(c, ids)) {
            if (type == Activities.ACTIVITY) {
                data.add(Activities.activity(c, me, c.store.activityById(id)));
            } else {
                data.add(Profiles.post(c, me, post(c, id)));
            }
        }
        return data;
    }

    /**
     * {offset, count} -> [{id, user: {nick_name, avatar}}]: the users on my blacklist, the latest put there first;
     * id is the user's (one entry a user).
     */
    static Object blackList(Call c) {
        Store.User me = c.user();
        List<Store.User> found = new ArrayList<>();
        for (Store.Black black : c.store.blacks) {
            if (black.user_id == me.id) found.add(0, c.store.userById(black.black_id));
        }
        List<Object> data = new ArrayList<>();
        for (Store.User user : Explore.page(c, found)) {
            Map<String, Object> person = new LinkedHashMap<>();
            person.put("nick_name", user.nick_name);
            person.put("avatar", user.avatar);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", user.id);
            item.put("user", person);
            data.add(item);
        }
        return data;
    }

    /** {id} -> null: takes user id off my blacklist; one not on it: 1000. */
    static Object removeBlack(Call c) {
        Store.User me = c.user();
        int id = c.number("id");
        for (Store.Black black : c.store.blacks) {
            if (black.user_id == me.id && black.black_id == id) {
                c.store.blacks.remove(black);
                return null;
            }
        }
        throw new Fail(Fail.BAD_REQUEST, "该用户不在黑名单中");
    }

    /** The URL of a picture I uploaded under the key; a key I did not upload: 1000. */
    private static String picture(Call c, Store.User me, String key) {
        uploaded(c, me, key);
        return PICTURE_BASE + key;
    }

    /** Checks that I uploaded a file under the key; one I did not: 1000. */
    static void uploaded(Call c, Store.User me, String key) {
        for (Store.Upload upload : c.store.uploads) {
            if (upload.key.equals(key) && upload.user_id == me.id) return;
        }
        throw new Fail(Fail.BAD_REQUEST, "图片未上传：" + key);
    }

    private static Store.Post post(Call c, int id) {
        for (Store.Post post : c.store.posts) {
            if (post.id == id) return post;
        }
        throw new Fail(Fail.BAD_REQUEST, "动态不存在");
    }
}
