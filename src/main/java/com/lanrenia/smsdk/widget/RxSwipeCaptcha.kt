package com.lanrenia.smsdk.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ImageView
import java.util.Random
import kotlin.math.abs

/**
 * Slide captcha: the image shows a gap at a random place, and a piece cut from that place
 * follows the swipe value along the same row. A release close enough to the gap plays a short
 * flash whose end confirms the match; any other release is a failure.
 */
class RxSwipeCaptcha @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs) {

    var listener: CaptchaVerifyListener? = null

    private val random = Random()
    private val gapPaint = Paint().apply { color = Color.argb(160, 0, 0, 0) }
    private val edgePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }
    private val flashPaint = Paint().apply { color = Color.WHITE }
    private var gapX = 0
    private var gapY = 0
    private var swipeValue = 0
    private var flashAlpha = 0

    /**
     * A quarter of the shorter side; 0 until the view has a size.
     */
    private val blockSize: Int
        get() = minOf(width, height) / 4

    fun setVerifyListener(verifyListener: CaptchaVerifyListener) {
        listener = verifyListener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gap needs the size, so it is made here, not in the constructor.
        createGap()
    }

    /** A new gap, and the piece back at the start. */
    fun resetCaptcha() {
        createGap()
        swipeValue = 0
        invalidate()
    }

    private fun createGap() {
        val size = blockSize
        if (size == 0) {
            return
        }
        // The gap keeps at least one piece width clear on the left, so a release at the start
        // never matches.
        gapX = size + random.nextInt(width - 2 * size)
        gapY = random.nextInt(height - size)
        // Fires on every new gap, including one made by a size change.
        listener?.onShow()
    }

    fun setCurrentSwipeValue(value: Int) {
        swipeValue = value
        invalidate()
    }

    /**
     * Keeps the piece inside the view: 350 for a 400 px wide view with a 50 px piece.
     */
    fun getMaxSwipeValue(): Int = width - blockSize

    fun matchCaptcha() {
        // The release must be within an eighth of the piece: 6 px for a 50 px piece.
        if (blockSize > 0 && abs(swipeValue - gapX) <= blockSize / 8) {
            // Alpha 200 down to 0 over 300 ms, read by onDraw.
            val animator = ValueAnimator.ofInt(200, 0)
            animator.duration = 300
            animator.addUpdateListener {
                flashAlpha = it.animatedValue as Int
                invalidate()
            }
            animator.addListener(CaptchaAnimatorListener(this))
            animator.start()
        } else {
            listener?.onVerifyFailure()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = blockSize
        if (size == 0) {
            return
        }
        canvas.drawRect(gapX.toFloat(), gapY.toFloat(), (gapX + size).toFloat(), (gapY + size).toFloat(), gapPaint)
        // The piece: the image's pixels under the gap, drawn shifted to the swipe value.
        canvas.save()
        canvas.clipRect(swipeValue, gapY, swipeValue + size, gapY + size)
        // Moves the image pixels at gapX over to swipeValue, in the same row.
        canvas.translate((swipeValue - gapX).toFloat(), 0f)
        super.onDraw(canvas)
        canvas.restore()
        canvas.drawRect(swipeValue.toFloat(), gapY.toFloat(), (swipeValue + size).toFloat(), (gapY + size).toFloat(), edgePaint)
        if (flashAlpha > 0) {
            flashPaint.alpha = flashAlpha
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), flashPaint)
        }
    }
}
