/*
 * Lets the user pay an order by WeChat, alipay or star payment and reports the outcome to the
 * caller through the activity result. initData reads the order URL, amount, ID and a star-only
 * flag from the launching intent, shows the amount and picks a default method. payItemClick
 * switches the method and keeps exactly one checkbox ticked, and bt_pay_confirm posts the method
 * and order ID to the order URL and acts on the reply. mCurrentPayMethod is the state shared
 * between selecting and confirming. The screen finishes with RESULT_PAY_SUCCESS_CODE after a paid
 * reply, an alipay success, or an onNewIntent carrying a true result extra, and with
 * RESULT_PAY_ERROR_CODE when closed.
 */
package com.melreria.melreria.ui.activity.pay;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.AliPaySignBean;
import com.melreria.melreria.entity.ResultBean;
import com.melreria.melreria.entity.WechatSignBean;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.ui.activity.star.StarBuyActivity;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.AliPayUtil;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.widgt.IconFontTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.interfaces.OnSuccessAndErrorListener;
import com.vondear.rxtool.view.RxToast;

import java.util.HashMap;

public class PayMoneyActivity extends BaseActivity {

    /**
     * Codes sent as pay_method; bt_pay_confirm switches on the same literal strings, so changing a
     * value here also means changing its case label.
     */
    final String PAY_NONE = "";
    final String PAY_WX = "wxpay";
    final String PAY_ALI = "alipay";
    final String PAY_STAR = "starpay";


    @BindView(R.id.cb_pay_alipay)
    CheckBox cb_pay_alipay;
    @BindView(R.id.cb_pay_wechat)
    CheckBox cb_pay_wechat;
    @BindView(R.id.cb_pay_star)
    CheckBox cb_pay_star;
    @BindView(R.id.ll_pay_alipay)
    LinearLayout ll_pay_alipay;
    @BindView(R.id.ll_pay_wechat)
    LinearLayout ll_pay_wechat;
    @BindView(R.id.ll_pay_star)
    LinearLayout ll_pay_star;
    @BindView(R.id.tv_start_number)
    TextView tv_start_number;
    @BindView(R.id.tv_pay_number)
    TextView mTvPayNumber;
    @BindView(R.id.tv_activity_close)
    IconFontTextView tv_activity_close;

    /**
     * Filled from the launching intent's extras in initData; missing extras give 0, 0, null and
     * false.
     */
    private double mOrderMoney;
    private int mOrderId;
    private String mOrderUrl;
    private boolean mPayOnlyStar;

    /**
     * Extra keys callers use to pass the order; ORDER_URL is the endpoint that bt_pay_confirm
     * posts to.
     */
    public static final String ORDER_URL = "orderUrl";
    public static final String ORDER_MONEY = "orderMoney";
    public static final String ORDER_ID = "orderId";
    public static final String PAY_ONLY_STAR = "payOnlyStar";
    /**
     * Selected method, one of the codes above; initData and payItemClick set it, and
     * bt_pay_confirm reads it.
     */
    String mCurrentPayMethod = "";

    /**
     * Request code for starting this screen, plus the two result codes it sets on finish: success
     * after a confirmed payment, error when closed.
     */
    public static final int REQUEST_PAY_CODE = 0x0001;
    public static final int RESULT_PAY_SUCCESS_CODE = 0x0002;
    public static final int RESULT_PAY_ERROR_CODE = 0x0003;


    @Override
    public void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so the value is current after coming back from another
        // screen such as StarBuyActivity.
        tv_start_number.setText(String.valueOf(UserDataModel.getInstance().start));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent is ignored and the screen stays open.
        if(intent == null){
            return;
        }
        // Only a true "result" extra counts; a missing extra defaults to false and nothing
        // happens.
        boolean result = intent.getBooleanExtra("result",false);
        if(result){
            //如果支付成功，返回
            setIntent(new Intent(""));
            setResult(RESULT_PAY_SUCCESS_CODE);
            finish();
        }

    }

    @Override
    public void initDialog() {

    }

    @Override
    public void initData() {
        mOrderUrl = getIntent().getStringExtra(ORDER_URL);
        mOrderMoney = getIntent().getDoubleExtra(ORDER_MONEY,0);
        mOrderId = getIntent().getIntExtra(ORDER_ID,0);
        mPayOnlyStar = getIntent().getBooleanExtra(PAY_ONLY_STAR,false);
        // The double is shown with its default string form plus the currency sign, e.g. 12.5 shows
        // 12.5元 and 12 shows 12.0元.
        mTvPayNumber.setText(mOrderMoney+"元");
        // Star-only orders hide the WeChat and alipay rows and preselect star; otherwise the star
        // row is hidden and WeChat is the default, so the ticked checkbox always matches
        // mCurrentPayMethod.
        if(mPayOnlyStar){
            ll_pay_wechat.setVisibility(View.GONE);
            ll_pay_alipay.setVisibility(View.GONE);
            ll_pay_star.setVisibility(View.VISIBLE);
            mCurrentPayMethod = PAY_STAR;
            cb_pay_wechat.setChecked(false);
            cb_pay_alipay.setChecked(false);
            cb_pay_star.setChecked(true);
        }else {
            ll_pay_wechat.setVisibility(View.VISIBLE);
            ll_pay_alipay.setVisibility(View.VISIBLE);
            ll_pay_star.setVisibility(View.GONE);
            mCurrentPayMethod = PAY_WX;
            cb_pay_wechat.setChecked(true);
            cb_pay_alipay.setChecked(false);
            cb_pay_star.setChecked(false);
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Row taps set the method and tick only that row's checkbox; hidden rows cannot be tapped, and
     * bt_buy_start instead opens StarBuyActivity without touching the selection.
     */
    @OnClick({R.id.bt_buy_start, R.id.ll_pay_alipay, R.id.ll_pay_wechat, R.id.ll_pay_star})
    protected void payItemClick(View view) {
        switch (view.getId()) {
            case R.id.bt_buy_start:
                RxActivityTool.skipActivity(mContext, StarBuyActivity.class);
                break;
            case R.id.ll_pay_alipay:
                mCurrentPayMethod = PAY_ALI;
                cb_pay_wechat.setChecked(false);
                cb_pay_alipay.setChecked(true);
                cb_pay_star.setChecked(false);
                break;
            case R.id.ll_pay_wechat:
                mCurrentPayMethod = PAY_WX;
                cb_pay_wechat.setChecked(true);
                cb_pay_alipay.setChecked(false);
                cb_pay_star.setChecked(false);
                break;
            case R.id.ll_pay_star:
                mCurrentPayMethod = PAY_STAR;
                cb_pay_wechat.setChecked(false);
                cb_pay_alipay.setChecked(false);
                cb_pay_star.setChecked(true);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_activity_close)
    protected void tv_activity_close() {
        // Closing is reported to the caller as a failed payment.
        setIntent(new Intent());
        setResult(RESULT_PAY_ERROR_CODE);
        finish();
    }

    @OnClick(R.id.bt_pay_confirm)
    protected void bt_pay_confirm() {
        // Each branch posts pay_method and id to mOrderUrl with "pay" as the second argument and
        // parses the reply into its own bean type; the stored method alone decides the branch.
        switch (mCurrentPayMethod){
            case "wxpay":
                HashMap<String, Object> map = new HashMap<>();
                map.put("pay_method", mCurrentPayMethod);
                map.put("id", mOrderId);
                OkUtil.postRequest(mOrderUrl, "pay", map, new JsonCallback<WechatSignBean>() {
                    @Override
                    public void onSuccess(Response<WechatSignBean> response) {
                        // A null response, body or data returns silently, with no toast, and the
                        // screen stays open for another try.
                        if (response == null) {
                            return;
                        }
                        WechatSignBean bean = response.body();
                        if (bean == null) {
                            return;
                        }
                        //下单成功，调起微信支付
                        if (bean.getCode() == 0) {
                            WechatSignBean.DataBean data = bean.getData();
                            if (data == null) {
                                return;
                            }

                            IWXAPI api = WXAPIFactory.createWXAPI(mContext, data.getAppid());

                            PayReq req = new PayReq();
                            req.appId = data.getAppid();
                            req.partnerId = data.getPartnerid();
                            req.prepayId = data.getPrepayid();
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = data.getNoncestr();
                            req.timeStamp = data.getTimestamp();
                            req.sign = data.getSign();
                            api.sendReq(req);
                        } else {
                            // Any nonzero code shows the server's message and leaves the selection
                            // unchanged.
                            RxToast.error(bean.getMessage());
                        }
                    }
                });

                break;
            case "alipay":
                map = new HashMap<>();
                map.put("pay_method", mCurrentPayMethod);
                map.put("id", mOrderId);
                OkUtil.postRequest(mOrderUrl, "pay", map, new JsonCallback<AliPaySignBean>() {
                    @Override
                    public void onSuccess(Response<AliPaySignBean> response) {
                        if (response == null) {
                            return;
                        }
                        AliPaySignBean bean = response.body();
                        if (bean == null) {
                            return;
                        }
                        if (bean.getCode() == 0) {
                            AliPaySignBean.DataBean data = bean.getData();
                            if (data == null) {
                                return;
                            }
                            // The sign string from the server goes to AliPayUtil; only its success
                            // callback finishes with the success result, while an error just shows
                            // a warning and leaves the screen open.
                            String sign = data.getSign();
                            //调用支付
                            AliPayUtil.aLiPay(PayMoneyActivity.this, sign, new OnSuccessAndErrorListener() {
                                @Override
                                public void onSuccess(String message) {
                                    RxToast.success("支付成功");
                                    setIntent(new Intent());
                                    setResult(RESULT_PAY_SUCCESS_CODE);
                                    finish();
                                }
                                @Override
                                public void onError(String errMessage) {
                                    RxToast.warning("支付异常");
                                }
                            });


                        }else {
                            RxToast.error(bean.getMessage());
                        }
                    }
                });
                break;
            case "starpay":
                map = new HashMap<>();
                map.put("pay_method",mCurrentPayMethod);
                map.put("id",mOrderId);
                OkUtil.postRequest(mOrderUrl,"pay", map, new JsonCallback<ResultBean>() {
                    @Override
                    public void onSuccess(Response<ResultBean> response) {
                        if (response == null) {
                            return;
                        }
                        ResultBean bean = response.body();
                        if (bean == null) {
                            return;
                        }
                        // Star payment has no client-side step, so a code of 0 alone is treated as
                        // paid and the screen finishes at once.
                        if (bean.getCode() == 0) {
                            RxToast.success("支付成功");
                            setIntent(new Intent());
                            setResult(RESULT_PAY_SUCCESS_CODE);
                            finish();
                        }else {
                            RxToast.error(bean.getMessage());
                        }
                    }
                });
                break;
            default:
                // Any other value, such as PAY_NONE, sends nothing and clears all three
                // checkboxes, so the user must pick a method again.
                mCurrentPayMethod = PAY_NONE;
                cb_pay_wechat.setChecked(false);
                cb_pay_alipay.setChecked(false);
                cb_pay_star.setChecked(false);


        }


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_money;
    }
}
