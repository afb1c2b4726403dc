/*
 * Handles a tap on a list row: it launches the app if its package is installed, and otherwise
 * starts an APK download when the entry has a URL.
 */
package com.lanrenia.smsdk.applist;

import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.lanrenia.smsdk.api.data.AppInfo;
import com.zsrun.apkdownloader.ApkDownloaderAPI;

final class ItemClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    final AppInfo info;
    ItemClickListener(AppListAdapter adapter, AppInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        if (AppUtils.isAppInstalled(info.packageName)) {
            AppUtils.launchApp(info.packageName);
        } else {
            // An empty url leaves nothing to fetch, so the tap then does nothing.
            if (!info.url.isEmpty()) {
                // The adapter's context is passed along with the entry's URL, name and
                // description.
                ApkDownloaderAPI.download(adapter.context, info.url, info.apkname, info.app_des);
            }
        }
    }
}
