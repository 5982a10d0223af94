/*
 * Binds views in ExploreTagsActivity's layout to the activity's fields and routes taps on the save
 * text and back icon to the activity's handlers. The constructor looks up each required view under
 * the given root and casts it to the field's type. It also keeps the two clickable views so that
 * unbind can detach their listeners. unbind may run only once; after it, the activity's bound
 * fields are null.
 */
package com.melreria.melreria.ui.activity.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.melreria.melreria.widgt.IconFontTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ExploreTagsActivity_ViewBinding implements Unbinder {
  private ExploreTagsActivity target;

  private View view2131297786;

  private View view2131296348;

  @UiThread
  public ExploreTagsActivity_ViewBinding(ExploreTagsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExploreTagsActivity_ViewBinding(final ExploreTagsActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'saveTV' and method 'onViewClicked'");
    target.saveTV = Utils.castView(view, R.id.tv_save, "field 'saveTV'", TextView.class);
    view2131297786 = view;
    // The debouncing listener drops rapid repeated taps, so a quick double tap does not save
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'tv_activity_close'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", IconFontTextView.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_activity_close();
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tagsLaypout = Utils.findRequiredViewAsType(source, R.id.tags_laypout, "field 'tagsLaypout'", TagFlowLayout.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreTagsActivity target = this.target;
    // A second unbind fails loudly instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveTV = null;
    target.back = null;
    target.tvTitleName = null;
    target.tagsLaypout = null;
    target.llRootView = null;

    // Detaching the listeners drops the references the anonymous listeners hold to the activity.
    view2131297786.setOnClickListener(null);
    view2131297786 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
