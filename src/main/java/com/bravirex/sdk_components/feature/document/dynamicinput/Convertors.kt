/*
 * Turns the server's document field descriptions into typed dynamic input DTOs, choosing dropdown,
 * date or text input from the field's type string, and wraps a front and back image pair into an
 * image DTO list. Conversion is stateless and maps each field independently, so the output keeps
 * the input's order and length. Every kind parses its required flag through the same string
 * mapper.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput

import com.bravirex.sdk_components.common.models.socket.response.join_room.DocumentFields
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.BaseDynamicInputDto
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputDateDTO
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputDropdownDto
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputEditTextDto
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputImageDto
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.toRowListOptions

internal object Convertors {

    /**
     * Type strings match exactly and case-sensitively, so a field typed "Date" or "options" falls
     * through to a text input.
     */
    private const val DATE = "date"
    private const val OPTIONS = "Options"

    /**
     * Returns one DTO per field in the same order; an empty field list gives an empty list.
     */
    internal fun List<DocumentFields>.toDynamicInputResponseDTO() = map { getDTOFromDocUploadResponse(it) }

    private fun getDTOFromDocUploadResponse(documentFields: DocumentFields): BaseDynamicInputDto {
        when (documentFields.type) {
            // Missing options become an empty list and a null label becomes "", so the dropdown
            // never gets null for either.
            OPTIONS -> {
                return DynamicInputDropdownDto(
                    id = documentFields.id,
                    type = documentFields.type,
                    options = documentFields.options?.toRowListOptions() ?: emptyList(),
                    label = documentFields.label.orEmpty(),
                    value = documentFields.value,
                    required = documentFields.required,
                    dynamicInputRequired = documentFields.dynamicInputRequired.dynamicInputRequiredMapper()
                )
            }

            // Unlike the other two kinds, the date DTO does not receive the type, and its value
            // stays nullable.
            DATE -> {
                return DynamicInputDateDTO(
                    id = documentFields.id,
                    label = documentFields.label.orEmpty(),
                    value = documentFields.value,
                    required = documentFields.required,
                    dynamicInputRequired = documentFields.dynamicInputRequired.dynamicInputRequiredMapper()
                )
            }

            else -> {
                // Any other type, including a null type, becomes a text input. Its value defaults
                // to "" and the cursor goes to the end of the existing value: "abc" gives 3, null
                // gives 0.
                return DynamicInputEditTextDto(
                    id = documentFields.id,
                    value = documentFields.value.orEmpty(),
                    label = documentFields.label.orEmpty(),
                    required = documentFields.required,
                    dynamicInputRequired = documentFields.dynamicInputRequired.dynamicInputRequiredMapper(),
                    cursorStartPosition = documentFields.value?.length ?: 0
                )
            }
        }
    }

    // "true"/"false" map to a Boolean, anything else to null
    internal fun String?.dynamicInputRequiredMapper() = when (this) {
        "true" -> true
        "false" -> false
        else -> null
    }

    /**
     * Both images go into a single DTO even when both are null, so the list always has exactly one
     * element.
     */
    internal fun toDynamicImageResponseDTO(
        frontImage: String?,
        backImage: String?
    ): List<DynamicInputImageDto> {
        return listOf(DynamicInputImageDto(frontImage, backImage))
    }
}
