/*
 * Provides one shared facade over an SmsSdk backend, created lazily by getInstance with
 * double-checked locking on the volatile INSTANCE field and always backed by a ToponAdManager.
 * Each method with a body forwards to that backend and returns its result as is, so the backend
 * decides threading, errors and callback timing. The onActivity methods take the host activity at
 * each lifecycle stage, and the ad methods pair a CommonAdParams with an AdCallback that reports
 * events back by ad type.
 */
package com.lanrenia.smsdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanrenia.smsdk.api.callback.AdCallback;
import com.lanrenia.smsdk.api.callback.CaptchaMatchCallback;
import com.lanrenia.smsdk.api.callback.LoginCallback;
import com.lanrenia.smsdk.api.callback.ShareCallback;
import com.lanrenia.smsdk.api.params.CommonAdParams;
import com.lanrenia.smsdk.api.params.SMGParams;
import com.lanrenia.smsdk.topon.ToponAdManager;
import com.lanrenia.smsdk.bridge.SmsSdk;

import java.util.Map;

public class SMGameAPI {
    /**
     * Must stay volatile. The first, unlocked check in getInstance reads it, and without volatile
     * another thread could see a reference to an object not yet fully built.
     */
    private static volatile SMGameAPI INSTANCE;
    /**
     * Set only inside getInstance. The class has an implicit public constructor, and an object
     * made with new SMGameAPI() would leave this null, so every forwarding method would throw
     * NullPointerException. Obtain instances only through getInstance.
     */
    private SmsSdk sdk;
    public static SMGameAPI getInstance() {
        // Unlocked fast path. Once the instance exists, calls return it without taking the class
        // lock.
        if (INSTANCE == null) {
            synchronized (SMGameAPI.class) {
                // Checked again under the lock because two threads can both pass the first check.
                // Only the first one to enter builds the instance.
                if (INSTANCE == null) {
                    SMGameAPI api = new SMGameAPI();
                    // The backend is assigned before the instance is published, so a caller that
                    // sees a non-null INSTANCE never finds sdk still null.
                    api.sdk = new ToponAdManager();
                    INSTANCE = api;
                }
            }
        }
        return INSTANCE;
    }
    /**
     * Passes the whole SMGParams to the backend. Call this before any other method here, since
     * they all go to the same backend.
     */
    public void onApplicationCreate(Application application, SMGParams smgParams) {sdk.onApplicationCreate(application,smgParams);}
    public void onActivityCreate(Activity activity) {sdk.onActivityCreate(activity);}
    public void onActivityResume(Activity activity) {sdk.onActivityResume(activity);}
    public void onActivityPause(Activity activity) {sdk.onActivityPause(activity);}
    public void onActivityDestroy(Activity activity) {sdk.onActivityDestroy(activity);}
    public void onActivityStop(Activity activity) {}
    /**
     * The request code, result code and intent reach the backend unchanged, so it can match them
     * to activities it started.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {sdk.onActivityResult(activity,requestCode,resultCode,intent);}
    public String getDeviceId(Context context) {return sdk.getDeviceId(context);}
    public void openUrlInAppBrowser(Activity context, String url) {sdk.openUrlInAppBrowser(context,url);}
    /**
     * Only the package name reaches the backend. The activity is not passed on.
     */
    public boolean openAppIfExist(Activity context, String packageName) {return sdk.openAppIfExist(packageName);}
    public void openApplet(final Activity activity, String appId, String originalID, String pathString, int miniProgramType) {sdk.openApplet(activity,appId,originalID,pathString,miniProgramType);}
    /**
     * The four size getters return whatever the backend gives back, with no conversion here.
     */
    public int getDeviceWidthPx() {return sdk.getDeviceWidthPx();}
    public int getDeviceHeightPx() {return sdk.getDeviceHeightPx();}
    public int getDeviceWidthDp() {return sdk.getDeviceWidthDp();}
    public int getDeviceHeightDp() {return sdk.getDeviceHeightDp();}
    public boolean setClipboardData(Activity context, String clipboardData) {return sdk.setClipboardData(context,clipboardData);}
    public void setSimulateClick(View pointText){}
    public String getSystemLanguage() {return sdk.getSystemLanguage();}
    public String getSystemCountry() {return sdk.getSystemCountry();}
    public String getChannel(Context context) {return sdk.getChannel(context);}
    public void checkUpdate(Context context, int iconRes, String version, String packageName, int versionCode, String channel) {sdk.checkUpdate(context,iconRes,version,packageName,versionCode,channel);}
    public void adShow(Context context, String adPlatForm) {sdk.adShow(context,adPlatForm);}
    public void adClick(Context context, String adPlatForm) {sdk.adClick(context,adPlatForm);}
    public void adClickSuccess(Context context, String adPlatForm) {sdk.adClickSuccess(context,adPlatForm);}
    /**
     * Takes one string and returns one string. The format of both is decided by the backend.
     */
    public String isExistsApps(String appsNames) {return sdk.isExistsApps(appsNames);}
    /**
     * The exit call is routed to the backend along with the params and the recommended apps'
     * JSON.
     */
    public void exit(Activity activity, CommonAdParams commonParams, String appsJson){sdk.exit(activity,commonParams,appsJson);}
    public void openCaptcha(Context context, int drawableId, CaptchaMatchCallback callback){sdk.openCaptcha(context,drawableId,callback);}
    public void openWebView(Context activity, String url) {sdk.openWebView(activity,url);}
    /**
     * The uid and vip flag go to the backend as given. login, pay and upgrade below follow the
     * same pattern.
     */
    public void register(String uid, boolean vip) {sdk.register(uid,vip);}
    public void login(String uid) {sdk.login(uid);}
    /**
     * All eight arguments are passed to the backend unchanged and in the same order.
     */
    public void pay(String orderId, String productName, String name, int amount, String currency, String params, boolean success, int eMoneyType) {sdk.pay(orderId,productName,name,amount,currency,params,success,eMoneyType);}
    public void upgrade(String uid, int levelId) {sdk.upgrade(uid,levelId);}
    /**
     * Maps to the backend's share method with the same argument order, including the callback.
     */
    public void wechatShareWithUmeng(Activity activity, String title, String desc, String webpageUrl, String thumbData, final ShareCallback callback) {sdk.share(activity,title,desc,webpageUrl,thumbData,callback);}
    /**
     * Receives its own SMGParams argument, separate from the one given to onApplicationCreate.
     */
    public void upUmengRegisterInfo(Context activity, String gameUserId, SMGParams smgParams) {sdk.upUmengRegisterInfo(activity,gameUserId,smgParams);}
    public void wechatLogin(Context activity, final LoginCallback callback) {sdk.wechatLogin(activity,callback);}
    public void umengEvent(Context activity, String eventId) {sdk.umengEvent(activity,eventId);}
    /**
     * Two forms of custom event: this one takes a map of values, and the next takes the same data
     * as a JSON string.
     */
    public void umengCustomEventMap(Context context, String eventId, Map<String, Object> map) {sdk.umengCustomEventMap(context,eventId,map);}
    public void umengCustomEventJson(Context context, String eventId, String json) {sdk.umengCustomEventJson(context,eventId,json);}
    /**
     * The banner, interstitial, rewarded and information-flow calls pass the activity, params and
     * callback through unchanged.
     */
    public void showBanner(Activity activity, CommonAdParams commonParams, AdCallback adCallback) {sdk.showBanner(activity,commonParams,adCallback);}
    public void showInterstitial(Activity activity, CommonAdParams commonParams, AdCallback adCallback) {sdk.showInterstitial(activity,commonParams,adCallback);}
    public void showRewardedAd(Activity activity, CommonAdParams commonParams, AdCallback adCallback) {sdk.showRewardedAd(activity,commonParams,adCallback);}
    public void showFullScreenVideoAd(Activity activity, CommonAdParams commonParams, AdCallback adCallback) {sdk.showFullScreenVideoAd(adCallback);}
    public void showInformationFlowAd(Activity activity, CommonAdParams commonParams, AdCallback adCallback) {sdk.showInformationFlowAd(activity,commonParams,adCallback);}
}
