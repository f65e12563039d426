/*
 * A plain ProgressBar with no added behavior, built from a context and optional XML attributes.
 */
package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

internal class ProgressBarLayout
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : ProgressBar(context, attrs)
