/*
 * Binds UserInfoEditActivity's fields to views in its layout and sends clicks on eleven of them to
 * the activity's single onViewClicked, passing the clicked view. The two-argument constructor does
 * every lookup against a given root view, and the one-argument form uses the activity window's
 * decor view. Each clickable view is also kept in a private field here, so unbind, which may run
 * only once, can detach its listener after setting every activity field to null.
 */
package com.melreria.melreria.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.melreria.melreria.ui.view.handyGridView.HandyGridView;
import com.melreria.melreria.widgt.ArrowEditView;
import com.melreria.melreria.widgt.IconFontTextView;
import com.suke.widget.SwitchButton;

public class UserInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, and that is how a repeat call is
   * detected.
   */
  private UserInfoEditActivity target;

  /**
   * Each of these View fields holds a clickable view apart from the activity's own field, so its
   * listener can still be removed in unbind once the activity's reference is null.
   */
  private View backView;

  private View tvSubmitView;

  private View imgAvatarView;

  private View tvAliasView;

  private View avIndustryView;

  private View avCareerView;

  private View avCompanyView;

  private View avCharacterView;

  private View llNoBlurView;

  private View llMiddleBlurView;

  private View llStrongBlurView;

  @UiThread
  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target) {
    // Shortcut for binding the activity itself: lookups start at the window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity target, View source) {
    // Any lookup below throws if its id is not found under source, so every id used here must
    // exist in the layout.
    this.target = target;

    View view;
    // Clickable views are found with findRequiredView and then cast in a separate step, so the
    // same View can be given to the activity field and kept for unbinding; the message string
    // names the field and method for the exception text.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", IconFontTextView.class);
    backView = view;
    // All eleven click listeners forward the tapped view to the same onViewClicked; debouncing
    // filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The submit view is bound, kept and routed the same way as back.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    imgAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alias, "field 'tvAlias' and method 'onViewClicked'");
    // tvAlias and the next three clickable fields are cast to ArrowEditView; castView checks the
    // type and fails with an exception naming the field if the view is of another type.
    target.tvAlias = Utils.castView(view, R.id.tv_alias, "field 'tvAlias'", ArrowEditView.class);
    tvAliasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.av_industry, "field 'avIndustry' and method 'onViewClicked'");
    target.avIndustry = Utils.castView(view, R.id.av_industry, "field 'avIndustry'", ArrowEditView.class);
    avIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.av_career, "field 'avCareer' and method 'onViewClicked'");
    target.avCareer = Utils.castView(view, R.id.av_career, "field 'avCareer'", ArrowEditView.class);
    avCareerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.av_company, "field 'avCompany' and method 'onViewClicked'");
    target.avCompany = Utils.castView(view, R.id.av_company, "field 'avCompany'", ArrowEditView.class);
    avCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.av_character, "field 'avCharacter' and method 'onViewClicked'");
    target.avCharacter = Utils.castView(view, R.id.av_character, "field 'avCharacter'", ArrowEditView.class);
    avCharacterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views from here until ll_no_blur are only bound, not clicked, so findRequiredViewAsType
    // looks up and casts in one step and nothing is kept for unbind.
    target.tv_user_height = Utils.findRequiredViewAsType(source, R.id.tv_user_height, "field 'tv_user_height'", ArrowEditView.class);
    target.etInfoPerson = Utils.findRequiredViewAsType(source, R.id.et_info_person, "field 'etInfoPerson'", EditText.class);
    target.blurSetLayout = Utils.findRequiredViewAsType(source, R.id.rl_blur_set, "field 'blurSetLayout'", RelativeLayout.class);
    // The three layouts ll_no_blur, ll_middle_blur and ll_strong_blur are clickable again and get
    // the same forwarding listener and a kept reference.
    view = Utils.findRequiredView(source, R.id.ll_no_blur, "field 'll_no_blur' and method 'onViewClicked'");
    target.ll_no_blur = Utils.castView(view, R.id.ll_no_blur, "field 'll_no_blur'", LinearLayout.class);
    llNoBlurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_middle_blur, "field 'll_middle_blur' and method 'onViewClicked'");
    target.ll_middle_blur = Utils.castView(view, R.id.ll_middle_blur, "field 'll_middle_blur'", LinearLayout.class);
    llMiddleBlurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_strong_blur, "field 'll_strong_blur' and method 'onViewClicked'");
    target.ll_strong_blur = Utils.castView(view, R.id.ll_strong_blur, "field 'll_strong_blur'", LinearLayout.class);
    llStrongBlurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // view1 to view3 are bound as plain View, so no cast or type check takes place.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.ageHide = Utils.findRequiredViewAsType(source, R.id.ll_age_hide, "field 'ageHide'", LinearLayout.class);
    // The two SwitchButton widgets, switchButton and mSwitchButtonEdu, are bound by reference
    // only; no listener is attached to them here.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mTlItemSetting = Utils.findRequiredViewAsType(source, R.id.tl_item_setting, "field 'mTlItemSetting'", RelativeLayout.class);
    target.mTvTitleBlur = Utils.findRequiredViewAsType(source, R.id.tv_title_blur, "field 'mTvTitleBlur'", TextView.class);
    target.mTvTitleSub = Utils.findRequiredViewAsType(source, R.id.tv_title_sub, "field 'mTvTitleSub'", TextView.class);
    target.mLlBlur = Utils.findRequiredViewAsType(source, R.id.ll_blur, "field 'mLlBlur'", LinearLayout.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", LinearLayout.class);
    target.mTvEdu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'mTvEdu'", TextView.class);
    target.mSwitchButtonEdu = Utils.findRequiredViewAsType(source, R.id.switch_button_edu, "field 'mSwitchButtonEdu'", SwitchButton.class);
    target.mLlEduHide = Utils.findRequiredViewAsType(source, R.id.ll_edu_hide, "field 'mLlEduHide'", LinearLayout.class);
    target.tv_avatar_hint = Utils.findRequiredViewAsType(source, R.id.tv_avatar_hint, "field 'tv_avatar_hint'", TextView.class);
    // The grid and the scroll view are the last bindings and, like the others without a listener,
    // are only cleared in unbind.
    target.gv_hand_photo = Utils.findRequiredViewAsType(source, R.id.gv_hand_photo, "field 'gv_hand_photo'", HandyGridView.class);
    target.sv_root_view = Utils.findRequiredViewAsType(source, R.id.sv_root_view, "field 'sv_root_view'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoEditActivity target = this.target;
    // Guards against a second call, since target is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means the binding counts as cleared even if a later line
    // throws.
    this.target = null;

    // Every activity field set in the constructor is reset to null, so the activity no longer
    // holds the view tree through these fields.
    target.back = null;
    target.tvSubmit = null;
    target.imgAvatar = null;
    target.tvAlias = null;
    target.avIndustry = null;
    target.avCareer = null;
    target.avCompany = null;
    target.avCharacter = null;
    target.tv_user_height = null;
    target.etInfoPerson = null;
    target.blurSetLayout = null;
    target.ll_no_blur = null;
    target.ll_middle_blur = null;
    target.ll_strong_blur = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.ageHide = null;
    target.switchButton = null;
    target.mRlTitle = null;
    target.mTlItemSetting = null;
    target.mTvTitleBlur = null;
    target.mTvTitleSub = null;
    target.mLlBlur = null;
    target.mTvAge = null;
    target.mTvTitle = null;
    target.mMainLayout = null;
    target.mTvEdu = null;
    target.mSwitchButtonEdu = null;
    target.mLlEduHide = null;
    target.tv_avatar_hint = null;
    target.gv_hand_photo = null;
    target.sv_root_view = null;

    // Listeners are removed through the kept views rather than the activity fields, which are
    // already null at this point.
    backView.setOnClickListener(null);
    backView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    tvAliasView.setOnClickListener(null);
    tvAliasView = null;
    avIndustryView.setOnClickListener(null);
    avIndustryView = null;
    avCareerView.setOnClickListener(null);
    avCareerView = null;
    avCompanyView.setOnClickListener(null);
    avCompanyView = null;
    avCharacterView.setOnClickListener(null);
    avCharacterView = null;
    llNoBlurView.setOnClickListener(null);
    llNoBlurView = null;
    llMiddleBlurView.setOnClickListener(null);
    llMiddleBlurView = null;
    // After this pair, the binding holds no reference to any view or to the activity.
    llStrongBlurView.setOnClickListener(null);
    llStrongBlurView = null;
  }
}
