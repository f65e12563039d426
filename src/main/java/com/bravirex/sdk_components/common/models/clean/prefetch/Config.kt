/*
 * Holds the SDK's configuration: environment, SDK type, identity id, analytics-log flag, fixed
 * language, five optional colors, two font names and a string of extra JSON data. It converts
 * between three forms: a JSON string parsed by fromJsonString, a JSONObject built by toJson, and
 * an Android Parcel written by writeToParcel and read by CREATOR. Top-level keys not listed in
 * Metadata.configKeys are kept as the extra-data string, and toJson merges them back. The parcel
 * layout is positional, so createFromParcel must read fields in exactly the order writeToParcel
 * writes them.
 */
package com.bravirex.sdk_components.common.models.clean.prefetch

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.bravirex.metamap_sdk.Metadata
import com.bravirex.metamap_sdk.metadata.Environment
import com.bravirex.metamap_sdk.metadata.MetamapLanguage
import com.bravirex.sdk_components.core.utils.getOrNull
import org.json.JSONObject

internal data class Config(
    val environment: Environment = Environment.Production,
    val sdkType: String? = null,
    val identityId: String? = null,
    val showAnalyticsLogs: Boolean = false,
    val fixedLanguage: MetamapLanguage? = null,
    val accentColor: Int? = null,
    val titleTextColor: Int? = null,
    val subtitleTextColor: Int? = null,
    val backgroundColor: Int? = null,
    val lineColor: Int? = null,
    val regularFontName: String? = null,
    val boldFontName: String? = null,
    val additionalDataJsonString: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Config> {
            // Reads fields in the order writeToParcel writes them. Each nullable Int or language
            // is preceded by a flag: 0 means null, and anything else means the value follows. For
            // example, the ints 1 then 255 give accentColor 255, while a lone 0 gives null and the
            // next read moves on to titleTextColor. The environment is non-null in the type, so it
            // is asserted with !!.
            override fun createFromParcel(parcel: Parcel): Config {
                return Config(
                    environment = parcel.readParcelable<Environment>(Config::class.java.classLoader)!!,
                    sdkType = parcel.readString(),
                    identityId = parcel.readString(),
                    showAnalyticsLogs = parcel.readInt() != 0,
                    fixedLanguage = if (parcel.readInt() == 0) null else MetamapLanguage.CREATOR.createFromParcel(parcel),
                    accentColor = if (parcel.readInt() == 0) null else parcel.readInt(),
                    titleTextColor = if (parcel.readInt() == 0) null else parcel.readInt(),
                    subtitleTextColor = if (parcel.readInt() == 0) null else parcel.readInt(),
                    backgroundColor = if (parcel.readInt() == 0) null else parcel.readInt(),
                    lineColor = if (parcel.readInt() == 0) null else parcel.readInt(),
                    regularFontName = parcel.readString(),
                    boldFontName = parcel.readString(),
                    additionalDataJsonString = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Config?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Throws JSONException if the string is not a JSON object. Absent or wrongly typed fields
         * become null, except showAnalyticsLogs, which becomes false.
         */
        fun fromJsonString(jsonString: String): Config {
            val json = JSONObject(jsonString)

            val environmentStr = json.optString("MetaMapServer")

            // An empty or non-string language id yields null before languageFromId is called.
            val fixedLanguage =
                json.getWithTypeCheck<String>("fixedLanguage")?.takeIf { !it.isNullOrEmpty()}?.let { MetamapLanguage.languageFromId(it) }
            // An empty id is stored as null, so toJson later omits the key instead of writing "".
            val identityId = json.getWithTypeCheck<String>("identityId").takeIf { !it.isNullOrEmpty() }
            val showAnalyticsLogs = json.getWithTypeCheck<Boolean>("showAnalyticsLogs")

            // Copies every key not listed in Metadata.configKeys, with its raw value. With no such
            // keys the result is "{}" rather than null.
            val additionalJson = JSONObject()
            json.keys().forEach { key ->
                if (!Metadata.configKeys.contains(key))
                    additionalJson.put(key, json.get(key))
            }

            return Config(
                environment = Environment.environmentFromString(environmentStr),
                sdkType = json.optString("sdkType").takeIf { it.isNotEmpty() },
                identityId = identityId,
                showAnalyticsLogs = showAnalyticsLogs ?: false,
                fixedLanguage = fixedLanguage,
                accentColor = json.getWithTypeCheck<Int>("configAccentColor"),
                titleTextColor = json.getWithTypeCheck<Int>("configTitleTextColor"),
                subtitleTextColor = json.getWithTypeCheck<Int>("configSubtitleTextColor"),
                backgroundColor = json.getWithTypeCheck<Int>("configBackgroundColor"),
                lineColor = json.getWithTypeCheck<Int>("configLineColor"),
                regularFontName = json.getWithTypeCheck<String>("regularFont"),
                boldFontName = json.getWithTypeCheck<String>("boldFont"),
                additionalDataJsonString = additionalJson.toString()
            )
        }

        /**
         * Returns the value only when it is an instance of T. Otherwise it logs the mismatch and
         * returns null. For example, a value of "red" under configAccentColor with T as Int logs a
         * mismatch and yields null.
         */
        private inline fun <reified T> JSONObject.getWithTypeCheck(key: String): T? {
            val value = this.getOrNull(key)
            return when (value) {
                null -> null
                is T -> value
                else -> {
                    Log.e("ParamTypeMismatch", "Value for $key expected to be ${T::class.java.simpleName}, but got ${value.javaClass.simpleName}")
                    null
                }
            }
        }
    }

    /**
     * Parsed once, on first access. Reading it throws JSONException if additionalDataJsonString is
     * not a valid JSON object.
     */
    val additionalDataJson: JSONObject? by lazy {
        additionalDataJsonString?.let {
            JSONObject(it)
        }
    }

    /**
     * Writes the environment by its name and the language by its id, and leaves out null fields.
     * The extra-data keys are put last, so any that share a name with a standard key replace the
     * standard value.
     */
    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("MetaMapServer", environment.name)
        json.put("showAnalyticsLogs", showAnalyticsLogs)
        sdkType?.let { json.put("sdkType", it) }
        identityId?.let { json.put("identityId", it) }
        accentColor?.let { json.put("configAccentColor", it) }
        titleTextColor?.let { json.put("configTitleTextColor", it) }
        subtitleTextColor?.let { json.put("configSubtitleTextColor", it) }
        backgroundColor?.let { json.put("configBackgroundColor", it) }
        lineColor?.let { json.put("configLineColor", it) }
        regularFontName?.let { json.put("regularFont", it) }
        boldFontName?.let { json.put("boldFont", it) }
        fixedLanguage?.let { json.put("fixedLanguage", it.id) }
        additionalDataJson?.let { additionalData ->
            additionalData.keys().forEach { key ->
                json.put(key, additionalData.get(key))
            }
        }
        return json
    }

    /**
     * No file descriptors are written, so 0 is returned.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every nullable Int and the language are written as a 0 or 1 presence flag, followed by the
     * value only when the flag is 1. createFromParcel depends on this layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // writeParcelable also records the class, so the matching readParcelable can recreate the
        // environment with the given class loader.
        parcel.writeParcelable(environment, flags)
        parcel.writeString(sdkType)
        parcel.writeString(identityId)
        parcel.writeInt(if (showAnalyticsLogs) 1 else 0)
        // The language writes its own fields directly, without a class name. This matches the read
        // side, which calls MetamapLanguage.CREATOR explicitly.
        if (fixedLanguage == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            fixedLanguage.writeToParcel(parcel, flags)
        }
        if (accentColor == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(accentColor)
        }
        if (titleTextColor == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(titleTextColor)
        }
        if (subtitleTextColor == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(subtitleTextColor)
        }
        if (backgroundColor == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(backgroundColor)
        }
        if (lineColor == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(lineColor)
        }
        parcel.writeString(regularFontName)
        parcel.writeString(boldFontName)
        parcel.writeString(additionalDataJsonString)
    }
}
