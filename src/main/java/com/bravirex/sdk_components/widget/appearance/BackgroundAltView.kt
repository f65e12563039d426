package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Panel that AppearanceManager fills with the flow's alternative background colour. Open, and
 * public, because MetamapConstraintLayout builds on it.
 */
open class BackgroundAltView
    /**
     * Passes defStyleAttr on so subclasses can supply their own default style; it adds nothing
     * else.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : ConstraintLayout(context, attrs, defStyleAttr)
