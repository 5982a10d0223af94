/*
 * Binds one past evaluation per row. Each row shows the first seven characters of the evaluation
 * time and the text content. It also sets an icon-font glyph picked by the evaluation level.
 */
package com.melreria.melreria.ui.main.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.HistoricalEvaluationEntity;
import com.melreria.melreria.widgt.IconFontTextView;

import java.util.List;

public class HistoricalEvaluationAdapter extends BaseQuickAdapter<HistoricalEvaluationEntity, BaseViewHolder> {
    /**
     * Holds the icon view of whichever row was bound last. It is overwritten on every convert
     * call.
     */
    private IconFontTextView mIconFontTextView;
    public HistoricalEvaluationAdapter(int layoutResId, @Nullable List<HistoricalEvaluationEntity> data) {
        super(R.layout.item_historical_evaluation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoricalEvaluationEntity item) {
        mIconFontTextView = (IconFontTextView) helper.getView(R.id.iv_evaluate);
        // substring(0,7) throws if evaluate_time has fewer than seven characters.
        helper.setText(R.id.tv_evaluate_time, item.getEvaluate_time().substring(0,7))
                .setText(R.id.tv_evaluate_content, item.getContent());

        // Levels 1, 2 and 3 map to the haoping, biaoqing_yiban and chaping strings. Any other
        // level sets no text on the icon view.
        if (item.getLevel() == 1){
            mIconFontTextView.setText(mContext.getResources().getString(R.string.haoping));
        }else if (item.getLevel() == 2){
            mIconFontTextView.setText(mContext.getResources().getString(R.string.biaoqing_yiban));
        }else if (item.getLevel() == 3){
            mIconFontTextView.setText(mContext.getResources().getString(R.string.chaping));
        }
    }
}
