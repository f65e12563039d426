package com.bravirex.sdk_components.widget.liveness

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * Layer over a selfie or liveness preview that dims everything but an oval where the face
 * belongs, outlined in white.
 */
internal class VideoOverlay
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : View(context, attrs) {

    private val oval = RectF()
    // Even-odd filling makes the oval a hole in the dim rectangle.
    private val path = Path().apply { fillType = Path.FillType.EVEN_ODD }
    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(170, 0, 0, 0) }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // A face-shaped oval: 70% of the width, 1.3 times as tall as wide, a little above centre.
        val ovalWidth = w * 0.7f
        // For w = 1080 the oval is 756 wide and about 983 tall, capped at 80% of the height.
        val ovalHeight = minOf(ovalWidth * 1.3f, h * 0.8f)
        val left = (w - ovalWidth) / 2
        val top = (h * 0.9f - ovalHeight) / 2
        oval.set(left, top, left + ovalWidth, top + ovalHeight)
        // The path is rebuilt only on size changes; onDraw reuses it.
        path.reset()
        path.addRect(0f, 0f, w.toFloat(), h.toFloat(), Path.Direction.CW)
        path.addOval(oval, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, dimPaint)
        canvas.drawOval(oval, borderPaint)
    }
}
