/*
 * Holds one editable text field of a dynamic form row: its value, format, error message, label,
 * required flags and a cursor position. It flattens to and rebuilds from a Parcel in one fixed
 * field order. List diffing treats rows with the same id as the same item, and treats their
 * contents as equal when the values match.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.dto

import android.os.Parcel
import android.os.Parcelable

data class DynamicInputEditTextDto(
    override val id: String,
    override var value: String? = "",
    override val format: String? = null,
    override val errorMessage: String? = null,
    override val label: String = "",
    override val required: Boolean = false,
    override val dynamicInputRequired: Boolean? = null,
    var cursorStartPosition: Int = 0
) : BaseDynamicInputDto(), Parcelable {
    override fun areItemsTheSame(newItem: BaseDynamicInputDto): Boolean =
        newItem is DynamicInputEditTextDto && id == newItem.id

    /**
     * Only value is compared, so a change to label, errorMessage or cursorStartPosition alone
     * still counts as unchanged content.
     */
    override fun areContentsTheSame(newItem: BaseDynamicInputDto): Boolean =
        newItem is DynamicInputEditTextDto && value == newItem.value

    /**
     * The copy is a separate instance, so later writes to value or cursorStartPosition on one are
     * not seen through the other.
     */
    override fun copyDynamicInputListRowBaseClass(): BaseDynamicInputDto = this.copy()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(value)
        parcel.writeString(format)
        parcel.writeString(errorMessage)
        parcel.writeString(label)
        // compareTo(false) gives 1 for true and 0 for false.
        parcel.writeInt(required.compareTo(false))
        // Nullable flag: a presence marker, followed by the value only when present
        if (dynamicInputRequired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (dynamicInputRequired == true) 1 else 0)
        }
        // createFromParcel reads the fields back in exactly this order, so any reordering or new
        // field must change both sides.
        parcel.writeInt(cursorStartPosition)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DynamicInputEditTextDto> {
        override fun createFromParcel(parcel: Parcel): DynamicInputEditTextDto {
            // For dynamicInputRequired, a leading 0 yields null and the second int is not read. A
            // leading 1 reads one more int, so 1 then 0 gives false.
            return DynamicInputEditTextDto(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DynamicInputEditTextDto?> {
            return arrayOfNulls(size)
        }
    }
}
