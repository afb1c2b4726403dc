/*
 * Progress listener attached to the update configuration built in UpdateResponseHandler. Each
 * callback only writes a log line under the UpdateHelper tag, for the start, every max/progress
 * report, the saved APK path, a cancel and an error, so nothing here changes how the download runs
 * or ends.
 */
package com.lanrenia.smsdk.config;

import com.azhon.appupdate.listener.OnDownloadListener;
import com.blankj.utilcode.util.LogUtils;

import java.io.File;

final class UpdateDownloadListener implements OnDownloadListener {

    final ApkConfigLoader holder;

    UpdateDownloadListener(ApkConfigLoader apkConfigLoader) {
        this.holder = apkConfigLoader;
    }

    @Override
    public final void start() {//开始下载

        LogUtils.i("UpdateHelper", "更新下载开始-->: ");

    }

    @Override
    public final void downloading(final int max, final int progress) {//下载中

        LogUtils.i("UpdateHelper", "downloading: max-->" + max);

        LogUtils.i("UpdateHelper", "downloading: progress-->" + progress);

    }

    @Override
    public final void done(final File apk) {//下载完成
        // Reads the path from the file the library hands over, so that file must not be null.
        LogUtils.i("UpdateHelper", "done: " + apk.getAbsolutePath());

    }

    @Override
    public final void cancel() {//更新取消

        LogUtils.i("UpdateHelper", "cancel: ");

    }

    @Override
    public final void error(final Exception e) {//下载出现了问题
        LogUtils.e("UpdateHelper", "error: ", e);

    }

}
