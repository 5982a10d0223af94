/*
 * Binds the user-list screen: the list view becomes the target's list field and the close view
 * calls the target's finish. The close view is held here only so unbind can remove its listener
 * after clearing the field.
 */
package com.melreria.melreria.ui.activity.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;

public class ActiveUserListActivity_ViewBinding implements Unbinder {
  private ActiveUserListActivity target;

  private View view2131296583;

  @UiThread
  public ActiveUserListActivity_ViewBinding(ActiveUserListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveUserListActivity_ViewBinding(final ActiveUserListActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout has no view with this id or it is not a RecyclerView.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // Method-only binding: no field receives the close view, so it is stored here.
    view = Utils.findRequiredView(source, R.id.tv_activity_close, "method 'finish'");
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveUserListActivity target = this.target;
    // Calling unbind again after the target was cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;

    view2131296583.setOnClickListener(null);
    view2131296583 = null;
  }
}
