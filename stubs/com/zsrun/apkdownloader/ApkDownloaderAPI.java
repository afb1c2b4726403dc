// Stand-in for the zsrun APK downloader library (not served): hands the download to Android's
// DownloadManager.
package com.zsrun.apkdownloader;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

public class ApkDownloaderAPI {
    public static long download(Context context, String url, String title, String description) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(title)
                .setDescription(description)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }
}
