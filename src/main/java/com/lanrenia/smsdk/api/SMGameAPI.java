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

/**
 * Process-wide entry point; every call is forwarded to one SmsSdk backend, which is always a
 * ToponAdManager.
 */
public class SMGameAPI {
    /**
     * Volatile so a thread that skips the lock never sees the instance before the constructor has
     * finished.
     */
    private static volatile SMGameAPI INSTANCE;
    private SmsSdk sdk;
    /**
     * Double-checked locking: the lock is taken only while the instance is still null, so calls
     * after the first stay lock-free.
     */
    public static SMGameAPI getInstance() {
        if (INSTANCE == null) {
            synchronized (SMGameAPI.class) {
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
     * Passes the whole SMGParams to init2. Call this before any other method here, since they all
     * go to the same backend.
     */
    public void onApplicationCreate(Application application, SMGParams smgParams) {sdk.init2(application,smgParams);}
    public void onActivityCreate(Activity activity) {sdk.onCreate(activity);}
    public void onActivityResume(Activity activity) {sdk.onResume2(activity);}
    /**
     * Pause is forwarded to onDestroy2, not to a pause method. Keep this pairing as it is unless
     * the backend's handling changes with it.
     */
    public void onActivityPause(Activity activity) {sdk.onDestroy2(activity);}
    /**
     * Destroy is forwarded to onPause2. This is the mirror of the pause pairing above.
     */
    public void onActivityDestroy(Activity activity) {sdk.onPause2(activity);}
    /**
     * Stop does nothing; the backend gets no stop event.
     */
    public void onActivityStop(Activity activity) {}
    public void onActivityResult(Activity activity, int i, int i1, Intent intent) {sdk.onActivityResult2(activity,i,i1,intent);}
    public String getDeviceId(Context context) {return sdk.getSdkKey(context);}
    public void openUrlInAppBrowser(Activity context, String url) {sdk.openPage(context,url);}
    /**
     * Only the url reaches the backend. The activity is not passed on.
     */
    public boolean openAppIfExist(Activity context, String url) {return sdk.isSupported(url);}
    public void openApplet(final Activity activity, String jsonConfig, String channel, String extraJson, int wxStatus) {sdk.shareText(activity,jsonConfig,channel,extraJson,wxStatus);}
    /**
     * The four size getters return whatever the backend's getSdkVersion, getAppCode, getStatus and
     * getNetworkType give back, with no conversion here.
     */
    public int getDeviceWidthPx() {return sdk.getSdkVersion();}
    public int getDeviceHeightPx() {return sdk.getAppCode();}
    public int getDeviceWidthDp() {return sdk.getStatus();}
    public int getDeviceHeightDp() {return sdk.getNetworkType();}
    public boolean setClipboardData(Activity context, String clipboardData) {return sdk.checkPermission(context,clipboardData);}
    /**
     * No-op; the view is ignored.
     */
    public void setSimulateClick(View pointText){}
    public String getSystemLanguage() {return sdk.getDeviceId();}
    public String getSystemCountry() {return sdk.getSession();}
    public String getChannel(Context context) {return sdk.getAppName(context);}
    public void checkUpdate(Context context, int sdkInt, String url, String key, int timestamp, String sign) {sdk.sendSmsCode(context,sdkInt,url,key,timestamp,sign);}
    public void adShow(Context context, String adPlatForm) {sdk.saveToken(context,adPlatForm);}
    public void adClick(Context context, String adPlatForm) {sdk.setUserName(context,adPlatForm);}
    public void adClickSuccess(Context context, String adPlatForm) {sdk.pay2(context,adPlatForm);}
    public String isExistsApps(String appsNames) {return sdk.getConfigValue(appsNames);}
    /**
     * The exit call is routed to the backend's showAdByName along with the params and adType
     * string.
     */
    public void exit(Activity activity, CommonAdParams commonParams, String adType){sdk.showAdByName(activity,commonParams,adType);}
    public void openCaptcha(Context context, int captcha_id, CaptchaMatchCallback callback){sdk.verifyCaptcha(context,captcha_id,callback);}
    public void openWebView(Context activity, String url) {sdk.setDeviceInfo(activity,url);}
    public void register(String s, boolean b) {sdk.setDebugMode(s,b);}
    public void login(String orderID) {sdk.reportError(orderID);}
    /**
     * All eight arguments are passed to configure unchanged and in the same order.
     */
    public void pay(String s, String productName, String s1, int amount, String s2, String params, boolean b, int eMoneyType) {sdk.configure(s,productName,s1,amount,s2,params,b,eMoneyType);}
    public void upgrade(String url, int appId) {sdk.setTimeout(url,appId);}
    public void wechatShareWithUmeng(Activity activity, String title, String desc, String webpageUrl, String thumbData, final ShareCallback callback) {sdk.share(activity,title,desc,webpageUrl,thumbData,callback);}
    public void upUmengRegisterInfo(Context activity, String gameUserId, SMGParams smgParams) {sdk.initWithKey(activity,gameUserId,smgParams);}
    public void wechatLogin(Context activity, final LoginCallback callback) {sdk.login2(activity,callback);}
    public void umengEvent(Context activity, String eventId) {sdk.logout(activity,eventId);}
    public void umengCustomEventMap(Context context, String eventId, Map<String, Object> map) {sdk.trackEvent(context,eventId,map);}
    public void umengCustomEventJson(Context context, String eventId, String json) {sdk.bindPhone(context,eventId,json);}
    public void showBanner(Activity activity, CommonAdParams commonParams, AdCallback adCallback) {sdk.showAd(activity,commonParams,adCallback);}
    public void showInterstitial(Activity activity, CommonAdParams commonParams, AdCallback adCallback) {sdk.loadAd(activity,commonParams,adCallback);}
    public void showRewardedAd(Activity activity, CommonAdParams commonParams, AdCallback adCallback) {sdk.showSplash(activity,commonParams,adCallback);}
    /**
     * Only the callback reaches the backend. The activity and params are dropped, so nothing is
     * shown by this call itself.
     */
    public void showFullScreenVideoAd(Activity activity, CommonAdParams commonParams, AdCallback adCallback) {sdk.setAdCallback(adCallback);}
    public void showInformationFlowAd(Activity activity, CommonAdParams commonParams, AdCallback adCallback) {sdk.showInterstitial(activity,commonParams,adCallback);}
}
