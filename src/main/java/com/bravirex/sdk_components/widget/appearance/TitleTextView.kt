package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Title text; AppearanceManager gives it the flow's title colour and tints its compound drawables with it.
 */
internal class TitleTextView
    /**
     * Adds no behaviour. Its type alone marks it for AppearanceManager's title colouring.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : AppCompatTextView(context, attrs)
