package com.lanrenia.smsdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.lanrenia.smsdk.api.callback.AdCallback;
import com.lanrenia.smsdk.api.callback.CaptchaMatchCallback;
import com.lanrenia.smsdk.api.callback.LoginCallback;
import com.lanrenia.smsdk.api.callback.ShareCallback;
import com.lanrenia.smsdk.api.params.CommonAdParams;
import com.lanrenia.smsdk.api.params.SMGParams;

import java.util.Map;

/**
 * Every method here is an empty body or returns a fixed value, so calls have no effect and getters
 * return 0, false, "" or null as written.
 */
public class SmsSdk {
    public void loadAd(Activity activity, CommonAdParams adParams, AdCallback callback) {
    }

    public void showInterstitial(Activity activity, CommonAdParams adParams, AdCallback callback) {
    }

    public void showSplash(Activity activity, CommonAdParams adParams, AdCallback callback) {
    }

    public void showAd(Activity activity, CommonAdParams adParams, AdCallback callback) {
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> params) {
    }

    public void setTimeout(String apiName, int timeoutMillis) {
    }

    public void openPage(Activity activity, String pageName) {
    }

    public void pay2(Context context, String orderId) {
    }

    public void login2(Context context, LoginCallback loginCallback) {
    }

    public void share(Activity activity, String title, String desc, String imageUrl, String targetUrl,
            ShareCallback shareCallback) {
    }

    /**
     * Always false, so callers that gate on this never take the supported path.
     */
    public boolean isSupported(String apiName) {
        return false;
    }

    /**
     * Accepts connection and logging settings but stores nothing, so later calls see no change.
     */
    public void configure(String serverHost, String appId, String appKey, int port,
            String stsReqUrl, String stsReqAreaCode, boolean verbose, int connectId) {
    }

    public void verifyCaptcha(Context context, int captchaType, CaptchaMatchCallback callback) {
    }

    public void showAdByName(Activity activity, CommonAdParams adParams, String adUnitId) {
    }

    public void init2(Application application, SMGParams smgParams) {
    }

    public void shareText(Activity activity, String title, String desc, String targetUrl, int shareType) {
    }

    public void reportError(String errorMsg) {
    }

    public void setAdCallback(AdCallback adCallback) {
    }

    public void setDebugMode(String apiName, boolean enable) {
    }

    public void sendSmsCode(Context context, int captchaType, String phone, String area,
            int caller, String tag) {
    }

    public void logout(Context context, String clearCache) {
    }

    /**
     * All int getters here return 0 regardless of state.
     */
    public int getSdkVersion() {
        return 0;
    }

    public int getStatus() {
        return 0;
    }

    public int getAppCode() {
        return 0;
    }

    public int getNetworkType() {
        return 0;
    }

    public void setDeviceInfo(Context context, String infoType) {
    }

    public void setUserName(Context context, String userName) {
    }

    /**
     * Returns "" for every key, while getDeviceId, getAppName and getSession return null; callers
     * must handle both empty and null.
     */
    public String getConfigValue(String configKey) {
        return "";
    }

    public String getDeviceId() {
        return null;
    }

    public String getAppName(Context context) {
        return null;
    }

    public String getSdkKey(Context context) {
        return "";
    }

    public String getSession() {
        return null;
    }

    public void initWithKey(Context context, String apiKey, SMGParams smgParams) {
    }

    public void saveToken(Context context, String token) {
    }

    public void bindPhone(Context context, String phone, String code) {
    }

    public boolean checkPermission(Activity activity, String permission) {
        return false;
    }

    public void onCreate(Activity activity) {
    }

    public void onPause2(Activity activity) {
    }

    public void onResume2(Activity activity) {
    }

    public void onDestroy2(Activity activity) {
    }

    public void onActivityResult2(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
