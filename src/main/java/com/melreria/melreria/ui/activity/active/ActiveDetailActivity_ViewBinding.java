/*
 * Connects ActiveDetailActivity's view fields and click handlers to its layout, and later releases
 * them. The constructor looks up each required view in the source tree and assigns it to the
 * activity's field. Clickable views also get a debouncing listener that forwards the tapped view
 * to onButtonClick or onViewClick. Every view that got a listener is also kept in a field here, so
 * unbind can detach the listeners after it clears the activity's fields. The binding is built once
 * on the UI thread and can be unbound only once.
 */
package com.melreria.melreria.ui.activity.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActiveDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; unbind treats a null value as proof it was
     * already called.
     */
    private ActiveDetailActivity target;

    /**
     * Each of these holds a view that received a click listener, including the three with no
     * matching activity field, so unbind can detach it.
     */
    private View view7f09051e;
    private View view7f090504;
    private View view7f090224;
    private View view7f09050e;
    private View view7f090513;
    private View view7f090223;

    @UiThread
    public ActiveDetailActivity_ViewBinding(ActiveDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content layout must
        // already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActiveDetailActivity_ViewBinding(final ActiveDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has a different type; the quoted text names the field in that message.
        target.rl_refresh_active = Utils.findRequiredViewAsType(source, R.id.rl_refresh_active, "field 'rl_refresh_active'", SmartRefreshLayout.class);
        target.iv_active_banner = Utils.findRequiredViewAsType(source, R.id.iv_active_banner, "field 'iv_active_banner'", ImageView.class);
        target.iv_active_img = Utils.findRequiredViewAsType(source, R.id.iv_active_img, "field 'iv_active_img'", ImageView.class);
        target.tv_active_name = Utils.findRequiredViewAsType(source, R.id.tv_active_name, "field 'tv_active_name'", TextView.class);
        target.tv_page_view = Utils.findRequiredViewAsType(source, R.id.tv_page_view, "field 'tv_page_view'", TextView.class);
        target.tv_attention_count = Utils.findRequiredViewAsType(source, R.id.tv_attention_count, "field 'tv_attention_count'", TextView.class);
        target.tv_active_end = Utils.findRequiredViewAsType(source, R.id.tv_active_end, "field 'tv_active_end'", TextView.class);
        target.tv_active_time = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tv_active_time'", TextView.class);
        target.tv_active_location = Utils.findRequiredViewAsType(source, R.id.tv_active_location, "field 'tv_active_location'", TextView.class);
        target.tv_active_introduction = Utils.findRequiredViewAsType(source, R.id.tv_active_introduction, "field 'tv_active_introduction'", TextView.class);
        target.ll_active_photo = Utils.findRequiredViewAsType(source, R.id.ll_active_photo, "field 'll_active_photo'", LinearLayout.class);
        View view;
        // A view that is both a field and a click target is found once, cast for the field,
        // remembered for unbind, and then given its listener.
        view = Utils.findRequiredView(source, R.id.tv_attend_active, "field 'tv_attend_active' and method 'onButtonClick'");
        target.tv_attend_active = Utils.castView(view, R.id.tv_attend_active, "field 'tv_attend_active'", TextView.class);
        view7f09051e = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the attend view
        // reaches onButtonClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_active_collection, "field 'tv_active_collection' and method 'onViewClick'");
        target.tv_active_collection = Utils.castView(view, R.id.tv_active_collection, "field 'tv_active_collection'", TextView.class);
        view7f090504 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_active_member, "field 'll_active_member' and method 'onViewClick'");
        target.ll_active_member = Utils.castView(view, R.id.ll_active_member, "field 'll_active_member'", LinearLayout.class);
        view7f090224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.rv_active_member = Utils.findRequiredViewAsType(source, R.id.rv_active_member, "field 'rv_active_member'", RecyclerView.class);
        target.ll_likes = Utils.findRequiredViewAsType(source, R.id.ll_likes, "field 'll_likes'", LinearLayout.class);
        target.rv_active_likes = Utils.findRequiredViewAsType(source, R.id.rv_active_likes, "field 'rv_active_likes'", RecyclerView.class);
        // The share, close and location views have no activity field; they are found only to
        // attach listeners, which use the same two handler methods as the views above.
        view = Utils.findRequiredView(source, R.id.tv_active_share, "method 'onViewClick'");
        view7f09050e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_activity_close, "method 'onButtonClick'");
        view7f090513 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_active_location, "method 'onButtonClick'");
        view7f090223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveDetailActivity target = this.target;
        // A second unbind fails fast instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to the view tree.
        target.rl_refresh_active = null;
        target.iv_active_banner = null;
        target.iv_active_img = null;
        target.tv_active_name = null;
        target.tv_page_view = null;
        target.tv_attention_count = null;
        target.tv_active_end = null;
        target.tv_active_time = null;
        target.tv_active_location = null;
        target.tv_active_introduction = null;
        target.ll_active_photo = null;
        target.tv_attend_active = null;
        target.tv_active_collection = null;
        target.ll_active_member = null;
        target.rv_active_member = null;
        target.ll_likes = null;
        target.rv_active_likes = null;

        // Removing each listener breaks the link from the view back to the activity, which the
        // anonymous listeners hold through target.
        view7f09051e.setOnClickListener(null);
        view7f09051e = null;
        view7f090504.setOnClickListener(null);
        view7f090504 = null;
        view7f090224.setOnClickListener(null);
        view7f090224 = null;
        view7f09050e.setOnClickListener(null);
        view7f09050e = null;
        view7f090513.setOnClickListener(null);
        view7f090513 = null;
        view7f090223.setOnClickListener(null);
        view7f090223 = null;
    }
}
