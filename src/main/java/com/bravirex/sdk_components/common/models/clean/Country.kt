/*
 * Holds a country's code, display name, dialing code, support flag and optional document subtypes,
 * and makes it Parcelable so it can pass between Android components. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them.
 */
package com.bravirex.sdk_components.common.models.clean

import android.os.Parcel
import android.os.Parcelable

data class Country(
    val code: String,
    val name: String,
    val dialingCode: Int,
    private val unsupported: Boolean,
    val documentSubtypes: List<DocumentSubtype>? = null
    ) : Parcelable {
    val isSupported get() = !unsupported

    /**
     * Returns only the name, so string rendering shows the display name.
     */
    override fun toString() = name

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        documentSubtypes = if (parcel.readInt() == 0) null else List(parcel.readInt(), { DocumentSubtype.CREATOR.createFromParcel(parcel) })
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeInt(dialingCode)
        parcel.writeInt(if (unsupported) 1 else 0)
        // A leading 0 or 1 tells a null list apart from an empty one; for two subtypes the layout
        // is 1, 2, then each subtype's own fields.
        if (documentSubtypes == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(documentSubtypes.size)
            documentSubtypes.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Country> {
            override fun createFromParcel(parcel: Parcel) = Country(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Country?>(size)
        }
    }
}
