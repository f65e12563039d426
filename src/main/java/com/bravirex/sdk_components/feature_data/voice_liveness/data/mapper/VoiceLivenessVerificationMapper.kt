/*
 * Maps two kinds of voice liveness server reply to a StepVerificationResult that carries only an
 * error: a processed-input response, whose error text becomes voice liveness details, and a
 * join-room input, judged by its status code.
 */
package com.bravirex.sdk_components.feature_data.voice_liveness.data.mapper

import com.bravirex.sdk_components.common.mappers.VerificationResultMapper
import com.bravirex.sdk_components.common.mappers.toVerificationError
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.ErrorDetails
import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedResponse

class VoiceLivenessVerificationMapper : VerificationResultMapper<Any?>() {
    override fun inputProcessedMapper(inputProcessedResponse: InputProcessedResponse): StepVerificationResult<*> {
        // A null anywhere in the error, details or text chain leaves errorDetails null, so
        // toVerificationError gets no voice liveness details.
        val errorDetails = inputProcessedResponse.error?.details?.text?.run {
            ErrorDetails.VoiceLivenessErrorDetails(this)
        }
        return StepVerificationResult<Any>(error = inputProcessedResponse.toVerificationError(errorDetails))
    }

    override fun inputJoinRoomMapper(input: Input): StepVerificationResult<*> {
        // Only status code 200 counts as success; a missing status or any other code, such as 201,
        // gives a generic OTHER media error.
        val error =
            if (input.status?.code == 200) null else
                VerificationError(MediaVerificationError.OTHER)
        return StepVerificationResult<Any>(error = error)
    }

}
