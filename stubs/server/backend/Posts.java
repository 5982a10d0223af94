package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend: what is done to posts (dynamics) from the feed: liking, commenting and
 * replying, a post's comments page by page, deleting my post, one post with its activity, and the posts I
 * commented on.
 */
final class Posts {
    private static final int LIKE = 0;
    private static final int COMMENT = 1;
    private static final int REPLY = 2;
    /** The follow type of a post. */
    private static final int POST = 1;

    private Posts() {
    }

    static void register(Routes routes) {
        routes.post("/v2/friends_circle/reply", Posts::reply);
        routes.post("/v2/friends_circle/replyList", Posts::replyList);
        routes.post("/v2/friends_circle/delete", Posts::delete);
        routes.post("/v2/friends_circle/info", Posts::info);
        routes.post("/v2/friends_circle/commentedList", Posts::commentedList);
    }

    /**
     * {id, type 0} -> null: likes post id, or takes my like back. {id, type 1, content} -> my comment on the
     * post, {id, type 2, reply_id, content} -> my reply to user reply_id under the post, each stored and answered
     * as {@link Profiles#reply} gives it. Empty content: 1000; another type: 1000.
     */
    static Object reply(Call c) {
        Store.User me = c.user();
        Store.Post post = post(c, "id");
        int type = c.number("type");
        if (type == LIKE) {
            if (!post.likes.remove(Integer.valueOf(me.id))) post.likes.add(me.id);
            return null;
        }
        if (type != COMMENT && type != REPLY) throw new Fail(Fail.BAD_REQUEST, "未知的类型 " + type);
        String content = c.has("content") ? c.text("content").trim() : "";
        if (content.isEmpty()) throw new Fail(Fail.BAD_REQUEST, "评论内容不能为空");
        Store.Reply reply = new Store.Reply();
        reply.id = nextReplyId(c);
        reply.user_id = me.id;
        reply.reply_id = type == REPLY ? Explore.user(c, "reply_id").id : 0;
        reply.content = content;
        reply.created_at = Explore.now();
        post.replies.add(reply);
        return Profiles.reply(c, reply);
    }

    /**
     * {id, count, [last_id]} -> [reply as {@link Profiles#reply} gives it]: the next count replies of post id
     * after reply last_id (none: from the first), oldest first.
     */
    static Object replyList(Call c) {
        c.user();
        Store.Post post = post(c, "id");
        int lastId = c.has("last_id") ? c.number("last_id") : 0;
        int count = c.number("count");
        if (count < 0) throw new Fail(Fail.BAD_REQUEST, "count 不能为负");
        List<Object> data = new ArrayList<>();
        for (Store.Reply reply : post.replies) {
            if (reply.id > lastId && data.size() < count) data.add(Profiles.reply(c, reply));
        }
        return data;
    }

    /** {id} -> null: deletes my post id, and the follows of it; another user's post: 1000. */
    static Object delete(Call c) {
        Store.User me = c.user();
        Store.Post post = post(c, "id");
        if (post.user_id != me.id) throw new Fail(Fail.BAD_REQUEST, "只能删除自己的动态");
        c.store.posts.remove(post);
        for (Iterator<Store.Follow> it = c.store.follows.iterator(); it.hasNext(); ) {
            Store.Follow follow = it.next();
            if (follow.type == POST && follow.id == post.id) it.remove();
        }
        return null;
    }

    /**
     * {id} -> post id as {@link Profiles#post} gives it; its activity, if any, also has: target_id (its chat
     * room), latitude, longitude, people_no and is_apply (1 when I am a member).
     */
    @SuppressWarnings("unchecked")
    static Object info(Call c) {
        Store.User me = c.user();
        Store.Post post = post(c, "id");
        Map<String, Object> data = Profiles.post(c, me, post);
        Store.UserActivity activity = post.activity;
        if (activity != null) {
            Map<String, Object> shown = (Map<String, Object>) data.get("activity");
            shown.put("target_id", Hosted.room(activity));
            shown.put("latitude", activity.latitude);
            shown.put("longitude", activity.longitude);
            shown.put("people_no", activity.people_no);
            shown.put("is_apply", activity.members.contains(me.id) ? 1 : 0);
        }
        return data;
    }

    /** {offset, count} -> [post as {@link Profiles#post} gives it]: the posts I commented on or replied under, newest first. */
    static Object commentedList(Call c) {
        Store.User me = c.user();
        List<Store.Post> found = new ArrayList<>();
        for (Store.Post post : c.store.posts) {
            for (Store.Reply reply : post.replies) {
                if (reply.user_id == me.id) {
                    found.add(post);
                    break;
                }
            }
        }
        found.sort(Comparator.comparingLong((Store.Post post) -> post.created_at).reversed());
        List<Object> data = new ArrayList<>();
        for (Store.Post post : Explore.page(c, found)) data.add(Profiles.post(c, me, post));
        return data;
    }

    /** The post named by the parameter; none: 1000. */
    static Store.Post post(Call c, String name) {
        Store.Post post = c.store.postById(c.number(name));
        if (post == null) throw new Fail(Fail.BAD_REQUEST, "动态不存在");
        return post;
    }

    private static int nextReplyId(Call c) {
        int max = 0;
        for (Store.Post post : c.store.posts) {
            for (Store.Reply reply : post.replies) max = Math.max(max, reply.id);
        }
        return max + 1;
    }
}
