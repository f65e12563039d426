package com.bravirex.sdk_components.feature_data.common

import com.bravirex.sdk_components.common.mappers.VerificationResultMapper
import com.bravirex.sdk_components.common.mappers.toMediaVerificationError
import com.bravirex.sdk_components.common.mappers.toVerificationError
import com.bravirex.sdk_components.common.models.api.response.ApiResponse
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.input.InputStatus
import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedResponse

/**
 * Verdict of a step with one input and no payload (phone, email, location, e-signature): passed
 * when the input's status is 200, otherwise the backend's error code, so that screens can tell
 * e.g. a wrong code from too many attempts.
 */
internal open class InputResultMapper<T> : VerificationResultMapper<T>() {

    /**
     * Any status other than SUCCESS fails, even with no error attached; a missing error passes a
     * null code to byId. No payload is ever set, so T only fixes the result type.
     */
    override fun inputJoinRoomMapper(input: Input): StepVerificationResult<T> =
        StepVerificationResult(
            error = if (input.status == InputStatus.SUCCESS) null
            else VerificationError(MediaVerificationError.byId(input.error?.code))
        )

    /**
     * A processed-input event carries its own error, and its mapping alone decides pass or fail.
     */
    override fun inputProcessedMapper(inputProcessedResponse: InputProcessedResponse): StepVerificationResult<T> =
        StepVerificationResult(error = inputProcessedResponse.toVerificationError())
}

/**
 * For a request whose answer is the whole result (sending a code): success passes, a failure
 * becomes the error screen of its kind.
 */
internal fun ApiResponse<*>.toStepVerificationResult(): StepVerificationResult<Unit> = when (this) {
    is ApiResponse.Success -> StepVerificationResult()
    is ApiResponse.Error -> StepVerificationResult(error = VerificationError(requestErrorType.toMediaVerificationError()))
}
