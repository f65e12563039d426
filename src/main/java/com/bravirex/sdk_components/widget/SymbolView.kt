package com.bravirex.sdk_components.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.view.View

/**
 * One cell of a [PassCodeView]: a rounded box that shows one entered symbol. Its border is in the
 * error colour while [isError], in the accent colour while it is the next cell to fill
 * ([isActive]), and in the border colour otherwise.
 */
@SuppressLint("ViewConstructor")
internal class SymbolView(context: Context, style: Style) : View(context) {

    /** Sizes in px; AppearanceManager replaces the colours with the flow's own. */
    data class Style(
        val width: Int,
        val height: Int,
        val borderWidth: Float,
        val cornerRadius: Float,
        val textSize: Float,
        val typeface: Typeface?,
        val backgroundColor: Int,
        val borderColor: Int,
        val accentColor: Int,
        val textColor: Int,
        val errorColor: Int,
    )

    var style: Style = style
        set(value) {
            field = value
            // A new style can change the size, so the view is measured again as well as redrawn.
            requestLayout()
            invalidate()
        }

    var symbol: Char? = null
        set(value) { field = value; invalidate() }

    var isActive = false
        set(value) { field = value; invalidate() }

    var isError = false
        set(value) { field = value; invalidate() }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val box = RectF()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The style's size is the wish. An exact or at-most spec from the parent can override or
        // shrink it.
        setMeasuredDimension(
            resolveSize(style.width, widthMeasureSpec),
            resolveSize(style.height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke is drawn inside the bounds, so half its width is inset on every side.
        val inset = style.borderWidth / 2
        box.set(inset, inset, width - inset, height - inset)
        paint.style = Paint.Style.FILL
        paint.color = style.backgroundColor
        canvas.drawRoundRect(box, style.cornerRadius, style.cornerRadius, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = style.borderWidth
        // Error takes precedence over active.
        paint.color = when {
            isError -> style.errorColor
            isActive -> style.accentColor
            else -> style.borderColor
        }
        canvas.drawRoundRect(box, style.cornerRadius, style.cornerRadius, paint)
        // An empty cell shows only its box and border.
        val text = symbol?.toString() ?: return
        paint.style = Paint.Style.FILL
        paint.color = style.textColor
        paint.textSize = style.textSize
        paint.typeface = style.typeface
        paint.textAlign = Paint.Align.CENTER
        // Centres the glyph vertically between its ascent and descent.
        val baseline = height / 2f - (paint.descent() + paint.ascent()) / 2
        canvas.drawText(text, width / 2f, baseline, paint)
    }
}
