/*
 * Holds one set of Int color values and two Boolean flags, and can be passed between Android
 * components because it is Parcelable.
 */
package com.bravirex.sdk_components.common.models.clean.appearance_data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppearanceData(
    val hasAccentColor: Boolean,
    val accentColor: Int,
    val errorColor: Int,
    val warningColor: Int,
    val successColor: Int,
    val progressBarColor: Int,

    val backgroundColor: Int,
    val backgroundAltColor: Int,

    val bodyTextColor: Int,
    val titleTextColor: Int,
    val subTitleTextColor: Int,
    val labelTextColor: Int,

    val lineColor: Int,
    val borderColor: Int,

    val shouldDisplayedPoweredByMetamap: Boolean
): Parcelable
