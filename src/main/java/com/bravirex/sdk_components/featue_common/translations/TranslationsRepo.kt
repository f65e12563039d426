package com.bravirex.sdk_components.featue_common.translations

import com.bravirex.sdk_components.common.api.TranslationsApi
import com.bravirex.sdk_components.common.managers.LocaleManager
import com.bravirex.sdk_components.common.models.api.response.ApiResponse
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Titles of the web container steps, which the flow does not carry: each step's translations file
 * maps language ids to texts ({"en": {"title": "..."}, "es": {...}}); the title in the SDK's
 * current language is used, English when that language is missing.
 */
internal class TranslationsRepo(private val translationsApi: TranslationsApi) {

    /** Null when the file can't be had or holds no title. */
    suspend fun getTranslation(translationURI: String): String? {
        val response = translationsApi.getTranslationsForMerlinType(translationURI)
        // Any failed response, or a body that is not a JSON object, gives null.
        val texts = (response as? ApiResponse.Success)?.data as? JsonObject ?: return null
        // English is used only when the current language's key is absent. A present entry without
        // a usable title gives null, not English.
        val language = texts[LocaleManager.getLanguageId()] ?: texts[DEFAULT_LANGUAGE]
        // A JSON null title gives null through contentOrNull. A number or boolean title comes back
        // as its text.
        return ((language as? JsonObject)?.get(TITLE_KEY) as? JsonPrimitive)?.contentOrNull
    }

    private companion object {
        const val DEFAULT_LANGUAGE = "en"
        const val TITLE_KEY = "title"
    }
}
