/*
 * Binds the tag flow layout of ExploreFootPrintTagsActivity and sends debounced clicks on the back
 * view to tv_activity_close. unbind clears both and throws if it is called again.
 */
package com.melreria.melreria.ui.activity.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ExploreFootPrintTagsActivity_ViewBinding implements Unbinder {
  private ExploreFootPrintTagsActivity target;

  private View backView;

  @UiThread
  public ExploreFootPrintTagsActivity_ViewBinding(ExploreFootPrintTagsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExploreFootPrintTagsActivity_ViewBinding(final ExploreFootPrintTagsActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no tags_laypout view.
    target.tagsLaypout = Utils.findRequiredViewAsType(source, R.id.tags_laypout, "field 'tagsLaypout'", TagFlowLayout.class);
    // The back view has only a click method and no field, so it is kept in backView for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'tv_activity_close'");
    backView = view;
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
    ExploreFootPrintTagsActivity target = this.target;
    // After the first unbind, target is null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagsLaypout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
