/*
 * Wires a MineFragmentNew layout into the fragment: eleven views are stored on the fragment's
 * fields, and taps on fourteen views are all routed to the fragment's single onItemClick handler.
 * The constructor does all lookups under the given root view and fails with an exception when a
 * required id is absent; the description string passed with each lookup names the field or method,
 * so that error says which binding broke. unbind reverses the work in two steps: it nulls the
 * fragment's fields, then detaches each click listener. It may be called once per binding.
 */
package com.melreria.melreria.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragmentNew_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; unbind treats null as the sign that the
     * bindings are already gone.
     */
    private MineFragmentNew target;

    /**
     * The fourteen view fields below hold only the views that got a click listener, so unbind can
     * detach each listener again. Not every one of them is also stored on the fragment.
     */
    private View view2131297231;
    private View view2131297233;
    private View view2131297210;
    private View view2131297238;
    private View view2131297200;
    private View view2131297212;
    private View view2131297207;
    private View view2131297209;
    private View view2131297208;
    private View view2131297202;
    private View view2131297222;
    private View view2131297203;
    private View view2131297214;
    private View view2131297221;

    /**
     * Runs on the UI thread. source must be the root of the inflated fragment layout, because
     * every id is looked up under it.
     */
    @UiThread
    public MineFragmentNew_ViewBinding(MineFragmentNew target, View source) {
        this.target = target;

        target.sl_refresh_mine = Utils.findRequiredViewAsType(source, R.id.sl_refresh_mine, "field 'sl_refresh_mine'", SmartRefreshLayout.class);
        target.img_user_avatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'img_user_avatar'", ImageView.class);
        // A single lookup serves both the iv_user_message field and its click handler. This is why
        // the description mentions both, and why the same view object is cast, kept for unbind,
        // and given a listener.
        View view = Utils.findRequiredView(source, R.id.iv_user_message, "field 'iv_user_message' and method 'onItemClick'");
        target.iv_user_message = Utils.castView(view, R.id.iv_user_message, "field 'iv_user_message'", TextView.class);
        view2131297231 = view;
        // The listener calls the constructor's target parameter rather than this.target. Nulling
        // this.target in unbind therefore would not stop clicks on its own; the listener itself
        // has to be removed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.iv_vip_logo = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo, "field 'iv_vip_logo'", ImageView.class);
        target.iv_approve_logo = Utils.findRequiredViewAsType(source, R.id.iv_approve_logo, "field 'iv_approve_logo'", ImageView.class);
        target.tv_attention_count = Utils.findRequiredViewAsType(source, R.id.tv_attention_count, "field 'tv_attention_count'", TextView.class);
        target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
        target.tv_dynamic_count = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_count, "field 'tv_dynamic_count'", TextView.class);
        target.tv_start_number = Utils.findRequiredViewAsType(source, R.id.tv_start_number, "field 'tv_start_number'", TextView.class);
        target.fl_root_view = Utils.findRequiredViewAsType(source, R.id.fl_root_view, "field 'fl_root_view'", FrameLayout.class);
        // From here on, each view is only a click source: the fragment gets no field for it, and
        // only this binding keeps a reference.
        view = Utils.findRequiredView(source, R.id.iv_user_setting, "method 'onItemClick'");
        view2131297233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit_user, "method 'onItemClick'");
        view2131297210 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_user_share, "method 'onItemClick'");
        view2131297238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        // All the row views call the same onItemClick with the tapped view, so the fragment has to
        // tell the rows apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.ll_danmaku_detail, "method 'onItemClick'");
        view2131297200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_attention, "method 'onItemClick'");
        view2131297212 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_comment, "method 'onItemClick'");
        view2131297207 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user_dynamic, "method 'onItemClick'");
        view2131297209 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_star_detail, "method 'onItemClick'");
        view2131297208 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_real_name, "method 'onItemClick'");
        view2131297202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_history_experience, "method 'onItemClick'");
        view2131297222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_help_feedback, "method 'onItemClick'");
        view2131297203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_black_list, "method 'onItemClick'");
        view2131297214 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_app_gift, "method 'onItemClick'");
        view2131297221 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call, so the owner must call it exactly once after
     * binding.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineFragmentNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once unbind returns, fragment code that reads these fields sees null, so any later
        // access needs a null check.
        target.sl_refresh_mine = null;
        target.img_user_avatar = null;
        target.iv_user_message = null;
        target.tv_user_name = null;
        target.iv_vip_logo = null;
        target.iv_approve_logo = null;
        target.tv_attention_count = null;
        target.tv_comment_count = null;
        target.tv_dynamic_count = null;
        target.tv_start_number = null;
        target.fl_root_view = null;

        // Each listener holds the fragment directly. Setting it to null breaks that link, and
        // dropping the view field stops this binding from keeping the view alive.
        view2131297231.setOnClickListener(null);
        view2131297231 = null;
        view2131297233.setOnClickListener(null);
        view2131297233 = null;
        view2131297210.setOnClickListener(null);
        view2131297210 = null;
        view2131297238.setOnClickListener(null);
        view2131297238 = null;
        view2131297200.setOnClickListener(null);
        view2131297200 = null;
        view2131297212.setOnClickListener(null);
        view2131297212 = null;
        view2131297207.setOnClickListener(null);
        view2131297207 = null;
        view2131297209.setOnClickListener(null);
        view2131297209 = null;
        view2131297208.setOnClickListener(null);
        view2131297208 = null;
        view2131297202.setOnClickListener(null);
        view2131297202 = null;
        view2131297222.setOnClickListener(null);
        view2131297222 = null;
        view2131297203.setOnClickListener(null);
        view2131297203 = null;
        view2131297214.setOnClickListener(null);
        view2131297214 = null;
        view2131297221.setOnClickListener(null);
        view2131297221 = null;
    }
}
