package com.lanrenia.smsdk.api.callback;

/**
 * Result of the Umeng push registration; success carries the device token.
 */
public interface UmengCallBack {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
