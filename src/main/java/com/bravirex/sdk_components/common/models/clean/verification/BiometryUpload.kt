/*
 * Marks a biometry upload step tied to an input id and carries it through a Parcel. It writes the
 * type and the id, and reads them back in that order.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import android.os.Parcel
import android.os.Parcelable

data class BiometryUpload(val biometryType: BiometryType, override val inputId: String) : VerificationStep(inputId), Parcelable {
    /**
     * valueOf throws if the stored name matches no BiometryType constant, and the !! calls throw
     * on a null string.
     */
    constructor(parcel: Parcel) : this(BiometryType.valueOf(parcel.readString()!!), parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum goes in by its constant name, so renaming a constant breaks reading of older
        // parcels.
        parcel.writeString(biometryType.name)
        parcel.writeString(inputId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BiometryUpload> {
        override fun createFromParcel(parcel: Parcel): BiometryUpload {
            return BiometryUpload(parcel)
        }

        override fun newArray(size: Int): Array<BiometryUpload?> {
            return arrayOfNulls(size)
        }
    }
}
