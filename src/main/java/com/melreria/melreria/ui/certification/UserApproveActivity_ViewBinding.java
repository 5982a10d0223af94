/*
 * Binds five views into UserApproveActivity fields and wires four clickable views to its shared
 * onViewClicked handler. The constructor performs all lookups and attaches the listeners, keeping
 * each clickable view in a field. unbind later uses those fields to remove the listeners and then
 * nulls every reference. The activity's own switch on view id decides what each click does.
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

public class UserApproveActivity_ViewBinding implements Unbinder {
    private UserApproveActivity target;

    /**
     * These four fields each hold one clicked view, set in the constructor, so that unbind can
     * detach its listener later.
     */
    private View view7f090513;

    private View view7f090260;

    private View view7f090265;

    private View view7f090263;

    @UiThread
    public UserApproveActivity_ViewBinding(UserApproveActivity target) {
        // Without an explicit root, lookups run against the window's decor view, so the layout
        // must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserApproveActivity_ViewBinding(final UserApproveActivity target, View source) {
        this.target = target;

        View view;
        target.ll_root_view = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'll_root_view'", LinearLayout.class);
        target.img_user_avatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'img_user_avatar'", ImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.iv_vip_logo = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo, "field 'iv_vip_logo'", ImageView.class);
        target.iv_approve_logo = Utils.findRequiredViewAsType(source, R.id.iv_approve_logo, "field 'iv_approve_logo'", ImageView.class);
        // findRequiredView fails if the id is absent, and the quoted method name appears in that
        // error. Only the view itself is needed, so there is no type check here.
        view = Utils.findRequiredView(source, R.id.tv_activity_close, "method 'onViewClicked'");
        view7f090513 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a
        // fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item_id, "method 'onViewClicked'");
        view7f090260 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item_video, "method 'onViewClicked'");
        view7f090265 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item_school, "method 'onViewClicked'");
        view7f090263 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserApproveActivity target = this.target;
        // Calling unbind twice throws because target was already nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_root_view = null;
        target.img_user_avatar = null;
        target.tv_user_name = null;
        target.iv_vip_logo = null;
        target.iv_approve_logo = null;

        // Removing each listener releases the anonymous class that captured target, and nulling
        // the fields drops the views.
        view7f090513.setOnClickListener(null);
        view7f090513 = null;
        view7f090260.setOnClickListener(null);
        view7f090260 = null;
        view7f090265.setOnClickListener(null);
        view7f090265 = null;
        view7f090263.setOnClickListener(null);
        view7f090263 = null;
    }
}
