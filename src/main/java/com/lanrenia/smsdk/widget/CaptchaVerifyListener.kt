package com.lanrenia.smsdk.widget

/**
 * Callbacks from a swipe captcha: shown, and its animation finished.
 */
interface CaptchaVerifyListener {
    fun onShow() {}

    /** The success animation has ended: the match is confirmed. */
    fun onAnimationEnd() {
        onVerifySuccess()
    }

    fun onVerifySuccess()

    fun onVerifyFailure()
}
