package com.bravirex.metamap_sdk

import com.bravirex.metamap_sdk.metadata.UIConfig
import com.bravirex.sdk_components.common.models.clean.prefetch.Config
import org.json.JSONObject

/**
 * Metadata needed for SDK flow user.
 */
class Metadata internal constructor(internal val config: Config) {

    /**
     * Built once, on first access, from the config; later reads return that same object.
     */
    val dataJson: JSONObject by lazy { config.toJson() }

    fun <T> get(key: String): T {
        // The cast is unchecked: a missing key throws JSONException here, and a wrong T fails only
        // where the caller uses the value.
        return dataJson[key] as T
    }

    /**
     * The constant for predefined possible metadata keys
     */
    companion object {

        /**
         * Key for environment
         */
        const val ENV_KEY = "MetaMapServer"

        /**
         * Predefined metadata key for sdk type
         */
        const val KEY_SDK_TYPE = "sdkType"

        /**
         * Predefined metadata key for identity id
         */
        const val KEY_IDENTITY_ID = "identityId"

        /**
         * Predefined metadata key for show analytics logs flag
         */
        const val KEY_SHOW_ANALYTICS_LOGS = "showAnalyticsLogs"

        /**
         * Fixed language for SDK.
         */
        const val KEY_FIXED_LANGUAGE = "fixedLanguage"

        /**
         * Accent color id
         */
        const val KEY_ACCENT_COLOR = "configAccentColor"

        /**
         * Main text color id
         */
        const val KEY_TITLE_TEXT_COLOR = "configTitleTextColor"

        /**
         * Additional text color id
         */
        const val KEY_SUBTITLE_TEXT_COLOR = "configSubtitleTextColor"

        /**
         * Background color id
         */
        const val KEY_BACKGROUND_COLOR = "configBackgroundColor"

        /**
         * Line color id
         */
        const val KEY_LINE_COLOR = "configLineColor"

        /**
         * Regular font name id
         */
        const val KEY_REGULAR_FONT = "regularFont"

        /**
         * Bold font name id
         */
        const val KEY_BOLD_FONT = "boldFont"

        /**
         * Keys in this list are routed into the Config JSON by the builder; any other key goes to
         * the additional data only.
         */
        internal val configKeys = listOf(
            ENV_KEY,
            KEY_SDK_TYPE,
            KEY_IDENTITY_ID,
            KEY_SHOW_ANALYTICS_LOGS,
            KEY_FIXED_LANGUAGE,
            KEY_ACCENT_COLOR,
            KEY_TITLE_TEXT_COLOR,
            KEY_SUBTITLE_TEXT_COLOR,
            KEY_BACKGROUND_COLOR,
            KEY_LINE_COLOR,
            KEY_REGULAR_FONT,
            KEY_BOLD_FONT
        )

        @JvmStatic
        fun Metadata.toJson(): String {
            // Output can be read back with String.fromJson, which rebuilds the Config from this
            // JSON.
            return dataJson.toString()
        }

        @JvmStatic
        fun String.fromJson(): Metadata {
            val config = Config.fromJsonString(this)
            return Metadata(config)
        }
    }

    /**
     * Metadata Builder
     */
    class Builder {

        /**
         * Holds the fields parsed into Config in build().
         */
        private val metadataJson = JSONObject()
        /**
         * Holds everything else; it is passed to Config as a single JSON string.
         */
        private val additionalDataJson = JSONObject()

        /**
         * Please use builder methods instead
         *
         * Stores a value in the mapping of this Builder, under the given [key].
         */
        @Deprecated("Please use builder methods instead", ReplaceWith(""), DeprecationLevel.WARNING)
        fun with(key: String, value: Any) = this.apply {
            additionalData(key, value)
        }

        fun identityId(identityId: String) = this.apply {
            // Identity id is needed both as a Config field and inside the additional data, so it
            // is written to both.
            metadataJson.put(KEY_IDENTITY_ID, identityId)
            additionalDataJson.put(KEY_IDENTITY_ID, identityId)
        }

        fun uiConfig(uiConfig: UIConfig) = this.apply {
            with(metadataJson) {
                put(KEY_ACCENT_COLOR, uiConfig.accentColor)
                put(KEY_TITLE_TEXT_COLOR, uiConfig.titleTextColor)
                put(KEY_SUBTITLE_TEXT_COLOR, uiConfig.subtitleTextColor)
                put(KEY_BACKGROUND_COLOR, uiConfig.backgroundColor)
                put(KEY_LINE_COLOR, uiConfig.lineColor)
                // With JSONObject, putting null removes the key, so without a fontConfig both font
                // keys end up absent instead of null.
                put(KEY_REGULAR_FONT, uiConfig.fontConfig?.regularFontName)
                put(KEY_BOLD_FONT, uiConfig.fontConfig?.boldFontName)

                // Written only when a language is set; otherwise any value put earlier is left in
                // place.
                uiConfig.fixedLanguage?.let { put(KEY_FIXED_LANGUAGE, it.id) }
            }
        }

        fun additionalData(key: String, value: Any) = this.apply {
            if (configKeys.contains(key)) {
                // Of the config keys, only identity id is also copied into the additional data,
                // matching identityId().
                if (key == KEY_IDENTITY_ID) {
                    additionalDataJson.put(key, value)
                }
                metadataJson.put(key, value)
            } else {
                additionalDataJson.put(key, value)
            }
        }

        /**
         * Create [Metadata] from builder.
         *
         * @return Metadata the result metadata object
         */
        fun build(): Metadata {
            // Config is parsed from the config keys, then its additionalData is replaced with the
            // serialized extra entries.
            val config =
                Config.fromJsonString(metadataJson.toString()).copy(additionalDataJsonString = additionalDataJson.toString())

            return Metadata(config)
        }
    }
}
