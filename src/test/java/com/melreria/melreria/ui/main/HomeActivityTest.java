/*
 * Checks the unread badges that HomeActivity's tabs draw over their chat and message buttons. A
 * signed-in home screen is built before each test. Chat badges follow a message received through
 * the chat client and clear once the conversation is opened. The system-message badge clears when
 * home is stopped, the messages screen is shown and home comes back. badge reads the QBadgeView
 * drawn over a view, and tabView finds a view by its tab fragment's class.
 */
package com.melreria.melreria.ui.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.ui.IMChatActivity;
import com.melreria.melreria.ui.fragment.active.ActiveFragment;
import com.melreria.melreria.ui.fragment.active.ActiveFragment4Amap;
import com.melreria.melreria.ui.fragment.user.MineFragmentNew;
import com.melreria.melreria.ui.main.home.ExploreFragment;
import com.melreria.melreria.ui.main.mine.PushMessagesActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import io.rong.imkit.ConversationActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends ServerTestBase {
    /**
     * Kept so the system-message test can pause, stop, restart and resume home.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void openHome() {
        signIn("13800000001");
        controller = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        home = controller.get();
        settle();
    }

    /** A view of a tab's screen. */
    private View tabView(Class<? extends Fragment> tab, int id) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // Returns the view from the first fragment of that class, because tabs share view ids.
            // Fails if no such tab has been created yet.
            if (tab.isInstance(fragment)) return fragment.getView().findViewById(id);
        }
        throw new AssertionError(tab.getSimpleName() + " is not shown");
    }

    /** The number of the badge showing over the view (-1: a dot), 0 when none shows. */
    private static int badge(View target) {
        // a badge is drawn in the overlay of its target's parent, whose views a hidden group holds
        ViewGroup overlay = ReflectionHelpers.getField(((ViewGroup) target.getParent()).getOverlay(), "mOverlayViewGroup");
        // Only a visible badge aimed at exactly this target counts; a hidden badge reads as 0.
        for (int i = 0; i < overlay.getChildCount(); i++) {
            View child = overlay.getChildAt(i);
            if (child instanceof QBadgeView && ((QBadgeView) child).getTargetView() == target
                    && child.getVisibility() == View.VISIBLE) {
                return ((QBadgeView) child).getBadgeNumber();
            }
        }
        return 0;
    }

    /** An unread chat puts a dot on the chat button of each tab, also one shown later; reading it takes the dots away. */
    @Test
    public void chatBadgesFollowUnreadCount() {
        View exploreChat = tabView(ExploreFragment.class, R.id.tv_im_friend);
        assertEquals(0, badge(exploreChat));

        // A private text message from user 2 arrives through the chat client.
        RongIMClient.receiveMessage(Conversation.ConversationType.PRIVATE, "2", "2", TextMessage.obtain("在吗？"));
        assertEquals(-1, badge(exploreChat));
        // The shared unread count moves to 1 along with the dots.
        assertEquals(1, UserDataModel.getInstance().userUnReadChatNum);
        click(home, R.id.tv_tab_active);
        View activitiesChat = tabView(ActiveFragment.class, R.id.tv_im_friend);
        // The active tab is created after the message arrived and still shows the dot.
        assertEquals(-1, badge(activitiesChat));

        activitiesChat.performClick();
        IMChatActivity chats = Robolectric.buildActivity(IMChatActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().visible().get();
        settle();
        // Opens the conversation by its row text in the chat list.
        findText(chats.findViewById(R.id.fl_conversation_list), "2 (1): 在吗？").performClick();
        // Showing the conversation screen clears the unread count, and with it the dots on both
        // tabs.
        Robolectric.buildActivity(ConversationActivity.class, shadowOf(chats).getNextStartedActivity()).setup().visible();
        assertEquals(0, badge(exploreChat));
        assertEquals(0, badge(activitiesChat));
        assertEquals(0, UserDataModel.getInstance().userUnReadChatNum);
    }

    /** My unread system messages put a dot on Mine's message button; once read, it goes when I come back. */
    @Test
    public void systemMessageBadgeFollowsCount() {
        click(home, R.id.tv_tab_map);
        View mapMessages = tabView(ActiveFragment4Amap.class, R.id.iv_user_message);
        // The map tab also shows the system-message dot, so it is checked to clear at the end.
        assertEquals(-1, badge(mapMessages));
        click(home, R.id.tv_tab_mine);
        View messages = tabView(MineFragmentNew.class, R.id.iv_user_message);
        assertEquals(-1, badge(messages));

        messages.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PushMessagesActivity.class.getName(), intent.getComponent().getClassName());
        // Home is paused and stopped before the messages screen appears, as when it is covered by
        // that screen.
        controller.pause().stop();
        Robolectric.buildActivity(PushMessagesActivity.class, intent).setup().visible();
        settle();
        // Coming back restarts and resumes home, which refreshes the count and clears both message
        // badges.
        controller.restart().resume();
        settle();
        assertEquals(0, badge(messages));
        click(home, R.id.tv_tab_map);
        assertEquals(0, badge(mapMessages));
    }
}
