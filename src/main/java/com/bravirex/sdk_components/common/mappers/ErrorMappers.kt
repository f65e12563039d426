package com.bravirex.sdk_components.common.mappers

import com.bravirex.sdk_components.common.models.api.response.RequestErrorType
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.VerificationErrorDetail
import com.bravirex.sdk_components.common.models.clean.verification.VerificationResultError
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedResponse
import com.bravirex.sdk_components.common.models.socket.response.join_room.VerificationErrorResponse

/**
 * The error screen for a failed REST request. The HTTP code (shown in the screen's title) and the
 * blocking details of the body are written onto the shared enum entry, as its fields are meant for.
 */
internal fun RequestErrorType.toMediaVerificationError(): MediaVerificationError = when (this) {
    is RequestErrorType.ServerError -> MediaVerificationError.SERVER_ERROR.also { it.responseCode = responseCode }
    is RequestErrorType.ResponseError -> MediaVerificationError.OTHER.also { it.responseCode = responseCode }
    is RequestErrorType.BlockedError -> MediaVerificationError.BLOCK.also {
        // These writes go onto the shared enum entry, so they stay there until the next error of
        // the same kind overwrites them.
        it.responseCode = responseCode
        it.serverResponseErrorMessage = errorResponseData
    }
    is RequestErrorType.CooldownError -> MediaVerificationError.BLOCK_CUSTOM.also {
        it.responseCode = responseCode
        it.serverResponseErrorMessage = errorResponseData
    }
    // These entries are returned as they are, with no response code or message written.
    RequestErrorType.RequestConnectTimeout -> MediaVerificationError.NETWORK_CONNECT_TIMEOUT
    RequestErrorType.RequestSocketTimeout -> MediaVerificationError.NETWORK_SOCKET_TIMEOUT
    RequestErrorType.RequestTimeout -> MediaVerificationError.NETWORK_TIMEOUT
    RequestErrorType.UnknownHostError -> MediaVerificationError.NO_INTERNET_CONNECTION
    RequestErrorType.Other -> MediaVerificationError.OTHER
}

/**
 * Null when the error has no details.
 */
internal fun toErrorDetailResponse(error: VerificationErrorResponse): VerificationErrorDetail? = error.details

/** The input's error with the input's own optional flag; a missing code reads as "". */
internal fun InputProcessedResponse.toVerificationResultError(error: VerificationErrorResponse) =
    VerificationResultError(code = error.code.orEmpty(), optional = optional ?: false, details = error.details)
