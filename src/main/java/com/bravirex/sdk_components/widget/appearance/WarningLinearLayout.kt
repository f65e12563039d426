package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Warning panel; AppearanceManager gives it a border in the flow's warning colour.
 */
internal class WarningLinearLayout
    /**
     * Adds no behaviour. Its type alone marks it for warning borders.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : LinearLayout(context, attrs)
