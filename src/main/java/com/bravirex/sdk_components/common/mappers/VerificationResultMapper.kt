/*
 * Abstract contract that subclasses implement to turn either an Input or an InputProcessedResponse
 * into a StepVerificationResult carrying a step-specific payload type T.
 */
package com.bravirex.sdk_components.common.mappers

import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedResponse

abstract class VerificationResultMapper<T> {
    abstract fun inputJoinRoomMapper(input: Input): StepVerificationResult<T>

    abstract fun inputProcessedMapper(
        inputProcessedResponse: InputProcessedResponse,
    ): StepVerificationResult<T>
}
