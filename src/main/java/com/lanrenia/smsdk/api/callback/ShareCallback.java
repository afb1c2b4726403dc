/*
 * Three callbacks for a share's outcome: success, error or cancel.
 */
package com.lanrenia.smsdk.api.callback;

/**
 * Result of SMGameAPI.wechatShareWithUmeng.
 */
public interface ShareCallback {
    void shareSuccess();

    void shareError();

    void shareCancel();
}
