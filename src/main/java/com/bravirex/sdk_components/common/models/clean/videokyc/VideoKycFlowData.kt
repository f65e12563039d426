/*
 * Carries the video agreement step's text and hand-writes its Parcelable form as one string.
 */
package com.bravirex.sdk_components.common.models.clean.videokyc

import android.os.Parcel
import android.os.Parcelable

/** The video agreement step's settings: the text the user reads aloud while recorded. */
data class VideoKycFlowData(val agreementText: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agreementText)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoKycFlowData> {
            // Reads back the single string writeToParcel wrote; the !! throws if that slot holds
            // null.
            override fun createFromParcel(parcel: Parcel) = VideoKycFlowData(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<VideoKycFlowData?>(size)
        }
    }
}
