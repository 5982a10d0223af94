/*
 * Binds record rows that show a title, a flow time and a money figure. The amount is formatted to
 * two decimals and passed with the is_income flag to LinkedDialogUtils, which builds the displayed
 * text.
 */
package com.melreria.melreria.ui.main.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.StarRecordBean;
import com.melreria.melreria.utils.LinkedDialogUtils;

import java.text.DecimalFormat;
import java.util.List;

public class StarRecordAdapter extends BaseQuickAdapter<StarRecordBean.DataBean, BaseViewHolder> {
    public StarRecordAdapter(int layoutResId, @Nullable List<StarRecordBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StarRecordBean.DataBean item) {
        TextView tvItemName = (TextView) helper.getView(R.id.tv_item_name);
        TextView tvPushTime = (TextView) helper.getView(R.id.tv_push_time);
        TextView tvMoneyPay = (TextView) helper.getView(R.id.tv_money_pay);
        tvItemName.setText(item.getTitle());
        // The pattern #0.00 keeps at least one integer digit and exactly two decimals, with no
        // grouping. With a point as the decimal separator, 5 gives 5.00, 0.5 gives 0.50 and
        // 1234.567 gives 1234.57.
        DecimalFormat df = new DecimalFormat("#0.00");
        String amount = df.format(item.getAmount());
        tvMoneyPay.setText(LinkedDialogUtils.getAmount(item.getIs_income(),amount));
        tvPushTime.setText(item.getFlow_time());
    }
}
