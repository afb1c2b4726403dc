/*
 * Download listener for WebActivity's web view that hands every download link to ApkDownloaderAPI
 * with a fixed progress title, then logs the URL.
 */
package com.lanrenia.smsdk.widget;

import android.webkit.DownloadListener;

import com.blankj.utilcode.util.LogUtils;
import com.zsrun.apkdownloader.ApkDownloaderAPI;

final class WebDownloadListener implements DownloadListener {
    final WebActivity activity;

    WebDownloadListener(WebActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // User agent, content disposition, MIME type and length are not passed on.
        ApkDownloaderAPI.download(activity,url,"下载中···","");
        LogUtils.i("web 页面下载地址-->ur" + url);

    }
}
