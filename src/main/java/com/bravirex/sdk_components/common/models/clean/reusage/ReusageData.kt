/*
 * Holds the result of a reusage lookup and moves it across an Android Parcel. The constructor
 * reads fields back in the same order writeToParcel writes them: flag, Input count and records,
 * phone list, profile id.
 */
package com.bravirex.sdk_components.common.models.clean.reusage

import android.os.Parcel
import android.os.Parcelable
import com.bravirex.sdk_components.common.models.clean.input.Input

data class ReusageData(val found: Boolean, val inputs: List<Input>, val phoneNumber: List<String>?, val profileId: String?) : Parcelable {
    /**
     * Each Input is read inline through Input.CREATOR, so the count read first decides how many
     * records are consumed.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        mutableListOf<Input>().also { list ->
            repeat(parcel.readInt()) { _ ->
                list.add(Input.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.createStringArrayList(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (found) 1 else 0)
        // For example, found true with two inputs writes 1, then 2, then two Input records, then
        // the phone list and profile id.
        parcel.writeInt(inputs.size)
        inputs.forEach { it.writeToParcel(parcel, flags) }
        // A null phone list is written so that createStringArrayList reads it back as null.
        parcel.writeStringList(phoneNumber)
        parcel.writeString(profileId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReusageData> {
        override fun createFromParcel(parcel: Parcel): ReusageData {
            return ReusageData(parcel)
        }

        override fun newArray(size: Int): Array<ReusageData?> {
            return arrayOfNulls(size)
        }
    }
}
