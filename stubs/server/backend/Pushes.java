package backend;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the app's backend: answering a pushed star reward with a face or a recorded voice clip, and the
 * upload token for that clip.
 */
final class Pushes {
    private static final int FACE = 27;
    private static final int VOICE = 28;
    /** The faces the reply dialog offers, by their codes. */
    private static final List<String> FACES = Arrays.asList("e664", "e663", "e662", "e661", "e65f");

    private Pushes() {
    }

    static void register(Routes routes) {
        routes.post("/v2/star/rewardReply", Pushes::rewardReply);
        routes.get("/v2/tripartite/qiniuAudio", Pushes::audioToken);
    }

    /**
     * {id, type 27, expression} or {id, type 28, audio} -> null: my answer, a face (one of the dialog's codes) or
     * the URL of a voice clip, to the latest stars user id gave me that I have not answered; user id gets it as a
     * system message of that type. No such stars: 1000; another type, face or an empty clip: 1000.
     */
    static Object rewardReply(Call c) {
        Store.User me = c.user();
        Store.User giver = Explore.user(c, "id");
        int type = c.number("type");
        String expression = null;
        String audio = null;
        if (type == FACE) {
            expression = c.text("expression");
            if (!FACES.contains(expression)) throw new Fail(Fail.BAD_REQUEST, "没有这个表情");
        } else if (type == VOICE) {
            audio = c.text("audio").trim();
            if (audio.isEmpty()) throw new Fail(Fail.BAD_REQUEST, "没有语音");
        } else {
            throw new Fail(Fail.BAD_REQUEST, "回复类型不对");
        }
        Store.Reward reward = null;
        for (Store.Reward r : c.store.rewards) {
            if (r.user_id == giver.id && r.to_id == me.id && r.reply_type == 0
                    && (reward == null || r.created_at >= reward.created_at)) {
                reward = r;
            }
        }
        if (reward == null) throw new Fail(Fail.BAD_REQUEST, "没有待回复的打赏");
        reward.reply_type = type;
        reward.expression = expression;
        reward.audio = audio;
        Chats.notice(c, giver.id, me.id, type, me.nick_name + "回复了你的打赏",
                type == FACE ? "[表情]" : "[语音]");
        return null;
    }

    /** {} -> {token}: an upload token for my voice clip, in the form of the picture token. */
    static Object audioToken(Call c) {
        return Uploads.token(c);
    }
}
