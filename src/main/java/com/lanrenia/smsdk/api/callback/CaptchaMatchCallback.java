package com.lanrenia.smsdk.api.callback;

/**
 * Result of the slide captcha opened by SMGameAPI.openCaptcha.
 */
public interface CaptchaMatchCallback {
    void matchSuccess();

    void matchFailed();
}
