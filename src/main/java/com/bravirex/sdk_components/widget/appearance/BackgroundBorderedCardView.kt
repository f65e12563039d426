package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.R
import com.google.android.material.card.MaterialCardView

/**
 * Passes Theme_MaterialComponents as the third constructor argument, which MaterialCardView reads
 * as a default style attribute, not a style.
 */
internal class BackgroundBorderedCardView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : MaterialCardView(context, attrs, R.style.Theme_MaterialComponents)
