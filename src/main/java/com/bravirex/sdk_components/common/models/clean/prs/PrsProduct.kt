/*
 * Gives a PrsConfig a product name; not Parcelable, unlike the prefetch models.
 */
package com.bravirex.sdk_components.common.models.clean.prs

internal data class PrsProduct(
    val name: String,
    val prsConfig: PrsConfig
)
