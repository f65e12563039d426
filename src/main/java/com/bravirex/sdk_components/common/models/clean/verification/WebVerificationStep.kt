/*
 * Holds a web verification step: its type, page URL, icon and translation URIs, an optional
 * translation text and an optional permission. It parcels them field by field, and
 * createFromParcel must read in the exact order writeToParcel writes.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import android.os.Parcel
import android.os.Parcelable

import com.bravirex.sdk_components.common.models.clean.web_config.Permission

/**
 * inputId is taken from type, so two steps with the same type share an input id.
 */
data class WebVerificationStep(
    val type: String,
    val retrievingUrl: String,
    val iconURI: String,
    val translationURI: String,
    var translation: String? = null,
    var permission: Permission? = null
) : VerificationStep(inputId = type), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(retrievingUrl)
        parcel.writeString(iconURI)
        parcel.writeString(translationURI)
        parcel.writeString(translation)
        // A 0/1 flag goes before the permission so the reader knows whether permission fields
        // follow. When the permission is null, nothing more is written.
        parcel.writeInt(if (permission == null) 0 else 1)
        if (permission != null) {
            permission?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebVerificationStep> {
        override fun createFromParcel(parcel: Parcel): WebVerificationStep {
            // The first four strings are asserted non-null, so a null there throws, while
            // translation may be null. A flag of 0 gives a null permission, and any other value
            // reads one.
            return WebVerificationStep(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else Permission.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<WebVerificationStep?> {
            return arrayOfNulls(size)
        }
    }
}
