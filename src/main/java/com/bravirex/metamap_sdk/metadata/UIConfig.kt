/*
 * Carries optional look-and-feel settings for the verification screens: a fixed language, five
 * colour values and a font pair. Instances come only from the nested Builder, since the
 * constructor is private, and every field a caller does not set stays null.
 */
package com.bravirex.metamap_sdk.metadata

class UIConfig private constructor(
    val fixedLanguage: MetamapLanguage? = null,
    val accentColor: Int? = null,
    val titleTextColor: Int? = null,
    val subtitleTextColor: Int? = null,
    val backgroundColor: Int? = null,
    val lineColor: Int? = null,
    val fontConfig: FontConfig? = null
) {
    /**
     * Each setter stores its value and returns this same builder through apply, so calls chain;
     * setting a field twice keeps the last value.
     */
    class Builder {

        private var fixedLanguage: MetamapLanguage? = null
        private var accentColor: Int? = null
        private var titleTextColor: Int? = null
        private var subtitleTextColor: Int? = null
        private var backgroundColor: Int? = null
        private var lineColor: Int? = null
        private var fontConfig: FontConfig? = null

        fun fixedLanguage(fixedLanguage: MetamapLanguage) = apply { this.fixedLanguage = fixedLanguage }

        fun accentColor(accentColor: Int) = apply { this.accentColor = accentColor }

        fun titleTextColor(titleTextColor: Int) = apply { this.titleTextColor = titleTextColor }

        fun subtitleTextColor(subtitleTextColor: Int) = apply { this.subtitleTextColor = subtitleTextColor }

        fun backgroundColor(backgroundColor: Int) = apply { this.backgroundColor = backgroundColor }

        fun lineColor(lineColor: Int) = apply { this.lineColor = lineColor }

        fun fontConfig(fontConfig: FontConfig) = apply { this.fontConfig = fontConfig }

        /**
         * Creates a new UIConfig from the current values without resetting the builder, so later
         * builds keep earlier settings.
         */
        fun build() = UIConfig(
            fixedLanguage = fixedLanguage,
            accentColor = accentColor,
            titleTextColor = titleTextColor,
            subtitleTextColor = subtitleTextColor,
            backgroundColor = backgroundColor,
            lineColor = lineColor,
            fontConfig = fontConfig
        )
    }
}
