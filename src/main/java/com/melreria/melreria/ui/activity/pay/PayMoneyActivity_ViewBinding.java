/*
 * Wires PayMoneyActivity's views to its fields and click handlers. The constructor looks up each
 * required view under a root view, casts it into the matching activity field, and attaches
 * debounced click listeners that call back into the activity. It keeps its own reference to every
 * view that got a listener, so unbind can detach them later. The constructor must run after the
 * activity's layout is in place, and unbind may run only once per binding.
 */
package com.melreria.melreria.ui.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.melreria.melreria.widgt.IconFontTextView;

public class PayMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private PayMoneyActivity target;

  /**
   * Each of these six fields holds a view that received a click listener, kept only so unbind can
   * remove that listener.
   */
  private View view7f090513;

  private View view7f09027b;

  private View view7f090277;

  private View view7f09027a;

  private View view7f090069;

  private View view7f09006a;

  @UiThread
  public PayMoneyActivity_ViewBinding(PayMoneyActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMoneyActivity_ViewBinding(final PayMoneyActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what the thrown exception reports if the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_activity_close, "field 'tv_activity_close' and method 'tv_activity_close'");
    target.tv_activity_close = Utils.castView(view, R.id.tv_activity_close, "field 'tv_activity_close'", IconFontTextView.class);
    view7f090513 = view;
    // The debounced listener suppresses rapid repeated taps, so one double tap does not run the
    // close handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_activity_close();
      }
    });
    target.mTvPayNumber = Utils.findRequiredViewAsType(source, R.id.tv_pay_number, "field 'mTvPayNumber'", TextView.class);
    target.tv_start_number = Utils.findRequiredViewAsType(source, R.id.tv_start_number, "field 'tv_start_number'", TextView.class);
    target.cb_pay_wechat = Utils.findRequiredViewAsType(source, R.id.cb_pay_wechat, "field 'cb_pay_wechat'", CheckBox.class);
    target.cb_pay_alipay = Utils.findRequiredViewAsType(source, R.id.cb_pay_alipay, "field 'cb_pay_alipay'", CheckBox.class);
    target.cb_pay_star = Utils.findRequiredViewAsType(source, R.id.cb_pay_star, "field 'cb_pay_star'", CheckBox.class);
    // The three payment rows and the buy button all share payItemClick and pass the clicked view,
    // so that method has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_pay_wechat, "field 'll_pay_wechat' and method 'payItemClick'");
    target.ll_pay_wechat = Utils.castView(view, R.id.ll_pay_wechat, "field 'll_pay_wechat'", LinearLayout.class);
    view7f09027b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_alipay, "field 'll_pay_alipay' and method 'payItemClick'");
    target.ll_pay_alipay = Utils.castView(view, R.id.ll_pay_alipay, "field 'll_pay_alipay'", LinearLayout.class);
    view7f090277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_star, "field 'll_pay_star' and method 'payItemClick'");
    target.ll_pay_star = Utils.castView(view, R.id.ll_pay_star, "field 'll_pay_star'", LinearLayout.class);
    view7f09027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payItemClick(p0);
      }
    });
    // This button gets a listener but no activity field, so unbind has no field to null for it on
    // the target.
    view = Utils.findRequiredView(source, R.id.bt_buy_start, "method 'payItemClick'");
    view7f090069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pay_confirm, "method 'bt_pay_confirm'");
    view7f09006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_pay_confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMoneyActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_activity_close = null;
    target.mTvPayNumber = null;
    target.tv_start_number = null;
    target.cb_pay_wechat = null;
    target.cb_pay_alipay = null;
    target.cb_pay_star = null;
    target.ll_pay_wechat = null;
    target.ll_pay_alipay = null;
    target.ll_pay_star = null;

    // Removing the listeners drops the anonymous callbacks, which each hold the activity, so the
    // views no longer keep it reachable.
    view7f090513.setOnClickListener(null);
    view7f090513 = null;
    view7f09027b.setOnClickListener(null);
    view7f09027b = null;
    view7f090277.setOnClickListener(null);
    view7f090277 = null;
    view7f09027a.setOnClickListener(null);
    view7f09027a = null;
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
  }
}
