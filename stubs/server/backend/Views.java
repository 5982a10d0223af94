package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the app's backend: my viewing history, the profiles I opened, and removing an entry from it. */
final class Views {

    private Views() {
    }

    static void register(Routes routes) {
        routes.post("/v2/home/viewRecord", Views::list);
        routes.post("/v2/home/removeViewRecord", Views::remove);
    }

    /**
     * {offset, count} -> [{id, user_id, info_id, nick_name, avatar, view_time}]: the profiles I opened, the latest
     * first; nick_name and avatar are those of user info_id, view_time "yyyy-MM-dd HH:mm".
     */
    static Object list(Call c) {
        Store.User me = c.user();
        List<Store.View> views = new ArrayList<>();
        for (Store.View view : c.store.views) {
            if (view.user_id == me.id) views.add(view);
        }
        views.sort(Comparator.comparingLong((Store.View view) -> view.viewed_at).reversed());
        List<Object> data = new ArrayList<>();
        for (Store.View view : Explore.page(c, views)) {
            Store.User viewed = c.store.userById(view.info_id);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", view.id);
            item.put("user_id", view.user_id);
            item.put("info_id", view.info_id);
            item.put("nick_name", viewed.nick_name);
            item.put("avatar", viewed.avatar);
            item.put("view_time", Wallet.time(view.viewed_at));
            data.add(item);
        }
        return data;
    }

    /** {id} -> null: removes entry id of my viewing history; not one of mine: 1000. */
    static Object remove(Call c) {
        Store.User me = c.user();
        int id = c.number("id");
        for (Store.View view : c.store.views) {
            if (view.id == id && view.user_id == me.id) {
                c.store.views.remove(view);
                return null;
            }
        }
        throw new Fail(Fail.BAD_REQUEST, "记录不存在");
    }

    /** Keeps that I opened the profile of the user (not my own): one entry a user, at the latest opening. */
    static void record(Call c, Store.User me, Store.User user) {
        if (user == me) return;
        int last = 0;
        for (Store.View view : c.store.views) {
            if (view.user_id == me.id && view.info_id == user.id) {
                view.viewed_at = Explore.now();
                return;
            }
            last = Math.max(last, view.id);
        }
        Store.View view = new Store.View();
        view.id = last + 1;
        view.user_id = me.id;
        view.info_id = user.id;
        view.viewed_at = Explore.now();
        c.store.views.add(view);
    }
}
