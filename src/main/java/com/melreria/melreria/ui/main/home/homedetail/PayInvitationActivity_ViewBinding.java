/*
 * Connects PayInvitationActivity's annotated fields to the views of its layout and routes clicks
 * on the back view and the pay button to onViewClicked. The constructor looks up each view by id
 * under the given root, failing when one is absent, and keeps the two clickable views so unbind
 * can detach their listeners. unbind then clears every bound field and both listeners, and may run
 * only once.
 */
package com.melreria.melreria.ui.main.home.homedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.melreria.melreria.widgt.IconFontTextView;

public class PayInvitationActivity_ViewBinding implements Unbinder {
  private PayInvitationActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the back view.
   */
  private View mBackView;

  private View mBtnToPayView;

  @UiThread
  public PayInvitationActivity_ViewBinding(PayInvitationActivity target) {
    // Without an explicit root, lookups start at the activity window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayInvitationActivity_ViewBinding(final PayInvitationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", IconFontTextView.class);
    mBackView = view;
    // DebouncingOnClickListener drops quick repeat clicks, then passes the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each field lookup checks the view's type, so a layout id bound to a different widget class
    // fails here rather than at first use.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtExtendCode = Utils.findRequiredViewAsType(source, R.id.et_extend_code, "field 'mEtExtendCode'", EditText.class);
    target.mEtPromotionCode = Utils.findRequiredViewAsType(source, R.id.et_promotion_code, "field 'mEtPromotionCode'", EditText.class);
    target.mTvPlatformService = Utils.findRequiredViewAsType(source, R.id.tv_platform_service, "field 'mTvPlatformService'", TextView.class);
    target.mCbPayRule = Utils.findRequiredViewAsType(source, R.id.cb_pay_rule, "field 'mCbPayRule'", CheckBox.class);
    target.mTvPayRule = Utils.findRequiredViewAsType(source, R.id.tv_pay_rule, "field 'mTvPayRule'", TextView.class);
    target.mLlPayRule = Utils.findRequiredViewAsType(source, R.id.ll_pay_rule, "field 'mLlPayRule'", LinearLayout.class);
    target.mTvDiscounted = Utils.findRequiredViewAsType(source, R.id.tv_discounted, "field 'mTvDiscounted'", TextView.class);
    target.mTvTotalPay = Utils.findRequiredViewAsType(source, R.id.tv_total_pay, "field 'mTvTotalPay'", TextView.class);
    target.mCbExtendCode = Utils.findRequiredViewAsType(source, R.id.cb_extend_code, "field 'mCbExtendCode'", CheckBox.class);
    target.mLlCbExtendCode = Utils.findRequiredViewAsType(source, R.id.ll_cb_extend_code, "field 'mLlCbExtendCode'", LinearLayout.class);
    target.mCbPromotionCode = Utils.findRequiredViewAsType(source, R.id.cb_promotion_code, "field 'mCbPromotionCode'", CheckBox.class);
    target.mLlCbPromotionCode = Utils.findRequiredViewAsType(source, R.id.ll_cb_promotion_code, "field 'mLlCbPromotionCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'mBtnToPay' and method 'onViewClicked'");
    target.mBtnToPay = Utils.castView(view, R.id.btn_to_pay, "field 'mBtnToPay'", Button.class);
    mBtnToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayInvitationActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released; code that touches them after
    // unbind gets null.
    target.mBack = null;
    target.mTvTitle = null;
    target.mEtExtendCode = null;
    target.mEtPromotionCode = null;
    target.mTvPlatformService = null;
    target.mCbPayRule = null;
    target.mTvPayRule = null;
    target.mLlPayRule = null;
    target.mTvDiscounted = null;
    target.mTvTotalPay = null;
    target.mCbExtendCode = null;
    target.mLlCbExtendCode = null;
    target.mCbPromotionCode = null;
    target.mLlCbPromotionCode = null;
    target.mBtnToPay = null;

    // Detaching the listeners stops the anonymous callbacks, which hold the activity, from
    // reaching it after unbind.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mBtnToPayView.setOnClickListener(null);
    mBtnToPayView = null;
  }
}
