/*
 * Binds the pager and the two tab labels of a PastDateFragment under a given root view and sends
 * clicks on both labels to its onViewClicked. Both label views are also kept here so unbind can
 * detach their listeners. unbind then clears the fragment's three fields, and a second call
 * throws.
 */
package com.melreria.melreria.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;

public class PastDateFragment_ViewBinding implements Unbinder {
    private PastDateFragment target;

    /**
     * Kept only for unbind, which removes the listeners after the fragment's fields are nulled.
     */
    private View tvMeetingVisitClickView;
    private View tvMeetingSelfClickView;

    /**
     * The caller supplies the fragment's inflated view as the search root; any of the three ids
     * missing from it throws IllegalStateException.
     */
    @UiThread
    public PastDateFragment_ViewBinding(final PastDateFragment target, View source) {
        this.target = target;

        target.mVpFragmentPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment_pager, "field 'mVpFragmentPager'", ViewPager.class);
        View fieldTvMeetingVisit = Utils.findRequiredView(source, R.id.tv_meeting_visit, "field 'tv_meeting_visit' and method 'onViewClicked'");
        target.tv_meeting_visit = Utils.castView(fieldTvMeetingVisit, R.id.tv_meeting_visit, "field 'tv_meeting_visit'", TextView.class);
        tvMeetingVisitClickView = fieldTvMeetingVisit;
        // Debounced, so repeat taps are ignored until the listener re-enables itself on the main
        // thread.
        fieldTvMeetingVisit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View fieldTvMeetingSelf = Utils.findRequiredView(source, R.id.tv_meeting_self, "field 'tv_meeting_self' and method 'onViewClicked'");
        target.tv_meeting_self = Utils.castView(fieldTvMeetingSelf, R.id.tv_meeting_self, "field 'tv_meeting_self'", TextView.class);
        tvMeetingSelfClickView = fieldTvMeetingSelf;
        fieldTvMeetingSelf.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PastDateFragment target = this.target;
        // A null target means unbind already ran, so this call fails instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpFragmentPager = null;
        target.tv_meeting_visit = null;
        target.tv_meeting_self = null;

        // Detaching listeners releases the anonymous listeners, which capture the fragment.
        tvMeetingVisitClickView.setOnClickListener(null);
        tvMeetingVisitClickView = null;
        tvMeetingSelfClickView.setOnClickListener(null);
        tvMeetingSelfClickView = null;
    }
}
