/*
 * Binds StarBuyActivity's views for ButterKnife. The constructor looks up every view under a root
 * view, stores each one in the matching activity field and sends clicks on nine of them to
 * target.onViewClicked through debounced listeners. It keeps its own reference to every clicked
 * view so that unbind can detach the listeners later. unbind clears the activity fields and those
 * references, and it can run only once per binding.
 */
package com.melreria.melreria.ui.activity.star;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;

/**
 * One instance belongs to one activity instance; its fields are only meaningful between the
 * constructor and the single call to unbind.
 */
public class StarBuyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, so a null here means the bindings were
   * already cleared.
   */
  private StarBuyActivity target;

  /**
   * The bound* fields hold the raw clickable views only so unbind can remove their listeners; they
   * are not exposed to the activity.
   */
  private View boundFlStart1;

  private View boundFlStart2;

  private View boundFlStart3;

  private View boundFlStart4;

  private View boundFlStart5;

  private View boundFlStart6;

  private View boundCheckAgreement;

  private View boundBuyConfirm;

  /**
   * The close view has no field on the activity, so this reference is the only handle unbind has
   * to clear its listener.
   */
  private View boundClose;

  /**
   * Searches from the window's decor view, so the activity's content layout must already be set
   * when this runs, or the required lookups below fail.
   */
  @UiThread
  public StarBuyActivity_ViewBinding(StarBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarBuyActivity_ViewBinding(final StarBuyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is the wrong type; the quoted
    // text only names the field in that error message.
    target.mTvStartNumber = Utils.findRequiredViewAsType(source, R.id.tv_start_number, "field 'mTvStartNumber'", TextView.class);
    target.mIvStart1 = Utils.findRequiredViewAsType(source, R.id.iv_start_1, "field 'mIvStart1'", ImageView.class);
    target.mTvStartNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_start_number_1, "field 'mTvStartNumber1'", TextView.class);
    target.mTvStartPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_start_price_1, "field 'mTvStartPrice1'", TextView.class);
    // The lookup and the cast are split because this view is both a typed field and a click
    // target; the untyped view is what gets stored for unbind.
    view = Utils.findRequiredView(source, R.id.fl_start_1, "field 'mFlStart1' and method 'onViewClicked'");
    target.mFlStart1 = Utils.castView(view, R.id.fl_start_1, "field 'mFlStart1'", FrameLayout.class);
    boundFlStart1 = view;
    // Clicks go through ButterKnife's debouncing listener, which drops rapid repeat clicks before
    // doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six price frames share one handler, so the activity must tell them apart by the view
        // passed in, not by which listener fired.
        target.onViewClicked(p0);
      }
    });
    target.mIvStart2 = Utils.findRequiredViewAsType(source, R.id.iv_start_2, "field 'mIvStart2'", ImageView.class);
    target.mTvStartNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_start_number_2, "field 'mTvStartNumber2'", TextView.class);
    target.mTvStartPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_start_price_2, "field 'mTvStartPrice2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_start_2, "field 'mFlStart2' and method 'onViewClicked'");
    target.mFlStart2 = Utils.castView(view, R.id.fl_start_2, "field 'mFlStart2'", FrameLayout.class);
    boundFlStart2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvStart3 = Utils.findRequiredViewAsType(source, R.id.iv_start_3, "field 'mIvStart3'", ImageView.class);
    target.mTvStartNumber3 = Utils.findRequiredViewAsType(source, R.id.tv_start_number_3, "field 'mTvStartNumber3'", TextView.class);
    target.mTvStartPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_start_price_3, "field 'mTvStartPrice3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_start_3, "field 'mFlStart3' and method 'onViewClicked'");
    target.mFlStart3 = Utils.castView(view, R.id.fl_start_3, "field 'mFlStart3'", FrameLayout.class);
    boundFlStart3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvStart4 = Utils.findRequiredViewAsType(source, R.id.iv_start_4, "field 'mIvStart4'", ImageView.class);
    target.mTvStartNumber4 = Utils.findRequiredViewAsType(source, R.id.tv_start_number_4, "field 'mTvStartNumber4'", TextView.class);
    target.mTvStartPrice4 = Utils.findRequiredViewAsType(source, R.id.tv_start_price_4, "field 'mTvStartPrice4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_start_4, "field 'mFlStart4' and method 'onViewClicked'");
    target.mFlStart4 = Utils.castView(view, R.id.fl_start_4, "field 'mFlStart4'", FrameLayout.class);
    boundFlStart4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvStart5 = Utils.findRequiredViewAsType(source, R.id.iv_start_5, "field 'mIvStart5'", ImageView.class);
    target.mTvStartNumber5 = Utils.findRequiredViewAsType(source, R.id.tv_start_number_5, "field 'mTvStartNumber5'", TextView.class);
    target.mTvStartPrice5 = Utils.findRequiredViewAsType(source, R.id.tv_start_price_5, "field 'mTvStartPrice5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_start_5, "field 'mFlStart5' and method 'onViewClicked'");
    target.mFlStart5 = Utils.castView(view, R.id.fl_start_5, "field 'mFlStart5'", FrameLayout.class);
    boundFlStart5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvStart6 = Utils.findRequiredViewAsType(source, R.id.iv_start_6, "field 'mIvStart6'", ImageView.class);
    target.mTvStartNumber6 = Utils.findRequiredViewAsType(source, R.id.tv_start_number_6, "field 'mTvStartNumber6'", TextView.class);
    target.mTvStartPrice6 = Utils.findRequiredViewAsType(source, R.id.tv_start_price_6, "field 'mTvStartPrice6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_start_6, "field 'mFlStart6' and method 'onViewClicked'");
    target.mFlStart6 = Utils.castView(view, R.id.fl_start_6, "field 'mFlStart6'", FrameLayout.class);
    boundFlStart6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox is bound as a field only and gets no listener here, so it has no bound* entry
    // and unbind just nulls the field.
    target.mCbAgreeAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agree_agreement, "field 'mCbAgreeAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_check_agreement, "field 'mTvCheckAgreement' and method 'onViewClicked'");
    target.mTvCheckAgreement = Utils.castView(view, R.id.tv_check_agreement, "field 'mTvCheckAgreement'", TextView.class);
    boundCheckAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_confirm, "field 'mTvBuyConfirm' and method 'onViewClicked'");
    target.mTvBuyConfirm = Utils.castView(view, R.id.tv_buy_confirm, "field 'mTvBuyConfirm'", TextView.class);
    boundBuyConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the method is bound for this id; the activity keeps no field for it, but a missing view
    // still fails the constructor.
    view = Utils.findRequiredView(source, R.id.tv_activity_close, "method 'onViewClicked'");
    boundClose = view;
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
    // Copies the target and clears the field before doing any other work, so a second unbind hits
    // the check below instead of nulling fields twice.
    StarBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops its references to views that belong to the layout being
    // unbound.
    target.mTvStartNumber = null;
    target.mIvStart1 = null;
    target.mTvStartNumber1 = null;
    target.mTvStartPrice1 = null;
    target.mFlStart1 = null;
    target.mIvStart2 = null;
    target.mTvStartNumber2 = null;
    target.mTvStartPrice2 = null;
    target.mFlStart2 = null;
    target.mIvStart3 = null;
    target.mTvStartNumber3 = null;
    target.mTvStartPrice3 = null;
    target.mFlStart3 = null;
    target.mIvStart4 = null;
    target.mTvStartNumber4 = null;
    target.mTvStartPrice4 = null;
    target.mFlStart4 = null;
    target.mIvStart5 = null;
    target.mTvStartNumber5 = null;
    target.mTvStartPrice5 = null;
    target.mFlStart5 = null;
    target.mIvStart6 = null;
    target.mTvStartNumber6 = null;
    target.mTvStartPrice6 = null;
    target.mFlStart6 = null;
    target.mCbAgreeAgreement = null;
    target.mTvCheckAgreement = null;
    target.mTvBuyConfirm = null;

    // The constructor sets every bound* field before returning, so after a completed construction
    // none of these is null on the first unbind.
    boundFlStart1.setOnClickListener(null);
    boundFlStart1 = null;
    boundFlStart2.setOnClickListener(null);
    boundFlStart2 = null;
    boundFlStart3.setOnClickListener(null);
    boundFlStart3 = null;
    boundFlStart4.setOnClickListener(null);
    boundFlStart4 = null;
    boundFlStart5.setOnClickListener(null);
    boundFlStart5 = null;
    boundFlStart6.setOnClickListener(null);
    boundFlStart6 = null;
    boundCheckAgreement.setOnClickListener(null);
    boundCheckAgreement = null;
    boundBuyConfirm.setOnClickListener(null);
    boundBuyConfirm = null;
    boundClose.setOnClickListener(null);
    boundClose = null;
  }
}
