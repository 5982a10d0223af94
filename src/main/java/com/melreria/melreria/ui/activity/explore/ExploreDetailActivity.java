/*
 * Shows another user's profile: a header with a photo pager, personal details, impression and
 * footprint tags and star-reward avatars, above a paged list of that user's posts. initView builds
 * the list, the header holder and the refresh handlers, and initData then starts three independent
 * requests whose callbacks fill the header and the list. The profile entity stored by
 * getUserDetail is shared state that showDetail and most header click handlers read, so those
 * handlers expect it to have arrived. Header clicks lead to invitations, tag editing, favouriting,
 * rewards, chat, sharing and other screens, while the top bar offers back and a report or
 * blacklist popup.
 */
package com.melreria.melreria.ui.activity.explore;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.adapter.CenterDynamicListAdapter;
import com.melreria.melreria.adapter.StartRewardPhotoAdapter;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.ExploreUserInfoEntity;
import com.melreria.melreria.entity.FriendCircleBean;
import com.melreria.melreria.entity.FriendInfoBean;
import com.melreria.melreria.entity.MeetingOrderBean;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.entity.ResultBean;
import com.melreria.melreria.entity.ShowPhotoEntity;
import com.melreria.melreria.entity.StartRewardListBean;
import com.melreria.melreria.ui.activity.dynamic.DynamicDetailActivity;
import com.melreria.melreria.ui.activity.explore.bean.SaveTagsBean;
import com.melreria.melreria.ui.activity.explore.bean.TagResponselBean;
import com.melreria.melreria.ui.activity.location.OrderLocationActivity;
import com.melreria.melreria.ui.activity.user.RewardStartListActivity;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.dialog.HideKeyboardDialog;
import com.melreria.melreria.ui.main.home.adapter.HomePhotoAdapter;
import com.melreria.melreria.ui.main.mine.setting.ClickDialogListener.GeoAddressReturnListener;
import com.melreria.melreria.utils.AMapUtil;
import com.melreria.melreria.utils.ChatUtils;
import com.melreria.melreria.utils.DateUtils;
import com.melreria.melreria.utils.GeoLocationManager;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.utils.ShareUserImageUtils;
import com.melreria.melreria.utils.SharedPreferenceUtil;
import com.melreria.melreria.widgt.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.RxKeyboardTool;
import com.vondear.rxtool.RxTimeTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ExploreDetailActivity extends BaseActivity implements GeoAddressReturnListener {
    /**
     * Bundle key under which appointmentDialog passes the meeting order to OrderLocationActivity.
     */
    public static final String KEY_ORDER_BEAN = "orderBean";

    @BindView(R.id.list)
    RecyclerView listView;
    @BindView(R.id.tv_title_name)
    TextView tv_title_name;
    @BindView(R.id.ll_home_detail)
    LinearLayout mLlHomeDetail;
    @BindView(R.id.iv_user_report)
    IconFontTextView mIvReport;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Adapter for the post list. mDataList is handed to it at construction, so this screen updates
     * the list by changing mDataList and calling notifyDataSetChanged. The list's size also serves
     * as the offset for the next page request.
     */
    CenterDynamicListAdapter adapter;
    HeaderHolder headerHolder;
    final List<FriendCircleBean.DataBean> mDataList = new ArrayList<>();

    /**
     * Header layout inflated in initView and added to the adapter as a header view, so it scrolls
     * together with the posts. headerHolder's views live inside it.
     */
    private View header;
    private int mIs_attention;//是否收藏
    /**
     * Profile from the last successful getUserDetail. It is null until that response arrives, and
     * showDetail plus most header click branches dereference it.
     */
    private ExploreUserInfoEntity mExploreUserInfoEntity;
    private GeoLocationManager geoLocationManager;
    private StartRewardPhotoAdapter mStartRewardPhotoAdapter;
    /**
     * The viewer's own coordinates, read from preferences in initView with fixed fallbacks. Here
     * they are used only to compute the distance to the profile's location.
     */
    private double latitude;
    private double longitude;
    /**
     * Id of the profile being shown, taken from the "id" intent extra and 0 when the extra is
     * absent. Every request on this screen sends it.
     */
    private int user_id;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Index of the photo page whose dot is drawn white. It starts at 0, so the first dot is
     * highlighted until the pager scrolls.
     */
    private int currentIndex;
    /**
     * Dots added by addDynamicDotView, one per photo. showDetail clears the list before a refill.
     */
    private List<View> dotList = new ArrayList<>();
    /**
     * Impression tags currently shown, with empty entries removed. The tags screen receives this
     * list, and a successful save in showInputDialog adds to it.
     */
    private ArrayList<String> mTagList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_explore_detail;
    }

    @Override
    public void initDialog() {

    }

    /**
     * Must run before initListener, which uses headerHolder and mLinearLayoutManager. It also runs
     * before initData, whose callbacks write into the header and the list.
     */
    @Override
    public void initView() {
        adapter = new CenterDynamicListAdapter(this,
                R.layout.item_dynamic_detail_list_hide_mid, mDataList);
        header = LayoutInflater.from(this).inflate(R.layout.activity_explore_detail_head, null);
        headerHolder = new HeaderHolder(header);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(adapter);

        adapter.addHeaderView(header);
        geoLocationManager = new GeoLocationManager(this);
        geoLocationManager.setGeoAddressReturnListener(this);
        mStartRewardPhotoAdapter = new StartRewardPhotoAdapter(mContext);
        // The fallbacks apply only when no coordinates have been saved. In that case the distance
        // is measured from this fixed point.
        latitude = SharedPreferenceUtil.getDouble("user_latitude", 39.914687);
        longitude = SharedPreferenceUtil.getDouble("user_longitude", 116.403039);
        user_id = getIntent().getIntExtra("id", 0);
        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        // The snap helper makes the horizontal photo list settle on one photo per swipe. This lets
        // the dot logic in initListener treat the first visible item as the current photo.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(headerHolder.rv_explore_detail_photo);
        headerHolder.rv_explore_detail_photo.setLayoutManager(mLinearLayoutManager);
        // Pull to refresh clears the list first, so getActivityList computes an offset of 0 and
        // reloads the first page from scratch.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mDataList.clear();
                adapter.notifyDataSetChanged();
                getActivityList(false);
            }
        });
        // Load more keeps the list, so the offset equals the number of posts already shown and the
        // next page is appended.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getActivityList(false);
            }
        });
    }

    /**
     * Fills the header from mExploreUserInfoEntity, so it must run only after getUserDetail has
     * stored that entity. It also runs again when the profile is reloaded after a tag edit, which
     * is why it clears the dots and the tag list before refilling them.
     */
    private void showDetail() {
        // The approved badge needs both a real-name status of 1 and a video status string equal to
        // "1", compared without regard to case; any other pair shows the unapproved icon.
        if (mExploreUserInfoEntity.getReal_name_status() == 1 && "1".equalsIgnoreCase(mExploreUserInfoEntity.getVideo_status()))
            headerHolder.iv_approve_logo.setImageResource(R.mipmap.icon_user_approve);
        else headerHolder.iv_approve_logo.setImageResource(R.mipmap.icon_user_un_approve);
        int reward_user_count = mExploreUserInfoEntity.getReward_user_count();
        // The favourite state is kept in a field so that the tv_is_collection handler can flip it
        // after a successful request without reloading the profile.
        mIs_attention = mExploreUserInfoEntity.getIs_collection();
        if (mIs_attention == 1)
            headerHolder.tv_is_collection.setText(mContext.getString(R.string.collection));
        else {
            headerHolder.tv_is_collection.setText(mContext.getString(R.string.un_collection));
        }
        // Passes the total number of rewarders to the reward avatar adapter; a successful reward
        // later raises this count by one.
        if (mStartRewardPhotoAdapter != null) mStartRewardPhotoAdapter.setEnterCount(reward_user_count);
        ArrayList<ShowPhotoEntity> showPhotoEntities = new ArrayList<>();
        List<ExploreUserInfoEntity.ShowPhotosBean> showPhotosBeans = mExploreUserInfoEntity.getShow_photos();
        // The distance is cast to int first and then divided by 1000 as an integer, so 2750.6
        // becomes 2750 and then 2. onGeoAddressNameSuccess shows that value with "km".
        int distance = (int) AMapUtil.getTwoPointDistance(latitude, longitude,
                mExploreUserInfoEntity.getLatitude(),
                mExploreUserInfoEntity.getLongitude()) / 1000;
        LatLonPoint point = new LatLonPoint(mExploreUserInfoEntity.getLatitude(), mExploreUserInfoEntity.getLongitude());
        // The target text view and the distance are handed to the location manager and come back
        // in onGeoAddressNameSuccess, which writes the location text.
        geoLocationManager.getAddress(headerHolder.mTvLocation, point, 0, distance);
        // The dots are cleared before new ones are added, because without this a second showDetail
        // would double the dots for the same photos.
        headerHolder.dotContainer.removeAllViews();
        dotList.clear();
        // Each photo yields one pager entry and one dot with the same index i, so dot i always
        // matches page i. A null or empty photo list gives an empty pager and no dots.
        if (!RxDataTool.isEmpty(showPhotosBeans)) {
            for (int i = 0; i < showPhotosBeans.size(); i++) {
                ShowPhotoEntity photoEntity = new ShowPhotoEntity();
                photoEntity.setUrl(showPhotosBeans.get(i).getUrl());
                showPhotoEntities.add(photoEntity);
                addDynamicDotView(i);
            }
        }
        // A new adapter replaces any previous one, so a reload shows exactly the latest photo
        // list.
        HomePhotoAdapter homePhotoAdapter = new HomePhotoAdapter(R.layout.item_home_list, showPhotoEntities);
        headerHolder.rv_explore_detail_photo.setAdapter(homePhotoAdapter);
        //是否是会员
        if (mExploreUserInfoEntity.getIs_vip() == 0)
            headerHolder.mIvVipLogo.setVisibility(View.GONE);
        else if (mExploreUserInfoEntity.getIs_vip() == 1)
            headerHolder.mIvVipLogo.setVisibility(View.VISIBLE);
        tv_title_name.setText(mExploreUserInfoEntity.getNick_name());
        headerHolder.tv_nick_name.setText(mExploreUserInfoEntity.getNick_name());
        // The age, career and company parts are joined with spaces. For example, age 28, career
        // "Designer" and company "X" give "28岁 Designer X". The age is left out when the profile
        // hides it or when the computed age is 0.
        String detailContent = "";
        if (mExploreUserInfoEntity.getIs_hide_age() != 1) {
            int currentAge = DateUtils.getCurrentAge(mExploreUserInfoEntity.getBirthday());
            if (currentAge != 0) detailContent += currentAge + "岁" + " ";
        }
        String career = mExploreUserInfoEntity.getCareer();
        if (!TextUtils.isEmpty(career)) detailContent +=career + " ";
        String company = mExploreUserInfoEntity.getCompany();
        if (!TextUtils.isEmpty(company)) detailContent +=company;
        if (!TextUtils.isEmpty(detailContent))
            headerHolder.mTvAgeAndCareer.setText(detailContent);
        else headerHolder.mTvAgeAndCareer.setVisibility(View.GONE);
        // A hidden-education flag of 1 hides both education lines, whatever entries exist.
        if (mExploreUserInfoEntity.getIs_hide_education() == 1) {
            headerHolder.tv_education_background.setVisibility(View.GONE);
            headerHolder.tv_education_background2.setVisibility(View.GONE);
        } else {
            List<ExploreUserInfoEntity.EducationBean> educations = mExploreUserInfoEntity.getEducation();
            if(educations != null && !educations.isEmpty()) {
                headerHolder.tv_education_background.setVisibility(View.VISIBLE);
                // The loop walks the entries from last to first. Entry 0 fills the first line and
                // every other entry writes the second line, so with three entries the second line
                // ends up holding entry 1, because entry 2 is written before it. Each text is the
                // school, with " - " and the degree appended when a degree is present, such as
                // "School - Master". An entry with neither part hides its line.
                for(int index = educations.size() - 1; index >= 0; index--) {
                    String educationText = "";
                    ExploreUserInfoEntity.EducationBean educationBean = educations.get(index);
                    String school = educationBean.getSchool();
                    if(!TextUtils.isEmpty(school)) educationText += school;
                    String degree = educationBean.getDegree();
                    if(!TextUtils.isEmpty(degree)) educationText += " - " + degree;
                    if(index == 0) {
                        if(TextUtils.isEmpty(educationText)) headerHolder.tv_education_background.setVisibility(View.GONE);
                        else {
                            headerHolder.tv_education_background.setVisibility(View.VISIBLE);
                            headerHolder.tv_education_background.setText(educationText);
                        }
                    } else {
                        if(TextUtils.isEmpty(educationText)) headerHolder.tv_education_background2.setVisibility(View.GONE);
                        else {
                            headerHolder.tv_education_background2.setVisibility(View.VISIBLE);
                            headerHolder.tv_education_background2.setText(educationText);
                        }
                    }

                }
            } else {
                headerHolder.tv_education_background.setVisibility(View.GONE);
                headerHolder.tv_education_background2.setVisibility(View.GONE);
            }
        }

        // A height of 0 is treated as unknown and hides the row; otherwise it shows as, for
        // example, "身高 - 175cm".
        int height = mExploreUserInfoEntity.getHeight();
        if (height != 0)
            headerHolder.tv_user_height.setText("身高 - " + height + "cm");
        else
            headerHolder.tv_user_height.setVisibility(View.GONE);
        headerHolder.mTvIntroduction.setText(mExploreUserInfoEntity.getIntroduction());
        // A null tag list still calls showImpressionLayout with the emptied mTagList, so the
        // section shows its title with no tags instead of keeping tags from an earlier load.
        List<String> tags = mExploreUserInfoEntity.getTags();
        mTagList.clear();
        if (tags != null){
            mTagList.addAll(getFormatTagList(tags));
            showImpressionLayout(mTagList);
        }else showImpressionLayout(mTagList);
        // removeEmpty1 removes null and untitled entries from the entity's own list. When nothing
        // is left, the footprint section is not refreshed and keeps whatever state it had.
        List<ExploreUserInfoEntity.ActivityPugBean> footPrintTagList = mExploreUserInfoEntity.getActivity_pug();
        boolean isEmpty = removeEmpty1(footPrintTagList);
        if(!isEmpty) showFootPrintLayout(footPrintTagList);

    }

    /**
     * Removes null and empty strings from the given list in place. The index advances only when
     * nothing was removed, because remove shifts the next element into the current slot. For
     * example, ["a", "", "b"] becomes ["a", "b"] and the method returns false. It returns true
     * when the list is null or ends up empty.
     */
    private boolean removeEmpty(List<String> tags) {
        if(tags != null) {
            for (int index  = 0; index < tags.size();) {
                String tagStr = tags.get(index);
                if(TextUtils.isEmpty(tagStr)) tags.remove(index);
                else index++;
            }
        }
        return tags == null || tags.isEmpty();
    }


    /**
     * Returns a new list holding only the non-empty tags and leaves the input unchanged; null or
     * empty input gives an empty list. For example, ["a", "", null, "b"] gives ["a", "b"].
     */
    private List<String> getFormatTagList(List<String> tagList){
        List<String> resultTagGroup = new ArrayList<>();
        if (tagList!=null&&tagList.size()>0){
            for (int i = 0; i < tagList.size(); i++) {
                String tag = tagList.get(i);
                if (!TextUtils.isEmpty(tag)&&!"".equals(tag))
                    resultTagGroup.add(tag);
            }
        }
        return resultTagGroup;
    }

    /**
     * Same in-place compaction as removeEmpty, applied to footprint entries: it drops null entries
     * and entries whose title is empty. The result tells the caller whether any footprint remains.
     */
    private boolean removeEmpty1(List<ExploreUserInfoEntity.ActivityPugBean> tags) {
        if(tags != null) {
            for (int index  = 0; index < tags.size();) {
                ExploreUserInfoEntity.ActivityPugBean tagStr = tags.get(index);
                if(tagStr == null || TextUtils.isEmpty(tagStr.getTitle())) tags.remove(index);
                else index++;
            }
        }
        return tags == null || tags.isEmpty();
    }
    /**
     * A non-static inner class, so its click handler can read the activity's profile entity,
     * user_id, mTagList and adapters directly. Its fields are filled by the binding class when the
     * constructor calls ButterKnife.bind on the inflated header.
     */
    class HeaderHolder {

        @BindView(R.id.tv_location)
        TextView mTvLocation;
        @BindView(R.id.tv_nick_name)
        TextView tv_nick_name;
        @BindView(R.id.tv_age_and_career)
        TextView mTvAgeAndCareer;
        @BindView(R.id.tv_education_background)
        TextView tv_education_background;
        @BindView(R.id.ll_dots)
        LinearLayout dotContainer;
        @BindView(R.id.tv_education_background2)
        TextView tv_education_background2;
        @BindView(R.id.tv_introduction)
        TextView mTvIntroduction;
        @BindView(R.id.iv_vip_logo)
        ImageView mIvVipLogo;
        @BindView(R.id.rv_explore_detail_photo)
        RecyclerView rv_explore_detail_photo;
        @BindView(R.id.tv_reward_start)
        TextView tv_reward_start;
        @BindView(R.id.tv_user_height)
        TextView tv_user_height;
        @BindView(R.id.gv_start_user)
        GridView gv_start_user;
        @BindView(R.id.iv_approve_logo)
        ImageView iv_approve_logo;
        @BindView(R.id.tv_is_collection)
        TextView tv_is_collection;

        //印象标签
        @BindView(R.id.impression_tags)
        TagFlowLayout mImpressionTags;
        //足迹标签
        @BindView(R.id.footprint_tags)
        TagFlowLayout mFootprintTags;
        @BindView(R.id.rl_footprint_tag)
        View pugTitle;
        @BindView(R.id.rl_impression_tag)
        View rlTagTitle;


        public HeaderHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Handles clicks on the header views and chooses the action by the clicked view's id. Most
         * branches read mExploreUserInfoEntity, so they depend on the profile having loaded.
         */
        @OnClick({R.id.iv_to_see, R.id.tv_to_write_tag, R.id.rl_impression_tag, R.id.rl_footprint_tag,
                R.id.tv_check_dynamic, R.id.tv_is_collection, R.id.tv_reward_start, R.id.tv_chat_ta,
                R.id.tv_user_share})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_to_see:
                    // The viewer's own id is read from preferences and compared with the profile's
                    // id, so a user cannot send themselves an invitation; the time picker opens
                    // only for another user.
                    int userId = Integer.valueOf(SharedPreferenceUtil.getString("personid"));
                    int id = mExploreUserInfoEntity.getUser_id();
                    if (userId==id){
                        RxToast.warning("您无法邀约自己");
                        return;
                    }
                    showSelectTimeDialog();
                    break;
                case R.id.tv_to_write_tag:
                    showInputDialog();
                    break;
                // With at least one tag, the tags screen opens for a result along with the user id
                // and the current tags. onActivityResult reloads the profile when that screen
                // returns RESULT_OK.
                case R.id.rl_impression_tag:
                    if(mTagList == null || mTagList.size() <= 0) {
                        RxToast.showToast("暂无数据");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("userId", user_id);
                        bundle.putSerializable("tagList", mTagList);
                        RxActivityTool.skipActivityForResult((Activity) mContext, ExploreTagsActivity.class, bundle, REQUEST_CODE_FOR_TAGS);
                    }
                    break;
                // The footprint screen receives only the user id and is opened without waiting for
                // a result.
                case R.id.rl_footprint_tag:
                    Bundle bundle = new Bundle();
                    bundle.putInt("userId", user_id);
                    RxActivityTool.skipActivity(mContext, ExploreFootPrintTagsActivity.class, bundle);
                    break;
                // The posts screen receives a FriendInfoBean built from the loaded profile. The
                // age there is computed from the birthday in the same way showDetail computes it.
                case R.id.tv_check_dynamic:
                    FriendInfoBean friendInfoBean = new FriendInfoBean();
                    friendInfoBean.setUserId(mExploreUserInfoEntity.getUser_id());
                    friendInfoBean.setNickName(mExploreUserInfoEntity.getNick_name());
                    friendInfoBean.setFriendAvatar(mExploreUserInfoEntity.getAvatar());
                    friendInfoBean.setCompany(mExploreUserInfoEntity.getCompany());
                    friendInfoBean.setAge(DateUtils.getCurrentAge(mExploreUserInfoEntity.getBirthday()));
                    friendInfoBean.setCareer(mExploreUserInfoEntity.getCareer());
                    friendInfoBean.setRealNameStatus(mExploreUserInfoEntity.getReal_name_status());
                    friendInfoBean.setVideoStatus(mExploreUserInfoEntity.getVideo_status());
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("extra_friend_info", friendInfoBean);
                    RxActivityTool.skipActivity(mContext, DynamicDetailActivity.class, bundle2);
                    break;
                // Sends the profile id with type 2. When the response code is 0 the local flag is
                // flipped and the label switched, with no profile reload. Any other code shows the
                // server's message, and a null body changes nothing.
                case R.id.tv_is_collection:
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("id", user_id);
                    params.put("type", 2);
                    OkUtil.postRequest("https://api.service.example/v2/attention/set",
                            "collection", params, new JsonCallback<ResultBean>() {
                                @Override
                                public void onSuccess(Response<ResultBean> response) {
                                    ResultBean data = response.body();
                                    if (data == null) return;
                                    if (data.getCode() == 0) {
                                        mIs_attention = mIs_attention == 1 ? 0 : 1;
                                        if (mIs_attention == 1)
                                            headerHolder.tv_is_collection.setText(mContext.getString(R.string.collection));
                                        else
                                            headerHolder.tv_is_collection.setText(mContext.getString(R.string.un_collection));
                                    } else {
                                        RxToast.error(data.getMessage());
                                    }
                                }
                            });
                    break;
                // Opens a dialog for the number of stars to reward. The input must parse to a
                // positive int: an empty field and values such as "0" show an error toast. Text
                // such as "abc" throws inside the try, is only printed, and leaves the dialog
                // open.
                case R.id.tv_reward_start:
                    final RxDialog inputStartDialog = new HideKeyboardDialog(mContext, R.style.inputDialog);
                    inputStartDialog.setFullScreenWidth();
                    inputStartDialog.setContentView(R.layout.dialog_input_start);
                    final EditText et_input_start = inputStartDialog.findViewById(R.id.et_input_start);
                    TextView confirm = inputStartDialog.findViewById(R.id.tv_reward_confirm);
                    TextView cancel = inputStartDialog.findViewById(R.id.tv_reward_cancel);
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String string = et_input_start.getText().toString().trim();
                            if (TextUtils.isEmpty(string)) {
                                RxToast.error("数量不能为空");
                                return;
                            }
                            try {
                                int amount = Integer.valueOf(string);
                                if (amount <= 0) {
                                    RxToast.error("请输入正确数量");
                                    return;
                                }
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("id", user_id);
                                params.put("amount", amount);
                                OkUtil.postRequest("https://api.service.example/v2/star/reward",
                                        "rewardList", params, new JsonCallback<StartRewardListBean>() {
                                            @Override
                                            public void onSuccess(Response<StartRewardListBean> response) {
                                                StartRewardListBean data = response.body();
                                                if (data == null) {
                                                    headerHolder.gv_start_user.setVisibility(View.VISIBLE);
                                                    return;
                                                }
                                                // On success the adapter's rewarder count goes up by
                                                // one and the avatar grid is reloaded from the
                                                // server. The dialog closes only on success, so
                                                // after an error the user can correct the amount and
                                                // try again.
                                                if (data.getCode() == 0) {
                                                    RxToast.success("赠送成功");
                                                    int enterCount = mStartRewardPhotoAdapter.getEnterCount();
                                                    mStartRewardPhotoAdapter.setEnterCount(enterCount + 1);
                                                    getRewardPhotoList();
                                                    inputStartDialog.dismiss();
                                                } else {
                                                    RxToast.error(data.getMessage());
                                                }
                                            }
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inputStartDialog.dismiss();
                        }
                    });
                    // The keyboard is hidden on every dismissal, whether by cancel, by success or
                    // by the dialog's own dismissal.
                    inputStartDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            RxKeyboardTool.hideKeyboard(ExploreDetailActivity.this, tv_reward_start);
                        }
                    });
                    inputStartDialog.show();
                    break;
                // Opens a private chat, passing the profile's user id as a string and the
                // nickname.
                case R.id.tv_chat_ta:
                    ChatUtils.startPrivateChat(mContext, String.valueOf(mExploreUserInfoEntity.getUser_id()), mExploreUserInfoEntity.getNick_name());
                    break;
                // Builds a shareable user card from the avatar, nickname, attention count and post
                // count.
                case R.id.tv_user_share:
                    ShareUserImageUtils.shareUserCard((Activity) mContext,
                            mExploreUserInfoEntity.getAvatar(),
                            mExploreUserInfoEntity.getNick_name(), mExploreUserInfoEntity.getAttention_count(),
                            mExploreUserInfoEntity.getFriends_circle_count());
                    break;
            }
        }
    }

    /**
     * Handles only the result from the tags screen. RESULT_OK reloads the whole profile, which
     * runs showDetail again and redraws the tags.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE_FOR_TAGS) {
            if(resultCode == RESULT_OK) getUserDetail();
        }
    }

    /**
     * Keeps the section title visible whether or not tags exist and shows the tag flow only when
     * the list is non-empty. A new adapter is set even for an empty list, so tags from an earlier
     * load are replaced. Each tag is inflated from explore_tags_item.
     */
    private void showImpressionLayout(List<String> tags) {
        if(tags == null || tags.size() == 0) {
            headerHolder.rlTagTitle.setVisibility(View.VISIBLE);
            headerHolder.mImpressionTags.setVisibility(View.GONE);
        } else {
            headerHolder.rlTagTitle.setVisibility(View.VISIBLE);
            headerHolder.mImpressionTags.setVisibility(View.VISIBLE);
        }
        headerHolder.mImpressionTags.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView mTvTags = (TextView) LayoutInflater
                        .from(ExploreDetailActivity.this).inflate(R.layout
                                .explore_tags_item, headerHolder.mImpressionTags,
                        false);
                mTvTags.setText(tag);
                return mTvTags;
            }
        });

    }


    /**
     * Footprint version of showImpressionLayout: the title always stays visible, the flow is
     * hidden when empty, and each entry is shown by its title.
     */
    private void showFootPrintLayout(List<ExploreUserInfoEntity.ActivityPugBean> tags) {
        if(tags == null || tags.size() == 0) {
            headerHolder.pugTitle.setVisibility(View.VISIBLE);
            headerHolder.mFootprintTags.setVisibility(View.GONE);
        } else {
            headerHolder.pugTitle.setVisibility(View.VISIBLE);
            headerHolder.mFootprintTags.setVisibility(View.VISIBLE);
        }
        headerHolder.mFootprintTags.setAdapter(new TagAdapter<ExploreUserInfoEntity.ActivityPugBean>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, ExploreUserInfoEntity.ActivityPugBean tag) {
                TextView mTvTags = (TextView) LayoutInflater
                        .from(ExploreDetailActivity.this).inflate(R.layout
                                .explore_tags_item, headerHolder.mImpressionTags,
                        false);
                mTvTags.setText(tag.getTitle());
                return mTvTags;
            }
        });

    }

    /**
     * Opens a bottom input dialog for adding one impression tag. On confirm it sends the current
     * tags plus the new one as the complete list, and it adds the tag to mTagList only when the
     * response code is 0, so a failed save leaves the display unchanged. Empty input is ignored
     * and the dialog stays open. Otherwise the dialog closes right after sending, without waiting
     * for the reply.
     */
    private void showInputDialog() {
        final RxDialog inputDialog = new HideKeyboardDialog(this, R.style.inputDialog);
        inputDialog.setCanceledOnTouchOutside(true);
        View customView = View.inflate(mContext, R.layout.dialog_edit_input, null);
        inputDialog.setFullScreenWidth();
        inputDialog.getLayoutParams().gravity = Gravity.BOTTOM;
        final EditText et_input_content = customView.findViewById(R.id.et_input_content);
        et_input_content.setHint("");
        TextView confirm = customView.findViewById(R.id.tv_check_send_content);
        inputDialog.setContentView(customView);
        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                InputMethodManager mInputMethodManager = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is hidden using the window token of the dialog's focused view.
                mInputMethodManager.hideSoftInputFromWindow(inputDialog.getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String inputContent = et_input_content.getText().toString().trim();
                if (TextUtils.isEmpty(inputContent)) {
                    return;
                }
                ArrayList<String> tagList = new ArrayList<>();
                tagList.addAll(mTagList);
                tagList.add("" + inputContent.trim());
                SaveTagsBean bean = new SaveTagsBean() ;
                bean.setId(user_id);
                bean.setContents(tagList);
                OkUtil.postRequest("https://api.service.example/v2/user/tags", "saveTags", bean, new JsonCallback<TagResponselBean>() {
                    @Override
                    public void onSuccess(Response<TagResponselBean> response) {
                        if(response == null) return;
                        TagResponselBean body = response.body();
                        if(body == null) return;
                        if(body.getCode() == 0) {
                            mTagList.add("" + inputContent.trim());
                            showImpressionLayout(mTagList);
                        } else RxToast.showToast("保存失败");
                    }
                });
                inputDialog.dismiss();
            }
        });
        inputDialog.show();
        // The keyboard is opened right after the dialog is shown, so the user can type at once.
        RxKeyboardTool.showSoftInput(this, et_input_content);

    }

    /**
     * Adds the dot for photo index to the dot container. It is white when index equals
     * currentIndex and gray otherwise, and it is 10 dp square with a 10 dp start margin.
     */
    private void addDynamicDotView(int index) {
        View view = new View(this);
        if (currentIndex == index) {
            view.setBackground(getResources().getDrawable(R.drawable.circle_white));
        } else {
            view.setBackground(getResources().getDrawable(R.drawable.dot_gray));
        }
        headerHolder.dotContainer.addView(view);
        // The layout params are copied only after addView, because the container assigns the view
        // its default params when it is added. Before that point view.getLayoutParams() has
        // nothing to copy.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(view.getLayoutParams());
        layoutParams.width = RxImageTool.dip2px(10);
        layoutParams.height = RxImageTool.dip2px(10);
        layoutParams.setMarginStart(RxImageTool.dip2px(10));
        view.setLayoutParams(layoutParams);
        dotList.add(view);

    }

    /**
     * Shows the report and blacklist popup at the bottom of the screen with a slide-in animation.
     * The window behind it is dimmed to 0.7 alpha while the popup is open, and its dismiss
     * listener restores 1.0.
     */
    private void showBottomPop(View item) {
        View contentView = View.inflate(mContext, R.layout.item_popwindow_layout, null);
        showAnimation(contentView);
        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        clickPopItem(contentView, popWindow);
        // A background drawable, here fully transparent, is set so that touches outside the popup
        // can dismiss it.
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        popWindow.showAtLocation(item, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        popWindow.update();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Wires the three popup rows. Report sends the profile's user id as to_id with is_hide 1, and
     * blacklist sends it as id. Each of these two dismisses the popup only when the response code
     * is 0; otherwise the server's message is shown and the popup stays open. Cancel dismisses it
     * at once.
     */
    private void clickPopItem(View view, PopupWindow popWindow) {
        TextView tv_report = view.findViewById(R.id.tv_report);
        TextView tv_blacklist = view.findViewById(R.id.tv_blacklist);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("to_id", mExploreUserInfoEntity.getUser_id());
                params.put("is_hide", 1);
                OkUtil.postRequest("https://api.service.example/v2/home/report",
                        "userReport", params, new JsonCallback<ResponseBean>() {
                            @Override
                            public void onSuccess(Response<ResponseBean> response) {
                                ResponseBean data = response.body();
                                if (data.code == 0) {
                                    RxToast.normal("举报成功");
                                    popWindow.dismiss();
                                } else {
                                    RxToast.normal(data.message);
                                }
                            }
                        });
            }
        });
        tv_blacklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("id", mExploreUserInfoEntity.getUser_id());
                OkUtil.postRequest("https://api.service.example/v2/home/black", "userBlacklist",
                        params, new JsonCallback<ResponseBean>() {
                            @Override
                            public void onSuccess(Response<ResponseBean> response) {
                                ResponseBean data = response.body();
                                if (data.code == 0) {
                                    RxToast.normal("已将其加入黑名单");
                                    popWindow.dismiss();
                                } else {
                                    RxToast.normal(data.message);
                                }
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

    /**
     * Plays a 300 ms fade-in together with a slide that starts one full view height below and ends
     * in place, so the popup rises from the bottom edge.
     */
    private void showAnimation(View view) {
        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(300);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(300);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        view.startAnimation(animationSet);

    }


    /**
     * Runs after initView, because it uses headerHolder and mLinearLayoutManager, both created
     * there.
     */
    @Override
    public void initListener() {
        headerHolder.gv_start_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every cell but the last opens that rewarder's profile as a new instance of this
                // screen. The last cell, the number of rewarders, opens the full reward list for
                // this user.
                if (position < mStartRewardPhotoAdapter.getCount() - 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mStartRewardPhotoAdapter.getClickUserId(position));
                    RxActivityTool.skipActivity(mContext, ExploreDetailActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("rewardId", user_id);
                    RxActivityTool.skipActivity(mContext, RewardStartListActivity.class, bundle);
                }
            }
        });
        // The dot follows the first visible photo. All dots are repainted only when that position
        // changes, so an ordinary scroll within one photo costs nothing. For example, moving from
        // photo 0 to photo 1 turns dot 1 white and dot 0 gray.
        headerHolder.rv_explore_detail_photo.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int firstPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                if (firstPosition != currentIndex) {
                    currentIndex = firstPosition;
                    for (int i = 0; i < headerHolder.dotContainer.getChildCount(); i++) {
                        View view1 = headerHolder.dotContainer.getChildAt(i);
                        if (i == currentIndex) {
                            view1.setBackground(mContext.getResources().getDrawable(R.drawable.circle_white));
                        } else {
                            view1.setBackground(mContext.getResources().getDrawable(R.drawable.dot_gray));
                        }
                    }

                }

            }
        });
    }

    /**
     * Starts three independent requests with no ordering between them. Each callback fills its own
     * part of the screen when it returns.
     */
    @Override
    public void initData() {
        getUserDetail();
        getRewardPhotoList();
        getActivityList(false);
    }

    /**
     * Loads the profile and redraws the header. A null body or null data leaves the previous
     * profile and header untouched.
     */
    private void getUserDetail() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", user_id);
        OkUtil.postRequest("https://api.service.example/v2/home/userInfo",
                "getUserDetail", param, new JsonCallback<ResponseBean<ExploreUserInfoEntity>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<ExploreUserInfoEntity>> response) {
                        ResponseBean<ExploreUserInfoEntity> body = response.body();
                        if (body == null || body.data == null) return;
                        mExploreUserInfoEntity = body.data;
                        showDetail();
                    }
                });
    }

    /**
     * Number of posts requested per page. A page shorter than this is taken as the last one: for
     * example, 3 posts out of 5 disable load more.
     */
    private int pageSize = 5;

    /**
     * Requests the next page of posts, using the current list size as the offset. For example,
     * after two full pages the offset is 10.
     */
    private void getActivityList(final boolean isRefresh) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", user_id);
        param.put("offset", mDataList.size());
        param.put("count", pageSize);
        OkUtil.postRequest("https://api.service.example/v2/friends_circle/list", "friendDetail", param, new JsonCallback<FriendCircleBean>() {
            @Override
            public void onSuccess(Response<FriendCircleBean> response) {
                try {
                    FriendCircleBean body = response.body();
                    if (body == null) return;
                    List<FriendCircleBean.DataBean> dataBeans = body.getData();
                    // Only in refresh mode does a null page clear the list.
                    if (isRefresh && dataBeans == null) {
                        mDataList.clear();
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    if(dataBeans != null && dataBeans.size() > 0) {
                        mDataList.addAll(dataBeans);
                        if(dataBeans.size() < pageSize) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                    } else {
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    adapter.notifyDataSetChanged();
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }

            // On a network error the indicators are stopped as well, so the layout does not stay
            // in its loading state.
            @Override
            public void onError(Response<FriendCircleBean> response) {
                super.onError(response);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Loads the first 10 rewarders, always at offset 0. On success it gives them to the avatar
     * adapter and attaches the adapter to the grid, which is how a reload after a reward replaces
     * the avatars. On the other paths only the grid's visibility is set.
     */
    private void getRewardPhotoList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", user_id);
        params.put("offset", 0);
        params.put("count", 10);
        OkUtil.postRequest("https://api.service.example/v2/star/rewardList", "rewardList", params, new JsonCallback<StartRewardListBean>() {
            @Override
            public void onSuccess(Response<StartRewardListBean> response) {
                StartRewardListBean data = response.body();
                if (data == null) {
                    headerHolder.gv_start_user.setVisibility(View.VISIBLE);
                    return;
                }
                if (data.getCode() == 0) {
                    List<StartRewardListBean.DataBean> dataBeans = data.getData();
                    if (dataBeans == null) {
                        headerHolder.gv_start_user.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (dataBeans.isEmpty()) {
                        headerHolder.gv_start_user.setVisibility(View.VISIBLE);
                        return;
                    }
                    mStartRewardPhotoAdapter.setDataList(dataBeans);
                    headerHolder.gv_start_user.setAdapter(mStartRewardPhotoAdapter);
                } else {
                    headerHolder.gv_start_user.setVisibility(View.VISIBLE);
                    RxToast.error(data.getMessage());
                }
            }
        });
    }

    /**
     * Clicks in the activity's own layout: back closes the screen, and the report icon opens the
     * bottom popup anchored on the detail layout.
     */
    @OnClick({R.id.back, R.id.iv_user_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_user_report:
                showBottomPop(mLlHomeDetail);
                break;
            default:
                break;
        }
    }

    /**
     * Opens a date and time picker whose earliest choice is one hour from now; for example, at
     * 14:20 the first selectable time is 15:20. The type flags enable year, month, day, hour and
     * minute and hide seconds. A chosen time moves on to appointmentDialog.
     */
    private void showSelectTimeDialog() {
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(RxTimeTool.getCurTimeDate());
        startDate.add(Calendar.HOUR, 1);
        startDate.setTime(startDate.getTime());
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (date == null) {
                    return;
                }
                appointmentDialog(date);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(startDate, null)
                .isDialog(false)
                .build();
        pvTime.show();
    }

    /**
     * Shows a bottom sheet that confirms the chosen meeting time, formatted as yyyy-MM-dd HH:mm.
     * Tapping the custom-time row closes the sheet and reopens the picker. Confirming builds a
     * MeetingOrderBean and opens OrderLocationActivity with it.
     */
    private void appointmentDialog(final Date date) {
        final RxDialog selectTimeDialog = new RxDialog(ExploreDetailActivity.this, R.style.custom_dialog2);
        selectTimeDialog.getWindow().setWindowAnimations(R.style.picker_view_slide_anim);
        selectTimeDialog.setCanceledOnTouchOutside(true);
        selectTimeDialog.setFullScreenWidth();
        selectTimeDialog.getLayoutParams().gravity = Gravity.BOTTOM;
        View contentView = View.inflate(mContext, R.layout.free_time_select, null);
        selectTimeDialog.setContentView(contentView);
        Button btn_sure_time = contentView.findViewById(R.id.btn_sure_time);
        TextView tv_custom_time = contentView.findViewById(R.id.tv_custom_time);
        CheckBox cb_custom_select = contentView.findViewById(R.id.cb_custom_select);
        LinearLayout ll_custom_time = contentView.findViewById(R.id.ll_custom_time);
        String dateStr = RxTimeTool.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        tv_custom_time.setText(String.format("会面时间：%s", dateStr));
        cb_custom_select.setChecked(true);
        View tv_cancel_select = contentView.findViewById(R.id.tv_cancel_select);
        tv_cancel_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTimeDialog.dismiss();
            }
        });
        ll_custom_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTimeDialog.dismiss();
                showSelectTimeDialog();

            }
        });
        btn_sure_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeetingOrderBean orderBean = new MeetingOrderBean();
                orderBean.to_id = user_id;
                // The meeting time is converted from milliseconds to whole seconds by integer
                // division, so 90,500 ms becomes 90.
                orderBean.meeting_time = date.getTime() / 1000;
                Bundle bundle = new Bundle();
                bundle.putSerializable(KEY_ORDER_BEAN, orderBean);
                RxActivityTool.skipActivity(mContext, OrderLocationActivity.class, bundle);
                selectTimeDialog.dismiss();
            }
        });
        selectTimeDialog.show();
    }

    /**
     * Callback from the location manager: writes the street, the district and the whole-km
     * distance from showDetail, so "A", "B" and 3 give "AB(3km)".
     */
    @Override
    public void onGeoAddressNameSuccess(TextView tv_location, int i, int distance,
                                        String street, String district) {
        tv_location.setText(String.format("%s%s(%dkm)", street, district, distance));
    }

    /**
     * Request code for the tags screen, matched in onActivityResult.
     */
    private int REQUEST_CODE_FOR_TAGS = 100;

}
