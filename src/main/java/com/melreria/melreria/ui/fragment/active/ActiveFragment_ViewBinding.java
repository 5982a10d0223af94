/*
 * Connects ActiveFragment to its layout: it fills four view fields and routes clicks on two views
 * to the fragment's tv_im_friend and tv_active_manager methods. The clicked views are kept in
 * fields so that unbind can detach their listeners, as well as clearing the fragment's fields and
 * its own reference.
 */
package com.melreria.melreria.ui.fragment.active;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActiveFragment_ViewBinding implements Unbinder {
  private ActiveFragment target;

  private View tvImFriendView;
  private View tvActiveManagerView;

  @UiThread
  public ActiveFragment_ViewBinding(final ActiveFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_im_friend, "field 'tv_im_friend' and method 'tv_im_friend'");
    target.tv_im_friend = Utils.castView(view, R.id.tv_im_friend, "field 'tv_im_friend'", TextView.class);
    tvImFriendView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_im_friend();
      }
    });
    target.rv_active_list = Utils.findRequiredViewAsType(source, R.id.rv_active_list, "field 'rv_active_list'", RecyclerView.class);
    target.sl_refresh_list = Utils.findRequiredViewAsType(source, R.id.sl_refresh_list, "field 'sl_refresh_list'", SmartRefreshLayout.class);
    target.ll_tag_group = Utils.findRequiredViewAsType(source, R.id.ll_tag_group, "field 'll_tag_group'", LinearLayout.class);
    // This view is bound for its click only; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_active_manager, "method 'tv_active_manager'");
    tvActiveManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_active_manager();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_im_friend = null;
    target.rv_active_list = null;
    target.sl_refresh_list = null;
    target.ll_tag_group = null;

    // Listeners are removed before the view references are dropped, so the detached views stop
    // holding the fragment through the captured target.
    tvImFriendView.setOnClickListener(null);
    tvImFriendView = null;
    tvActiveManagerView.setOnClickListener(null);
    tvActiveManagerView = null;
  }
}
