package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for RongIM's RongExtension: the input area of a chat screen, built in code. An input
 * line with a send button, and under it the plugin panel: one button per plugin of the
 * registered extension modules, titled with obtainTitle; tapping one calls its onClick. The
 * area carries the app's ids rc_extension and the input line rc_edit_text when the app's
 * resources define them.
 */
public class RongExtension extends LinearLayout {
    private final EditText editText;
    private final LinearLayout pluginRow;
    /** Plugins waiting for the result of an activity they started, by request code. */
    private final Map<Integer, IPluginModule> waitingPlugins = new HashMap<>();
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;

    public RongExtension(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setAppId(this, "rc_extension");

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(HORIZONTAL);
        editText = new EditText(context);
        setAppId(editText, "rc_edit_text");
        inputRow.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInput();
            }
        });
        inputRow.addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        HorizontalScrollView pluginScroll = new HorizontalScrollView(context);
        pluginRow = new LinearLayout(context);
        pluginRow.setOrientation(HORIZONTAL);
        pluginScroll.addView(pluginRow);
        addView(pluginScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * Starts the activity from the chat screen; its result goes to plugin.onActivityResult.
     */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        waitingPlugins.put(requestCode, plugin);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Ties the area to its chat screen and conversation and fills the plugin panel.
     */
    void bind(Fragment fragment, Conversation.ConversationType type, String targetId) {
        this.fragment = fragment;
        this.conversationType = type;
        this.targetId = targetId;
        pluginRow.removeAllViews();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            List<IPluginModule> plugins = module.getPluginModules(type);
            if (plugins == null) {
                continue;
            }
            for (final IPluginModule plugin : plugins) {
                TextView button = new TextView(getContext());
                button.setText(plugin.obtainTitle(getContext()));
                int pad = Math.round(12 * getResources().getDisplayMetrics().density);
                button.setPadding(pad, pad, pad, pad);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        plugin.onClick(RongExtension.this.fragment, RongExtension.this);
                    }
                });
                pluginRow.addView(button);
            }
        }
    }

    /**
     * Hands an activity result to the plugin that asked for it; false if none did.
     */
    boolean onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        IPluginModule plugin = waitingPlugins.remove(requestCode);
        if (plugin == null) {
            return false;
        }
        plugin.onActivityResult(requestCode, resultCode, data);
        return true;
    }

    /**
     * Sends the input line as a text message and empties it once sent.
     */
    private void sendInput() {
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        Message message = Message.obtain(targetId, conversationType, TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                editText.setText("");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Gives the view the app's id of that name, if the app's resources define one.
     */
    private static void setAppId(View view, String name) {
        Context context = view.getContext();
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        view.setId(id != 0 ? id : View.generateViewId());
    }
}
