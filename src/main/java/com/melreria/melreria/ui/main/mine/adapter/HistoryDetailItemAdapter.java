/*
 * Lists browsing-history entries, each with a rounded avatar, a nick name and a remove control.
 * Tapping remove posts the entry's id through OkUtil. Only when the response code is 0 does the
 * row leave the list. The row is found by looking the bound item up in mData at that moment, not
 * by the position it had when it was bound.
 */
package com.melreria.melreria.ui.main.mine.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.HistoryDetailBean;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.main.mine.setting.ClickDialogListener.RemoveRecordItemListener;
import com.melreria.melreria.utils.ImageLoadUtil;
import com.melreria.melreria.utils.OkUtil;

import java.util.HashMap;
import java.util.List;

/**
 * description：浏览历史
 */
public class HistoryDetailItemAdapter extends BaseQuickAdapter<HistoryDetailBean, BaseViewHolder> {

    private RemoveRecordItemListener removeHistoryRecordItemListener;
    private List<HistoryDetailBean> data;
    private Activity activity;

    public HistoryDetailItemAdapter(int layoutResId, @Nullable List<HistoryDetailBean> data, Activity activity) {
        super(R.layout.item_history_detail, data);
        this.activity = activity;
        this.data = data;
    }

    public void setRemoveHistoryRecordItemListener(RemoveRecordItemListener removeHistoryRecordItemListener) {
        this.removeHistoryRecordItemListener = removeHistoryRecordItemListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryDetailBean item) {
        ImageView imageView = helper.getView(R.id.iv_item_image);
        TextView name = helper.getView(R.id.tv_item_name);
        TextView move = helper.getView(R.id.tv_move);
        // A null entry leaves the row's views and listener unchanged.
        if (item != null) {
            ImageLoadUtil.imageLoad2RoundedGlideWithAnim(imageView, item.avatar);
            name.setText(item.nick_name);
            move.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request body carries only the entry id, under the key "id".
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("id", item.id);
                    OkUtil.postRequest("https://api.app.example/v2/home/removeViewRecord", "remove", params, new JsonCallback<ResponseBean>() {
                        @Override
                        public void onSuccess(Response<ResponseBean> response) {
                            // Any nonzero code leaves the list untouched and shows nothing to the
                            // user.
                            if (response.body().code == 0) {
                                // The position is looked up again because earlier removals may
                                // have shifted rows since this one was bound. An index of -1 means
                                // the item is already gone, for example after two taps whose
                                // requests both succeeded, and then nothing changes.
                                int index = mData.indexOf(item);
                                if (index < 0) {
                                    return;
                                }
                                // The adapter is notified at the looked-up index, and the same
                                // item is then dropped from mData.
                                notifyItemRemoved(index); //更新 点击后被删除的那一条
                                mData.remove(item);
                            }
                        }
                    });
                }
            });

        }
    }
}
