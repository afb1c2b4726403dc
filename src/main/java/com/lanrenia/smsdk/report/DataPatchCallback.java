/*
 * Handles the response to a replayed report that had failed before, and clears that report's
 * cached query only when the server's answer looks complete. onSuccess parses the body as JSON and
 * needs code, msg and data fields before it calls PrefsUtil.remove with the endpoint key held in
 * url. A parse error, a missing field or any onError call leaves the cached entry in place, so a
 * later replay sends it again.
 */
package com.lanrenia.smsdk.report;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.lanrenia.smsdk.net.PrefsUtil;
import com.lanrenia.smsdk.net.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class DataPatchCallback
        implements ResultCallback {

    DataPatchCallback(ReportManager reportManager, Context context, String url) {
        this.context = context;
        this.url = url;
        this.reportManager = reportManager;
    }

    @Override
    public final void onSuccess(String s, Object obj) {
        try {
            // The body arrives as an Object and its toString() is what gets parsed, so a body that
            // is not JSON lands in the catch and the entry stays cached.
            JSONObject jsonObject = new JSONObject(obj.toString());
            // 字段缺失时抛出异常，不清除缓存
            jsonObject.getInt("code");
            jsonObject.getString("msg");
            jsonObject.getString("data");
            // Reached only after all three getters succeed; url is the same endpoint key
            // retryFailedReports used to find the cached query.
            PrefsUtil.remove(context, url);
            LogUtils.i((new StringBuilder("(数据补救)请求地址-->")).append(s).append("\n返回结果-->").append(obj.toString()).toString());
        } catch (JSONException jsonexception) {
            LogUtils.e("(数据补救失败)", s, jsonexception);
            jsonexception.printStackTrace();
        }

    }

    @Override
    public final void onError(String s, Throwable throwable) {
        // A transport error is only logged, and the cached query stays for the next replay.
        LogUtils.e("(数据补救失败)", s, throwable);
    }

    private final ReportManager reportManager;
    private final Context context;
    private final String url;
}
