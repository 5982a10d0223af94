package com.gyf.barlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ImmersionBar: collects status-bar settings for an activity, fragment or dialog
 * window and applies them to that window on init(). One bar is kept per owner until destroy().
 */
public class ImmersionBar {
    private static final Map<Object, ImmersionBar> BARS = new HashMap<>();

    private final Object key;
    private final Window window;
    private boolean statusBarDarkFont;
    private boolean fitsSystemWindows;
    private boolean keyboardEnable;

    private ImmersionBar(Object key, Window window) {
        this.key = key;
        this.window = window;
    }

    private static synchronized ImmersionBar of(Object key, Window window) {
        ImmersionBar bar = BARS.get(key);
        // A new dialog under the same tag has a new window, so it gets a fresh bar.
        if (bar == null || bar.window != window) {
            bar = new ImmersionBar(key, window);
            BARS.put(key, bar);
        }
        return bar;
    }

    public static ImmersionBar with(Activity activity) {
        return of(activity, activity.getWindow());
    }

    /**
     * The fragment's bar works on its activity's window; the fragment must be attached.
     */
    public static ImmersionBar with(Fragment fragment) {
        return of(fragment, fragment.getActivity().getWindow());
    }

    /**
     * A bar for a dialog shown by activity, told apart from other dialogs by tag.
     */
    public static ImmersionBar with(Activity activity, Dialog dialog, String tag) {
        return of(Arrays.asList(activity, tag), dialog.getWindow());
    }

    /**
     * Dark status-bar icons and text (for light backgrounds); applied from API 23.
     */
    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.statusBarDarkFont = darkFont;
        return this;
    }

    /**
     * Lets the window's content view leave room for the system bars.
     */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    /**
     * Resizes the window content when the soft keyboard shows.
     */
    public ImmersionBar keyboardEnable(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    /**
     * Applies the settings collected so far to the window.
     */
    public void init() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        if (Build.VERSION.SDK_INT >= 23) {
            int flags = decor.getSystemUiVisibility();
            if (statusBarDarkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
        if (fitsSystemWindows) {
            ViewGroup content = decor.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(true);
            }
        }
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Forgets this bar, so the next with() for the same owner starts from default settings.
     */
    public void destroy() {
        synchronized (ImmersionBar.class) {
            BARS.remove(key);
        }
    }
}
