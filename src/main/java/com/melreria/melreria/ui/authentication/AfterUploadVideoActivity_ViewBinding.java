/*
 * Butter Knife view binding for AfterUploadVideoActivity. It sets the back and btnNext fields and
 * sends clicks on btn_next and ll_back to the shared onViewClicked, which tells them apart by view
 * id. unbind clears the fields and the listeners.
 */
package com.melreria.melreria.ui.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.melreria.melreria.widgt.IconFontTextView;

public class AfterUploadVideoActivity_ViewBinding implements Unbinder {
  private AfterUploadVideoActivity target;

  /**
   * The two view fields keep the clicked views so that unbind can remove their listeners.
   */
  private View view2131296385;

  private View view2131296813;

  @UiThread
  public AfterUploadVideoActivity_ViewBinding(AfterUploadVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterUploadVideoActivity_ViewBinding(final AfterUploadVideoActivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", IconFontTextView.class);
    // One lookup serves both the btnNext field and its click listener; castView checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back gets a listener but no field.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296813 = view;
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
    AfterUploadVideoActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.btnNext = null;

    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
  }
}
