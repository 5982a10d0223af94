/*
 * Connects a DynamicFragment to the views inside a root view, and sends clicks on three of those
 * views to the fragment's handler methods. The constructor looks up each required view by id and
 * casts it where the fragment has a matching field. It keeps the three clickable views so that
 * unbind can later detach their listeners. unbind clears the fragment's fields and the listeners,
 * and it may run only once.
 */
package com.melreria.melreria.ui.fragment.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.melreria.melreria.widgt.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  /**
   * These three fields hold the clickable views so unbind can remove their listeners;
   * tv_dynamic_manager has no field on the fragment, so tvDynamicManagerView is the only reference
   * kept to it.
   */
  private View tvImFriendView;

  private View tvPublicDynamicView;

  private View tvDynamicManagerView;

  @UiThread
  public DynamicFragment_ViewBinding(final DynamicFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used both for the field and for the click binding, which is
    // why the description names a field and a method.
    view = Utils.findRequiredView(source, R.id.tv_im_friend, "field 'tv_im_friend' and method 'tv_im_friend'");
    target.tv_im_friend = Utils.castView(view, R.id.tv_im_friend, "field 'tv_im_friend'", IconFontTextView.class);
    tvImFriendView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not run
    // tv_im_friend twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_im_friend();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_public_dynamic, "field 'mTvPublicDynamic' and method 'tv_public_dynamic'");
    target.mTvPublicDynamic = Utils.castView(view, R.id.tv_public_dynamic, "field 'mTvPublicDynamic'", IconFontTextView.class);
    tvPublicDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_public_dynamic();
      }
    });
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, so a layout change shows up at bind time and not later as a null field.
    target.ll_tag_group = Utils.findRequiredViewAsType(source, R.id.ll_tag_group, "field 'll_tag_group'", LinearLayout.class);
    target.rv_dynamic_list = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_list, "field 'rv_dynamic_list'", RecyclerView.class);
    target.rl_dynamic_list = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_list, "field 'rl_dynamic_list'", SmartRefreshLayout.class);
    // Only a click is bound here, with no field, so the view is found but never cast.
    view = Utils.findRequiredView(source, R.id.tv_dynamic_manager, "method 'tv_dynamic_manager'");
    tvDynamicManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_dynamic_manager();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared before the listeners, but both steps run in every successful unbind,
    // so the order does not matter.
    target.tv_im_friend = null;
    target.mTvPublicDynamic = null;
    target.ll_tag_group = null;
    target.rv_dynamic_list = null;
    target.rl_dynamic_list = null;

    // Removing the listeners stops these views from holding anonymous listeners that still
    // reference the old target.
    tvImFriendView.setOnClickListener(null);
    tvImFriendView = null;
    tvPublicDynamicView.setOnClickListener(null);
    tvPublicDynamicView = null;
    tvDynamicManagerView.setOnClickListener(null);
    tvDynamicManagerView = null;
  }
}
