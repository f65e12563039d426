package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Divider line that AppearanceManager paints in the flow's border colour.
 */
internal class BorderSeparatorView
    /**
     * Adds no behaviour. Its type alone marks it for border colouring.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : View(context, attrs)
