package com.melreria.melreria.ui.main.news.conversation;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * The app's chat plugins, registered with RongIM at the start (BaseLocalApplication): in a private
 * chat, the one where two people arrange and hold a meeting, the canned replies, my location, the
 * other's and my own meeting code and the emergency alarm; and the app's emoticon tab.
 */
public class MyExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> plugins = super.getPluginModules(conversationType);
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            plugins.add(new DueToReplyPlugin());
            plugins.add(new sendLocationPlugin());
            plugins.add(new MeetCodePlugin());
            plugins.add(new getMeetCodePlugin());
            plugins.add(new EmergencyAlarmPlugin());
        }
        return plugins;
    }

    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        List<IEmoticonTab> tabs = super.getEmoticonTabs();
        tabs.add(new MyEmoticon());
        return tabs;
    }
}
