/*
 * Collects app-level initialization settings for each ad, analytics and login platform. The
 * settings reach SMGameAPI.onApplicationCreate inside an SMGParams. Some string fields default to
 * "", while others (umengAppKey, TTAppId, KSAppId, m4399AppId and the topon ids) have no
 * initializer and stay null until set.
 */
package com.lanrenia.smsdk.api.params;

/**
 * 穿山甲接入 抖音
 * */
public class CommonAppInitParams {
    /**
     * Defaults to "AD_CSJ", and cps_ad_type below defaults to "csj". The two fields use different
     * value styles.
     */
    public String adType = "AD_CSJ";
    /**
     * 闲趣
     * */
    public String cps_tg_key = "";
    public String cps_gid = "";
    /**
     * Defaults to "default" rather than an empty string.
     */
    public String cps_default_channel = "default";
    public String cps_ad_type = "csj";
    /**
     * 友盟
     * */
    public String umengAppKey;
    public String umengPushSecret;
    public boolean isUmShowLog = false;
    public String wechatAppId = "";
    public String wechatAppSecret = "";
    /**
     * 穿山甲接入 抖音
     * */
    public String TTAppId;
    /**
     *  抖音 是否显示日志 默认不显示
     * */
    public boolean TTShowLog;
    /**
     * 穿山甲接入
     * */
    public String csjAppId = "";
    /**
     * 穿山甲接入
     * */
    public String csjAppName = "";
    public boolean isCsjDebug = false;
    /**
     * 广点通
     * */
    public String gdtAppId = "";
    /**
     * 闲趣
     * */
    public String cqAppId = "";
    /**
     *  快手
     * */
    public String KSAppId;
    /**
     * 是否显示日志 默认不显示
     * */
    public boolean KSShowLog;
    /**
     * 快手 应用名称
     * */
    public String KSAppName;
    /**
     *TOPON
     * */
    public String toponAppId;
    public String toponAppKey;
    public boolean toponIsDebug;
    public String toponBannerPlacementId;
    public String toponRewardPlacementId;
    public String toponInterstitialPlacementId;
    public String topon_interstitialVideoAdCodeId;
    /**
     * The expected flow ad height and width default to 0 unless set.
     */
    public int toponFlowPlacementExpectHpx;
    public int toponFlowPlacementExpectWpx;
    public String toponFlowPlacementId;
    /**
     * 4399
     * */
    public String m4399AppId;

}
