package com.bravirex.sdk_components.common.models.clean.ip_validation

import android.os.Parcel
import android.os.Parcelable

/**
 * IP validation of the flow: the country codes the user may verify from. Country lists put these
 * first.
 */
data class IpValidation(val allowedRegions: List<String>) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An empty list round-trips as empty. The list is never written as null, so the !! on
        // reading holds.
        parcel.writeStringList(allowedRegions)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IpValidation> {
            override fun createFromParcel(parcel: Parcel) = IpValidation(parcel.createStringArrayList()!!)
            override fun newArray(size: Int) = arrayOfNulls<IpValidation?>(size)
        }
    }
}
