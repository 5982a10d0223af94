/*
 * Shows each engagement's time range as one line. It drops the last three characters of begin_time
 * and shows only a five-character slice near the end of end_time.
 */
package com.melreria.melreria.ui.main.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.EngagementBean;

import java.util.List;

public class FreeTimeAdapter extends BaseQuickAdapter<EngagementBean, BaseViewHolder> {
    public FreeTimeAdapter(int layoutResId, @Nullable List<EngagementBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EngagementBean item) {
        // For example, an end_time ending in "18:45:00" gives "18:45", and a begin_time ending in
        // ":00" loses that suffix. end_time needs at least 8 characters and begin_time at least 3,
        // or substring throws.
        helper.setText(R.id.tv_appoint_time,
                item.getBegin_time().substring(0,item.getBegin_time().length()-3)
                        +"—"
                        +item.getEnd_time().substring(item.getEnd_time().length()-8,item.getEnd_time().length()-3));
    }
}
