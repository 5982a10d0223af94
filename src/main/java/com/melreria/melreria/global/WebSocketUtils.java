/*
 * Keeps one OkHttp WebSocket connection for the app through a lazily created singleton.
 * initConnect drops any current socket, builds a new client and request, and opens a socket whose
 * listener forwards each text or binary message to the registered WebSocketAuthListener. The
 * listener's callbacks and sendMessageRequest call initConnect again to reconnect, while setEmpty
 * closes the socket and resets the counter. mWebSocket is shared by all of these and set to null
 * when the current socket ends, so isOpen only reports whether a socket reference is held.
 */
package com.melreria.melreria.global;

import android.util.Log;

import com.melreria.melreria.base.BaseLocalApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSocketUtils {

    public interface WebSocketAuthListener{
        void onMessageReturn(String message);
        void onDataParseFail(WebSocket webSocket,ByteString bytes);
        void onFailureReturn(Throwable t,Response response);
    }

    public interface OnCloseListener {
        void onCloseSuccess();
    }

    private WebSocket mWebSocket;
    private WebSocketAuthListener mWebSocketAuthListener;
    private static WebSocketUtils mWebSocketUtils;

    /**
     * Counts connect attempts. setEmpty sets it back to 0, and onOpen raises it only from 0 to 1.
     */
    private int mReconnectTimes = 0;

    private WebSocketUtils() {

    }

    public static WebSocketUtils getWebSocketInstance() {
        if (mWebSocketUtils == null) {
            synchronized (WebSocketUtils.class) {
                if (mWebSocketUtils == null) {
                    mWebSocketUtils = new WebSocketUtils();
                }
            }
        }
        return mWebSocketUtils;
    }

    /**
     * Only one listener is held; setting another replaces it, and setting null stops messages from
     * being forwarded.
     */
    public void setWebSocketAuthListener(WebSocketAuthListener webSocketAuthListener) {
        mWebSocketAuthListener = webSocketAuthListener;
    }

    /**
     * Synchronized because it is reached both from callers and from socket callbacks running on
     * OkHttp's threads.
     */
    public synchronized void initConnect() {
        // reTry is true only while onFailure cancels a failed socket, so a call made during that
        // span returns without connecting.
        if (reTry) return;

        // Cancelling first leaves at most one socket opened through this class live. The old
        // socket's later close and failure callbacks no longer match mWebSocket, so they are
        // ignored.
        if (null != this.mWebSocket) {
            mWebSocket.cancel();
            mWebSocket = null;
        }

        // A new client is built on every call. pingInterval makes OkHttp send a ping every 20 s,
        // so a dead link surfaces as onFailure.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(60, TimeUnit.SECONDS) //设置写入超时时间
                .readTimeout(60, TimeUnit.SECONDS) //设置读取数据超时时间
                .retryOnConnectionFailure(true)
                .pingInterval(20, TimeUnit.SECONDS) //设置心跳间隔
                .build();

        // The query carries UserDataModel's userId, so that id must be set before connecting; if
        // it is unset, 0 is sent. The URL is then replaced by what BaseLocalApplication.serverUrl
        // returns for it.
        Request re = new Request.Builder()
                .url("ws://203.0.113.10:12000/activity/join?UserId=" + UserDataModel.getInstance().userId + "&ActivityId=1")
                .build();
        re = re.newBuilder().url(BaseLocalApplication.serverUrl(re.url())).build();

        mWebSocket = client.newWebSocket(re, new WebSocketListener() {
            // Records whether this socket ever reached onOpen; onFailure reconnects only if it
            // did.
            private boolean opened;

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                Log.e("tzy ","ws连接成功");
                if (mReconnectTimes == 0) {
                    mReconnectTimes++;
                }
                opened = true;
                mWebSocket = webSocket;
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                Log.e("tzy ","ws onMessage " + text);
                if (null != mWebSocketAuthListener) {
                    mWebSocketAuthListener.onMessageReturn(text);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {

                byte[] bs = bytes.toByteArray();
                // The bytes are decoded with the platform default charset and then handled like a
                // text frame.
                String r = new String(bs);
                Log.e("tzy ","ws onMessage " + r);
                if (null != mWebSocketAuthListener) {
                    mWebSocketAuthListener.onMessageReturn(r);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                Log.e("tzy ","ws onClosing " + code);
                // 1005 is the WebSocket status that means no close code was sent. Only that close
                // triggers a reconnect, and only for the current socket.
                if (code == 1005) {
                    if (null != webSocket) {
                        webSocket.cancel();
                    }
                    if (mWebSocket == webSocket) {
                        mWebSocket = null;
                        initConnect();
                    }
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                // A close with any code clears the reference without reconnecting; the next
                // sendMessageRequest or initConnect opens a new socket.
                if (null != webSocket) {
                    webSocket.cancel();
                }
                if (mWebSocket == webSocket) {
                    mWebSocket = null;
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                t.printStackTrace();
                // Failures of a socket that has already been replaced are ignored.
                if (webSocket != mWebSocket) {
                    return;
                }
                reTry = true;
                if (null != webSocket) {
                    webSocket.cancel();
                    mWebSocket = null;
                }
                reTry = false;
                // mWebSocket was set to null just above, so this returns only when the socket
                // never opened. A connect that fails before onOpen is therefore not retried, while
                // a socket that dropped after opening reconnects at once.
                if (null != mWebSocket || !opened) {
                    return;
                }
                mReconnectTimes++;
                initConnect();
            }
        });

        // Shuts down the client's dispatcher executor so it takes no new calls. Tasks already
        // submitted, including this socket's connect, still run, and the next initConnect builds a
        // fresh client.
        if (null == mWebSocket) return;
        client.dispatcher().executorService().shutdown();
    }

    private boolean reTry = false;

    /**
     * Returns OkHttp's send result when a socket is held. With none, it starts a connect and
     * returns false, so the text is not queued and must be sent again later.
     */
    public boolean sendMessageRequest(String text) {
        Log.e("tzy ","ws send " + text);
        if (mWebSocket != null) {
            return mWebSocket.send(text);
        } else {
            mReconnectTimes++;
            initConnect();
        }
        return false;
    }

    public boolean isOpen(){
        return mWebSocket != null;
    }

    public WebSocket getWebSocket(){
        return mWebSocket;
    }

    /**
     * Closes with code 1001 rather than cancelling, then drops the reference at once. The close
     * callbacks then no longer match mWebSocket, so they do not reconnect.
     */
    public void setEmpty() {
        reTry = false;
        if (null != mWebSocket) {
            mWebSocket.close(1001, "关闭ws，等待重连");
            mWebSocket = null;
        }
        mReconnectTimes = 0;
        reTry = false;
    }

}
