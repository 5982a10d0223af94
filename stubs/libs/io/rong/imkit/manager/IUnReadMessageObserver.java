package io.rong.imkit.manager;

/**
 * Stand-in for RongIM's IUnReadMessageObserver: told the unread count of the conversation types
 * it was added for, when added and whenever the count changes.
 */
public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
