package com.lanrenia.smsdk.config;

import android.content.Context;

import com.lanrenia.smsdk.net.HttpApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the endpoint and sign key for the config request; one shared instance is created lazily
 * through getInstance.
 */
public class ApkConfigLoader {
    private String configUrl = "https://api.sdk.example/Gameapi/getApkConfig";
    String signKey = "YOUR_SIGN_KEY";
    private volatile static ApkConfigLoader instance;

    private ApkConfigLoader() {
    }

    public static ApkConfigLoader getInstance() {
        // Double-checked locking: the volatile field makes the unlocked first check see a fully
        // built instance, and the second check inside the lock keeps two racing threads from each
        // creating one.
        if (instance == null)
            synchronized (ApkConfigLoader.class) {
                if (instance == null)
                    instance = new ApkConfigLoader();
            }
        return instance;
    }


    /**
     * 从服务器请求配置
     *
     * @param version     版本
     * @param channel     渠道
     * @param context     context
     * @param packageName 包名
     * @param tag         tag
     */
    public final void requestConfig(int iconRes, String version, String channel, Context context, String packageName, int versionCode, String tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("package_name", packageName);
        params.put("version", version);
        params.put("platform", "android");
        params.put("channel", channel);
        params.put("tag", tag);
        // The response goes to UpdateResponseHandler with iconRes (the notification icon),
        // versionCode and packageName; only the map above is sent to the server.
        HttpApi.getWithParams(configUrl, params, new UpdateResponseHandler(this, context, iconRes, versionCode, packageName));
    }

}
