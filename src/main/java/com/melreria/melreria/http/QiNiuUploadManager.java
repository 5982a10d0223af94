/*
 * Gives out a single shared Qiniu UploadManager. getInstance lazily creates the one holder, and
 * QiniuConfig lazily builds the manager on its first call with a fixed zone and a URL converter.
 * The converter passes every upload URL through BaseLocalApplication.serverUrl. Both methods are
 * synchronized, so concurrent first calls still create only one of each.
 */
package com.melreria.melreria.http;

import com.melreria.melreria.base.BaseLocalApplication;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.UrlConverter;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import okhttp3.HttpUrl;

/**
 * The one Qiniu UploadManager that uploads pictures, audio and video. Its upload host follows the
 * {@code melreria.server} setting like every other request.
 */
public class QiNiuUploadManager {
    private static QiNiuUploadManager mInstance;
    private UploadManager mUploadManager;

    public static synchronized QiNiuUploadManager getInstance() {
        if (mInstance == null) {
            mInstance = new QiNiuUploadManager();
        }
        return mInstance;
    }

    /**
     * The first call builds the configuration; every later call returns the same manager.
     */
    public synchronized UploadManager QiniuConfig() {
        if (mUploadManager == null) {
            Configuration config = new Configuration.Builder()
                    .zone(FixedZone.zone0)
                    .urlConverter(new UrlConverter() {
                        @Override
                        public String convert(String url) {
                            // OkHttp returns null for a malformed URL, and such a URL is returned
                            // unchanged instead of being rewritten.
                            HttpUrl httpUrl = HttpUrl.parse(url);
                            return httpUrl == null ? url : BaseLocalApplication.serverUrl(httpUrl).toString();
                        }
                    })
                    .build();
            mUploadManager = new UploadManager(config);
        }
        return mUploadManager;
    }
}
