/*
 * Connects the evaluation screen's annotated fields and back-button handler to views in its
 * layout, and disconnects them again on `unbind`. The constructors fill the fields, and `unbind`
 * must be called only once afterwards.
 */
package com.melreria.melreria.ui.main.home.homedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.melreria.melreria.widgt.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoricalEvaluationActivity_ViewBinding implements Unbinder {
  private HistoricalEvaluationActivity target;

  /**
   * Kept so `unbind` can remove the click listener it set on the back view.
   */
  private View view2131296348;

  @UiThread
  public HistoricalEvaluationActivity_ViewBinding(HistoricalEvaluationActivity target) {
    // Without an explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoricalEvaluationActivity_ViewBinding(final HistoricalEvaluationActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error thrown when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", IconFontTextView.class);
    view2131296348 = view;
    // A debouncing listener drops a rapid repeat click, so `finish` is not triggered twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mRvHistoricalEvaluation = Utils.findRequiredViewAsType(source, R.id.rv_historical_evaluation, "field 'mRvHistoricalEvaluation'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoricalEvaluationActivity target = this.target;
    // A second call fails here because `target` was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mRvHistoricalEvaluation = null;
    target.mRefreshLayout = null;

    // Detaching the listener stops the held view from calling back into the discarded activity.
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
