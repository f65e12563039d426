package com.bravirex.sdk_components.common.models.clean

import com.bravirex.metamap_sdk.R

/** The languages the user can choose on the language screen, by locale id and display title. */
enum class Language(val id: String, val titleRes: Int) {
    /**
     * id is a two-letter language code. A new entry needs its own title string resource.
     */
    ENGLISH("en", R.string.metamap_title_english),
    SPANISH("es", R.string.metamap_title_spanish),
    PORTUGUESE("pt", R.string.metamap_title_portuguese),
    FRENCH("fr", R.string.metamap_title_french),
    GERMAN("de", R.string.metamap_title_german),
    ITALIAN("it", R.string.metamap_title_italian),
    POLISH("pl", R.string.metamap_title_polish),
    RUSSIAN("ru", R.string.metamap_title_russian),
    TURKISH("tr", R.string.metamap_title_turkish),
    THAI("th", R.string.metamap_title_thai),
}

/** Where a captured image came from, as analytics name it. */
enum class MediaSource(val id: String) {
    /**
     * These ids are the values analytics report, so changing one changes the reported source name.
     */
    NATIVE_CAMERA("nativeCamera"),
    GALLERY("gallery"),
}

/** What the primary button of an error screen does: try the step again or close the flow. */
enum class VerificationErrorAction {
    RETRY,
    CLOSE,
}
