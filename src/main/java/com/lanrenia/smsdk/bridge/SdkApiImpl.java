/*
 * Implements the SDK's public calls on top of SmsSdk, routing each one to UmengAPI,
 * PromotionReportAPI, ReportManager, or platform and Blankj utilities. onApplicationCreate must
 * run first with non-null params, because it stores them in CacheMemoryUtils under SMG_PARAMS and
 * onActivityCreate and the ad report methods read them from there. Device-token reporting runs as
 * a chain: UmengAPI.init gets an UmengDeviceCallback, whose success calls upUmengRegisterInfo,
 * which posts the token and lets PromotionRegisterCallback log the result. The other methods stand
 * alone, covering device info, locale, clipboard, launching apps, URLs and WeChat mini programs,
 * and showing dialogs.
 */
package com.lanrenia.smsdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;
import android.view.WindowManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CacheMemoryUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanrenia.smsdk.api.UmengAPI;
import com.lanrenia.smsdk.api.callback.CaptchaMatchCallback;
import com.lanrenia.smsdk.api.callback.LoginCallback;
import com.lanrenia.smsdk.api.callback.ShareCallback;
import com.lanrenia.smsdk.api.data.AppInfo;
import com.lanrenia.smsdk.api.data.JsonAppBean;
import com.lanrenia.smsdk.api.params.CommonAdParams;
import com.lanrenia.smsdk.api.params.SMGParams;
import com.lanrenia.smsdk.api.params.UmengParams;
import com.lanrenia.smsdk.device.ChannelUtils;
import com.lanrenia.smsdk.device.DeviceIdUtils;
import com.lanrenia.smsdk.net.HttpApi;
import com.lanrenia.smsdk.report.NotifyTokenUrl;
import com.lanrenia.smsdk.report.ReportManager;
import com.lanrenia.smsdk.widget.CaptchaDialog;
import com.lanrenia.smsdk.widget.ExitDialog;
import com.lanrenia.smsdk.widget.WebActivity;
import com.zsrun.androidoaid.AndroidOAIDAPI;
import com.zsrun.generalizes.api.PromotionReportAPI;
import com.zsrun.generalizes.params.PromotionInitParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SdkApiImpl extends SmsSdk {

    @Override
    public void onApplicationCreate(Application application, SMGParams params) {
        // Every lifecycle override calls the SmsSdk implementation first, then does its own setup
        // or forwarding.
        super.onApplicationCreate(application, params);
        // With null params only super runs, so neither UmengAPI nor AndroidOAIDAPI is ever
        // initialized.
        if (params == null) {
            Log.e("SDK", "全局参数配置错误，检查!!!!!!!!!!!!!!!!!!!");
            return;
        }
        // onActivityCreate and the report methods read params back from this cache under
        // "SMG_PARAMS" and cast without a null check, so they throw if onApplicationCreate returned
        // early or never ran.
        CacheMemoryUtils.getInstance().put("SMG_PARAMS", params);
        // Utils.init hands the application to the Blankj utilities (LogUtils, AppUtils,
        // ScreenUtils, ToastUtils and others), and it runs before any of them is used here.
        Utils.init(application);
        //设置渠道log
        String channel = ChannelUtils.getChannel(application);
        //判断渠道是否打印日志
        if (channel.equals("zsrun")) {
            LogUtils.getConfig().setGlobalTag("SMGameAPI");
            LogUtils.getConfig().setLogSwitch(true);
        } else {
            LogUtils.getConfig().setLogSwitch(false);
        }
        LogUtils.getConfig().setLogSwitch(true);
        LogUtils.getConfig().setGlobalTag("SMGameAPI");
        //友盟配置
        UmengParams umengParams = new UmengParams();
        // Each credential is copied only when non-empty; an empty one is logged and its
        // UmengParams field keeps its default value. A null credential would throw on isEmpty.
        umengParams.isSetLog = params.commonAppInitParams.isUmShowLog;
        if (params.commonAppInitParams.umengAppKey.isEmpty()) {
            Log.e("SDK", "缺少友盟appKey");
        } else {
            umengParams.umengAppKey = params.commonAppInitParams.umengAppKey;
        }
        if (params.commonAppInitParams.umengPushSecret.isEmpty()) {
            Log.e("SDK", "缺少友盟PushSecret");
        } else {
            umengParams.pushSecret = params.commonAppInitParams.umengPushSecret;
        }
        if (params.commonAppInitParams.wechatAppId.isEmpty()) {
            Log.e("SDK", "缺少微信AppId,无法进行微信相关操作！");
        } else {
            umengParams.umengWechatAppId = params.commonAppInitParams.wechatAppId;
        }
        if (params.commonAppInitParams.wechatAppSecret.isEmpty()) {
            Log.e("SDK", "缺少微信AppSecret,无法进行微信相关操作！");
        } else {
            umengParams.umengWechatAppSecret = params.commonAppInitParams.wechatAppSecret;
        }
        // The channel falls back to "default". UmengAPI.init then gets an UmengDeviceCallback
        // holding this instance, the application and params, so a successful registration feeds
        // upUmengRegisterInfo; AndroidOAIDAPI is initialized only after that call returns.
        umengParams.umengChannel = ChannelUtils.getChannelOrDefault(application, "default");
        //初始化友盟
        UmengAPI.getInstance().init(application, umengParams, new UmengDeviceCallback(this, application, params));
        //初始化OAID
        AndroidOAIDAPI.getInstance().initApplication(application);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        super.onActivityCreate(activity);
        SMGParams params = (SMGParams) CacheMemoryUtils.getInstance().get("SMG_PARAMS");
        //友盟初始化
        UmengAPI.getInstance().onActivityCreate(activity);
        // The install report needs both cps_tg_key and cps_gid and is skipped with a log if either
        // is empty, while the login report below is sent on every call regardless.
        if (params.commonAppInitParams.cps_tg_key.isEmpty() || params.commonAppInitParams.cps_gid.isEmpty()) {
            Log.e("SDK", "检查cps游戏gid、cps tgkey(统计密钥)是否为空");
        } else {
            //打开上报cps
            ReportManager.getInstance().reportInstall(activity, params.commonAppInitParams);
        }
        //登录上报
        ReportManager.getInstance().reportLogin(activity, params.commonAppInitParams);
        //推广联盟参数设置
        PromotionInitParams promotionParams = new PromotionInitParams();
        promotionParams.KSAppId = params.commonAppInitParams.KSAppId;
        promotionParams.KSAppName = params.commonAppInitParams.KSAppName;
        // The KS and TT channel fields get the same value, falling back to "default".
        // PromotionReportAPI.init runs on each onActivityCreate call with freshly built params.
        promotionParams.KSChannel = ChannelUtils.getChannelOrDefault(activity, "default");
        promotionParams.KSShowLog = params.commonAppInitParams.KSShowLog;
        promotionParams.TTAppId = params.commonAppInitParams.TTAppId;
        promotionParams.TTChannel = ChannelUtils.getChannelOrDefault(activity, "default");
        promotionParams.TTShowLog = params.commonAppInitParams.TTShowLog;
        //推广联盟初始化
        PromotionReportAPI.getInstance().init(activity, promotionParams);
    }

    @Override
    public void onActivityResume(Activity activity) {
        super.onActivityResume(activity);
        //友盟页面统计
        UmengAPI.getInstance().onActivityResume(activity);
        //推广联盟页面统计
        PromotionReportAPI.getInstance().onActivityResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        super.onActivityPause(activity);
        //友盟页面统计
        UmengAPI.getInstance().onActivityPause(activity);
        //推广联盟页面统计
        PromotionReportAPI.getInstance().onActivityPause(activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        // Destroy only reaches the superclass; neither UmengAPI nor PromotionReportAPI is
        // notified.
        super.onActivityDestroy(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        //友盟回调
        UmengAPI.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public final String getDeviceId(Context context) {
        LogUtils.i("设备唯一标识码：" + DeviceIdUtils.getUniqueId(context));
        // The same DeviceIdUtils.getUniqueId value is appended to mini program paths and sent in
        // the push-token report.
        return DeviceIdUtils.getUniqueId(context);
    }


    @Override
    public final void openUrlInAppBrowser(Activity context, String webUrl) {
        // webUrl must not be null, since isEmpty is called on it. The URL goes out in an implicit
        // ACTION_VIEW intent, so whichever app handles it opens it; an exception such as
        // ActivityNotFoundException is caught and logged, not thrown.
        if (webUrl.isEmpty()) {
            Log.e("SDK", "打开外链失败，url为空");
        } else {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(webUrl));
                context.startActivity(intent);
            } catch (Exception e) {
                Log.e("SDK", "打开外链失败，e-->" + e);
            }
        }
    }

    @Override
    public final boolean openAppIfExist(String packageName) {
        // Returns true only when the package is installed and launchApp returns without throwing;
        // an empty name, an app that is not installed, or any exception gives false.
        boolean is;
        if (packageName.isEmpty()) {
            is = false;
            Log.e("SDK", "打开外部应用失败，packageName为空");
        } else {
            try {
                //通过包名,判断是否安装
                boolean isInst = AppUtils.isAppInstalled(packageName);
                //安装执行跳转
                if (isInst) {
                    AppUtils.launchApp(packageName);
                    is = true;
                } else {
                    //没有安装返回false
                    Log.e("SDK", "打开外部应用失败: app未安装");
                    is = false;
                }
            } catch (Exception e) {
                //异常处理
                Log.e("SDK", "打开外部应用失败: e-->" + e);
                is = false;
            }

        }
        return is;
    }


    @Override
    public final void openApplet(Activity context, String appId, String originalID, String pathString, int miniProgramType) {
        // appId, originalID and pathString are checked in that order, and the first empty one is
        // logged and stops the launch.
        if (appId.isEmpty()) {
            Log.e("SDK", "跳转微信小程序失败: appid 为空");
        } else {
            if (originalID.isEmpty()) {
                Log.e("SDK", "跳转微信小程序失败: 小程序原始ID 为空");
            } else {
                if (pathString.isEmpty()) {
                    Log.e("SDK", "跳转微信小程序失败: 小程序path 为空");
                } else {
                    try {
                        // The WeChat API is created with appId, while the mini program itself is
                        // identified by originalID in req.userName.
                        final IWXAPI smApi = WXAPIFactory.createWXAPI(context, appId);
                        final WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = originalID;
                        // The device id is joined with "&", so it extends an existing query:
                        // "pages/index?from=game" becomes "pages/index?from=game&device=<id>".
                        req.path = pathString + "&device=" + DeviceIdUtils.getUniqueId(context);
                        // 0 selects the release build, 1 the preview build, and any other value,
                        // such as 2 or -1, the test build.
                        if (miniProgramType == 0) {
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                        } else {
                            //体验版
                            if (1 == miniProgramType) {
                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                            } else {
                                //开发版
                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
                            }
                        }
                        // The request is sent only when WeChat is installed; otherwise a long
                        // toast is shown and nothing is sent.
                        if (smApi.isWXAppInstalled()) {
                            smApi.sendReq(req);
                        } else {
                            Log.e("SDK", "跳转微信小程序失败: WeChat is not installed");
                            //提示微信没有安装
                            ToastUtils.showLong("WeChat is not installed");
                        }
                    } catch (Exception e) {
                        Log.e("SDK", "跳转微信小程序失败: e-->" + e);
                    }
                }
            }
        }
    }

    @Override
    public final int getDeviceWidthPx() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public final int getDeviceHeightPx() {
        return ScreenUtils.getScreenHeight();
    }

    @Override
    public final int getDeviceWidthDp() {
        // The pixel size is converted with the screen density, so 1080 px at density 3.0 gives 360
        // dp.
        return ConvertUtils.px2dp(ScreenUtils.getScreenWidth());
    }

    @Override
    public final int getDeviceHeightDp() {
        return ConvertUtils.px2dp(ScreenUtils.getScreenHeight());
    }


    @Override
    public final boolean setClipboardData(Activity context, String textClip) {
        // The flag becomes 1 only after setPrimaryClip returns; empty text or any exception leaves
        // it 0, and the method then returns false.
        int isSuccess = 0;
        if (textClip.isEmpty()) {
            isSuccess = 0;
            Log.e("SDK", "调用粘贴板失败: text内容为空");
        } else {
            try {
                //获取粘贴板
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                //设置数据
                cmb.setPrimaryClip(ClipData.newPlainText("Text", textClip));
                isSuccess = 1;
            } catch (Exception e) {
                isSuccess = 0;
                Log.e("SDK", "调用粘贴板失败: e-->" + e);
            }
        }
        return isSuccess == 1;
    }


    @Override
    public final String getSystemLanguage() {
        Locale locale;
        String language;
        // On API 24 (N) and later the first entry of the default LocaleList is used, and older
        // versions fall back to Locale.getDefault; a zh-CN locale gives "zh".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        language = locale.getLanguage();

        return language;
    }


    @Override
    public final String getSystemCountry() {
        Locale locale;
        String country;
        // Uses the same locale choice as getSystemLanguage; zh-CN gives "CN", and a locale with no
        // region gives an empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        country = locale.getCountry();
        return country;
    }

    @Override
    public final String getChannel(Context context) {
        // This is the same call and default used for UmengParams and PromotionInitParams, so all
        // of them see one channel value.
        return ChannelUtils.getChannelOrDefault(context, "default");
    }


    @Override
    public final void adClick(Context activity, String adPlatForm) {
        // Like adShow and adClickSuccess, this reads the cached params; adClick is reported
        // through reportAdDownClick.
        SMGParams params = (SMGParams) CacheMemoryUtils.getInstance().get("SMG_PARAMS");
        //下载确认
        ReportManager.getInstance().reportAdDownClick(activity, params.commonAppInitParams, adPlatForm);
    }


    @Override
    public final void adShow(Context activity, String adPlatForm) {
        // adShow is reported through reportAdClick with the cached params and the given platform
        // string.
        SMGParams params = (SMGParams) CacheMemoryUtils.getInstance().get("SMG_PARAMS");
        //点击事件
        ReportManager.getInstance().reportAdClick(activity, params.commonAppInitParams, adPlatForm);
    }

    @Override
    public final void adClickSuccess(Context activity, String adPlatForm) {
        // adClickSuccess is reported through reportAdClickSuccess, and like the other two it needs
        // onApplicationCreate to have cached params.
        SMGParams params = (SMGParams) CacheMemoryUtils.getInstance().get("SMG_PARAMS");
        ReportManager.getInstance().
                reportAdClickSuccess(activity, params.commonAppInitParams, adPlatForm);
    }


    @Override
    public final String  isExistsApps(String appsJson) {
        //全局json转实体类
        JsonAppBean bean = GsonUtils.fromJson(appsJson, JsonAppBean.class);
        // Builds a map from package name to installed flag and returns it as JSON: with names a.b
        // and c.d where only a.b is installed, the result is {"a.b":true,"c.d":false}. A repeated
        // name yields one key, an empty list gives {}, and key order is not fixed.
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < bean.list.size(); i++) {
            boolean installed = AppUtils.isAppInstalled(bean.list.get(i));
            map.put(bean.list.get(i), installed);
        }
        return GsonUtils.toJson(map);
    }


    @Override
    public final void wechatLogin(Context context, LoginCallback loginCallback) {
        // context must be an Activity, since it is cast. LoginCallbackAdapter wraps the caller's
        // callback for UmengAPI.
        UmengAPI.getInstance().wechatLogin((Activity) context, new LoginCallbackAdapter(this, loginCallback));
    }

    @Override
    public final void share(Activity context, String title, String content, String url,
                            String thumbURL, ShareCallback shareCallback) {
        // The web page is shared through UmengAPI.wechatShareWeb, with the caller's ShareCallback
        // wrapped in ShareCallbackAdapter.
        UmengAPI.getInstance().wechatShareWeb(context, title, content, url, thumbURL,
                new ShareCallbackAdapter(this,shareCallback));
    }


    @Override
    public final void upUmengRegisterInfo(Context applicationContext, String token, SMGParams params) {
        // Called from UmengDeviceCallback.onSuccess with the params captured at init. An empty
        // cps_gid skips the report with only a log.
        if (params.commonAppInitParams.cps_gid.isEmpty()) {
            Log.e("SDK", "友盟推送注册信息上报--游戏GID为空");
        } else {
            //上报友盟deviceToken
            Map<String, Object> mapPush = new HashMap<>();
            // The form carries the device id, the token, a fixed os value and the game gid;
            // PromotionRegisterCallback only logs the outcome.
            mapPush.put("device", DeviceIdUtils.getUniqueId(applicationContext));
            mapPush.put("device_token", token);
            mapPush.put("os", "Android");
            mapPush.put("gid", params.commonAppInitParams.cps_gid);
            HttpApi.postForm(NotifyTokenUrl.tokenUrl, mapPush, new PromotionRegisterCallback(this));
        }
    }


    @Override
    public final void umengCustomEventJson(Context activity, String eventId, String json) {
        // The custom event forms go to UmengAPI unchanged, as a JSON string, a map or a bare event
        // id.
        UmengAPI.getInstance().onCustomEventStatisticsJson(activity, eventId, json);
    }

    @Override
    public final void umengCustomEventMap(Context activity, String eventId, Map<String, Object> map) {
        UmengAPI.getInstance().onCustomEventStatisticsMap(activity, eventId, map);
    }

    @Override
    public final void umengEvent(Context activity, String eventId) {
        UmengAPI.getInstance().onEventStatistics(activity, eventId);
    }

    @Override
    public final void login(String uid) {
        // login, register, pay and upgrade pass their arguments unchanged to PromotionReportAPI,
        // and nothing is checked here.
        PromotionReportAPI.getInstance().login(uid);
    }

    @Override
    public final void register(String uid, boolean vip) {
        PromotionReportAPI.getInstance().register(uid, vip);
    }

    @Override
    public final void pay(String orderId, String iapId, String name, int amount, String currency, String page, boolean success, int number) {
        PromotionReportAPI.getInstance().pay(orderId, iapId, name, amount, currency, page, success, number);
    }

    @Override
    public final void upgrade(String uid, int levelId) {
        PromotionReportAPI.getInstance().upgrade(uid, levelId);
    }

    @Override
    public final void exit(Activity activity, CommonAdParams adParams, String appsJson) {
        ExitDialog exitDialog;
        try {
            // An empty appsJson shows the dialog with no app list. JSON that cannot be parsed falls
            // back to the same empty dialog.
            if (appsJson.isEmpty()) {
                exitDialog = new ExitDialog(activity, adParams, new ArrayList<AppInfo>(),false);
            } else {
                //引流
                Type type = new AppInfoListType(this).getType();
                List<AppInfo> list = GsonUtils.fromJson(appsJson, type);
                // The last ExitDialog argument is true only when the list was parsed from JSON.
                exitDialog = new ExitDialog(activity, adParams, list,true);
            }
        } catch (Exception e) {
            Log.i("SDK", "exit: 引流json格式错误");
            exitDialog = new ExitDialog(activity, adParams, new ArrayList<AppInfo>(),false);
        }
        // The dialog is shown on every path, including the empty-list fallback.
        exitDialog.show();
    }

    @Override
    public final void openCaptcha(Context context, int drawableId, CaptchaMatchCallback callback) {
        CaptchaDialog captchaDialog = new CaptchaDialog(context, drawableId).setMatchCallback(callback);
        // The window width is set to 90% of the app screen width, truncated by the int cast, so
        // 1080 px gives 972; the changed attributes are written back before show.
        WindowManager.LayoutParams params = captchaDialog.getWindow().getAttributes();
        params.width = (int) (ScreenUtils.getAppScreenWidth() * 0.9);
        captchaDialog.getWindow().setAttributes(params);
        captchaDialog.show();
    }


    @Override
    public final void openWebView(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        // The URL travels as the HOME_URL extra on an explicit intent for WebActivity, so unlike
        // openUrlInAppBrowser it opens inside this app.
        intent.putExtra("HOME_URL", url);
        context.startActivity(intent);
    }


}
