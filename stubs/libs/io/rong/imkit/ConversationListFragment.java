/*
 * Rebuilds the conversation rows from RongIMClient on resume and on every store change until
 * pause. Each row is plain text; the library's list draws avatars, times and unread badges, and
 * shows only the conversation types named in the Uri it is given.
 */
package io.rong.imkit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Stand-in for RongIM's ConversationListFragment: the connected user's conversations, built in
 * code, latest first, one row each ("title (unread): latest message"); tapping a row opens its
 * chat screen. It shows every conversation type.
 */
public class ConversationListFragment extends Fragment {
    private LinearLayout rows;
    private final Runnable onStoreChanged = new Runnable() {
        @Override
        public void run() {
            showConversations();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getContext());
        rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        return scroll;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.addChangeListener(onStoreChanged);
        showConversations();
    }

    @Override
    public void onPause() {
        RongIMClient.removeChangeListener(onStoreChanged);
        super.onPause();
    }

    private void showConversations() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                int pad = Math.round(12 * getResources().getDisplayMetrics().density);
                rows.removeAllViews();
                for (final Conversation conversation : conversations) {
                    final String title = RongIM.conversationTitle(
                            conversation.getConversationType(), conversation.getTargetId());
                    int unread = conversation.getUnreadMessageCount();
                    TextView row = new TextView(getContext());
                    row.setText(title + (unread > 0 ? " (" + unread + ")" : "") + ": "
                            + RongIM.summary(conversation.getLatestMessage()));
                    row.setPadding(pad, pad, pad, pad);
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RongIM.getInstance().startConversation(getContext(),
                                    conversation.getConversationType(), conversation.getTargetId(), title);
                        }
                    });
                    rows.addView(row, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
