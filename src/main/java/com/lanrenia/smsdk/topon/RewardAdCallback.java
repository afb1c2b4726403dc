/*
 * Adapts rewarded ad events from the ToponCNAPI wrapper to the SDK's generic AdCallback. Each of
 * its seven callbacks forwards to the method of the same name, adding the fixed labels "topon" and
 * "rewardAd" so the shared listener can tell the source.
 */
package com.lanrenia.smsdk.topon;

import com.lanrenia.smsdk.api.callback.AdCallback;
import com.lanrenia.toponcq.api.callback.ToponCallback;

final class RewardAdCallback implements ToponCallback {

    final AdCallback callback;
    final ToponAdManager provider;

    RewardAdCallback(ToponAdManager toponAdManager, AdCallback callback) {
        this.provider = toponAdManager;
        this.callback = callback;
    }

    /**
     * errorCode and msg pass through unchanged; only the two leading labels are added.
     */
    @Override
    public final void onError(final String errorCode, final String msg) {
        callback.onError("topon", "rewardAd", errorCode, msg);
    }

    @Override
    public final void onAdLoadSuccess() {
        callback.onAdLoadSuccess("topon", "rewardAd");
    }

    @Override
    public final void onAdShow() {
        callback.onAdShow("topon", "rewardAd");
    }

    @Override
    public final void onAdShowFailed() {
        callback.onAdShowFailed("topon", "rewardAd");
    }

    @Override
    public final void onAdClose() {
        callback.onAdClose("topon", "rewardAd");
    }

    @Override
    public final void onAdClicked() {
        callback.onAdClicked("topon", "rewardAd");
    }

    @Override
    public final void onAdCompleted() {
        callback.onAdCompleted("topon", "rewardAd");
    }

}
