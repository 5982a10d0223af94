/*
 * Shows a paid activity post passed in through the launching Intent, loads the first few people
 * who applied to it, and sends a payment request for it to an endpoint the caller supplies.
 * initView reads the post bean from the Intent, and initData depends on that bean: without it the
 * screen finishes at once, and with it the screen fills the views and starts the member request.
 * The chosen payment method lives in mCurrentPayMethod, which the checkbox listener sets, the
 * Alipay row toggles through the checkbox, and the confirm button reads. The screen ends with
 * RESULT_PAY_SUCCESS_CODE after a successful pay response, or RESULT_PAY_ERROR_CODE when the close
 * icon is tapped.
 */
package com.melreria.melreria.ui.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.adapter.EnterUserActivePayAdapter;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.AliPaySignBean;
import com.melreria.melreria.entity.FriendCircleBean;
import com.melreria.melreria.entity.PrivateActiveMemberBean;
import com.melreria.melreria.ui.activity.dynamic.PrivateActiveMemberActivity;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.ImageLoadUtil;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.widgt.IconFontTextView;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 活动收款界面
public class PayActiveActivity extends BaseActivity {
    /**
     * Intent extra keys: ORDER_URL is the endpoint the pay request posts to, ORDER_MONEY is the
     * amount shown on screen, and ORDER_BEAN holds the serialized post bean.
     */
    public static final String ORDER_URL = "orderUrl";
    public static final String ORDER_MONEY = "orderMoney";
    public static final String ORDER_BEAN = "orderBean";

    @BindView(R.id.ll_dynamic_info)
    LinearLayout ll_dynamic_info;
    @BindView(R.id.ll_friend_info)
    LinearLayout ll_friend_info;

    @BindView(R.id.tv_dynamic_content)
    TextView tv_dynamic_content;
    @BindView(R.id.ll_dynamic_wall1)
    LinearLayout ll_dynamic_wall1;
    @BindView(R.id.ll_dynamic_wall2)
    LinearLayout ll_dynamic_wall2;
    @BindView(R.id.ll_dynamic_wall3)
    LinearLayout ll_dynamic_wall3;

    @BindView(R.id.ll_dynamic_location)
    LinearLayout ll_dynamic_location;
    @BindView(R.id.ll_dynamic_time)
    LinearLayout ll_dynamic_time;
    @BindView(R.id.tv_dynamic_location)
    TextView tv_dynamic_location;
    @BindView(R.id.ll_active_group1)
    LinearLayout ll_active_group1;
    @BindView(R.id.ll_active_group2)
    LinearLayout ll_active_group2;

    @BindView(R.id.tv_dynamic_photo1)
    ImageView tv_dynamic_photo1;
    @BindView(R.id.tv_dynamic_photo2)
    ImageView tv_dynamic_photo2;
    @BindView(R.id.tv_dynamic_photo3)
    ImageView tv_dynamic_photo3;
    @BindView(R.id.tv_dynamic_photo4)
    ImageView tv_dynamic_photo4;
    @BindView(R.id.tv_dynamic_photo5)
    ImageView tv_dynamic_photo5;
    @BindView(R.id.tv_dynamic_photo6)
    ImageView tv_dynamic_photo6;
    @BindView(R.id.tv_dynamic_photo7)
    ImageView tv_dynamic_photo7;
    @BindView(R.id.tv_dynamic_photo8)
    ImageView tv_dynamic_photo8;
    @BindView(R.id.tv_dynamic_photo9)
    ImageView tv_dynamic_photo9;

    @BindView(R.id.tv_dynamic_time)
    TextView tv_dynamic_time;
    @BindView(R.id.tv_dynamic_sex)
    TextView tv_dynamic_sex;
    @BindView(R.id.tv_dynamic_member)
    TextView tv_dynamic_member;
    @BindView(R.id.tv_dynamic_cost)
    TextView tv_dynamic_cost;
    @BindView(R.id.tv_dynamic_pay)
    TextView tv_dynamic_pay;
    @BindView(R.id.tv_dynamic_learning)
    TextView tv_dynamic_learning;

    /**
     * Applied members; the click listener treats the position just past the loaded members as the
     * entry to the full member list.
     */
    @BindView(R.id.gv_enter_user)
    GridView gv_enter_user;

    @BindView(R.id.tv_pay_number)
    TextView tv_pay_number;
    @BindView(R.id.ll_pay_alipay)
    LinearLayout ll_pay_alipay;
    @BindView(R.id.cb_pay_alipay)
    CheckBox cb_pay_alipay;
    @BindView(R.id.bt_pay_confirm)
    Button bt_pay_confirm;

    @BindView(R.id.tv_activity_close)
    IconFontTextView tv_activity_close;
    /**
     * Result codes set before finish: SUCCESS after the server accepts payment, ERROR when the
     * user closes the screen.
     */
    public static final int REQUEST_PAY_CODE = 0x01;
    public static final int RESULT_PAY_SUCCESS_CODE = 0x02;
    public static final int RESULT_PAY_ERROR_CODE = 0x03;

    private SimpleDateFormat mStartDateFormat;
    private FriendCircleBean.DataBean dynamicBean;

    /**
     * Final and filled in place with addAll, after which notifyDataSetChanged is called on the
     * adapter that was built with this list.
     */
    final List<PrivateActiveMemberBean.DataBean> mDataList = new ArrayList<>();
    private EnterUserActivePayAdapter mEnterUserActivePayAdapter;

    /**
     * PAY_NONE means no method is chosen, and confirm then does nothing.
     */
    public static final String PAY_NONE = "";
    public static final String PAY_ALI = "alipay";
    public static final String PAY_WX = "wxpay";
    /**
     * Starts as Alipay; the checkbox listener switches it between PAY_ALI and PAY_NONE.
     */
    private String mCurrentPayMethod = PAY_ALI;

    private String mOrderUrl;
    /**
     * Only displayed; it is not sent with the pay request.
     */
    private double mOrderMoney;
    /**
     * Taken from the post's id, not the activity's id, and sent as "id" in the pay request.
     */
    private int mOrderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_active;
    }

    @Override
    public void initDialog() {

    }

    @Override
    public void initView() {
        mStartDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        // Null when the extra is missing; initData checks for this before touching any view.
        dynamicBean = (FriendCircleBean.DataBean) getIntent().getSerializableExtra(ORDER_BEAN);
    }

    @Override
    public void initListener() {
        // Unchecking sets PAY_NONE, so confirm becomes a no-op until the box is checked again.
        cb_pay_alipay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) mCurrentPayMethod = PAY_ALI;
            else mCurrentPayMethod = PAY_NONE;
        });

        // the item after the last member opens the full member list
        gv_enter_user.setOnItemClickListener((parent, view, position, id) -> {
            // With 4 members loaded, positions 0 to 3 open a member's profile and position 4 opens
            // the member list, which receives the activity id rather than the post id.
            if (position == mDataList.size()) {
                Bundle bundle = new Bundle();
                bundle.putInt("extra_active_bean", dynamicBean.getActivity().getId());
                RxActivityTool.skipActivity(mContext, PrivateActiveMemberActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("id", mDataList.get(position).getUser_id());
                RxActivityTool.skipActivity(mContext, ExploreDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void initData() {
        // Returning here keeps the getId and getActivity calls below from running on a null bean.
        if (dynamicBean == null) {
            this.finish();
            return;
        }
        mOrderUrl = getIntent().getStringExtra(ORDER_URL);
        // Falls back to 0.0 when the caller passed no amount.
        mOrderMoney = getIntent().getDoubleExtra(ORDER_MONEY, 0.00d);
        mOrderId = dynamicBean.getId();
        // The adapter gets the total apply count as well as the list, which holds at most the 4
        // members requested below.
        mEnterUserActivePayAdapter = new EnterUserActivePayAdapter(mContext, mDataList, dynamicBean.getApply_count());
        gv_enter_user.setAdapter(mEnterUserActivePayAdapter);

        FriendCircleBean.DataBean.ActivityBean activity = dynamicBean.getActivity();
        // Only activity status 1 enables the confirm button; every other status disables it.
        if (activity.getStatus() == 1) {
            bt_pay_confirm.setEnabled(true);
        } else {
            bt_pay_confirm.setEnabled(false);
        }

        // Requests the first 4 applicants (offset 0, count 4) for the activity id.
        Map<String, Object> params = new HashMap<>();
        params.put("id", activity.getId());
        params.put("offset", 0);
        params.put("count", 4);
        OkUtil.postRequest("https://api.app.example/v2/friends_circle/applyUsers", "activityApplyUsers", params, new JsonCallback<PrivateActiveMemberBean>() {

            @Override
            public void onSuccess(Response<PrivateActiveMemberBean> response) {
                PrivateActiveMemberBean activeBean = response.body();
                // A null body or null data list is ignored silently; only code 0 adds members, and
                // other codes show the server message.
                if (activeBean == null) return;
                if (activeBean.getCode() == 0) {
                    List<PrivateActiveMemberBean.DataBean> userList = activeBean.getData();
                    if (userList == null) return;
                    mDataList.addAll(userList);
                    mEnterUserActivePayAdapter.notifyDataSetChanged();
                } else {
                    RxToast.error(activeBean.getMessage());
                }
            }

            @Override
            public void onError(Response<PrivateActiveMemberBean> response) {
                super.onError(response);
            }
        });
       // The double is concatenated as is, so 12.5 shows "¥ 12.5元" and 10 shows "¥ 10.0元".
       tv_pay_number.setText("¥ "+mOrderMoney+"元");

        // Nine photo slots laid out as three rows of three, one row per wall layout.
        ImageView[] views = {tv_dynamic_photo1, tv_dynamic_photo2, tv_dynamic_photo3, tv_dynamic_photo4, tv_dynamic_photo5, tv_dynamic_photo6, tv_dynamic_photo7, tv_dynamic_photo8, tv_dynamic_photo9};
        List<String> pictures = dynamicBean.getPictures();
        if (pictures != null && !pictures.isEmpty()) {
            // Rows follow the count: 1 to 3 pictures show one row, 4 to 6 show two, and 7 or more
            // show all three; for example, 5 pictures show rows 1 and 2.
            if (pictures.size() <= 3) {
                ll_dynamic_wall1.setVisibility(View.VISIBLE);
                ll_dynamic_wall2.setVisibility(View.GONE);
                ll_dynamic_wall3.setVisibility(View.GONE);
            } else if (pictures.size() <= 6) {
                ll_dynamic_wall1.setVisibility(View.VISIBLE);
                ll_dynamic_wall2.setVisibility(View.VISIBLE);
                ll_dynamic_wall3.setVisibility(View.GONE);
            } else {
                ll_dynamic_wall1.setVisibility(View.VISIBLE);
                ll_dynamic_wall2.setVisibility(View.VISIBLE);
                ll_dynamic_wall3.setVisibility(View.VISIBLE);
            }
        } else {
            ll_dynamic_wall1.setVisibility(View.GONE);
            ll_dynamic_wall2.setVisibility(View.GONE);
            ll_dynamic_wall3.setVisibility(View.GONE);
        }
        // Unused slots in the first row are GONE so the row shrinks, while unused slots in later
        // rows are INVISIBLE and keep the grid aligned; with 5 pictures, slot 5 stays invisible
        // inside row 2. Pictures past the ninth are not shown, and each drawable is cleared before
        // loading so no old image remains.
        if (pictures != null) {
            for (int index = 0; index < views.length; index++) {
                if (index < pictures.size()) {
                    views[index].setVisibility(View.VISIBLE);
                    views[index].setImageDrawable(null);
                    ImageLoadUtil.imageLoad2GlideWithAnim(views[index], pictures.get(index));
                } else {
                    if (index < 3) views[index].setVisibility(View.GONE);
                    else views[index].setVisibility(View.INVISIBLE);
                    views[index].setImageDrawable(null);
                }
            }
        }
        // Only type 1 gives the content a "#context#" prefix, and only when the activity context
        // is not empty.
        String title = "";
        // Type 0 hides all activity detail rows and type 1 fills and shows them; other types leave
        // these views as the layout sets them.
        switch (dynamicBean.getType()) {
            case 0:
                ll_dynamic_location.setVisibility(View.GONE);
                tv_dynamic_time.setVisibility(View.GONE);
                ll_dynamic_time.setVisibility(View.GONE);
                ll_active_group1.setVisibility(View.GONE);
                ll_active_group2.setVisibility(View.GONE);
                break;
            case 1:
                String context = activity.getContext();
                if (!TextUtils.isEmpty(context)) title = "#" + context + "#";
                // created_at is in seconds; multiplying by 1000L keeps the product a long, so
                // large timestamps do not overflow int, before it is formatted as month-day
                // hour:minute.
                tv_dynamic_time.setText("活动时间：" + mStartDateFormat.format(new Date(dynamicBean.getCreated_at() * 1000L)) + "(" + activity.getDuration() + ")");
                tv_dynamic_location.setText(activity.getAddress());
                // Skill level, sex type and payment type values outside the listed cases leave
                // their text views unchanged.
                switch (activity.getSkill_level()) {
                    case 0:
                        tv_dynamic_learning.setText("高手");
                        break;
                    case 1:
                        tv_dynamic_learning.setText("小白");
                        break;
                    case 2:
                        tv_dynamic_learning.setText("水平不限");
                        break;
                }
                switch (activity.getSex_type()) {
                    case 0:
                        tv_dynamic_sex.setText("女");
                        break;
                    case 1:
                        tv_dynamic_sex.setText("男");
                        break;
                    case 2:
                        tv_dynamic_sex.setText("男女不限");
                        break;
                }
                tv_dynamic_member.setText(activity.getPeople_scope());
                tv_dynamic_cost.setText(activity.getExpend());
                switch (activity.getPayment_type()) {
                    case 0:
                        tv_dynamic_pay.setText("AA制");
                        break;
                    case 1:
                        tv_dynamic_pay.setText("主人请客");
                        break;
                }
                ll_dynamic_location.setVisibility(View.VISIBLE);
                tv_dynamic_time.setVisibility(View.VISIBLE);
                ll_dynamic_time.setVisibility(View.VISIBLE);
                ll_active_group1.setVisibility(View.VISIBLE);
                ll_active_group2.setVisibility(View.VISIBLE);
                break;
        }
        tv_dynamic_content.setText(title + dynamicBean.getContent());
        // Only slots that hold a picture get a click handler, which opens a full-screen preview of
        // all pictures starting at that slot.
        if (pictures != null && !pictures.isEmpty()) {
            for (int index = 0; index < views.length; index++) {
                if (index >= pictures.size()) break;
                // A copy that never changes, so the anonymous listener can capture the loop index.
                int finalIndex = index;
                views[index].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<LocalMedia> selectList = new ArrayList<>();
                        for (String path : pictures) {
                            LocalMedia media = new LocalMedia();
                            media.setPath(path);
                            selectList.add(media);
                        }
                        PictureSelector.create((Activity) mContext).openGallery(1)
                                .openExternalPreview(finalIndex, selectList);
                    }
                });
            }
        }
    }

    @OnClick(R.id.ll_pay_alipay)
    protected void ll_pay_alipay() {
        // Toggles through the checkbox so its listener updates mCurrentPayMethod: if Alipay is
        // current the box is unchecked (PAY_NONE), otherwise it is checked (PAY_ALI).
        cb_pay_alipay.setChecked(!TextUtils.equals(mCurrentPayMethod, PAY_ALI));
    }

    @OnClick(R.id.tv_activity_close)
    protected void tv_activity_close() {
        // setIntent replaces this activity's own launch Intent; the result is sent without a data
        // Intent.
        Intent intent = new Intent();
        setIntent(intent);
        setResult(RESULT_PAY_ERROR_CODE);
        finish();
    }

    @OnClick(R.id.bt_pay_confirm)
    protected void bt_pay_confirm() {
        // PAY_NONE breaks without any message, so pressing confirm with Alipay unchecked has no
        // visible effect.
        switch (mCurrentPayMethod) {
            case PAY_NONE:
                break;
            case PAY_ALI:
                Map<String, Object> payMapReq = new HashMap<>();
                // The body carries the method string and the post id; the money amount is not
                // sent.
                payMapReq.put("pay_method", mCurrentPayMethod);
                payMapReq.put("id", mOrderId);
                OkUtil.postRequest(mOrderUrl, "pay", payMapReq, new JsonCallback<AliPaySignBean>() {
                    @Override
                    public void onSuccess(Response<AliPaySignBean> response) {
                        // Code 0 shows a success toast, sets RESULT_PAY_SUCCESS_CODE and finishes;
                        // any other code shows the server message and keeps the screen open.
                        // Network errors go to the JsonCallback default handling, since onError is
                        // not overridden here.
                        if (response == null) return;
                        AliPaySignBean aliPayBean = response.body();
                        if (aliPayBean == null) return;
                        if (aliPayBean.getCode() == 0) {
                            RxToast.success("报名成功");
                            setResult(RESULT_PAY_SUCCESS_CODE);
                            finish();
                        } else RxToast.error(aliPayBean.getMessage());
                    }
                });
                break;
        }
    }
}
