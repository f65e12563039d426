/*
 * Holds the pair of font names, regular and bold, that UIConfig carries.
 */
package com.bravirex.metamap_sdk.metadata

data class FontConfig(
    val regularFontName: String,
    val boldFontName: String
)
