/*
 * A WebView that configures itself in each constructor. The setup turns JavaScript on and zoom
 * off, uses a single-column layout, enables app cache and file access, and from API 17 adds a
 * script object named android whose goToBuy opens StarBuyActivity. destroy detaches the view and
 * undoes the client, JavaScript and bridge setup before the base teardown. The nested OWebClient
 * runs a completion callback once per page load, on page finish or after 2800 ms, whichever comes
 * first, and it cancels any SSL error.
 */
package com.melreria.melreria.ui.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;

import com.melreria.melreria.ui.activity.star.StarBuyActivity;
import com.vondear.rxtool.RxActivityTool;

public class X5WebViewT extends WebView {

    public X5WebViewT(Context context, AttributeSet attrs,
                      int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        initX5WebView();
    }

    public X5WebViewT(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initX5WebView();
    }

    public X5WebViewT(Context context, AttributeSet attrs) {
        super(context, attrs);
        initX5WebView();
    }

    public X5WebViewT(Context context) {
        super(context);
        initX5WebView();
    }

    /**
     * Called from all four constructors, so every instance gets the same settings. A subclass
     * override runs before that subclass's own field initialisers.
     */
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    protected void initX5WebView() {
        this.setFocusable(true);
        this.setClickable(true);
        this.setHorizontalScrollBarEnabled(false);
        WebSettings webSetting = this.getSettings();
        webSetting.setDefaultFontSize(14);
        // 缩放
        webSetting.setSupportZoom(false);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持JS
        webSetting.setJavaScriptEnabled(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setGeolocationEnabled(true);
        // Long.MAX_VALUE leaves no practical upper bound on the app cache size.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCacheEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(false);
        webSetting.setLoadWithOverviewMode(false);
        webSetting.setDefaultTextEncodingName("utf-8");// 设置编码

        // 隐藏缩放控件
        if (Build.VERSION.SDK_INT >= 11) {
            webSetting.setDisplayZoomControls(false);
        } else {
            ZoomButtonsController zoomButtonsController = new ZoomButtonsController(this);
            zoomButtonsController.getZoomControls().setVisibility(View.GONE);
        }
        //  17 以后可以自己添加方法调用
        if (Build.VERSION.SDK_INT >= 17) {
            this.addJavascriptInterface(new OnWebViewClickListener() {
                // @JavascriptInterface is required for this method to be callable from script on
                // API 17 and later.
                @Override
                @JavascriptInterface
                public void goToBuy(String order) {
                    // Opens StarBuyActivity through RxActivityTool, using this view's context.
                    RxActivityTool.skipActivity(getContext(), StarBuyActivity.class);
                }
            }, "android");
        }
    }

    /**
     * 销毁WebView
     */
    @Override
    public void destroy() {
        // Removes the view from its parent first, so it is no longer attached when the base
        // destroy runs.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        setWebViewClient(null);
        getSettings().setJavaScriptEnabled(false);
        // Uses the same name, android, that initX5WebView registered.
        removeJavascriptInterface("android");
        removeAllViewsInLayout();
        removeAllViews();
        // The base destroy comes last, after the client, script bridge and child views are
        // cleared. The view should not be used after this.
        super.destroy();
    }

    /**
     * WebViewClient 基类, 每次页面加载完成之后调用一次 mFinishCallback
     */
    private static class OWebClient extends WebViewClient implements Runnable {
        private Runnable mFinishCallback;
        private boolean mDone = false;

        OWebClient(Runnable finishCallback) {
            mFinishCallback = finishCallback;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Reset for each load so the next finish or timeout can fire the callback again.
            mDone = false;
            // Timeout fallback: if onPageFinished has not arrived within 2800 ms, the posted run
            // still fires the callback.
            view.postDelayed(this, 2800);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs directly. Whichever of this call and the delayed post comes first sets mDone,
            // and the other does nothing.
            run();
        }

        @Override
        public synchronized void run() {
            if (!mDone) {
                mDone = true;
                if (mFinishCallback != null) {
                    mFinishCallback.run();
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler,
                                       SslError error) {
            // Cancels the load on any SSL error instead of proceeding.
            handler.cancel();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * 分享回调接口
     */
    private onShareListener mOnShareListener;

    /**
     * 自定制分享的回调监听
     */
    public void setOnShareListener(onShareListener onShareListener) {
        this.mOnShareListener = onShareListener;
    }

    /**
     * 自定制分享的回调类
     */
    public interface onShareListener {
        // 分享信息
        void onShareClick(String shareTitle, String shareLogo, String shareDes);
    }


}
