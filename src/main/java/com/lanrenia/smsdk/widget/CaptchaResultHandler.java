/*
 * Reacts to captcha verdicts for a CaptchaDialog. It toasts the result and informs the caller's
 * callback, then closes the dialog on success or resets it for another try on failure.
 */
package com.lanrenia.smsdk.widget;

import android.widget.Toast;

import com.lanrenia.smsdk.api.callback.CaptchaMatchCallback;

final class CaptchaResultHandler implements CaptchaVerifyListener {
   final CaptchaDialog dialog;
   final CaptchaMatchCallback callback;

    CaptchaResultHandler(CaptchaDialog dialog,CaptchaMatchCallback callback){
        this.dialog=dialog;
        this.callback=callback;
    }

    @Override
    public final void onVerifySuccess() {
        Toast.makeText(dialog.context, "验证通过！", Toast.LENGTH_SHORT).show();
        callback.matchSuccess();
        dialog.cancel();
    }

    @Override
    public final void onVerifyFailure() {
        Toast.makeText(dialog.context, "验证失败！", Toast.LENGTH_SHORT).show();
        callback.matchFailed();
        dialog.captchaView.resetCaptcha();
        // Setting progress back to 0 keeps the slider in line with the reset captcha piece.
        dialog.dragBar.setProgress(0);
    }
}
