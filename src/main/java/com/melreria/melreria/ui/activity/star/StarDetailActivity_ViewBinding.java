/*
 * Binds StarDetailActivity's views for ButterKnife. The constructor stores the count text view in
 * the activity and attaches a debounced listener to six views, and each listener forwards its
 * click to target.onItemClick. Those six views are kept here only so that unbind can remove their
 * listeners, and unbind may run only once.
 */
package com.melreria.melreria.ui.activity.star;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;

public class StarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value marks the binding as already released.
   */
  private StarDetailActivity target;

  /**
   * Each bound* field is the raw view behind one click target, kept only for listener removal in
   * unbind.
   */
  private View boundClose;

  private View boundStarRecord;

  private View boundBuyStart;

  private View boundHistoryIncome;

  private View boundBuyRanking;

  private View boundExchangeCode;

  @UiThread
  public StarDetailActivity_ViewBinding(StarDetailActivity target) {
    // Uses the decor view as the search root, so the layout must already be inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarDetailActivity_ViewBinding(final StarDetailActivity target, View source) {
    this.target = target;

    View view;
    // The only field binding in this class; the six click targets below have no fields on the
    // activity.
    target.tv_start_number = Utils.findRequiredViewAsType(source, R.id.tv_start_number, "field 'tv_start_number'", TextView.class);
    // Required lookups throw when the id is missing, so a layout without any of these six ids
    // fails here rather than on the first click.
    view = Utils.findRequiredView(source, R.id.tv_activity_close, "method 'onItemClick'");
    boundClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method, which tells the views apart by id.
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_star_record, "method 'onItemClick'");
    boundStarRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // The button id is stored under the name boundBuyStart; unbind must clear that same field.
    view = Utils.findRequiredView(source, R.id.bt_start_buy, "method 'onItemClick'");
    boundBuyStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history_income, "method 'onItemClick'");
    boundHistoryIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy_ranking, "method 'onItemClick'");
    boundBuyRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exchange_code, "method 'onItemClick'");
    boundExchangeCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before anything else, so a repeated
    // call throws before touching any view.
    StarDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_start_number = null;

    // Detaching listeners stops the anonymous listeners, which capture target, from holding the
    // activity through the views.
    boundClose.setOnClickListener(null);
    boundClose = null;
    boundStarRecord.setOnClickListener(null);
    boundStarRecord = null;
    boundBuyStart.setOnClickListener(null);
    boundBuyStart = null;
    boundHistoryIncome.setOnClickListener(null);
    boundHistoryIncome = null;
    boundBuyRanking.setOnClickListener(null);
    boundBuyRanking = null;
    boundExchangeCode.setOnClickListener(null);
    boundExchangeCode = null;
  }
}
