/*
 * Maps a video KYC step's server replies into a StepVerificationResult that carries at most an
 * error, using the same logic as the liveness mapper. Input-processed replies are converted by
 * toVerificationError. A join-room input succeeds only on status code 200.
 */
package com.bravirex.sdk_components.feature_data.videokyc.mapper

import com.bravirex.sdk_components.common.mappers.VerificationResultMapper
import com.bravirex.sdk_components.common.mappers.toVerificationError
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedResponse

class VideoKYCVerificationMapper : VerificationResultMapper<Any?>() {
    override fun inputProcessedMapper(inputProcessedResponse: InputProcessedResponse): StepVerificationResult<*> {
        return StepVerificationResult<Any>(error = inputProcessedResponse.toVerificationError())
    }

    override fun inputJoinRoomMapper(input: Input): StepVerificationResult<*> {
        // Any other code, or a null status through the ?. call, becomes VerificationError(OTHER);
        // a 500, for example, fails the step.
        return StepVerificationResult<Any>(error = when (input.status?.code) {
            200 -> null
            else -> VerificationError(MediaVerificationError.OTHER)
        })
    }
}
