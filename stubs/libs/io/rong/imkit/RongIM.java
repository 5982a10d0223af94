package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for RongIM's RongIM: the IM kit, which cannot run here. It opens the stand-in's own
 * chat screens (ConversationActivity, ConversationListActivity, built in code), keeps user info
 * for them, tells unread-count observers, and passes messages to RongIMClient's in-memory store.
 */
public class RongIM {

    /**
     * Supplies user info that is not cached, by user id; may return null.
     */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static final Map<String, UserInfo> USER_CACHE = new HashMap<>();
    /** Titles handed to startConversation, by conversation type and target id. */
    private static final Map<String, String> TITLES = new HashMap<>();
    private static final Map<IUnReadMessageObserver, Conversation.ConversationType[]> UNREAD_OBSERVERS =
            new LinkedHashMap<>();
    /** The count each observer was last told. */
    private static final Map<IUnReadMessageObserver, Integer> TOLD_COUNTS = new HashMap<>();
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheProvidedUserInfo;
    private static UserInfo currentUserInfo;

    /** Tells the unread-count observers whenever the client's store changes. */
    private static final Runnable TELL_OBSERVERS = new Runnable() {
        @Override
        public void run() {
            for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> entry
                    : new LinkedHashMap<>(UNREAD_OBSERVERS).entrySet()) {
                tellUnreadCount(entry.getKey(), entry.getValue(), false);
            }
        }
    };

    static {
        RongIMClient.addChangeListener(TELL_OBSERVERS);
    }

    private RongIM() {
    }

    /**
     * The stand-in keeps everything in memory and needs no set-up or app key.
     */
    public static void init(Context context) {
    }

    public static void init(Context context, String appKey) {
    }

    /**
     * See RongIMClient.connect: any non-empty token succeeds and its text is the user id.
     */
    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * The one listener for incoming messages; a new one replaces the old.
     */
    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    /**
     * isCacheUserInfo: keep what the provider returns so it is asked once per user.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheProvidedUserInfo = isCacheUserInfo;
    }

    /**
     * The signed-in user's own info, shown in the chat screens; also cached.
     */
    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        refreshUserInfoCache(userInfo);
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            USER_CACHE.put(userInfo.getUserId(), userInfo);
        }
    }

    /**
     * Disconnects; the kept messages stay for the next connect.
     */
    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    /**
     * Sent and kept like any other message.
     */
    public void sendLocationMessage(Message message, String pushContent, String pushData,
                                    IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void getTotalUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        RongIMClient.getInstance().getTotalUnreadCount(callback);
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }

    /**
     * Tells the observer the unread count over the given types (all types when none are given)
     * now and whenever it changes.
     */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... types) {
        if (observer == null) {
            return;
        }
        Conversation.ConversationType[] kept = types == null || types.length == 0
                ? Conversation.ConversationType.values() : types.clone();
        UNREAD_OBSERVERS.put(observer, kept);
        tellUnreadCount(observer, kept, true);
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        UNREAD_OBSERVERS.remove(observer);
        TOLD_COUNTS.remove(observer);
    }

    /**
     * Opens the chat screen with user targetId; title is the screen's title.
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    /**
     * Opens the chat screen (ConversationActivity) of the given conversation.
     */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        if (context == null || type == null || TextUtils.isEmpty(targetId)) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            TITLES.put(type + "\n" + targetId, title);
        }
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra(ConversationActivity.EXTRA_TYPE, type.name());
        intent.putExtra(ConversationActivity.EXTRA_TARGET_ID, targetId);
        start(context, intent);
    }

    /**
     * Opens the list of the connected user's conversations (ConversationListActivity).
     */
    public void startConversationList(Context context) {
        if (context != null) {
            start(context, new Intent(context, ConversationListActivity.class));
        }
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Stand-in plumbing, not an SDK member: a new IM cloud and kit, as on a fresh install: the
     * client forgets its messages, listeners and connection (RongIMClient.reset), the kit its
     * user info, titles, provider and unread-count observers.
     */
    public static void reset() {
        RongIMClient.reset();
        RongIMClient.addChangeListener(TELL_OBSERVERS);
        USER_CACHE.clear();
        TITLES.clear();
        UNREAD_OBSERVERS.clear();
        TOLD_COUNTS.clear();
        userInfoProvider = null;
        cacheProvidedUserInfo = false;
        currentUserInfo = null;
    }

    /**
     * always: tell the count even if it is the one the observer was told last.
     */
    private static void tellUnreadCount(final IUnReadMessageObserver observer, Conversation.ConversationType[] types,
                                        final boolean always) {
        RongIMClient.getInstance().getUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                if (always || !count.equals(TOLD_COUNTS.get(observer))) {
                    TOLD_COUNTS.put(observer, count);
                    observer.onCountChanged(count);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, types);
    }

    /**
     * The user's info from the cache or, failing that, the provider; null if neither knows it.
     */
    static UserInfo findUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        UserInfo info = USER_CACHE.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheProvidedUserInfo) {
                USER_CACHE.put(userId, info);
            }
        }
        return info;
    }

    /**
     * A user's name, or the id when it is unknown.
     */
    static String userName(String userId) {
        UserInfo info = findUserInfo(userId);
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : userId;
    }

    /**
     * A conversation's title: the one it was opened with, else for a private chat the other
     * user's name, else the target id.
     */
    static String conversationTitle(Conversation.ConversationType type, String targetId) {
        String title = TITLES.get(type + "\n" + targetId);
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return type == Conversation.ConversationType.PRIVATE ? userName(targetId) : targetId;
    }

    /**
     * One line of text for a message body.
     */
    static String summary(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        if (content instanceof LocationMessage) {
            return "[位置] " + ((LocationMessage) content).getPoi();
        }
        return content == null ? "" : "[" + content.getClass().getSimpleName() + "]";
    }
}
