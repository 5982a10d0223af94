/*
 * Shows each assistance-company entry as a row with hourly wage, nick name, age with career,
 * guarded order count and avatar, and attaches a choose action to each row. Choosing sends no
 * request. It opens an RxDialogSure on the Activity given to the constructor, which shows a fixed
 * prompt and closes through its confirm button. The stored Activity is what the dialog and its
 * colour lookups use.
 */
package com.melreria.melreria.ui.main.mine.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.CompanyAssistanceBean;
import com.vondear.rxui.view.dialog.RxDialogSure;

import java.util.List;

public class CompanyAssistanceItemAdapter extends BaseQuickAdapter<CompanyAssistanceBean, BaseViewHolder> {


    private Activity activity;

    public CompanyAssistanceItemAdapter(int layoutResId, @Nullable List<CompanyAssistanceBean> data, Activity activity) {
        super(R.layout.item_assistance_company, data);
        this.activity = activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyAssistanceBean item) {
        ImageView imageView = helper.getView(R.id.iv_item_image);
        TextView hourlyWage = helper.getView(R.id.tv_hourly_wage);
        TextView nickName = helper.getView(R.id.tv_name);
        TextView age = helper.getView(R.id.tv_age);
        TextView protect = helper.getView(R.id.tv_protect_num);
        TextView choose = helper.getView(R.id.tv_choose);
        // hour_salary is shown as received, between the currency sign and the per-hour unit, with
        // no scaling or number formatting.
        hourlyWage.setText("￥" + item.hour_salary + "/小时");
        nickName.setText(item.nick_name);
        // Age and career share one view, with a space between the age unit and the career.
        age.setText(item.age + "岁 " + item.career);
        protect.setText("守护单数： " + item.order_count);
        Glide.with(mContext).load(item.avatar).into(imageView);
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row opens the same prompt, whichever item was tapped.
                chooseTa();
            }
        });
    }

    /**
     * 选择TA
     */
    private void chooseTa() {
        // A new dialog is built on every tap. The logo is set to 0, and the title and confirm
        // colours come from the Activity's resources.
        final RxDialogSure rxDialogSure = new RxDialogSure(activity);
        rxDialogSure.setLogo(0);
        rxDialogSure.setTitle("提示");
        rxDialogSure.getTitleView().setTextColor(activity.getResources().getColor(R.color.black));
        rxDialogSure.setContent("请联系客服电话010-55501234以完成陪伴助手的预约");
        rxDialogSure.getSureView().setTextColor(activity.getResources().getColor(R.color.rgb_241_199_37));
        rxDialogSure.setSure("知道了");
        rxDialogSure.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogSure.dismiss();
            }
        });
        // Touches outside the dialog leave it open, so the confirm listener above is what
        // dismisses it.
        rxDialogSure.setCanceledOnTouchOutside(false);
        rxDialogSure.show();
    }
}
