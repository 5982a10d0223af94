/*
 * Connects WechatBindPhoneActivity's fields to the views in its layout, found under a root view
 * that defaults to the window's decor view. Every clickable view, namely back, get code, clear,
 * register, both sex rows and the country-code row, is sent to the activity's single onViewClicked
 * method, which tells them apart by view id. Each of those views is kept in a field of this
 * binding so that unbind can remove its listener. unbind also sets every bound activity field to
 * null and can run only once.
 */
package com.melreria.melreria.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.melreria.melreria.widgt.IconFontTextView;

public class WechatBindPhoneActivity_ViewBinding implements Unbinder {
    private WechatBindPhoneActivity target;

    /**
     * Each of these fields holds one clickable view from the constructor. unbind needs them to
     * remove the listeners.
     */
    private View view2131296827;
    private View view2131296348;
    private View view2131296376;
    private View view2131296669;
    private View view2131296904;
    private View view2131296905;
    private View view2131296387;

    @UiThread
    public WechatBindPhoneActivity_ViewBinding(WechatBindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WechatBindPhoneActivity_ViewBinding(final WechatBindPhoneActivity target, View source) {
        this.target = target;

        View view;
        // This view is both a field and a click source, so the description names both. It appears
        // in the error raised if the id is missing.
        view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
        // castView checks that the view found is an IconFontTextView before assigning it. It fails
        // with the field name if the type is wrong.
        target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", IconFontTextView.class);
        view2131296827 = view;
        // Every listener passes the clicked view itself, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The phone field gets no click listener. The activity adds its own text watcher to it.
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clean_phone, "field 'mIvCleanPhone' and method 'onViewClicked'");
        target.mIvCleanPhone = Utils.castView(view, R.id.iv_clean_phone, "field 'mIvCleanPhone'", ImageView.class);
        view2131296376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The code field and both sex icons are bound as fields only. Sex clicks come from the row
        // layouts around them, and the icons are recolored.
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        target.mIvSexMen = Utils.findRequiredViewAsType(source, R.id.iv_sex_men, "field 'mIvSexMen'", IconFontTextView.class);
        target.mIvSexWomen = Utils.findRequiredViewAsType(source, R.id.iv_sex_women, "field 'mIvSexWomen'", IconFontTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_regist, "field 'mBtnRegist' and method 'onViewClicked'");
        target.mBtnRegist = Utils.castView(view, R.id.btn_regist, "field 'mBtnRegist'", Button.class);
        view2131296348 = view;
        // Debouncing filters out a quick second tap on register, so one tap sends one sign-in
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sex_men, "field 'mLlSexMen' and method 'onViewClicked'");
        target.mLlSexMen = Utils.castView(view, R.id.ll_sex_men, "field 'mLlSexMen'", LinearLayout.class);
        view2131296669 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sex_women, "field 'mLlSexWomen' and method 'onViewClicked'");
        target.mLlSexWomen = Utils.castView(view, R.id.ll_sex_women, "field 'mLlSexWomen'", LinearLayout.class);
        view2131296904 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Get-code clicks are debounced too. The activity's countdown also works on this same
        // button instance.
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onViewClicked'");
        target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
        view2131296387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvCountryOrRegion = Utils.findRequiredViewAsType(source, R.id.tv_country_or_region, "field 'mTvCountryOrRegion'", TextView.class);
        // The activity reads this label's text to get the area code, so it must be bound before
        // any click is handled.
        target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_country_code, "field 'mLlCountryCode' and method 'onViewClicked'");
        target.mLlCountryCode = Utils.castView(view, R.id.ll_country_code, "field 'mLlCountryCode'", LinearLayout.class);
        view2131296905 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WechatBindPhoneActivity target = this.target;
        // Calling unbind a second time fails here, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null lets the activity's views be freed while the activity object
        // itself may still exist.
        target.mBack = null;
        target.mEtMobile = null;
        target.mIvCleanPhone = null;
        target.mEtCode = null;
        target.mIvSexMen = null;
        target.mIvSexWomen = null;
        target.mBtnRegist = null;
        target.mLlSexMen = null;
        target.mLlSexWomen = null;
        target.mBtnGetCode = null;
        target.mTvCountryOrRegion = null;
        target.mTvCode = null;
        target.mLlCountryCode = null;

        // Each stored view's listener is removed, dropping the references those anonymous
        // listeners keep to the activity.
        view2131296827.setOnClickListener(null);
        view2131296827 = null;
        view2131296376.setOnClickListener(null);
        view2131296376 = null;
        view2131296348.setOnClickListener(null);
        view2131296348 = null;
        view2131296669.setOnClickListener(null);
        view2131296669 = null;
        view2131296904.setOnClickListener(null);
        view2131296904 = null;
        view2131296387.setOnClickListener(null);
        view2131296387 = null;
        view2131296905.setOnClickListener(null);
        view2131296905 = null;
    }
}
