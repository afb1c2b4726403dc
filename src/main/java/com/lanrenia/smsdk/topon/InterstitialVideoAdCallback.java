/*
 * Adapts interstitial video events from the ToponCNAPI wrapper to the SDK's generic AdCallback,
 * forwarding each of its seven callbacks to the method of the same name. It uses the same "topon"
 * and "Interstitial" labels as InterstitialAdCallback, so the listener receives identical labels
 * for both interstitial kinds.
 */
package com.lanrenia.smsdk.topon;

import com.lanrenia.smsdk.api.callback.AdCallback;
import com.lanrenia.toponcq.api.callback.ToponCallback;

final class InterstitialVideoAdCallback implements ToponCallback {

    final AdCallback callback;
    final ToponAdManager provider;

    InterstitialVideoAdCallback(ToponAdManager toponAdManager, AdCallback callback) {
        this.provider = toponAdManager;
        this.callback = callback;
    }

    /**
     * errorCode and msg pass through unchanged; only the two leading labels are added.
     */
    @Override
    public final void onError(final String errorCode, final String msg) {
        callback.onError("topon", "Interstitial", errorCode, msg);
    }

    @Override
    public final void onAdLoadSuccess() {
        callback.onAdLoadSuccess("topon", "Interstitial");
    }

    @Override
    public final void onAdShow() {
        callback.onAdShow("topon", "Interstitial");
    }

    @Override
    public final void onAdShowFailed() {
        callback.onAdShowFailed("topon", "Interstitial");
    }

    @Override
    public final void onAdClose() {
        callback.onAdClose("topon", "Interstitial");
    }

    @Override
    public final void onAdClicked() {
        callback.onAdClicked("topon", "Interstitial");
    }

    @Override
    public final void onAdCompleted() {
        callback.onAdCompleted("topon", "Interstitial");
    }

}
