/*
 * Maps input-processed events into clean verification results and errors. toVerificationResult
 * copies the id, optional flag and input id, and derives both the text and the error from the same
 * error object. toVerificationError builds a VerificationError from the error code, with details
 * the caller may supply.
 */
@file:JvmName("VerificationResultMapperKt")

package com.bravirex.sdk_components.common.mappers

import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.ErrorDetails
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.models.clean.verification.VerificationResult
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedResponse

internal fun InputProcessedResponse.toVerificationResult(): VerificationResult {
    return VerificationResult(
        id = id,
        groupIdx = group ?: 0,
        text = error
            ?.run { toErrorDetailResponse(this) }?.text,
        optional = optional,
        inputId = data?.inputId,
        error = error
            ?.run { toVerificationResultError(this) },
    )
}

internal fun InputProcessedResponse.toVerificationError(
    errorDetails: ErrorDetails? = null,
): VerificationError? {
    // Returns null when the response has no error; otherwise the code is resolved through
    // MediaVerificationError.byId.
    return with(this.error) {
        if (this != null) {
            VerificationError(
                type = MediaVerificationError.byId(this.code),
                details = errorDetails,
            )
        } else {
            null
        }
    }
}
