package com.bravirex.sdk_components.common.models.api.response

/**
 * Outcome of one REST call. The API classes never throw for a failed request: they return
 * [Error] with the failure classified as a [RequestErrorType], so callers branch on the type.
 */
sealed class ApiResponse<out T> {

    /** The decoded response body. */
    data class Success<out T>(val data: T) : ApiResponse<T>()

    /** The failure; [message] holds the server's reply text, when there was one. */
    class Error(type: RequestErrorType, val message: String? = null) : ApiResponse<Nothing>() {
        val requestErrorType: RequestErrorType = type

        /**
         * Error is not a data class, so this is written by hand, and two Errors are equal only
         * when they are the same instance.
         */
        override fun toString() = "Error(${requestErrorType::class.simpleName}, $message)"
    }
}
