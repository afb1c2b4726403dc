/*
 * Ad callback that ExitDialog passes when it requests its information flow ad. Load, error, show,
 * show-failure and close events are each logged under the ExitDialog tag with the event name.
 */
package com.lanrenia.smsdk.widget;

import android.util.Log;

import com.lanrenia.smsdk.api.callback.AdCallback;

final class ExitAdCallback implements AdCallback {
     final ExitDialog exitDialog;

    ExitAdCallback(ExitDialog exitDialog) {
        this.exitDialog=exitDialog;
    }

    @Override
    public final void onAdLoadSuccess(String adType, String msg) {
        Log.i("ExitDialog", "onAdLoadSuccess: ");
    }

    @Override
    public final void onError(String adType, String code, String msg, String errorStyle) {
        Log.i("ExitDialog", "onError: ");
    }



    @Override
    public final void onAdShow(String adType, String msg) {
        Log.i("ExitDialog", "onAdShow: ");
    }

    @Override
    public final void onAdShowFailed(String adType, String msg) {
        Log.i("ExitDialog", "onAdShowFailed: ");
    }



    /**
     * Closing the ad leaves the exit dialog open; only a log line is written.
     */
    @Override
    public final void onAdClose(String adType, String msg) {
        Log.i("ExitDialog", "onAdClose: ");
    }

    /**
     * Clicks, skipped videos and completions are accepted and ignored.
     */
    @Override
    public final void onAdClicked(String adType, String msg) {

    }

    @Override
    public final void onAdSkippedVideo(String adType, String msg) {

    }

    @Override
    public final void onAdCompleted(String adType, String msg) {

    }
}
