/*
 * Represents the phone-number confirmation step, with its input id fixed to that InputIdType
 * value, and parcels only its optional flag.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import android.os.Parcel
import android.os.Parcelable

data class SmsUpload(
    val optional: Boolean
) : VerificationStep(InputIdType.PHONE_NUMBER_WITH_CONFIRMATION_CODE.inputId), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as 1 or 0, and createFromParcel maps any non-zero value back to true.
        // The fixed input id is restored by the constructor.
        parcel.writeInt(if (optional) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmsUpload> =
            object : Parcelable.Creator<SmsUpload> {
                override fun createFromParcel(parcel: Parcel) = SmsUpload(parcel.readInt() != 0)

                override fun newArray(size: Int): Array<SmsUpload?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
