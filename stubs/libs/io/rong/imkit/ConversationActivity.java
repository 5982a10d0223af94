package io.rong.imkit;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for RongIM's conversation screen: an activity, built in code, that shows one
 * ConversationFragment. RongIM.startConversation and startPrivateChat open it.
 */
public class ConversationActivity extends FragmentActivity {
    /** The conversation type's name, e.g. "PRIVATE". */
    public static final String EXTRA_TYPE = "rong_conversation_type";
    public static final String EXTRA_TARGET_ID = "rong_target_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ConversationFragment fragment = new ConversationFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
    }
}
