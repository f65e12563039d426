package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Body text; AppearanceManager gives it the flow's body text colour.
 */
internal class BodyTextView
    /**
     * Adds no behaviour. Its type alone marks it for body colouring.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : AppCompatTextView(context, attrs)
