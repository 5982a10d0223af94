package io.rong.imkit;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for RongIM's conversation list screen: an activity, built in code, that shows one
 * ConversationListFragment. RongIM.startConversationList opens it.
 */
public class ConversationListActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ConversationListFragment()).commitNow();
        }
    }
}
