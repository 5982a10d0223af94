/*
 * Wires OtherSupplementInfoActivity to its layout. The constructor looks up the five views by id,
 * stores them in the activity's fields, and gives four of them a debouncing click listener that
 * forwards to onViewClicked. unbind reverses this by clearing the fields and listeners; it may run
 * once, and a second call throws IllegalStateException.
 */
package com.melreria.melreria.ui.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.melreria.melreria.widgt.IconFontTextView;

public class OtherSupplementInfoActivity_ViewBinding implements Unbinder {
  private OtherSupplementInfoActivity target;

  /**
   * Kept so that unbind can remove the listener; the same holds for the three click views below.
   */
  private View backClickView;

  private View llAddPicClickView;

  private View imgPhotoClickView;

  private View btnSubmitClickView;

  @UiThread
  public OtherSupplementInfoActivity_ViewBinding(OtherSupplementInfoActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherSupplementInfoActivity_ViewBinding(final OtherSupplementInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the given description if the id is absent, and castView
    // fails if the view has a different type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", IconFontTextView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_pic, "field 'llAddPic' and method 'onViewClicked'");
    target.llAddPic = Utils.castView(view, R.id.ll_add_pic, "field 'llAddPic'", LinearLayout.class);
    llAddPicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // photoUrl only displays the picked image, so it gets no click listener.
    target.photoUrl = Utils.findRequiredViewAsType(source, R.id.img_photo_url, "field 'photoUrl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'imgPhoto' and method 'onViewClicked'");
    target.imgPhoto = Utils.castView(view, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    imgPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitClickView = view;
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
    OtherSupplementInfoActivity target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.llAddPic = null;
    target.photoUrl = null;
    target.imgPhoto = null;
    target.btnSubmit = null;

    // Listeners are removed so these views no longer call into the released activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    llAddPicClickView.setOnClickListener(null);
    llAddPicClickView = null;
    imgPhotoClickView.setOnClickListener(null);
    imgPhotoClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
  }
}
