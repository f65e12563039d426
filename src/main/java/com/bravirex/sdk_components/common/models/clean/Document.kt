package com.bravirex.sdk_components.common.models.clean

import android.os.Parcel
import android.os.Parcelable
import com.bravirex.metamap_sdk.R
import kotlinx.parcelize.Parcelize

/**
 * A document the user may upload in a document step. The user picks the [country] (and for some
 * countries the [region]) while the step runs, so both are mutable. [id] is the document type
 * the backend knows ("national-id", "passport", ...); [analyticsId] is how analytics name it.
 * Parcelable because documents travel in fragment arguments and in the parcelled flow.
 */
interface Document : Parcelable {
    val id: String
    /**
     * Implementations are data classes holding country and region in their constructors. Changing
     * either changes equals and hashCode, so don't mutate a document that sits in a set or map
     * key.
     */
    var country: Country?
    var region: String?
    /** True when a front and a back page must be captured. */
    val bothSidesNeeded: Boolean
    /**
     * Defaults to id; an implementation overrides it only when analytics should name it
     * differently.
     */
    val analyticsId: String get() = id
}

/**
 * A national identity card. A country may have several kinds of it ([DocumentSubtype]); the chosen
 * one gives [title] and [subtypeId]. [metadata] carries the taxpayer number typed for Brazilian ids.
 */
@Parcelize
data class NationalId(
    override var country: Country? = null,
    override var region: String? = null,
    val title: String? = null,
    val subtypeId: String? = null,
    val metadata: DocMetadata? = null,
) : Document {
    /**
     * A getter, not a constructor property, so it is neither parcelled nor part of equals.
     */
    override val id: String get() = "national-id"
    override val bothSidesNeeded: Boolean get() = true
    /**
     * Aliases of title and subtypeId; both are null until a subtype is chosen.
     */
    val documentSubtypeTitle: String? get() = title
    val documentSubtypeId: String? get() = subtypeId
}

/** A passport: one page, the photo page. */
@Parcelize
data class Passport(
    override var country: Country? = null,
    override var region: String? = null,
) : Document {
    override val id: String get() = "passport"
    override val bothSidesNeeded: Boolean get() = false
}

/** A driving licence: front and back. */
@Parcelize
data class DrivingLicense(
    override var country: Country? = null,
    override var region: String? = null,
) : Document {
    override val id: String get() = "driving-license"
    override val bothSidesNeeded: Boolean get() = true
}

/** A proof of residence (a bill or a statement); the user says which kind in [porType]. */
@Parcelize
data class ProofOfResidency(
    override var country: Country? = null,
    override var region: String? = null,
    val porType: PorType? = null,
) : Document {
    override val id: String get() = "proof-of-residency"
    override val bothSidesNeeded: Boolean get() = false
}

/** The kinds of proof of residence, with the title shown for each. */
enum class PorType(val titleRes: Int) {
    /**
     * titleRes is a string resource id and must be resolved with a Context before display.
     */
    UTILITY_BILL(R.string.metamap_label_utility_bill),
    BANK_STATEMENT(R.string.metamap_label_bank_statement),
}

/** Data typed by the user that is sent along with a document (the Brazilian CPF). */
@Parcelize
data class DocMetadata(val taxpayerNumber: String?) : Parcelable

/** One kind of national id of a country, with its translated [title]. */
data class DocumentSubtype(val id: String, val title: String?) : Parcelable {
    /**
     * Must write in the same order createFromParcel reads: id, then title.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentSubtype> {
            // id is read with !! because writeToParcel always writes the non-null id. title may
            // come back null.
            override fun createFromParcel(parcel: Parcel) = DocumentSubtype(parcel.readString()!!, parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<DocumentSubtype?>(size)
        }
    }
}

/**
 * One row of the required-documents list: the step number [index], whether the row is the first
 * document of its step ([isRoot]) or an alternative to it, and the document.
 */
data class RequiredDocument(val index: Int, val isRoot: Boolean, val doc: Document)
