/*
 * Maps socket results of the document hint skip step into step results typed on processed-input
 * data. On the processed path the payload is kept, and on the join-room path success depends on
 * the status code alone.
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

class DocHintSkipMapper : VerificationResultMapper<InputProcessedData>() {
    override fun inputProcessedMapper(inputProcessedResponse: InputProcessedResponse): StepVerificationResult<InputProcessedData> {
        val verificationError = inputProcessedResponse.toVerificationError()

        // The payload is copied with its id replaced by the response's own id, so callers see the
        // response id. With no payload, the result has null data but keeps the same error.
        return inputProcessedResponse.data?.copy(id = inputProcessedResponse.id)?.let {
            StepVerificationResult(data = it, error = verificationError)
        } ?: StepVerificationResult(data = null, error = verificationError)

    }

    /**
     * Only status code 200 clears the error; a null status or any other code gives OTHER.
     */
    override fun inputJoinRoomMapper(input: Input): StepVerificationResult<InputProcessedData> {
        return StepVerificationResult(
            data = null,
            error = if (input.status?.code == 200) null else VerificationError(MediaVerificationError.OTHER)
        )
    }
}
