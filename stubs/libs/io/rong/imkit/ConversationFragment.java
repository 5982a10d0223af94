/*
 * Builds one chat screen in code and refreshes it from the RongIMClient store each time the store
 * changes while the fragment is resumed. Each refresh marks the conversation read, then rebuilds
 * the list. The library's ConversationFragment draws each message type in its own bubble view and
 * loads older history on demand. This stub shows only the latest SHOWN_MESSAGES messages, as plain
 * "name: text" lines.
 */
package io.rong.imkit;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * Stand-in for RongIM's ConversationFragment: one conversation's chat screen, built in code: a
 * title, the kept messages ("name: text", the user's own on the right) and the input area
 * (RongExtension) with the plugin panel. While it is showing, the conversation's messages count
 * as read. Arguments: ConversationActivity.EXTRA_TYPE (the type's name) and EXTRA_TARGET_ID.
 */
public class ConversationFragment extends Fragment {
    /** How many of the latest messages the screen shows. */
    private static final int SHOWN_MESSAGES = 100;

    private Conversation.ConversationType type;
    private String targetId;
    private TextView titleView;
    private LinearLayout messageList;
    private ScrollView messageScroll;
    private RongExtension extension;
    private final Runnable onStoreChanged = new Runnable() {
        @Override
        public void run() {
            markReadAndShow();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        type = Conversation.ConversationType.valueOf(args.getString(ConversationActivity.EXTRA_TYPE));
        targetId = args.getString(ConversationActivity.EXTRA_TARGET_ID);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(getContext());
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad, pad, pad);
        root.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageScroll = new ScrollView(getContext());
        messageList = new LinearLayout(getContext());
        messageList.setOrientation(LinearLayout.VERTICAL);
        messageScroll.addView(messageList);
        root.addView(messageScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        extension = new RongExtension(getContext());
        extension.bind(this, type, targetId);
        root.addView(extension, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.addChangeListener(onStoreChanged);
        markReadAndShow();
    }

    @Override
    public void onPause() {
        RongIMClient.removeChangeListener(onStoreChanged);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!extension.onActivityPluginResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void markReadAndShow() {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, null);
        titleView.setText(RongIM.conversationTitle(type, targetId));
        RongIMClient.getInstance().getLatestMessages(type, targetId, SHOWN_MESSAGES,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        showMessages(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    /**
     * When getLatestMessages fails, onError does nothing, so the lines already on screen stay as
     * they were.
     */
    private void showMessages(List<Message> messages) {
        String me = RongIMClient.getInstance().getCurrentUserId();
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        messageList.removeAllViews();
        for (Message message : messages) {
            boolean mine = TextUtils.equals(message.getSenderUserId(), me);
            TextView line = new TextView(getContext());
            line.setText(RongIM.userName(message.getSenderUserId()) + ": " + RongIM.summary(message.getContent()));
            line.setGravity(mine ? Gravity.END : Gravity.START);
            line.setPadding(pad, pad, pad, pad);
            messageList.addView(line, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        messageScroll.post(new Runnable() {
            @Override
            public void run() {
                messageScroll.fullScroll(View.FOCUS_DOWN);
            }
        });
    }
}
