/*
 * Connects OfficialActiveMemberActivity's refresh layout and RecyclerView fields to its layout and
 * routes the close view's clicks to tv_activity_close. The constructor finds each view by id and
 * assigns the activity's package-visible fields. unbind clears those fields and detaches the close
 * listener, and may run only once.
 */
package com.melreria.melreria.ui.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfficialActiveMemberActivity_ViewBinding implements Unbinder {
  private OfficialActiveMemberActivity target;

  private View view7f070171;

  @UiThread
  public OfficialActiveMemberActivity_ViewBinding(OfficialActiveMemberActivity target) {
    // The decor view is the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialActiveMemberActivity_ViewBinding(final OfficialActiveMemberActivity target,
      View source) {
    this.target = target;

    View view;
    target.rl_refresh_list = Utils.findRequiredViewAsType(source, R.id.rl_refresh_list, "field 'rl_refresh_list'", SmartRefreshLayout.class);
    target.rv_active_member = Utils.findRequiredViewAsType(source, R.id.rv_active_member, "field 'rv_active_member'", RecyclerView.class);
    // view7f070171 keeps the close view so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_activity_close, "method 'tv_activity_close'");
    view7f070171 = view;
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
    OfficialActiveMemberActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_refresh_list = null;
    target.rv_active_member = null;

    view7f070171.setOnClickListener(null);
    view7f070171 = null;
  }
}
