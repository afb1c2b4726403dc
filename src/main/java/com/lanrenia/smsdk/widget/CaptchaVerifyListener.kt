package com.lanrenia.smsdk.widget

/**
 * Callbacks from a swipe captcha: shown, and its animation finished.
 */
interface CaptchaVerifyListener {
    fun onShow()

    fun onAnimationEnd()
}
