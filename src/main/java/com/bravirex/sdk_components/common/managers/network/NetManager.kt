/*
 * Runs a verification request and waits for the first of three competing sources to give a step
 * result: a timeout, a result pushed on the socket's verification stream, or a matching input in
 * the socket's join-room data once the request succeeds. All three send into one channel. The
 * caller receives the first value that gets through, and the remaining senders are then cancelled.
 * A socket result can be held back briefly while reusage tags are present.
 */
package com.bravirex.sdk_components.common.managers.network

import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.managers.reusage.ReUsageManager
import com.bravirex.sdk_components.common.managers.socket.SocketManager
import com.bravirex.sdk_components.common.mappers.VerificationResultMapper
import com.bravirex.sdk_components.common.mappers.toMediaVerificationError
import com.bravirex.sdk_components.common.mappers.toVerificationError
import com.bravirex.sdk_components.common.models.api.response.ApiResponse
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class NetManager internal constructor(
    internal val socketManager: SocketManager,
    internal val prefetchDataHolder: PrefetchDataHolder
) {
    internal suspend fun <T> processVerification(
        verificationType: VerificationType,
        mapper: VerificationResultMapper<T>,
        group: Int? = null,
        isSkipStep: Boolean = false,
        timeout: Long = 140000L,
        waitForReusage: Boolean = false,
        request: suspend () -> ApiResponse<*>
    ): StepVerificationResult<T> {

        // Created without a capacity, so each send suspends until the receive below takes it; only
        // one value is ever received.
        val result = Channel<StepVerificationResult<T>>()
        // Passing this Job to each launch makes it their parent instead of the coroutineScope's
        // job. The scope therefore returns without waiting for them, and cancelling this Job stops
        // all three together.
        val racersJob = Job()
        coroutineScope {
            // Gets the timeout in milliseconds (140000 by default) and the shared channel.
            launch(racersJob) { awaitTimeout(timeout, result) }

            launch(racersJob) {
                // Dropping one item skips any value the stream already holds when collection
                // starts, so only results that arrive during this call count.
                socketManager
                    .verificationResult
                    .drop(ITEMS_TO_DROP_CURRENT_VALUE)
                    .filterNotNull()
                    .onEach { response ->
                        val verificationError = response.toVerificationError()
                        // Example: no error, waitForReusage true and reusage tags present means
                        // the result waits ReUsageManager.DELAY before collect runs. Any other
                        // error type, or either flag false, means it goes straight on.
                        val isReUsageActive =
                            ReUsageManager.hasReUsageTags(prefetchDataHolder)
                        // Give reusage time to complete before the result is forwarded
                        if (
                            (verificationError == null ||
                                    verificationError.type == MediaVerificationError.INPUT_LOCKED) &&
                            waitForReusage &&
                            isReUsageActive
                        ) {
                            delay(ReUsageManager.DELAY)
                        }
                    }
                    .collect { response ->
                        if (result.isClosedForSend) return@collect
                        // The sender suspends here until the receiver takes the value, or until
                        // cancellation after another racer wins.
                        result.send(mapper.inputProcessedMapper(response))
                    }
            }

            launch(racersJob) {
                // On success this racer keeps listening for the next join-room data that holds the
                // input for this type and group. On error it sends the mapped request error at
                // once.
                when (val response = request()) {
                    is ApiResponse.Success<*> ->
                        socketManager.joinRoomData
                            .drop(ITEMS_TO_DROP_CURRENT_VALUE)
                            .filterNotNull()
                            .map { data ->
                                retrieveVerificationObject(
                                    data.inputs,
                                    verificationType,
                                    group
                                )
                            }
                            .filterNotNull()
                            .filterInputs()
                            .collect(inputResultCollector(result, mapper))
                    is ApiResponse.Error -> {
                        // Skips sending when the channel is already closed because a result was
                        // taken.
                        if (!result.isClosedForSend)
                            result.send(
                                StepVerificationResult(
                                    error = VerificationError(
                                        response.requestErrorType.toMediaVerificationError()
                                    )
                                )
                            )
                    }
                }
            }
        }
        // Takes the first result, then closes the channel and cancels the remaining racers so they
        // stop sending and collecting; a cancelled caller stops them too.
        return try {
            // Suspends until a racer sends, then returns that single value.
            result.consumeAsFlow().first()
        } finally {
            result.close()
            racersJob.cancel()
        }
    }

    /**
     * An input matches only when both the id and the group are equal. A null group therefore
     * matches only inputs whose group is null. Returns null when nothing matches, and callers
     * filter that out.
     */
    internal fun retrieveVerificationObject(
        inputs: List<Input>,
        verificationType: VerificationType,
        group: Int? = null
    ): Input? = inputs.firstOrNull { input ->
        input.id == verificationType.id && group == input.group
    }

    companion object {
        /**
         * The number of leading items dropped from each socket flow before its values are used.
         */
        private const val ITEMS_TO_DROP_CURRENT_VALUE = 1
    }
}
