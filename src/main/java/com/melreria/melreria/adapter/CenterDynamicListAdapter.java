/*
 * Binds each friend-circle post to a list row: its date, picture grid, like state, owner-only
 * delete button, activity details for activity posts, and an inline list of replies. Each tap
 * handler posts to the server through OkUtil and, on success, changes the bound DataBean or the
 * adapter's mData in place, then refreshes rows through notifyDataSetChanged or notifyItemChanged.
 * Because rows are recycled, convert resets every view it touches on each bind, rebuilding the
 * reply list from scratch. Comments and replies are typed in a bottom dialog from showInputDialog,
 * which needs the Activity passed to the second constructor.
 */
package com.melreria.melreria.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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

public class CenterDynamicListAdapter extends BaseQuickAdapter<FriendCircleBean.DataBean, BaseViewHolder> {
    /**
     * Host activity used only by showInputDialog; it stays null when the Fragment constructor is
     * used, and then the input dialog is never shown.
     */
    Activity activity;

    /**
     * Formats for the date badge and activity time; "M" gives the month without a leading zero and
     * "dd" the day with one, so March 5 shows "05" and "3月".
     */
    private final SimpleDateFormat mMonthDateFormat;
    private final SimpleDateFormat mDayDateFormat;
    private final SimpleDateFormat mStartDateFormat;

    /**
     * The Fragment argument is not stored, so activity remains null for adapters built this way.
     */
    public CenterDynamicListAdapter(Fragment activity, int item, @Nullable List<FriendCircleBean.DataBean> data) {
        super(item, data);
        mMonthDateFormat = new SimpleDateFormat("" + "M");
        mDayDateFormat = new SimpleDateFormat("" + "dd");
        mStartDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    }

    public CenterDynamicListAdapter(Activity activity, int item, @Nullable List<FriendCircleBean.DataBean> data) {
        super(item, data);
        this.activity = activity;
        mMonthDateFormat = new SimpleDateFormat("" + "M");
        mDayDateFormat = new SimpleDateFormat("" + "dd");
        mStartDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    }

    @Override
    protected void convert(BaseViewHolder holder, final FriendCircleBean.DataBean item) {
        // created_at is in seconds, so it is multiplied by 1000L to get the milliseconds Date and
        // DateUtils expect; the long literal keeps the product from overflowing int.
        holder.setText(R.id.tv_dynamic_create, DateUtils.getTimeFormatText(item.getCreated_at() * 1000L));
        final List<FriendCircleBean.DataBean.ReplyBean> reply = item.getReply();
        final Date date = new Date(item.getCreated_at() * 1000L);
        holder.setText(R.id.tv_active_day, mDayDateFormat.format(date));
        holder.setText(R.id.tv_active_month, mMonthDateFormat.format(date) + "月");

        // Nine slots in three rows of three; index i maps to row i / 3, which is why the row
        // containers below are chosen by picture count.
        ImageView[] imageViews = new ImageView[]{
                (ImageView) holder.getView(R.id.tv_dynamic_photo1),
                (ImageView) holder.getView(R.id.tv_dynamic_photo2),
                (ImageView) holder.getView(R.id.tv_dynamic_photo3),
                (ImageView) holder.getView(R.id.tv_dynamic_photo4),
                (ImageView) holder.getView(R.id.tv_dynamic_photo5),
                (ImageView) holder.getView(R.id.tv_dynamic_photo6),
                (ImageView) holder.getView(R.id.tv_dynamic_photo7),
                (ImageView) holder.getView(R.id.tv_dynamic_photo8),
                (ImageView) holder.getView(R.id.tv_dynamic_photo9)};

        final List<String> pictures = item.getPictures();
        // BaseViewHolder.setGone(id, visible) shows the view when true and hides it as GONE when
        // false, so with no pictures all three rows collapse.
        if (pictures == null || pictures.isEmpty()) {
            holder.setGone(R.id.ll_dynamic_wall1, false);
            holder.setGone(R.id.ll_dynamic_wall2, false);
            holder.setGone(R.id.ll_dynamic_wall3, false);
        } else {
            // Rows are revealed by count: 1 to 3 pictures show row one, 4 to 6 show rows one and
            // two, 7 or more show all three. For 5 pictures, rows one and two show and row three
            // is gone.
            if (pictures.size() <= 3) {
                holder.setGone(R.id.ll_dynamic_wall1, true);
                holder.setGone(R.id.ll_dynamic_wall2, false);
                holder.setGone(R.id.ll_dynamic_wall3, false);
            } else if (pictures.size() <= 6) {
                holder.setGone(R.id.ll_dynamic_wall1, true);
                holder.setGone(R.id.ll_dynamic_wall2, true);
                holder.setGone(R.id.ll_dynamic_wall3, false);
            } else {
                holder.setGone(R.id.ll_dynamic_wall1, true);
                holder.setGone(R.id.ll_dynamic_wall2, true);
                holder.setGone(R.id.ll_dynamic_wall3, true);
            }
        }


        // Slots holding a picture are made visible and loaded; the rest become INVISIBLE rather
        // than GONE so the shown row keeps its width. With 5 pictures, slots 0 to 4 load and 5 to
        // 8 are blanked. At most nine are shown even if the list is longer.
        if (pictures != null)
            for (int i = 0; i < 9; i++) {
                if (i < pictures.size()) {
                    imageViews[i].setVisibility(View.VISIBLE);
                    // The drawable is cleared before loading so a recycled view does not briefly
                    // show the previous post's image.
                    imageViews[i].setImageDrawable(null);
                    ImageLoadUtil.imageLoad2GlideWithAnim(imageViews[i], pictures.get(i));
                } else {
                    if (i < 3) {
                        imageViews[i].setVisibility(View.INVISIBLE);
                    } else {
                        imageViews[i].setVisibility(View.INVISIBLE);
                    }
                    imageViews[i].setImageDrawable(null);
                }
            }

        // is_like 1 paints both the like label and its count in the highlight color; any other
        // value uses the grey.
        if (item.getIs_like() == 1) {
            holder.setTextColor(R.id.tv_is_like, mContext.getResources().getColor(R.color.rgb_241_199_37));
            holder.setTextColor(R.id.tv_dynamic_like, mContext.getResources().getColor(R.color.rgb_241_199_37));
        } else {
            holder.setTextColor(R.id.tv_is_like, mContext.getResources().getColor(R.color.rgb_153_153_153));
            holder.setTextColor(R.id.tv_dynamic_like, mContext.getResources().getColor(R.color.rgb_153_153_153));
        }

        // The delete button is shown only when the post's author id matches the logged-in user's
        // id.
        holder.setGone(R.id.tv_dynamic_delete, item.getUser_id() == (UserDataModel.getInstance().userId));
        holder.setOnClickListener(R.id.tv_dynamic_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is confirmed first; the request is sent only from the sure button, and
                // the dialog is dismissed before sending.
                final InfoPreviewBackDialog dialogSure = new InfoPreviewBackDialog(mContext);
                dialogSure.setTitle("提示");
                dialogSure.setContent("您确定要删除吗?");
                dialogSure.setSure("删除");
                dialogSure.setCancel("手滑了");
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
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id", item.getId());
                        OkUtil.postRequest("https://api.example/v2/friends_circle/delete", "dynamicDelete", map,
                                new JsonCallback<ResultBean>() {
                                    @Override
                                    public void onSuccess(Response<ResultBean> response) {
                                        ResultBean bean = response.body();
                                        if (bean == null) return;
                                        // On code 0 the post is removed from mData and the whole
                                        // list redrawn; any other code shows the server message
                                        // and leaves the list as is.
                                        if (bean.getCode() == 0) {
                                            RxToast.warning("删除成功");
                                            mData.remove(item);
                                            notifyDataSetChanged();
                                        } else {
                                            RxToast.error(bean.getMessage());
                                        }
                                    }
                                });
                    }
                });
                dialogSure.show();
            }
        });

        holder.setText(R.id.tv_dynamic_content, item.getContent());
        // The leading space separates the count from the icon text beside it.
        holder.setText(R.id.tv_dynamic_like, " " + item.getLike_count());
        holder.setText(R.id.tv_dynamic_comment, " " + item.getReply_count());

        // This local holds the post's activity details and shadows the adapter's activity field
        // within convert.
        final FriendCircleBean.DataBean.ActivityBean activity = item.getActivity();
        // Type 0 is a plain post and hides every activity view; type 1 fills and shows them. Other
        // type values leave those views as a previous bind left them.
        switch (item.getType()) {
            case 0:   // 普通
                holder.setGone(R.id.ll_dynamic_location, false);
                holder.setGone(R.id.tv_dynamic_time, false);
                holder.setGone(R.id.ll_dynamic_time, false);
                holder.setGone(R.id.ll_active_group1, false);
                holder.setGone(R.id.ll_active_group2, false);

                holder.setGone(R.id.tv_apply_active, false);
                holder.setGone(R.id.tv_active_tag, false);
                break;
            case 1: // 活动
                // For type 1, activity must be non-null, as its fields are read without a check.
                String context = activity.getContext();
                holder.setGone(R.id.tv_active_tag, true);
                holder.setText(R.id.tv_active_tag, context);

                // The activity's own created_at, also in seconds, is shown as "MM-dd HH:mm"
                // followed by its duration in parentheses.
                holder.setText(R.id.tv_dynamic_time, "活动时间：" + mStartDateFormat.format(new Date(activity.getCreated_at() * 1000L)) + "(" +activity.getDuration()+ ")");
                holder.setText(R.id.tv_dynamic_location, activity.getAddress());

                // Skill level 0, 1 and 2 map to expert, beginner and any level; values outside
                // that range leave the previous text.
                switch (activity.getSkill_level()) {
                    case 0:
                        holder.setText(R.id.tv_dynamic_learning, "高手");
                        break;
                    case 1:
                        holder.setText(R.id.tv_dynamic_learning, "小白");
                        break;
                    case 2:
                        holder.setText(R.id.tv_dynamic_learning, "水平不限");
                        break;
                }
                // Sex type 0 is female, 1 male, 2 either.
                switch (activity.getSex_type()) {
                    case 0:
                        holder.setText(R.id.tv_dynamic_sex, "女");
                        break;
                    case 1:
                        holder.setText(R.id.tv_dynamic_sex, "男");
                        break;
                    case 2:
                        holder.setText(R.id.tv_dynamic_sex, "男女不限");
                        break;
                }
                holder.setText(R.id.tv_dynamic_member, activity.getPeople_scope());
                holder.setText(R.id.tv_dynamic_cost, activity.getExpend());
                // Payment type 0 means split the bill, 1 means the host pays.
                switch (activity.getPayment_type()) {
                    case 0:
                        holder.setText(R.id.tv_dynamic_pay, "AA制");
                        break;
                    case 1:
                        holder.setText(R.id.tv_dynamic_pay, "主人请客");
                        break;
                }

                holder.setGone(R.id.ll_dynamic_location, true);
                holder.setGone(R.id.tv_dynamic_time, true);
                holder.setGone(R.id.ll_dynamic_time, true);
                holder.setGone(R.id.ll_active_group1, true);
                holder.setGone(R.id.ll_active_group2, true);

                holder.setGone(R.id.tv_apply_active, true);
                // Status 1 marks an open activity: the button reads "go join" on green; any other
                // status reads "ended" on yellow.
                if(activity.getStatus() == 1){
                    holder.setText(R.id.tv_apply_active, "去参加");
                    holder.setBackgroundRes(R.id.tv_apply_active, R.drawable.bg_green_radius_5);
                }else {
                    holder.setText(R.id.tv_apply_active, "已结束");
                    holder.setBackgroundRes(R.id.tv_apply_active, R.drawable.bg_yellow_radius_5);
                }
                break;
        }

        // The listener is attached on every bind, even for plain posts where the button is hidden.
        holder.setOnClickListener(R.id.tv_apply_active, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an open activity (status 1) proceeds; taps on an ended one do nothing.
                if (activity.getStatus() != 1) return;
                HashMap<String,Object> map = new HashMap<>();
                map.put("id",item.getId());

                // The fee is fetched first; only with a non-null body and data is the payment
                // screen started with the post, the apply endpoint and the amount.
                OkUtil.postRequest("https://api.example/v2/friends_circle/applyFee", "applyFee", map, new JsonCallback<ActivteFeeBean>() {
                    @Override
                    public void onSuccess(Response<ActivteFeeBean> response) {
                        try {
                            ActivteFeeBean bean = response.body();
                            if (bean == null) return;
                            ActivteFeeBean.DataBean data = bean.getData();
                            if (data == null) return;
                            Intent intent = new Intent(mContext, PayActiveActivity.class);
                            intent.putExtra("orderBean",item);
                            intent.putExtra("orderUrl","https://api.example/v2/friends_circle/apply");
                            // The fee arrives as an integer in hundredths and is divided by 100.0,
                            // so 2500 becomes 25.0.
                            intent.putExtra("orderMoney",data.getFee() / 100.0);
                            ((Activity) mContext).startActivityForResult(intent, PayActiveActivity.REQUEST_PAY_CODE);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        holder.setOnClickListener(R.id.ll_dynamic_comment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no replies the tap opens a new comment; otherwise it toggles the reply
                // area.
                if (reply == null || reply.isEmpty()) {
                    showInputDialog(item, null);
                } else {
                    View view = holder.getView(R.id.ll_dynamic_interactive);
                    // isHide is true when the area is currently gone; it becomes visible and
                    // hideReply is set false, and the reverse when it was shown. Storing this on
                    // the item keeps the state after the row is rebound.
                    boolean isHide = view.getVisibility() == View.GONE;
                    view.setVisibility(isHide ? View.VISIBLE : View.GONE);
                    item.setHideReply(!isHide);
                }
            }
        });

        holder.setOnClickListener(R.id.ll_dynamic_like, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 on the reply endpoint toggles the like; the same endpoint takes type 1
                // and 2 for comments.
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", item.getId());
                map.put("type", 0);

                OkUtil.postRequest("https://api.example/v2/friends_circle/reply", "reply", map, new JsonCallback<ResultBean>() {
                    @Override
                    public void onSuccess(Response<ResultBean> response) {
                        try {
                            ResultBean bean = response.body();
                            if (bean == null) return;
                            if (bean.getCode() == 0) {
                                // On success the local state flips instead of reloading: liked
                                // becomes unliked with the count minus one, and unliked becomes
                                // liked with the count plus one.
                                int like_count = item.getLike_count();
                                if (item.getIs_like() == 0) {
                                    item.setIs_like(1);
                                    item.setLike_count(like_count + 1);
                                } else {
                                    item.setIs_like(0);
                                    item.setLike_count(like_count - 1);
                                }
                                notifyDataSetChanged();
                            } else {
                                RxToast.error(bean.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });

        // 点击放大图片
        if (pictures != null && !pictures.isEmpty()) {
            // Listeners are set only on slots that show a picture; finalI captures the tapped
            // index so the preview opens at that picture.
            for (int i = 0; i < imageViews.length && i < pictures.size(); i++) {
                final int finalI = i;
                imageViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<LocalMedia> medias = new ArrayList<>();
                        // The full picture list is wrapped as LocalMedia paths, so the preview can
                        // swipe through every picture of the post.
                        for (String url : pictures) {
                            LocalMedia m = new LocalMedia();
                            m.setPath(url);
                            medias.add(m);
                        }
                        PictureSelector.create((Activity) mContext)
                                .openGallery(1)
                                .openExternalPreview(finalI, medias);
                    }
                });
            }
        }

        // The reply area is cleared on each bind because recycled rows would otherwise keep
        // earlier posts' reply views.
        ViewGroup group = holder.getView(R.id.ll_dynamic_interactive);
        group.removeAllViews();
        if (reply == null || reply.isEmpty()) {
            group.setVisibility(View.GONE);
        } else {
            // With replies present, visibility follows the stored hideReply flag so the comment
            // toggle survives rebinding.
            group.setVisibility(item.isHideReply() ? View.GONE : View.VISIBLE);
            for (int i = 0; i < reply.size(); i++) {
                final FriendCircleBean.DataBean.ReplyBean readyBean = reply.get(i);
                View view = View.inflate(mContext, R.layout.view_dynamic_interactive, null);
                TextView name = (TextView) view.findViewById(R.id.tv_interactive_name);
                TextView icon = (TextView) view.findViewById(R.id.tv_icon_chat);
                TextView text = (TextView) view.findViewById(R.id.tv_interactive_content);

                // The chat icon shows only on the first reply; later rows use INVISIBLE so their
                // text stays aligned.
                icon.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);

                // Without a reply target the label is "Name："; with one it is "Name@Target：".
                String replyName = readyBean.getReply_name();
                if (TextUtils.isEmpty(replyName)) {
                    name.setText(readyBean.getName() + "：");
                } else {
                    name.setText(readyBean.getName() + "@" + readyBean.getReply_name() + "：");
                }
                text.setText(readyBean.getContent());

                group.addView(view);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping one's own reply starts a new top-level comment; tapping someone
                        // else's starts a reply addressed to them.
                        if (readyBean.getUser_id() == UserDataModel.getInstance().userId) {
                            showInputDialog(item, null);
                        } else {
                            showInputDialog(item, readyBean);
                        }
                    }
                });
            }

            // A footer row follows the replies, holding the load-more control and a shortcut to
            // comment.
            View viewBrowseMore = View.inflate(mContext, R.layout.view_browse_more, null);
            TextView tv_browse_more = viewBrowseMore.findViewById(R.id.tv_browse_more);
            TextView tv_chat_more = viewBrowseMore.findViewById(R.id.tv_chat_more);
            ImageView iv_browse_more = viewBrowseMore.findViewById(R.id.iv_browse_more);
            group.addView(viewBrowseMore);

            tv_chat_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showInputDialog(item, null);
                }
            });

            // reply_count is the server total; once no more than the loaded replies remain, the
            // footer says all are loaded and its listener is removed. For example, a total of 8
            // with 5 loaded shows the expand option.
            if (item.getReply_count() <= reply.size()) {
                tv_browse_more.setText("已加载全部评论");
                iv_browse_more.setVisibility(View.GONE);
                tv_browse_more.setOnClickListener(null);
            } else {
                tv_browse_more.setText("展开更多评论");
                iv_browse_more.setVisibility(View.VISIBLE);
                tv_browse_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("id", item.getId());
                        // Requests the next five replies after the last loaded one, whose id
                        // serves as the paging cursor.
                        map.put("count", 5);
                        map.put("last_id", reply.get(reply.size() - 1).getId());

                        OkUtil.postRequest("https://api.example/v2/friends_circle/replyList", "replyList", map, new JsonCallback<ResponseBean<List<FriendCircleBean.DataBean.ReplyBean>>>() {
                            @Override
                            public void onSuccess(Response<ResponseBean<List<FriendCircleBean.DataBean.ReplyBean>>> response) {
                                if (response == null) return;
                                ResponseBean<List<FriendCircleBean.DataBean.ReplyBean>> bean = response.body();
                                if (bean == null) return;
                                List<FriendCircleBean.DataBean.ReplyBean> data = bean.data;

                                if (data == null) return;
                                // New replies are appended to the same list object the item holds,
                                // so rebinding the row shows them.
                                reply.addAll(data);
                                // The adapter position passed is the item's index in mData plus
                                // one.
                                int position = mData.indexOf(item) + 1;
                                notifyItemChanged(position);
                            }
                        });
                    }
                });
            }

        }
    }

    /**
     * Opens a bottom input dialog; readyBean null means a top-level comment, non-null a reply to
     * that reply's author.
     */
    private void showInputDialog(final FriendCircleBean.DataBean item, final FriendCircleBean.DataBean.ReplyBean readyBean) {
        // Without a stored Activity no dialog can be built, so nothing happens.
        if (activity == null) return;
        RxDialog inputDialog = new HideKeyboardDialog(activity, R.style.inputDialog);
        inputDialog.setCanceledOnTouchOutside(true);
        View contentView = View.inflate(mContext, R.layout.dialog_edit_input, null);
        inputDialog.setFullScreenWidth();
        // Full width and bottom gravity make the dialog sit above the keyboard like a chat input.
        inputDialog.getLayoutParams().gravity = Gravity.BOTTOM;
        final EditText et_input_content = contentView.findViewById(R.id.et_input_content);
        // The hint names the person being answered; for top-level comments the layout's default
        // hint stays.
        if (readyBean != null) {
            et_input_content.setHint("回复" + readyBean.getName() + "：");
        }
        TextView view1 = contentView.findViewById(R.id.tv_check_send_content);
        inputDialog.setContentView(contentView);
        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Hides the keyboard when the dialog closes, using the token of the view that
                // currently has focus.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputDialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = et_input_content.getText().toString();
                // Empty input is ignored and the dialog stays open.
                if (TextUtils.isEmpty(content)) return;

                HashMap<String, Object> map = new HashMap<>();
                map.put("id", item.getId());
                // Type 1 is a comment on the post; type 2 is a reply and sends the target's user
                // id as reply_id.
                if (readyBean == null) {
                    map.put("type", 1);
                } else {
                    map.put("type", 2);
                    map.put("reply_id", readyBean.getUser_id());
                }
                map.put("content", content);

                OkUtil.postRequest("https://api.example/v2/friends_circle/reply", "reply", map, new JsonCallback<ResponseBean<FriendCircleBean.DataBean.ReplyBean>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<FriendCircleBean.DataBean.ReplyBean>> response) {
                        if (response == null) return;
                        ResponseBean<FriendCircleBean.DataBean.ReplyBean> bean = response.body();
                        if (bean == null) return;
                        if (bean.code == 0) {
                            if (bean.data != null) {
                                // A post with no replies yet gets an empty list so the new reply
                                // can be added.
                                if (item.getReply() == null) {
                                    item.setReply(new ArrayList<FriendCircleBean.DataBean.ReplyBean>());
                                }
                                // The new reply is appended locally only when every reply is
                                // already loaded, keeping the loaded list contiguous for last_id
                                // paging. With total 3 and 3 loaded it is appended; with total 8
                                // and 5 loaded it is not, and load-more fetches it later. The
                                // total is raised in both cases.
                                if (item.getReply_count() <= item.getReply().size()) {
                                    item.getReply().add(bean.data);
                                }
                                item.setReply_count(item.getReply_count() + 1);
                                int position = mData.indexOf(item) + 1;
                                notifyItemChanged(position);
                            }
                        } else {
                            RxToast.error(bean.message);
                        }
                    }
                });
                // The dialog closes right after the request is sent, before any response arrives.
                inputDialog.dismiss();
            }
        });
        inputDialog.show();
        // The keyboard is requested after show so the input field can take focus in a visible
        // window.
        RxKeyboardTool.showSoftInput(activity, et_input_content);
    }
}
