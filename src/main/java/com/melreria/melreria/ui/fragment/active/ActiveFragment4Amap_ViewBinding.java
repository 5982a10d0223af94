/*
 * Binds the fragment's map, text and image views by resource ID and connects seven clickable views
 * to its handler methods. It keeps references to those views so that unbind() can remove each
 * listener and clear the fragment's fields.
 */
package com.melreria.melreria.ui.fragment.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.melreria.melreria.R;

public class ActiveFragment4Amap_ViewBinding implements Unbinder {
  private ActiveFragment4Amap target;

  /**
   * These views are kept only so that unbind() can remove their click listeners.
   */
  private View tvImFriendView;
  private View ivUserMessageView;
  private View ivEnterGiftView;
  private View tvEnterActiveView;
  private View ivPublishDynamicView;
  private View tvReturnMyselfView;
  private View tvRefreshDataView;

  @UiThread
  public ActiveFragment4Amap_ViewBinding(ActiveFragment4Amap target, View source) {
    this.target = target;

    View view;
    target.map_location = Utils.findRequiredViewAsType(source, R.id.map_location, "field 'map_location'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_im_friend, "field 'tv_im_friend' and method 'tv_im_friend'");
    target.tv_im_friend = Utils.castView(view, R.id.tv_im_friend, "field 'tv_im_friend'", TextView.class);
    tvImFriendView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_im_friend();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_message, "field 'iv_user_message' and method 'iv_user_message'");
    target.iv_user_message = Utils.castView(view, R.id.iv_user_message, "field 'iv_user_message'", TextView.class);
    ivUserMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_user_message();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_enter_gift, "field 'iv_enter_gift' and method 'iv_enter_gift'");
    target.iv_enter_gift = Utils.castView(view, R.id.iv_enter_gift, "field 'iv_enter_gift'", ImageView.class);
    ivEnterGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_enter_gift();
      }
    });
    // Views used only for clicks are kept here, not in fields of the fragment.
    view = Utils.findRequiredView(source, R.id.tv_enter_active, "method 'tv_enter_active'");
    tvEnterActiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_enter_active();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_publish_dynamic, "method 'iv_publish_dynamic'");
    ivPublishDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_publish_dynamic();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return_myself, "method 'tv_return_myself'");
    tvReturnMyselfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_return_myself();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh_data, "method 'tv_refresh_data'");
    tvRefreshDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_refresh_data();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveFragment4Amap target = this.target;
    // A second unbind call throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map_location = null;
    target.tv_im_friend = null;
    target.iv_user_message = null;
    target.iv_enter_gift = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the click
    // handlers.
    tvImFriendView.setOnClickListener(null);
    tvImFriendView = null;
    ivUserMessageView.setOnClickListener(null);
    ivUserMessageView = null;
    ivEnterGiftView.setOnClickListener(null);
    ivEnterGiftView = null;
    tvEnterActiveView.setOnClickListener(null);
    tvEnterActiveView = null;
    ivPublishDynamicView.setOnClickListener(null);
    ivPublishDynamicView = null;
    tvReturnMyselfView.setOnClickListener(null);
    tvReturnMyselfView = null;
    tvRefreshDataView.setOnClickListener(null);
    tvRefreshDataView = null;
  }
}
