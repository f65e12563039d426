/*
 * Describes a custom document type with its hints, page count and optional country and region, as
 * a Document that is also Parcelable. The Parcel constructor reads fields in the same order
 * writeToParcel writes them, and country is preceded by a 0 or 1 presence flag and then written in
 * Country's own parcel layout.
 */
package com.bravirex.sdk_components.common.models.clean

import android.os.Parcel
import android.os.Parcelable

data class CustomDoc(
    override val id: String,
    val name: String,
    val description: String,
    val skippable: Boolean,
    val hintImageUrls: List<String>,
    val pages: Int,
    val singleFile: Boolean,
    override var country: Country? = null,
    override var region: String? = null,
) : Document, Parcelable {
    /**
     * True only for exactly two pages; 1 or 3 pages give false.
     */
    override val bothSidesNeeded get() = pages == 2
    /**
     * Every instance reports the same companion value, not a per-document id.
     */
    override val analyticsId: String get() = CustomDoc.analyticsId
    override fun toString() =
        "CustomDoc(id=$id, name=$name, description=$description, skippable=$skippable, hintImageUrls=$hintImageUrls, " +
                "pages=$pages, singleFile=$singleFile, country=$country, region=$region)"

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.createStringArrayList()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Country.CREATOR.createFromParcel(parcel),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(if (skippable) 1 else 0)
        parcel.writeStringList(hintImageUrls)
        parcel.writeInt(pages)
        parcel.writeInt(if (singleFile) 1 else 0)
        if (country == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // Country's fields follow right after the flag, so the reader must call Country's
            // creator at this exact point.
            country!!.writeToParcel(parcel, flags)
        }
        // Written last and may be null; readString returns that null on read.
        parcel.writeString(region)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomDoc> {
            override fun createFromParcel(parcel: Parcel) = CustomDoc(parcel)

            override fun newArray(size: Int) = arrayOfNulls<CustomDoc?>(size)
        }
        val analyticsId = "customDoc"
        const val PREFIX_CUSTOM_DOCUMENT = "custom-"
    }
}
