/*
 * Shows four random digits, lets the user record a video with the camera, uploads it to Qiniu
 * storage and submits the stored key with the digits to the server. initView draws the digits and
 * keeps them joined in st. Tapping the video area asks for permissions and opens the camera; the
 * result arrives in onActivityResult and sets identityImgPath. The next button proceeds only once
 * that path is set, then runs a fixed asynchronous chain: GetQiNiuToken fetches an upload token,
 * requestQiNiu uploads the file, and UploadIdentityNumber posts the key and digits, opening
 * AfterUploadVideoActivity when the server returns code 0.
 */
package com.melreria.melreria.ui.authentication;

import android.Manifest;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.QiNiuToken;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.http.QiNiuUploadManager;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.DeviceUtils;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.utils.SharedPreferenceUtil;
import com.melreria.melreria.utils.StringUtils;
import com.melreria.melreria.widgt.IconFontTextView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class VideoVerifyActivity extends BaseActivity {

    @BindView(R.id.back)
    IconFontTextView back;
    @BindView(R.id.img_video)
    ImageView imgVideo;
    @BindView(R.id.img_video_icon)
    ImageView imgVideoIcon;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.tv_num3)
    TextView tvNum3;
    @BindView(R.id.tv_num4)
    TextView tvNum4;
    @BindView(R.id.btn_next)
    TextView btnNext;
    /**
     * Key reported by the Qiniu upload completion; it is set just before being posted to the
     * server.
     */
    private String keyFromQiniu;

    /**
     * Request body for the video submission; it lives as long as the activity, so each submit
     * overwrites the same "url" and "code" entries.
     */
    private HashMap<String, Object> paramUpload = new HashMap<>();
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Local path of the recorded video, null until a camera result arrives; both the next button
     * and the preview tap branch on whether it is empty.
     */
    private String identityImgPath;
    /**
     * First item of the camera result, kept so a later tap on the video area can play the same
     * file.
     */
    private LocalMedia media;
    /**
     * The displayed digits concatenated in order, e.g. digits 3, 0, 7, 1 give "3071"; sent as
     * "code" with the upload key.
     */
    private StringBuilder st;

    @Override
    public int getLayoutId() {
        return R.layout.act_video_verify;
    }

    @Override
    public void initView() {
        st = new StringBuilder();
        // Only indices 0 to 3 are shown, so the list must hold at least four entries or get()
        // throws; any extra entries still end up in st but are not displayed.
        List<Integer> randomNumber = StringUtils.getRandomNumber();
        for (int number : randomNumber) {
            st.append(number);
        }
        tvNum1.setText(String.valueOf(randomNumber.get(0)));
        tvNum2.setText(String.valueOf(randomNumber.get(1)));
        tvNum3.setText(String.valueOf(randomNumber.get(2)));
        tvNum4.setText(String.valueOf(randomNumber.get(3)));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }
    //申请七牛token
    public void GetQiNiuToken() {
        // GET with tag "QiNiuToken" and no parameters; the token it yields is the only input
        // requestQiNiu needs from the server.
        OkUtil.getRequets("https://api.service.example/v2/tripartite/qiniu", "QiNiuToken", null, new JsonCallback<ResponseBean<QiNiuToken>>() {
            @Override
            public void onSuccess(Response<ResponseBean<QiNiuToken>> response) {
                // A nonzero code and a missing data object are treated alike: one toast, and the
                // chain stops before any upload.
                if (response.body().code != 0 || response.body().data == null) {
                    RxToast.normal("系统繁忙，请重试或联系客服人员。");
                    return;
                }
                String token = response.body().data.token;
                requestQiNiu(token);
            }
        });

    }

    //拿到token去请求七牛,并获取到key
    public void requestQiNiu(String token) {
        UploadManager uploadManager = QiNiuUploadManager.getInstance().QiniuConfig();
        // The object key is the MD5 of "app", the current time and the stored user token, so
        // uploads by the same user differ as long as the time value changes.
        String s = "app" + StringUtils.getCurrentTime() + SharedPreferenceUtil.getString("user_token");
        String key = DeviceUtils.toMD5(s);
        // Uploads the recorded file asynchronously; the completion handler receives the key the
        // file was stored under, and the trailing null means no extra upload options.
        uploadManager.put(identityImgPath, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info,
                                         JSONObject res) {
                        // Only a successful upload continues to the server submission; otherwise
                        // the chain ends with a toast.
                        if (info.isOK()) {
                            keyFromQiniu = key;
                            UploadIdentityNumber(keyFromQiniu);
                        } else {
                            RxToast.normal("获取七牛key失败。");
                        }
                    }
                }, null);
    }

    /**
     * Final step of the chain: posts the Qiniu key as "url" and the digits as "code", then
     * replaces this screen with AfterUploadVideoActivity on code 0 or shows the server's message.
     */
    private void UploadIdentityNumber(String url) {
        paramUpload.put("url", url);
        paramUpload.put("code", st);
        OkUtil.postRequest("https://api.service.example/v2/user/realVideo", "uploadVideo", paramUpload, new JsonCallback<ResponseBean>() {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                if (response.body().code == 0) {
                    RxActivityTool.skipActivity(VideoVerifyActivity.this, AfterUploadVideoActivity.class);
                } else {
                    RxToast.normal(response.body().message);
                }
            }
        });

    }

    /**
     * Requests storage and camera access together; the single Boolean reports whether both were
     * granted, and only then does the camera open.
     */
    private void getCameraPermission() {
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    invokeCamera();
                } else {
                    Toast.makeText(VideoVerifyActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 调用摄像头
     */
    private void invokeCamera() {
        // Opens the camera in video mode for a single capture; request code 188 is the value
        // onActivityResult matches.
        PictureSelector.create(VideoVerifyActivity.this)
                .openCamera(PictureMimeType.ofVideo())
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(false)
                .compress(true)
                .glideOverride(300, 240)
                .withAspectRatio(1, 1)
                .previewVideo(true)
                .minimumCompressSize(100)
                .videoQuality(0)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures are ignored, leaving any earlier path and thumbnail in
        // place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果回调
                case 188:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty result shows a failure toast and keeps the previous path, so the
                    // next button still uses the earlier recording if there was one.
                    if (selectList != null && selectList.size() > 0) {
                        media = selectList.get(0);
                        // Shows the play overlay when the captured item is a video.
                        if (media.getMimeType() == PictureMimeType.ofVideo()) {
                            imgVideoIcon.setVisibility(View.VISIBLE);
                            ContextCompat.getDrawable(this, R.drawable.video_icon);
                        }
                        // Storing the path here is what unlocks the next button; Glide then shows
                        // the file in the preview.
                        identityImgPath = media.getPath();
                        Glide.with(mContext).load(identityImgPath).into(imgVideo);
                    } else {
                        RxToast.normal("图片获取失败");
                    }

                    break;
            }
        }
    }

    /**
     * Click dispatcher wired to the three views by VideoVerifyActivity_ViewBinding.
     */
    @OnClick({R.id.back, R.id.btn_next, R.id.img_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_next:
                // Without a recorded path nothing is requested, so no token is fetched before a
                // video exists.
                if (!TextUtils.isEmpty(identityImgPath)) {
                    GetQiNiuToken();
                } else {
                    RxToast.normal("请先提供视频");
                }
                break;
            case R.id.img_video:
                // Once a path exists, tapping the preview plays the stored file instead of
                // reopening the camera.
                if (!TextUtils.isEmpty(identityImgPath)) {

                    PictureSelector.create(VideoVerifyActivity.this).externalPictureVideo(media.getPath());
                } else {
                    getCameraPermission();
                }
                break;
        }
    }

    @Override
    public void initDialog() {

    }
}
