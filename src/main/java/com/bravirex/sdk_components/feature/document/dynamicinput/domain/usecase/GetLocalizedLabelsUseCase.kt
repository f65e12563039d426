/*
 * Replaces each dynamic input's label with a localized label fetched from the repository for the
 * given language, and keeps every other field. On success, each input's id is looked up in the
 * response data, and an id with no entry keeps its current label. Image inputs are added
 * unchanged. On an error response, the original list is returned as is, so the caller always gets
 * a list back.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.domain.usecase

import com.bravirex.sdk_components.common.models.api.response.ApiResponse
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputRepository
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.BaseDynamicInputDto
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputDateDTO
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputDropdownDto
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputEditTextDto
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputImageDto

internal class GetLocalizedLabelsUseCase  constructor( val repo: DynamicInputRepository)  {

    suspend operator fun invoke(originalInputs: List<BaseDynamicInputDto>,lang:String): List<BaseDynamicInputDto> {
        val incomingLabels  = repo.getLocalizedLabels(lang)
        return when (incomingLabels) {
            is ApiResponse.Success -> {
                mutableListOf<BaseDynamicInputDto>()
                    .apply {

                    // Input order is kept, and each input adds at most one entry to the result.
                    originalInputs.forEach { dto ->
                        val labelText = incomingLabels.data[dto.id] ?: dto.label
                        // This when is a statement, not an expression, so an input of any subclass
                        // not listed below adds nothing and is left out of the result.
                        when (dto) {

                            is DynamicInputDropdownDto ->
                                add(dto.copy(label = labelText))

                            is DynamicInputEditTextDto ->
                                add(dto.copy(label = labelText))

                            is DynamicInputDateDTO ->
                                add(dto.copy(label = labelText))

                            is DynamicInputImageDto ->
                                add(dto)
                        }
                    }
                }
            }

            is ApiResponse.Error -> originalInputs
        }
    }
}
