/*
 * Adds nothing to AppCompatEditText; it is open so that other views can extend it.
 */
package com.bravirex.sdk_components.widget.appearance

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

internal open class BackgroundlessEditText
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : AppCompatEditText(context, attrs)
