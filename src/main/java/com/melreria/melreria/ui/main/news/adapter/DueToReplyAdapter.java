/*
 * Shows each reply string in the tv_reply view of one row. BaseQuickAdapter builds the row holders
 * and calls convert for each row it binds.
 */
package com.melreria.melreria.ui.main.news.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreria.melreria.R;

import java.util.List;

/**
 * <pre>
 *     desc   : 快捷回复列表: one canned reply a row
 * </pre>
 */
public class DueToReplyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The data may be null, as the annotation allows, and is passed to BaseQuickAdapter unchanged.
     */
    public DueToReplyAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_reply, item);
    }
}
