/*
 * Lists appointment time slots as a single start–end line per row, with a delete button whose
 * click goes to the adapter's child-click listener.
 */
package com.melreria.melreria.ui.main.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.ReleaseAppointEntity;

import java.util.List;

public class ReleaseAppointAdapter extends BaseQuickAdapter<ReleaseAppointEntity, BaseViewHolder> {


    /**
     * The `layoutResId` argument is ignored; rows always inflate `item_release_appoint`.
     */
    public ReleaseAppointAdapter(int layoutResId, @Nullable List<ReleaseAppointEntity> data) {
        super(R.layout.item_release_appoint, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReleaseAppointEntity item) {
        // The start time loses its last three characters, and only five characters of the end time
        // are kept. For example, an end time ending in "18:30:00" yields "18:30", dropping the
        // seconds from both ends. An end time shorter than eight characters, or a start time
        // shorter than three, throws `StringIndexOutOfBoundsException`.
        helper.setText(R.id.tv_appoint_time,item.getBegin_time().substring(0,item.getBegin_time().length()-3)+"—"+item.getEnd_time().substring(item.getEnd_time().length()-8,item.getEnd_time().length()-3))
        .addOnClickListener(R.id.tv_delete_appoint);
    }
}
