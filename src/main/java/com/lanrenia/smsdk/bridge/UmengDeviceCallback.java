/*
 * Holds the SdkApiImpl, Application and SMGParams captured in onApplicationCreate, so a token
 * delivered later can be reported with those same params instead of a cache lookup.
 */
package com.lanrenia.smsdk.bridge;

import android.app.Application;
import android.util.Log;

import com.lanrenia.smsdk.api.callback.UmengCallBack;
import com.lanrenia.smsdk.api.params.SMGParams;

/**
 * Bridges Umeng device registration back to the SDK. On success the token is reported through
 * upUmengRegisterInfo.
 */
final class UmengDeviceCallback implements UmengCallBack {
    final SdkApiImpl sdkApi;
    final Application application;
    final SMGParams params;

    UmengDeviceCallback(SdkApiImpl sdkApiImpl, Application application, SMGParams sMGParams) {
        this.sdkApi = sdkApiImpl;
        this.application = application;
        this.params = sMGParams;
    }

    @Override
    public final void onSuccess(String deviceToken) {
        // The application is passed as the context, so the device id in the report comes from the
        // application context.
        this.sdkApi.upUmengRegisterInfo(this.application, deviceToken, this.params);
    }

    @Override
    public final void onFailure(String s, String s1) {
        // Only the two failure strings are logged; no token report is sent and registration is not
        // retried.
        Log.e("SDK", "友盟设备注册失败-->s-->" + s + "--s1-->" + s1);
    }
}
