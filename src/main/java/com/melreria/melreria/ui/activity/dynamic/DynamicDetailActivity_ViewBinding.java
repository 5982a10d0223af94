/*
 * Binds DynamicDetailActivity's close button, title, post list and refresh layout by id from a
 * view tree, and releases them in unbind. The close view is both a field and a click target. Its
 * debouncing listener calls tv_activity_close on the activity, and the view is kept here so unbind
 * can remove that listener.
 */
package com.melreria.melreria.ui.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  private DynamicDetailActivity target;

  private View view2131297555;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    // Uses the window's decor view as the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    // Found once, then cast for the field and given the click listener, so both bindings share one
    // view.
    view = Utils.findRequiredView(source, R.id.tv_activity_close, "field 'tv_activity_close' and method 'tv_activity_close'");
    target.tv_activity_close = Utils.castView(view, R.id.tv_activity_close, "field 'tv_activity_close'", TextView.class);
    view2131297555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_activity_close();
      }
    });
    target.tv_activity_title = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tv_activity_title'", TextView.class);
    target.mRvDynamicList = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_list, "field 'mRvDynamicList'", RecyclerView.class);
    target.mRlDynamicList = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_list, "field 'mRlDynamicList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // Calling unbind a second time throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_activity_close = null;
    target.tv_activity_title = null;
    target.mRvDynamicList = null;
    target.mRlDynamicList = null;

    // Removes the close listener so a late click cannot call finish on a released activity.
    view2131297555.setOnClickListener(null);
    view2131297555 = null;
  }
}
