/*
 * Binds ExploreDetailActivity's views: it fills the title, report icon, container, refresh layout
 * and list fields, and sends clicks on the report and back views to onViewClicked. unbind clears
 * those fields and listeners, and a second call throws.
 */
package com.melreria.melreria.ui.activity.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.melreria.melreria.widgt.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExploreDetailActivity_ViewBinding implements Unbinder {
  private ExploreDetailActivity target;

  private View ivUserReportView;
  private View backView;

  @UiThread
  public ExploreDetailActivity_ViewBinding(ExploreDetailActivity target) {
    // All views are searched for under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExploreDetailActivity_ViewBinding(final ExploreDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    // The report icon is both stored in a field and given a click handler, so it is looked up once
    // and cast afterwards.
    view = Utils.findRequiredView(source, R.id.iv_user_report, "field 'mIvReport' and method 'onViewClicked'");
    target.mIvReport = Utils.castView(view, R.id.iv_user_report, "field 'mIvReport'", IconFontTextView.class);
    ivUserReportView = view;
    // The debounced listener ignores repeat clicks that come too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlHomeDetail = Utils.findRequiredViewAsType(source, R.id.ll_home_detail, "field 'mLlHomeDetail'", LinearLayout.class);
    // The refresh layout and list must exist in the layout, or binding throws with the description
    // text.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", RecyclerView.class);
    // The back view has no field. It is kept only in backView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    ExploreDetailActivity target = this.target;
    // Guards against a second unbind, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_name = null;
    target.mIvReport = null;
    target.mLlHomeDetail = null;
    target.mRefreshLayout = null;
    target.listView = null;

    // Clearing the listeners drops their references to the activity.
    ivUserReportView.setOnClickListener(null);
    ivUserReportView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
