/*
 * Receives the outcome of the device-token form post sent by upUmengRegisterInfo and only logs it:
 * success at info level with tag and response, failure at error level with the throwable. Nothing
 * is retried.
 */
package com.lanrenia.smsdk.bridge;

import com.blankj.utilcode.util.LogUtils;
import com.lanrenia.smsdk.net.ResultCallback;

final  class PromotionRegisterCallback implements ResultCallback {
    final SdkApiImpl sdkApi;
    PromotionRegisterCallback(SdkApiImpl sdkApiImpl) {
        this.sdkApi = sdkApiImpl;
    }

    @Override
    public final void onSuccess(String str, Object obj) {
        LogUtils.i("友盟推送注册信息上报--成功--tag--" + str + "--response-->" + obj);
    }

    @Override
    public final void onError(String str, Throwable th) {
        LogUtils.e("SDK", "友盟推送注册信息上报--失败--" + str + "--tr-->" +  th);
    }
}
