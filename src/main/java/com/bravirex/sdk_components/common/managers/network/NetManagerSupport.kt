package com.bravirex.sdk_components.common.managers.network

import com.bravirex.sdk_components.common.mappers.VerificationResultMapper
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter

// The racers of NetManager.processVerification. Each sends only while the result channel is still
// open: the first result closes it.

/** Gives up on the step with a TIMEOUT error once [timeout] ms have passed without a verdict. */
internal suspend fun <T> awaitTimeout(timeout: Long, result: SendChannel<StepVerificationResult<T>>) {
    delay(timeout)
    // Checked after the delay because a verdict that came first has already closed the channel.
    if (!result.isClosedForSend) {
        result.send(StepVerificationResult(error = VerificationError(MediaVerificationError.TIMEOUT)))
    }
}

/** Only inputs the backend has finished with: those carrying a status or an error. */
internal fun Flow<Input>.filterInputs(): Flow<Input> = filter { it.status != null || it.error != null }

/** Turns the first finished input of the room into the step's verdict. */
internal fun <T> inputResultCollector(
    result: SendChannel<StepVerificationResult<T>>,
    mapper: VerificationResultMapper<T>,
) = FlowCollector<Input> { input ->
    if (!result.isClosedForSend) result.send(mapper.inputJoinRoomMapper(input))
}
