/*
 * Pairs a Document with a page number and makes the pair Parcelable, writing the document with
 * writeParcelable so its concrete class is recorded and restored on read.
 */
package com.bravirex.sdk_components.common.models.clean

import android.os.Parcel
import android.os.Parcelable

data class DocPage<T : Document>(
    val document: T,
    val page: Int,
) : Parcelable {
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Parcelable>(DocPage::class.java.classLoader) as T,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(document, flags)
        parcel.writeInt(page)
    }

    override fun describeContents(): Int = 0

    /**
     * Page 1 is the front side; any other number, such as 0 or 2, is not.
     */
    val isFrontSide get() = page == FRONT_SIDE_PAGE

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<DocPage<*>> {
            override fun createFromParcel(parcel: Parcel) = DocPage<Document>(parcel)

            override fun newArray(size: Int) = arrayOfNulls<DocPage<*>>(size)
        }

        private const val FRONT_SIDE_PAGE = 1
    }
}
