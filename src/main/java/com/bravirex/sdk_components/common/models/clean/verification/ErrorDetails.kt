/*
 * Models error details as a sealed Parcelable hierarchy: one variant holds optional text, the
 * other an optional flag and a tries count. Each variant's CREATOR must read its fields in the
 * same order that its writeToParcel wrote them.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import android.os.Parcel
import android.os.Parcelable

sealed class ErrorDetails : Parcelable {
    data class VoiceLivenessErrorDetails(val text: String? = null) : ErrorDetails() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeString accepts null, so a missing text survives the round trip and readString
            // gives null back.
            parcel.writeString(text)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VoiceLivenessErrorDetails> =
                object : Parcelable.Creator<VoiceLivenessErrorDetails> {
                    override fun createFromParcel(parcel: Parcel) =
                        VoiceLivenessErrorDetails(parcel.readString())

                    override fun newArray(size: Int): Array<VoiceLivenessErrorDetails?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    data class RestrictionErrorDetails(
        val optional: Boolean = false,
        val triesCount: Int = 0
    ) : ErrorDetails() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (optional) 1 else 0)
            parcel.writeInt(triesCount)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RestrictionErrorDetails> =
                object : Parcelable.Creator<RestrictionErrorDetails> {
                    override fun createFromParcel(parcel: Parcel) =
                        RestrictionErrorDetails(parcel.readInt() != 0, parcel.readInt())

                    override fun newArray(size: Int): Array<RestrictionErrorDetails?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
