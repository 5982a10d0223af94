/*
 * Binds ReportBean rows to an avatar image and a delete icon, and passes taps to a single listener
 * set through setmOnHeaderViewClickListener. Avatar taps report the bound item, and delete taps
 * report only the row position through onSubClick, which the owner maps back to its data.
 */
package com.melreria.melreria.ui.activity.active.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreria.melreria.R;
import com.melreria.melreria.ui.activity.active.bean.ReportBean;
import com.melreria.melreria.utils.ImageLoadUtil;

import java.util.List;

public class ReportListAdapter extends BaseQuickAdapter<ReportBean, BaseViewHolder> {
    private OnHeaderViewClickListener mOnHeaderViewClickListener;
    int count = 0;

    public ReportListAdapter(Context context, @Nullable List<ReportBean> data) {
        super(R.layout.item_report_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ReportBean item) {
        // The position is captured at bind time, so a delete click reports the position from the
        // row's latest bind.
        int position = helper.getAdapterPosition();
        ImageView mainView = helper.getView(R.id.iv_main);
        ImageView delView = helper.getView(R.id.iv_del);
        // GONE removes the delete icon from the layout entirely when isShow() is false, rather
        // than leaving its space as INVISIBLE would.
        if (item.isShow()) delView.setVisibility(View.VISIBLE);
        else delView.setVisibility(View.GONE);
        ImageLoadUtil.imageLoad2GlideWithAnim(mainView, item.getAvatar(), 100);
        // setGone with false makes tv_enter_number GONE on every row.
        helper.setGone(R.id.tv_enter_number, false);
        // Click handlers are rebuilt on each bind so recycled views refer to the current item;
        // with no listener set, taps do nothing.
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnHeaderViewClickListener != null) {
                    mOnHeaderViewClickListener.onItemClick(v, item);
                }
            }
        });

        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnHeaderViewClickListener != null) {
                    mOnHeaderViewClickListener.onSubClick(v, position);
                }
            }
        });
    }

    public OnHeaderViewClickListener getmOnHeaderViewClickListener() {
        return mOnHeaderViewClickListener;
    }

    public void setmOnHeaderViewClickListener(OnHeaderViewClickListener mOnHeaderViewClickListener) {
        this.mOnHeaderViewClickListener = mOnHeaderViewClickListener;
    }

    public interface OnHeaderViewClickListener {
        void onSubClick(View view, int position);

        void onItemClick(View view, ReportBean item);
    }
}
