/*
 * Draws a dimmed layer over the whole view with a rounded, white-outlined window cut out of it,
 * and an optional drawable inside that window. The window's edges are worked out from the current
 * width and height on every read. Both onLayout and the documentPreviewImage setter fit the
 * drawable inside those edges. dispatchDraw then paints the dim layer, the outline and the
 * drawable, in that order.
 */
package com.bravirex.sdk_components.widget.document

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.bravirex.metamap_sdk.R

/**
 * This view serves as an overlay that is partially transparent and in the center there is a
 * cutout to position the document and show which it's preview image should be.
 *
 * @param context Given context.
 * @param attrs Xml attributes.
 * @constructor Creates the overlay with given parameters.
 */
internal class DocumentCameraOverlay
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : View(context, attrs) {
        // While the width is still 0, only the field is stored and onLayout sets the bounds later.
        var documentPreviewImage: Drawable? = null
            set(value) {
                field = value
                if (this.width != 0) {
                    // Overlay has already been laid out, thus the bounds can be
                    // configured on setter hence it is not already configured.
                    setDocumentPreviewImageBounds(documentPreviewImage)
                    invalidate()
                }
            }

        // There is no setter, so a change shows only when the view is next redrawn.
        var showOnlyPreviewImage: Boolean = false

        // Loaded lazily on first use and kept after that; the drawable is inset by this amount on
        // every side.
        private val margin: Int by lazy {
            resources.getDimension(R.dimen._20sdp).toInt()
        }

        private val strokeThickness: Float by lazy {
            resources.getDimension(R.dimen._2sdp)
        }

        private val cornerRadius: Float by lazy {
            resources.getDimension(R.dimen._5sdp)
        }

        // Read from the current size each time, so the cutout follows the view when it is resized.
        private val rectLeft: Float get() = run {
            this.width / 5f
        }

        private val rectRight get() = run {
            this.width / 5f * 4
        }

        private val rectBottom get() = run {
            this.height * .77f
        }

        // The window's height is 1.6 times its width, and it is anchored at rectBottom.
        private val rectHeight get() = run {
            (rectRight - rectLeft) * 1.6f
        }

        private val rectTop get() = run {
            rectBottom - rectHeight
        }

        private val rectF = RectF()

        private val paint =
            Paint().apply {
                style = Paint.Style.FILL_AND_STROKE
                isAntiAlias = true
                strokeWidth = resources.getDimension(R.dimen._2sdp)
                // An alpha of 200 out of 255 leaves the dim layer mostly opaque.
                color =
                    ColorUtils.setAlphaComponent(
                        ContextCompat.getColor(
                            context,
                            R.color.metamap_primary_text,
                        ),
                        200,
                    )
            }

        private val strokePaint =
            Paint().apply {
                style = Paint.Style.STROKE
                isAntiAlias = true
                strokeWidth = strokeThickness
                color = Color.WHITE
            }

        // The paths and rectF are reset and reused on every draw rather than created each frame.
        private val mPath = Path()
        private val rectPath = Path()

        override fun onLayout(
            changed: Boolean,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
        ) {
            super.onLayout(changed, left, top, right, bottom)
            setDocumentPreviewImageBounds(documentPreviewImage)
        }

        override fun dispatchDraw(canvas: Canvas) {
            // In this mode the dim layer and outline are skipped and only the drawable is painted.
            if (showOnlyPreviewImage) {
                documentPreviewImage?.draw(canvas)
                return super.dispatchDraw(canvas)
            }

            // The outer rectangle is traced in the opposite direction to the clockwise rounded
            // rectangle. Under the path's default winding fill, the window area therefore cancels
            // out and stays clear.
            mPath.reset()
            mPath.moveTo(0f, 0f)
            mPath.lineTo(0f, height.toFloat())
            mPath.lineTo(width.toFloat(), height.toFloat())
            mPath.lineTo(width.toFloat(), 0f)
            mPath.lineTo(0f, 0f)

            rectPath.reset()

            rectPath.moveTo(rectLeft, rectTop)
            rectF.set(rectLeft, rectTop, rectRight, rectBottom)

            rectPath.addRoundRect(
                rectF,
                cornerRadius,
                cornerRadius,
                Path.Direction.CW,
            )

            rectPath.close()

            with(mPath) {
                addPath(rectPath)
            }

            canvas.drawPath(mPath, paint)
            // The outline is drawn after the dim layer so that it sits on top of the dim layer's
            // edge.
            canvas.drawPath(rectPath, strokePaint)
            documentPreviewImage?.draw(canvas)
            super.dispatchDraw(canvas)
        }

        // Truncates the edges to ints and shrinks them by margin; with the example above that
        // gives (200+m, 580+m, 800−m, 1540−m).
        private fun setDocumentPreviewImageBounds(documentPreviewImage: Drawable?) {
            documentPreviewImage?.setBounds(
                rectLeft.toInt() + margin,
                rectTop.toInt() + margin,
                rectRight.toInt() - margin,
                rectBottom.toInt() - margin,
            )
        }
    }
