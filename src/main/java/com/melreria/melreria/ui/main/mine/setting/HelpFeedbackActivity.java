/*
 * Collects a feedback message with an optional picture and posts it to the server. Tapping the
 * image view asks for storage and camera permission, then opens a single-image gallery picker; the
 * chosen path is kept in imagePath and shown as a preview. On submit, a chosen image starts three
 * steps in order: fetch an upload token, upload the file to Qiniu, then post the text with the
 * returned key. Without an image, the text is posted directly. The screen closes only after a post
 * that returns code 0.
 */
package com.melreria.melreria.ui.main.mine.setting;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.QiNiuToken;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.http.QiNiuUploadManager;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.DeviceUtils;
import com.melreria.melreria.utils.ImageLoadUtil;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.utils.SharedPreferenceUtil;
import com.melreria.melreria.utils.StringUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class HelpFeedbackActivity extends BaseActivity {

    @BindView(R.id.et_question_input)
    EditText etQuestionInput;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    /**
     * Holds the latest picker result; only its first entry is read.
     */
    private List<LocalMedia> selectList;
    /**
     * Local file of the chosen picture, preferring the compressed copy. An empty or null value
     * means no picture and sends submit down the text-only path.
     */
    private String imagePath;
    /**
     * Key returned by Qiniu after a successful upload; it is sent as image_url.
     */
    private String keyFromQiniu;
    @BindView(R.id.img_photo_show)
    ImageView photoShow;

    @Override
    public void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_help_feedback;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initDialog() {
    }

    @OnClick({R.id.btn_submit, R.id.img_photo_show,R.id.tv_activity_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The image check comes first. So with a picture chosen, the typed text is checked
                // only later, inside the upload completion handler.
                if(!TextUtils.isEmpty(imagePath)){
                    GetQiNiuToken();
                }else{
                    if(!RxDataTool.isNullString(etQuestionInput.getText().toString())){
                        submitHelp(etQuestionInput.getText().toString(),"");
                    }else{
                        RxToast.normal("请输入内容");
                    }
                }
                break;
            case R.id.tv_activity_close:
                finish();
                break;
            case R.id.img_photo_show:
                getCameraPermission();
                break;
        }
    }
    private void invokeAlbum() {
        // Request code 28 must match the case in onActivityResult, the only place the picked image
        // is read.
        PictureSelector.create(HelpFeedbackActivity.this)
                .openGallery(1)
                .selectionMode(1)
                .enableCrop(false)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(28);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves imagePath and the preview unchanged, so an earlier
        // choice stays in effect.
        if (resultCode == RESULT_OK) {
            LocalMedia media;
            switch (requestCode) {
                case 28:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null) {
                        if (selectList.size() > 0) {
                            media = selectList.get(0);
                            if (media != null) {
                                // The compressed path is used when the picker produced one;
                                // otherwise the original path is used.
                                if (!TextUtils.isEmpty(media.getCompressPath())) {
                                    imagePath = media.getCompressPath();
                                } else {
                                    imagePath = media.getPath();
                                }
                                photoShow.setVisibility(View.VISIBLE);
                                ImageLoadUtil.imageLoad2GlideWithAnim(photoShow,imagePath);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
    private void getCameraPermission() {
        RxPermissions rxPermissions = new RxPermissions(HelpFeedbackActivity.this);
        // RxPermissions emits one combined Boolean for the whole request, true only when both
        // permissions are granted. If not, a toast is shown and the gallery does not open.
        rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            invokeAlbum();
                        } else {
                            Toast.makeText(HelpFeedbackActivity.this,
                                    getString(R.string.picture_jurisdiction),
                                    Toast.LENGTH_SHORT).show();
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

    /*获取七牛token*/
    public void GetQiNiuToken() {
        // Fetches an upload token with a GET request. Only the success callback continues the
        // chain, passing body().data.token straight to requestQiNiu.
        OkUtil.getRequets("https://app.example/v2/tripartite/qiniu",
                "QiNiuToken",
                null,
                new JsonCallback<ResponseBean<QiNiuToken>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<QiNiuToken>> response) {
                        QiNiuToken qiNiuToken = response.body().data;
                        String qiNiuTokenKey = qiNiuToken.token;
                        requestQiNiu(qiNiuTokenKey);
                    }
                });
    }

    /*请求七牛*/
    public void requestQiNiu(String qiNiuTokenKey) {
        UploadManager uploadManager = QiNiuUploadManager.getInstance().QiniuConfig();
        // The object key is toMD5 of "app" plus the current time from StringUtils plus the stored
        // user_token. The key therefore depends on both the moment of upload and the user.
        String keyFromQiNiu = DeviceUtils.toMD5("app" + StringUtils.getCurrentTime() + SharedPreferenceUtil.getString("user_token"));
        // Uploads the file at imagePath under that key using the fetched token; the final null
        // means no upload options. The key passed to the handler is the one sent on, not the local
        // variable.
        uploadManager.put(imagePath, keyFromQiNiu, qiNiuTokenKey, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Only a successful upload moves on to submitHelp, and only when the text box is
                // not empty. Otherwise a toast is shown and nothing is posted, even though the
                // file has already been uploaded.
                if (info.isOK()) {
                    keyFromQiniu = key;
                    if (!TextUtils.isEmpty(etQuestionInput.getText())) {
                        submitHelp(etQuestionInput.getText().toString(),keyFromQiniu);
                    }else{
                        RxToast.normal("请填写提交内容");
                    }
                }else{
                    RxToast.normal("获取七牛key失败。");
                }
            }
        }, null);

    }
    /**
     * Posts user_id and content, plus image_url when pic is non-empty. The screen closes only when
     * the response code is 0; any other code leaves it open with no message from this method.
     */
    private void submitHelp(String txt,String pic){
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("user_id", UserDataModel.getInstance().userId);
        dataMap.put("content",txt);
        if(!TextUtils.isEmpty(pic)){
            dataMap.put("image_url",pic);
        }
        OkUtil.postRequest("https://app.example/v2/user/help", "help",
                dataMap, new JsonCallback<ResponseBean>() {
                    @Override
                    public void onSuccess(Response<ResponseBean> response) {
                        if (response.body().code == 0) {
                            RxToast.success("提交成功");
                            finish();
                        }
                    }
                });
    }
}
