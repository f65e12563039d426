/*
 * Dropdown input row that carries a type string and an option list, and is made Parcelable by
 * hand. The options are written as a count followed by each RowListOptions through its own
 * writeToParcel. They are read back by calling RowListOptions.CREATOR that many times. The field
 * order is id, type, options, label, value, required, then the flagged dynamicInputRequired, which
 * differs from the date row, and createFromParcel must mirror it exactly.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.dto

import android.os.Parcel
import android.os.Parcelable

data class DynamicInputDropdownDto(
    override val id: String,
    val type: String,
    val options: List<RowListOptions>,

    override val label: String = "",
    override var value: String? = "",
    override val required: Boolean = false,
    override val dynamicInputRequired: Boolean? = null
) : BaseDynamicInputDto() {


    companion object CREATOR : Parcelable.Creator<DynamicInputDropdownDto> {
        override fun createFromParcel(parcel: Parcel): DynamicInputDropdownDto {
            return DynamicInputDropdownDto(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.run {
                    // The count is read first so the reader knows how many options follow.
                    val size = readInt()
                    // generateSequence is lazy, and take(size) stops after exactly size reads. A
                    // count of 0 reads no options and leaves the parcel positioned at label.
                    generateSequence { RowListOptions.CREATOR.createFromParcel(parcel) }
                        .take(size).toList()
                },
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                // a zero flag marks a null dynamicInputRequired
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }

            )
        }

        override fun newArray(size: Int): Array<DynamicInputDropdownDto?> {
            return arrayOfNulls(size)
        }
    }


    override fun areItemsTheSame(newItem: BaseDynamicInputDto): Boolean {
      return  if (newItem is DynamicInputDropdownDto) {
           return id == newItem.id
        } else {
            false
        }
    }

    override fun areContentsTheSame(newItem: BaseDynamicInputDto): Boolean {
        return if (newItem is DynamicInputDropdownDto) {
            // Only value is compared, so a change to the options or label alone does not count as
            // different content.
            return value == newItem.value
        } else {
            false
        }
    }

    override fun copyDynamicInputListRowBaseClass(): BaseDynamicInputDto {
       // The data class copy() shares the same options list object with this row.
       return this.copy()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        // The count must come before the items, because createFromParcel uses it to know when to
        // stop reading options.
        parcel.writeInt(options.size)
        options.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(label)
        parcel.writeString(value)
        parcel.writeInt(if (required) 1 else 0)
        parcel.writeInt(if (dynamicInputRequired == null) 0 else 1)
        dynamicInputRequired?.let { parcel.writeInt(if (it) 1 else 0) }
    }


}
