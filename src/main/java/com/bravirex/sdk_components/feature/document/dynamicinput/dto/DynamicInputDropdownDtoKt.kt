/*
 * Maps each Options to a RowListOptions with the same label and value, keeping list order; an
 * empty list maps to an empty list.
 */
@file:JvmName("DynamicInputDropdownDtoKt")

package com.bravirex.sdk_components.feature.document.dynamicinput.dto

import com.bravirex.sdk_components.common.models.socket.response.join_room.Options

fun List<Options>.toRowListOptions(): List<RowListOptions> {
    return map { option ->
        RowListOptions(
            label = option.label,
            value = option.value
        )
    }
}
