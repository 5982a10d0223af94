/*
 * Lets the user pay for an order either through Alipay or from an account balance, and sends the
 * payment request that matches the order kind in payTag. initView copies the launching Intent's
 * extras into fields and starts a location lookup that overwrites latitude and longitude when it
 * returns. For payTag 3, initData first fetches the fee, which replaces pay_amount. The confirm
 * button goes straight to the request for Alipay. For balance, it opens a password window whose
 * onFinish callback makes the same dispatch on payTag: 1 and 2 call toPayAppoint with orderId or
 * user_id, and 3 calls appointAccept. Pay_method and Pay_password are set by the UI and read by
 * both request builders.
 */
package com.melreria.melreria.ui.main.home.paymethod;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.BuyItemEntity;
import com.melreria.melreria.entity.DepositFeeEntity;
import com.melreria.melreria.entity.PayParamsEntity;
import com.melreria.melreria.entity.RechargeResultEntity;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.callback.OnPasswordFinishedListener;
import com.melreria.melreria.ui.main.HomeActivity;
import com.melreria.melreria.utils.AliPayUtil;
import com.melreria.melreria.utils.GDLocationUtil;
import com.melreria.melreria.utils.LogUtils;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.utils.StringUtils;
import com.melreria.melreria.widgt.IconFontTextView;
import com.melreria.melreria.widgt.WeChatPayWindow;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxTool;
import com.vondear.rxtool.interfaces.OnSuccessAndErrorListener;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registers itself with the balance password window so the entered password comes back through
 * onFinish.
 */
public class PayMethodActivity extends BaseActivity implements OnPasswordFinishedListener {


    @BindView(R.id.back)
    IconFontTextView mBack;
    @BindView(R.id.tv_pay_number)
    TextView mTvPayNumber;
    @BindView(R.id.cb_pay_alipay)
    CheckBox mCbPayAlipay;
    @BindView(R.id.ll_pay_alipay)
    LinearLayout mLlPayAlipay;
    @BindView(R.id.cb_pay_balance)
    CheckBox mCbPayBalance;
    @BindView(R.id.ll_pay_balance_pay)
    LinearLayout mLlPayBalancePay;
    @BindView(R.id.btn_sure_pay)
    Button mBtnSurePay;
    @BindView(R.id.ll_main_pay)
    LinearLayout mLlMainPay;
    //支付方式与支付密码
    private String Pay_method;
    /**
     * Stays empty on the Alipay path, but both request builders still send its MD5 hash.
     */
    private String Pay_password = "";
    /**
     * Used only as the body of the fee request.
     */
    private HashMap params;
    /**
     * Read from the "id" extra, the same key user_id uses; appointAccept and getDepositFee send
     * it.
     */
    private int id;
    /**
     * Order kind from the Intent: 1 and 2 go through toPayAppoint to different endpoints, 3 goes
     * through appointAccept, and 0 (no extra) matches none of them in the click handler.
     */
    private int payTag;
    private PayParamsEntity paramsEntity;
    //约见者相关参数
    private String address = "";
    private String meeting_time = "";
    /**
     * Starts as the Intent amount; for payTag 3 it is replaced by the fetched fee once that
     * response arrives, so a confirm made before then sends the Intent value.
     */
    private int pay_amount;
    private int order_amount;
    //定位相关
    private double latitude;
    private double longitude;
    //购买邀请码相关
    private String promo_code = "";
    private int promo_amount = 0;
    private String spread_code = "";
    private int spread_amount = 0;
    /**
     * The counterpart id sent by toPayAppoint for payTag 2.
     */
    private int user_id;
    private String begin_time;
    private String end_time;
    private Intent mIntent;
    /**
     * Defaults to 0 when the extra is absent; sent by toPayAppoint for payTag 1.
     */
    private int orderId = 0;

    /**
     * Created fresh on each balance confirm; the balance response handlers dismiss it, so they
     * rely on that click having run first.
     */
    private WeChatPayWindow mWeChatPayWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_method;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initDialog() {

    }

    @Override
    public void initView() {
        // String extras that are absent come back as null, so address, meeting_time and the code
        // fields can be null when the request is built.
        mIntent = getIntent();
        id = getIntent().getIntExtra("id", 0);
        payTag = getIntent().getIntExtra("payTag", 0);
        address = getIntent().getStringExtra("address");
        meeting_time = getIntent().getStringExtra("meeting_time");
        pay_amount = getIntent().getIntExtra("pay_amount", 0);
        order_amount = getIntent().getIntExtra("order_amount", 0);

        // Reads the same "id" extra as id, so user_id and id hold the same value.
        user_id = mIntent.getIntExtra("id", 0);
        orderId = mIntent.getIntExtra("orderId", 0);
        begin_time = mIntent.getStringExtra("begin_time");
        end_time = mIntent.getStringExtra("end_time");
        spread_amount = mIntent.getIntExtra("spread_amount", 0);
        spread_code = mIntent.getStringExtra("spread_code");
        promo_amount = mIntent.getIntExtra("promo_amount", 0);
        promo_code = mIntent.getStringExtra("promo_code");
        latitude = mIntent.getDoubleExtra("latitude", 0.00);
        longitude = mIntent.getDoubleExtra("longitude", 0.00);
        address = mIntent.getStringExtra("address");
        // Shows the Intent amount at once; for payTag 3 getDepositFee later overwrites this text
        // with a "¥"-prefixed fee.
        mTvPayNumber.setText(StringUtils.txfloat(pay_amount));
        //高德地图定位
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                // Runs asynchronously, so a payment sent before the fix arrives carries the
                // extras' coordinates, or 0.00 when none were passed.
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        });
    }

    @Override
    public void initData() {
        //请求测评接受费用
        if (payTag == 3) {
            // Only the acceptance flow needs the fee from the server; payTags 1 and 2 pay the
            // amount passed in the Intent.
            getDepositFee(id);
        }
    }

    /**
     * 获取约见者费用
     */
    private void getDepositFee(int id) {
        // A new map on each call, holding only the id the fee is looked up by.
        params = new HashMap<>();
        params.put("id", id);
        OkUtil.postRequest("https://api.example/v2/engagement/depositFee", "getDepositFee", params, new JsonCallback<ResponseBean<DepositFeeEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<DepositFeeEntity>> response) {
                // A non-zero code means the server rejected the request; its message is shown and
                // pay_amount keeps its previous value.
                if (response.body().code != 0) {
                    RxToast.normal(response.body().message);
                    return;
                }
                mTvPayNumber.setText("¥" + StringUtils.txfloat(response.body().data.getFee()));
                // Stored so appointAccept and the password window price use the server fee rather
                // than the Intent amount.
                pay_amount = response.body().data.getFee();
            }
        });
    }

    /**
     * 测评接受测评接口
     */
    private void appointAccept() {
        // Builds a fresh request object each time so fields from an earlier toPayAppoint call are
        // not carried over.
        paramsEntity = new PayParamsEntity();
        paramsEntity.setId(id);
        paramsEntity.setPay_method(Pay_method);
        // The password is sent only as an MD5 hash; on the Alipay path it is the hash of the
        // untouched default.
        paramsEntity.setPay_password(RxTool.Md5(Pay_password));
        paramsEntity.setProduct_type("engagement");
        // A single buy item of order type 3 whose order and pay amounts are both pay_amount; a
        // fetched fee of 500 gives order_amount 500 and pay_amount 500.
        ArrayList<BuyItemEntity> list = new ArrayList<>();
        BuyItemEntity buyItemEntity2 = new BuyItemEntity();
        buyItemEntity2.setOrder_type(3);
        buyItemEntity2.setOrder_amount(pay_amount);
        buyItemEntity2.setPay_amount(pay_amount);
        list.add(buyItemEntity2);
        paramsEntity.setBuy_item(list);
        // Switching on a null String throws NullPointerException, so a payment method must already
        // be chosen; both callers run only after a row has set it.
        switch (Pay_method) {
            case "alipay":
                //支付宝付款
                OkUtil.postRequest("https://api.example/v201/engagement/accept", "appointAccept", paramsEntity, new JsonCallback<ResponseBean<RechargeResultEntity>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<RechargeResultEntity>> response) {
                        if (response.body().code == 0) {
                            // The server returns a signed order string, which AliPayUtil hands to
                            // the Alipay flow.
                            AliPayUtil.aLiPay(PayMethodActivity.this, response.body().data.getSign(), new OnSuccessAndErrorListener() {
                                @Override
                                public void onSuccess(String msg) {
                                    // Unlike toPayAppoint's Alipay path, success here only shows
                                    // the message and stays on this screen.
                                    RxToast.normal(msg);
                                }

                                @Override
                                public void onError(String msg) {
                                    RxToast.normal(msg);
                                }
                            });
                        } else {
                            RxToast.normal(response.body().message);
                        }
                    }
                });
                break;
            case "balance":
                //余额付款
                OkUtil.postRequest("https://api.example/v201/engagement/accept", "appointAccept", paramsEntity, new JsonCallback<ResponseBean>() {
                    @Override
                    public void onSuccess(Response<ResponseBean> response) {
                        // Success leaves for HomeActivity; failure shows the server message and
                        // keeps this screen.
                        if (response.body().code == 0) {
                            RxToast.normal("支付成功");
                            RxActivityTool.skipActivity(mContext, HomeActivity.class);
                        } else {
                            RxToast.normal(response.body().message);
                        }
                        // Closes the password window whatever the outcome, so a failed attempt
                        // needs a new confirm click to retry.
                        mWeChatPayWindow.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * 请求状态一系列接口
     * id为生成订单时的id
     */
    private void toPayAppoint(int id) {
        // Unlike appointAccept, this request also carries location, address, meeting time and the
        // promo and spread codes with their amounts.
        paramsEntity = new PayParamsEntity();
        paramsEntity.setId(id);
        paramsEntity.setPay_method(Pay_method);
        paramsEntity.setProduct_type("engagement");
        paramsEntity.setLongitude(longitude);
        paramsEntity.setLatitude(latitude);
        paramsEntity.setAddress(address);
        paramsEntity.setMeeting_time(meeting_time);
        // Hashed the same way as in appointAccept.
        paramsEntity.setPay_password(RxTool.Md5(Pay_password));
        ArrayList<BuyItemEntity> list = new ArrayList<>();
        BuyItemEntity buyItemEntity = new BuyItemEntity();
        // Order type 1, with order_amount and pay_amount kept separate, so a discount shows as the
        // gap between them; for example order 10000 with promo 2000 would give pay 8000 if the
        // caller passed it that way.
        buyItemEntity.setOrder_type(1);
        buyItemEntity.setOrder_amount(order_amount);
        buyItemEntity.setPay_amount(pay_amount);
        buyItemEntity.setPromo_code(promo_code);
        buyItemEntity.setPromo_amount(promo_amount);
        buyItemEntity.setSpread_code(spread_code);
        buyItemEntity.setSpread_amount(spread_amount);
        list.add(buyItemEntity);
        paramsEntity.setBuy_item(list);
        // Requires a non-null Pay_method, which holds for both callers.
        switch (Pay_method) {
            case "alipay":
                //支付宝付款
                switch (payTag) {
                    // payTag 1 posts to the engagement buy endpoint and payTag 2 to the meet
                    // endpoint; both share the same body.
                    case 1:
                        //预测评
                        OkUtil.postRequest("https://api.example/v2/buy/engagement", "toPayAppoint", paramsEntity, new JsonCallback<ResponseBean<RechargeResultEntity>>() {
                            @Override
                            public void onSuccess(Response<ResponseBean<RechargeResultEntity>> response) {
                                if (response.body().code != 0) {
                                    RxToast.normal(response.body().message);
                                    return;
                                }
                                AliPayUtil.aLiPay(PayMethodActivity.this, response.body().data.getSign(), new OnSuccessAndErrorListener() {
                                    @Override
                                    public void onSuccess(String msg) {
                                        // On Alipay success a fixed success toast is shown instead
                                        // of the SDK message, and the user is sent to
                                        // HomeActivity.
                                        RxToast.normal("支付成功");
                                        RxActivityTool.skipActivity(mContext, HomeActivity.class);
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        RxToast.normal(msg);
                                    }
                                });
                            }
                        });
                        break;
                    case 2:
                        //约见
                        OkUtil.postRequest("https://api.example/v2/buy/meet", "toPayAppoint", paramsEntity, new JsonCallback<ResponseBean<RechargeResultEntity>>() {
                            @Override
                            public void onSuccess(Response<ResponseBean<RechargeResultEntity>> response) {
                                if (response.body().code != 0) {
                                    RxToast.normal(response.body().message);
                                    return;
                                }
                                AliPayUtil.aLiPay(PayMethodActivity.this, response.body().data.getSign(), new OnSuccessAndErrorListener() {
                                    @Override
                                    public void onSuccess(String msg) {
                                        RxToast.normal("支付成功");
                                        RxActivityTool.skipActivity(mContext, HomeActivity.class);
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        RxToast.normal(msg);
                                    }
                                });
                            }
                        });
                        break;

                    default:
                        // A payTag other than 1 or 2 sends no request and closes the screen.
                        this.finish();
                        break;
                }
                break;
            case "balance":
                //余额付款
                switch (payTag) {
                    case 1:
                        //预测评
                        OkUtil.postRequest("https://api.example/v2/buy/engagement", "toPayAppoint", paramsEntity, new JsonCallback<ResponseBean>() {
                            @Override
                            public void onSuccess(Response<ResponseBean> response) {
                                // Same outcome handling as the acceptance balance path: go home on
                                // code 0, otherwise show the server message.
                                if (response.body().code == 0) {

                                    RxToast.normal("支付成功");
                                    RxActivityTool.skipActivity(mContext, HomeActivity.class);
                                } else {
                                    RxToast.normal(response.body().message);
                                }
                                // Dismissed on both outcomes, relying on the window created by the
                                // balance confirm click.
                                mWeChatPayWindow.dismiss();
                            }
                        });
                        break;
                    case 2:
                        //约见
                        OkUtil.postRequest("https://api.example/v2/buy/meet", "toPayAppoint", paramsEntity, new JsonCallback<ResponseBean>() {
                            @Override
                            public void onSuccess(Response<ResponseBean> response) {
                                if (response.body().code == 0) {
                                    RxToast.normal("支付成功");
                                    RxActivityTool.skipActivity(mContext, HomeActivity.class);
                                } else {
                                    RxToast.normal(response.body().message);
                                }
                                mWeChatPayWindow.dismiss();
                            }
                        });
                        break;

                    default:
                        this.finish();
                        break;
                }
                break;
        }
    }


    @OnClick({R.id.back, R.id.btn_sure_pay, R.id.ll_pay_alipay, R.id.ll_pay_balance_pay})
    public void onViewClicked(View view) {
        // Routes the four bound views; the binding class wires all four to this method.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_sure_pay:
                LogUtils.debug("alipay===payTag==" + payTag);
                // A null or empty Pay_method means neither payment row was tapped, so nothing is
                // sent.
                if (!RxDataTool.isNullString(Pay_method)) {
                    switch (Pay_method) {
                        case "alipay":
                            //支付宝支付
                            switch (payTag) {
                                // Alipay needs no password, so the request is sent at once with
                                // the payTag to target mapping also used in onFinish.
                                case 1://预测评
                                    toPayAppoint(orderId);
                                    break;
                                case 2://在线约见

                                    toPayAppoint(user_id);
                                    break;
                                case 3://测评接受

                                    appointAccept();

                                    break;
                            }
                            break;
                        case "balance":
                            //余额支付
                            mWeChatPayWindow = new WeChatPayWindow(this);
                            mWeChatPayWindow.setOnPasswordFinishedListener(this);
                            //显示软件盘
                            mWeChatPayWindow.show(mLlMainPay);
                            // Shows the current pay_amount, which for payTag 3 is the fetched fee
                            // if that response has arrived.
                            mWeChatPayWindow.setPrice(StringUtils.txfloat(pay_amount));
                            break;
                    }
                } else {
                    RxToast.normal("请先选择支付方式");
                }

                break;
            case R.id.ll_pay_alipay:
                // Setting both check boxes keeps them mutually exclusive, matching the single
                // Pay_method value.
                Pay_method = "alipay";

                mCbPayAlipay.setChecked(true);
                mCbPayBalance.setChecked(false);
                break;
            case R.id.ll_pay_balance_pay:
                Pay_method = "balance";
                mCbPayBalance.setChecked(true);
                mCbPayAlipay.setChecked(false);
                break;

        }
    }

    //输入密码完成回调
    @Override
    public void onFinish(String password) {
        // Stored before dispatch because the request builders read the field rather than taking
        // the password as a parameter.
        this.Pay_password = password;
        LogUtils.debug("balance===payTag==" + payTag);
        // The same payTag mapping as the Alipay confirm path; an unknown payTag sends nothing and
        // leaves the window open.
        switch (payTag) {
            case 1://预测评
                toPayAppoint(orderId);

                break;
            case 2://在线约见

                toPayAppoint(user_id);
                break;
            case 3://测评接受

                appointAccept();
                break;
        }
    }
}
