/*
 * Lets the user edit a profile: avatar, wall photos in five slots, nickname, industry, career,
 * company, feature, height and introduction, plus switches that hide age and education. initView
 * fills the form from a UserPreviewBean passed in the intent under "user_preview"; without it the
 * form stays blank and initListener wires no switches. Picked images arrive in onActivityResult
 * under request code 22 for the avatar or 23 to 27 for wall slots, and are kept as a local path
 * plus JPEG bytes. On submit, new images go through LoadImageHelper for a token and an upload, the
 * returned paths replace the local ones, and postUserInfo posts the whole form; with no new images
 * it posts at once. Each switch sends its own PATCH as soon as it flips, apart from submit.
 */
package com.melreria.melreria.ui.main.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.melreria.melreria.R;
import com.melreria.melreria.adapter.PhotoWallAdapter;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.ItemPickerBean;
import com.melreria.melreria.entity.PhotoCheckUploadBean;
import com.melreria.melreria.entity.PhotoWallBean;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.entity.UserPreviewBean;
import com.melreria.melreria.ui.authentication.LoadImageHelper;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.dialog.ChangeNickNameDialog;
import com.melreria.melreria.ui.dialog.InfoPreviewBackDialog;
import com.melreria.melreria.ui.view.handyGridView.HandyGridView;
import com.melreria.melreria.ui.view.handyGridView.listener.OnItemCapturedListener;
import com.melreria.melreria.utils.ImageLoadUtil;
import com.melreria.melreria.utils.LinkedDialogUtils;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.utils.PhotoAlbumUtils;
import com.melreria.melreria.widgt.ArrowEditView;
import com.melreria.melreria.widgt.IconFontTextView;
import com.suke.widget.SwitchButton;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.RxKeyboardTool;
import com.vondear.rxtool.view.RxToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements LoadImageHelper.QiNiuRequestListener so the helper can hand back a token and upload
 * results; initView registers this instance as that listener.
 */
public class UserInfoEditActivity extends BaseActivity implements LoadImageHelper.QiNiuRequestListener {
    @BindView(R.id.back)
    IconFontTextView back;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_avatar_hint)
    TextView tv_avatar_hint;
    @BindView(R.id.tv_alias)
    ArrowEditView tvAlias;
    @BindView(R.id.av_industry)
    ArrowEditView avIndustry;
    @BindView(R.id.av_career)
    ArrowEditView avCareer;
    @BindView(R.id.av_character)
    ArrowEditView avCharacter;
    @BindView(R.id.av_company)
    ArrowEditView avCompany;
    @BindView(R.id.tv_user_height)
    ArrowEditView tv_user_height;
    @BindView(R.id.et_info_person)
    EditText etInfoPerson;
    @BindView(R.id.gv_hand_photo)
    HandyGridView gv_hand_photo;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.switch_button_edu)
    SwitchButton mSwitchButtonEdu;

    /*****加密度相关******/
    @BindView(R.id.rl_blur_set)
    RelativeLayout blurSetLayout;
    @BindView(R.id.ll_middle_blur)
    LinearLayout ll_middle_blur;
    @BindView(R.id.ll_no_blur)
    LinearLayout ll_no_blur;
    @BindView(R.id.ll_strong_blur)
    LinearLayout ll_strong_blur;
    @BindView(R.id.tl_item_setting)
    RelativeLayout mTlItemSetting;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_title_sub)
    TextView mTvTitleSub;

    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_title_blur)
    TextView mTvTitleBlur;
    @BindView(R.id.ll_blur)
    LinearLayout mLlBlur;
    @BindView(R.id.main_layout)
    LinearLayout mMainLayout;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.sv_root_view)
    NestedScrollView sv_root_view;
    @BindView(R.id.ll_age_hide)
    LinearLayout ageHide;
    @BindView(R.id.ll_edu_hide)
    LinearLayout mLlEduHide;
    @BindView(R.id.tv_edu)
    TextView mTvEdu;
    @BindView(R.id.tv_age)
    TextView mTvAge;

    /**
     * Backing list for the grid adapter. It holds server photos (url, id, sequence), then local
     * path and bytes after a pick, then the uploaded path that postUserInfo sends. The adapter is
     * built over this same instance, so changing it and calling notifyDataSetChanged refreshes the
     * grid.
     */
    final List<PhotoWallBean> mPhotosBeans = new ArrayList<>();
    private PhotoWallAdapter mPhotoWallAdapter;

    private UserPreviewBean userPreviewBean;

    private OptionsPickerView industryOptions;

    /**
     * Set by the industry picker; postUserInfo reads the industry row's text rather than this
     * field.
     */
    private String industry;

    /**
     * Local path of a newly picked avatar, null until one is picked. After upload it is
     * overwritten with the returned remote path, and postUserInfo sends whatever it holds as
     * "avatar".
     */
    private String avatarImgPath;
    /**
     * JPEG bytes of the picked avatar; it is queued for upload only when both this and
     * avatarImgPath are set.
     */
    private byte[] avatarImgData;
    /**
     * Parallel to dataImages and rebuilt on every submit: index i of each list describes the same
     * image, with the avatar first if present and then changed wall photos in list order.
     */
    private ArrayList<String> pathImages = new ArrayList<>();
    private ArrayList<byte[]> dataImages = new ArrayList<>();
    /**
     * Shared helper instance; this activity must be registered as its listener before submit, or
     * the token and upload callbacks have nowhere to go.
     */
    private LoadImageHelper helper;

    @Override
    public int getLayoutId() {
        return R.layout.act_person_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Built before the intent check, so the industry picker works even when no preview bean
        // was passed.
        initIndustryPicker(LinkedDialogUtils.getPickerData(this, 14));
        helper = LoadImageHelper.getInstance();
        helper.setOnQiniuRequestListener(this);
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();

        // A missing extra stops here with an empty form; initListener makes the same check and
        // also returns.
        userPreviewBean = (UserPreviewBean) getIntent().getSerializableExtra("user_preview");
        if (userPreviewBean == null)
            return;

        SpannableStringBuilder builder = new SpannableStringBuilder("请上传您本人的照片，保证五官清晰可见，请勿上传证件大头照!");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_color_light));
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(getResources().getColor(R.color.rgb_241_199_37));
        // Characters 0 to 18 of the hint get the light text colour and 19 to the end the highlight
        // colour; the index 19 is tied to this exact string, so changing the text means moving it.
        builder.setSpan(redSpan, 0, 19, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(blackSpan, 19, "请上传您本人的照片，保证五官清晰可见，请勿上传证件大头照!".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv_avatar_hint.setText(builder);
        if (userPreviewBean != null) {
            //设置头像
            ImageLoadUtil.imageLoad2GlideWithAnim(imgAvatar, userPreviewBean.getAvatar(), 10);
            //照片
            initPhotoAdapter(userPreviewBean.getShow_photos());
            tvAlias.getEditView().setText(userPreviewBean.getNick_name());
            avIndustry.getEditView().setText(userPreviewBean.getIndustry());
            avCareer.getEditView().setText(userPreviewBean.getCareer());
            avCompany.getEditView().setText(userPreviewBean.getCompany());
            avCharacter.getEditView().setText(userPreviewBean.getFeature());
            // Height is shown as text, so an unset int height appears as "0".
            tv_user_height.getEditView().setText(String.valueOf(userPreviewBean.getHeight()));
            etInfoPerson.setText(userPreviewBean.getIntroduction());
            // The age-hide row is shown only when getSex() is 0.
            if (userPreviewBean.getSex() == 0) {
                ageHide.setVisibility(View.VISIBLE);
            } else {
                ageHide.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 初始化第一页照片显示
     */
    private void initPhotoAdapter(List<UserPreviewBean.ShowPhotosBean> mShowPhotos) {
        // Cleared first so calling this again replaces the grid contents rather than appending to
        // them.
        mPhotosBeans.clear();
        // A null photo list gives an empty grid instead of a NullPointerException in the loop.
        if (mShowPhotos == null) {
            mShowPhotos = new ArrayList<>();
        }
        for (int i = 0; i < mShowPhotos.size(); i++) {
            UserPreviewBean.ShowPhotosBean showPhotosBean = mShowPhotos.get(i);
            PhotoWallBean photoWallBean = new PhotoWallBean();
            photoWallBean.setSequence(showPhotosBean.getSequence());
            photoWallBean.setUrl(showPhotosBean.getUrl());
            photoWallBean.setId(showPhotosBean.getId());
            mPhotosBeans.add(photoWallBean);
        }
        mPhotoWallAdapter = new PhotoWallAdapter(this, mPhotosBeans);
        gv_hand_photo.setAdapter(mPhotoWallAdapter);
        // turn off the mode as default.
        gv_hand_photo.setMode(HandyGridView.MODE.NONE);
        gv_hand_photo.setAutoOptimize(false);
        gv_hand_photo.setSelectorEnabled(false);

        gv_hand_photo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignored when already in touch mode or when the adapter marks the item fixed;
                // returning false leaves the event unconsumed.
                if (gv_hand_photo.isTouchMode() || mPhotoWallAdapter.isFixed(position))
                    return false;
                gv_hand_photo.setMode(HandyGridView.MODE.TOUCH);
                return true;
            }
        });
        gv_hand_photo.setOnItemCapturedListener(new OnItemCapturedListener() {
            @Override
            public void onItemCaptured(View view, int position) {
                // The captured item is enlarged 1.2 times while held and set back to 1.0 when
                // released.
                view.setScaleX(1.2f);
                view.setScaleY(1.2f);
            }

            @Override
            public void onItemReleased(View view, int position) {
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
            }
        });
        gv_hand_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 照片墙第一到第五张对应请求码 23~27
                int showPhotos = -1;
                switch (position) {
                case 0:
                    showPhotos = 23;
                    break;
                case 1:
                    showPhotos = 24;
                    break;
                case 2:
                    showPhotos = 25;
                    break;
                case 3:
                    showPhotos = 26;
                    break;
                case 4:
                    showPhotos = 27;
                    break;
                }
                // The request code chosen here is the one onActivityResult switches on when the
                // picker returns.
                PhotoAlbumUtils.getCameraPermission(UserInfoEditActivity.this, true, true, showPhotos);
            }
        });
    }

    /**
     * Guards leaving without saving: cancel only dismisses, while sure dismisses and finishes.
     * Outside touches are disabled so one of the two must be chosen. Both the back arrow and the
     * hardware back key come here.
     */
    private void showTipDialog() {
        InfoPreviewBackDialog dialogSure = new InfoPreviewBackDialog(UserInfoEditActivity.this);
        dialogSure.setTitle("提示");
        dialogSure.setContent("请点击右上方保存按钮以保存当前内容。否则未保存的内容将会丢失。");
        dialogSure.setSure("确定退出");
        dialogSure.setCancel("返回保存");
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
                dialogSure.dismiss();
                finish();
            }
        });
        dialogSure.show();
    }

    @Override
    public void initDialog() {

    }

    @Override
    public void initListener() {
        if (userPreviewBean == null)
            return;
        // The initial state is set before the listener is attached, so loading the saved value
        // does not send a PATCH.
        switchButton.setChecked(userPreviewBean.getIs_hide_age() == 1);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    // "1" hides and "0" shows; the change is sent at once, not with submit.
                    patchUserHideAge("1");

                } else {
                    patchUserHideAge("0");
                }
            }
        });

        // Same order as the age switch: state first, listener after.
        mSwitchButtonEdu.setChecked(userPreviewBean.getIs_hide_education() == 1);
        mSwitchButtonEdu.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    patchUserHideEdu("1");

                } else {
                    patchUserHideEdu("0");
                }
            }
        });
    }

    private void initIndustryPicker(final ArrayList<ItemPickerBean> industryList) {
        industryOptions = new OptionsPickerBuilder(UserInfoEditActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only the first column index is used; the picked text is stored and shown in the
                // industry row.
                industry = industryList.get(options1).getPickerViewText();
                avIndustry.setTextValue(industry);
            }
        }).build();

        industryOptions.setPicker(industryList);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press is intercepted and consumed; repeated key events from a held key go
        // to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            showTipDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.back, R.id.tv_alias, R.id.img_avatar, R.id.av_industry, R.id.av_career, R.id.av_company,
            R.id.av_character, R.id.ll_no_blur, R.id.ll_middle_blur, R.id.ll_strong_blur, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                showTipDialog();
                break;
            case R.id.tv_alias:
                //修改昵称
                showChangeNickName();
                break;
            case R.id.img_avatar:
                // Request code 22 marks the avatar in onActivityResult.
                PhotoAlbumUtils.getCameraPermission(this, true, false, 22);
                break;
            case R.id.av_industry:
                industryOptions.show();
                break;
            case R.id.ll_no_blur:
                // The three blur options only recolour the indicator views view1 to view3; no
                // level is stored or sent.
                view1.setBackgroundColor(getResources().getColor(R.color.text_green));
                view2.setBackgroundColor(getResources().getColor(R.color.gray1));
                view3.setBackgroundColor(getResources().getColor(R.color.gray1));
                break;
            case R.id.ll_middle_blur:
                view1.setBackgroundColor(getResources().getColor(R.color.gray1));
                view2.setBackgroundColor(getResources().getColor(R.color.text_yellow_2));
                view3.setBackgroundColor(getResources().getColor(R.color.gray1));
                break;
            case R.id.ll_strong_blur:
                view1.setBackgroundColor(getResources().getColor(R.color.gray1));
                view2.setBackgroundColor(getResources().getColor(R.color.gray1));
                view3.setBackgroundColor(getResources().getColor(R.color.rgb_241_199_37));
                break;
            case R.id.tv_submit:
                // Submit is refused with a toast when the nickname is empty or all digits, before
                // any loading dialog or upload starts.
                if (RxDataTool.isEmpty(tvAlias.getEditView().getText().toString())) {
                    RxToast.error("昵称不能为空");
                    return;
                }
                if (RxDataTool.isNumber(tvAlias.getEditView().getText().toString())) {
                    RxToast.error("昵称不能全为数字");
                    return;
                }
                // The loading dialog is dismissed in postUserInfo's onFinish.
                showLoadingDialog();
                // Both lists are reset so a second submit does not resend images queued by an
                // earlier one.
                if (pathImages != null) {
                    pathImages.clear();
                } else {
                    pathImages = new ArrayList<>();
                }
                if (dataImages != null) {
                    dataImages.clear();
                } else {
                    dataImages = new ArrayList<>();
                }

                // The avatar is queued only when both its path and bytes are set, that is, only
                // after a new pick.
                if (!TextUtils.isEmpty(avatarImgPath) && avatarImgData != null) {
                    pathImages.add(avatarImgPath);
                    dataImages.add(avatarImgData);
                }

                // Only slots picked in this session carry a path and bytes; photos loaded from the
                // server are not re-uploaded.
                for (PhotoWallBean photo: mPhotosBeans) {
                    String photoPath = photo.getPhotoPath();
                    byte[] photoByteDate = photo.getPhotoByteDate();
                    if (!TextUtils.isEmpty(photoPath) && photoByteDate != null) {
                        pathImages.add(photoPath);
                        dataImages.add(photoByteDate);
                    }
                }
                // With images queued the flow continues in onGetQiniuTokenFromLocalServer and then
                // onRequestQiniuSuccess, which calls postUserInfo; with none, the form posts
                // directly.
                if (pathImages != null && pathImages.size() > 0)
                    helper.getImageQiNiuToken();
                else
                    postUserInfo();
                break;
        }
    }

    /**
     * 22:头像
     * 23~27:照片墙第一到第五张照片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK change nothing; of a multi-selection only the first item is
        // used.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia media = null;
            PhotoWallBean photoWallBean = null;
            if (selectList != null && !selectList.isEmpty()) {
                media = selectList.get(0);
            }
            if (media == null)
                return;
            String path = null;
            // The compressed file is preferred when the picker produced one, otherwise the
            // original path.
            if (!TextUtils.isEmpty(media.getCompressPath())) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
            switch (requestCode) {
            case 22:
                // The avatar is only stored and previewed here; upload waits for submit.
                avatarImgPath = path;
                Bitmap bitmap = RxImageTool.getBitmap(path);
                avatarImgData = getBitmapByte(bitmap);
                ImageLoadUtil.imageLoad2GlideWithAnim(imgAvatar, avatarImgPath, 10);
                break;
            case 23:
                // The bean at the slot index is reused, otherwise a new one is appended. When the
                // list is shorter than the slot, the bean lands at the end: with one photo,
                // picking slot 3 (code 26) adds it at index 1 with sequence 3. Cases 24 to 27
                // follow the same shape.
                if (mPhotosBeans.size() >= 1) {
                    photoWallBean = mPhotosBeans.get(0);
                } else {
                    photoWallBean = new PhotoWallBean();
                    mPhotosBeans.add(photoWallBean);
                }
                // A reused server bean keeps its url and id but gains a local path and bytes,
                // which queues it for upload on the next submit.
                photoWallBean.setSequence(0);
                photoWallBean.setPhotoPath(path);
                photoWallBean.setPhotoByteDate(getBitmapByte(RxImageTool.getBitmap(path)));
                break;
            case 24:
                if (mPhotosBeans.size() >= 2) {
                    photoWallBean = mPhotosBeans.get(1);
                } else {
                    photoWallBean = new PhotoWallBean();
                    mPhotosBeans.add(photoWallBean);
                }
                photoWallBean.setSequence(1);
                photoWallBean.setPhotoPath(path);
                photoWallBean.setPhotoByteDate(getBitmapByte(RxImageTool.getBitmap(path)));
                break;
            case 25:
                if (mPhotosBeans.size() >= 3) {
                    photoWallBean = mPhotosBeans.get(2);
                } else {
                    photoWallBean = new PhotoWallBean();
                    mPhotosBeans.add(photoWallBean);
                }
                photoWallBean.setSequence(2);
                photoWallBean.setPhotoPath(path);
                photoWallBean.setPhotoByteDate(getBitmapByte(RxImageTool.getBitmap(path)));
                break;
            case 26:
                if (mPhotosBeans.size() >= 4) {
                    photoWallBean = mPhotosBeans.get(3);
                } else {
                    photoWallBean = new PhotoWallBean();
                    mPhotosBeans.add(photoWallBean);
                }
                photoWallBean.setSequence(3);
                photoWallBean.setPhotoPath(path);
                photoWallBean.setPhotoByteDate(getBitmapByte(RxImageTool.getBitmap(path)));
                break;
            case 27:
                if (mPhotosBeans.size() >= 5) {
                    photoWallBean = mPhotosBeans.get(4);
                } else {
                    photoWallBean = new PhotoWallBean();
                    mPhotosBeans.add(photoWallBean);
                }
                photoWallBean.setSequence(4);
                photoWallBean.setPhotoPath(path);
                photoWallBean.setPhotoByteDate(getBitmapByte(RxImageTool.getBitmap(path)));
                break;
            }
            //刷新照片
            mPhotoWallAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 100; bt must not be null. Closing a
     * ByteArrayOutputStream does not discard its buffer, so toByteArray still returns the encoded
     * bytes.
     */
    public byte[] getBitmapByte(Bitmap bt) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bt.compress(Bitmap.CompressFormat.JPEG, 100, out);
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    @Override
    public void onRequestQiniuSuccess(LinkedHashMap<String, String> lhm) {
        // Each key is compared as a local path and each value used as its remote replacement. A
        // key matching the avatar path (after trimming) replaces avatarImgPath; any other key sets
        // the uploaded path on every wall bean with an equal local path. postUserInfo then runs
        // whether or not anything matched.
        Set<Map.Entry<String ,String >> mapEntry = lhm.entrySet();
        for (Map.Entry entry :mapEntry) {
            if (!TextUtils.isEmpty(avatarImgPath) && ((String) entry.getKey()).trim().equals(avatarImgPath.trim())) {
                avatarImgPath = (String) entry.getValue();
            } else {
                for (PhotoWallBean photo : mPhotosBeans) {
                    if (TextUtils.equals(photo.getPhotoPath(), (String)entry.getKey())) {
                        photo.setPhotoQiNiuPath((String)entry.getValue());
                    }
                }
            }
        }
        postUserInfo();
    }

    /**
     * Empty input keeps the dialog open with a toast; accepted text goes only into the nickname
     * field and is saved on submit.
     */
    private void showChangeNickName() {
        final ChangeNickNameDialog dialog = new ChangeNickNameDialog(this);
        dialog.setFullScreenWidth();
        dialog.getmTvSubmit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = dialog.getInput().getText().toString();
                if (!TextUtils.isEmpty(value)) {
                    tvAlias.getEditView().setText(value);
                    RxKeyboardTool.toggleSoftInput(UserInfoEditActivity.this, dialog.getInput());
                    dialog.dismiss();
                } else {
                    RxToast.error("请输入昵称");
                }
            }
        });
        dialog.show();
    }
    /**
     * 提交审核
     */
    private void postUserInfo() {
        // Collects request fields from the views at call time. Only beans that received an
        // uploaded path are listed, as sequence and path pairs, so unchanged server photos are
        // left out of show_photo_checks.
        try {
            List<PhotoCheckUploadBean> photoCheckUploadBeans = new ArrayList<>();
            for (PhotoWallBean photoWallBean : mPhotosBeans) {
                if (!TextUtils.isEmpty(photoWallBean.getPhotoQiNiuPath()))
                photoCheckUploadBeans.add(new PhotoCheckUploadBean(photoWallBean.getSequence(), photoWallBean.getPhotoQiNiuPath()));
            }
            // Serialising with Gson and parsing back with JSONArray puts an org.json array into
            // the map; a parse failure lands in the catch and nothing is posted.
            String photoChecks = new Gson().toJson(photoCheckUploadBeans);
            JSONArray photoChecksJSONArray = new JSONArray(photoChecks);
            Map<String,  Object> map = new HashMap<>();
            map.put("avatar", avatarImgPath);
            map.put("nick_name", tvAlias.getEditView().getText().toString());
            map.put("introduction", etInfoPerson.getText().toString());
            map.put("company", avCompany.getEditView().getText().toString());
            //增加行业
            map.put("industry", avIndustry.getEditView().getText().toString());
            map.put("career", avCareer.getEditView().getText().toString());
            map.put("income", 1000);
            map.put("feature", avCharacter.getEditView().getText().toString());
            map.put("height", tv_user_height.getEditView().getText().toString());
            map.put("show_photo_checks", photoChecksJSONArray);
            OkUtil.postRequest("https://app.example/v2/user/edit", "editUser", map, new JsonCallback<ResponseBean>() {
                @Override
                public void onStart(Request<ResponseBean, ? extends Request> request) {
                    super.onStart(request);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Runs after success or failure, closing the loading dialog opened on submit.
                    dismissDialog();
                }

                @Override
                public void onSuccess(Response<ResponseBean> response) {
                    // Code 0 means saved: the queued lists are cleared and the screen closes. Any
                    // other code shows the server message and stays open for another try.
                    if (response.body().code == 0) {
                        RxToast.success("保存成功，请等待审核");
                        makeZero();
                        finish();
                    } else {
                        RxToast.error(response.body().message);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties both upload lists after a successful save.
     */
    private void makeZero() {
        dataImages.clear();
        pathImages.clear();
    }

    @Override
    public void onGetQiniuTokenFromLocalServer(String token) {
        if (pathImages != null && pathImages.size() > 0)
            helper.requestQiNiu(token, pathImages, dataImages);
    }

    /**
     * The parameter named sex carries the "1" or "0" hide flag. Only a non-zero response code is
     * reported, with a toast; the switch stays where the user put it.
     */
    private void patchUserHideAge(String sex) {
        Map<String,  Object> map = new HashMap<>();
        map.put("is_hide_age", sex);
        OkUtil.patchRequest("https://app.example/v2/user/userInfo", "editAgeHide", map, new JsonCallback<ResponseBean>() {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body().code != 0) {
                    RxToast.error(response.body().message);
                }
            }
        });
    }

    /**
     * Same request shape as patchUserHideAge, with is_hide_education as the field and the same
     * request tag.
     */
    private void patchUserHideEdu(String sex) {
        Map<String,  Object> map = new HashMap<>();
        map.put("is_hide_education", sex);
        OkUtil.patchRequest("https://app.example/v2/user/userInfo", "editAgeHide", map, new JsonCallback<ResponseBean>() {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body().code != 0) {
                    RxToast.error(response.body().message);
                }
            }
        });
    }

}
