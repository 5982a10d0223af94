/*
 * Binds each blocked-user entry into a row of item_black_list showing the user's nick name, the
 * avatar cropped to a circle by Glide, and a remove control. Tapping remove passes the entry's id
 * to the RemoveRecordItemListener stored through setRemoveHistoryRecordItemListener, so the host
 * decides what removal means. The adapter itself changes no list data.
 */
package com.melreria.melreria.ui.main.mine.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.BlackListBean;
import com.melreria.melreria.ui.main.mine.setting.ClickDialogListener.RemoveRecordItemListener;

import java.util.List;

public class BlackListItemAdapter extends BaseQuickAdapter<BlackListBean, BaseViewHolder> {

    /**
     * Receives the entry id when a row's remove control is tapped. Set it before rows can be
     * clicked, because the click handler calls it directly.
     */
    private RemoveRecordItemListener removeHistoryRecordItemListener;

    public BlackListItemAdapter(int layoutResId, @Nullable List<BlackListBean> data) {
        super(R.layout.item_black_list, data);
    }

    public void setRemoveHistoryRecordItemListener(RemoveRecordItemListener removeHistoryRecordItemListener) {
        this.removeHistoryRecordItemListener = removeHistoryRecordItemListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackListBean item) {
        ImageView header = helper.getView(R.id.iv_item_image);
        TextView name = helper.getView(R.id.tv_name);
        TextView removeBallcList = helper.getView(R.id.tv_remove);
        // A null entry leaves the row's views as they were and attaches no new click listener.
        if (item != null) {
            name.setText(item.user.nick_name);
            //加载圆形图片
            Glide.with(mContext).load(item.user.avatar).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(header);
            removeBallcList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entry's own id is passed, not the nested user's id.
                    removeHistoryRecordItemListener.onRemoveHistoryRecoredItemSuccess(item.id);  //点击删除图标
                }
            });
        }
    }
}
