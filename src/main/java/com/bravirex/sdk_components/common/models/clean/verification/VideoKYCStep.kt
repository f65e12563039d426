/*
 * Wraps video KYC flow data as a verification step whose input id is fixed to the video agreement
 * id. Parcelling is handed off to the flow data in both directions.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import android.os.Parcel
import android.os.Parcelable

import com.bravirex.sdk_components.common.models.clean.videokyc.VideoKycFlowData

/**
 * Parcels only flowData; inputId is always the video agreement id, so nothing else needs
 * writing.
 */
class VideoKYCStep(
    val flowData: VideoKycFlowData
) : VerificationStep(inputId = InputIdType.VIDEO_AGREEMENT.inputId), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        flowData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoKYCStep> {
        override fun createFromParcel(parcel: Parcel): VideoKYCStep {
            // Reads with the flow data's creator from the current parcel position, so it must
            // mirror writeToParcel. The input id is set again by the constructor, not read.
            return VideoKYCStep(VideoKycFlowData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<VideoKYCStep?> {
            return arrayOfNulls(size)
        }
    }
}
