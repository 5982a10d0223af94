/*
 * Binds the activity-manager screen: the friend button, the list and the refresh layout become
 * fields of the target, and clicks on the friend and close views call its handlers. Views with
 * listeners are kept here so unbind can detach them after clearing the target's fields.
 */
package com.melreria.melreria.ui.activity.active;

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

public class ActiveManagerActivity_ViewBinding implements Unbinder {
  private ActiveManagerActivity target;

  private View view2131296660;

  private View view2131296583;

  @UiThread
  public ActiveManagerActivity_ViewBinding(ActiveManagerActivity target) {
    // Searches ids across the whole window by starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveManagerActivity_ViewBinding(final ActiveManagerActivity target, View source) {
    this.target = target;

    View view;
    // Missing ids throw at bind time with this description in the message.
    view = Utils.findRequiredView(source, R.id.tv_im_friend, "field 'tv_im_friend' and method 'tv_im_friend'");
    target.tv_im_friend = Utils.castView(view, R.id.tv_im_friend, "field 'tv_im_friend'", TextView.class);
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_im_friend();
      }
    });
    target.rv_active_list = Utils.findRequiredViewAsType(source, R.id.rv_active_list, "field 'rv_active_list'", RecyclerView.class);
    target.sl_refresh_list = Utils.findRequiredViewAsType(source, R.id.sl_refresh_list, "field 'sl_refresh_list'", SmartRefreshLayout.class);
    // The close view is bound to a method only, so the activity has no field for it and unbind
    // clears just its listener.
    view = Utils.findRequiredView(source, R.id.tv_activity_close, "method 'tv_activity_close'");
    view2131296583 = view;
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
    ActiveManagerActivity target = this.target;
    // Unbinding twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_im_friend = null;
    target.rv_active_list = null;
    target.sl_refresh_list = null;

    // Removing the listeners drops the references from the views back to the activity.
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
  }
}
