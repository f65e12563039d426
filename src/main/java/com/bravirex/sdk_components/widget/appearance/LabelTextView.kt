package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Field label; AppearanceManager gives it the flow's label colour.
 */
internal class LabelTextView
    /**
     * Adds no behaviour. Its type alone marks it for label colouring.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : AppCompatTextView(context, attrs)
