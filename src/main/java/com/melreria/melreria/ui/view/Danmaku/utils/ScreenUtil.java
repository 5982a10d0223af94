/*
 * Scales sizes given in design pixels to the real screen. init reads the display size once;
 * autoWidth and autoHeight then multiply by screen size and divide by design size. Set the design
 * size with setDesignWidthAndHeight before init, because init may swap it to match orientation.
 * Both scale methods throw until init has run.
 */
package com.melreria.melreria.ui.view.Danmaku.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

    private static int sScreenWidth = 1920;
    private static int sScreenHeight = 1080;
    private static int sDesignWidth = 1080;
    private static int sDesignHeight = 1920;

    private static boolean sInit = false;

    /**
     * Runs only once, because later calls return early even if the display size has changed since.
     */
    public static void init(Context context) {
        if (sInit)
            return;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        sScreenWidth = dm.widthPixels;
        sScreenHeight = dm.heightPixels;

        // 屏幕宽/高为0时，退回到设计尺寸
        if ((sScreenWidth == 0 || sScreenHeight == 0) && sDesignWidth != 0 && sDesignHeight != 0) {
            sScreenWidth = sDesignWidth;
            sScreenHeight = sDesignHeight;
        }
        // A landscape screen with a portrait design swaps the design pair so widths scale against
        // widths; for example, a 1920x1080 screen turns the default 1080x1920 design into
        // 1920x1080.
        if (sScreenWidth > sScreenHeight && sDesignWidth < sDesignHeight) {
            int temp = sDesignWidth;
            sDesignWidth = sDesignHeight;
            sDesignHeight = temp;
        }

        sInit = true;
    }

    public static void setDesignWidthAndHeight(int width, int height) {
        sDesignWidth = width;
        sDesignHeight = height;
    }

    public static int autoWidth(int width) {
        if (!isInit())
            throw new IllegalStateException("should call init() first");

        if (sScreenWidth == 0 || sDesignWidth == 0)
            return width;

        // Integer division truncates: with screen width 720, design width 1080 and width 1,
        // 720*1/1080 is 0. The next check lifts that to 1, so a nonzero size never becomes zero.
        int out = sScreenWidth * width / sDesignWidth;
        if (width != 0 && out == 0)
            return 1;
        return out;
    }

    public static int autoHeight(int height) {
        if (!isInit())
            throw new IllegalStateException("should call init() first");

        if (sScreenHeight == 0 || sDesignHeight == 0)
            return height;

        int out = sScreenHeight * height / sDesignHeight;
        if (height != 0 && out == 0)
            return 1;

        return out;
    }

    public static int getScreenWidth() {
        return sScreenWidth;
    }

    public static void setScreenWidth(int screenWidth) {
        ScreenUtil.sScreenWidth = screenWidth;
    }

    public static int getScreenHeight() {
        return sScreenHeight;
    }

    public static void setScreenHeight(int screenHeight) {
        ScreenUtil.sScreenHeight = screenHeight;
    }

    public static boolean isInit() {
        return sInit;
    }

}
