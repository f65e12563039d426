package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text shown as a picker field: AppearanceManager gives it a bordered background in the border colour, and title, hint and drawable colours.
 */
internal class BorderedTextView
    /**
     * Adds no behaviour. Its type alone marks it for AppearanceManager's picker-field styling.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : AppCompatTextView(context, attrs)
