package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Subtitle text; AppearanceManager gives it the flow's subtitle colour.
 */
internal class SubTitleTextView
    /**
     * Adds no behaviour. Its type alone marks it for subtitle colouring.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : AppCompatTextView(context, attrs)
