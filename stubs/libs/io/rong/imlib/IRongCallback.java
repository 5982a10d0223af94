package io.rong.imlib;

import io.rong.imlib.model.Message;

/**
 * Stand-in for RongIM's IRongCallback: the callbacks of sending a message.
 */
public interface IRongCallback {

    /**
     * Told that the message was kept (onAttached), then that it was sent (onSuccess), or why it
     * was not (onError, without onAttached).
     */
    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
