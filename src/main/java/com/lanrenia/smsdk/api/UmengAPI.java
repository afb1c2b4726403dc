/*
 * Wraps one UmengBridge, created as UmengBridgeImpl on the first getInstance call, behind a lazily
 * built singleton that uses double-checked locking. Each method renames and forwards its call.
 * Lifecycle calls map to onAppStart, onPause, onResume and onActivityResult. The three statistics
 * methods map to onEvent, onEventMap and onEventJson. WeChat login and web share map to the
 * bridge's login and share. init hands over the Application, UmengParams and a UmengCallBack,
 * through which the bridge reports back.
 */
package com.lanrenia.smsdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.lanrenia.smsdk.api.callback.UmengCallBack;
import com.lanrenia.smsdk.api.callback.UmengLoginCallback;
import com.lanrenia.smsdk.api.callback.UmengShareCallback;
import com.lanrenia.smsdk.api.params.UmengParams;

import java.util.Map;

import app.share.umeng.bridge.UmengBridgeImpl;
import app.share.umeng.bridge.UmengBridge;

public class UmengAPI {
    /**
     * volatile so the unlocked null check never sees a partly constructed instance.
     */
    private static volatile UmengAPI INSTANCE;
    private UmengBridge sdk;
    public static UmengAPI getInstance() {

        if (INSTANCE == null) {
            synchronized (UmengAPI.class) {
                // The second check under the lock stops two racing threads from each creating a
                // bridge.
                if (INSTANCE == null) {
                    UmengAPI api = new UmengAPI();
                    // The bridge is set before the instance is published, so a thread that skips
                    // the lock never sees sdk still null.
                    api.sdk = new UmengBridgeImpl();
                    INSTANCE = api;
                }
            }
        }
        return INSTANCE;
    }
    public void init(Application application, UmengParams umengParams, UmengCallBack umengCallBack) {
        sdk.init(application,umengParams,umengCallBack);
    }
    public void onActivityCreate(Activity activity) {
        // Activity creation is forwarded to onAppStart.
        sdk.onAppStart(activity);
    }
    public void onActivityPause(Activity activity) {
        sdk.onPause(activity);
    }
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        sdk.onActivityResult(activity,requestCode,resultCode,intent);
    }
    public void onActivityResume(Activity activity) {
        sdk.onResume(activity);
    }
    /**
     * Three ways to record an event: with a JSON string, with a map, or with the event id alone.
     */
    public void onCustomEventStatisticsJson(Context activity, String eventId, String json) {
        sdk.onEventJson(activity,eventId,json);
    }
    public void onCustomEventStatisticsMap(Context activity, String eventId, Map<String,Object> map) {
        sdk.onEventMap(activity,eventId,map);
    }
    public void onEventStatistics(Context context, String eventId) {
        sdk.onEvent(context,eventId);
    }
    public void wechatLogin(Activity activity, final UmengLoginCallback umengLoginCallback) {
        sdk.login(activity, umengLoginCallback);
    }
    public void wechatShareWeb(Activity activity, String shareTitle, String shareDes, String shareUrl, String thumbUrl, final UmengShareCallback umengShareCallback) {
        // The bridge's share takes the description last, after the URL and thumbnail, so the
        // arguments are reordered here. Keep that mapping if either signature changes.
        sdk.share(activity,shareTitle,shareUrl,thumbUrl,shareDes,umengShareCallback);
    }
}
