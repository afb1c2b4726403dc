package com.lanrenia.smsdk.api.callback;

import java.util.Map;

/**
 * Result of SMGameAPI.wechatLogin; LoginSuccess carries the WeChat profile.
 */
public interface LoginCallback {
    /**
     * The capital L is part of the name; an implementation must match it exactly.
     */
    void LoginSuccess(Map<String, String> loginData);

    void loginError(String msg);

    void loginCancel();
}
