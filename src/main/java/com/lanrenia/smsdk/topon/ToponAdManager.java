/*
 * Plugs the ToponCNAPI ad wrapper into the SdkApiImpl lifecycle and ad-display calls. Application
 * start initialises the wrapper, activity creation preloads all five ad kinds, and resume, pause
 * and destroy are forwarded to it after the superclass runs. Each show call passes the caller's
 * AdCallback wrapped in a fresh per-kind adapter that adds the "topon" label and an ad-type label;
 * the full-screen video request is answered with an error straight away. Update checks go to the
 * ApkConfigLoader singleton.
 */
package com.lanrenia.smsdk.topon;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.CacheMemoryUtils;
import com.lanrenia.smsdk.api.callback.AdCallback;
import com.lanrenia.smsdk.api.params.CommonAdParams;
import com.lanrenia.smsdk.api.params.SMGParams;
import com.lanrenia.smsdk.bridge.SdkApiImpl;
import com.lanrenia.smsdk.config.ApkConfigLoader;
import com.lanrenia.smsdk.device.ChannelUtils;
import com.lanrenia.toponcq.api.ToponCNAPI;

public final class ToponAdManager extends SdkApiImpl {

    @Override
    public final void onApplicationCreate(Application app, SMGParams params) {
        // The superclass runs first; the wrapper is then set up with the app id, key and debug
        // flag from the init params and the channel read from the app.
        super.onApplicationCreate(app, params);
        ToponCNAPI.getInstance().onApplication(
                app,
                params.commonAppInitParams.toponAppId,
                params.commonAppInitParams.toponAppKey,
                params.commonAppInitParams.toponIsDebug,
                ChannelUtils.getChannel(app)
        );
    }

    @Override
    public final void onActivityCreate(Activity activity) {
        super.onActivityCreate(activity);
        // SMG_PARAMS must already be in the memory cache when an activity is created; otherwise
        // the cast yields null and the loads below throw NullPointerException.
        SMGParams params = (SMGParams) CacheMemoryUtils.getInstance().get("SMG_PARAMS");
        // Preload ids come from the init params, while the show methods use the ids in each call's
        // CommonAdParams.
        ToponCNAPI.getInstance().loadInterstitialAdVideo(activity, params.commonAppInitParams.topon_interstitialVideoAdCodeId);
        ToponCNAPI.getInstance().loadInterstitialAd(activity, params.commonAppInitParams.toponInterstitialPlacementId);
        ToponCNAPI.getInstance().loadRewardAd(activity, params.commonAppInitParams.toponRewardPlacementId);
        ToponCNAPI.getInstance().loadBannerAd(activity, params.commonAppInitParams.toponBannerPlacementId);
        ToponCNAPI.getInstance().loadFlowAd(activity, params.commonAppInitParams.toponFlowPlacementId, params.commonAppInitParams.toponFlowPlacementExpectWpx, params.commonAppInitParams.toponFlowPlacementExpectHpx);
    }

    @Override
    public final void onActivityResume(Activity activity) {
        super.onActivityResume(activity);
        ToponCNAPI.getInstance().onResume();
    }

    @Override
    public final void onActivityPause(Activity activity) {
        super.onActivityPause(activity);
        ToponCNAPI.getInstance().onPause();
    }

    @Override
    public final void onActivityDestroy(Activity activity) {
        super.onActivityDestroy(activity);
        ToponCNAPI.getInstance().onDestroy();
    }

    @Override
    public final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public final void checkUpdate(Context context, int iconRes, String version, String packageName, int versionCode, String channel) {
        // The arguments are reordered for requestConfig, and "chuangqu" is always passed as its
        // last argument.
        ApkConfigLoader.getInstance().requestConfig(iconRes, version, channel, context, packageName, versionCode, "chuangqu");
    }

    @Override
    public final void showBanner(Activity activity, CommonAdParams commonAdParams, AdCallback callback) {
        // Size and container come from the call's params; a new adapter is created on each show.
        ToponCNAPI.getInstance().showBannerAd(activity, commonAdParams.topon_bannerCodeId, commonAdParams.bannerContainer, commonAdParams.bannerWidthPx, commonAdParams.bannerHeightPx, new BannerAdCallback(this, callback));
    }

    @Override
    public final void showInterstitial(Activity activity, CommonAdParams commonAdParams, AdCallback callback) {
        // isInterstitialVideo chooses the video interstitial and its id; otherwise the plain
        // interstitial id is used.
        if (commonAdParams.isInterstitialVideo) {
            ToponCNAPI.getInstance().showInterstitialAdVideo(activity, commonAdParams.topon_interstitialVideoAdCodeId, new InterstitialVideoAdCallback(this, callback));
        } else {
            ToponCNAPI.getInstance().showInterstitialAd(activity, commonAdParams.topon_interstitialAdCodeId, new InterstitialAdCallback(this, callback));
        }
    }

    @Override
    public final void showRewardedAd(Activity activity, CommonAdParams commonAdParams, AdCallback callback) {
        ToponCNAPI.getInstance().showRewardAd(activity, commonAdParams.topon_rewardAdCodeId, new RewardAdCallback(this, callback));
    }

    @Override
    public final void showFullScreenVideoAd(AdCallback adCallback) {
        // No ad is requested; the caller gets an error at once, with an empty error code and a
        // Chinese message saying this ad type is not available.
        adCallback.onError("topon", "fullVideo", "", "暂无该类型的广告");
    }

    @Override
    public final void showInformationFlowAd(Activity activity, CommonAdParams commonAdParams, AdCallback callback) {
        ToponCNAPI.getInstance().showFlowAd(activity, commonAdParams.topon_flowAdCodeId, commonAdParams.flowAdContainer, commonAdParams.flowAdWPx, commonAdParams.flowAdHPx, new FlowAdCallback(this, callback));
    }

}
