/*
 * Builds signed device reports for install, login and three ad events and posts them as forms
 * through HttpApi, each with a FailureCallback that caches the parameters if the post fails. Every
 * report gathers the same device fields (ids, OS, model, network state, channel, millisecond
 * timestamp), signs them with cps_tg_key, and then adds sign and oaid. reportInstall is the only
 * caller of retryFailedReports, which replays cached query strings as GET requests. Each replay's
 * DataPatchCallback removes its cache entry when the response is well formed. The state shared
 * across calls is the singleton instance and the preferences file holding one cached query per
 * endpoint URL.
 */
package com.lanrenia.smsdk.report;

import android.content.Context;
import android.text.TextUtils;

import com.lanrenia.smsdk.api.params.CommonAppInitParams;
import com.lanrenia.smsdk.device.ChannelUtils;
import com.lanrenia.smsdk.device.DeviceIdUtils;
import com.lanrenia.smsdk.device.NetworkInfo;
import com.lanrenia.smsdk.device.Signer;
import com.lanrenia.smsdk.net.HttpApi;
import com.lanrenia.smsdk.net.PrefsUtil;
import com.zsrun.androidoaid.AndroidOAIDAPI;

import java.util.HashMap;
import java.util.Map;

public class ReportManager {

    private static volatile ReportManager instance;

    private ReportManager() {

    }

    /**
     * Double-checked locking: the unlocked check skips the monitor once the instance exists. The
     * locked re-check stops two threads that both saw null from building two objects. volatile
     * makes other threads see a fully built instance.
     */
    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }


    //当前时间戳
    private static String currentTimestamp() {
        // Milliseconds since the epoch as a decimal string, sent as ts and included in the fields
        // passed to Signer.sign.
        return System.currentTimeMillis() + "";
    }

    /**
     * The same params map goes to FailureCallback, so a failed post caches exactly what was sent,
     * sign and oaid included.
     */
    private void postReport(Context activity, String url, Map<String, Object> params) {
        HttpApi.postForm(url, params, new FailureCallback(this, activity, params));
    }

    /**
     * SDK日志上报：安装激活
     */
    public final void reportInstall(Context activity, CommonAppInitParams commonAppInitParams) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("gid", commonAppInitParams.cps_gid);
        paramsMap.put("device", DeviceIdUtils.getUniqueId(activity));
        paramsMap.put("channel", ChannelUtils.getChannelOrDefault(activity, commonAppInitParams.cps_default_channel));
        paramsMap.put("os", DeviceIdUtils.getOsVersion());
        paramsMap.put("ts", currentTimestamp());
        paramsMap.put("network_state", NetworkInfo.getNetworkState(activity));
        paramsMap.put("device_ua", DeviceIdUtils.getModel());
        paramsMap.put("imei", DeviceIdUtils.getImei(activity));
        paramsMap.put("device_uuid", DeviceIdUtils.getDeviceUuid(activity));
        paramsMap.put("mac", DeviceIdUtils.getMacAddress(activity));
        paramsMap.put("androiduniqueid", DeviceIdUtils.getDeviceMd5Id(activity));
        // Signer.sign gets the map before sign and oaid are put in, so the map it sees has neither
        // entry. Moving either put above this line would change what is signed.
        String signValue = Signer.sign(paramsMap, commonAppInitParams.cps_tg_key);
        paramsMap.put("sign", signValue);
        paramsMap.put("oaid", AndroidOAIDAPI.getInstance().getOAID());
        postReport(activity, "https://stats.example/Device/install", paramsMap);

        //安装激活时一并补报之前失败的上报
        retryFailedReports(activity);
    }

    /**
     * SDK日志上报：登录
     */
    public final void reportLogin(Context activity, CommonAppInitParams commonAppInitParams) {
        // Same eleven fields as reportInstall, but no replay of cached reports follows the post.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("device", DeviceIdUtils.getUniqueId(activity));
        paramsMap.put("gid", commonAppInitParams.cps_gid);
        paramsMap.put("channel", ChannelUtils.getChannelOrDefault(activity, commonAppInitParams.cps_default_channel));
        paramsMap.put("ts", currentTimestamp());
        paramsMap.put("os", DeviceIdUtils.getOsVersion());
        paramsMap.put("device_uuid", DeviceIdUtils.getDeviceUuid(activity));
        paramsMap.put("network_state", NetworkInfo.getNetworkState(activity));
        paramsMap.put("device_ua", DeviceIdUtils.getModel());
        paramsMap.put("imei", DeviceIdUtils.getImei(activity));
        paramsMap.put("mac", DeviceIdUtils.getMacAddress(activity));
        paramsMap.put("androiduniqueid", DeviceIdUtils.getDeviceMd5Id(activity));
        String signValue = Signer.sign(paramsMap, commonAppInitParams.cps_tg_key);
        paramsMap.put("sign", signValue);
        paramsMap.put("oaid", AndroidOAIDAPI.getInstance().getOAID());
        postReport(activity, "https://stats.example/Device/login_log", paramsMap);
    }

    /**
     * 广告点击
     */
    public final void reportAdClick(Context activity, CommonAppInitParams commonAppInitParams, String cps_ad_posiion) {
        // The ad reports add adposition from the caller and adtype from cps_ad_type to the eleven
        // common fields, so both are signed too. The three ad methods differ only in their
        // endpoint URL.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("gid", commonAppInitParams.cps_gid);
        paramsMap.put("device", DeviceIdUtils.getUniqueId(activity));
        paramsMap.put("adposition", cps_ad_posiion);
        paramsMap.put("channel", ChannelUtils.getChannelOrDefault(activity, commonAppInitParams.cps_default_channel));
        paramsMap.put("os", DeviceIdUtils.getOsVersion());
        paramsMap.put("ts", currentTimestamp());
        paramsMap.put("adtype", commonAppInitParams.cps_ad_type);
        paramsMap.put("device_uuid", DeviceIdUtils.getDeviceUuid(activity));
        paramsMap.put("network_state", NetworkInfo.getNetworkState(activity));
        paramsMap.put("device_ua", DeviceIdUtils.getModel());
        paramsMap.put("imei", DeviceIdUtils.getImei(activity));
        paramsMap.put("mac", DeviceIdUtils.getMacAddress(activity));
        paramsMap.put("androiduniqueid", DeviceIdUtils.getDeviceMd5Id(activity));
        String signValue = Signer.sign(paramsMap, commonAppInitParams.cps_tg_key);
        paramsMap.put("sign", signValue);
        paramsMap.put("oaid", AndroidOAIDAPI.getInstance().getOAID());
        postReport(activity, "https://stats.example/device/adclick", paramsMap);

    }


    /**
     * 广告下载点击
     */
    public final void reportAdDownClick(Context activity, CommonAppInitParams commonAppInitParams, String cps_ad_posiiton) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("gid", commonAppInitParams.cps_gid);
        paramsMap.put("device", DeviceIdUtils.getUniqueId(activity));
        paramsMap.put("adposition", cps_ad_posiiton);
        paramsMap.put("channel", ChannelUtils.getChannelOrDefault(activity, commonAppInitParams.cps_default_channel));
        paramsMap.put("os", DeviceIdUtils.getOsVersion());
        paramsMap.put("ts", currentTimestamp());
        paramsMap.put("adtype", commonAppInitParams.cps_ad_type);
        paramsMap.put("device_uuid", DeviceIdUtils.getDeviceUuid(activity));
        paramsMap.put("network_state", NetworkInfo.getNetworkState(activity));
        paramsMap.put("device_ua", DeviceIdUtils.getModel());
        paramsMap.put("imei", DeviceIdUtils.getImei(activity));
        paramsMap.put("mac", DeviceIdUtils.getMacAddress(activity));
        paramsMap.put("androiduniqueid", DeviceIdUtils.getDeviceMd5Id(activity));
        String signValue = Signer.sign(paramsMap, commonAppInitParams.cps_tg_key);
        paramsMap.put("sign", signValue);
        paramsMap.put("oaid", AndroidOAIDAPI.getInstance().getOAID());
        // Posts to addownclick; a failure is cached under that URL.
        postReport(activity, "https://stats.example/device/addownclick", paramsMap);
    }

    /**
     * 广告点击成功
     */
    public final void reportAdClickSuccess(final Context activity, CommonAppInitParams commonAppInitParams, String cps_ad_posiiton) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("gid", commonAppInitParams.cps_gid);
        paramsMap.put("device", DeviceIdUtils.getUniqueId(activity));
        paramsMap.put("adposition", cps_ad_posiiton);
        paramsMap.put("channel", ChannelUtils.getChannelOrDefault(activity, commonAppInitParams.cps_default_channel));
        paramsMap.put("os", DeviceIdUtils.getOsVersion());
        paramsMap.put("ts", currentTimestamp());
        paramsMap.put("adtype", commonAppInitParams.cps_ad_type);
        paramsMap.put("device_uuid", DeviceIdUtils.getDeviceUuid(activity));
        paramsMap.put("network_state", NetworkInfo.getNetworkState(activity));
        paramsMap.put("device_ua", DeviceIdUtils.getModel());
        paramsMap.put("imei", DeviceIdUtils.getImei(activity));
        paramsMap.put("mac", DeviceIdUtils.getMacAddress(activity));
        paramsMap.put("androiduniqueid", DeviceIdUtils.getDeviceMd5Id(activity));
        String signValue = Signer.sign(paramsMap, commonAppInitParams.cps_tg_key);
        paramsMap.put("sign", signValue);
        paramsMap.put("oaid", AndroidOAIDAPI.getInstance().getOAID());
        // Posts to adclicksuccess; a failure is cached under that URL and replayed by the next
        // reportInstall.
        postReport(activity, "https://stats.example/device/adclicksuccess", paramsMap);
    }

    /**
     * 补报之前失败并缓存下来的上报
     */
    private void retryFailedReports(final Context activity) {
        // Looks up each of the five endpoints the report methods post to, with "" as the default
        // when nothing is cached. These URLs must match the posted URLs character for character,
        // including the case of Device versus device, or a cached failure is never found.
        Map<String, String> reportUrls = new HashMap<>();
        reportUrls.put("https://stats.example/Device/install", PrefsUtil.getString(activity, "https://stats.example/Device/install", ""));
        reportUrls.put("https://stats.example/Device/login_log", PrefsUtil.getString(activity, "https://stats.example/Device/login_log", ""));
        reportUrls.put("https://stats.example/device/adclick", PrefsUtil.getString(activity, "https://stats.example/device/adclick", ""));
        reportUrls.put("https://stats.example/device/addownclick", PrefsUtil.getString(activity, "https://stats.example/device/addownclick", ""));
        reportUrls.put("https://stats.example/device/adclicksuccess", PrefsUtil.getString(activity, "https://stats.example/device/adclicksuccess", ""));

        for (Map.Entry<String, String> entry : reportUrls.entrySet()) {
            String url = entry.getKey();
            String url_params = entry.getValue();
            // Empty means nothing is cached for that endpoint. For example, a cached
            // "?gid=7&ts=100" under the adclick endpoint becomes a GET to that endpoint with the
            // query appended. DataPatchCallback clears the key only after a response carrying
            // code, msg and data. The replay resends the original ts and sign unchanged.
            if (!TextUtils.isEmpty(url_params)) {
                HttpApi.get(url + url_params, new DataPatchCallback(this,
                        activity, url));
            }
        }
    }

}
