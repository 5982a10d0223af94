/*
 * Shows the user's wallet: a balance from the user endpoint, a paged list of wallet history
 * records, a top-up flow and a withdrawal notice. initView attaches the list adapter over the
 * shared allHistory list and starts the history and balance requests. initListener wires
 * pull-to-refresh and load-more, which move offset and request history again. Each history page is
 * appended to allHistory, and currCount keeps the size of the last page so load-more can stop once
 * a short page arrives. Top-up posts a recharge order and passes the returned sign string to the
 * Alipay helper, while withdrawal only shows a dialog.
 */
package com.melreria.melreria.ui.main.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.BuyItemEntity;
import com.melreria.melreria.entity.HistoryRecordBean;
import com.melreria.melreria.entity.PayParamsEntity;
import com.melreria.melreria.entity.RechargeResultEntity;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.entity.UserEntity;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.dialog.TopUpDialog;
import com.melreria.melreria.ui.main.mine.adapter.HistoryRecordItemAdapter;
import com.melreria.melreria.utils.AliPayUtil;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.widgt.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.interfaces.OnSuccessAndErrorListener;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogSure;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的钱包,充值和提现
 */
public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.back)
    IconFontTextView back;
    @BindView(R.id.money_amount)
    TextView moneyAmount;
    @BindView(R.id.tv_charge)
    TextView chargeBtn;
    @BindView(R.id.tv_deposit)
    TextView depositBtn;
    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.rv_wallet)
    RecyclerView rvWalletRecycler;
    private LinearLayoutManager mLinearLayoutManager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private UserEntity userInfo;
    private HistoryRecordItemAdapter adapter;
    /**
     * Record index of the next page to request; reset to 0 on refresh and advanced by pageCount on
     * load-more, giving 0, 20, 40 and so on.
     */
    private int offset = 0;
    private int pageCount = 20;
    /**
     * Balance in yuan as a double, kept so the top-up dialog can be given the current amount.
     */
    private double remainMoney;
    /**
     * Size of the most recent non-empty history page. getHistoryRecord resets it to 0 before each
     * request, so an empty or unsuccessful reply also counts as the last page.
     */
    private int currCount;


    @Override
    public int getLayoutId() {
        return R.layout.act_my_wallet;
    }

    @Override
    public void initView() {
        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvWalletRecycler.setLayoutManager(mLinearLayoutManager);
        getHistoryRecord();
        // The adapter wraps the same allHistory list that the history callback fills, so appending
        // to that list and notifying the adapter is enough to update the screen.
        adapter = new HistoryRecordItemAdapter(R.layout.item_history_record, allHistory);
        rvWalletRecycler.setAdapter(adapter);
        getUserInfo();
    }

    /**
     * On code 0 with data, stores the user id and star in the shared UserDataModel singleton and
     * shows the balance; a non-zero code or null data leaves the screen unchanged.
     */
    private void getUserInfo() {
        OkUtil.getRequets("https://api.example/v2/user", "userInfo", null, new JsonCallback<ResponseBean<UserEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<UserEntity>> response) {
                if (response.body().code==0){
                    userInfo = response.body().data;
                    if (userInfo !=null){
                        UserDataModel.getInstance().userId=userInfo.getUser_id();
                        UserDataModel.getInstance().start=userInfo.getStar();
                        getMoneyAmount(userInfo.getBalance());
                    }
                }
            }
        });
    }

    /**
     * The balance arrives as an integer count of hundredths, and dividing by 100.00 forces
     * floating-point division: 12345 becomes 123.45, and 5 becomes 0.05 because #0.00 keeps a
     * leading zero and two decimals.
     */
    private void getMoneyAmount(int moneyAll) {
        DecimalFormat df = new DecimalFormat("#0.00");
        remainMoney=moneyAll/100.00;
       moneyAmount.setText(df.format(remainMoney));
    }

    @Override
    public void initData() {
    }


    @Override
    public void initListener() {
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Returning to offset 0 makes getHistoryRecord clear allHistory before adding the
                // first page, and setNoMoreData(false) re-enables load-more after an earlier end
                // of list.
                offset = 0;
                getHistoryRecord();
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A last page shorter than pageCount ends the list: a page of 20 moves offset from
                // 20 to 40 and requests again, while a page of 7 stops here.
                if (currCount < pageCount) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                offset += pageCount;
                getHistoryRecord();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private List<HistoryRecordBean> allHistory = new ArrayList<>();

    @OnClick({R.id.back, R.id.tv_charge, R.id.tv_deposit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_charge:
                showTopupDialog();
                break;
            case R.id.tv_deposit:
                showDeposit();
                break;
            default:
                break;
        }
    }

    /**
     * 提现
     */
    private void showDeposit() {
        // A single-button notice that taps outside cannot close, so the user must press the button
        // to dismiss it.
        RxDialogSure dialogSure = new RxDialogSure(this);
        dialogSure.setLogo(0);
        dialogSure.getTitleView().setTextColor(getResources().getColor(R.color.black));
        dialogSure.setTitle("提示");
        dialogSure.setContent("提现请联系客服电话010-55500100");
        dialogSure.getSureView().setTextColor(getResources().getColor(R.color.rgb_241_199_37));
        dialogSure.setSure("我知道了");
        dialogSure.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogSure.dismiss();
            }
        });
        dialogSure.setCanceledOnTouchOutside(false);
        dialogSure.show();
    }

    private TopUpDialog topUpDialog;

    private void showTopupDialog() {
        // The dialog is built once and reused, so remainMoney is handed to it only on the first
        // tap.
        if (topUpDialog == null) {
            topUpDialog = new TopUpDialog(this, mainLayout, remainMoney);
        }
        topUpDialog.show();
        // Each commit forwards the entered amount text to sendTopUp.
        topUpDialog.setOnSetCommentListener(new TopUpDialog.OnSetCommentListener() {
            @Override
            public void onCommitClick(String numCash) {
                sendTopUp(numCash);
            }
        });
    }


    private PayParamsEntity paramsEntity;

    /**
     * Builds a one-item Alipay recharge order and posts it. numCash must be a whole-number string,
     * since Integer.valueOf throws NumberFormatException otherwise; the amount is sent in
     * hundredths, so "50" becomes 5000.
     */
    private void sendTopUp(String numCash) {
        paramsEntity = new PayParamsEntity();
        paramsEntity.setPay_method("alipay");
        paramsEntity.setProduct_type("recharge");
        ArrayList<BuyItemEntity> list = new ArrayList<>();
        BuyItemEntity itemEntity = new BuyItemEntity();
        itemEntity.setOrder_type(6);
        itemEntity.setOrder_amount(1);
        itemEntity.setPay_amount(Integer.valueOf(numCash) * 100);
        list.add(itemEntity);

        paramsEntity.setBuy_item(list);
        OkUtil.postRequest("https://api.example/v2/buy/recharge", "topup", paramsEntity, new JsonCallback<ResponseBean<RechargeResultEntity>>() {

            @Override
            public void onSuccess(Response<ResponseBean<RechargeResultEntity>> response) {
                // Only a zero code closes the dialog and starts payment with the server's sign;
                // any other code shows the server message and keeps the dialog open.
                if (response.body().code == 0) {
                    topUpDialog.dismiss();
                    AliPayUtil.aLiPay(MyWalletActivity.this, response.body().data.getSign(), new OnSuccessAndErrorListener() {
                        @Override
                        public void onSuccess(String result) {
                            RxToast.normal("支付成功");
                        }

                        @Override
                        public void onError(String error) {

                            RxToast.normal("支付失败" + error);

                        }
                    });
                } else {
                    RxToast.normal(response.body().message);
                }
            }

        });
    }


    /*
    * 钱包历史
    * */
    private void getHistoryRecord() {
        // Cleared before the request so currCount reflects only this reply; if the reply is empty
        // or unsuccessful it stays 0 and the next load-more ends the list.
        currCount = 0;
        HashMap<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("count", pageCount);
        OkUtil.postRequest("https://api.example/v2/order/flow", "walletHistory", map, new JsonCallback<ResponseBean<List<HistoryRecordBean>>>() {

            @Override
            public void onSuccess(Response<ResponseBean<List<HistoryRecordBean>>> response) {
                if (response.body().code == 0) {
                    if (response.body().data != null && response.body().data.size() > 0) {
                        // 只有刷新第一页时才清空已有记录,加载更多时追加
                        if (offset == 0 && allHistory != null && allHistory.size() > 0) {
                            allHistory.clear();
                        }
                        ArrayList<HistoryRecordBean> data = (ArrayList<HistoryRecordBean>) response.body().data;
                        currCount = data.size();
                        allHistory.addAll(response.body().data);
                        // A non-empty page on refresh replaces the list; on load-more it is
                        // appended after the existing records.
                        adapter.notifyDataSetChanged();
                    }

                }
            }

        });

    }

    @Override
    public void initDialog() {

    }

}
