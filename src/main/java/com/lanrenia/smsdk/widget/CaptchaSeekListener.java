/*
 * Bridges the dialog's seek bar to the captcha view: progress moves the swipe position, and
 * releasing the thumb triggers the match check.
 */
package com.lanrenia.smsdk.widget;

import android.widget.SeekBar;

final class CaptchaSeekListener implements SeekBar.OnSeekBarChangeListener{
   final CaptchaDialog dialog;

    CaptchaSeekListener(CaptchaDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        dialog.captchaView.setCurrentSwipeValue(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // The bar's range is re-synced to the view's swipe range at each drag start, so progress
        // values map directly to swipe positions.
        dialog.dragBar.setMax(dialog.captchaView.getMaxSwipeValue());
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        dialog.captchaView.matchCaptcha();
    }
}
