/*
 * Fragment base whose subclasses receive unread chat-count updates.
 */
package com.melreria.melreria.base;

public abstract class BaseHomeFragment extends BaseFragment{

    /**
     * 未读消息数量变化时回调
     */
    public abstract void onChatCountChange(int unReadCount);

}
