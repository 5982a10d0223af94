/*
 * Binds each friend-circle post into a list row: author avatar, verification badge, follow label,
 * age and job line, a photo grid of up to nine images, like and reply counts, an optional activity
 * tag with an apply button, and an inline list of replies. Row clicks send POST requests through
 * OkUtil. On success they change the bound item in place and call notifyItemChanged with the
 * item's current index in mData, so convert redraws the row from the updated item. showInputDialog
 * is the shared path for writing replies, and it appends the server's new reply to the item's
 * list. The host is a Fragment or an Activity, and it decides where the payment result is
 * delivered.
 */
package com.melreria.melreria.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.text.emoji.widget.EmojiTextView;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.ActivteFeeBean;
import com.melreria.melreria.entity.FriendCircleBean;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.entity.ResultBean;
import com.melreria.melreria.global.OnMultiClickListener;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.ui.activity.active.ActiveJoinActivity;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.melreria.melreria.ui.activity.pay.PayActiveActivity;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.dialog.HideKeyboardDialog;
import com.melreria.melreria.ui.dialog.InfoPreviewBackDialog;
import com.melreria.melreria.utils.DateUtils;
import com.melreria.melreria.utils.ImageLoadUtil;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.utils.ShareUserImageUtils;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxKeyboardTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Row adapter over FriendCircleBean.DataBean items. All per-row state lives in the items, not in
 * the views, because views are recycled between positions.
 */
public class DynamicListAdapter extends BaseQuickAdapter<FriendCircleBean.DataBean, BaseViewHolder> {

    /**
     * Used for dialogs, the image preview, payment launch and window dimming. The Fragment
     * constructors read it from fragment.getActivity(), so the fragment must already be attached
     * when the adapter is built.
     */
    Activity mActivity;
    private final SimpleDateFormat mCreateDateFormat;
    private final SimpleDateFormat mStartDateFormat;
    /**
     * Null when the Activity constructor is used. The payment launch checks it to pick which
     * component receives the result.
     */
    Fragment mFragment;
    /**
     * Chooses where a tap on the author block goes: true opens ActiveJoinActivity with the post
     * id, false opens ExploreDetailActivity with the author's user id. Only the four-argument
     * constructor sets it, so it is false otherwise.
     */
    boolean map;

    public DynamicListAdapter(Fragment fragment, int layoutResId, @Nullable List<FriendCircleBean.DataBean> data, boolean map) {
        super(layoutResId, data);
        mFragment = fragment;
        mActivity = fragment.getActivity();
        mCreateDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mStartDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        this.map = map;

    }

    /**
     * Same as the constructor above, but map keeps its default of false.
     */
    public DynamicListAdapter(Fragment fragment, int layoutResId, @Nullable List<FriendCircleBean.DataBean> data) {
        super(layoutResId, data);
        mFragment = fragment;
        mActivity = fragment.getActivity();
        mCreateDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mStartDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    }

    /**
     * Used when there is no fragment. mFragment stays null, so payment results go to this
     * activity.
     */
    public DynamicListAdapter(Activity activity, int layoutResId, @Nullable List<FriendCircleBean.DataBean> data) {
        super(layoutResId, data);
        mActivity = activity;
        mCreateDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mStartDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    }

    /**
     * Runs on every bind of a recycled row. Each branch therefore sets the visibility, text,
     * colour and listeners it needs for this item, so that no state from the previously bound post
     * shows through. Listeners capture item and read its fields when tapped, not when bound.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final FriendCircleBean.DataBean item) {
        //头像
        ImageView iv_friend_img = helper.getView(R.id.iv_friend_img);
        // 官方认证
        ImageView iv_approve_logo = helper.getView(R.id.iv_approve_logo);
        //昵称
        TextView tv_friend_name = helper.getView(R.id.tv_friend_name);

        //关注
        TextView tv_dynamic_collection = helper.getView(R.id.tv_dynamic_collection);

        // The share button sends the current user's card, not the post author's.
        TextView tv_dynamic_share = helper.getView(R.id.tv_dynamic_share);
        // Recoloured by the comment button when the reply list is expanded or collapsed.
        TextView tv_icon_comment = helper.getView(R.id.tv_icon_comment);
        //年龄
        TextView tv_friend_age = helper.getView(R.id.tv_friend_age);
        //工作
        TextView tv_friend_work = helper.getView(R.id.tv_friend_work);

        TextView tv_active_tag = helper.getView(R.id.tv_active_tag);

        TextView tv_dynamic_time = helper.getView(R.id.tv_dynamic_time);
        //点赞
        TextView tv_is_like = helper.getView(R.id.tv_is_like);
        //评论
        TextView tv_dynamic_comment = helper.getView(R.id.tv_dynamic_comment);
        // Shown only on the signed-in user's own posts.
        TextView tv_dynamic_delete = helper.getView(R.id.tv_dynamic_delete);

        // Rebuilt from item.getReply() on every bind.
        LinearLayout ll_dynamic_interactive = (LinearLayout) helper.getView(R.id.ll_dynamic_interactive);
        TextView tv_dynamic_content = helper.getView(R.id.tv_dynamic_content);
        LinearLayout ll_friend_info = helper.getView(R.id.ll_friend_info);
        // The three grid rows of three photo slots each. Rows two and three are only shown for
        // more than three and more than six pictures.
        LinearLayout ll_dynamic_wall1 = helper.getView(R.id.ll_dynamic_wall1);

        LinearLayout ll_dynamic_wall2 = helper.getView(R.id.ll_dynamic_wall2);
        LinearLayout ll_dynamic_wall3 = helper.getView(R.id.ll_dynamic_wall3);
        LinearLayout ll_dynamic_like = helper.getView(R.id.ll_dynamic_like);
        LinearLayout ll_dynamic_comment = helper.getView(R.id.ll_dynamic_comment);
        LinearLayout ll_dynamic_time = helper.getView(R.id.ll_dynamic_time);
        // Used instead of the grid when a post has exactly one picture.
        final ImageView iv_single_photo = helper.getView(R.id.iv_single_photo);
        final ImageView tv_dynamic_photo1 = helper.getView(R.id.tv_dynamic_photo1);
        final ImageView tv_dynamic_photo2 = helper.getView(R.id.tv_dynamic_photo2);
        final ImageView tv_dynamic_photo3 = helper.getView(R.id.tv_dynamic_photo3);

        final ImageView tv_dynamic_photo4 = helper.getView(R.id.tv_dynamic_photo4);
        final ImageView tv_dynamic_photo5 = helper.getView(R.id.tv_dynamic_photo5);
        final ImageView tv_dynamic_photo6 = helper.getView(R.id.tv_dynamic_photo6);

        final ImageView tv_dynamic_photo7 = helper.getView(R.id.tv_dynamic_photo7);
        final ImageView tv_dynamic_photo8 = helper.getView(R.id.tv_dynamic_photo8);
        final ImageView tv_dynamic_photo9 = helper.getView(R.id.tv_dynamic_photo9);

        TextView tv_dynamic_like = helper.getView(R.id.tv_dynamic_like);
        TextView tv_apply_active = helper.getView(R.id.tv_apply_active);

        //加载头像
        ImageLoadUtil.imageLoad2RoundedGlideWithAnim(iv_friend_img, item.getAvatar());
        //加载昵称
        tv_friend_name.setText(item.getNick_name());
        //加载视频认证
        if ("1".equalsIgnoreCase(item.getReal_name_status()) && "1".equalsIgnoreCase(item.getVideo_status())) {
            //实名认证 视频认证  官方认证   成功显示金印带
            iv_approve_logo.setImageResource(R.mipmap.icon_user_approve);
        } else {
            //失败显示 灰带
            iv_approve_logo.setImageResource(R.mipmap.icon_user_un_approve);
        }

        //加载关注
        if (item.getIs_attention() == 1) {
            tv_dynamic_collection.setText(mContext.getString(R.string.collection));
        } else {
            tv_dynamic_collection.setText(mContext.getString(R.string.un_collection));
        }
        // Posts the post id with type 1. On code 0 the local flag is flipped, for example 0
        // becomes 1, and the row is redrawn so the label follows. A null body is ignored and any
        // other code shows the server message.
        tv_dynamic_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求关注接口   type 1
                HashMap<String, Object> params = new HashMap<>();
                params.put("id", item.getId());
                params.put("type", 1);
                OkUtil.postRequest("https://api.service.example/v2/attention/set",
                        "collection",
                        params,
                        new JsonCallback<ResultBean>() {
                            @Override
                            public void onSuccess(Response<ResultBean> response) {
                                ResultBean resultBean = response.body();
                                if (resultBean == null) return;
                                if (resultBean.getCode() == 0) {
                                    item.setIs_attention(item.getIs_attention() == 0 ? 1 : 0);
                                    // The position is looked up when the response arrives, because
                                    // rows may have been inserted or removed while the request was
                                    // running.
                                    notifyItemChanged(mData.indexOf(item));
                                } else {
                                    RxToast.error(resultBean.getMessage());
                                }
                            }
                        });
            }
        });
        // Reads the avatar, name and counts from the UserDataModel singleton. It also casts
        // mContext to Activity, so the adapter's context must be an Activity.
        tv_dynamic_share.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onSingleClick(View v) {
                UserDataModel userDataModel = UserDataModel.getInstance();
                ShareUserImageUtils.shareUserCard((Activity) mContext, userDataModel.userAvatar,
                        userDataModel.userName, userDataModel.attentionCount, userDataModel.dynamicCount);
            }
        });

        // Compares the post's user_id with the signed-in userId.
        tv_dynamic_delete.setVisibility(item.getUser_id() == UserDataModel.getInstance().userId ? View.VISIBLE : View.GONE);
        tv_dynamic_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //二次确认框
                final InfoPreviewBackDialog dialogSure = new InfoPreviewBackDialog(mActivity);
                dialogSure.setTitle("提示");
                dialogSure.setContent("您确定要删除吗?");
                dialogSure.setSure("删除");
                dialogSure.setCancel("手滑了");
                dialogSure.setCanceledOnTouchOutside(false);
                dialogSure.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogSure.dismiss();
                    }
                });
                dialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed before the request, so the user gets no feedback
                        // until the response toast.
                        dialogSure.dismiss();
                        //删除
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("id", item.getId());
                        OkUtil.postRequest("https://api.service.example/v2/friends_circle/delete",
                                "dynamicDelete",
                                params,
                                new JsonCallback<ResultBean>() {
                                    @Override
                                    public void onSuccess(Response<ResultBean> response) {
                                        ResultBean resultBean = response.body();
                                        if (resultBean == null) return;
                                        if (resultBean.getCode() == 0) {
                                            RxToast.success("删除成功");
                                            // The index is found when the response arrives, the
                                            // removal is announced, and then the item is taken out
                                            // of mData.
                                            final int index = mData.indexOf(item);
                                            notifyItemRemoved(index);
                                            mData.remove(index);
                                        } else {
                                            RxToast.error(resultBean.getMessage());
                                        }
                                    }
                                });
                    }
                });
                dialogSure.show();

            }
        });

        //加载年龄
        tv_friend_age.setText(DateUtils.getCurrentAge(item.getBirthday()) + "岁");

        String career = item.getCareer();
        String company = item.getCompany();

        // A null or empty career becomes "" so that the join below never produces the text "null".
        if (TextUtils.isEmpty(career)) {
            career = "";
        }

        //加载职位
        if (!TextUtils.isEmpty(company)) {
            // Career and company are joined by one space. For example, career "A" and company "B"
            // give "A B", while an empty career and company "B" give " B" with a leading space.
            career = career + " " + company;
        }
        tv_friend_work.setText(career);

        // Slot order matches the grid: indexes 0–2 are row one, 3–5 row two, 6–8 row three.
        final ImageView[] photoViews = {tv_dynamic_photo1, tv_dynamic_photo2, tv_dynamic_photo3,
                tv_dynamic_photo4, tv_dynamic_photo5,
                tv_dynamic_photo6, tv_dynamic_photo7, tv_dynamic_photo8, tv_dynamic_photo9};
        List<String> pictures = item.getPictures();
        // Picks the layout from the picture count. With none or null, everything is hidden. One
        // picture uses the single view, 2–3 use row one, 4–6 use rows one and two, and 7 or more
        // use all three rows. For example, 5 pictures show rows one and two and hide row three.
        if (pictures == null || pictures.isEmpty()) {
            iv_single_photo.setVisibility(View.GONE);
            ll_dynamic_wall1.setVisibility(View.GONE);
            ll_dynamic_wall2.setVisibility(View.GONE);
            ll_dynamic_wall3.setVisibility(View.GONE);
        } else {
            if (pictures.size() == 1) {
                iv_single_photo.setVisibility(View.VISIBLE);
                ll_dynamic_wall1.setVisibility(View.GONE);
                ll_dynamic_wall2.setVisibility(View.GONE);
                ll_dynamic_wall3.setVisibility(View.GONE);
            } else if (pictures.size() <= 3) {
                iv_single_photo.setVisibility(View.GONE);
                ll_dynamic_wall1.setVisibility(View.VISIBLE);
                ll_dynamic_wall2.setVisibility(View.GONE);
                ll_dynamic_wall3.setVisibility(View.GONE);
            } else if (pictures.size() <= 6) {
                iv_single_photo.setVisibility(View.GONE);
                ll_dynamic_wall1.setVisibility(View.VISIBLE);
                ll_dynamic_wall2.setVisibility(View.VISIBLE);
                ll_dynamic_wall3.setVisibility(View.GONE);
            } else {
                iv_single_photo.setVisibility(View.GONE);
                ll_dynamic_wall1.setVisibility(View.VISIBLE);
                ll_dynamic_wall2.setVisibility(View.VISIBLE);
                ll_dynamic_wall3.setVisibility(View.VISIBLE);
            }
        }

        // Second pass: loads the images into whichever layout the block above made visible.
        if (pictures != null) {
            if (pictures.size() == 1) {
                iv_single_photo.setVisibility(View.VISIBLE);
                ImageLoadUtil.imageLoad2GlideWithAnim(iv_single_photo, pictures.get(0));
                // Tapping opens the external preview over all of the post's pictures, starting at
                // index 0.
                iv_single_photo.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        List<LocalMedia> selectList = new ArrayList<>();
                        for (String picture : pictures) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(picture);
                            selectList.add(localMedia);
                        }
                        // 图片预览
                        PictureSelector.create(mActivity).openGallery(PictureConfig.TYPE_IMAGE).openExternalPreview(0, selectList);
                    }
                });
            } else {
                iv_single_photo.setVisibility(View.GONE);
                // Slots below the picture count are cleared and then loaded. Clearing first stops
                // a recycled slot from briefly showing the previous post's image. Remaining slots
                // become INVISIBLE rather than GONE, so a partly filled visible row keeps its
                // three equal slots. For example, with 5 pictures, slots 0–4 load, slot 5 is blank
                // in row two, and slots 6–8 sit in the hidden row three. Pictures past the ninth
                // are never shown.
                for (int i = 0; i < 9; i++) {
                    if (i < pictures.size()) {
                        photoViews[i].setVisibility(View.VISIBLE);
                        photoViews[i].setImageDrawable(null);
                        ImageLoadUtil.imageLoad2GlideWithAnim(photoViews[i], pictures.get(i));
                    } else {
                        if (i < 3) {
                            photoViews[i].setVisibility(View.INVISIBLE);
                        } else {
                            photoViews[i].setVisibility(View.INVISIBLE);
                        }
                        photoViews[i].setImageDrawable(null);
                    }
                }
            }
        }


        // An is_like value of 1 colours both the like icon and its count with the highlight
        // colour. Any other value uses grey.
        if (item.getIs_like() == 1) {
            //点赞
            tv_is_like.setTextColor(mContext.getResources().getColor(R.color.rgb_241_199_37));
            tv_dynamic_like.setTextColor(mContext.getResources().getColor(R.color.rgb_241_199_37));
        } else {
            tv_is_like.setTextColor(mContext.getResources().getColor(R.color.rgb_153_153_153));
            tv_dynamic_like.setTextColor(mContext.getResources().getColor(R.color.rgb_153_153_153));
        }
        //点赞个数
        tv_dynamic_like.setText(" " + item.getLike_count());
        //评论个数
        tv_dynamic_comment.setText(" " + item.getReply_count());

        //地址
        String address = item.getAddress();
        //time
        tv_dynamic_time.setText(DateUtils.getTimeFormatText(item.getCreated_at() * 1000L));

        // Only posts with an attached activity get a tag and an apply-button state. Without one,
        // the tag is hidden.
        final FriendCircleBean.DataBean.ActivityBean activity = item.getActivity();
        if (activity != null) {
            String context = activity.getContext();
            if (!TextUtils.isEmpty(context)) {
                tv_active_tag.setVisibility(View.VISIBLE);
                tv_active_tag.setText(context);
            } else {
                tv_active_tag.setVisibility(View.GONE);
                tv_active_tag.setText("");
            }
            // 已结束 状态
            if (activity.getStatus() == 1) {
                tv_apply_active.setText("去参加");
                tv_apply_active.setBackgroundResource(R.drawable.bg_green_radius_5);
            } else {
                tv_apply_active.setText("已结束");
                tv_apply_active.setBackgroundResource(R.drawable.bg_yellow_radius_5);
            }
            // The listener is set for both statuses, but does nothing once the activity has ended.
            // Otherwise it asks the server for the fee and opens payment with request code 1.
            tv_apply_active.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity.getStatus() != 1) return;
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("id", item.getId());
                    OkUtil.postRequest("https://api.service.example/v2/friends_circle/applyFee",
                            "applyFee",
                            params,
                            new JsonCallback<ActivteFeeBean>() {
                                @Override
                                public void onSuccess(Response<ActivteFeeBean> response) {
                                    // The fee arrives in minor units and is divided by 100.0. For
                                    // example, 2550 becomes 25.5. The post itself and the apply
                                    // endpoint are passed to PayActiveActivity, which is started
                                    // for a result with REQUEST_PAY_CODE.
                                    try {
                                        ActivteFeeBean orderBean = response.body();
                                        if (orderBean == null) return;
                                        ActivteFeeBean.DataBean data = orderBean.getData();
                                        if (data == null) return;
                                        Intent intent = new Intent(mContext, PayActiveActivity.class);
                                        intent.putExtra("orderBean", item);
                                        intent.putExtra("orderUrl", "https://api.service.example/v2/friends_circle/apply");
                                        intent.putExtra("orderMoney", data.getFee() / 100.0);
                                        // With a fragment host, the result goes to the fragment's
                                        // onActivityResult. Otherwise it goes to the activity's.
                                        if (mFragment != null) {
                                            mFragment.startActivityForResult(intent, PayActiveActivity.REQUEST_PAY_CODE);
                                        } else {
                                            mActivity.startActivityForResult(intent, PayActiveActivity.REQUEST_PAY_CODE);
                                        }
                                    } catch (Exception e) {
                                        // A missing body, missing data or any exception ends the
                                        // tap without opening payment or showing a message.
                                        e.printStackTrace();
                                    }
                                }
                            });

                }
            });


        } else {
            tv_active_tag.setVisibility(View.GONE);
        }
        // Type 0 hides the apply button and type 1 shows it. Any other type leaves the visibility
        // set by this view's previous bind.
        switch (item.getType()) {
            case 0:
                // 普通动态
                tv_apply_active.setVisibility(View.GONE);
                break;
            case 1:
                // 活动动态
                tv_apply_active.setVisibility(View.VISIBLE);

                break;
        }

        //加载动态  内容
        tv_dynamic_content.setText(item.getContent());

        // 互动列表
        final List<FriendCircleBean.DataBean.ReplyBean> reply = item.getReply();
        // Old reply rows are cleared before rebuilding, or every redraw would add another copy of
        // the replies.
        ll_dynamic_interactive.removeAllViews();
        if (reply == null || reply.isEmpty()) {
            ll_dynamic_interactive.setVisibility(View.GONE);
        } else {
            // isHideReply keeps the user's collapse choice across redraws caused by likes, follows
            // or paging.
            ll_dynamic_interactive.setVisibility(item.isHideReply() ? View.GONE : View.VISIBLE);
            for (int i = 0; i < reply.size(); i++) {
                final FriendCircleBean.DataBean.ReplyBean replyBean = reply.get(i);
                View view = View.inflate(mContext, R.layout.view_dynamic_interactive, null);

                TextView tv_icon_chat = view.findViewById(R.id.tv_icon_chat);
                TextView tv_interactive_name = view.findViewById(R.id.tv_interactive_name);
                EmojiTextView tv_interactive_content = view.findViewById(R.id.tv_interactive_content);

                // Only the first reply row shows the chat icon. Later rows keep its space as
                // INVISIBLE so the names line up.
                tv_icon_chat.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
                //加载昵称
                String replyName = replyBean.getReply_name();
                // The name label is "name：" for a reply to the post, or "name@replyName：" when it
                // answers another commenter.
                if (TextUtils.isEmpty(replyName)) {
                    //昵称   @  被回复昵称
                    tv_interactive_name.setText(replyBean.getName() + "：");
                } else {
                    tv_interactive_name.setText(replyBean.getName() + "@" + replyName + "：");
                }
                tv_interactive_content.setText(replyBean.getContent());
                ll_dynamic_interactive.addView(view);
                // Tapping one's own reply opens a plain reply to the post. Tapping someone else's
                // opens a reply addressed to that person.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (replyBean.getUser_id() == UserDataModel.getInstance().userId) {
                            showInputDialog(item, null);
                        } else {
                            showInputDialog(item, replyBean);
                        }
                    }
                });
            }
            // A footer row is always added after the replies. It holds the load-more text and a
            // shortcut that opens a reply to the post.
            View browseMore = View.inflate(mContext, R.layout.view_browse_more, null);
            TextView tv_browse_more = browseMore.findViewById(R.id.tv_browse_more);//查看更多评论
            TextView tv_chat_more = browseMore.findViewById(R.id.tv_chat_more);
            ImageView iv_browse_more = browseMore.findViewById(R.id.iv_browse_more);
            ll_dynamic_interactive.addView(browseMore);
            tv_chat_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInputDialog(item, null);
                }
            });
            // Compares the server total with the replies loaded so far. For example, reply_count 3
            // with 3 loaded shows the all-loaded text and removes the listener, while reply_count
            // 8 with 3 loaded shows the expand text and arrow.
            if (item.getReply_count() <= reply.size()) {
                tv_browse_more.setText("已加载全部评论");
                iv_browse_more.setVisibility(View.GONE);
                tv_browse_more.setOnClickListener(null);
            } else {
                tv_browse_more.setText("展开更多评论");
                iv_browse_more.setVisibility(View.VISIBLE);
                tv_browse_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pages in five more replies after the id of the last loaded one. They are
                        // added to the same list object the item holds, and the row is redrawn.
                        // For example, 3 loaded of 8 requests up to 5 more, after which the footer
                        // reads all-loaded. The list is non-empty in this branch, so reading its
                        // last element is safe.
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("id", item.getId());
                        params.put("count", 5);
                        params.put("last_id", reply.get(reply.size() - 1).getId());
                        OkUtil.postRequest("https://api.service.example/v2/friends_circle/replyList",
                                "replyList",
                                params,
                                new JsonCallback<ResponseBean<List<FriendCircleBean.DataBean.ReplyBean>>>() {
                                    @Override
                                    public void onSuccess(Response<ResponseBean<List<FriendCircleBean.DataBean.ReplyBean>>> response) {
                                        if (response == null) return;
                                        ResponseBean<List<FriendCircleBean.DataBean.ReplyBean>> body = response.body();
                                        if (body == null) return;
                                        List<FriendCircleBean.DataBean.ReplyBean> data = body.data;
                                        if (data == null) return;
                                        reply.addAll(data);
                                        notifyItemChanged(mData.indexOf(item));
                                    }
                                });
                    }
                });
            }


        }


        //点赞
        ll_dynamic_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the post id with type 0 to the reply endpoint. On code 0 the local like
                // state is toggled: is_like 0 with count 4 becomes 1 with count 5, and the reverse
                // subtracts one. The row is then redrawn with the new colour and count.
                HashMap<String, Object> params = new HashMap<>();
                //动态id
                params.put("id", item.getId());
                params.put("type", 0);//默认值
                OkUtil.postRequest("https://api.service.example/v2/friends_circle/reply",
                        "reply",
                        params,
                        new JsonCallback<ResultBean>() {
                            @Override
                            public void onSuccess(Response<ResultBean> response) {
                                try {
                                    ResultBean resultBean = response.body();
                                    if (resultBean == null) return;
                                    if (resultBean.getCode() == 0) {
                                        //成功
                                        int likeCount = item.getLike_count();
                                        //点赞
                                        if (item.getIs_like() == 0) {
                                            item.setIs_like(1);
                                            item.setLike_count(likeCount + 1);
                                        } else {
                                            item.setIs_like(0);
                                            item.setLike_count(likeCount - 1);
                                        }
                                        notifyItemChanged(mData.indexOf(item));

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
        //评论互动  按钮
        ll_dynamic_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no replies, the button opens the reply dialog. Otherwise it toggles the
                // reply list, colours the comment icon yellow when opening and black when closing,
                // and stores the hidden flag in the item so the next bind keeps the same state.
                if (reply == null || reply.isEmpty()) {
                    showInputDialog(item, null);
                } else {
                    //展开评论
                    boolean isShow = ll_dynamic_interactive.getVisibility() == View.GONE;
                    if (isShow) {
                        tv_icon_comment.setTextColor(mContext.getResources().getColor(R.color.rgb_241_199_37));
                    } else {
                        tv_icon_comment.setTextColor(mContext.getResources().getColor(R.color.rgb_0_0_0));
                    }
                    ll_dynamic_interactive.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    item.setHideReply(!isShow);
                }
            }
        });

        ll_friend_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both targets are opened through RxActivityTool with a one-entry Bundle. The key
                // and id differ by mode.
                if (map) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("extra_dynamic_id", item.getId());
                    RxActivityTool.skipActivity(mContext, ActiveJoinActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", item.getUser_id());
                    RxActivityTool.skipActivity(mContext, ExploreDetailActivity.class, bundle);
                }
            }
        });

        // Gives each loaded grid slot a preview listener that opens at its own index. min caps
        // this at nine slots, so with 12 pictures only slots 0–8 are wired, yet the preview still
        // lists all 12.
        if (pictures != null) {
            int min = Math.min(photoViews.length, pictures.size());
            for (int i = 0; i < min; i++) {
                final int finalI = i;
                photoViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<LocalMedia> selectList = new ArrayList<>();
                        for (String picture : pictures) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(picture);
                            selectList.add(localMedia);
                        }
                        // 图片预览
                        PictureSelector.create(mActivity).openGallery(PictureConfig.TYPE_IMAGE).openExternalPreview(finalI, selectList);
                    }
                });
            }
        }

    }

    /**
     * Builds a bottom-aligned, full-width input dialog. A null replyBean means a reply to the
     * post; otherwise the hint names the person being answered. The text is sent to the reply
     * endpoint, and a successful result is merged into item before the row is redrawn.
     */
    private void showInputDialog(final FriendCircleBean.DataBean item, final FriendCircleBean.DataBean.ReplyBean replyBean) {
        final RxDialog inputDialog = new HideKeyboardDialog(mActivity, R.style.inputDialog);
        inputDialog.setCanceledOnTouchOutside(true);

        View view = View.inflate(mContext, R.layout.dialog_edit_input, null);

        inputDialog.setFullScreenWidth();
        //底部弹出
        inputDialog.getLayoutParams().gravity = Gravity.BOTTOM;

        final EditText et_input_content = (EditText) view.findViewById(R.id.et_input_content);
        if (replyBean != null) {
            et_input_content.setHint("回复" + replyBean.getName() + "：");
        }
        TextView tv_check_send_content = (TextView) view.findViewById(R.id.tv_check_send_content);
        inputDialog.setContentView(view);
        // Hides the keyboard when the dialog closes, using the window token of the view that
        // currently has focus.
        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(
                        inputDialog.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        tv_check_send_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputContent = et_input_content.getText().toString();
                // Empty input is ignored, and the dialog stays open.
                if (TextUtils.isEmpty(inputContent)) {
                    return;
                }
                Log.e("dynamic", "inputContent : " + inputContent);

                //请求网络
                HashMap<String, Object> params = new HashMap<>();
                //动态id
                params.put("id", item.getId());
                // Type 1 replies to the post and type 2 replies to a comment. reply_id carries the
                // replied-to comment's user id, not the comment's own id.
                params.put("type", replyBean == null ? 1 : 2);//1回复动态   2回复评论
                if (replyBean != null) {
                    params.put("reply_id", replyBean.getUser_id());
                }
                params.put("content", inputContent);
                OkUtil.postRequest("https://api.service.example/v2/friends_circle/reply",
                        "reply",
                        params,
                        new JsonCallback<ResponseBean<FriendCircleBean.DataBean.ReplyBean>>() {
                            @Override
                            public void onSuccess(Response<ResponseBean<FriendCircleBean.DataBean.ReplyBean>> response) {
                                if (response == null) return;
                                ResponseBean<FriendCircleBean.DataBean.ReplyBean> responseBean = response.body();
                                if (responseBean == null) return;
                                if (responseBean.code == 0) {
                                    if (responseBean.data != null) {
                                        // A post with no reply list gets a new one, so the first
                                        // reply can be stored.
                                        List<FriendCircleBean.DataBean.ReplyBean> reply = item.getReply();
                                        if (reply == null) {
                                            reply = new ArrayList<>();
                                            item.setReply(reply);
                                        }
                                        // The new reply is only added locally when every reply is
                                        // already loaded. Otherwise it would sit ahead of pages
                                        // still to be fetched by last_id. For example, with 3 of 3
                                        // loaded it is added and the count becomes 4. With 3 of 8
                                        // loaded it is not added, the count becomes 9, and it
                                        // arrives through paging.
                                        if (item.getReply_count() <= reply.size()) {
                                            reply.add(responseBean.data);
                                        }
                                        item.setReply_count(item.getReply_count() + 1);
                                        notifyItemChanged(mData.indexOf(item));
                                    }
                                } else {
                                    RxToast.error(responseBean.message);
                                }
                            }
                        });
                // The dialog is closed as soon as the request is sent, without waiting for the
                // response.
                inputDialog.dismiss();
            }
        });

        inputDialog.show();
        // Called after show() so the dialog's EditText is on screen when the keyboard is requested
        // for it.
        RxKeyboardTool.showSoftInput(mActivity, et_input_content);

    }

    /**
     * Shows a full-width pop-up anchored to the bottom of the screen for reporting or blocking
     * userId. While it is open, the activity window is dimmed to alpha 0.7, and the dismiss
     * listener restores it to 1.
     */
    private void showBottomPop(View dynamic, final int userId) {
        View view = View.inflate(mContext, R.layout.item_popwindow_layout, null);
        //底部动画出现
        showAnimation(view);
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        clickPopItem(view, popWindow, userId);
        //设置背景
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        popWindow.showAtLocation(dynamic, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popWindow.setOutsideTouchable(true);//点击外部关闭窗口
        popWindow.setFocusable(true);
        popWindow.update();
        //修改背景透明度   让背景变暗
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        mActivity.getWindow().setAttributes(lp);
        //popWindow消失监听方法
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //取消屏幕变暗效果
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Plays a 300 ms fade from fully transparent to opaque together with a slide up from one own
     * height below its final place. Both run at once on the pop-up content.
     */
    private void showAnimation(View view) {
        //实现popwindow底部出现上去
        AnimationSet animationSet = new AnimationSet(false);
        //初始化透明度动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(300);

        //移动动画
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(300);
        //添加动画
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        //提交动画
        view.startAnimation(animationSet);

    }

    /**
     * Wires the pop-up's three items. Report posts to_id with is_hide 1, blacklist posts id, and
     * cancel only closes. Report and blacklist show a toast from the response code and then close
     * the pop-up whether or not they succeeded.
     */
    private void clickPopItem(View view, final PopupWindow popWindow, final int userId) {
        TextView tv_report = (TextView) view.findViewById(R.id.tv_report);//举报
        TextView tv_blacklist = (TextView) view.findViewById(R.id.tv_blacklist);//拉黑
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);//取消
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //举报
                HashMap<String, Object> params = new HashMap<>();
                params.put("to_id", userId);
                params.put("is_hide", 1);
                OkUtil.postRequest("https://api.service.example/v2/home/report", "userReport", params, new JsonCallback<ResponseBean>() {
                    @Override
                    public void onSuccess(Response<ResponseBean> response) {
                        ResponseBean responseBean = response.body();
                        if (responseBean.code == 0) {
                            RxToast.warning("举报成功");
                        } else {
                            RxToast.error(response.body().message);
                        }
                        popWindow.dismiss();
                    }
                });
            }

        });

        tv_blacklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加入黑名单  请求
                //请求网络
                HashMap<String, Object> params = new HashMap<>();
                //用户id  键一定要后台一致
                params.put("id", userId);
                OkUtil.postRequest("https://api.service.example/v2/home/black", "userBlacklist", params, new JsonCallback<ResponseBean>() {
                    @Override
                    public void onSuccess(Response<ResponseBean> response) {
                        ResponseBean responseBean = response.body();
                        if (responseBean.code == 0) {
                            RxToast.warning("已将其加入黑名单");
                        } else {
                            RxToast.error(response.body().message);
                        }
                        popWindow.dismiss();
                    }
                });
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

    }


}
