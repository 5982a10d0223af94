/*
 * Binds the explore screen's views to ExploreFragment when the binding is built, and undoes that
 * in unbind. The constructor looks up each required view in the source view. It stores six of them
 * in the fragment's fields. It attaches one click handler to five views, and every handler
 * forwards to the fragment's onViewClicked. The binding keeps its own references to those five
 * views so that unbind can detach their listeners after it clears the fragment's fields.
 */
package com.melreria.melreria.ui.main.home;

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

public class ExploreFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private ExploreFragment target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View viewSexIcon;

  private View viewAttentionList;

  private View viewImFriend;

  /**
   * The user search view and the explore manager view have no matching field on the fragment, so
   * these references are the only ones the binding keeps.
   */
  private View viewUserSearch;

  private View viewExploreManager;

  @UiThread
  public ExploreFragment_ViewBinding(final ExploreFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted description goes into that error message.
    target.rv_explore_list = Utils.findRequiredViewAsType(source, R.id.rv_explore_list, "field 'rv_explore_list'", RecyclerView.class);
    target.rl_explore_list = Utils.findRequiredViewAsType(source, R.id.rl_explore_list, "field 'rl_explore_list'", SmartRefreshLayout.class);
    target.mLlFragmentHome = Utils.findRequiredViewAsType(source, R.id.ll_fragment_home, "field 'mLlFragmentHome'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sex_icon, "field 'tv_sex_icon' and method 'onViewClicked'");
    target.tv_sex_icon = Utils.castView(view, R.id.tv_sex_icon, "field 'tv_sex_icon'", TextView.class);
    viewSexIcon = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Every clickable view shares
    // onViewClicked, so that method must tell the views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention_list, "field 'tv_attention_list' and method 'onViewClicked'");
    target.tv_attention_list = Utils.castView(view, R.id.tv_attention_list, "field 'tv_attention_list'", TextView.class);
    viewAttentionList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_im_friend, "field 'tv_im_friend' and method 'onViewClicked'");
    target.tv_im_friend = Utils.castView(view, R.id.tv_im_friend, "field 'tv_im_friend'", TextView.class);
    viewImFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets a click listener but is not assigned to any field on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_user_search, "method 'onViewClicked'");
    viewUserSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_explore_manager, "method 'onViewClicked'");
    viewExploreManager = view;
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
    ExploreFragment target = this.target;
    // A second call to unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_explore_list = null;
    target.rl_explore_list = null;
    target.mLlFragmentHome = null;
    target.tv_sex_icon = null;
    target.tv_attention_list = null;
    target.tv_im_friend = null;

    // Removing the listeners drops the anonymous classes, and with them their captured reference
    // to the fragment.
    viewSexIcon.setOnClickListener(null);
    viewSexIcon = null;
    viewAttentionList.setOnClickListener(null);
    viewAttentionList = null;
    viewImFriend.setOnClickListener(null);
    viewImFriend = null;
    viewUserSearch.setOnClickListener(null);
    viewUserSearch = null;
    viewExploreManager.setOnClickListener(null);
    viewExploreManager = null;
  }
}
