package com.bravirex.sdk_components.feature.videokyc.data

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * What the rationale screen shows: an image, a message and up to two buttons; a missing button
 * stays hidden. Travels in the fragment's arguments, hence Parcelable.
 */
@Parcelize
data class RationaleMessage(
    @DrawableRes val imageRes: Int,
    val message: String,
    val rationaleFragmentPrimaryButtonData: RationaleFragmentButtonData? = null,
    val rationaleFragmentSecondaryButtonData: RationaleFragmentButtonData? = null,
) : Parcelable
