/*
 * Connects HelpFeedbackActivity's annotated fields and click handler to its views, and later
 * undoes that wiring. The constructor finds each view by id, fills the matching fields, and sends
 * clicks on submit, photo and close to the shared onViewClicked. unbind nulls those fields and
 * removes the listeners, and it may run only once.
 */
package com.melreria.melreria.ui.main.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;

public class HelpFeedbackActivity_ViewBinding implements Unbinder {
  private HelpFeedbackActivity target;

  /**
   * Each stored view is kept so that unbind can remove the listener it holds.
   */
  private View btnSubmitView;

  private View photoShowView;

  /**
   * The close button has no field in the activity, so this is the only reference kept to it.
   */
  private View tvActivityCloseView;

  @UiThread
  public HelpFeedbackActivity_ViewBinding(HelpFeedbackActivity target) {
    // With no root given, lookups search the window's decor view, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpFeedbackActivity_ViewBinding(final HelpFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if an id is missing, and the description string names the field
    // or method in that error.
    target.etQuestionInput = Utils.findRequiredViewAsType(source, R.id.et_question_input, "field 'etQuestionInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onViewClicked,
    // which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_photo_show, "field 'photoShow' and method 'onViewClicked'");
    target.photoShow = Utils.castView(view, R.id.img_photo_show, "field 'photoShow'", ImageView.class);
    photoShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_close, "method 'onViewClicked'");
    tvActivityCloseView = view;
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
    HelpFeedbackActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etQuestionInput = null;
    target.btnSubmit = null;
    target.photoShow = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    photoShowView.setOnClickListener(null);
    photoShowView = null;
    tvActivityCloseView.setOnClickListener(null);
    tvActivityCloseView = null;
  }
}
