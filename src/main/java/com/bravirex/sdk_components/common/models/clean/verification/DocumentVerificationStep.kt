/*
 * Describes a document step: which documents are accepted, a group number, whether the merit block
 * may be omitted, and an input id. writeToParcel and the Parcel constructor share one field order:
 * document count, documents, group, flag, id.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import android.os.Parcel
import android.os.Parcelable
import com.bravirex.sdk_components.common.models.clean.Document

/**
 * Unlike the fixed-id steps, this one takes its inputId from the caller and parcels it.
 */
data class DocumentVerificationStep(
    val acceptableDocuments: List<Document>,
    val group: Int,
    val isMeritBlockOmitable: Boolean,
    override val inputId: String
) : VerificationStep(inputId), Parcelable {

    // Entries are taken as read, null ones included
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        mutableListOf<Document?>().also { list ->
            repeat(parcel.readInt()) { _ ->
                list.add(parcel.readParcelable(DocumentVerificationStep::class.java.classLoader))
            }
        } as List<Document>,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so the constructor knows how many readParcelable calls to make;
        // zero documents writes just 0.
        parcel.writeInt(acceptableDocuments.size)
        // writeParcelable also records each object's class, which the constructor resolves with
        // this class's class loader.
        acceptableDocuments.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(group)
        // Stored as 1 or 0 and read back as nonzero.
        parcel.writeInt(if (isMeritBlockOmitable) 1 else 0)
        parcel.writeString(inputId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DocumentVerificationStep> {
        override fun createFromParcel(parcel: Parcel): DocumentVerificationStep {
            return DocumentVerificationStep(parcel)
        }

        override fun newArray(size: Int): Array<DocumentVerificationStep?> {
            return arrayOfNulls(size)
        }
    }
}
