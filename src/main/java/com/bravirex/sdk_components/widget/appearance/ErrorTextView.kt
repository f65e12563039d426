package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Error hint; AppearanceManager gives it the flow's error colour.
 */
internal class ErrorTextView
    /**
     * Adds no behaviour. Its type alone marks it for error colouring.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : AppCompatTextView(context, attrs)
