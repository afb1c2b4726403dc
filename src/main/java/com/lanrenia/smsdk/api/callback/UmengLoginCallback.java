package com.lanrenia.smsdk.api.callback;

import java.util.Map;

/**
 * Login result as the Umeng bridge reports it.
 */
public interface UmengLoginCallback {
    /**
     * The capital L is part of the name, as in LoginCallback.
     */
    void LoginSuccess(Map<String, String> loginData);

    void loginError(String msg);

    void loginCancel();
}
