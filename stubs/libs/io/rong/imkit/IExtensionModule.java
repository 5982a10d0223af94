package io.rong.imkit;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Stand-in for RongIM's IExtensionModule: a set of plugins (and emoticon tabs) that chat screens
 * add to their input area, registered with RongExtensionManager.
 */
public interface IExtensionModule {

    /**
     * The plugin buttons for a chat of the given type, in panel order.
     */
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);

    /**
     * The emoticon tabs. The stand-in's input area has no emoticon board and does not ask for
     * them.
     */
    List<IEmoticonTab> getEmoticonTabs();
}
