/*
 * Holds per-request ad settings. For each format there is one code id per platform (csj, gdt, cq,
 * topon, m4399), plus counts, sizes and target containers. Id fields start as empty strings, not
 * null, and counts start at 1. Each new instance calls ScreenUtils.getAppScreenWidth(): the banner
 * width takes the full width, and the interstitial width takes 80% of it, truncated by the int
 * cast.
 */
package com.lanrenia.smsdk.api.params;

import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;

public class CommonAdParams {

    /**
     * 闲趣公共参数
     * */
    public String cq_appId = "";
    /**
     * 穿山甲广告-横幅
     * */
    public String csj_bannerCodeId = "";
    public String gdt_bannerCodeId = "";
    public String cq_bannerCodeId = "";
    public String topon_bannerCodeId = "";
    public String m4399_bannerCodeId = "";

    /**
     * Has no initializer, so it stays null unless the caller supplies the view group that receives
     * the banner.
     */
    public ViewGroup bannerContainer;
    /**
     * 穿山甲广告横幅-最大数量
     * */
    public int bannerCount = 1;
    /**
     * 穿山甲广告横幅-轮播时间间隔
     * */
    public int bannerCarouselMS = 3000;
    /**
     * 穿山甲广告横幅 期望宽高px,宽默认取屏幕宽
     * */
    public int bannerWidthPx = ScreenUtils.getAppScreenWidth();
    /**
     * Starts at 0. Only the width gets a screen-derived default.
     */
    public int bannerHeightPx =  0;


    /**
     * 穿山甲广告-激励广告
     * */
    public String csj_rewardedAdCodeId = "";
    public String gdt_rewardedAdCodeId = "";
    public String cq_rewardedAdCodeId  = "";
    public String topon_rewardAdCodeId  = "";
    public String m4399_rewardAdCodeId = "";
    /**
     * 穿山甲广告-激励广告最大数量
     * */
    public int rewardCount = 1;
    /**
     * 穿山甲广告-激励广告参数-奖励名称
     * */
    public String csj_rewardedName = "钻石";
    /**
     * 穿山甲广告-激励广告参数-奖励数量
     * */
    public int  csj_rewardedNum = 1;
    /**
     * 穿山甲广告-激励广告参数-用户id
     * */
    public String csj_rewardedUid = "chuanqu";

    /**
     * Defaults to true. It is the only gdt-specific setting besides the code ids.
     */
    public boolean gdt_rewardVoice = true;

    /**
     * 穿山甲广告-插屏广告
     * */
    public String csj_interstitialAdCodeId = "";
    public String gdt_interstitialAdCodeId = "";
    public String cq_interstitialAdCodeId = "";
    public String topon_interstitialAdCodeId = "";
    public String m4399_interstitialAdCodeId = "";
    /**
     * 穿山甲广告-插屏广告最大数量
     * */
    public int interstitialAdCount = 1;
    /**
     * 穿山甲广告-插屏广告参数-创建广告的宽高
     * */
    public int interstitialAdWpx = (int) (ScreenUtils.getAppScreenWidth()*0.8);
    /**
     * Starts at 0, while the width is derived from the screen when the instance is created.
     */
    public int interstitialAdHpx = 0;
    public String topon_interstitialVideoAdCodeId = "";
    /**
     * Defaults to false and sits beside the separate topon interstitial video code id above.
     */
    public boolean isInterstitialVideo = false;
    /**
     * 穿山甲广告-全屏视频参数
     * */
    public String csj_fullScreenVideoAdCodeId = "";

    /**
     * 穿山甲广告-全屏视频参数-屏幕方向
     * */
    public int csj_fullScreenOrientation = 0;

    /**
     * 穿山甲广告-信息流参数
     * */
    public String csj_flowAdCodeId = "";
    public String gdt_flowAdCodeId = "";
    public String cq_flowAdCodeId = "";
    public String topon_flowAdCodeId = "";
    public String m4399_flowAdCodeId = "";
    /**
     * The int cast truncates. A 1080 px screen gives 1080 × 0.8 = 864, and a 1081 px screen gives
     * 864.8, which becomes 864.
     */
    public int flowAdWPx = (int) (ScreenUtils.getAppScreenWidth()*0.8);
    public int flowAdHPx = 0;
    public int flowCount = 1;
    /**
     * Null until set, like bannerContainer.
     */
    public ViewGroup flowAdContainer;

}
