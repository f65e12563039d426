/*
 * Two country credit-check flags are parcelled as two ints, 1 for true and 0 for false. They are
 * read back in the same order, Brazil first and then Colombia.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import android.os.Parcel
import android.os.Parcelable

internal data class VerificationPatterns(
    val brazilCreditCheck: Boolean,
    val colombianCreditCheck: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (brazilCreditCheck) 1 else 0)
        parcel.writeInt(if (colombianCreditCheck) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR gives a static CREATOR field, which VerificationFlow calls
     * directly to read patterns inline.
     */
    companion object CREATOR : Parcelable.Creator<VerificationPatterns> {
        override fun createFromParcel(parcel: Parcel): VerificationPatterns {
            return VerificationPatterns(parcel)
        }

        override fun newArray(size: Int): Array<VerificationPatterns?> {
            return arrayOfNulls(size)
        }
    }
}
