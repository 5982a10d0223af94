/*
 * Connects PayMethodActivity's annotated fields to views in its layout and sends clicks on four of
 * them to onViewClicked. The constructor looks up each view under a root and assigns it to the
 * matching field. Clickable views are also kept in fields of their own, so unbind can detach their
 * listeners. unbind clears both the activity's fields and the listeners, and may run only once.
 */
package com.melreria.melreria.ui.main.home.paymethod;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.melreria.melreria.widgt.IconFontTextView;

public class PayMethodActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private PayMethodActivity target;

  /**
   * Kept only so unbind can remove the listener it set.
   */
  private View backClickView;
  private View alipayClickView;
  private View balancePayClickView;
  private View sureClickView;

  @UiThread
  public PayMethodActivity_ViewBinding(PayMethodActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMethodActivity_ViewBinding(final PayMethodActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, so a missing view fails with a message
    // naming them.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", IconFontTextView.class);
    backClickView = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked, so one
    // tap cannot send two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and typed in one step, with no listener kept.
    target.mTvPayNumber = Utils.findRequiredViewAsType(source, R.id.tv_pay_number, "field 'mTvPayNumber'", TextView.class);
    target.mCbPayAlipay = Utils.findRequiredViewAsType(source, R.id.cb_pay_alipay, "field 'mCbPayAlipay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_alipay, "field 'mLlPayAlipay' and method 'onViewClicked'");
    target.mLlPayAlipay = Utils.castView(view, R.id.ll_pay_alipay, "field 'mLlPayAlipay'", LinearLayout.class);
    alipayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbPayBalance = Utils.findRequiredViewAsType(source, R.id.cb_pay_balance, "field 'mCbPayBalance'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_balance_pay, "field 'mLlPayBalancePay' and method 'onViewClicked'");
    target.mLlPayBalancePay = Utils.castView(view, R.id.ll_pay_balance_pay, "field 'mLlPayBalancePay'", LinearLayout.class);
    balancePayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure_pay, "field 'mBtnSurePay' and method 'onViewClicked'");
    target.mBtnSurePay = Utils.castView(view, R.id.btn_sure_pay, "field 'mBtnSurePay'", Button.class);
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root layout that the balance password window is shown over.
    target.mLlMainPay = Utils.findRequiredViewAsType(source, R.id.ll_main_pay, "field 'mLlMainPay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMethodActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later line fails, the binding already counts as released.
    this.target = null;

    target.mBack = null;
    target.mTvPayNumber = null;
    target.mCbPayAlipay = null;
    target.mLlPayAlipay = null;
    target.mCbPayBalance = null;
    target.mLlPayBalancePay = null;
    target.mBtnSurePay = null;
    target.mLlMainPay = null;

    // Removing the listeners stops a late click from reaching an activity whose fields are now
    // null.
    backClickView.setOnClickListener(null);
    backClickView = null;
    alipayClickView.setOnClickListener(null);
    alipayClickView = null;
    balancePayClickView.setOnClickListener(null);
    balancePayClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
