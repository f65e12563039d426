/*
 * Describes an email confirmation step: whether it is optional, an attempt limit and a cool down.
 * These three fields cross a Parcel in declaration order, and the input id is fixed.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import android.os.Parcel
import android.os.Parcelable

data class EmailVerification(
    val optional: Boolean,
    val attemptLimit: Int,
    val coolDown: Int
) : VerificationStep(InputIdType.EMAIL_ADDRESS_WITH_CONFIRMATION_CODE.inputId), Parcelable {

    /**
     * Reads optional as a nonzero int, then attemptLimit, then coolDown, matching writeToParcel.
     */
    constructor(parcel: Parcel) : this(parcel.readInt() != 0, parcel.readInt(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as 1 or 0 so the constructor can rebuild the boolean.
        parcel.writeInt(if (optional) 1 else 0)
        parcel.writeInt(attemptLimit)
        parcel.writeInt(coolDown)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmailVerification> {
        const val KEY_OPTIONAL = "optional"

        override fun createFromParcel(parcel: Parcel): EmailVerification {
            return EmailVerification(parcel)
        }

        override fun newArray(size: Int): Array<EmailVerification?> {
            return arrayOfNulls(size)
        }
    }
}
