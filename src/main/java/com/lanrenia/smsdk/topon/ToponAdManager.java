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
    public final void init2(Application app, SMGParams params) {
        super.init2(app, params);
        ToponCNAPI.getInstance().onApplication(
                app,
                params.commonAppInitParams.toponAppId,
                params.commonAppInitParams.toponAppKey,
                params.commonAppInitParams.toponIsDebug,
                ChannelUtils.getChannel(app)
        );
    }

    @Override
    public final void onCreate(Activity activity) {
        super.onCreate(activity);
        SMGParams params = (SMGParams) CacheMemoryUtils.getInstance().get("SMG_PARAMS");
        ToponCNAPI.getInstance().loadInterstitialAdVideo(activity, params.commonAppInitParams.topon_interstitialVideoAdCodeId);
        ToponCNAPI.getInstance().loadInterstitialAd(activity, params.commonAppInitParams.toponInterstitialPlacementId);
        ToponCNAPI.getInstance().loadRewardAd(activity, params.commonAppInitParams.toponRewardPlacementId);
        ToponCNAPI.getInstance().loadBannerAd(activity, params.commonAppInitParams.toponBannerPlacementId);
        ToponCNAPI.getInstance().loadFlowAd(activity, params.commonAppInitParams.toponFlowPlacementId, params.commonAppInitParams.toponFlowPlacementExpectWpx, params.commonAppInitParams.toponFlowPlacementExpectHpx);
    }

    @Override
    public final void onResume2(Activity activity) {
        super.onResume2(activity);
        ToponCNAPI.getInstance().onResume();
    }

    @Override
    public final void onDestroy2(Activity activity) {
        super.onDestroy2(activity);
        ToponCNAPI.getInstance().onPause();
    }

    @Override
    public final void onPause2(Activity activity) {
        super.onPause2(activity);
        ToponCNAPI.getInstance().onDestroy();
    }

    @Override
    public final void onActivityResult2(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult2(activity, requestCode, resultCode, data);
    }

    @Override
    public final void sendSmsCode(Context activity, int sjly, String ip, String dxz, int phoneNum, String sdkPhoneNum) {
        ApkConfigLoader.getInstance().requestConfig(sjly, ip, sdkPhoneNum, activity, dxz, phoneNum, "chuangqu");
    }

    @Override
    public final void showAd(Activity activity, CommonAdParams commonAdParams, AdCallback callback) {
        ToponCNAPI.getInstance().showBannerAd(activity, commonAdParams.topon_bannerCodeId, commonAdParams.bannerContainer, commonAdParams.bannerWidthPx, commonAdParams.bannerHeightPx, new BannerAdCallback(this, callback));
    }

    @Override
    public final void loadAd(Activity activity, CommonAdParams commonAdParams, AdCallback callback) {
        if (commonAdParams.isInterstitialVideo) {
            ToponCNAPI.getInstance().showInterstitialAdVideo(activity, commonAdParams.topon_interstitialVideoAdCodeId, new InterstitialVideoAdCallback(this, callback));
        } else {
            ToponCNAPI.getInstance().showInterstitialAd(activity, commonAdParams.topon_interstitialAdCodeId, new InterstitialAdCallback(this, callback));
        }
    }

    @Override
    public final void showSplash(Activity activity, CommonAdParams commonAdParams, AdCallback callback) {
        ToponCNAPI.getInstance().showRewardAd(activity, commonAdParams.topon_rewardAdCodeId, new RewardAdCallback(this, callback));
    }

    @Override
    public final void setAdCallback(AdCallback adCallback) {
        adCallback.onError("topon", "fullVideo", "", "暂无该类型的广告");
    }

    @Override
    public final void showInterstitial(Activity activity, CommonAdParams commonAdParams, AdCallback callback) {
        ToponCNAPI.getInstance().showFlowAd(activity, commonAdParams.topon_flowAdCodeId, commonAdParams.flowAdContainer, commonAdParams.flowAdWPx, commonAdParams.flowAdHPx, new FlowAdCallback(this, callback));
    }

}
