package com.melreria.melreria.ui.activity.active;

import com.melreria.melreria.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActiveDetail4MapActivityTest extends ServerTestBase {

    /** What the screen has received on its channel so far, as it logs each message. */
    private static List<String> received() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("dev")) {
            if (item.msg.startsWith("call back :")) messages.add(item.msg.substring("call back :".length()));
        }
        return messages;
    }

    private static List<String> await(int count) {
        for (int i = 0; i < 500 && received().size() < count; i++) {
            try {
                // real time: the messages come on OkHttp's threads
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return received();
    }

    /**
     * The live map (which only a host would start) joins activity 1's channel over the WebSocket at the
     * server setting: it gets the members where they are, then another member's arrival and what that member says.
     */
    @Test
    public void joinsLiveChannelAndReceivesMessages() {
        signIn("13800000001");
        ActivityController<ActiveDetail4MapActivity> controller =
                Robolectric.buildActivity(ActiveDetail4MapActivity.class).setup();
        OkHttpClient client = new OkHttpClient();
        try {
            List<String> messages = await(1);
            assertEquals("{\"type\":\"members\",\"activity_id\":1,\"context\":\"爬山\",\"address\":\"北京·百望山森林公园\","
                    + "\"members\":[{\"user_id\":2,\"nick_name\":\"李娜\",\"latitude\":39.9219,\"longitude\":116.4436},"
                    + "{\"user_id\":12,\"nick_name\":\"郑雪\",\"latitude\":39.9123,\"longitude\":116.366}]}", messages.get(0));

            // 李娜's phone joins the same channel and says where she is
            WebSocket other = client.newWebSocket(new Request.Builder()
                    .url(server.url() + "/activity/join?UserId=2&ActivityId=1").build(), new WebSocketListener() {
                });
            messages = await(2);
            assertEquals("{\"type\":\"join\",\"user_id\":2,\"nick_name\":\"李娜\"}", messages.get(1));
            assertTrue(other.send("我到地铁站了"));
            messages = await(3);
            assertEquals("{\"type\":\"say\",\"user_id\":2,\"text\":\"我到地铁站了\"}", messages.get(2));

            other.close(1000, "bye");
        } finally {
            // leaving closes the channel; the app would reconnect at once, and forever, to a server that stops
            controller.destroy();
            client.dispatcher().executorService().shutdown();
        }
    }

    /** I join the channel as the user I signed in as: a member already there hears of my arrival under my id. */
    @Test
    public void joinsAsSignedInUser() {
        signInAtHome("13800000001");
        List<String> heard = new CopyOnWriteArrayList<>();
        OkHttpClient client = new OkHttpClient();
        WebSocket other = client.newWebSocket(new Request.Builder()
                .url(server.url() + "/activity/join?UserId=2&ActivityId=1").build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                heard.add(text);
            }
        });
        ActivityController<ActiveDetail4MapActivity> controller = null;
        try {
            settleUntil(() -> heard.size() == 1);
            controller = Robolectric.buildActivity(ActiveDetail4MapActivity.class).setup();
            settleUntil(() -> heard.size() == 2);
            assertEquals("{\"type\":\"join\",\"user_id\":1,\"nick_name\":\"张伟\"}", heard.get(1));
        } finally {
            other.close(1000, "bye");
            if (controller != null) controller.destroy();
            client.dispatcher().executorService().shutdown();
        }
    }
}
