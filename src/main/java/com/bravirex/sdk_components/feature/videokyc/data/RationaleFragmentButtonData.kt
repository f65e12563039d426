package com.bravirex.sdk_components.feature.videokyc.data

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * Label and optional left icon of one rationale-screen button.
 */
@Parcelize
data class RationaleFragmentButtonData(
    val label: String,
    @DrawableRes val leftIcon: Int? = null,
) : Parcelable
