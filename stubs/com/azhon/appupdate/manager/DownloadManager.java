// Replacement for the azhon AppUpdate library (not served): downloads the new APK into the app's
// files when its version code is above the installed one, and reports to the configured
// OnDownloadListener on the main thread.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * This stub uses the apk name, the url, the version code and the configuration's download
 * listener; the icon, size, version name, description, authorities and newer-toast settings are
 * only stored, and no update dialog or notification is shown, unlike the library.
 */
public class DownloadManager {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkName;
    private String apkUrl;
    private int smallIcon;
    private boolean showNewerToast;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private int apkVersionCode;
    private String apkVersionName;
    private String apkSize;
    private String authorities;
    private String apkDescription;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** A manager for one download, in the given context's app. */
    public static DownloadManager getInstance(Context context) {
        return new DownloadManager(context);
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public DownloadManager setApkVersionCode(int apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
        return this;
    }

    public DownloadManager setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
        return this;
    }

    public DownloadManager setApkSize(String apkSize) {
        this.apkSize = apkSize;
        return this;
    }

    public DownloadManager setAuthorities(String authorities) {
        this.authorities = authorities;
        return this;
    }

    public DownloadManager setApkDescription(String apkDescription) {
        this.apkDescription = apkDescription;
        return this;
    }

    public void download() {
        // When the installed version code is at or above the given one, this returns with no
        // callback and no toast, even after setShowNewerToast(true), unlike the library.
        if (apkVersionCode <= installedVersionCode()) {
            return;
        }
        final OnDownloadListener listener = configuration.getOnDownloadListener();
        final File apk = new File(context.getFilesDir(), apkName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(listener, -1, 0, null, null);
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
                    int max = connection.getContentLength();
                    int progress = 0;
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            progress += read;
                            post(listener, max, progress, null, null);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    post(listener, max, progress, apk, null);
                } catch (Exception e) {
                    post(listener, 0, 0, null, e);
                }
            }
        }).start();
    }

    private int installedVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** max -1: start; a file: done; an exception: error; else progress. */
    private void post(final OnDownloadListener listener, final int max, final int progress, final File done, final Exception error) {
        if (listener == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.error(error);
                } else if (done != null) {
                    listener.done(done);
                } else if (max == -1) {
                    listener.start();
                } else {
                    listener.downloading(max, progress);
                }
            }
        });
    }
}
