/*
 * Renders account flow records. Each row shows a name chosen by LinkedDialogUtils from style and
 * flow_type, the flow time, the flow id as its serial number, and the amount. The amount is
 * divided by 100, formatted to two decimals and handed with is_income to
 * LinkedDialogUtils.getAmount for its final text.
 */
package com.melreria.melreria.ui.main.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.HistoryRecordBean;
import com.melreria.melreria.utils.LinkedDialogUtils;

import java.text.DecimalFormat;
import java.util.List;

public class HistoryRecordItemAdapter extends BaseQuickAdapter<HistoryRecordBean, BaseViewHolder> {
    public HistoryRecordItemAdapter(int layoutResId, @Nullable List<HistoryRecordBean> data) {
        super(R.layout.item_history_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryRecordBean item) {
        TextView nickName = helper.getView(R.id.tv_item_name);
        TextView pushTime = helper.getView(R.id.tv_push_time);
        TextView moneyPay = helper.getView(R.id.tv_money_pay);
        TextView orderNumber = helper.getView(R.id.tv_order_id);

        nickName.setText(LinkedDialogUtils.getItemName(mContext,item.style, item.flow_type, nickName));
        // 构造方法的字符格式这里如果小数不足2位,会以0补足.
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        // Dividing by 100.0 keeps the fraction: 1205 becomes "12.05", 5 becomes "0.05" and 1200
        // becomes "12.00". Integer division by 100 would drop the decimals.
        String p = decimalFormat.format(item.amount / 100.0);
        orderNumber.setText("流水单号：" + item.id);
        moneyPay.setText(LinkedDialogUtils.getAmount(item.is_income, p));
        pushTime.setText(item.flow_time);
    }
}
