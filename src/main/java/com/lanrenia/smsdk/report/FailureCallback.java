/*
 * Handles the result of a report's first post. On failure it turns the parameters that were sent
 * into a query string and writes it to shared preferences under the key onError receives.
 * ReportManager.retryFailedReports later looks for it by endpoint URL and replays it as a GET.
 * onSuccess only checks that the body parses as JSON and logs either way; nothing is cached on
 * success. Each onError overwrites any earlier entry for the same key, so only the latest failed
 * report per key is kept.
 */
package com.lanrenia.smsdk.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.blankj.utilcode.util.LogUtils;
import com.lanrenia.smsdk.net.PrefsUtil;
import com.lanrenia.smsdk.net.ResultCallback;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

final class FailureCallback
        implements ResultCallback {
    FailureCallback(ReportManager reportManager, Context context, Map params) {
        this.context = context;
        this.params = params;
        this.reportManager = reportManager;
    }

    @Override
    public final void onSuccess(String s, Object obj) {
        try {
            // 仅校验返回内容是否为JSON
            new JSONObject(obj.toString());
            LogUtils.i((new StringBuilder("请求地址-->")).append(s).append("\n返回结果-->").append(obj.toString()).toString());
        } catch (JSONException e) {
            LogUtils.e("正常上报失败", s, e);
            e.printStackTrace();
        }

    }

    @Override
    public final void onError(String url, Throwable throwable) {
        LogUtils.e("正常上报失败", url, throwable);
        StringBuffer buffer = new StringBuffer();
        int index;
        String query;
        // 把参数拼成查询串缓存起来，供下次补报使用
        if (params != null && params.size() > 0) {
            index = 0;
            // Builds "?k1=v1&k2=v2": the first key gets "?" and the rest get "&". Each value goes
            // through String.valueOf and then Uri.encode, while keys are added as they are. For
            // example, {gid=7, ts=100} gives "?gid=7&ts=100" or "?ts=100&gid=7", depending on the
            // map's iteration order. The leading "?" lets the retry append the string straight
            // onto the endpoint URL.
            for (String key : (Set<String>) params.keySet()) {
                if (0 == index) {
                    buffer.append((new StringBuilder("?")).append(key).toString());
                    buffer.append((new StringBuilder("=")).append(Uri.encode(String.valueOf(params.get(key)))).toString());
                } else {
                    buffer.append((new StringBuilder("&")).append(key).toString());
                    buffer.append((new StringBuilder("=")).append(Uri.encode(String.valueOf(params.get(key)))).toString());
                }
                index++;
            }
            query = buffer.toString();
        } else {
            // With null or empty params the query is null, and Editor.putString with a null value
            // removes the key, so the entry is cleared rather than stored.
            query = null;
        }

        // Writes into the file named by PrefsUtil.prefsName with MODE_PRIVATE. The retry side
        // reads through PrefsUtil, so both must refer to this file for a replay to find the entry.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PrefsUtil.prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor myeditor = sharedPreferences.edit();
        myeditor.putString(url, query);
        // apply() updates memory at once, writes to disk in the background and returns no result,
        // so a failed disk write goes unnoticed here.
        myeditor.apply();
    }

    private final ReportManager reportManager;
    private final Context context;
    /**
     * The same map postReport sent; it is read only when the request fails.
     */
    private final Map params;
}
