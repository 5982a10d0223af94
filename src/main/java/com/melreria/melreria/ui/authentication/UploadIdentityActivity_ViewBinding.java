/*
 * Binds UploadIdentityActivity's annotated fields to views in its layout and routes the clicks of
 * five views to onViewClicked. The constructor finds each required view under the source root,
 * casts it and assigns it into the activity, keeping each clickable view in a numbered field.
 * unbind reverses all of this and may run only once. The binder needs the activity's content view
 * in place, since every lookup is required.
 */
package com.melreria.melreria.ui.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;

public class UploadIdentityActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private UploadIdentityActivity target;

  /**
   * Each numbered field keeps one clickable view so unbind can remove its listener; back,
   * btn_next, img_identity, tv_show_dialog and rl_image_identity have one each.
   */
  private View view2131296348;

  private View view2131296385;

  private View view2131296614;

  private View view2131297794;

  private View view2131297008;

  @UiThread
  public UploadIdentityActivity_ViewBinding(UploadIdentityActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadIdentityActivity_ViewBinding(final UploadIdentityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so a layout change fails here instead of causing a later null.
    target.name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'name'", EditText.class);
    target.identity = Utils.findRequiredViewAsType(source, R.id.et_identity, "field 'identity'", EditText.class);
    target.identityAgain = Utils.findRequiredViewAsType(source, R.id.et_identity_again, "field 'identityAgain'", EditText.class);
    // For views that are both a field and a click target, lookup and cast are split so the raw
    // View can also be kept and given a listener.
    view = Utils.findRequiredView(source, R.id.img_identity, "field 'identityUpload' and method 'onViewClicked'");
    target.identityUpload = Utils.castView(view, R.id.img_identity, "field 'identityUpload'", ImageView.class);
    view2131296614 = view;
    // DebouncingOnClickListener filters clicks arriving in quick succession before passing the
    // view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.btn_next, "field 'next'", TextView.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tips'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mainLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_image_identity, "field 'rlIdentity' and method 'onViewClicked'");
    target.rlIdentity = Utils.castView(view, R.id.rl_image_identity, "field 'rlIdentity'", RelativeLayout.class);
    view2131297008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.identityShow = Utils.findRequiredViewAsType(source, R.id.img_identity_show, "field 'identityShow'", ImageView.class);
    target.progress_circular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progress_circular'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_show_dialog, "field 'mTvShowDialog' and method 'onViewClicked'");
    target.mTvShowDialog = Utils.castView(view, R.id.tv_show_dialog, "field 'mTvShowDialog'", TextView.class);
    view2131297794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back has no field, so only its listener is attached and its view kept.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296348 = view;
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
    UploadIdentityActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds the views after unbinding.
    target.name = null;
    target.identity = null;
    target.identityAgain = null;
    target.identityUpload = null;
    target.next = null;
    target.tips = null;
    target.mainLayout = null;
    target.rlIdentity = null;
    target.identityShow = null;
    target.progress_circular = null;
    target.mTvShowDialog = null;

    // Listeners are removed because each anonymous listener captures the activity, which would
    // otherwise stay reachable through the views.
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131297794.setOnClickListener(null);
    view2131297794 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131297008.setOnClickListener(null);
    view2131297008 = null;
  }
}
