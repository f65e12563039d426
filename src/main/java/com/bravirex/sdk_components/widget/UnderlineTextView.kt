package com.bravirex.sdk_components.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Underlined text used as a light action (skip, resend); AppearanceManager gives it the flow's
 * subtitle colour.
 */
internal class UnderlineTextView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : AppCompatTextView(context, attrs) {
    init {
        // Adds the underline to the flags set so far instead of replacing them.
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
