/*
 * Exposes static methods that take and return plain strings and ints, and forwards each request to
 * SMGameAPI, the game activity or a helper library. Most of them return fixed values rather than
 * outcomes. The shared state is GameApplication.getInstance() and its current AppActivity, so
 * these calls rely on the application having created and registered that activity. Work that
 * touches the activity is queued with runOnUiThread and returns at once. The login result comes
 * back later as a 'BindSuccess' event, emitted on the GL thread through
 * Cocos2dxJavascriptJavaBridge.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lanrenia.smsdk.api.SMGameAPI;
import com.lanrenia.smsdk.api.callback.LoginCallback;
import com.zsrun.apkdownloader.ApkDownloaderAPI;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class Advert {

    private static final String TAG = "Advert";

    /**
     * The argument is only logged; the ID comes from SMGameAPI using the application context
     * rather than the activity.
     */
    public static String getDeviceId(String str){
        Log.i(TAG, "getDeviceId:"+str);
        String deviceId= SMGameAPI.getInstance().getDeviceId(GameApplication.getInstance());
        Log.i(TAG, "getDeviceId: "+deviceId);
        return deviceId;
    }

    /**
     * Forwards the event name to SMGameAPI.umengEvent and returns 999 whatever happens there.
     */
    public static int event(String str) {
        Log.i(TAG, "umengStatistics: event-->" + str);
        SMGameAPI.getInstance().umengEvent(GameApplication.getInstance().getGameActivity(), str);
        return 999;
    }

    /**
     * value is passed through unchanged as a JSON string, and key is logged under the "event"
     * label; 999 is returned in every case.
     */
    public static int attributes(String key, String value) {
        Log.i(TAG, "umengStatistics: event-->" + key);
        Log.i(TAG, "umengStatistics: json-->" + value);
        SMGameAPI.getInstance().umengCustomEventJson(GameApplication.getInstance().getGameActivity(), key, value);
        return 999;
    }

    public static boolean setClipboardData(String str) {
        Log.i(TAG, "setClipboardData: " + str);
        SMGameAPI.getInstance().setClipboardData(GameApplication.getInstance().getGameActivity(), str);
        return true;
    }

    public static String wechatLogin(String str) {
        Log.i(TAG, "wechatLogin: " + str);
        // The method returns right after starting the login, so the result only reaches the JS
        // side later, through LoginSuccess.
        SMGameAPI.getInstance().wechatLogin(GameApplication.getInstance().getGameActivity(), new LoginCallback() {
            @Override
            public void LoginSuccess(Map<String, String> loginData) {
                // evalString is meant to run on the GL thread, so the emit is posted there instead
                // of running inside the login callback.
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each map entry becomes a string property, e.g. {k=v} becomes {"k":"v"}.
                        JSONObject jsonObject = new JSONObject(loginData);
                        String jsonStr = jsonObject.toString();
                        Log.i(TAG, "run: " + jsonStr);
                        // pass the JSON text as an escaped JS string literal
                        Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit('BindSuccess'," + JSONObject.quote(jsonStr) + ");");
                    }
                });
            }

            // Errors and cancellation emit nothing back to the JS side.
            @Override
            public void loginError(String msg) {

            }

            @Override
            public void loginCancel() {

            }
        });
        return "WeChat successfully";
    }

    public static String getChannel(String str) {
        Log.i(TAG, "getChannel: " + str);
        String channel = SMGameAPI.getInstance().getChannel(GameApplication.getInstance().getGameActivity());
        Log.i(TAG, "getChannel: " + channel);
        return channel;
    }

    public static int closeBg(String str) {
        Log.i(TAG, "closeBg: " + str);
        GameApplication.getInstance().getGameActivity().closeBg();
        return 123;
    }

    /**
     * Stores data under the key AppsInfo in the default SPUtils preferences, overwriting any
     * earlier value, and returns "666".
     */
    public static String saveAppsInfo(String data) {
        SPUtils.getInstance().put("AppsInfo", data);
        return "666";
    }

    /**
     * The int argument is ignored; width comes from SMGameAPI in pixels, while the height below
     * comes from the activity instead.
     */
    public static int getDeviceWidth(int i) {
        int width = SMGameAPI.getInstance().getDeviceWidthPx();
        Log.i(TAG, "getDeviceWidth: " + width);
        return width;
    }

    public static int getDeviceHeight(int i) {
        int height = GameApplication.getInstance().getGameActivity().getAppHeight();
        Log.i(TAG, "getDeviceHeight: " + height);
        return height;
    }

    /**
     * The ad call is only queued on the UI thread, so 123 is returned before the ad is shown or
     * fails.
     */
    public static int showAd(int type) {
        Log.i(TAG, "showAd: " + type);
        GameApplication.getInstance().getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameApplication.getInstance().getGameActivity().showAd(type);
            }
        });
        return 123;
    }

    /**
     * Like showAd, this queues the close on the UI thread and returns 123 at once.
     */
    public static int closeAd(int type) {
        Log.i(TAG, "closeAd: " + type);
        GameApplication.getInstance().getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameApplication.getInstance().getGameActivity().closeAd(type);
            }
        });
        return 123;
    }

    public static int openWechat(int i) {
        SMGameAPI.getInstance().openAppIfExist(GameApplication.getInstance().getGameActivity(), "com.tencent.mm");
        return 1;
    }

    /**
     * An installed packageName is launched and 0 is returned with no download; otherwise the
     * download starts and 1 is returned, e.g. a package that is not installed returns 1 even if
     * the download later fails.
     */
    public static int downloadApk(String downloadUrl, String notifyTitle, String savePath, String packageName) {
        Log.i(TAG, "downloadApk: " + downloadUrl);
        Log.i(TAG, "downloadApk: " + notifyTitle);
        Log.i(TAG, "downloadApk: " + savePath);
        boolean isInstall = AppUtils.isAppInstalled(packageName);
        if (isInstall) {
            AppUtils.launchApp(packageName);
            return 0;
        }
        ApkDownloaderAPI.download(GameApplication.getInstance().getGameActivity(), downloadUrl, notifyTitle, savePath);
        return 1;
    }

    public static String isAppsExists(String appsJson) {
        return SMGameAPI.getInstance().isExistsApps(appsJson);
    }

    public static int openInnerWebUrl(String openInnerWebUrl) {
        SMGameAPI.getInstance().openWebView(GameApplication.getInstance().getGameActivity(), openInnerWebUrl);
        return 1;
    }

    /**
     * On the UI thread it sends a HOME intent to bring the launcher to the front, then
     * System.exit(0) ends the process; on API level 7 (ECLAIR_MR1) or lower nothing happens.
     */
    public static void killSystem(int i) {
        GameApplication.getInstance().getGameActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    GameApplication.getInstance().getGameActivity().startActivity(intent);
                    System.exit(0);
                }
            }
        });
    }

}
