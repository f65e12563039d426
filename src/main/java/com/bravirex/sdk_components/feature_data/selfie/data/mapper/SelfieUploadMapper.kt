/*
 * Turns a selfie step's server replies into a StepVerificationResult that holds either an error or
 * nothing. An input-processed reply is converted with toVerificationError. A join-room input fails
 * with OTHER only when its inputData is null.
 */
package com.bravirex.sdk_components.feature_data.selfie.data.mapper

import com.bravirex.sdk_components.common.mappers.VerificationResultMapper
import com.bravirex.sdk_components.common.mappers.toVerificationError
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedResponse

class SelfieUploadMapper : VerificationResultMapper<Any?>() {

    override fun inputProcessedMapper(inputProcessedResponse: InputProcessedResponse): StepVerificationResult<*> {
        return StepVerificationResult<Any>(error = inputProcessedResponse.toVerificationError())
    }

    override fun inputJoinRoomMapper(input: Input): StepVerificationResult<*> {
        // Success here depends on whether the input carries data, not on its status code as in the
        // liveness and video KYC mappers; an input with data and an error status still maps to no
        // error.
        return StepVerificationResult<Any>(error = if (input.inputData == null) VerificationError(
            MediaVerificationError.OTHER
        ) else null
        )
    }
}
