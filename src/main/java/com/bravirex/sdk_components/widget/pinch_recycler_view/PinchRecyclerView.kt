package com.bravirex.sdk_components.widget.pinch_recycler_view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView whose content can be zoomed with two fingers (1x to [MAX_SCALE]x) and, while
 * zoomed, moved sideways and up or down; scrolling through the list keeps working. Used for the
 * pages of documents to sign.
 */
internal class PinchRecyclerView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : RecyclerView(context, attrs) {

    private var scale = 1f
    private var offsetX = 0f
    private var offsetY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val newScale = (scale * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
            // Keeps the point between the fingers in place while the scale changes.
            offsetX = detector.focusX - (detector.focusX - offsetX) * newScale / scale
            offsetY = detector.focusY - (detector.focusY - offsetY) * newScale / scale
            scale = newScale
            clampOffsets()
            invalidate()
            return true
        }
    })

    private val panDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            // While unzoomed, drags are left to the list's own scrolling.
            if (scale == 1f) return false
            offsetX -= dx
            offsetY -= dy
            clampOffsets()
            invalidate()
            return true
        }
    })

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Both detectors see every event, so a pinch can turn into a pan without lifting.
        scaleDetector.onTouchEvent(e)
        panDetector.onTouchEvent(e)
        // While two fingers are down the gesture is a zoom, not a list scroll.
        return if (scaleDetector.isInProgress) true else super.onTouchEvent(e)
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        // Translate then scale: a content point p appears at offset + scale * p.
        canvas.translate(offsetX, offsetY)
        canvas.scale(scale, scale)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    /** The zoomed content may not be moved past its own edges. */
    private fun clampOffsets() {
        // The allowed range is width * (1 - scale) to 0. At scale 2 and width 1000 that is -1000
        // to 0; at scale 1 the offset is forced to 0.
        offsetX = offsetX.coerceIn(width * (1 - scale), 0f)
        offsetY = offsetY.coerceIn(height * (1 - scale), 0f)
    }

    private companion object {
        const val MAX_SCALE = 3f
    }
}
