/*
 * Shows the fee for an engagement with the user whose id arrives in the launching Intent, lets the
 * payer apply one of two discount codes, and passes the resulting amounts to PayMethodActivity.
 * initView reads the Intent extras and, for payTag 1, opens a meeting-time picker bounded by
 * begin_time and end_time; initData then requests the fee, which seeds order_amount, pay_amount
 * and spread_use_status. Each code checkbox sends the typed code, and its answer rewrites the
 * code, amount and discount_amount fields. The pay button turns these into pay_amount. Checking
 * either box unchecks the other.
 */
package com.melreria.melreria.ui.main.home.homedetail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.ExtendCodeEntity;
import com.melreria.melreria.entity.PayParamsEntity;
import com.melreria.melreria.entity.PromotionCodeEntity;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.entity.ServerFeeEntity;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.main.home.paymethod.PayMethodActivity;
import com.melreria.melreria.utils.LogUtils;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.utils.StringUtils;
import com.melreria.melreria.widgt.IconFontTextView;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxTimeTool;
import com.vondear.rxtool.view.RxToast;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class PayInvitationActivity extends BaseActivity {

    @BindView(R.id.back)
    IconFontTextView mBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_extend_code)
    EditText mEtExtendCode;
    @BindView(R.id.et_promotion_code)
    EditText mEtPromotionCode;
    @BindView(R.id.tv_platform_service)
    TextView mTvPlatformService;
    @BindView(R.id.cb_pay_rule)
    CheckBox mCbPayRule;
    @BindView(R.id.tv_pay_rule)
    TextView mTvPayRule;
    @BindView(R.id.ll_pay_rule)
    LinearLayout mLlPayRule;
    @BindView(R.id.tv_discounted)
    TextView mTvDiscounted;
    @BindView(R.id.tv_total_pay)
    TextView mTvTotalPay;
    @BindView(R.id.cb_extend_code)
    CheckBox mCbExtendCode;
    @BindView(R.id.ll_cb_extend_code)
    LinearLayout mLlCbExtendCode;
    @BindView(R.id.cb_promotion_code)
    CheckBox mCbPromotionCode;
    @BindView(R.id.ll_cb_promotion_code)
    LinearLayout mLlCbPromotionCode;
    @BindView(R.id.btn_to_pay)
    Button mBtnToPay;
    private Intent mIntent;
    private int user_id;
    private int orderId = 0;
    /**
     * Set to the fee by getServerFee and overwritten on pay with order_amount or discount_amount;
     * the listeners read it only to rebuild the total from the discounted label.
     */
    private int pay_amount;             //应付
    private int order_amount;           //原服务费
    private int promo_amount;           //补偿券
    private int spread_amount;           //优惠券
    /**
     * -1 means no code is applied; a successful code answer sets it to order_amount minus the code
     * amount, and unchecking either box restores -1.
     */
    private int discount_amount = -1;   //计算后的折扣费用
    /**
     * 1 means the meeting time is chosen here with the picker; 2 means meeting_time from the
     * Intent is passed on unchanged.
     */
    private int payTag;

    private String begin_time;
    private String end_time;
    private String meeting_time;
    private TimePickerView meetingTime;
    /**
     * Stays null until the picker accepts a time inside the allowed range; for payTag 1 the pay
     * button refuses to continue while it is null.
     */
    private Date meeting_timeDate;

    private String spread_code;
    private String promo_code;
    private double latitude;
    private double longitude;
    private String address;
    private float ServiceFee;
    /**
     * Shared by the three requests; each one replaces it with a new map before posting, so a later
     * request never carries an earlier one's keys.
     */
    private HashMap params;
    private PayParamsEntity paramsEntity;
    /**
     * Read from the fee answer; while false, including before that answer arrives, checking the
     * extend-code box is rejected.
     */
    private boolean spread_use_status;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_invitation;
    }

    @Override
    public void initDialog() {

    }

    @Override
    public void initView() {

        mIntent = getIntent();
        // Defaults to 0 when the extra is missing, and initData skips the fee request for 0.
        user_id = mIntent.getIntExtra("id", 0);
        orderId = mIntent.getIntExtra("orderId", 0);

        begin_time = mIntent.getStringExtra("begin_time");
        end_time = mIntent.getStringExtra("end_time");
        payTag = mIntent.getIntExtra("payTag", 0);
        meeting_time = mIntent.getStringExtra("meeting_time");
        latitude = mIntent.getDoubleExtra("latitude", 0);
        longitude = mIntent.getDoubleExtra("longitude", 0);
        address = mIntent.getStringExtra("address");
        //1选会面时间
        if (payTag == 1) {
            RxToast.normal("请选择会面时间");
            // meetingTime is only built here, so it exists only when payTag is 1; the pay button's
            // later show() call is reached only under the same condition.
            initStartTimePicker();
            meetingTime.show();
        }

    }

    @Override
    public void initListener() {

        // Checking sends the typed code; the stored discount and the total shown are written when
        // getExtendCode's answer arrives.
        mCbExtendCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a check starts a request. Unchecking, including the setChecked(false) calls
                // below that re-enter this listener, drops this code's discount.
                if (isChecked) {
                    // A false spread_use_status blocks the code, clearing both the field and the
                    // box.
                    if (!spread_use_status) {
                        RxToast.normal("您已使用过优惠券");
                        mEtExtendCode.setText("");
                        mCbExtendCode.setChecked(false);
                    } else {
                        if (!RxDataTool.isEmpty(mEtExtendCode.getText().toString())) {
                            // The label is cleared before the request so a value left from an
                            // earlier code is not shown beside the new one.
                            mTvDiscounted.setText("");
                            LogUtils.debug("s1111111111111111111111111");
                            getExtendCode();
                            LogUtils.debug("s22222222222222222222222");
                            if (!RxDataTool.isNullString(mTvDiscounted.getText().toString())) {
                                LogUtils.debug("s33333333333333333333");
                                mTvTotalPay.setText("¥" + StringUtils.txfloat(pay_amount - (Integer.valueOf(mTvDiscounted.getText().toString())) * 100));
                            }
                        } else {
                            // An empty field sends nothing, yet the box stays checked and the
                            // promotion box below is still unchecked.
                            RxToast.normal("请输入优惠券后打钩以使用");
                        }
                        // Keeps the two codes exclusive; unchecking the promotion box runs its own
                        // reset branch, setting promo_code to null and promo_amount to 0.
                        if (mCbPromotionCode.isChecked()) {
                            mCbPromotionCode.setChecked(false);
                        }
                    }
                } else {
                    // Resets to the undiscounted state, so paying now uses order_amount and sends
                    // no extend code.
                    spread_code = null;
                    spread_amount = 0;
                    discount_amount = -1;
                    mTvDiscounted.setText("");
                    mTvTotalPay.setText("¥" + StringUtils.txfloat(order_amount));
                }
            }
        });
        mCbPromotionCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (!RxDataTool.isEmpty(mEtPromotionCode.getText().toString())) {
                        mTvDiscounted.setText("");
                        getPromotionCode();
                        if (!RxDataTool.isNullString(mTvDiscounted.getText().toString())) {
                            mTvTotalPay.setText("¥" + StringUtils.txfloat(pay_amount - (Integer.valueOf(mTvDiscounted.getText().toString())) * 100));
                        }
                    } else {
                        RxToast.normal("请先输入补偿券后打钩以使用");
                    }
                    // Unchecking the extend box runs its reset branch after the promotion request
                    // has been sent, clearing the label and showing order_amount; the promotion
                    // answer, when it comes, writes the discounted values.
                    if (mCbExtendCode.isChecked()) {
                        mCbExtendCode.setChecked(false);
                    }

                } else {
                    // Same reset as the extend box, for the promotion code.
                    promo_code = null;
                    promo_amount = 0;
                    discount_amount = -1;
                    mTvDiscounted.setText("");
                    mTvTotalPay.setText("¥" + StringUtils.txfloat(order_amount));
                }
            }
        });

    }

    @Override
    public void initData() {

        if (user_id != 0) {
            getServerFee();
        }
    }

    private void initStartTimePicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(RxTimeTool.string2Date(begin_time));
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(RxTimeTool.string2Date(end_time));
        // The picker shows year, month, day, hour and minute, limited to the range parsed from
        // begin_time and end_time by RxTimeTool.string2Date.
        meetingTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Both bounds are strict, so a time exactly equal to begin_time or end_time is
                // rejected; with a range of 10:00 to 12:00, 10:00 fails and 10:01 passes.
                if (date.after(RxTimeTool.string2Date(begin_time))
                        && date.before(RxTimeTool.string2Date(end_time))) {
                    meeting_timeDate = date;
                } else {
                    RxToast.normal("请选择" + begin_time + "~" + end_time + "之间的时间");
                    // A rejected time rebuilds the picker from the same bounds and shows it again,
                    // leaving meeting_timeDate unchanged.
                    initStartTimePicker();
                    meetingTime.show();
                }
                startDate.setTime(date);
                Log.i("pvTime", "onTimeSelect");
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 不显示秒
                .setRangDate(startDate, endDate)
                .isDialog(false)//是否显示为对话框样式
                .build();

        // The bottom placement and slide animation apply only when the picker has a dialog to
        // adjust.
        Dialog mDialog = meetingTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            meetingTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * The code is read from the field once, for the request, and that reading is what becomes
     * spread_code when the answer arrives.
     */
    public void getExtendCode() {
        LogUtils.debug("s00");
        params = new HashMap();
        LogUtils.debug("s001");
        final String code = mEtExtendCode.getText().toString();
        params.put("code", code);
        LogUtils.debug("s002");

        // Only onSuccess updates state; a failed request leaves the previous amounts and
        // discount_amount in place.
        OkUtil.postRequest("https://app.service.example/v2/buy/spreadAmount", "getExtendCode", params, new JsonCallback<ResponseBean<ExtendCodeEntity>>() {

            @Override
            public void onError(Response<ResponseBean<ExtendCodeEntity>> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<ResponseBean<ExtendCodeEntity>> response) {
                LogUtils.debug("s003");
                spread_code = code;
                LogUtils.debug("spread_code==" + spread_code);
                LogUtils.debug("s000");
                spread_amount = response.body().data.getAmount();
                LogUtils.debug("spread_amount==" + spread_amount);
                LogUtils.debug("s0000");
                // For example, a fee of 5000 and a code amount of 1000 give discount_amount 4000,
                // which the pay button then sends as pay_amount.
                discount_amount = order_amount - spread_amount;
                LogUtils.debug("discount_amount==" + discount_amount);
                mTvDiscounted.setText("-¥" + StringUtils.txfloat(response.body().data.getAmount()));
                mTvTotalPay.setText("¥" + StringUtils.txfloat(discount_amount));
                LogUtils.debug("s00000");
            }
        });

    }

    public void getPromotionCode() {
        LogUtils.debug("s11");
        params = new HashMap();
        final String code = mEtPromotionCode.getText().toString();
        params.put("code", code);

        OkUtil.postRequest("https://app.service.example/v2/buy/promoAmount", "getPromotionCode", params, new JsonCallback<ResponseBean<PromotionCodeEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<PromotionCodeEntity>> response) {
                // promo_code is the code read from the field when the request was sent.
                promo_code = code;
                promo_amount = response.body().data.getAmount();
                // Computed from order_amount, so an answer arriving after another code's answer
                // replaces that discount instead of stacking on it.
                discount_amount = order_amount - promo_amount;
                mTvDiscounted.setText("-¥" + StringUtils.txfloat(response.body().data.getAmount()));
                mTvTotalPay.setText("¥" + StringUtils.txfloat(discount_amount));
                LogUtils.debug("s111");
            }
        });

    }

    /**
     * Sends user_id; the answer's fee fills the service-fee label and the total and becomes both
     * amounts.
     */
    public void getServerFee() {


        params = new HashMap();
        params.put("id", user_id);
        OkUtil.postRequest("https://app.service.example/v2/engagement/SERVER+V2Fee", "getServerFee", params, new JsonCallback<ResponseBean<ServerFeeEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<ServerFeeEntity>> response) {
                mTvPlatformService.setText("¥" + StringUtils.txfloat(response.body().data.getFee()));
                mTvTotalPay.setText("¥" + StringUtils.txfloat(response.body().data.getFee()));
                // pay_amount and order_amount start equal; only the pay button later moves
                // pay_amount to a discounted value.
                pay_amount = response.body().data.getFee();
                order_amount = response.body().data.getFee();
                spread_use_status = response.body().data.isSpread_use_status();

            }
        });
    }

    @OnClick({R.id.back, R.id.btn_to_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.btn_to_pay:

                // The rule checkbox must be ticked before anything else is checked or sent.
                if (mCbPayRule.isChecked()) {
                    // For payTag 1 the picker is shown again and the click ends without launching
                    // the next screen.
                    if (payTag == 1 && meeting_timeDate == null) {
                        RxToast.normal("请选择会面时间");
                        meetingTime.show();
                        break;
                    }
                    // Chooses the amount to charge: with no code applied, order_amount; otherwise
                    // the code's discounted value.
                    if (discount_amount == -1) {

                        pay_amount = order_amount;
                    } else {
                        pay_amount = discount_amount;

                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt("id", user_id);
                    bundle.putInt("orderId", orderId);
                    bundle.putInt("payTag", payTag);
                    bundle.putDouble("latitude", latitude);
                    bundle.putDouble("longitude", longitude);
                    bundle.putInt("spread_amount", spread_amount);
                    bundle.putInt("promo_amount", promo_amount);
                    bundle.putString("spread_code", spread_code);
                    bundle.putString("promo_code", promo_code);
                    bundle.putInt("pay_amount", pay_amount);
                    bundle.putInt("order_amount", order_amount);
                    bundle.putString("address", address);
                    // payTag 1 sends the picked time formatted by RxTimeTool.date2String, payTag 2
                    // the time received in the Intent; other tags send no meeting_time.
                    if (payTag == 2) {
                        bundle.putString("meeting_time", meeting_time);
                    } else if (payTag == 1) {
                        bundle.putString("meeting_time", RxTimeTool.date2String(meeting_timeDate));
                    }

                    // Launches PayMethodActivity with the bundle as extras; spread_code and
                    // promo_code are null unless a code answer set them.
                    RxActivityTool.skipActivity(mContext, PayMethodActivity.class, bundle);
                } else {
                    RxToast.normal("请先确定接受会面判定规则。");
                }
                break;
        }
    }
}
