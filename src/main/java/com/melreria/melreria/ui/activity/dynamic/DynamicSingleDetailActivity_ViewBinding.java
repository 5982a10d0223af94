/*
 * Connects a DynamicSingleDetailActivity to its layout, and it binds four views. The close view is
 * used both as a field and as a click target, so a single lookup serves both: the view is cast and
 * stored, then given a debounced listener that calls tv_activity_close. The title, list and
 * refresh layout follow as plain required lookups. unbind nulls all four fields and removes the
 * listener, and a repeated call throws.
 */
package com.melreria.melreria.ui.activity.dynamic;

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

public class DynamicSingleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind so that a second call can be detected.
   */
  private DynamicSingleDetailActivity target;

  /**
   * Holds the close view so its listener can be removed later.
   */
  private View view7f090513;

  @UiThread
  public DynamicSingleDetailActivity_ViewBinding(DynamicSingleDetailActivity target) {
    // The decor view is the lookup root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicSingleDetailActivity_ViewBinding(final DynamicSingleDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error about a missing view points
    // to both uses.
    view = Utils.findRequiredView(source, R.id.tv_activity_close, "field 'tv_activity_close' and method 'tv_activity_close'");
    // castView throws if the close view is not a TextView, so the click listener is never attached
    // to a view of the wrong type.
    target.tv_activity_close = Utils.castView(view, R.id.tv_activity_close, "field 'tv_activity_close'", TextView.class);
    view7f090513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_activity_close();
      }
    });
    // These lookups throw, naming the quoted field, if a view is missing or mistyped.
    target.tv_activity_title = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tv_activity_title'", TextView.class);
    target.mRvDynamicList = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_list, "field 'mRvDynamicList'", RecyclerView.class);
    target.mRlDynamicList = Utils.findRequiredViewAsType(source, R.id.rl_dynamic_list, "field 'mRlDynamicList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicSingleDetailActivity target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_activity_close = null;
    target.tv_activity_title = null;
    target.mRvDynamicList = null;
    target.mRlDynamicList = null;

    // Dropping the listener removes the anonymous listener's reference to the activity.
    view7f090513.setOnClickListener(null);
    view7f090513 = null;
  }
}
