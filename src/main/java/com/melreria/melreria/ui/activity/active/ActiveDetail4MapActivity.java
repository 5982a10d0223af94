/*
 * Shows the active-map layout and, in initData, registers a listener on the WebSocketUtils
 * instance, then calls initConnect. The listener only logs incoming text messages. onDestroy calls
 * setEmpty on the same instance before the normal teardown.
 */
package com.melreria.melreria.ui.activity.active;

import android.util.Log;

import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.global.WebSocketUtils;

import okhttp3.Response;
import okhttp3.WebSocket;

import okio.ByteString;

public class ActiveDetail4MapActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_active_map;
    }

    @Override
    public void initDialog() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The listener is set before initConnect, so it is in place for anything that call
        // triggers.
        WebSocketUtils.getWebSocketInstance().setWebSocketAuthListener(new WebSocketUtils.WebSocketAuthListener() {
            @Override
            public void onMessageReturn(String text) {
                // Logs at error level under the tag "dev".
                Log.e("dev","call back :" + text);
            }

            // Parse failures and connection failures are ignored.
            @Override
            public void onDataParseFail(WebSocket webSocket, ByteString byteString) {

            }

            @Override
            public void onFailureReturn(Throwable t, Response response) {

            }
        });

        WebSocketUtils.getWebSocketInstance().initConnect();

    }

    @Override
    protected void onDestroy() {
        // The instance comes from a static getter and is not created by this activity, so it is
        // handled here before super.onDestroy runs.
        WebSocketUtils.getWebSocketInstance().setEmpty();
        super.onDestroy();
    }
}
