/*
 * Shows a web page in an X5WebViewT with a title bar and a close control, both driven by intent
 * extras. initView reads the title and the URL and builds mFinalUrl by adding the user token as a
 * query parameter; onResume then loads that URL once. A missing URL extra leaves mFinalUrl null,
 * so the view never loads anything.
 */
package com.melreria.melreria.ui.activity.web;

import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.ui.view.webview.X5WebViewT;

public class X5WebViewActivity extends BaseActivity {

    @BindView(R.id.wb_x5_view) X5WebViewT wb_x5_view;

    @BindView(R.id.tv_web_title) TextView tv_web_title;

    // 显示的目标URL地址
    private String mFinalUrl;

    // 目标URL是否已加载
    private boolean mUrlLoaded;

    /**
     * Intent extra keys that callers set to pass the page URL and the optional title.
     */
    public static final String WEB_VIEW_URL = "webViewURL";
    public static final String WEB_VIEW_TITLE = "webViewTitle";

    @Override public int getLayoutId() {
        return R.layout.activity_x5_webview;
    }

    @Override public void initData() {

    }

    @Override public void initView() {
        String webViewTitle = getIntent().getStringExtra(WEB_VIEW_TITLE);
        if (!TextUtils.isEmpty(webViewTitle))
            tv_web_title.setText(webViewTitle);
        String webViewUrl = getIntent().getStringExtra(WEB_VIEW_URL);
        if (webViewUrl != null)
            mFinalUrl = webViewUrl + (webViewUrl.contains("?") ? "&" : "?") + "token=" + UserDataModel.getInstance().getUserToken();
    }

    @Override public void initDialog() {

    }

    @Override public void initListener() {

    }

    @OnClick(R.id.tv_activity_close) protected void tv_activity_close() {
        finish();
    }

    @Override protected void onResume() {
        super.onResume();
        // mUrlLoaded keeps later resumes, such as coming back from another screen, from reloading
        // the page.
        if (!mUrlLoaded && mFinalUrl != null) {
            wb_x5_view.loadUrl(mFinalUrl);
            mUrlLoaded = true;
        }
        Log.e("tzy", "webview : " + getIntent().getStringExtra(WEB_VIEW_URL));
    }
}
