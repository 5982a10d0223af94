/*
 * Binds GuideActivity's banner and its two skip labels, and routes taps on both labels to
 * onViewClicked. unbind nulls the activity's three fields and detaches both listeners. A second
 * call to unbind throws.
 */
package com.melreria.melreria.ui.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.melreria.melreria.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    private View view2131297796;
    private View view2131297797;

    /**
     * Uses the window's decor view as the lookup root, so it has to run after the activity's
     * content view is set, or the required lookups fail.
     */
    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mConvenientBanner'", ConvenientBanner.class);
        // The label is both a field and a click source, so the view is stored on the activity and
        // also kept here, to detach its listener in unbind.
        View view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onViewClicked'");
        target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
        view2131297796 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_skip_now, "field 'mTvSkipNow' and method 'onViewClicked'");
        target.mTvSkipNow = Utils.castView(view, R.id.tv_skip_now, "field 'mTvSkipNow'", TextView.class);
        view2131297797 = view;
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
        GuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConvenientBanner = null;
        target.mTvSkip = null;
        target.mTvSkipNow = null;

        // The listeners call the activity directly, so removing them is what stops taps from
        // reaching it after unbind.
        view2131297796.setOnClickListener(null);
        view2131297796 = null;
        view2131297797.setOnClickListener(null);
        view2131297797 = null;
    }
}
