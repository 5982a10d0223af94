/*
 * Binds friend-circle posts to RecyclerView rows: each row shows the post's date, text, up to nine
 * images, like and comment counts, an optional activity block and its loaded replies. onBindData
 * fills a FriendDetailDynamicHolder from the item at its position and attaches click handlers that
 * post to the server through OkUtil; on success they change that item or mDataList and ask the
 * adapter to redraw. Like state, the reply list, reply counts and the hide-replies flag live on
 * the DataBean items, so any rebind redraws from them. showInputDialog is the shared path for
 * writing a comment or a reply, opened from the comment button, reply rows and the reply footer.
 */
package com.melreria.melreria.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.ActivteFeeBean;
import com.melreria.melreria.entity.FriendCircleBean;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.entity.ResultBean;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.ui.activity.pay.PayActiveActivity;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.dialog.HideKeyboardDialog;
import com.melreria.melreria.ui.dialog.InfoPreviewBackDialog;
import com.melreria.melreria.utils.DateUtils;
import com.melreria.melreria.utils.ImageLoadUtil;
import com.melreria.melreria.utils.OkUtil;
import com.vondear.rxtool.RxKeyboardTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicListDetailAdapter extends
        BaseRecycleViewAdapter<FriendCircleBean.DataBean, DynamicListDetailAdapter.FriendDetailDynamicHolder> {
    /**
     * The hosting screen, used to build the input dialog and to show or hide the soft keyboard;
     * inside onBindData a local ActivityBean also named activity hides this field.
     */
    Activity activity;
    /**
     * Built once per adapter and reused for every row; the pattern-only constructor uses the
     * default locale and time zone.
     */
    private final SimpleDateFormat mMonthDateFormat, mDayDateFormat, mStartDateFormat;

    public DynamicListDetailAdapter(Activity activity,
                                    List<FriendCircleBean.DataBean> dataList) {
        super(activity, dataList);
        this.activity = activity;
        // "M" gives the month without a leading zero while "dd" pads the day, so a post on 5 March
        // shows day "05" and month "3月".
        mMonthDateFormat = new SimpleDateFormat("M");
        mDayDateFormat = new SimpleDateFormat("dd");
        mStartDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    }

    /**
     * Holds every view onBindData touches; the field initializers run after super(inflate)
     * returns, once per holder, not on each bind.
     */
    public class FriendDetailDynamicHolder extends BaseRecycleViewHolder {
        TextView tv_active_day = (TextView) $(R.id.tv_active_day);
        TextView tv_active_month = (TextView) $(R.id.tv_active_month);
        TextView tv_dynamic_create = (TextView) $(R.id.tv_dynamic_create);
        TextView tv_dynamic_delete = (TextView) $(R.id.tv_dynamic_delete);
        TextView tv_dynamic_time = (TextView) $(R.id.tv_dynamic_time);
        TextView tv_active_tag = (TextView) $(R.id.tv_active_tag);
        TextView tv_dynamic_content = (TextView) $(R.id.tv_dynamic_content);
        TextView tv_dynamic_like = (TextView) $(R.id.tv_dynamic_like);
        TextView tv_dynamic_learning = (TextView) $(R.id.tv_dynamic_learning);
        TextView tv_dynamic_sex = (TextView) $(R.id.tv_dynamic_sex);
        TextView tv_dynamic_member = (TextView) $(R.id.tv_dynamic_member);
        TextView tv_dynamic_cost = (TextView) $(R.id.tv_dynamic_cost);
        TextView tv_dynamic_pay = (TextView) $(R.id.tv_dynamic_pay);
        TextView tv_dynamic_location = (TextView) $(R.id.tv_dynamic_location);
        TextView tv_apply_active = (TextView) $(R.id.tv_apply_active);

        LinearLayout ll_dynamic_time = (LinearLayout) $(R.id.ll_dynamic_time);
        LinearLayout ll_dynamic_wall1 = (LinearLayout) $(R.id.ll_dynamic_wall1);
        LinearLayout ll_dynamic_wall2 = (LinearLayout) $(R.id.ll_dynamic_wall2);
        LinearLayout ll_dynamic_wall3 = (LinearLayout) $(R.id.ll_dynamic_wall3);
        LinearLayout ll_dynamic_interactive = (LinearLayout) $(R.id.ll_dynamic_interactive);
        ImageView tv_dynamic_photo1 = (ImageView) $(R.id.tv_dynamic_photo1);
        ImageView tv_dynamic_photo2 = (ImageView) $(R.id.tv_dynamic_photo2);
        ImageView tv_dynamic_photo3 = (ImageView) $(R.id.tv_dynamic_photo3);
        ImageView tv_dynamic_photo4 = (ImageView) $(R.id.tv_dynamic_photo4);
        ImageView tv_dynamic_photo5 = (ImageView) $(R.id.tv_dynamic_photo5);
        ImageView tv_dynamic_photo6 = (ImageView) $(R.id.tv_dynamic_photo6);
        ImageView tv_dynamic_photo7 = (ImageView) $(R.id.tv_dynamic_photo7);
        ImageView tv_dynamic_photo8 = (ImageView) $(R.id.tv_dynamic_photo8);
        ImageView tv_dynamic_photo9 = (ImageView) $(R.id.tv_dynamic_photo9);
        LinearLayout ll_dynamic_location = (LinearLayout) $(R.id.ll_dynamic_location);
        LinearLayout ll_dynamic_like = (LinearLayout) $(R.id.ll_dynamic_like);
        LinearLayout ll_dynamic_comment = (LinearLayout) $(R.id.ll_dynamic_comment);
        TextView tv_is_like = (TextView) $(R.id.tv_is_like);
        TextView tv_dynamic_comment = (TextView) $(R.id.tv_dynamic_comment);
        LinearLayout ll_active_group1 = (LinearLayout) $(R.id.ll_active_group1);
        LinearLayout ll_active_group2 = (LinearLayout) $(R.id.ll_active_group2);

        public FriendDetailDynamicHolder(View inflate) {
            super(inflate);
        }
    }

    /**
     * Every row uses the same layout; viewType is not consulted.
     */
    @Override
    protected FriendDetailDynamicHolder onCreateItemViewHolder(ViewGroup parent,
                                                               int viewType) {

        return new FriendDetailDynamicHolder(inflate(R.layout.item_dynamic_detail_list, parent));
    }

    @Override
    protected void onBindData(final FriendDetailDynamicHolder holder, final int position,
                              int viewType) {
        // Captured as final so the click listeners below act on this DataBean even if its list
        // position changes before they fire.
        final FriendCircleBean.DataBean item = mDataList.get(position);
        // created_at is in seconds; the L literal makes the product a long, so a seconds value
        // near 1.7 billion becomes milliseconds without int overflow.
        holder.tv_dynamic_create.setText(DateUtils.getTimeFormatText(item.getCreated_at() * 1000L));
        final List<FriendCircleBean.DataBean.ReplyBean> reply = item.getReply();
        //时间
        Date date = new Date(item.getCreated_at() * 1000L);
        holder.tv_active_day.setText(mDayDateFormat.format(date));
        holder.tv_active_month.setText(mMonthDateFormat.format(date) + "月");
        // Index i of this array is the slot that shows picture i.
        final ImageView[] imgs = new ImageView[]{holder.tv_dynamic_photo1, holder.tv_dynamic_photo2, holder.tv_dynamic_photo3,
                holder.tv_dynamic_photo4, holder.tv_dynamic_photo5, holder.tv_dynamic_photo6, holder.tv_dynamic_photo7, holder.tv_dynamic_photo8,
                holder.tv_dynamic_photo9};
        final List<String> pictures = item.getPictures();
        // Images fill wall rows of three: 1–3 pictures show only wall1, 4–6 show wall1 and wall2,
        // 7 or more show all three; for example 5 pictures show wall1 and wall2 and hide wall3.
        if (pictures == null || pictures.isEmpty()) {
            holder.ll_dynamic_wall1.setVisibility(View.GONE);
            holder.ll_dynamic_wall2.setVisibility(View.GONE);
            holder.ll_dynamic_wall3.setVisibility(View.GONE);
        } else if (pictures.size() <= 3) {
            holder.ll_dynamic_wall1.setVisibility(View.VISIBLE);
            holder.ll_dynamic_wall2.setVisibility(View.GONE);
            holder.ll_dynamic_wall3.setVisibility(View.GONE);
        } else if (pictures.size() <= 6) {
            holder.ll_dynamic_wall1.setVisibility(View.VISIBLE);
            holder.ll_dynamic_wall2.setVisibility(View.VISIBLE);
            holder.ll_dynamic_wall3.setVisibility(View.GONE);
        } else {
            holder.ll_dynamic_wall1.setVisibility(View.VISIBLE);
            holder.ll_dynamic_wall2.setVisibility(View.VISIBLE);
            holder.ll_dynamic_wall3.setVisibility(View.VISIBLE);
        }
        // Filled slots are cleared before the Glide load so a recycled view does not keep the
        // previous row's image; unused slots become INVISIBLE, not GONE, so they keep their space
        // in a visible row. With 5 pictures, slots 0–4 load and slot 5 is an empty placeholder;
        // pictures past the ninth are never shown.
        if (pictures != null)
            for (int i = 0; i < 9; i++) {
                if (i < pictures.size()) {
                    imgs[i].setVisibility(View.VISIBLE);
                    imgs[i].setImageDrawable(null);
                    ImageLoadUtil.imageLoad2GlideWithAnim(imgs[i], pictures.get(i));
                } else {
                    if (i < 3) {
                        imgs[i].setVisibility(View.INVISIBLE);
                    } else {
                        imgs[i].setVisibility(View.INVISIBLE);
                    }
                    imgs[i].setImageDrawable(null);
                }
            }
        // Only is_like == 1 gives the icon and count the highlight color; any other value shows
        // them grey.
        if (item.getIs_like() == 1) {
            holder.tv_is_like.setTextColor(mContext.getResources().getColor(R.color.rgb_241_199_37));
            holder.tv_dynamic_like.setTextColor(mContext.getResources().getColor(R.color.rgb_241_199_37));
        } else {
            holder.tv_is_like.setTextColor(mContext.getResources().getColor(R.color.rgb_153_153_153));
            holder.tv_dynamic_like.setTextColor(mContext.getResources().getColor(R.color.rgb_153_153_153));
        }
        int user_id = item.getUser_id();
        // The delete action appears only on posts whose user_id equals the logged-in user's id
        // from UserDataModel.
        if (user_id == UserDataModel.getInstance().userId) {
            holder.tv_dynamic_delete.setVisibility(View.VISIBLE);
        } else {
            holder.tv_dynamic_delete.setVisibility(View.GONE);
        }
        // The request is sent only after the user confirms in the dialog.
        holder.tv_dynamic_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final InfoPreviewBackDialog dialogSure = new InfoPreviewBackDialog(mContext);
                dialogSure.setTitle("提示");
                dialogSure.setContent("您确定要删除吗?");
                dialogSure.setSure("删除");
                dialogSure.setCancel("手滑了");
                // Touching outside does not close the dialog, so it ends only through its cancel
                // or delete button.
                dialogSure.setCanceledOnTouchOutside(false);
                dialogSure.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogSure.dismiss();
                    }
                });
                dialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogSure.dismiss();
                        Map<String, Object> params = new HashMap<>();
                        params.put("id", item.getId());
                        OkUtil.postRequest("https://api.example/v2/friends_circle/delete", "dynamicDelete", params, new JsonCallback<ResultBean>() {
                            @Override
                            public void onSuccess(Response<ResultBean> response) {
                                ResultBean body = response.body();
                                if (body == null) {
                                    return;
                                }
                                // Code 0 means the server deleted the post; the position is looked
                                // up again here because rows may have moved since bind, and -1
                                // means the item is already gone, so nothing is removed.
                                if (body.getCode() == 0) {
                                    RxToast.warning("删除成功");
                                    int index = mDataList.indexOf(item);
                                    if (index >= 0) {
                                        removeItemData(index);
                                    }
                                } else {
                                    RxToast.error(body.getMessage());
                                }
                            }
                        });
                    }
                });
                dialogSure.show();
            }
        });
        holder.tv_dynamic_content.setText(item.getContent());
        holder.tv_dynamic_like.setText(" " + item.getLike_count());
        holder.tv_dynamic_comment.setText(" " + item.getReply_count());
        // Read only in the type 1 branch and in the apply listener.
        FriendCircleBean.DataBean.ActivityBean activity = item.getActivity();
        // Type 0 is a plain post and hides every activity view; type 1 is an activity post and
        // shows and fills them from the ActivityBean.
        switch (item.getType()) {
            case 0: {
                //不是活动
                holder.ll_dynamic_location.setVisibility(View.GONE);
                holder.tv_dynamic_time.setVisibility(View.GONE);
                holder.ll_dynamic_time.setVisibility(View.GONE);
                holder.ll_active_group1.setVisibility(View.GONE);
                holder.ll_active_group2.setVisibility(View.GONE);
                holder.tv_apply_active.setVisibility(View.GONE);
                holder.tv_active_tag.setVisibility(View.GONE);
                break;
            }
            case 1: {
                /*
                 * 活动
                 */
                String context = activity.getContext();
                holder.tv_active_tag.setVisibility(View.VISIBLE);
                holder.tv_active_tag.setText(context);
                // Uses the activity's created_at in seconds, formatted as "MM-dd HH:mm", with the
                // duration text appended in parentheses.
                holder.tv_dynamic_time.setText("活动时间：" + mStartDateFormat.format(new Date(activity.getCreated_at() * 1000L)) + "(" + activity.getDuration() + ")");
                holder.tv_dynamic_location.setText(activity.getAddress());
                switch (activity.getSkill_level()) {
                    case 0: {
                        //高水平
                        holder.tv_dynamic_learning.setText("高手");
                        break;
                    }
                    case 1: {
                        //初级
                        holder.tv_dynamic_learning.setText("小白");
                        break;
                    }
                    case 2: {
                        //初级+高水平
                        holder.tv_dynamic_learning.setText("水平不限");
                        break;
                    }
                }
                switch (activity.getSex_type()) {
                    case 0: {
                        holder.tv_dynamic_sex.setText("女");
                        break;
                    }
                    case 1: {
                        holder.tv_dynamic_sex.setText("男");
                        break;
                    }
                    case 2: {
                        holder.tv_dynamic_sex.setText("男女不限");
                        break;
                    }
                }
                holder.tv_dynamic_member.setText(activity.getPeople_scope());
                holder.tv_dynamic_cost.setText(activity.getExpend());
                switch (activity.getPayment_type()) {
                    case 0:
                        holder.tv_dynamic_pay.setText("AA制");
                        break;
                    case 1:
                        holder.tv_dynamic_pay.setText("主人请客");
                        break;
                }
                holder.ll_dynamic_location.setVisibility(View.VISIBLE);
                holder.tv_dynamic_time.setVisibility(View.VISIBLE);
                holder.ll_dynamic_time.setVisibility(View.VISIBLE);
                holder.ll_active_group1.setVisibility(View.VISIBLE);
                holder.ll_active_group2.setVisibility(View.VISIBLE);
                holder.tv_apply_active.setVisibility(View.VISIBLE);
                //活动状态 0-结束 1-正常活动中
                if (activity.getStatus() == 1) {
                    holder.tv_apply_active.setText("去参加");
                    holder.tv_apply_active.setBackgroundResource(R.drawable.bg_green_radius_5);
                } else {
                    holder.tv_apply_active.setText("已结束");
                    holder.tv_apply_active.setBackgroundResource(R.drawable.bg_yellow_radius_5);
                }
                break;
            }
        }
        // A tap first asks the server for the fee, then opens PayActiveActivity for a result with
        // the post, the join URL and the fee.
        holder.tv_apply_active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // activity here is the ActivityBean captured from this bind; ended activities send
                // no request.
                if (activity.getStatus() != 1) return;
                Map<String, Object> params = new HashMap<>();
                params.put("id", item.getId());
                OkUtil.postRequest("https://api.example/v2/friends_circle/applyFee", "applyFee", params, new JsonCallback<ActivteFeeBean>() {
                    @Override
                    public void onSuccess(Response<ActivteFeeBean> response) {
                        try {
                            ActivteFeeBean activteFeeBean =
                                    response.body();
                            if (activteFeeBean == null) {
                                return;
                            }
                            ActivteFeeBean.DataBean data = activteFeeBean.getData();
                            if (data == null) {
                                return;
                            }
                            Intent intent = new Intent(mContext, PayActiveActivity.class);
                            intent.putExtra("orderBean", item);
                            intent.putExtra("orderUrl", "https://api.example/v2/friends_circle/apply");
                            // The fee is divided by 100 as a double, so 2550 becomes 25.5; the
                            // cast on the next line needs the adapter's context to be an Activity,
                            // and any exception in this block is printed instead of leaving the
                            // callback.
                            intent.putExtra("orderMoney", data.getFee() / 100D);
                            ((Activity) mContext).startActivityForResult(intent, PayActiveActivity.REQUEST_PAY_CODE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });
        // With no loaded replies this opens the comment dialog directly; otherwise it toggles the
        // reply panel.
        holder.ll_dynamic_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reply == null || reply.isEmpty()) {
                    showInputDialog(item, null);
                } else {
                    // b is true when the panel is hidden; storing !b on the item lets the rebind
                    // at the panel code restore the same state, so hidden becomes shown with
                    // hideReply false.
                    boolean b = holder.ll_dynamic_interactive.getVisibility() == View.GONE;
                    holder.ll_dynamic_interactive.setVisibility(b ? View.VISIBLE : View.GONE);
                    item.setHideReply(!b);
                }
            }
        });
        // The like toggle goes through the reply endpoint with type 0; local state changes only
        // after the server answers with code 0.
        holder.ll_dynamic_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                params.put("id", item.getId());
                params.put("type", 0);
                OkUtil.postRequest("https://api.example/v2/friends_circle/reply", "reply", params, new JsonCallback<ResultBean>() {
                    @Override
                    public void onSuccess(Response<ResultBean> response) {
                        try {
                            ResultBean resultBean = response.body();
                            if (resultBean == null) {
                                return;
                            }
                            if (resultBean.getCode() == 0) {
                                int like_count = item.getLike_count();
                                // Flips the flag and adjusts the count by one: is_like 0 with 4
                                // likes becomes 1 with 5, and is_like 1 with 5 becomes 0 with 4.
                                if (item.getIs_like() == 0) {
                                    item.setIs_like(1);
                                    item.setLike_count(like_count + 1);
                                } else {
                                    item.setIs_like(0);
                                    item.setLike_count(like_count - 1);
                                }
                                // Refreshes the row one past the item's current list index, the
                                // same offset used after loading or posting replies.
                                notifyItemChanged(mDataList.indexOf(item) + 1);
                            } else {
                                RxToast.error(resultBean.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // Only slots holding a picture get a preview listener.
        if (pictures != null) {
            if (!pictures.isEmpty()) {
                for (int i = 0; i < imgs.length && i < pictures.size(); i++) {
                    final int finalI = i;
                    imgs[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<LocalMedia> result = new ArrayList<>();
                            // Builds the preview list from every picture, not just the tapped one,
                            // so the preview opens at index finalI and can page through the rest.
                            for (String path : pictures) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(path);
                                result.add(localMedia);
                            }
                            PictureSelector.create(((Activity) mContext)).
                                    openGallery(1).
                                    openExternalPreview(finalI, result);
                        }
                    });
                }
            }
        }
        // The reply panel is rebuilt from scratch on each bind; clearing first drops rows left
        // from whatever item this recycled holder showed before.
        holder.ll_dynamic_interactive.removeAllViews();
        if (reply == null || reply.isEmpty()) {
            holder.ll_dynamic_interactive.setVisibility(View.GONE);
        } else {
            // Visibility comes from the item's hideReply flag; the panel holds one row per loaded
            // reply plus a footer row.
            holder.ll_dynamic_interactive.setVisibility(item.isHideReply() ? View.GONE : View.VISIBLE);
            for (int k = 0; k < reply.size(); k++) {
                final FriendCircleBean.DataBean.ReplyBean replyBean = reply.get(k);
                View view = View.inflate(mContext, R.layout.view_dynamic_interactive, null);
                TextView tv_interactive_name = view.findViewById(R.id.tv_interactive_name);
                TextView tv_icon_chat = view.findViewById(R.id.tv_icon_chat);
                TextView tv_interactive_content = view.findViewById(R.id.tv_interactive_content);
                // Only the first reply row shows the chat icon; INVISIBLE on the others keeps
                // their text aligned with it.
                tv_icon_chat.setVisibility(k == 0 ? View.VISIBLE : View.INVISIBLE);
                String reply_name = replyBean.getReply_name();
                // A reply to the post shows "name：", while a reply aimed at someone shows
                // "name@target：".
                if (TextUtils.isEmpty(reply_name)) {
                    tv_interactive_name.setText(replyBean.getName() + "：");
                } else {
                    tv_interactive_name.setText(replyBean.getName() + "@" + reply_name + "：");
                }
                tv_interactive_content.setText(replyBean.getContent());
                holder.ll_dynamic_interactive.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping your own reply opens a plain comment on the post; tapping anyone
                        // else's opens a reply addressed to that reply's author.
                        if (replyBean.getUser_id() == UserDataModel.getInstance().userId) {
                            showInputDialog(item, null);
                        } else {
                            showInputDialog(item, replyBean);
                        }
                    }
                });
            }
            // The footer offers a new comment on the post and, when the server holds more replies
            // than are loaded, a button to load them.
            View view = View.inflate(mContext, R.layout.view_browse_more, null);
            TextView browse = view.findViewById(R.id.tv_browse_more);
            TextView tv_chat_more = view.findViewById(R.id.tv_chat_more);
            ImageView iv_browse_more = view.findViewById(R.id.iv_browse_more);
            holder.ll_dynamic_interactive.addView(view);

            tv_chat_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInputDialog(item, null);
                }
            });
            // reply_count is the server's total; when the loaded list already covers it, the
            // footer reports all loaded and loads nothing, whereas a count of 7 with 5 loaded
            // shows the expand button.
            if (item.getReply_count() <= reply.size()) {
                browse.setText("已加载全部评论");
                iv_browse_more.setVisibility(View.GONE);
                browse.setOnClickListener(null);
            } else {
                browse.setText("展开更多评论");
                iv_browse_more.setVisibility(View.VISIBLE);
                browse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("id", item.getId());
                        params.put("count", 5);
                        // Pages five at a time after the last loaded reply's id; reply is
                        // non-empty in this branch, so size() - 1 is a valid index.
                        params.put("last_id", reply.get(reply.size() - 1).getId());
                        OkUtil.postRequest("https://api.example/v2/friends_circle/replyList", "replyList",
                                params, new JsonCallback<ResponseBean<List<FriendCircleBean.DataBean.ReplyBean>>>() {
                                    @Override
                                    public void onSuccess(Response<ResponseBean<List<FriendCircleBean.DataBean.ReplyBean>>> response) {
                                        if (response == null) {
                                            return;
                                        }
                                        ResponseBean<List<FriendCircleBean.DataBean.ReplyBean>> body = response.body();
                                        if (body == null) {
                                            return;
                                        }
                                        List<FriendCircleBean.DataBean.ReplyBean> data = body.data;
                                        if (data == null) {
                                            return;
                                        }
                                        // Appends the page to the list obtained from
                                        // item.getReply() at bind time and redraws; on rebind the
                                        // footer compares the count with the new size again.
                                        reply.addAll(data);
                                        notifyItemChanged(mDataList.indexOf(item) + 1);
                                    }
                                });
                    }
                });
            }
        }
    }

    /**
     * Shows a bottom-anchored, full-width input dialog; a null replyBean means a comment on the
     * post, otherwise a reply to that reply's author.
     */
    private void showInputDialog(final FriendCircleBean.DataBean item,
                                 final FriendCircleBean.DataBean.ReplyBean replyBean) {
        // Without a host activity neither the dialog nor the keyboard calls can run, so nothing is
        // shown.
        if (activity == null) {
            return;
        }
        final RxDialog inputDialog = new HideKeyboardDialog(activity, R.style.inputDialog);
        inputDialog.setCanceledOnTouchOutside(true);
        View inflate = View.inflate(mContext, R.layout.dialog_edit_input, null);
        inputDialog.setFullScreenWidth();
        // Set on the layout params after the full-width call, placing the dialog at the bottom of
        // the screen.
        inputDialog.getLayoutParams().gravity = Gravity.BOTTOM;
        final EditText et_input_content = inflate.findViewById(R.id.et_input_content);
        if (replyBean != null) {
            et_input_content.setHint("回复" + replyBean.getName() + "：");
        }
        TextView sendView = inflate.findViewById(R.id.tv_check_send_content);
        inputDialog.setContentView(inflate);
        // On dismiss, the soft keyboard is hidden using the window token of the dialog's focused
        // view.
        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService
                        (Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputDialog.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String content = et_input_content.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // Empty text sends nothing and leaves the dialog open.
                Map<String, Object> params = new HashMap<>();
                params.put("id", item.getId());
                // Type 1 is a comment on the post and type 2 a reply to someone.
                if (replyBean == null) {
                    params.put("type", 1);
                } else {
                    params.put("type", 2);
                    // reply_id carries the user_id of the reply's author, not the reply's own id.
                    params.put("reply_id", replyBean.getUser_id());
                }
                params.put("content", content);
                OkUtil.postRequest("https://api.example/v2/friends_circle/reply", "reply", params, new JsonCallback<ResponseBean<FriendCircleBean.DataBean.ReplyBean>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<FriendCircleBean.DataBean.ReplyBean>> response) {
                        if (response == null) {
                            return;
                        }
                        ResponseBean<FriendCircleBean.DataBean.ReplyBean> body = response.body();
                        if (body == null) {
                            return;
                        }
                        if (body.code == 0) {
                            if (body.data != null) {
                                // A post with no reply list gets a new one, so its first comment
                                // has somewhere to go.
                                if (item.getReply() == null) {
                                    item.setReply(new ArrayList<FriendCircleBean.DataBean.ReplyBean>());
                                }
                                // The new reply is appended only when every reply is already
                                // loaded; otherwise only the count grows and the reply arrives
                                // later through paging. With count 3 and 3 loaded it is appended
                                // and the count becomes 4; with count 8 and 5 loaded the count
                                // becomes 9 and the footer still offers more.
                                if (item.getReply_count() <= item.getReply().size()) {
                                    item.getReply().add(body.data);
                                }
                                // The total rises in both cases, which keeps the footer's
                                // count-versus-size comparison in step with the server.
                                item.setReply_count(item.getReply_count() + 1);
                                notifyItemChanged(mDataList.indexOf(item) + 1);
                            }
                        } else {
                            RxToast.error(body.message);
                        }
                    }
                });
                // The dialog closes as soon as the request is sent, without waiting for the
                // response; a failure code only shows a toast, and the typed text is lost.
                inputDialog.dismiss();
            }
        });
        inputDialog.show();
        // The keyboard is requested after show() so the EditText is already in a visible window.
        RxKeyboardTool.showSoftInput(activity, et_input_content);
    }
}
