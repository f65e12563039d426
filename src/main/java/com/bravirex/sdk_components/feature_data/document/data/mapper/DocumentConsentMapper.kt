/*
 * Maps socket results of the document consent step into String-typed step results that never hold
 * data, so callers only learn whether an error came. The processed path keeps the response's
 * error, and the join-room path reports OTHER when the input carries no inputData.
 */
package com.bravirex.sdk_components.feature_data.document.data.mapper

import com.bravirex.sdk_components.common.mappers.VerificationResultMapper
import com.bravirex.sdk_components.common.mappers.toVerificationError
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedResponse

class DocumentConsentMapper : VerificationResultMapper<String>() {
    override fun inputProcessedMapper(inputProcessedResponse: InputProcessedResponse): StepVerificationResult<String> {
        return StepVerificationResult(
            data = null,
            error = inputProcessedResponse.toVerificationError()
        )
    }

    /**
     * Status is not read here, so an input with data counts as success even when its status code
     * is not 200.
     */
    override fun inputJoinRoomMapper(input: Input): StepVerificationResult<String> {
        return StepVerificationResult(
            data = null,
            error = if (input.inputData == null) {
                VerificationError(type = MediaVerificationError.OTHER)
            } else null
        )
    }
}
