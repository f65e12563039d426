package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Warning icon that AppearanceManager tints with the flow's warning colour.
 */
internal class WarningImageView
    /**
     * Adds no behaviour. Its type alone marks it for AppearanceManager's warning tint.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : AppCompatImageView(context, attrs)
