/*
 * Draws the children into an offscreen layer, then paints a gradient band over that layer with
 * SRC_ATOP, so the band lands only where the children drew. A ValueAnimator loops progress from 0
 * to 1 (or from 1 to 0 when reversed), and each update invalidates the view, which moves the band.
 * The animator field doubles as the running flag. Stopping the animation or detaching the view
 * clears it and redraws the children plain.
 */
package com.bravirex.sdk_components.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.graphics.ColorUtils
import com.bravirex.metamap_sdk.R

/**
 * Placeholder that sweeps a light band across its children while content loads (the loading
 * screen's title, text and button stand-ins). The band is drawn only over the children's own
 * pixels. Width, angle, colour, duration, direction and auto start come from the ShimmerLayout
 * attributes.
 */
internal class ShimmerLayout
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : FrameLayout(context, attrs) {

    private val angle: Int
    private val duration: Long
    private val color: Int
    private val maskWidth: Float
    private val centerWidth: Float
    private val reverse: Boolean
    private var progress = 0f
    private var animator: ValueAnimator? = null
    private val matrix = Matrix()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP) }

    init {
        setWillNotDraw(false)
        context.obtainStyledAttributes(attrs, R.styleable.ShimmerLayout).apply {
            angle = getInt(R.styleable.ShimmerLayout_shimmer_angle, 20).coerceIn(-45, 45)
            duration = getInt(R.styleable.ShimmerLayout_shimmer_animation_duration, 1500).toLong()
            color = getColor(R.styleable.ShimmerLayout_shimmer_color, Color.argb(90, 255, 255, 255))
            // Both widths are fractions. The band is clamped to 5–100% of the view width, and its
            // solid middle to at most 90% of the band.
            maskWidth = getFloat(R.styleable.ShimmerLayout_shimmer_mask_width, 0.5f).coerceIn(0.05f, 1f)
            centerWidth = getFloat(R.styleable.ShimmerLayout_shimmer_gradient_center_color_width, 0.1f).coerceIn(0f, 0.9f)
            reverse = getBoolean(R.styleable.ShimmerLayout_shimmer_reverse_animation, false)
            // Posted, so the animation starts from the view's message queue after construction has
            // finished.
            if (getBoolean(R.styleable.ShimmerLayout_shimmer_auto_start, false)) post { startShimmerAnimation() }
            recycle()
        }
    }

    fun startShimmerAnimation() {
        // A second start while the animation runs is ignored, so repeated calls never stack
        // animators.
        if (animator != null) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = this@ShimmerLayout.duration
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                progress = if (reverse) 1f - it.animatedValue as Float else it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stopShimmerAnimation() {
        animator?.cancel()
        animator = null
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Before the first layout the width is 0 and the band would be empty, so the children are
        // drawn plain, as they are when no animation runs.
        if (animator == null || width == 0) return super.dispatchDraw(canvas)
        // The children need their own buffer, so SRC_ATOP sees their alpha and colours only their
        // pixels.
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)
        // The band, maskWidth of the view wide, travels from fully left of the view to fully
        // right of it, tilted by the angle.
        val band = width * maskWidth
        val edge = ColorUtils.setAlphaComponent(color, 0)
        // With centerWidth 0.1, side is 0.45. The stops 0, 0.45, 0.55 and 1 fade in from
        // transparent, hold full colour over 10% of the band, then fade out.
        val side = (1f - centerWidth) / 2
        paint.shader = LinearGradient(
            0f, 0f, band, 0f,
            intArrayOf(edge, color, color, edge), floatArrayOf(0f, side, 1f - side, 1f), Shader.TileMode.CLAMP
        ).apply {
            matrix.setRotate(angle.toFloat(), band / 2, height / 2f)
            // The band is rotated about its own centre, then shifted. With width 400 and maskWidth
            // 0.5, the band is 200 wide and the shift runs from -200 to 400.
            matrix.postTranslate(-band + (width + band) * progress, 0f)
            setLocalMatrix(matrix)
        }
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        canvas.restoreToCount(layer)
    }

    override fun onDetachedFromWindow() {
        // Cancels the endless animator, whose listener would otherwise keep invalidating a view
        // that has been detached.
        stopShimmerAnimation()
        super.onDetachedFromWindow()
    }
}
