/*
 * Collects unrelated static UI and device helpers: screen metrics, click debouncing, soft-keyboard
 * control and measurement, list copying, installed-package checks, a connectivity check,
 * averaging, and dp-to-pixel conversion. The only shared static state is the cached
 * DisplayMetrics, which init must fill before getWidthPixels is used, and the last accepted click
 * time used by isFastClick. The keyboard helpers cast their Context to Activity, so they expect an
 * Activity.
 */
package com.melreria.melreria.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

public class MethodsCompat {
    private static long lastClickTime;
    private static boolean reverseProxyOn;
    private static DisplayMetrics sDisplayMetrics;

    public static void init(Context context)
    {
        // getWidthPixels reads this cached object, so it throws NullPointerException if init was
        // never called.
        sDisplayMetrics = context.getResources().getDisplayMetrics();
    }

    public static int getWidthPixels()
    {
        return sDisplayMetrics.widthPixels;
    }

    //判断是否快速双击
    public static synchronized boolean isFastClick() {
        // Synchronized so concurrent callers see a consistent lastClickTime. A call within 500 ms
        // of the last accepted click returns true without updating the timestamp, so the window is
        // measured from the last accepted click: calls at t, t+300 and t+600 ms return false, true
        // and false.
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    //打开键盘
    public static void showKeyboard(Context context){
        // The cast throws ClassCastException for a non-Activity context; the null check below
        // covers only a null context.
        Activity activity = (Activity)context;
        if (activity != null){
            InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (activity.getCurrentFocus() != null) {
                inputMethodManager.showSoftInputFromInputMethod(activity.getCurrentFocus().getWindowToken(),0);
            }
            // toggleSoftInput flips the keyboard's current state rather than forcing it open, so
            // the outcome depends on whether the keyboard was already visible.
            inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //隐藏键盘
    public static void hideKeyboard(Context context) {
        Activity activity = (Activity)context;
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding needs the focused view's window token, so nothing happens when no view has
            // focus.
            if (imm.isActive() && activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    //判断键盘是否打开
    public static boolean isOpenSoftWindow(Context context){
        Activity activity = (Activity)context;
        boolean isActive = false;
        if (activity != null){
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Reports InputMethodManager.isActive() as it stands, without measuring whether a
            // keyboard occupies the screen.
            isActive = inputMethodManager.isActive();
        }

        return isActive;
    }

    //List复制
    public static <T> void toAddList(List<T> listStart , List<T> listTo)throws NullPointerException{

        // Appends in order without clearing listTo, so existing items and duplicates are kept. A
        // null listStart throws; a null listTo throws once there is an element to add.
        for (T t : listStart) {
            listTo.add(t);
        }
    }

    //获取键盘高度
    public static void getSoftKeyboardHeight(final View rootView, final OnGetSoftHeightListener listener) {
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean isFirst = true;

            @Override
            public void onGlobalLayout() {
                if (isFirst) {
                    Rect rect = new Rect();
                    rootView.getWindowVisibleDisplayFrame(rect);
                    int rootViewHeight = rootView.getRootView().getHeight();
                    // The keyboard counts as shown when the strip hidden below the visible frame
                    // exceeds a third of the root height: a 1920 px root with a visible bottom of
                    // 1100 gives 820 > 640, so onShowed(820) fires.
                    int heightDifference = rootViewHeight - rect.bottom;
                    boolean isKeyboardShowing = heightDifference > rootViewHeight / 3;
                    if (isKeyboardShowing) {
                        isFirst = false;
                        if (listener != null) {
                            listener.onShowed(heightDifference);
                        }
                        //  Global listener leak, remove
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    public interface OnGetSoftHeightListener {
        void onShowed(int height);
    }

    public interface OnSoftKeyWordShowListener{
        void hasShow(boolean show);
    }

    //检查微信是否安装
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package for one fixed package name and returns true on the first
        // match; the flag 0 asks for no extra package details.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if(pinfo != null){
            for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    if (pn.equals("com.tencent.mm")) {
                        return true;
                    }
                }
            }

        return false;
    }

    /**
     * Same scan as isWeixinAvilible, with a different fixed package name.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isNetworkConnected(Context context)
    {
        // When reverseProxyOn is set, the connectivity query is skipped and true is returned.
        if (reverseProxyOn) {
            return true;
        }
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. No active network and a
        // network that is not connected both give false.
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if ((networkInfo == null) || (!networkInfo.isConnected())) {
            return false;
        }
        return true;
    }

    public static double calculateAverage(List<Integer> values)
    {
        // An empty list returns 0, as 0.0. The sum is held in an int, so it wraps if the total
        // passes Integer.MAX_VALUE before the division. For example, [1, 2, 4] gives 7 / 3 ≈ 2.33.
        // A null element throws when it is unboxed.
        Integer sum = Integer.valueOf(0);
        if (!values.isEmpty()) {
            for (Integer value : values) {
                sum = Integer.valueOf(sum.intValue() + value.intValue());
            }
            return sum.doubleValue() / values.size();
        }
        return sum.intValue();
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values: 10.3
        // dp at density 3.0 is 30.9 + 0.5 = 31.4, which gives 31.
        return (int) (dpValue * getScreenDensity(context)  + 0.5);
    }

    private static float getScreenDensity(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density;
    }



}
