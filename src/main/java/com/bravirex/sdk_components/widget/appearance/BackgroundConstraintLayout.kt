package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Screen root that AppearanceManager fills with the flow's background colour.
 */
internal class BackgroundConstraintLayout
    /**
     * Adds no behaviour. Its type alone marks it for AppearanceManager's background colour.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : ConstraintLayout(context, attrs)
