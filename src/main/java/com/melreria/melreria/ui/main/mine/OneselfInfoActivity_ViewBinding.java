/*
 * Binds the views of an OneselfInfoActivity to its fields and sends clicks on the edit image and
 * the back icon to its onViewClicked. The constructor finds each view by id under a source view,
 * casts it to the field's type and stores it on the target. The two clickable views are also kept
 * here so that unbind can detach their listeners. unbind works once: it clears the stored target
 * first, so a second call throws, and then nulls every bound field and both listeners.
 */
package com.melreria.melreria.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.melreria.melreria.widgt.IconFontTextView;

public class OneselfInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private OneselfInfoActivity target;

    /**
     * Kept only so unbind can remove the listener after the target's own field has been nulled.
     */
    private View editBtnClickView;
    private View backClickView;

    @UiThread
    public OneselfInfoActivity_ViewBinding(OneselfInfoActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set or
        // every lookup below throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OneselfInfoActivity_ViewBinding(final OneselfInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is absent or the view has another type. A layout change that drops or retypes an id
        // therefore fails here, at bind time.
        target.personInfo = Utils.findRequiredViewAsType(source, R.id.vp_info, "field 'personInfo'", ViewPager.class);
        target.dotContainer = Utils.findRequiredViewAsType(source, R.id.ll_dots, "field 'dotContainer'", LinearLayout.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mRootView'", RelativeLayout.class);
        // Fetched as a plain View first so the same instance can be cast into the field and also
        // given the listener.
        View fieldEditBtn = Utils.findRequiredView(source, R.id.img_edit, "field 'editBtn' and method 'onViewClicked'");
        target.editBtn = Utils.castView(fieldEditBtn, R.id.img_edit, "field 'editBtn'", ImageView.class);
        editBtnClickView = fieldEditBtn;
        // The debouncing listener ignores repeat clicks until it re-enables itself on the main
        // thread, so a double tap calls onViewClicked once; the target tells edit from back by the
        // view's id.
        fieldEditBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View fieldBack = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(fieldBack, R.id.back, "field 'back'", IconFontTextView.class);
        backClickView = fieldBack;
        fieldBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.feature = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'feature'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.vipLogo = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo, "field 'vipLogo'", ImageView.class);
        target.tv_degree1 = Utils.findRequiredViewAsType(source, R.id.tv_degree1, "field 'tv_degree1'", TextView.class);
        target.tv_degree2 = Utils.findRequiredViewAsType(source, R.id.tv_degree2, "field 'tv_degree2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OneselfInfoActivity target = this.target;
        // The target is taken into a local before the field is cleared, so the steps below can
        // still reach the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.personInfo = null;
        target.dotContainer = null;
        target.mRootView = null;
        target.editBtn = null;
        target.back = null;
        target.llTitle = null;
        target.feature = null;
        target.tvCity = null;
        target.tv_address = null;
        target.tvName = null;
        target.vipLogo = null;
        target.tv_degree1 = null;
        target.tv_degree2 = null;

        // Detaching the listener drops the anonymous listener, which holds a reference to the
        // activity.
        editBtnClickView.setOnClickListener(null);
        editBtnClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
