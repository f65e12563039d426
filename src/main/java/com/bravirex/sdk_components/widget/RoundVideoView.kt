package com.bravirex.sdk_components.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Video surface shown as a circle (the liveness hint clip). A TextureView, unlike a SurfaceView,
 * is drawn with the view tree, so the oval outline clips it.
 */
internal class RoundVideoView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : TextureView(context, attrs) {
    init {
        outlineProvider = object : ViewOutlineProvider() {
            // The oval spans the whole view: a square view gives a circle, a wider one an ellipse.
            override fun getOutline(view: View, outline: Outline) = outline.setOval(0, 0, view.width, view.height)
        }
        // Without clipToOutline the outline would only shape the shadow, not clip the video.
        clipToOutline = true
    }
}
