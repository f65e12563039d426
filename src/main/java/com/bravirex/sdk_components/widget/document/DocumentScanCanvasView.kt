package com.bravirex.sdk_components.widget.document

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.bravirex.metamap_sdk.R

/**
 * Draws, over the camera preview, the outline of the document that smart capture found in the
 * last analysed frame. The points are in the coordinates of the analysed image; they are scaled
 * to this view the way the preview fills it (centre crop).
 */
internal class DocumentScanCanvasView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : View(context, attrs) {

    private val shape = Path()
    private var hasShape = false
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.metamap_smart_capture)
    }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.metamap_smart_capture_border)
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics)
        strokeJoin = Paint.Join.ROUND
    }

    /** Shows the polygon through [points] of an image [previewWidth] x [previewHeight] px. */
    fun showShape(previewWidth: Float, previewHeight: Float, points: List<Point>) {
        // Fewer than three points make no area. A non-positive preview size would divide by zero,
        // so both cases clear the outline instead.
        if (points.size < 3 || previewWidth <= 0f || previewHeight <= 0f) return clearShape()
        // Centre crop uses the larger scale so the preview fills the view. A 480x640 preview in a
        // 1080x1920 view gives scale 3, dx -180 and dy 0.
        val scale = maxOf(width / previewWidth, height / previewHeight)
        val dx = (width - previewWidth * scale) / 2
        val dy = (height - previewHeight * scale) / 2
        shape.reset()
        points.forEachIndexed { index, point ->
            val x = point.x * scale + dx
            val y = point.y * scale + dy
            if (index == 0) shape.moveTo(x, y) else shape.lineTo(x, y)
        }
        shape.close()
        hasShape = true
        invalidate()
    }

    fun clearShape() {
        // Skips the redraw when nothing is shown.
        if (!hasShape) return
        hasShape = false
        shape.reset()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (!hasShape) return
        canvas.drawPath(shape, fillPaint)
        canvas.drawPath(shape, borderPaint)
    }
}
