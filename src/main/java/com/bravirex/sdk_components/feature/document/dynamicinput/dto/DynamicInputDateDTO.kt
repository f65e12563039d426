/*
 * Date input row that writes itself to a Parcel and rebuilds itself from one. writeToParcel and
 * createFromParcel must stay in the same order: the strings id, value, format, errorMessage and
 * label, then an int for required, then a presence flag for dynamicInputRequired, followed by its
 * value only when it is non-null.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.dto

import android.os.Parcel
import android.os.Parcelable

data class DynamicInputDateDTO (
    override val id: String,
    override var value: String? = "",
    override val format: String? = null,
    override val errorMessage: String? = null,
    override val label: String = "",
    override val required: Boolean = false,
    override val dynamicInputRequired: Boolean? = null
) : BaseDynamicInputDto() {
    companion object CREATOR : Parcelable.Creator<DynamicInputDateDTO> {

        override fun createFromParcel(parcel: Parcel): DynamicInputDateDTO {
            // The id and label properties are non-null, so the !! on their reads fails only on a
            // parcel that writeToParcel did not produce.
            return DynamicInputDateDTO(
                parcel.readString()!!,
                parcel.readString(),
                 parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                // a zero flag marks a null dynamicInputRequired
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
            )
        }

        override fun newArray(size: Int): Array<DynamicInputDateDTO?> {
            return arrayOfNulls(size)
        }
    }
    override fun areItemsTheSame(newItem: BaseDynamicInputDto): Boolean {
        return if (newItem is DynamicInputDateDTO) {
           return this.id == newItem.id
        } else {
            false
        }
    }

    override fun areContentsTheSame(newItem: BaseDynamicInputDto): Boolean {
        return  if (newItem is DynamicInputDateDTO) {
            // Only value is compared, so a change in label, format or error alone still counts as
            // the same content.
            return this.value == newItem.value
        } else {
            false
        }
    }
    override fun copyDynamicInputListRowBaseClass(): BaseDynamicInputDto {
        // copy() with no arguments gives a new instance with the same field values, so setting
        // value on the copy leaves this row unchanged.
        return this.copy()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(value)
        parcel.writeString(format)
        parcel.writeString(errorMessage)
        parcel.writeString(label)
        parcel.writeInt(if (required) 1 else 0)
        // For example, null writes only 0, true writes 1 then 1, and false writes 1 then 0.
        parcel.writeInt(if (dynamicInputRequired == null) 0 else 1)
        dynamicInputRequired?.let { parcel.writeInt(if (it) 1 else 0) }
    }

}
