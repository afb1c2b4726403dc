/*
 * Passes every login outcome from the UmengLoginCallback side straight to the wrapped
 * LoginCallback with its arguments unchanged. The stored SdkApiImpl is kept but never read here.
 */
package com.lanrenia.smsdk.bridge;

import com.lanrenia.smsdk.api.callback.LoginCallback;
import com.lanrenia.smsdk.api.callback.UmengLoginCallback;

import java.util.Map;

final class LoginCallbackAdapter implements UmengLoginCallback {
    final LoginCallback callback;
    final SdkApiImpl sdkApi;

    LoginCallbackAdapter(SdkApiImpl sdkApi, LoginCallback callback) {
        this.sdkApi = sdkApi;
        this.callback = callback;
    }

    @Override
    public final void LoginSuccess(Map<String, String> loginData) {
        // The same Map instance reaches the LoginCallback, since no copy is made.
        this.callback.LoginSuccess(loginData);
    }

    @Override
    public final void loginError(String errorCode) {
        this.callback.loginError(errorCode);
    }

    @Override
    public final void loginCancel() {
        this.callback.loginCancel();
    }
}
