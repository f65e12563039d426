package com.bravirex.sdk_components.widget.signaturecanvas

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.bravirex.metamap_sdk.R

/**
 * Pad on which the user signs with a finger, for the touch signature of e-signature. Pen colour,
 * pen size, background and whether drawing is allowed come from the `signature` attributes.
 * The strokes can be read as a bitmap of the pad.
 */
internal class NotepadView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : View(context, attrs) {

    /** While false, touches draw nothing. */
    var isSignatureEnabled: Boolean

    /** Called after each stroke and after [clear], with whether the pad is empty. */
    var onSignatureChanged: ((isEmpty: Boolean) -> Unit)? = null

    // Empty until the first touch-down after creation or after clear.
    val isEmpty: Boolean get() = path.isEmpty

    private val path = Path()
    private val padColor: Int
    private val penPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.signature).apply {
            // Transparent unless the attribute sets a colour.
            padColor = getColor(R.styleable.signature_backgroundColor, Color.TRANSPARENT)
            isSignatureEnabled = getBoolean(R.styleable.signature_enableSignature, true)
            penPaint.color = getColor(R.styleable.signature_penColor, Color.BLACK)
            penPaint.strokeWidth = getDimension(
                R.styleable.signature_penSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics)
            )
            recycle()
        }
    }

    fun clear() {
        path.reset()
        invalidate()
        onSignatureChanged?.invoke(true)
    }

    /** The pad as drawn: background colour and strokes, at the view's size. */
    fun getSignatureBitmap(): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled pad consumes nothing, so touches reach the views behind it.
        if (!isSignatureEnabled || !isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps a scrolling parent from taking over the stroke midway.
                parent?.requestDisallowInterceptTouchEvent(true)
                path.moveTo(event.x, event.y)
                // A tap alone leaves a dot.
                path.lineTo(event.x + 0.1f, event.y)
            }
            MotionEvent.ACTION_MOVE -> {
                // Points batched since the previous event are added too. Without them, a fast
                // stroke would turn into straight chords.
                for (i in 0 until event.historySize) path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i))
                path.lineTo(event.x, event.y)
            }
            // Reported once per stroke, when the finger lifts.
            MotionEvent.ACTION_UP -> onSignatureChanged?.invoke(isEmpty)
            else -> return false
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        // Filled first so the bitmap from getSignatureBitmap carries the pad colour under the
        // strokes.
        canvas.drawColor(padColor)
        canvas.drawPath(path, penPaint)
    }
}
