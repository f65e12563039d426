package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * LinearLayout that AppearanceManager fills with the flow's background colour (dialogs).
 */
internal class BackgroundLinearLayout
    /**
     * Adds no behaviour. Its type alone marks it for AppearanceManager's background colour.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : LinearLayout(context, attrs)
