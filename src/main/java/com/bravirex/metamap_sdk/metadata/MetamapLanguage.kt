package com.bravirex.metamap_sdk.metadata

import android.os.Parcel
import android.os.Parcelable

/**
 * A language that the host can fix for the whole flow through UIConfig; [id] is the language code
 * that Metadata stores and the translations are fetched by.
 */
enum class MetamapLanguage(val id: String) : Parcelable {
    ENGLISH("en"),
    SPANISH("es"),
    PORTUGUESE("pt"),
    FRENCH("fr");

    /**
     * No file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the id is written; createFromParcel maps it back to the constant.
        parcel.writeString(id)
    }

    companion object {
        /**
         * The language with this id, or null when the SDK has none.
         */
        @JvmStatic
        fun languageFromId(id: String): MetamapLanguage? = values().firstOrNull { it.id == id }

        @JvmField
        val CREATOR = object : Parcelable.Creator<MetamapLanguage> {
            // An id that is null or unknown to this enum throws NullPointerException.
            override fun createFromParcel(parcel: Parcel) = languageFromId(parcel.readString()!!)!!

            override fun newArray(size: Int) = arrayOfNulls<MetamapLanguage>(size)
        }
    }
}
