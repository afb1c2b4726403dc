package com.lanrenia.smsdk.bridge;

import com.lanrenia.smsdk.api.callback.ShareCallback;
import com.lanrenia.smsdk.api.callback.UmengShareCallback;

/**
 * Forwards each share result from the UmengShareCallback side unchanged to the wrapped
 * ShareCallback; the stored SdkApiImpl is never read here.
 */
final class ShareCallbackAdapter implements UmengShareCallback {
    final ShareCallback callback;
    final SdkApiImpl sdkApi;

    ShareCallbackAdapter(SdkApiImpl sdkApi, ShareCallback callback) {
        this.sdkApi = sdkApi;
        this.callback = callback;
    }

    @Override
    public final void shareSuccess() {
        this.callback.shareSuccess();
    }

    @Override
    public final void shareError() {
        this.callback.shareError();
    }

    @Override
    public final void shareCancel() {
        this.callback.shareCancel();
    }
}
