package com.melreria.melreria;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.melreria.melreria.base.BaseLocalApplication;
import com.melreria.melreria.ui.activity.user.NewLoginActivity;
import com.melreria.melreria.ui.main.HomeActivity;
import com.melreria.melreria.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

import io.rong.imkit.RongIM;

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
        forgetFastClicks();
        System.clearProperty(BaseLocalApplication.SERVER_PROPERTY);
        server.stop();
    }

    /**
     * Forgets the last tap that RxTool.isFastClick saw: that memory is static and its clock restarts with each test,
     * so a tap of one test would make the next test's first guarded tap look like a double tap.
     */
    private static void forgetFastClicks() {
        try {
            java.lang.reflect.Field clicked = com.vondear.rxtool.RxTool.class.getDeclaredField("clicked");
            clicked.setAccessible(true);
            clicked.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
     * The first view of a class under a view, depth first, or null.
     */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The first TextView under a view that shows the text, or null.
     */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Signs a user of the store in, as the sign-in screen would, and returns the user.
     */
    protected Store.User signIn(String phone) {
        Store.User user = server.store().userByPhone("86", phone);
        SharedPreferenceUtil.saveString("user_token", server.store().signIn(user));
        SharedPreferenceUtil.saveInt("user_sex", user.sex);
        return user;
    }

    /**
     * Signs a user of the store in through the sign-in screen and opens the home screen that it starts, whose tabs
     * load my profile and my fix at once; returns the home screen.
     */
    protected HomeActivity signInAtHome(String phone) {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        type(login, R.id.et_input_account, phone);
        type(login, R.id.et_input_password, server.store().userByPhone("86", phone).password);
        ((CheckBox) login.findViewById(R.id.cb_agree_agreement)).setChecked(true);
        click(login, R.id.btn_login);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity())
                .setup().visible().get();
        settle();
        return home;
    }

    /** Grants the location permissions and has the phone's GPS say that I am at the point. */
    protected static void locateAt(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /**
     * Settles until the condition holds, for work the app hands to a thread of its own, such as a
     * payment; fails after 10 s.
     */
    protected void settleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met after 10 s");
            settle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The text of the view id in each row a list shows, top down, the list laid out tall enough for all.
     */
    protected static List<String> rowTexts(View list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            texts.add(((TextView) ((ViewGroup) list).getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Sends a request straight to the backend stand-in as the signed-in user (what another client or a hand-made
     * request would send), for the rules the screens never break; returns "status body".
     */
    protected String request(String method, String path, String json) {
        try {
            java.net.HttpURLConnection connection =
                    (java.net.HttpURLConnection) new java.net.URL(server.url() + path).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("access_token", SharedPreferenceUtil.getString("user_token"));
            if (json != null) {
                connection.setDoOutput(true);
                connection.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            java.io.InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
            return status + " " + new String(body.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new IM cloud for each test, as the backend is new for each test. */
    @Before
    public void newImCloud() {
        RongIM.reset();
    }
}
