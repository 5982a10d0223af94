package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's backend: a user's profile page and what hangs off it: the profile, the user's posts,
 * the stars others gave the user, the impression tags others wrote on the user and the user's footprints
 * (the activities the user joined or hosted).
 */
final class Profiles {
    /** The follow type of a post. */
    private static final int POST = 1;
    /** How many replies a post brings along in a list; the rest are paged by the reply list. */
    private static final int REPLY_PREVIEW = 3;

    private Profiles() {
    }

    static void register(Routes routes) {
        routes.post("/v2/home/userInfo", Profiles::userInfo);
        routes.post("/v2/friends_circle/list", Profiles::posts);
        routes.post("/v2/star/rewardList", Profiles::rewardList);
        routes.post("/v2/user/tags", Profiles::saveTags);
        routes.post("/v2/home/activityPug", Profiles::footprints);
    }

    /**
     * {id} -> the profile of user id as I see it: {user_id, nick_name, sex, avatar, birthday, is_hide_age,
     * introduction, industry, career, company, height, education: [{id, school, degree, discipline, is_abroad}],
     * is_student, is_returnee, is_vip, real_name_status, video_status, location, latitude, longitude,
     * is_collection (whether I follow the user), attention_count, be_attention_count, comment_count,
     * friends_circle_count, reward_user_count, show_photos: [{id, sequence, url}], tags, activity_pug: [{id, title}]};
     * the opening is kept in my viewing history.
     */
    static Object userInfo(Call c) {
        Store.User me = c.user();
        Store.User user = Explore.user(c, "id");
        Views.record(c, me, user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_id", user.id);
        data.put("nick_name", user.nick_name);
        data.put("sex", user.sex);
        data.put("avatar", user.avatar);
        data.put("birthday", user.birthday);
        data.put("is_hide_age", user.hide_age ? 1 : 0);
        data.put("introduction", user.introduction);
        data.put("industry", user.industry);
        data.put("career", user.career);
        data.put("company", user.company);
        data.put("height", user.height);
        data.put("education", schools(user));
        data.put("is_student", user.is_student ? 1 : 0);
        data.put("is_returnee", user.is_returnee ? 1 : 0);
        data.put("is_vip", user.vip ? 1 : 0);
        data.put("real_name_status", user.real_name_verified ? 1 : 0);
        data.put("video_status", user.video_verified ? "1" : "0");
        data.put("location", user.location);
        data.put("latitude", user.latitude);
        data.put("longitude", user.longitude);
        data.put("is_collection", c.store.follow(me.id, Explore.USER, user.id) == null ? 0 : 1);
        data.put("attention_count", following(c, user));
        data.put("be_attention_count", Explore.followers(c, user));
        data.put("comment_count", Explore.comments(c, user).size());
        data.put("friends_circle_count", postsOf(c, user).size());
        data.put("reward_user_count", rewardTotals(c, user).size());
        data.put("show_photos", photos(user));
        data.put("tags", tags(c, user));
        data.put("activity_pug", footprintsOf(c, user));
        return data;
    }

    /** {id, offset, count} -> [post as {@link #post} gives it]: the posts of user id, newest first. */
    static Object posts(Call c) {
        Store.User me = c.user();
        Store.User user = Explore.user(c, "id");
        List<Object> data = new ArrayList<>();
        for (Store.Post post : Explore.page(c, postsOf(c, user))) data.add(post(c, me, post));
        return data;
    }

    /**
     * {id, offset, count} -> [{user_id, nick_name, avatar, amount}]: the users who gave user id stars, with the
     * stars each gave in all, biggest total first (equal totals: who gave first).
     */
    static Object rewardList(Call c) {
        c.user();
        Store.User user = Explore.user(c, "id");
        return ranked(c, rewardTotals(c, user));
    }

    /**
     * [{user_id, nick_name, avatar, amount}]: a page of the users of totals (user id -> stars), the biggest total
     * first (equal totals: in the order of totals).
     */
    static List<Object> ranked(Call c, Map<Integer, Integer> totals) {
        List<Map.Entry<Integer, Integer>> ranking = new ArrayList<>(totals.entrySet());
        ranking.sort(Comparator.comparingInt((Map.Entry<Integer, Integer> total) -> total.getValue()).reversed());
        List<Object> data = new ArrayList<>();
        for (Map.Entry<Integer, Integer> total : Explore.page(c, ranking)) {
            Store.User user = c.store.userById(total.getKey());
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("user_id", user.id);
            item.put("nick_name", user.nick_name);
            item.put("avatar", user.avatar);
            item.put("amount", total.getValue());
            data.add(item);
        }
        return data;
    }

    /**
     * {id, contents} -> null: the impression tags on user id as I want them (the app sends every tag it shows,
     * plus a new one or minus removed ones). The tags I wrote become those of contents that no one else wrote
     * already; on my own profile, the tags others wrote that contents leaves out are removed as well.
     */
    static Object saveTags(Call c) {
        Store.User me = c.user();
        Store.User user = Explore.user(c, "id");
        Set<String> wanted = new LinkedHashSet<>();
        for (String content : c.texts("contents")) {
            if (!content.trim().isEmpty()) wanted.add(content.trim());
        }
        Set<String> kept = new HashSet<>();
        for (Iterator<Store.Tag> it = c.store.tags.iterator(); it.hasNext(); ) {
            Store.Tag tag = it.next();
            if (tag.to_id != user.id) continue;
            if (wanted.contains(tag.content)) {
                kept.add(tag.content);
            } else if (tag.user_id == me.id || user == me) {
                it.remove();
            }
        }
        for (String content : wanted) {
            if (kept.contains(content)) continue;
            Store.Tag tag = new Store.Tag();
            tag.user_id = me.id;
            tag.to_id = user.id;
            tag.content = content;
            c.store.tags.add(tag);
        }
        return null;
    }

    /** {offset, count, id} -> [{id, title}]: the footprints of user id as {@link #footprintsOf} gives them. */
    static Object footprints(Call c) {
        c.user();
        return Explore.page(c, footprintsOf(c, Explore.user(c, "id")));
    }

    /**
     * A post as I see it: {id, user_id, nick_name, avatar, birthday, career, company, real_name_status,
     * video_status, content, address, pictures, created_at, type, is_attention (whether I follow the post),
     * is_like, like_count, reply_count, apply_count, reply: [{id, user_id, name, reply_name, content}] (the
     * first few, oldest first), activity: {id, context, address, created_at (its start), duration, expend,
     * people_scope, payment_type, sex_type, skill_level, status (1 open, 2 over)} or null}.
     */
    static Map<String, Object> post(Call c, Store.User me, Store.Post post) {
        Store.User author = c.store.userById(post.user_id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", post.id);
        data.put("user_id", author.id);
        data.put("nick_name", author.nick_name);
        data.put("avatar", author.avatar);
        data.put("birthday", author.birthday);
        data.put("career", author.career);
        data.put("company", author.company);
        data.put("real_name_status", author.real_name_verified ? "1" : "0");
        data.put("video_status", author.video_verified ? "1" : "0");
        data.put("content", post.content);
        data.put("address", post.address);
        data.put("pictures", post.pictures);
        data.put("created_at", post.created_at);
        data.put("type", post.type);
        data.put("is_attention", c.store.follow(me.id, POST, post.id) == null ? 0 : 1);
        data.put("is_like", post.likes.contains(me.id) ? 1 : 0);
        data.put("like_count", post.likes.size());
        data.put("reply_count", post.replies.size());
        data.put("apply_count", post.activity == null ? 0 : post.activity.members.size());
        List<Object> replies = new ArrayList<>();
        for (Store.Reply reply : post.replies.subList(0, Math.min(REPLY_PREVIEW, post.replies.size()))) {
            replies.add(reply(c, reply));
        }
        data.put("reply", replies);
        data.put("activity", post.activity == null ? null : activity(post.activity));
        return data;
    }

    /** {id, user_id, name, reply_name (null for a reply to the post), content} */
    static Map<String, Object> reply(Call c, Store.Reply reply) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", reply.id);
        data.put("user_id", reply.user_id);
        data.put("name", c.store.userById(reply.user_id).nick_name);
        data.put("reply_name", reply.reply_id == 0 ? null : c.store.userById(reply.reply_id).nick_name);
        data.put("content", reply.content);
        return data;
    }

    /** A hosted activity as a post shows it; expend in yuan, e.g. "100-500元", people_scope e.g. "6人". */
    private static Map<String, Object> activity(Store.UserActivity activity) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", activity.id);
        data.put("context", activity.context);
        data.put("address", activity.address);
        data.put("created_at", activity.start_time);
        data.put("duration", activity.duration);
        data.put("expend", activity.min_expend / 100 + "-" + activity.max_expend / 100 + "元");
        data.put("people_scope", activity.people_no + "人");
        data.put("payment_type", activity.payment_type);
        data.put("sex_type", activity.sex_type);
        data.put("skill_level", activity.skill_level);
        data.put("status", Explore.now() < activity.start_time + activity.duration ? 1 : 2);
        return data;
    }

    /** The user's posts, newest first. */
    static List<Store.Post> postsOf(Call c, Store.User user) {
        List<Store.Post> posts = new ArrayList<>();
        for (Store.Post post : c.store.posts) {
            if (post.user_id == user.id) posts.add(post);
        }
        posts.sort(Comparator.comparingLong((Store.Post post) -> post.created_at).reversed());
        return posts;
    }

    /** How many users the user follows. */
    static int following(Call c, Store.User user) {
        int count = 0;
        for (Store.Follow follow : c.store.follows) {
            if (follow.type == Explore.USER && follow.user_id == user.id) count++;
        }
        return count;
    }

    /** The stars given to the user in all, by giver, in the order they first gave. */
    private static Map<Integer, Integer> rewardTotals(Call c, Store.User user) {
        Map<Integer, Integer> totals = new LinkedHashMap<>();
        for (Store.Reward reward : c.store.rewards) {
            if (reward.to_id == user.id) totals.merge(reward.user_id, reward.amount, Integer::sum);
        }
        return totals;
    }

    /** The impression tags written on the user, each once, oldest first. */
    private static List<String> tags(Call c, Store.User user) {
        Set<String> tags = new LinkedHashSet<>();
        for (Store.Tag tag : c.store.tags) {
            if (tag.to_id == user.id) tags.add(tag.content);
        }
        return new ArrayList<>(tags);
    }

    /** [{id, sequence, url}] of the user's photos. */
    static List<Object> photos(Store.User user) {
        List<Object> photos = new ArrayList<>();
        for (int i = 0; i < user.photos.size(); i++) {
            Map<String, Object> photo = new LinkedHashMap<>();
            photo.put("id", i + 1);
            photo.put("sequence", i);
            photo.put("url", user.photos.get(i));
            photos.add(photo);
        }
        return photos;
    }

    /** [{id, school, degree, discipline, is_abroad}] of the user's schools. */
    static List<Object> schools(Store.User user) {
        List<Object> schools = new ArrayList<>();
        for (int i = 0; i < user.schools.size(); i++) {
            Store.School school = user.schools.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", i + 1);
            item.put("school", school.school);
            item.put("degree", school.degree);
            item.put("discipline", school.discipline);
            item.put("is_abroad", school.is_abroad ? 1 : 0);
            schools.add(item);
        }
        return schools;
    }

    /** A footprint: an activity the user was at; time (its start) orders them and is not sent. */
    private static final class Footprint {
        final int id;
        final String title;
        final transient long time;

        Footprint(int id, String title, long time) {
            this.id = id;
            this.title = title;
            this.time = time;
        }
    }

    /**
     * The user's footprints, latest first: the official activities the user joined (their titles) and the
     * activities the user hosted or joined with a post (their labels).
     */
    private static List<Footprint> footprintsOf(Call c, Store.User user) {
        List<Footprint> footprints = new ArrayList<>();
        for (Store.Activity activity : c.store.activities) {
            if (activity.members.contains(user.id)) {
                footprints.add(new Footprint(activity.id, activity.title, activity.begin_time));
            }
        }
        for (Store.Post post : c.store.posts) {
            Store.UserActivity activity = post.activity;
            if (activity != null && (post.user_id == user.id || activity.members.contains(user.id))) {
                footprints.add(new Footprint(activity.id, activity.context, activity.start_time));
            }
        }
        footprints.sort(Comparator.comparingLong((Footprint footprint) -> footprint.time).reversed());
        return footprints;
    }
}
