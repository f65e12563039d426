/*
 * Wraps LocationIntelligenceFlowData as a verification step whose input id is fixed to the
 * geolocation-data value, and parcels itself by delegating entirely to the wrapped data.
 */
package com.bravirex.sdk_components.common.models.clean.verification

import android.os.Parcel
import android.os.Parcelable

class LocationIntelligenceStep(
    val flowData: LocationIntelligenceFlowData
) : VerificationStep(InputIdType.GEOLOCATION_DATA.inputId), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only flowData is written; the input id needs no storage because the constructor always
        // passes the same constant to VerificationStep.
        flowData.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationIntelligenceStep> =
            object : Parcelable.Creator<LocationIntelligenceStep> {
                override fun createFromParcel(parcel: Parcel) = LocationIntelligenceStep(
                    LocationIntelligenceFlowData.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int): Array<LocationIntelligenceStep?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
