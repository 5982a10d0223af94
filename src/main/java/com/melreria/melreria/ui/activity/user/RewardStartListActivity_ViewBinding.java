/*
 * Connects RewardStartListActivity's refresh layout and recycler view fields to the views in a
 * layout root, and makes the close view call tv_activity_close through a debouncing listener.
 * unbind clears both fields, removes that listener, and throws if called a second time.
 */
package com.melreria.melreria.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RewardStartListActivity_ViewBinding implements Unbinder {
  private RewardStartListActivity target;

  private View tvActivityCloseView;

  @UiThread
  public RewardStartListActivity_ViewBinding(RewardStartListActivity target) {
    // Searches from the window's decor view, so the ids are looked up anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardStartListActivity_ViewBinding(final RewardStartListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup that fails with an exception naming the field if the id is missing or has
    // another view type.
    target.rl_refresh_list = Utils.findRequiredViewAsType(source, R.id.rl_refresh_list, "field 'rl_refresh_list'", SmartRefreshLayout.class);
    target.rv_reward_start = Utils.findRequiredViewAsType(source, R.id.rv_reward_start, "field 'rv_reward_start'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_close, "method 'tv_activity_close'");
    tvActivityCloseView = view;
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
    RewardStartListActivity target = this.target;
    // The first unbind sets the target to null, so any later call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_refresh_list = null;
    target.rv_reward_start = null;

    // Dropping the listener releases the view's reference to the activity.
    tvActivityCloseView.setOnClickListener(null);
    tvActivityCloseView = null;
  }
}
