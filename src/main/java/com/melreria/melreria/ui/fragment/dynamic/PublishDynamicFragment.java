/*
 * Builds and submits a post that can carry photos, a location and optional activity details (time,
 * duration, people count, gender, skill level, cost range, payment type, invitees). Photos come
 * back from the picture selector in onActivityResult as paths plus JPEG bytes, and locations and
 * invitees come back from other activities by request code. Pressing publish either goes straight
 * to publishDynamic or first asks LoadImageHelper for an upload token, uploads the photo bytes,
 * and publishes with the returned keys as picture URLs. When the activity switch is off, missing
 * radio selections fall back to defaults; when it is on, each one is required.
 */
package com.melreria.melreria.ui.fragment.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.adapter.DynamicWallAdapter;
import com.melreria.melreria.base.BaseFragment;
import com.melreria.melreria.entity.ItemPickerBean;
import com.melreria.melreria.entity.PhotoWallBean;
import com.melreria.melreria.entity.PublicDynamicRequestBean;
import com.melreria.melreria.entity.ResultBean;
import com.melreria.melreria.ui.activity.dynamic.DynamiceInvitePageActivity;
import com.melreria.melreria.ui.activity.dynamic.PublishManageActivity;
import com.melreria.melreria.ui.activity.dynamic.adapter.InviteAdapter;
import com.melreria.melreria.ui.activity.dynamic.bean.MeLikeBean;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.melreria.melreria.ui.activity.location.SelectLocationActivity;
import com.melreria.melreria.ui.authentication.LoadImageHelper;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.view.handyGridView.HandyGridView;
import com.melreria.melreria.ui.view.handyGridView.listener.OnItemCapturedListener;
import com.melreria.melreria.utils.LinkedDialogUtils;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.utils.PhotoAlbumUtils;
import com.melreria.melreria.utils.SharedPreferenceUtil;
import com.suke.widget.SwitchButton;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gets upload results through LoadImageHelper.QiNiuRequestListener; initData registers this
 * fragment as that listener, so both callbacks below only arrive after initData has run.
 */
public class PublishDynamicFragment extends BaseFragment implements LoadImageHelper.QiNiuRequestListener {
    @BindView(R.id.gv_hand_photo)
    HandyGridView mGvHandPhoto;
    @BindView(R.id.persion_num)
    Spinner persionNum;
    @BindView(R.id.tv_public_dynamic)
    TextView mTvPublicDynamic;
    @BindView(R.id.ll_active_root)
    LinearLayout ll_active_root;
    @BindView(R.id.switch_is_active)
    SwitchButton switch_is_active;
    @BindView(R.id.rb_time_1)
    RadioButton rb_time_1;
    @BindView(R.id.rb_time_2)
    RadioButton rb_time_2;
    @BindView(R.id.rb_time_3)
    RadioButton rb_time_3;
    @BindView(R.id.rb_time_4)
    RadioButton rb_time_4;
    @BindView(R.id.rb_time_5)
    RadioButton rb_time_5;
    @BindView(R.id.rb_time_6)
    RadioButton rb_time_6;
    @BindView(R.id.rb_sex_man)
    RadioButton rb_sex_man;
    @BindView(R.id.rb_sex_woman)
    RadioButton rb_sex_woman;
    @BindView(R.id.rb_sex_random)
    RadioButton rb_sex_random;
    @BindView(R.id.rb_learning_professional)
    RadioButton rb_learning_professional;
    @BindView(R.id.rb_learning_white)
    RadioButton rb_learning_white;
    @BindView(R.id.rb_learning_random)
    RadioButton rb_learning_random;
    @BindView(R.id.rb_active_cost1)
    RadioButton rb_active_cost1;
    @BindView(R.id.rb_active_cost2)
    RadioButton rb_active_cost2;
    @BindView(R.id.rb_active_cost3)
    RadioButton rb_active_cost3;
    @BindView(R.id.rb_active_cost4)
    RadioButton rb_active_cost4;
    @BindView(R.id.rb_active_cost5)
    RadioButton rb_active_cost5;
    @BindView(R.id.tv_dynamic_start)
    TextView mTvDynamicStart;
    @BindView(R.id.tv_publish_address)
    TextView tv_publish_address;
    @BindView(R.id.tv_dynamic_address)
    TextView tv_dynamic_address;
    @BindView(R.id.activity_cover)
    View activityCover;
    @BindView(R.id.tv_dynamic_label)
    TextView mTvDynamicLabel;
    @BindView(R.id.et_dynamic_content)
    EditText et_dynamic_content;
    @BindView(R.id.rg_group_time1)
    RadioGroup rg_group_time1;
    @BindView(R.id.rg_group_time2)
    RadioGroup rg_group_time2;
    @BindView(R.id.rg_group_member)
    RadioGroup rg_group_member;
    @BindView(R.id.rg_group_learning)
    RadioGroup rg_group_learning;
    @BindView(R.id.rg_active_cost1)
    RadioGroup rg_active_cost1;
    @BindView(R.id.rg_active_cost2)
    RadioGroup rg_active_cost2;
    @BindView(R.id.rg_group_sex)
    RadioGroup rg_group_sex;
    @BindView(R.id.rb_cost_bill)
    RadioGroup rb_cost_bill;
    @BindView(R.id.rb_cost_host)
    RadioButton rb_cost_host;
    @BindView(R.id.rb_cost_AA)
    RadioButton rb_cost_AA;
    @BindView(R.id.rb_enter_member1)
    RadioButton rb_enter_member1;
    @BindView(R.id.rb_enter_member2)
    RadioButton rb_enter_member2;
    @BindView(R.id.rb_enter_member3)
    RadioButton rb_enter_member3;
    @BindView(R.id.ll_dynamic_label)
    LinearLayout mLlDynamicLabel;

    @BindView(R.id.ll_dynamic_time)
    LinearLayout mLlDynamicTime;

    @BindView(R.id.invite_recycleView)
    RecyclerView inviteRecycleView;

    /**
     * Post location, first read from shared preferences in initView (0 when absent) and replaced
     * by request code 29.
     */
    private double mPublishLatitude;
    private double mPublishLongitude;
    /**
     * Activity location, left at 0 until request code 30 returns a place.
     */
    private double mDynamichLatitude;
    private double mDynamicLongitude;

    /**
     * Picked photos in display order; the grid adapter, the preview list and the upload all read
     * this list, and the grid uses position == size as its add tile.
     */
    final List<PhotoWallBean> mPhotosBeans = new ArrayList<>();
    private DynamicWallAdapter mPhotoWallAdapter;

    public static final String INTENT_KEY_SELECT_INVITE_LIST = "inviteList";
    /**
     * Selected invitees, sent to the invite page and refilled in place when it returns.
     */
    ArrayList<MeLikeBean> mSelectInviteList = new ArrayList<>();
    private InviteAdapter mInviteAdapter;

    private SimpleDateFormat mSimpleDateFormat;
    /**
     * Activity start time; publishDynamic sends it in seconds, and it is also the earliest date
     * the time picker offers.
     */
    private Date mStartDate;

    public static final String DYNAMIC_LOCATION_BRIEF_TYPE = "briefType";
    /**
     * Re-entry guards: clearing one radio group fires its own listener, and these flags make that
     * nested call return at once.
     */
    private boolean sChangedGroupTime = true;
    private boolean sChangedGroupCost = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_publish_dynamic;
    }

    @Override
    public void initView() {
        initPhotoWallAdapter();
        // Falls back to 0 for both coordinates when no location has been stored.
        mPublishLatitude = SharedPreferenceUtil.getDouble("user_latitude",0);
        mPublishLongitude = SharedPreferenceUtil.getDouble("user_longitude",0);

        tv_publish_address.setText(SharedPreferenceUtil.getString("user_address"));

        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Defaults the start to now plus 120 * 60 * 1000 ms = 7,200,000 ms, that is two hours from
        // now.
        mStartDate = new Date(System.currentTimeMillis() + 120 * 60 * 1000);
        mTvDynamicStart.setText("开始时间        " + mSimpleDateFormat.format(mStartDate));

        // Preselects one button in each group, so a post made without touching the form still has
        // values for duration, people, gender, skill, cost and payment.
        rg_group_time1.check(R.id.rb_time_1);
        rg_group_member.check(R.id.rb_enter_member1);
        rg_group_sex.check(R.id.rb_sex_man);
        rg_group_learning.check(R.id.rb_learning_professional);
        rg_active_cost1.check(R.id.rb_active_cost1);
        rb_cost_bill.check(R.id.rb_cost_AA);


        // Shows invitees in a horizontal row; tapping a header opens that user's detail page
        // through mOnHeaderViewClickListener.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mInviteAdapter = new InviteAdapter(mContext, mSelectInviteList);
        inviteRecycleView.setAdapter(mInviteAdapter);
        inviteRecycleView.setLayoutManager(manager);
        mInviteAdapter.setmOnHeaderViewClickListener(mOnHeaderViewClickListener);
    }

    /**
     * Sets up the photo grid backed by mPhotosBeans, with long-press dragging to reorder.
     */
    private void initPhotoWallAdapter() {
        mPhotoWallAdapter = new DynamicWallAdapter(mContext, mPhotosBeans);
        mGvHandPhoto.setAdapter(mPhotoWallAdapter);
        mGvHandPhoto.setMode(HandyGridView.MODE.LONG_PRESS);
        mGvHandPhoto.setAutoOptimize(false);
        mGvHandPhoto.setSelectorEnabled(false);
        // Enlarges a dragged photo to 120% while it is held and restores normal size when it is
        // released.
        mGvHandPhoto.setOnItemCapturedListener(new OnItemCapturedListener() {
            @Override
            public void onItemCaptured(View view, int position) {
                view.setScaleX(1.2f);
                view.setScaleY(1.2f);
            }

            @Override
            public void onItemReleased(View view, int position) {
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
            }
        });
        mGvHandPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell one past the last photo is the add button; asking for 9 - size images
                // caps the total at nine, e.g. 3 photos already picked allow 6 more, and 28 is the
                // request code handled in onActivityResult.
                if (position==mPhotosBeans.size()){
                    PhotoAlbumUtils.getCameraPermission(PublishDynamicFragment.this,false,9-mPhotosBeans.size(),28);

                }else {
                    // Any other cell opens a full-screen preview of all picked photos, starting at
                    // the tapped one.
                    PictureSelector.create(PublishDynamicFragment.this)
                            .openGallery(PictureMimeType.ofImage())
                            .openExternalPreview(position, getLocalMediaList());
                }
            }
        });

    }

    /**
     * Wraps each stored path in a LocalMedia so the picture selector can preview the photos; only
     * the path is set.
     */
    private List<LocalMedia> getLocalMediaList() {
        List<LocalMedia> selectMedia = new ArrayList<>();
        for (PhotoWallBean bean : mPhotosBeans){
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(bean.getPhotoPath());
            selectMedia.add(localMedia);
        }
        return selectMedia;
    }

    @Override
    public void initListener() {
        switch_is_active.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The cover blocks the activity form while the switch is off and is removed when
                // it is turned on.
                activityCover.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            }
        });
        // Duration options are split across two groups that act as one: checking a button in one
        // group clears the other group.
        rg_group_time1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Example: checking rb_time_4 clears rg_group_time1, which calls this listener
                // with -1; the flag is false by then, so the call stops here instead of clearing
                // rg_group_time2 again.
                if (!sChangedGroupTime) return;
                sChangedGroupTime = false;
                rg_group_time2.clearCheck();

                sChangedGroupTime = true;
            }
        });
        rg_group_time2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (!sChangedGroupTime) return;
                sChangedGroupTime = false;
                rg_group_time1.clearCheck();

                sChangedGroupTime = true;
            }
        });
        // Same two-group pattern for the cost ranges, with its own guard flag.
        rg_active_cost1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (!sChangedGroupCost) return;
                sChangedGroupCost = false;
                rg_active_cost2.clearCheck();
                sChangedGroupCost = true;
            }
        });
        rg_active_cost2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (!sChangedGroupCost) return;
                sChangedGroupCost = false;
                rg_active_cost1.clearCheck();
                sChangedGroupCost = true;
            }
        });
    }

    @Override
    public void initData() {
        // Registers for upload callbacks; the publish button relies on this before calling
        // getImageQiNiuToken.
        mImageHelper = LoadImageHelper.getInstance();
        mImageHelper.setOnQiniuRequestListener(this);

        // People counts 1 to 20 as text; publishDynamic turns the selected text back into an int.
        String[] persionNumber = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10","11","12","13","14","15","16","17","18","19","20"};
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(), R.layout.item_text, persionNumber);
        spinnerAdapter.setDropDownViewResource(R.layout.item_text);
        persionNum.setAdapter(spinnerAdapter);
        Log.e("number",persionNum.getSelectedItem().toString());
    }

    //七牛主要接口
    LoadImageHelper mImageHelper;

    /**
     * One click handler for the form rows; the numbers passed to startActivityForResult are the
     * request codes onActivityResult matches on.
     */
    @OnClick({R.id.ll_dynamic_invite, R.id.ll_dynamic_label, R.id.tv_public_dynamic, R.id.ll_dynamic_address,
            R.id.ll_publish_address, R.id.ll_dynamic_time,R.id.ll_persion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_persion:
                // The whole row opens the spinner's drop-down, not only the spinner itself.
                persionNum.performClick();
                break;
            case R.id.ll_dynamic_invite:

                Intent intent = new Intent(mContext, DynamiceInvitePageActivity.class);
                // Passes the current selection so the invite page can start from it; the reply
                // comes back under the same key with code 200.
                intent.putParcelableArrayListExtra(INTENT_KEY_SELECT_INVITE_LIST, mSelectInviteList);
                startActivityForResult(intent, 200);
                break;
            case R.id.ll_dynamic_label:

                // Loads the label choices from LinkedDialogUtils with argument 16 and shows the
                // selected item's text in the label field.
                final ArrayList options1Items = LinkedDialogUtils.getPickerData(mContext, 16);
                OptionsPickerView dynamicLabelOptionsPickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        ItemPickerBean bean = (ItemPickerBean) options1Items.get(options1);
                        mTvDynamicLabel.setText(bean.getPickerViewText());
                    }
                }).build();
                dynamicLabelOptionsPickerView.setPicker(options1Items);
                dynamicLabelOptionsPickerView.show();
                break;
            case R.id.tv_public_dynamic:
                // The loading dialog stays up until publishDynamic either rejects the form or gets
                // a response.
                showLoadingDialog();
                if (mPhotosBeans.isEmpty()) {
                    publishDynamic(null);
                } else {
                    // With photos present, publishing continues in onGetQiniuTokenFromLocalServer
                    // once a token arrives.
                    mImageHelper.getImageQiNiuToken();
                }
                break;
            case R.id.ll_dynamic_address:
                Intent intentLocation = new Intent(mContext, SelectLocationActivity.class);
                // The boolean extra tells SelectLocationActivity which kind of location is wanted:
                // false here for the activity place, true below for the post place.
                intentLocation.putExtra(DYNAMIC_LOCATION_BRIEF_TYPE, false);
                startActivityForResult(intentLocation, 30);
                break;
            case R.id.ll_publish_address:
                Intent publicLocation = new Intent(mContext, SelectLocationActivity.class);
                publicLocation.putExtra(DYNAMIC_LOCATION_BRIEF_TYPE, true);
                startActivityForResult(publicLocation, 29);
                break;
            case R.id.ll_dynamic_time:
                showTimePicker("开始时间");
                break;
        }
    }

    /**
     * Reads the form into a PublicDynamicRequestBean and posts it; list holds the uploaded picture
     * URLs or null when there are none. Each check returns early with a toast and a dismissed
     * dialog only when the activity switch is on; otherwise the unset value stays at its default.
     */
    private void publishDynamic(List<String> list) {
        int isChecked = switch_is_active.isChecked() ? 1 : 0;
        int durationId = rg_group_time1.getCheckedRadioButtonId();
        int durationId2 = rg_group_time2.getCheckedRadioButtonId();
        int duration = 0;
        // The duration comes from whichever of the two time groups has a checked button, e.g.
        // rb_time_5 in the second group gives 21600; if neither does and the switch is off, it
        // stays 0.
        if (durationId != -1) {
            switch (durationId) {
                case R.id.rb_time_1:
                    duration = 1800;
                    break;
                case R.id.rb_time_2:
                    duration = 3600;
                    break;
                case R.id.rb_time_3:
                    duration = 7200;
                    break;
            }
        } else if (durationId2 != -1) {
            switch (durationId2) {
                case R.id.rb_time_4:
                    duration = 10800;
                    break;
                case R.id.rb_time_5:
                    duration = 21600;
                    break;
                case R.id.rb_time_6:
                    duration = 86400;
                    break;
            }
        } else if (isChecked != 0){
            RxToast.error("请选择时间");
            dismissDialog();
            return;
        }

        // Gender codes: man 1, woman 0, random 2; with no choice and the switch off, the code
        // stays 0.
        int sexType = 0;
        int sexID = rg_group_sex.getCheckedRadioButtonId();
        switch (sexID) {
            case R.id.rb_sex_man:
                sexType = 1;
                break;
            //女生 默认为0
            case R.id.rb_sex_woman:
                sexType = 0;
                break;
            case R.id.rb_sex_random:
                sexType = 2;
                break;
            default:
                if (isChecked != 0){
                    RxToast.error("请选择性别");
                    dismissDialog();
                    return;
                }
        }

        // Skill codes: professional 0, white 1, random keeps the initial 2; with no choice and the
        // switch off, the default branch sets 0.
        int skill_level = 2;
        int skillID = rg_group_learning.getCheckedRadioButtonId();
        switch (skillID) {
            case R.id.rb_learning_professional:
                skill_level = 0;
                break;
            case R.id.rb_learning_white:
                skill_level = 1;
                break;
            case R.id.rb_learning_random:
                break;
            default:
                if (isChecked != 0){
                    RxToast.error("请选择水平");
                    dismissDialog();
                    return;
                }
                skill_level = 0;
        }

        // Cost range from whichever cost group is checked, e.g. rb_active_cost2 gives min 10000
        // and max 50000; with neither checked and the switch off, both stay 0.
        int costMin = 0;
        int costMax = 0;
        int costID = rg_active_cost1.getCheckedRadioButtonId();
        int costID2 = rg_active_cost2.getCheckedRadioButtonId();
        if (costID != -1) {
            switch (costID) {
                case R.id.rb_active_cost1:
                    costMin = 0;
                    costMax = 10000;
                    break;
                case R.id.rb_active_cost2:
                    costMin = 10000;
                    costMax = 50000;
                    break;
                case R.id.rb_active_cost3:
                    costMin = 50000;
                    costMax = 100000;
                    break;
            }
        } else if (costID2 != -1) {
            switch (costID2) {
                case R.id.rb_active_cost4:
                    costMin = 100000;
                    costMax = 500000;
                    break;
                case R.id.rb_active_cost5:
                    costMin = 500000;
                    costMax = 1000000;
                    break;
            }
        } else if (isChecked != 0){
            RxToast.error("请选择花费");
            dismissDialog();
            return;
        }

        // Payment codes: AA 0, host 1; with no choice and the switch off it stays 0.
        int payment_type = 0;
        int paymentID = rb_cost_bill.getCheckedRadioButtonId();
        switch (paymentID) {
            case R.id.rb_cost_AA:
                payment_type = 0;
                break;
            case R.id.rb_cost_host:
                payment_type = 1;
                break;
            default:
                if (isChecked != 0){
                    RxToast.error("请选择消费方式");
                    dismissDialog();
                    return;
                }
        }


        // An activity address is only required for activity posts, and this check only looks at
        // the text in tv_dynamic_address.
        if (isChecked != 0 && TextUtils.isEmpty(tv_dynamic_address.getText().toString())) {
            RxToast.error("请选择活动地址");
            dismissDialog();
            return;
        }


        // Post fields go on the outer bean; activity fields go on the nested UserActivityBean,
        // which is attached whether or not the switch is on.
        PublicDynamicRequestBean bean = new PublicDynamicRequestBean();
        PublicDynamicRequestBean.UserActivityBean activityBean = new PublicDynamicRequestBean.UserActivityBean();
        bean.setContent(et_dynamic_content.getText().toString());
        bean.setLatitude(mPublishLatitude);
        bean.setLongitude(mPublishLongitude);
        bean.setAddress(tv_publish_address.getText().toString());
        bean.setType(isChecked);
        // Null when there are no photos or when no upload token was returned.
        bean.setPictures(list);

        activityBean.setContext(mTvDynamicLabel.getText().toString());
        activityBean.setLatitude(mDynamichLatitude);
        activityBean.setLongitude(mDynamicLongitude);
        // Milliseconds divided by 1000 gives epoch seconds, narrowed to int.
        activityBean.setStart_time((int) (mStartDate.getTime() / 1000));
        activityBean.setAddress(tv_dynamic_address.getText().toString());
        activityBean.setDuration(duration);
        // Parses the spinner text, so the value is between 1 and 20.
        activityBean.setPeople_no(Integer.valueOf(persionNum.getSelectedItem().toString()));
        activityBean.setSex_type(sexType);
        activityBean.setSkill_level(skill_level);
        activityBean.setMin_expend(costMin);
        activityBean.setMax_expend(costMax);
        activityBean.setPayment_type(payment_type);

        bean.setUser_activity(activityBean);

        // Invitee ids are set only when someone is selected; otherwise that field is left unset.
        if (mSelectInviteList.size() > 0) {
            List<Integer> inviteIds = new ArrayList<>();
            for (MeLikeBean be : mSelectInviteList){
                inviteIds.add(be.getUser_id());
            }
            bean.setInvitelds(inviteIds);
        }

        String url = "https://publish.example/v2/friends_circle/create";
        // Success shows a toast and calls publishSuccess on the hosting PublishManageActivity; a
        // non-zero code shows the server message. Both paths dismiss the loading dialog first.
        OkUtil.postRequest(url, "publishDynamic", bean, new JsonCallback<ResultBean>() {
            @Override
            public void onSuccess(Response<ResultBean> response) {
                dismissDialog();
                ResultBean bean = response.body();
                // An empty body ends the callback after the dialog is closed and shows no message.
                if (bean == null) return;
                if (bean.getCode() == 0) {
                    RxToast.success("发布成功");
                    ((PublishManageActivity) getActivity()).publishSuccess();
                } else {
                    RxToast.error(bean.getMessage());
                }
            }

            @Override
            public void onError(Response<ResultBean> response) {
                super.onError(response);
                dismissDialog();
            }
        });

    }

    /**
     * Picks year, month, day, hour and minute without seconds, starting no earlier than the
     * current mStartDate; the choice updates mStartDate and the displayed text.
     */
    private void showTimePicker(String title) {
        Calendar selectedDate = Calendar.getInstance();
        // The range start is the previous start time, so each new pick can only move the start
        // later, never earlier.
        selectedDate.setTime(mStartDate);

        TimePickerView pickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mStartDate = date;
                mTvDynamicStart.setText("开始时间        " + mSimpleDateFormat.format(mStartDate));
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(false)
                .setRangDate(selectedDate, null)
                .setTitleText(title)
                .build();
        pickerView.show();
    }

    @Override
    public void onRequestQiniuSuccess(LinkedHashMap<String, String> imagesResult) {
        Iterator<Map.Entry<String, String>> iterator = imagesResult.entrySet().iterator();
        List<String> photos = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            photos.add("http://images.example/" + next.getValue());
        }
        publishDynamic(photos);
    }

    @Override
    public void onGetQiniuTokenFromLocalServer(String uploadToken) {
        if (!TextUtils.isEmpty(uploadToken)) {
            ArrayList<String> photoPaths = new ArrayList<>();
            ArrayList<byte[]> photo = new ArrayList<>();
            for (PhotoWallBean photoWallBean : mPhotosBeans) {
                photoPaths.add(photoWallBean.getPhotoPath());
                photo.add(photoWallBean.getPhotoByteDate());
            }
            mImageHelper.requestQiNiu(uploadToken, photoPaths, photo);
        } else {
            publishDynamic(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 28) {
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                if (localMedias == null || localMedias.isEmpty()) return;

                for (LocalMedia media : localMedias) {
                    PhotoWallBean bean = new PhotoWallBean();
                    String photoPath;
                    // Uses the compressed file when the selector made one, otherwise the original
                    // path.
                    if (!TextUtils.isEmpty(media.getCompressPath())) {//是否开启压缩
                        photoPath = media.getCompressPath();
                    } else {
                        photoPath = media.getPath();
                    }

                    bean.setPhotoPath(photoPath);
                    // Decodes each picked image and stores it as JPEG bytes, which
                    // onGetQiniuTokenFromLocalServer later uploads.
                    Bitmap bitmap = RxImageTool.getBitmap(photoPath);
                    byte[] photoByteDate = RxImageTool.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG);
                    bean.setPhotoByteDate(photoByteDate);
                    mPhotosBeans.add(bean);
                }
                mPhotoWallAdapter.notifyDataSetChanged();
            } else if (requestCode == 29) {
                // Missing coordinates come back as -1 rather than keeping the previous values.
                mPublishLatitude = data.getDoubleExtra("latitude", -1);
                mPublishLongitude = data.getDoubleExtra("longitude", -1);
                String address = data.getStringExtra("address");
                tv_publish_address.setText(address);
            } else if (requestCode == 30) {
                mDynamichLatitude = data.getDoubleExtra("latitude", -1);
                mDynamicLongitude = data.getDoubleExtra("longitude", -1);
                String address = data.getStringExtra("address");
                tv_dynamic_address.setText(address);
            } else if (requestCode == 200) {
                ArrayList<MeLikeBean> inviteList = data.getParcelableArrayListExtra(INTENT_KEY_SELECT_INVITE_LIST);
                if (inviteList != null) {
                    // Clears and refills the list rather than reassigning it, so the object held
                    // by mSelectInviteList and given to InviteAdapter in initView is the one that
                    // changes; a null list leaves the current selection as it is.
                    mSelectInviteList.clear();
                    mSelectInviteList.addAll(inviteList);
                    mInviteAdapter.notifyDataSetChanged();
                }
            }
        }


    }

    /**
     * Opens ExploreDetailActivity for the tapped invitee, passing the user id under the key "id".
     */
    InviteAdapter.OnHeaderViewClickListener mOnHeaderViewClickListener = new InviteAdapter.OnHeaderViewClickListener() {
        @Override
        public void onItemClick(View view,MeLikeBean bean) {
            int user_id = bean.getUser_id();
            Bundle bundle = new Bundle();
            bundle.putInt("id", user_id );
            RxActivityTool.skipActivity(mContext, ExploreDetailActivity.class, bundle);
        }
    };
}
