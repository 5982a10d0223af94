/*
 * Shows up to six purchasable bundles fetched from the server, lets the user pick one, and hands
 * the chosen bundle's id and price to PayMoneyActivity for payment. initData fills the tiles from
 * the product list and preselects the first one. Each tile click goes through bgSelector, the only
 * place mOrderId and mOrderMoney are set. The confirm click checks that products have loaded and
 * the agreement box is ticked before starting payment for a result. When payment reports success,
 * onActivityResult reloads the user profile and copies it into preferences and the UserDataModel
 * singleton.
 */
package com.melreria.melreria.ui.activity.star;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.entity.StartProductBean;
import com.melreria.melreria.entity.UserEntity;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.ui.activity.pay.PayMoneyActivity;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.utils.SharedPreferenceUtil;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import java.util.List;

/**
 * 星星购买界面
 */
public class StarBuyActivity extends BaseActivity {


    /**
     * Each tile i (1 to 6) has a count label, a price label, a check image shown only when the
     * tile is selected, and a clickable frame whose selected state drives its background.
     */
    @BindView(R.id.tv_start_number_1)
    TextView mTvStartNumber1;
    @BindView(R.id.tv_start_price_1)
    TextView mTvStartPrice1;
    @BindView(R.id.iv_start_1)
    ImageView mIvStart1;
    @BindView(R.id.fl_start_1)
    FrameLayout mFlStart1;
    @BindView(R.id.tv_start_number_2)
    TextView mTvStartNumber2;
    @BindView(R.id.tv_start_price_2)
    TextView mTvStartPrice2;
    @BindView(R.id.iv_start_2)
    ImageView mIvStart2;
    @BindView(R.id.fl_start_2)
    FrameLayout mFlStart2;
    @BindView(R.id.tv_start_number_3)
    TextView mTvStartNumber3;
    @BindView(R.id.tv_start_price_3)
    TextView mTvStartPrice3;
    @BindView(R.id.iv_start_3)
    ImageView mIvStart3;
    @BindView(R.id.fl_start_3)
    FrameLayout mFlStart3;
    @BindView(R.id.tv_start_number_4)
    TextView mTvStartNumber4;
    @BindView(R.id.tv_start_price_4)
    TextView mTvStartPrice4;
    @BindView(R.id.iv_start_4)
    ImageView mIvStart4;
    @BindView(R.id.fl_start_4)
    FrameLayout mFlStart4;
    @BindView(R.id.tv_start_number_5)
    TextView mTvStartNumber5;
    @BindView(R.id.tv_start_price_5)
    TextView mTvStartPrice5;
    @BindView(R.id.iv_start_5)
    ImageView mIvStart5;
    @BindView(R.id.fl_start_5)
    FrameLayout mFlStart5;
    @BindView(R.id.tv_start_number_6)
    TextView mTvStartNumber6;
    @BindView(R.id.tv_start_price_6)
    TextView mTvStartPrice6;
    @BindView(R.id.iv_start_6)
    ImageView mIvStart6;
    @BindView(R.id.fl_start_6)
    FrameLayout mFlStart6;
    @BindView(R.id.cb_agree_agreement)
    CheckBox mCbAgreeAgreement;
    @BindView(R.id.tv_start_number)
    TextView mTvStartNumber;
    @BindView(R.id.tv_check_agreement)
    TextView mTvCheckAgreement;
    @BindView(R.id.tv_buy_confirm)
    TextView mTvBuyConfirm;

    /**
     * Id and yuan price of the currently selected bundle; they keep their default zero values
     * until bgSelector runs.
     */
    private int mOrderId;
    private double mOrderMoney;
    /**
     * Product list from the last successful fetch; it stays null until then, and the confirm click
     * and bgSelector treat null as not loaded yet.
     */
    List<StartProductBean.DataBean> mStartProductData;

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // Appending an empty string turns the numeric balance from the user model into text.
        mTvStartNumber.setText(UserDataModel.getInstance().start+"");
        SpannableStringBuilder builder = new SpannableStringBuilder("已阅读并同意《用户协议》");
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.rgb_241_199_37));
        // Index 6 is the opening bracket, so the color covers the six trailing characters 《用户协议》
        // and the leading phrase keeps the default color.
        builder.setSpan(redSpan,6, "已阅读并同意《用户协议》".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvCheckAgreement.setText(builder);
    }

    @Override
    public void initData() {

        // The request is tagged "products", and the tiles stay unfilled until the callback runs
        // with the response.
        OkUtil.getRequets("https://api.backend.example/v2/star/products", "products", null, new JsonCallback<StartProductBean>() {

            @Override
            public void onSuccess(Response<StartProductBean> response) {
                StartProductBean body = response.body();
                if (body == null) return;
                mStartProductData = body.getData();
                // The list is stored before the code is checked, so a non-zero code still leaves a
                // non-null list in place while the tiles keep their layout text.
                if (mStartProductData == null) return;
                if (body.getCode() == 0) {
                    // Only positions 0 to 5 have a tile: items past the sixth match no case and
                    // are not shown, and a shorter list leaves the later tiles with their layout
                    // text.
                    for (int i = 0; i < mStartProductData.size(); i++) {
                        StartProductBean.DataBean item = mStartProductData.get(i);
                        switch (i) {
                            case 0:
                                mTvStartNumber1.setText(item.getCount() + "个新豆");
                                // The amount is divided by 100 as a double to give yuan, so an
                                // amount of 600 shows as "¥ 6.0" and 1999 as "¥ 19.99".
                                mTvStartPrice1.setText("¥ "+item.getAmount() / 100d);
                                // Preselects the first bundle as soon as it is filled, so mOrderId
                                // and mOrderMoney are set before any tap.
                                bgSelector(0);
                                break;
                            case 1:
                                mTvStartNumber2.setText(item.getCount() + "个新豆");
                                mTvStartPrice2.setText("¥ "+item.getAmount() / 100d);
                                break;
                            case 2:
                                mTvStartNumber3.setText(item.getCount() + "个新豆");
                                mTvStartPrice3.setText("¥ "+item.getAmount() / 100d);
                                break;
                            case 3:
                                mTvStartNumber4.setText(item.getCount() + "个新豆");
                                mTvStartPrice4.setText("¥ "+item.getAmount() / 100d);
                                break;
                            case 4:
                                mTvStartNumber5.setText(item.getCount() + "个新豆");
                                mTvStartPrice5.setText("¥ "+item.getAmount() / 100d);
                                break;
                            case 5:
                                mTvStartNumber6.setText(item.getCount() + "个新豆");
                                mTvStartPrice6.setText("¥ "+item.getAmount() / 100d);
                                break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initDialog() {

    }

    /**
     * One handler for the close button, the six tiles, the agreement link and the confirm button,
     * dispatched on the view id.
     */
    @OnClick({R.id.tv_activity_close, R.id.fl_start_1, R.id.fl_start_2, R.id.fl_start_3, R.id.fl_start_4, R.id.fl_start_5, R.id.fl_start_6, R.id.tv_check_agreement, R.id.tv_buy_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_activity_close://关闭
                finish();
                break;
            case R.id.fl_start_1://充值1
                bgSelector(0);
                break;
            case R.id.fl_start_2://充值2
                bgSelector(1);
                break;
            case R.id.fl_start_3://充值3
                bgSelector(2);
                break;
            case R.id.fl_start_4://充值4
                bgSelector(3);
                break;
            case R.id.fl_start_5://充值5
                bgSelector(4);
                break;
            case R.id.fl_start_6://充值6
                bgSelector(5);
                break;
            case R.id.tv_check_agreement://查看用户协议
                Uri uri = Uri.parse("http://www.site.example/#/userAgreement");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Wrapping the intent in a chooser lets the user pick which app opens the
                // agreement page.
                startActivity(Intent.createChooser(intent, "打开协议的应用"));
                break;
            case R.id.tv_buy_confirm://确定购买
                // Ignores the tap until the product list has loaded.
                if (mStartProductData==null) return;
                if (!mCbAgreeAgreement.isChecked()) {
                    RxToast.error("请同意用户协议");
                    return;
                }
                Bundle bundle = new Bundle();
                // Passes the order endpoint, the selected bundle id and its yuan price from
                // bgSelector under these three keys.
                bundle.putString("orderUrl", "https://api.backend.example/v2/buy/star");
                bundle.putInt("orderId", mOrderId);
                bundle.putDouble("orderMoney", mOrderMoney);
                // Started for a result so that onActivityResult can learn whether the payment
                // succeeded.
                RxActivityTool.skipActivityForResult(this, PayMoneyActivity.class, bundle, PayMoneyActivity.REQUEST_PAY_CODE);
                break;
        }
    }


    @Override
    protected void  onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or any result other than the success code, is ignored.
        if (requestCode==PayMoneyActivity.REQUEST_PAY_CODE) {//支付返回请求
            if (resultCode==PayMoneyActivity.RESULT_PAY_SUCCESS_CODE) {
                OkUtil.getRequets("https://api.backend.example/v2/user", "userInfo", null, new JsonCallback<ResponseBean<UserEntity>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<UserEntity>> response) {
                        // Only a response code of 0 updates stored data, and a null profile in
                        // that response is skipped.
                        if(response.body().code==0){
                            UserEntity item=response.body().data;
                            if (item == null) return;
                            // Id, nickname, avatar and sex are persisted in preferences, while the
                            // fuller profile, including the new star balance, is copied into the
                            // shared UserDataModel.
                            SharedPreferenceUtil.saveString("personid", response.body().data.getUser_id() + "");
                            SharedPreferenceUtil.saveString("nickname", response.body().data.getNick_name());
                            SharedPreferenceUtil.saveString("personimage", response.body().data.getAvatar());
                            SharedPreferenceUtil.saveInt("user_sex", response.body().data.getSex());
                            UserDataModel.getInstance().userId=item.getUser_id();
                            UserDataModel.getInstance().sex=item.getSex();
                            UserDataModel.getInstance().start=item.getStar();
                            UserDataModel.getInstance().attentionCount=item.getAttention_count();
                            UserDataModel.getInstance().dynamicCount=item.getFriends_circle_count();
                            UserDataModel.getInstance().rewardStart=item.getUnavailable_star();
                            UserDataModel.getInstance().userName=item.getNick_name();
                            UserDataModel.getInstance().userAvatar=item.getAvatar();
                            UserDataModel.getInstance().birthday=item.getBirthday();
                            UserDataModel.getInstance().career=item.getCareer();
                            UserDataModel.getInstance().company=item.getCompany();
                            UserDataModel.getInstance().RealNameStatus=item.getReal_name_status();
                            UserDataModel.getInstance().RealVideoStatus=item.getVideo_status();
                            // Education status is stored as text by appending it to an empty
                            // string.
                            UserDataModel.getInstance().RealEducationStatus=item.getEducation_data_status()+"";
                        }
                    }
                });
            }
        }
    }

    /**
     * Marks the tile at position as selected and shows only its check image, then records that
     * product as the order to pay; for example, position 2 selects the third tile and takes item
     * 2's id and its amount divided by 100.
     */
    private void bgSelector(int position) {
        // Before products load this does nothing, leaving the tiles and order fields unchanged.
        if(mStartProductData==null) return;
        mFlStart1.setSelected(position == 0);
        mFlStart2.setSelected(position == 1);
        mFlStart3.setSelected(position == 2);
        mFlStart4.setSelected(position == 3);
        mFlStart5.setSelected(position == 4);
        mFlStart6.setSelected(position == 5);

        mIvStart1.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        mIvStart2.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        mIvStart3.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        mIvStart4.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
        mIvStart5.setVisibility(position == 4 ? View.VISIBLE : View.GONE);
        mIvStart6.setVisibility(position == 5 ? View.VISIBLE : View.GONE);
        //选择充值产品
        StartProductBean.DataBean item = mStartProductData.get(position);
        mOrderId = item.getId();
        mOrderMoney = item.getAmount() / 100d;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_buy;
    }
}
