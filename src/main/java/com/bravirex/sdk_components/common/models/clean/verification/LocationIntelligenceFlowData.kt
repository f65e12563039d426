/*
 * Holds a mandatory flag, an accuracy and a location timeout, and writes them into a Parcel as
 * int, float, int, restoring them in that same order.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import android.os.Parcel
import android.os.Parcelable

data class LocationIntelligenceFlowData(
    val isMandatory: Boolean,
    val accuracy: Float,
    val locationTimeOut: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isMandatory) 1 else 0)
        parcel.writeFloat(accuracy)
        parcel.writeInt(locationTimeOut)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationIntelligenceFlowData> =
            object : Parcelable.Creator<LocationIntelligenceFlowData> {
                override fun createFromParcel(parcel: Parcel): LocationIntelligenceFlowData =
                    LocationIntelligenceFlowData(parcel.readInt() != 0, parcel.readFloat(), parcel.readInt())

                override fun newArray(size: Int): Array<LocationIntelligenceFlowData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
