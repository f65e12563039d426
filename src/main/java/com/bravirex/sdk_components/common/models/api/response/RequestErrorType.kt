/*
 * Maps a response code, plus an optional parsed error body, to one of a closed set of error kinds
 * that callers can match exhaustively. Coded kinds carry the response code, and the 409 kinds also
 * carry the body; timeout, unknown-host and other failures are singletons. The companion factory
 * first logs a hint for 402 and 403, then picks the kind.
 */
package com.bravirex.sdk_components.common.models.api.response

import com.bravirex.sdk_components.common.logger.LoggerFactory
import com.bravirex.sdk_components.common.models.socket.response.join_room.CreateVerificationErrorResponse

sealed class RequestErrorType {
    class ServerError(val responseCode: Int) : RequestErrorType()
    class ResponseError(val responseCode: Int) : RequestErrorType()
    class BlockedError(val responseCode: Int, val errorResponseData: CreateVerificationErrorResponse?) : RequestErrorType()
    class CooldownError(val responseCode: Int, val errorResponseData: CreateVerificationErrorResponse?) : RequestErrorType()

    object RequestConnectTimeout : RequestErrorType()
    object RequestSocketTimeout : RequestErrorType()
    object RequestTimeout : RequestErrorType()
    object UnknownHostError : RequestErrorType()
    object Other : RequestErrorType()

    companion object {
        fun requestTypeByResponseCode(
            responseCode: Int,
            errorResponseData: CreateVerificationErrorResponse?
        ): RequestErrorType {
            // Logging only; 402 and 403 still go through the classification below.
            when (responseCode) {
                403 -> {
                    LoggerFactory.logError("Incorrect FLOW_ID or CLIENT_ID, please check if they are not mixed up.")
                }
                402 -> {
                    LoggerFactory.logError("No sufficient funds on your account.")
                }
            }

            return when {
                // Checked before the range branch, since 409 also lies in 400..599 and would
                // otherwise become ServerError.
                responseCode == 409 -> {
                    // A null body, null data or null mode falls to else, giving BlockedError.
                    when (errorResponseData?.data?.mode) {
                        "block-custom" -> {
                            CooldownError(responseCode, errorResponseData)
                        }
                        else -> {
                            BlockedError(responseCode, errorResponseData)
                        }
                    }
                }
                responseCode in 400..599 -> {
                    ServerError(responseCode)
                }
                else -> {
                    ResponseError(responseCode)
                }
            }
        }
    }
}
