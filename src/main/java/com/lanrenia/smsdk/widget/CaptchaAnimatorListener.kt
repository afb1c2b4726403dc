/*
 * Relays the end of an animation to the captcha's listener.
 */
package com.lanrenia.smsdk.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class CaptchaAnimatorListener(private val captcha:RxSwipeCaptcha):AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // The listener must be set before the animation ends, or `!!` throws a
        // NullPointerException.
        captcha.listener!!.onAnimationEnd()
    }
}
