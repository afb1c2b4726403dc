/*
 * Declares the SDK's public entry points for ads, analytics events, login, sharing, payments,
 * device queries and activity lifecycle, but every method body is empty or returns a constant.
 * Void methods ignore all their arguments, including callbacks, so no AdCallback, LoginCallback,
 * ShareCallback or CaptchaMatchCallback is ever invoked. Value-returning methods give false, 0, an
 * empty string or null. No state is kept between calls, and no order of calls is required.
 */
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

public class SmsSdk {
    public void showInterstitial(Activity activity, CommonAdParams adParams, AdCallback callback) {
    }

    public void showInformationFlowAd(Activity activity, CommonAdParams adParams, AdCallback callback) {
    }

    public void showRewardedAd(Activity activity, CommonAdParams adParams, AdCallback callback) {
    }

    public void showBanner(Activity activity, CommonAdParams adParams, AdCallback callback) {
    }

    public void umengCustomEventMap(Context context, String eventId, Map<String, Object> map) {
    }

    public void upgrade(String uid, int levelId) {
    }

    public void openUrlInAppBrowser(Activity activity, String url) {
    }

    public void adClickSuccess(Context context, String adPlatForm) {
    }

    /**
     * The LoginCallback is neither stored nor called, so a caller waiting on LoginSuccess,
     * loginError or loginCancel never gets a result.
     */
    public void wechatLogin(Context context, LoginCallback loginCallback) {
    }

    /**
     * None of the text fields or the ShareCallback are read, so no share outcome is ever reported.
     */
    public void share(Activity activity, String title, String desc, String url, String thumbUrl,
            ShareCallback shareCallback) {
    }

    /**
     * Always false: nothing is launched here.
     */
    public boolean openAppIfExist(String packageName) {
        return false;
    }

    /**
     * The payment record, including the success flag and amount, is received and discarded;
     * nothing is sent or checked.
     */
    public void pay(String orderId, String iapId, String name, int amount,
            String currency, String page, boolean success, int number) {
    }

    public void openCaptcha(Context context, int drawableId, CaptchaMatchCallback callback) {
    }

    public void exit(Activity activity, CommonAdParams adParams, String appsJson) {
    }

    public void onApplicationCreate(Application application, SMGParams smgParams) {
    }

    public void openApplet(Activity activity, String appId, String originalID, String pathString, int miniProgramType) {
    }

    public void login(String uid) {
    }

    public void showFullScreenVideoAd(AdCallback adCallback) {
    }

    public void register(String uid, boolean vip) {
    }

    public void checkUpdate(Context context, int iconRes, String version, String packageName,
            int versionCode, String channel) {
    }

    public void umengEvent(Context context, String eventId) {
    }

    /**
     * All four size getters return 0, so integer division by any of them throws
     * ArithmeticException, and anything sized from them comes out zero.
     */
    public int getDeviceWidthPx() {
        return 0;
    }

    public int getDeviceWidthDp() {
        return 0;
    }

    public int getDeviceHeightPx() {
        return 0;
    }

    public int getDeviceHeightDp() {
        return 0;
    }

    public void openWebView(Context context, String url) {
    }

    public void adClick(Context context, String adPlatForm) {
    }

    /**
     * Returns "" for every list, while getSystemLanguage, getChannel and getSystemCountry return
     * null; callers must handle both empty and null.
     */
    public String isExistsApps(String appsJson) {
        return "";
    }

    public String getSystemLanguage() {
        return null;
    }

    public String getChannel(Context context) {
        return null;
    }

    public String getDeviceId(Context context) {
        // Unlike getChannel, which returns null, this gives an empty string, so a null check alone
        // will not detect a missing id.
        return "";
    }

    public String getSystemCountry() {
        return null;
    }

    public void upUmengRegisterInfo(Context context, String token, SMGParams smgParams) {
    }

    public void adShow(Context context, String adPlatForm) {
    }

    public void umengCustomEventJson(Context context, String eventId, String json) {
    }

    /**
     * Nothing is copied, and false reports that the clipboard was not set.
     */
    public boolean setClipboardData(Activity activity, String text) {
        return false;
    }

    /**
     * The lifecycle hooks keep no state, so calling them out of order or skipping them changes
     * nothing.
     */
    public void onActivityCreate(Activity activity) {
    }

    public void onActivityDestroy(Activity activity) {
    }

    public void onActivityResume(Activity activity) {
    }

    public void onActivityPause(Activity activity) {
    }

    /**
     * The Intent and both codes are ignored, so results routed here are not handled.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
