/*
 * Maps a video liveness step's server replies into a StepVerificationResult that holds at most an
 * error. Input-processed replies go through toVerificationError. A join-room input passes only
 * when its status code is 200.
 */
package com.bravirex.sdk_components.feature_data.video_liveness.data.mapper

import com.bravirex.sdk_components.common.mappers.VerificationResultMapper
import com.bravirex.sdk_components.common.mappers.toVerificationError
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedResponse

class VideoLivenessVerificationMapper : VerificationResultMapper<Any?>() {

    override fun inputProcessedMapper(inputProcessedResponse: InputProcessedResponse): StepVerificationResult<*> {
        return StepVerificationResult<Any>(error = inputProcessedResponse.toVerificationError())
    }

    override fun inputJoinRoomMapper(input: Input): StepVerificationResult<*> {
        // A null status, or any code other than 200 such as 201 or 404, gives
        // VerificationError(OTHER); the ?. call sends a missing status to the else branch instead
        // of throwing.
        return StepVerificationResult<Any>(error = when (input.status?.code) {
            200 -> null
            else -> VerificationError(MediaVerificationError.OTHER)
        })
    }

}
