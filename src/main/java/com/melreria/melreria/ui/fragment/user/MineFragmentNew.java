package com.melreria.melreria.ui.fragment.user;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseHomeFragment;
import com.melreria.melreria.entity.FriendInfoBean;
import com.melreria.melreria.entity.KuangshiCount;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.entity.UserEntity;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.push.TagAliasOperatorHelper;
import com.melreria.melreria.ui.activity.danmaku.DanmakuManagerActivity;
import com.melreria.melreria.ui.activity.dynamic.DynamicDetailActivity;
import com.melreria.melreria.ui.activity.history.HistoryExperienceActivity;
import com.melreria.melreria.ui.activity.star.StarDetailActivity;
import com.melreria.melreria.ui.activity.user.UserAttentionActivity;
import com.melreria.melreria.ui.activity.user.UserCommentActivity;
import com.melreria.melreria.ui.activity.web.X5WebViewActivity;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.certification.UserApproveActivity;
import com.melreria.melreria.ui.main.mine.BlackListActivity;
import com.melreria.melreria.ui.main.mine.OneselfInfoActivity;
import com.melreria.melreria.ui.main.mine.PushMessagesActivity;
import com.melreria.melreria.ui.main.mine.setting.HelpFeedbackActivity;
import com.melreria.melreria.ui.main.mine.setting.SettingSystemActivity;
import com.melreria.melreria.utils.BadgeUtils;
import com.melreria.melreria.utils.DateUtils;
import com.melreria.melreria.utils.ImageLoadUtil;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.utils.ShareUserImageUtils;
import com.melreria.melreria.utils.SharedPreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxActivityTool;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import q.rorbin.badgeview.Badge;

/**
 * The profile tab. It loads the current user, caches the profile in SharedPreferences and in
 * UserDataModel, and shows an unread-message badge.
 */
public class MineFragmentNew extends BaseHomeFragment {
    @BindView(R.id.img_user_avatar)
    ImageView img_user_avatar;
    @BindView(R.id.iv_vip_logo)
    ImageView iv_vip_logo;
    @BindView(R.id.iv_approve_logo)
    ImageView iv_approve_logo;
    @BindView(R.id.iv_user_message)
    TextView iv_user_message;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    @BindView(R.id.tv_attention_count)//关注数
            TextView tv_attention_count;
    @BindView(R.id.tv_comment_count)//评论数
            TextView tv_comment_count;
    @BindView(R.id.tv_dynamic_count)//动态数
            TextView tv_dynamic_count;
    @BindView(R.id.tv_start_number)//通用星星数
            TextView tv_start_number;
    @BindView(R.id.sl_refresh_mine)
    SmartRefreshLayout sl_refresh_mine;
    @BindView(R.id.fl_root_view)
    FrameLayout fl_root_view;

    private UserEntity userInfo;
    private Badge mNoteBadge;

    @Override
    public void onChatCountChange(int unReadCount) {

    }

    @Override
    public void initView() {
        // The page only supports pull-to-refresh, because the profile is a single record with
        // nothing to page.
        sl_refresh_mine.setEnableLoadMore(false);
    }

    @Override
    public void initListener() {
        sl_refresh_mine.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh also fetches the unread count again, so the badge matches the reloaded
                // profile.
                requestData();
                getUnreadMessages();
            }
        });
    }

    @Override
    public void initData() {
        requestData();
    }


    private void requestData() {
        requestUserData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the badge updates after the user returns from another
        // screen.
        getUnreadMessages();
    }

    private void requestUserData() {
        OkUtil.getRequets("https://app.example/v2/user", "userInfo", null, new JsonCallback<ResponseBean<UserEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<UserEntity>> response) {
                // The refresh ends first so the spinner stops even when the code is non-zero or
                // the data is null.
                sl_refresh_mine.finishRefresh();
                // The body is read without a null check, and only code 0 updates anything below.
                if (response.body().code == 0) {
                    userInfo = response.body().data;
                    if (userInfo == null) {
                        return;
                    }
                    //保存个人信息到本地
                    SharedPreferenceUtil.saveString("personid", String.valueOf(response.body().data.getUser_id()));
                    SharedPreferenceUtil.saveString("nickname", response.body().data.getNick_name());
                    SharedPreferenceUtil.saveString("personimage", response.body().data.getAvatar());
                    SharedPreferenceUtil.saveInt("user_sex", response.body().data.getSex());
                    //保存用户信息
                    UserDataModel.getInstance().userId = userInfo.getUser_id();
                    UserDataModel.getInstance().sex = userInfo.getSex();
                    UserDataModel.getInstance().start = userInfo.getStar();
                    UserDataModel.getInstance().attentionCount = userInfo.getAttention_count();
                    UserDataModel.getInstance().dynamicCount = userInfo.getFriends_circle_count();
                    UserDataModel.getInstance().rewardStart = userInfo.getUnavailable_star();
                    UserDataModel.getInstance().userName = userInfo.getNick_name();
                    UserDataModel.getInstance().userAvatar = userInfo.getAvatar();
                    //生日
                    UserDataModel.getInstance().birthday = userInfo.getBirthday();
                    UserDataModel.getInstance().career = userInfo.getCareer();
                    UserDataModel.getInstance().company = userInfo.getCompany();
                    //保存认证信息
                    UserDataModel.getInstance().RealNameStatus = userInfo.getReal_name_status();
                    UserDataModel.getInstance().RealVideoStatus = userInfo.getVideo_status();
                    // The education status is kept as a string here; for example, 1 becomes "1".
                    UserDataModel.getInstance().RealEducationStatus = userInfo.getEducation_data_status() + "";
                    //推送别名
                    String aliasId = String.valueOf(UserDataModel.getInstance().userId);
                    // The push alias and the chat identity are both keyed by the user id as a
                    // string.
                    TagAliasOperatorHelper.getInstance().setAlias(aliasId);
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(aliasId, UserDataModel.getInstance().userName, Uri.parse(UserDataModel.getInstance().userAvatar)));
                    //图片头像显示
                    String userAvatar = userInfo.getAvatar();
                    // A null or empty avatar falls back to the default header image.
                    if (!TextUtils.isEmpty(userAvatar)) {
                        ImageLoadUtil.imageLoad2RoundedGlideWithAnim(img_user_avatar, userAvatar);
                    } else {
                        img_user_avatar.setImageResource(R.mipmap.icon_default_header);
                    }
                    tv_user_name.setText(UserDataModel.getInstance().userName);
                    // The VIP mark shows only when is_vip is exactly 1.
                    iv_vip_logo.setVisibility((userInfo.getIs_vip() == 1) ? View.VISIBLE : View.GONE);//是否是会员
                    //是否实名认证
                    int getRealNameStatus = userInfo.getReal_name_status();
                    // The approved icon needs both a real-name status of 1 and a video status
                    // equal to "1". Any other combination shows the unapproved icon.
                    if (getRealNameStatus == 1 && "1".equalsIgnoreCase(userInfo.getVideo_status())) {
                        iv_approve_logo.setImageResource(R.mipmap.icon_user_approve);
                    } else {
                        iv_approve_logo.setImageResource(R.mipmap.icon_user_un_approve);
                    }
                    //关注数
                    tv_attention_count.setText(String.valueOf(userInfo.getAttention_count()));
                    //评论数
                    tv_comment_count.setText(String.valueOf(userInfo.getComment_count()));
                    //动态数
                    tv_dynamic_count.setText(String.valueOf(userInfo.getFriends_circle_count()));
                    //通用星星
                    tv_start_number.setText(String.valueOf(userInfo.getStar()));
                }
            }

            @Override
            public void onError(Response<ResponseBean<UserEntity>> response) {
                super.onError(response);
                if (sl_refresh_mine != null) {
                    sl_refresh_mine.finishRefresh();
                }

            }
        });
    }

    private void getUnreadMessages() {
        OkUtil.getRequets("https://app.example/v2/user/pushCount", "unreadCount", null, new JsonCallback<ResponseBean<KuangshiCount>>() {
            @Override
            public void onSuccess(Response<ResponseBean<KuangshiCount>> response) {
                // The body and data are read without null checks. There is no onError override, so
                // a failed call leaves the badge as it was.
                if (response.body().code == 0) {
                    if (response.body().data.count > 0) {
                        // A positive count creates a new badge each time. mNoteBadge keeps the
                        // latest one so it can be hidden once the count drops to 0.
                        mNoteBadge = BadgeUtils.setCircleBadge(getActivity(), iv_user_message, R.color.rgb_246_40_65, 5f, 10f, false);
                    } else {
                        // This stays null until a positive count has been seen, so a zero count
                        // before then has nothing to hide.
                        if (mNoteBadge != null) {
                            mNoteBadge.hide(true);
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_edit_user, R.id.iv_user_message, R.id.iv_user_setting, R.id.iv_user_share, R.id.ll_app_gift, R.id.ll_black_list,
            R.id.ll_danmaku_detail, R.id.ll_real_name, R.id.ll_star_detail, R.id.ll_user_attention, R.id.ll_user_comment, R.id.ll_user_dynamic, R.id.ll_help_feedback, R.id.ll_history_experience})
    protected void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.iv_edit_user://资料编辑
                RxActivityTool.skipActivity(mContext, OneselfInfoActivity.class);
                break;
            case R.id.iv_user_message://消息
                RxActivityTool.skipActivity(mContext, PushMessagesActivity.class);
                break;
            case R.id.iv_user_setting://设置
                // Settings read the profile, so they open only once it has loaded.
                if (userInfo == null) return;
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", userInfo);
                RxActivityTool.skipActivity(mContext, SettingSystemActivity.class, bundle);
                break;
            case R.id.iv_user_share://用户分享
                UserDataModel model = UserDataModel.getInstance();
                // The share card uses the values cached in UserDataModel, not a new request.
                ShareUserImageUtils.shareUserCard(getActivity(), model.userAvatar, model.userName, model.attentionCount, model.dynamicCount);
                break;
            case R.id.ll_app_gift://大转盘
                Bundle bundle2 = new Bundle();
                bundle2.putString("webViewTitle", "新己大转盘");
                bundle2.putString("webViewURL", "http://test.example/webview/luckyDraw1.html");
                RxActivityTool.skipActivity(mContext, X5WebViewActivity.class, bundle2);
                break;
            case R.id.ll_star_detail://星星明细
                RxActivityTool.skipActivity(mContext, StarDetailActivity.class);
                break;
            case R.id.ll_danmaku_detail://弹幕明细
                RxActivityTool.skipActivity(mContext, DanmakuManagerActivity.class);
                break;
            case R.id.ll_black_list://黑名单
                RxActivityTool.skipActivity(mContext, BlackListActivity.class);
                break;
            case R.id.ll_user_attention://关注
                RxActivityTool.skipActivity(mContext, UserAttentionActivity.class);
                break;
            case R.id.ll_user_comment://评论
                RxActivityTool.skipActivity(mContext, UserCommentActivity.class);
                break;
            case R.id.ll_user_dynamic://动态
                // A userId of 0 is taken as no loaded profile, and the click does nothing.
                if (UserDataModel.getInstance().userId == 0) {
                    return;
                }
                // The age is computed from the cached birthday at the moment of the click.
                int age = DateUtils.getCurrentAge(UserDataModel.getInstance().birthday);
                FriendInfoBean friendInfoBean = new FriendInfoBean();
                friendInfoBean.setUserId(UserDataModel.getInstance().userId);
                friendInfoBean.setNickName(UserDataModel.getInstance().userName);
                friendInfoBean.setFriendAvatar(UserDataModel.getInstance().userAvatar);
                friendInfoBean.setAge(age);
                friendInfoBean.setCareer(UserDataModel.getInstance().career);
                friendInfoBean.setCompany(UserDataModel.getInstance().company);
                friendInfoBean.setEducationStatus(UserDataModel.getInstance().RealEducationStatus);
                friendInfoBean.setRealNameStatus(UserDataModel.getInstance().RealNameStatus);
                friendInfoBean.setVideoStatus(UserDataModel.getInstance().RealVideoStatus);
                Bundle dynamicBundle = new Bundle();
                dynamicBundle.putSerializable("extra_friend_info", friendInfoBean);
                RxActivityTool.skipActivity(mContext, DynamicDetailActivity.class, dynamicBundle);
                break;
            case R.id.ll_real_name://实名认证
                // As with settings, the approval screen opens only once the profile has loaded.
                if (userInfo == null) return;
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("user_info", userInfo);
                RxActivityTool.skipActivity(mContext, UserApproveActivity.class, bundle3);
                break;
            case R.id.ll_help_feedback://帮助反馈
                RxActivityTool.skipActivity(mContext, HelpFeedbackActivity.class);
                break;
            case R.id.ll_history_experience://历史
                RxActivityTool.skipActivity(mContext, HistoryExperienceActivity.class);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_new;
    }
}
