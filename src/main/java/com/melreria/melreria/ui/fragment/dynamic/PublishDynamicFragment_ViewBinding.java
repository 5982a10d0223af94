/*
 * Wires the views of an inflated layout into a PublishDynamicFragment and sends clicks on seven of
 * those views to the fragment's onViewClicked; unbind later undoes both. The constructor looks up
 * each view by id inside source, checks or casts it to the type the fragment field expects, and
 * stores it on the fragment. For clickable views it also keeps the view in a private field, so
 * unbind can remove the listener without another lookup. The target field and those seven view
 * fields are the state shared between the constructor and unbind, and unbind may succeed only once
 * per binding.
 */
package com.melreria.melreria.ui.fragment.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.melreria.melreria.ui.view.handyGridView.HandyGridView;
import com.suke.widget.SwitchButton;

/**
 * Implements Unbinder, so the owner can keep this object after binding and call unbind when the
 * fragment's views go away.
 */
public class PublishDynamicFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings are already
     * released, and unbind uses that to reject a second call.
     */
    private PublishDynamicFragment target;

    /**
     * Holds each clickable view until unbind. Four of these (invite, publish address, dynamic
     * address, persion) are bound only for clicks, and the fragment gets no field for them.
     */
    private View tvPublicDynamicView;
    private View llDynamicLabelView;
    private View llDynamicTimeView;
    private View llDynamicInviteView;
    private View llPublishAddressView;
    private View llDynamicAddressView;
    private View llPersionView;

    /**
     * Runs on the UI thread because it touches views and installs listeners. Each findRequired
     * call fails with an exception naming the quoted description if the id is missing from source,
     * so every id here must exist in the fragment's layout and be the declared type.
     */
    @UiThread
    public PublishDynamicFragment_ViewBinding(final PublishDynamicFragment target, View source) {
        this.target = target;

        target.mGvHandPhoto = Utils.findRequiredViewAsType(source, R.id.gv_hand_photo, "field 'mGvHandPhoto'", HandyGridView.class);
        target.et_dynamic_content = Utils.findRequiredViewAsType(source, R.id.et_dynamic_content, "field 'et_dynamic_content'", EditText.class);
        // Finds and casts in two steps, not one, because the same view is needed both as the
        // fragment field and as the listener holder; the description names both uses for the error
        // message.
        View view = Utils.findRequiredView(source, R.id.tv_public_dynamic, "field 'mTvPublicDynamic' and method 'onViewClicked'");
        target.mTvPublicDynamic = Utils.castView(view, R.id.tv_public_dynamic, "field 'mTvPublicDynamic'", TextView.class);
        tvPublicDynamicView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // re-enabled, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same fragment method with the clicked view, so the
                // fragment must tell them apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        // SwitchButton is a third-party widget, so the layout's view with this id must be that
        // class or the type check fails.
        target.switch_is_active = Utils.findRequiredViewAsType(source, R.id.switch_is_active, "field 'switch_is_active'", SwitchButton.class);

        target.mTvDynamicLabel = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_label, "field 'mTvDynamicLabel'", TextView.class);
        target.ll_active_root = Utils.findRequiredViewAsType(source, R.id.ll_active_root, "field 'll_active_root'", LinearLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.ll_dynamic_label, "field 'mLlDynamicLabel' and method 'onViewClicked'");
        target.mLlDynamicLabel = Utils.castView(view2, R.id.ll_dynamic_label, "field 'mLlDynamicLabel'", LinearLayout.class);
        llDynamicLabelView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.ll_dynamic_time, "field 'mLlDynamicTime' and method 'onViewClicked'");
        target.mLlDynamicTime = Utils.castView(view3, R.id.ll_dynamic_time, "field 'mLlDynamicTime'", LinearLayout.class);
        llDynamicTimeView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvDynamicStart = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_start, "field 'mTvDynamicStart'", TextView.class);
        target.tv_publish_address = Utils.findRequiredViewAsType(source, R.id.tv_publish_address, "field 'tv_publish_address'", TextView.class);
        target.tv_dynamic_address = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_address, "field 'tv_dynamic_address'", TextView.class);


        // The six time buttons are bound one by one, separate from the two groups, so the fragment
        // can read or set each button directly.
        target.rg_group_time1 = Utils.findRequiredViewAsType(source, R.id.rg_group_time1, "field 'rg_group_time1'", RadioGroup.class);
        target.rg_group_time2 = Utils.findRequiredViewAsType(source, R.id.rg_group_time2, "field 'rg_group_time2'", RadioGroup.class);
        target.rb_time_1 = Utils.findRequiredViewAsType(source, R.id.rb_time_1, "field 'rb_time_1'", RadioButton.class);
        target.rb_time_2 = Utils.findRequiredViewAsType(source, R.id.rb_time_2, "field 'rb_time_2'", RadioButton.class);
        target.rb_time_3 = Utils.findRequiredViewAsType(source, R.id.rb_time_3, "field 'rb_time_3'", RadioButton.class);
        target.rb_time_4 = Utils.findRequiredViewAsType(source, R.id.rb_time_4, "field 'rb_time_4'", RadioButton.class);
        target.rb_time_5 = Utils.findRequiredViewAsType(source, R.id.rb_time_5, "field 'rb_time_5'", RadioButton.class);
        target.rb_time_6 = Utils.findRequiredViewAsType(source, R.id.rb_time_6, "field 'rb_time_6'", RadioButton.class);

        target.rg_group_member = Utils.findRequiredViewAsType(source, R.id.rg_group_member, "field 'rg_group_member'", RadioGroup.class);
        target.rb_enter_member1 = Utils.findRequiredViewAsType(source, R.id.rb_enter_member1, "field 'rb_enter_member1'", RadioButton.class);
        target.rb_enter_member2 = Utils.findRequiredViewAsType(source, R.id.rb_enter_member2, "field 'rb_enter_member2'", RadioButton.class);
        target.rb_enter_member3 = Utils.findRequiredViewAsType(source, R.id.rb_enter_member3, "field 'rb_enter_member3'", RadioButton.class);

        target.rg_group_sex = Utils.findRequiredViewAsType(source, R.id.rg_group_sex, "field 'rg_group_sex'", RadioGroup.class);
        target.rb_sex_man = Utils.findRequiredViewAsType(source, R.id.rb_sex_man, "field 'rb_sex_man'", RadioButton.class);
        target.rb_sex_woman = Utils.findRequiredViewAsType(source, R.id.rb_sex_woman, "field 'rb_sex_woman'", RadioButton.class);
        target.rb_sex_random = Utils.findRequiredViewAsType(source, R.id.rb_sex_random, "field 'rb_sex_random'", RadioButton.class);

        target.rg_group_learning = Utils.findRequiredViewAsType(source, R.id.rg_group_learning, "field 'rg_group_learning'", RadioGroup.class);
        target.rb_learning_professional = Utils.findRequiredViewAsType(source, R.id.rb_learning_professional, "field 'rb_learning_professional'", RadioButton.class);
        target.rb_learning_white = Utils.findRequiredViewAsType(source, R.id.rb_learning_white, "field 'rb_learning_white'", RadioButton.class);
        target.rb_learning_random = Utils.findRequiredViewAsType(source, R.id.rb_learning_random, "field 'rb_learning_random'", RadioButton.class);

        target.rg_active_cost1 = Utils.findRequiredViewAsType(source, R.id.rg_active_cost1, "field 'rg_active_cost1'", RadioGroup.class);
        target.rb_active_cost1 = Utils.findRequiredViewAsType(source, R.id.rb_active_cost1, "field 'rb_active_cost1'", RadioButton.class);
        target.rb_active_cost2 = Utils.findRequiredViewAsType(source, R.id.rb_active_cost2, "field 'rb_active_cost2'", RadioButton.class);
        target.rb_active_cost3 = Utils.findRequiredViewAsType(source, R.id.rb_active_cost3, "field 'rb_active_cost3'", RadioButton.class);
        target.rg_active_cost2 = Utils.findRequiredViewAsType(source, R.id.rg_active_cost2, "field 'rg_active_cost2'", RadioGroup.class);
        target.rb_active_cost4 = Utils.findRequiredViewAsType(source, R.id.rb_active_cost4, "field 'rb_active_cost4'", RadioButton.class);
        target.rb_active_cost5 = Utils.findRequiredViewAsType(source, R.id.rb_active_cost5, "field 'rb_active_cost5'", RadioButton.class);
        // Although the field name starts with rb, the view is checked as a RadioGroup, and the
        // layout must declare it as one; the AA and host buttons below are its children in name
        // only as far as this code shows.
        target.rb_cost_bill = Utils.findRequiredViewAsType(source, R.id.rb_cost_bill, "field 'rb_cost_bill'", RadioGroup.class);
        target.rb_cost_AA = Utils.findRequiredViewAsType(source, R.id.rb_cost_AA, "field 'rb_cost_AA'", RadioButton.class);
        target.rb_cost_host = Utils.findRequiredViewAsType(source, R.id.rb_cost_host, "field 'rb_cost_host'", RadioButton.class);

        // Bound as a plain View with no type check, so any widget with this id is accepted.
        target.activityCover = Utils.findRequiredView(source, R.id.activity_cover, "field 'activityCover'");

        // The Spinner and RecyclerView are only found here; filling them with adapters is left to
        // the fragment.
        target.persionNum = Utils.findRequiredViewAsType(source, R.id.persion_num, "field 'persionNum'", Spinner.class);
        target.inviteRecycleView = Utils.findRequiredViewAsType(source, R.id.invite_recycleView, "field 'inviteRecycleView'", RecyclerView.class);

        // Reuses the local view variable because these four views need no fragment field; only the
        // private copy is kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll_dynamic_invite, "method 'onViewClicked'");
        llDynamicInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern as the invite row: a click-only binding with its own private field.
        view = Utils.findRequiredView(source, R.id.ll_publish_address, "method 'onViewClicked'");
        llPublishAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dynamic_address, "method 'onViewClicked'");
        llDynamicAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last click binding; after it, every one of the seven private view fields is non-null,
        // which unbind relies on when it removes listeners.
        view = Utils.findRequiredView(source, R.id.ll_persion, "method 'onViewClicked'");
        llPersionView = view;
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
        // Copies the field to a local before clearing it, so the rest of the method can still
        // reach the fragment.
        PublishDynamicFragment target = this.target;
        // A second call finds target null and throws instead of repeating the cleanup on fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so even if a later step throws, the binding already counts as released.
        this.target = null;

        // Nulling every bound field lets the views be garbage-collected while the fragment object
        // lives on, for example when its view is destroyed but the fragment is kept.
        target.mGvHandPhoto = null;
        target.et_dynamic_content = null;
        target.mTvPublicDynamic = null;
        target.switch_is_active = null;

        target.mTvDynamicLabel = null;
        target.ll_active_root = null;
        target.mLlDynamicLabel = null;
        target.mLlDynamicTime = null;
        target.mTvDynamicStart = null;
        target.tv_publish_address = null;
        target.tv_dynamic_address = null;
        target.rg_group_time1 = null;
        target.rg_group_time2 = null;

        target.rb_time_1 = null;
        target.rb_time_2 = null;
        target.rb_time_3 = null;
        target.rb_time_4 = null;
        target.rb_time_5 = null;
        target.rb_time_6 = null;

        target.rg_group_member = null;
        target.rb_enter_member1 = null;
        target.rb_enter_member2 = null;
        target.rb_enter_member3 = null;

        target.rg_group_sex = null;
        target.rb_sex_man = null;
        target.rb_sex_woman = null;
        target.rb_sex_random = null;

        target.rg_group_learning = null;
        target.rb_learning_professional = null;
        target.rb_learning_white = null;
        target.rb_learning_random = null;

        target.rg_active_cost1 = null;
        target.rb_active_cost1 = null;
        target.rb_active_cost2 = null;
        target.rb_active_cost3 = null;
        target.rg_active_cost2 = null;
        target.rb_active_cost4 = null;
        target.rb_active_cost5 = null;
        // The RadioGroup bound under an rb name is cleared like the others; the cleanup list must
        // match the constructor's field list one for one.
        target.rb_cost_bill = null;
        target.rb_cost_AA = null;
        target.rb_cost_host = null;

        target.activityCover = null;

        target.persionNum = null;
        target.inviteRecycleView = null;

        // Each listener is an anonymous class that captures target, so a view left holding it
        // would keep the fragment reachable; detaching it breaks that link before the field is
        // dropped.
        tvPublicDynamicView.setOnClickListener(null);
        tvPublicDynamicView = null;
        llDynamicLabelView.setOnClickListener(null);
        llDynamicLabelView = null;
        llDynamicTimeView.setOnClickListener(null);
        llDynamicTimeView = null;
        llDynamicInviteView.setOnClickListener(null);
        llDynamicInviteView = null;
        llPublishAddressView.setOnClickListener(null);
        llPublishAddressView = null;
        llDynamicAddressView.setOnClickListener(null);
        llDynamicAddressView = null;
        // Last of the seven listener removals; after this the binding holds no views and no
        // fragment.
        llPersionView.setOnClickListener(null);
        llPersionView = null;
    }
}
