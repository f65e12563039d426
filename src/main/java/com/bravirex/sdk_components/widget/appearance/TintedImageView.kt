package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Icon that AppearanceManager tints with the flow's line colour.
 */
internal class TintedImageView
    /**
     * Adds no behaviour. Its type alone marks it for line-colour tinting.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : AppCompatImageView(context, attrs)
