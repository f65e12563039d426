/*
 * Holds a front image URI and an optional back image URI as one form row with a fixed id. Both
 * URIs are compared when diffing and are parcelled as two nullable strings.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.dto

import android.os.Parcel
import android.os.Parcelable

data class DynamicInputImageDto(
    val frontImageUri: String?,
    val backImageUri: String? = null,
) : BaseDynamicInputDto(), Parcelable {

    /**
     * The id is fixed and not a constructor parameter, so any two image rows count as the same
     * item. It also stays out of equals, copy and the parcel.
     */
    override val id = "image"

    override fun areItemsTheSame(newItem: BaseDynamicInputDto): Boolean =
        newItem is DynamicInputImageDto && id == newItem.id

    /**
     * Content differs when either URI changes, including a change between null and a value.
     */
    override fun areContentsTheSame(newItem: BaseDynamicInputDto): Boolean =
        newItem is DynamicInputImageDto && frontImageUri == newItem.frontImageUri && backImageUri == newItem.backImageUri

    override fun copyDynamicInputListRowBaseClass(): BaseDynamicInputDto = this.copy()

    /**
     * The id is not written, because every instance restores it from the fixed value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(frontImageUri)
        parcel.writeString(backImageUri)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DynamicInputImageDto> {

        override fun createFromParcel(parcel: Parcel): DynamicInputImageDto {
            // Reads in write order: front URI, then back URI, either possibly null.
            return DynamicInputImageDto(
                frontImageUri = parcel.readString(),
                backImageUri = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<DynamicInputImageDto?> {
            return arrayOfNulls(size)
        }
    }
}
