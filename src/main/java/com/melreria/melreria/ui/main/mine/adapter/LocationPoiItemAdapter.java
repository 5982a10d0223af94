/*
 * Lists AMap POI search results with title and snippet, and marks one row as selected with a check
 * icon. The selected position is kept in mSelectPosition, starting at the first row.
 * setSelectPosition only stores the new value, so the caller must refresh the rows for the icon to
 * move. getSelectPoiItem reads the item at that stored position.
 */
package com.melreria.melreria.ui.main.mine.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreria.melreria.R;
import com.melreria.melreria.widgt.IconFontText;

import java.util.List;

public class LocationPoiItemAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    private int mSelectPosition = 0;

    public LocationPoiItemAdapter(int layoutResId, @Nullable List<PoiItem> data) {
        super(layoutResId, data);
    }

    public void setSelectPosition(int position) {
        mSelectPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {

        IconFontText iconFontText = helper.getView(R.id.ift_choose);
        TextView name = helper.getView(R.id.tv_name);
        TextView subName = helper.getView(R.id.tv_sub_name);
        // A null or empty title or snippet is shown as empty text.
        name.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        subName.setText(TextUtils.isEmpty(item.getSnippet()) ? "" : item.getSnippet());
        // The check uses the holder's adapter position, so the mark follows list position, not
        // item identity. INVISIBLE keeps the icon's space, so every row keeps the same layout
        // width.
        if (helper.getAdapterPosition() == mSelectPosition) {
            iconFontText.setVisibility(View.VISIBLE);
        } else {
            iconFontText.setVisibility(View.INVISIBLE);
        }
    }

    public PoiItem getSelectPoiItem() {
        // A stored position past the end returns null instead of throwing. For example, the
        // default 0 with an empty list gives null.
        if (mSelectPosition < mData.size()) {
            return mData.get(mSelectPosition);
        } else {
            return null;
        }
    }
}
