/*
 * Holds a label and value pair that is parcelled as two strings, with label first and value
 * second.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.dto

import android.os.Parcel
import android.os.Parcelable

data class RowListOptions(
    val label: String,
    val value: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RowListOptions> {
        /**
         * Both reads are asserted non-null, so the parcel must hold two non-null strings in write
         * order. Otherwise a NullPointerException is thrown.
         */
        override fun createFromParcel(parcel: Parcel): RowListOptions {
            return RowListOptions(
                label = parcel.readString()!!,
                value = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RowListOptions?> {
            return arrayOfNulls(size)
        }
    }
}
