package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.R
import com.google.android.material.card.MaterialCardView

/**
 * Takes its default card style from the theme's materialCardViewStyle, as MaterialCardView does.
 */
internal class BackgroundCardView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : MaterialCardView(context, attrs, R.attr.materialCardViewStyle)
