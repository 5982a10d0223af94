/*
 * Connects a DynamicEnterListActivity to its layout and later disconnects it. The constructor
 * looks up three views under the source view and stores them in the activity's fields: a grid, a
 * refresh layout and a recycler view. It also attaches a debounced click listener to the close
 * view, and that listener calls the activity's tv_activity_close. unbind reverses all of this
 * exactly once.
 */
package com.melreria.melreria.ui.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicEnterListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private DynamicEnterListActivity target;

  /**
   * The close view is held here so that unbind can remove its click listener.
   */
  private View view7f090513;

  @UiThread
  public DynamicEnterListActivity_ViewBinding(DynamicEnterListActivity target) {
    // The window's decor view serves as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicEnterListActivity_ViewBinding(final DynamicEnterListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // field name goes into the error message.
    target.rv_active_member = Utils.findRequiredViewAsType(source, R.id.rv_active_member, "field 'rv_active_member'", GridView.class);
    target.rl_enter_list = Utils.findRequiredViewAsType(source, R.id.rl_enter_list, "field 'rl_enter_list'", SmartRefreshLayout.class);
    target.rv_enter_list = Utils.findRequiredViewAsType(source, R.id.rv_enter_list, "field 'rv_enter_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_close, "method 'tv_activity_close'");
    view7f090513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_activity_close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicEnterListActivity target = this.target;
    // A repeated unbind fails here and does not silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_active_member = null;
    target.rl_enter_list = null;
    target.rv_enter_list = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view7f090513.setOnClickListener(null);
    view7f090513 = null;
  }
}
