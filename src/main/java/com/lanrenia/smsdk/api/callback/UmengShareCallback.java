package com.lanrenia.smsdk.api.callback;

/**
 * Share result as the Umeng bridge reports it.
 */
public interface UmengShareCallback {
    void shareSuccess();

    void shareError();

    void shareCancel();
}
