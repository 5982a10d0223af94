/*
 * Screen that shows the user's stored count from the shared UserDataModel and handles six tappable
 * items. The close item finishes the activity, and the other five open other screens through
 * RxActivityTool. The text view and the click wiring come from the matching ButterKnife binding
 * class.
 */
package com.melreria.melreria.ui.activity.star;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.ui.activity.exchange.ExchangeCodeActivity;
import com.melreria.melreria.ui.main.mine.HistoryRecordActivity;
import com.melreria.melreria.ui.main.mine.StarRecordActivity;
import com.vondear.rxtool.RxActivityTool;

public class StarDetailActivity extends BaseActivity {

    @BindView(R.id.tv_start_number)
    TextView tv_start_number;

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_star_detail;
    }

    @Override
    public void initView() {

        // The count is read once when initView runs, so later changes to the model are not shown
        // until that hook runs again.
        tv_start_number.setText(String.valueOf(UserDataModel.getInstance().start));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initDialog() {

    }

    /**
     * Each listed id must exist in the layout, because the binding class looks each one up as
     * required and fails otherwise; the generated binding in this package calls this protected
     * method directly.
     */
    @OnClick({R.id.tv_activity_close, R.id.ll_star_record, R.id.bt_start_buy, R.id.ll_history_income, R.id.ll_buy_ranking, R.id.ll_exchange_code})
    protected void onItemClick(View view) {

        // Ids not listed in the annotation cannot reach this method, so the default branch only
        // guards against a change to that list.
        switch (view.getId()) {
            case R.id.tv_activity_close:

               finish();

                break;
            case R.id.ll_star_record:

                RxActivityTool.skipActivity(mContext, StarRecordActivity.class);

                break;
            case R.id.bt_start_buy:

                RxActivityTool.skipActivity(mContext, StarBuyActivity.class);

                break;
            case R.id.ll_history_income:

                RxActivityTool.skipActivity(mContext, HistoryRecordActivity.class);
                break;
            case R.id.ll_buy_ranking:

                RxActivityTool.skipActivity(mContext,StarRankActivity.class);

                break;
            case R.id.ll_exchange_code:

                RxActivityTool.skipActivity(mContext, ExchangeCodeActivity.class);

                break;
            default:
                break;
        }
    }


}
