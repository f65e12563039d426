/*
 * Maps replies to a dynamic-input submission into a StepVerificationResult that holds no value,
 * only an optional error. Both overrides plug into the VerificationResultMapper base. A
 * processed-input response takes its error from toVerificationError, while a join-room input is
 * judged solely by whether it carries data.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput

import com.bravirex.sdk_components.common.mappers.VerificationResultMapper
import com.bravirex.sdk_components.common.mappers.toVerificationError
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedResponse

internal class DynamicInputResponseMapper : VerificationResultMapper<Unit>() {

    override fun inputProcessedMapper(inputProcessedResponse: InputProcessedResponse):
            StepVerificationResult<Unit> =
        StepVerificationResult(
            error = inputProcessedResponse.toVerificationError()
        )

    /**
     * A null inputData yields a MediaVerificationError.OTHER error, while any non-null data counts
     * as success with a null error.
     */
    override fun inputJoinRoomMapper(input: Input): StepVerificationResult<Unit> {
        return StepVerificationResult(
            error =
            if (input.inputData == null) VerificationError(MediaVerificationError.OTHER)
            else null
        )
    }
}
