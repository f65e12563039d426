/*
 * Describes an electronic signature step with its documents to sign and a touch signature flag,
 * and parcels both. Its input id is always the ELECTRONIC_SIGNATURE_WITH_FULL_NAME id.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import android.os.Parcel
import android.os.Parcelable

class ESignVerificationStep(
    val docsToSign: List<DocToSign>,
    val isTouchSignRequired: Boolean
) : VerificationStep(InputIdType.ELECTRONIC_SIGNATURE_WITH_FULL_NAME.inputId), Parcelable {
    /**
     * Reads in writeToParcel's order: a count, that many DocToSign records, then the flag.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<DocToSign>().apply {
            // Records are read inline through DocToSign.CREATOR, because writeToParcel writes them
            // without class names.
            repeat(parcel.readInt()) { add(DocToSign.CREATOR.createFromParcel(parcel)) }
        },
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(docsToSign.size)
        docsToSign.forEach { docToSign -> docToSign.writeToParcel(parcel, flags) }
        // For example, two documents with touch required write 2, two records, then 1.
        parcel.writeInt(if (isTouchSignRequired) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ESignVerificationStep> {
        override fun createFromParcel(parcel: Parcel): ESignVerificationStep {
            return ESignVerificationStep(parcel)
        }

        override fun newArray(size: Int): Array<ESignVerificationStep?> {
            return arrayOfNulls(size)
        }
    }
}
