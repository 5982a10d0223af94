/*
 * Butter Knife view binding for X5WebViewActivity. The constructor finds the title TextView and
 * the web view under the source view, and sends clicks on the close control to tv_activity_close
 * through a debouncing listener. unbind undoes all of this and can run only once per binding.
 */
package com.melreria.melreria.ui.activity.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.melreria.melreria.ui.view.webview.X5WebViewT;

public class X5WebViewActivity_ViewBinding implements Unbinder {
    private X5WebViewActivity target;

    /**
     * Kept only so that unbind can detach the close listener.
     */
    private View view2131297555;

    @UiThread
    public X5WebViewActivity_ViewBinding(X5WebViewActivity target) {
        // Uses the window's decor view as the root to search from.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public X5WebViewActivity_ViewBinding(final X5WebViewActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or if the view has another type.
        target.tv_web_title = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'tv_web_title'", TextView.class);
        target.wb_x5_view = Utils.findRequiredViewAsType(source, R.id.wb_x5_view, "field 'wb_x5_view'", X5WebViewT.class);
        view = Utils.findRequiredView(source, R.id.tv_activity_close, "method 'tv_activity_close'");
        view2131297555 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_activity_close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        X5WebViewActivity target = this.target;
        // A second unbind fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_web_title = null;
        target.wb_x5_view = null;

        // Removing the listener drops the anonymous class that holds the activity.
        view2131297555.setOnClickListener(null);
        view2131297555 = null;
    }
}
