/*
 * Handles the reply to the update-config request: it parses the reply as JSON, AES-decrypts its
 * "data" field with the loader's signKey, and reads the fields sfgx, msg, size, xzdz and version
 * from the decrypted JSON. Only when sfgx equals "xyx" does it build an UpdateConfiguration with
 * the two listener classes and start the shared DownloadManager on the URL in xzdz. Parse failures
 * are caught and logged, so a bad reply never starts a download; a failed request only logs.
 */
package com.lanrenia.smsdk.config;

import android.content.Context;
import android.graphics.Color;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.blankj.utilcode.util.LogUtils;
import com.lanrenia.smsdk.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdateResponseHandler implements ResultCallback {

    /**
     * Supplies the signKey used to decrypt the reply; the same loader is passed on to both
     * listeners.
     */
    final ApkConfigLoader holder;

    final Context context;

    final int iconRes;
    final int versionCode;
    final String authority;

    UpdateResponseHandler(ApkConfigLoader apkConfigLoader, Context context, int iconRes, int versionCode, String authority) {
        this.holder = apkConfigLoader;
        this.context = context;
        this.iconRes = iconRes;
        this.versionCode = versionCode;
        this.authority = authority;
    }

    @Override
    public final void onSuccess(final String tag, final Object resp) {
        LogUtils.i("UpdateHelper", "onResponse: tag==" + tag);

        LogUtils.i("UpdateHelper", "onResponse: " + resp.toString());

        try {
            // The reply's toString() must be a JSON object, or JSONException ends the handling
            // here.
            JSONObject reply = new JSONObject(resp.toString());


            String data = reply.optString("data");

            String decrypt = AesUtils.decrypt(holder.signKey, data);
            // A result that is not JSON, including the "" from a failed decrypt, throws
            // JSONException and so skips the update.
            JSONObject config = new JSONObject(decrypt);
            String sfgx = config.optString("sfgx");
            String updateContent = config.optString("msg");
            String size = config.optString("size");
            String xzdz = config.optString("xzdz");
            String version = config.optString("version");
            LogUtils.i("UpdateHelper", "onResponse: " + config);
            // optString yields "" for a missing sfgx, so only the exact value "xyx" leads to a
            // download.
            if ("xyx".equals(sfgx)) {//只有在更新开关开启的情况下才去执行更新

                UpdateConfiguration configuration = new UpdateConfiguration()
                        .setEnableLog(true)
                        .setJumpInstallPage(true)
                        .setDialogButtonTextColor(Color.WHITE)
                        .setDialogButtonTextColor(Color.WHITE)
                        .setShowNotification(true)
                        .setShowBgdToast(true)
                        .setForcedUpgrade(false)
                        .setButtonClickListener(new UpdateButtonClickListener(holder))
                        .setOnDownloadListener(new UpdateDownloadListener(holder));

                DownloadManager manager = DownloadManager.getInstance(context);
                manager.setApkName("smallgame.apk")
                        .setApkUrl(xzdz)
                        .setSmallIcon(iconRes)
                        .setShowNewerToast(true)
                        .setConfiguration(configuration)
                        .setApkVersionCode(versionCode + 1)
                        .setApkVersionName(version)
                        .setApkSize(size)
                        .setAuthorities(authority)
                        .setApkDescription("更新内容：\n" + updateContent)
                        .download();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Only JSONException is caught here; any other exception leaves this method.
            LogUtils.e("更新失败-->" + e);
        }

    }

    @Override
    public final void onError(final String tag, final Throwable tr) {

        LogUtils.e("更新失败-->tag-->" + tag + "--tr-->" + tr);

    }

}
