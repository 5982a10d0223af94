/*
 * Connects VideoVerifyActivity's annotated view fields and its click handler to views in the
 * activity layout, and undoes that link in unbind. The constructor looks up each required view by
 * id, casts it to the field's type, and for the back, video and next views installs a debouncing
 * listener that forwards to onViewClicked. Those three views are kept in fields so unbind can
 * remove their listeners after clearing the activity's references.
 */
package com.melreria.melreria.ui.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.melreria.melreria.widgt.IconFontTextView;

public class VideoVerifyActivity_ViewBinding implements Unbinder {
  private VideoVerifyActivity target;

  private View backView;
  private View imgVideoView;
  private View btnNextView;

  @UiThread
  public VideoVerifyActivity_ViewBinding(VideoVerifyActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoVerifyActivity_ViewBinding(final VideoVerifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", IconFontTextView.class);
    backView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap on next does not start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video, "field 'imgVideo' and method 'onViewClicked'");
    target.imgVideo = Utils.castView(view, R.id.img_video, "field 'imgVideo'", ImageView.class);
    imgVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are only looked up and cast, so no reference to them is kept
    // here.
    target.imgVideoIcon = Utils.findRequiredViewAsType(source, R.id.img_video_icon, "field 'imgVideoIcon'", ImageView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tvNum3'", TextView.class);
    target.tvNum4 = Utils.findRequiredViewAsType(source, R.id.tv_num4, "field 'tvNum4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target first, so a second call finds null and throws IllegalStateException; then nulls
   * every bound field and removes the listeners so the views no longer reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.imgVideo = null;
    target.imgVideoIcon = null;
    target.tvNum1 = null;
    target.tvNum2 = null;
    target.tvNum3 = null;
    target.tvNum4 = null;
    target.btnNext = null;

    backView.setOnClickListener(null);
    backView = null;
    imgVideoView.setOnClickListener(null);
    imgVideoView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
