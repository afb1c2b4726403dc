package com.lanrenia.toponcq.api.callback;

/**
 * Receives ad lifecycle events; onError carries both code and message as strings.
 */
public interface ToponCallback {

    void onAdLoadSuccess();

    void onError(String code, String msg);

    void onAdShow();

    void onAdShowFailed();

    void onAdClicked();

    void onAdClose();

    void onAdCompleted();

}
