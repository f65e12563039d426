/*
 * Marks a consent step whose input id is always the ADDITIONAL_CONSENTS id. Only its credit check
 * flag crosses a Parcel.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import android.os.Parcel
import android.os.Parcelable

/**
 * The input id comes from InputIdType, so it is rebuilt on read and never parceled.
 */
class ConsentVerificationStep(val isBrazilianCreditCheck: Boolean) : VerificationStep(InputIdType.ADDITIONAL_CONSENTS.inputId), Parcelable {

    constructor(parcel: Parcel) : this(parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as 1 or 0; the constructor reads any nonzero int as true.
        parcel.writeInt(if (isBrazilianCreditCheck) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsentVerificationStep> {
        override fun createFromParcel(parcel: Parcel): ConsentVerificationStep {
            return ConsentVerificationStep(parcel)
        }

        override fun newArray(size: Int): Array<ConsentVerificationStep?> {
            return arrayOfNulls(size)
        }
    }

}
