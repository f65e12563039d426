/*
 * Maps socket results of a document upload into step results carrying processed-input data. Unlike
 * the custom and hint-skip mappers, the join-room check here looks at whether the input has data,
 * not at a status code.
 */
package com.bravirex.sdk_components.feature_data.document.data.mapper

import com.bravirex.sdk_components.common.mappers.VerificationResultMapper
import com.bravirex.sdk_components.common.mappers.toVerificationError
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedData
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedResponse

class DocUploadMapper : VerificationResultMapper<InputProcessedData>() {
    override fun inputProcessedMapper(inputProcessedResponse: InputProcessedResponse): StepVerificationResult<InputProcessedData> {
        val verificationError = inputProcessedResponse.toVerificationError()
        // The payload passes through as is, with no id copied in. The response's error is kept
        // whether or not a payload came, so data and error can both be set.
        return inputProcessedResponse.data?.let { data ->
            StepVerificationResult(
                data = data,
                error = verificationError
            )
        } ?: StepVerificationResult(
            data = null,
            error = verificationError
        )
    }


    override fun inputJoinRoomMapper(input: Input): StepVerificationResult<InputProcessedData> {
        return StepVerificationResult(
            data = null,
            error = if (input.inputData == null) {
                VerificationError(type = MediaVerificationError.OTHER)
            } else null
        )
    }
}
