package com.lanrenia.smsdk.widget;

import android.util.Log;

import com.lanrenia.smsdk.api.callback.AdCallback;

final class ExitAdCallback implements AdCallback {
     final ExitDialog exitDialog;

    ExitAdCallback(ExitDialog exitDialog) {
        this.exitDialog=exitDialog;
    }

    @Override
    public final void onAdLoadSuccess(String mspId, String msg) {
        Log.i("ExitDialog", "onAdLoadSuccess: ");
    }

    @Override
    public final void onError(String mspId, String msg, String msp_name, String msp_title) {
        Log.i("ExitDialog", "onError: ");
    }



    @Override
    public final void onAdShow(String mspId, String msg) {
        Log.i("ExitDialog", "onAdShow: ");
    }

    @Override
    public final void onAdShowFailed(String mspId, String msg) {
        Log.i("ExitDialog", "onAdShowFailed: ");
    }



    @Override
    public final void onAdClose(String mspId, String msg) {
        Log.i("ExitDialog", "onAdClose: ");
    }

    @Override
    public final void onAdClicked(String mspId, String msg) {

    }

    @Override
    public final void onAdSkippedVideo(String mspId, String msg) {

    }

    @Override
    public final void onAdCompleted(String mspId, String msg) {

    }
}
