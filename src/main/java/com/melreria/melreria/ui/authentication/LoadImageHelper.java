/*
 * Coordinates uploads to Qiniu storage through one shared instance. A caller registers a
 * QiNiuRequestListener and asks for an image or audio upload token, which arrives through
 * onGetQiniuTokenFromLocalServer. requestQiNiu then takes that token with a list of file paths, or
 * paths plus byte arrays. Each upload stores its returned storage key against its path, and when
 * the number of finished uploads reaches total, the listener gets the whole path-to-key map. The
 * batch state lives in fields of the singleton, and each new batch resets it.
 */
package com.melreria.melreria.ui.authentication;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.entity.QiNiuToken;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.http.QiNiuUploadManager;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.DeviceUtils;
import com.melreria.melreria.utils.LogUtils;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.utils.SharedPreferenceUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.vondear.rxtool.RxTimeTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * 加载七牛key的助手类
 */
public class LoadImageHelper {
    private static final LoadImageHelper loadImageHelper = new LoadImageHelper();
    /**
     * Path-to-key map for file uploads. It is first filled with index strings as placeholders, and
     * each value is replaced by the storage key when that upload succeeds. LinkedHashMap keeps the
     * pathList order in the result.
     */
    private LinkedHashMap<String, String> imgMap;
    /**
     * Path-to-key map for byte uploads that holds only the finished ones, so its size is the
     * completion count.
     */
    private LinkedHashMap imgFinalMap = new LinkedHashMap();
    /**
     * total is the number of distinct paths in the current batch; count is the number of file
     * uploads that have succeeded.
     */
    private int total, count;
    private QiNiuRequestListener qiNiuRequestListener;
    private String keyFromQiniu;

    public static LoadImageHelper getInstance() {
        return loadImageHelper;
    }

    public interface QiNiuRequestListener {
        void onGetQiniuTokenFromLocalServer(String token);

        void onRequestQiniuSuccess(LinkedHashMap<String, String> imgMap);
    }

    private LoadImageHelper() {
    }

    public void setOnQiniuRequestListener(QiNiuRequestListener qiNiuRequestListener) {
        this.qiNiuRequestListener = qiNiuRequestListener;
    }

    public String getKeyFromQiniu() {
        return keyFromQiniu;
    }

    public void setKeyFromQiniu(String keyFromQiniu) {
        this.keyFromQiniu = keyFromQiniu;
    }

    public LinkedHashMap<String, String> getImgMap() {
        return imgMap;
    }

    public void setImgMap(LinkedHashMap<String, String> imgMap) {
        this.imgMap = imgMap;
    }

    public void getImageQiNiuToken() {
        OkUtil.getRequets("https://app.service.example/v2/tripartite/qiniu", "QiNiuToken", null, new JsonCallback<ResponseBean<QiNiuToken>>() {
            @Override
            public void onSuccess(Response<ResponseBean<QiNiuToken>> response) {
                // A non-zero code or missing data shows a toast, and the listener is not called.
                if (response.body().code != 0 || response.body().data == null) {
                    RxToast.normal("系统繁忙，请重试或联系客服人员。");
                    return;
                }
                if (qiNiuRequestListener != null) {
                    qiNiuRequestListener.onGetQiniuTokenFromLocalServer(response.body().data.token);
                }
            }
        });
    }

    public void getAudioQiNiuToken() {
        OkUtil.getRequets("https://app.service.example/v2/tripartite/qiniuAudio", "QiNiuToken", null, new JsonCallback<ResponseBean<QiNiuToken>>() {
            @Override
            public void onSuccess(Response<ResponseBean<QiNiuToken>> response) {
                if (response.body().code != 0 || response.body().data == null) {
                    RxToast.normal("系统繁忙，请重试或联系客服人员。");
                    return;
                }
                if (qiNiuRequestListener != null) {
                    qiNiuRequestListener.onGetQiniuTokenFromLocalServer(response.body().data.token);
                }
            }
        });
    }

    public void requestQiNiu(String uploadToken, final String identityImgPath, final int index) {
        Log.d("identityImgPath", identityImgPath);
        // The key is app_<current ms>_<MD5 of user token>_<index>; the index keeps the keys of one
        // batch apart when they share a millisecond.
        QiNiuUploadManager.getInstance().QiniuConfig().put(identityImgPath,
                "app_" + RxTimeTool.getCurTimeMills() + "_" +
                        DeviceUtils.toMD5(UserDataModel.getInstance().getUserToken())+"_"+index, uploadToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            if (imgMap != null) {
                                imgMap.put(identityImgPath, key);
                                count++;

                                // The listener fires once, when the last successful upload brings
                                // count to total; a single failure leaves count short, so it never
                                // fires for that batch.
                                if (count == total && qiNiuRequestListener != null) {
                                    qiNiuRequestListener.onRequestQiniuSuccess(imgMap);
                                }
                            }

                        } else {
                            Log.d("pathList", info.error);
                            RxToast.normal("获取七牛key失败。");
                        }
                    }
                }, null);
    }

    public void requestQiNiu(String uploadToken, final String identityImgPath, final byte[] data, final int index) {
        Log.d("identityImgPath", identityImgPath);
        UploadManager uploadManager = QiNiuUploadManager.getInstance().QiniuConfig();
        // Same key format as the file variant, but the token comes from the user_token preference
        // rather than from UserDataModel.
        String key = "app_" + RxTimeTool.getCurTimeMills() + "_" +
                DeviceUtils.toMD5(SharedPreferenceUtil.getString("user_token")) + "_" + index;
        Log.d("requestQiNiu", key);
        uploadManager.put(data, key, uploadToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            imgFinalMap.put(identityImgPath, key);
                            // Completion is judged by map size rather than a counter, so a
                            // repeated callback for the same path does not add to it.
                            if (imgFinalMap != null && imgFinalMap.size() == total && qiNiuRequestListener != null) {
                                qiNiuRequestListener.onRequestQiniuSuccess(imgFinalMap);
                            }
                        } else {
                            Log.d("pathList", info.error);
                            RxToast.normal("获取七牛key失败。");
                        }
                    }
                }, null);
    }

    public void requestQiNiu(String uploadToken, ArrayList<String> pathList) {
        imgMap = new LinkedHashMap<>();
        count = 0;
        Log.d("pathList", String.valueOf(pathList.size()));
        // An empty list returns without any callback, so the listener hears nothing.
        if (pathList.size() == 0)
            return;
        for (int i = 0; i < pathList.size(); i++)
            imgMap.put(pathList.get(i), i + "");
        // Duplicate paths collapse in the map, and the loop below runs up to total over pathList.
        // For [a, b, a], total is 2, so only a (index 0) and b (index 1) are uploaded.
        total = imgMap.size();
        for (int i = 0; i < total; i++) {
            LogUtils.debug(i + "" + "-------" + pathList.get(i));
            requestQiNiu(uploadToken, pathList.get(i), i);
        }

    }

    public void requestQiNiu(String uploadToken, ArrayList<String> pathList, ArrayList<byte[]> data) {
        imgMap = new LinkedHashMap<>();
        // Clears the earlier byte results; imgMap is rebuilt here only to work out total.
        imgFinalMap.clear();
        Log.d("pathList", String.valueOf(pathList.size()));
        if (pathList.size() == 0)
            return;
        for (int i = 0; i < pathList.size(); i++)
            imgMap.put(pathList.get(i), i + "");
        total = imgMap.size();
        for (int i = 0; i < total; i++)
            requestQiNiu(uploadToken, pathList.get(i), data.get(i), i);

    }
}
