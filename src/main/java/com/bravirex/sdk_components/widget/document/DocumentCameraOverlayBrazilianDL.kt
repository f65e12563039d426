package com.bravirex.sdk_components.widget.document

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.bravirex.metamap_sdk.R

/**
 * Camera overlay for the Brazilian driving licence, which is photographed opened: a dimmed layer
 * with a cutout in the licence's opened proportions (taller than the other documents), a dashed
 * line where it folds, and [documentPreviewImage] drawn inside the cutout as a guide. With the
 * `showCorner` attribute only the corners of the cutout are marked instead of its whole border.
 */
internal class DocumentCameraOverlayBrazilianDL
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : View(context, attrs) {

    var documentPreviewImage: Drawable? = null
        set(value) {
            field = value
            // The bounds depend on the cutout, so they are set both here and whenever the size
            // changes.
            placePreviewImage()
            invalidate()
        }

    private val showCorner: Boolean
    private val cutout = RectF()
    private val path = Path()
    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Same dim layer as DocumentCameraOverlay: the primary text colour at alpha 200.
        color = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.metamap_primary_text), 200)
    }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = dp(2f)
    }
    // Copies the border paint's stroke style, colour and width. The dash pattern is 8 dp drawn, 6
    // dp gap.
    private val foldPaint = Paint(borderPaint).apply { pathEffect = DashPathEffect(floatArrayOf(dp(8f), dp(6f)), 0f) }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.DocumentOverlayView).apply {
            showCorner = getBoolean(R.styleable.DocumentOverlayView_showCorner, false)
            recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The cutout spans 70% of the width and is 1.45 times as tall as wide, centred a little
        // above the middle so the capture button below stays clear.
        val cutoutWidth = w * 0.7f
        // For w = 1000 the cutout is 700 wide and 1015 tall. The cap at 80% of the height keeps it
        // on short or landscape screens.
        val cutoutHeight = minOf(cutoutWidth * 1.45f, h * 0.8f)
        val left = (w - cutoutWidth) / 2
        // The cutout is centred in the top 90% of the height. For h = 2000 and height 1015, top is
        // 392.5.
        val top = (h * 0.9f - cutoutHeight) / 2
        cutout.set(left, top, left + cutoutWidth, top + cutoutHeight)
        placePreviewImage()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = dp(5f)
        path.reset()
        // Even-odd filling turns the rounded cutout into a hole in the dim layer.
        path.fillType = Path.FillType.EVEN_ODD
        path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        path.addRoundRect(cutout, radius, radius, Path.Direction.CW)
        canvas.drawPath(path, dimPaint)
        if (showCorner) drawCorners(canvas) else canvas.drawRoundRect(cutout, radius, radius, borderPaint)
        canvas.drawLine(cutout.left, cutout.centerY(), cutout.right, cutout.centerY(), foldPaint)
        // Drawn last, so the guide image covers the fold line where they overlap.
        documentPreviewImage?.draw(canvas)
    }

    private fun drawCorners(canvas: Canvas) {
        // Each corner arm is an eighth of the cutout's width.
        val arm = cutout.width() / 8
        with(cutout) {
            // dx and dy point inward from each corner, so both arms stay along the cutout's edges.
            for ((x, y, dx, dy) in listOf(
                listOf(left, top, arm, arm), listOf(right, top, -arm, arm),
                listOf(left, bottom, arm, -arm), listOf(right, bottom, -arm, -arm),
            )) {
                canvas.drawLine(x, y, x + dx, y, borderPaint)
                canvas.drawLine(x, y, x, y + dy, borderPaint)
            }
        }
    }

    private fun placePreviewImage() {
        // The guide image is inset 20 dp inside the cutout on every side.
        val margin = dp(20f).toInt()
        documentPreviewImage?.setBounds(
            cutout.left.toInt() + margin, cutout.top.toInt() + margin,
            cutout.right.toInt() - margin, cutout.bottom.toInt() - margin,
        )
    }

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
