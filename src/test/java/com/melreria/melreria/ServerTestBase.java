package com.melreria.melreria;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.melreria.melreria.base.BaseLocalApplication;
import com.melreria.melreria.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a new backend stand-in for each test, the server setting pointing at it,
 * and waiting for the app's requests to be answered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected Backend server;

    @Before
    public void startServer() {
        server = Backend.start();
        System.setProperty(BaseLocalApplication.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        // Runs what the test left on the main looper, such as ButterKnife lifting its click
        // debouncing, which is static and would otherwise block the next test's clicks.
        settle();
        System.clearProperty(BaseLocalApplication.SERVER_PROPERTY);
        server.stop();
    }

    /**
     * Runs the main looper until no request is under way and every answer has reached its callback.
     */
    protected void settle() {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("requests still under way after 10 s");
    }

    /**
     * Clicks a view of the screen and waits for what the click sent.
     */
    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /**
     * Types text into a field of the screen.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Signs a user of the store in, as the sign-in screen would, and returns the user.
     */
    protected Store.User signIn(String phone) {
        Store.User user = server.store().userByPhone("86", phone);
        SharedPreferenceUtil.saveString("user_token", server.store().signIn(user));
        return user;
    }
}
