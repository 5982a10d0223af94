/*
 * Connects the close view of a PublishManageActivity to its tv_activity_close method, and
 * disconnects it again. The one-argument constructor uses the window's decor view as the source.
 * The two-argument constructor finds the view in the given source and attaches a debouncing click
 * listener.
 */
package com.melreria.melreria.ui.activity.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;

public class PublishManageActivity_ViewBinding implements Unbinder {
  private PublishManageActivity target;

  private View tvActivityCloseView;

  @UiThread
  public PublishManageActivity_ViewBinding(PublishManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishManageActivity_ViewBinding(final PublishManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the string names this binding in
    // that error.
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
    // unbind is allowed once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvActivityCloseView.setOnClickListener(null);
    tvActivityCloseView = null;
  }
}
