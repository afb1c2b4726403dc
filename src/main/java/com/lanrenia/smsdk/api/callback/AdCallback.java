/*
 * Listener for ad events. Each callback receives an ad type string and a message. The constants
 * name the ad platforms (csj, gdt, topon, 4399) and the ad formats.
 */
package com.lanrenia.smsdk.api.callback;

public interface AdCallback {

    /**
     * Interface fields are implicitly public, static and final, so these are constants shared by
     * every implementation.
     */
    public String CSJ = "csj";
    public String GDT = "gdt";
    public String TOPON = "topon";
    public String M4399 = "4399";
    public String BANNER = "banner";
    /**
     * Unlike the other format values, this one starts with a capital letter, so exact string
     * comparisons must match its case.
     */
    public String INTERSTITIAL = "Interstitial";
    public String REWARDAD = "rewardAd";
    public String FULLVIDEO = "fullVideo";
    public String FLOWAD = "flowAd";
    /**
     * 展示
     * */
    public void onAdShow(String adType,String msg);
    /**
     * 广告加载成功
     * */
    public void onAdLoadSuccess(String adType,String msg);
    /**
     * 显示失败
     * */
    public void onAdShowFailed(String adType,String msg);
    public void onAdClose(String adType,String msg);
    public void onAdClicked(String adType,String msg);
    public void onError(String adType,String code,String msg,String errorStyle);
    /**
     * 激励视频结束
     * */
    public void onAdCompleted(String adType,String msg);
    /**
     * 激励视频跳过
     * */
    public void onAdSkippedVideo(String adType,String msg);
}
