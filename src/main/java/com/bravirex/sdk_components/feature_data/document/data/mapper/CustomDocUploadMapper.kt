/*
 * Maps socket results of a custom document upload into step results that never carry data, only an
 * error or none. A processed-input response keeps just the error its extension gives. A join-room
 * input counts as successful only when its status code is 200.
 */
package com.bravirex.sdk_components.feature_data.document.data.mapper

import com.bravirex.sdk_components.common.mappers.VerificationResultMapper
import com.bravirex.sdk_components.common.mappers.toVerificationError
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedResponse

class CustomDocUploadMapper : VerificationResultMapper<Any>() {
    override fun inputProcessedMapper(inputProcessedResponse: InputProcessedResponse): StepVerificationResult<Any> {
        return StepVerificationResult(
            data = null,
            error = inputProcessedResponse.toVerificationError()
        )
    }

    /**
     * A null status, or any code other than 200 such as 201, gives the generic OTHER error.
     */
    override fun inputJoinRoomMapper(input: Input): StepVerificationResult<Any> {
        return StepVerificationResult(
            data = null,
            error = if (input.status?.code == 200) null else VerificationError(MediaVerificationError.OTHER)
        )
    }
}
