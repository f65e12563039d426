/*
 * Runs the two dynamic input requests on a Ktor HttpClient: posting the user's answers for one
 * verification, and fetching a map of label texts for a language. Each request body runs inside
 * runCatching. Success is wrapped in ApiResponse.Success. Any thrown exception becomes an
 * ApiResponse.Error whose type is chosen by the exception's class, so callers receive a result
 * value instead of handling exceptions. Both methods share the same error mapping, written out
 * separately in each.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput

import com.bravirex.sdk_components.common.managers.request_manager.getErrorResponseIfPresent
import com.bravirex.sdk_components.common.models.api.response.ApiResponse
import com.bravirex.sdk_components.common.models.api.response.RequestErrorType
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature.document.dynamicinput.request.DynamicInputUpdateRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.net.UnknownHostException

internal class DynamicInputAPI(private val client: HttpClient) {

    /**
     * Sends the answers for one verification. The group number is copied unchanged into the
     * request body.
     */
    suspend fun updateDynamicInput(
        verificationId: String,
        dynamicInputs: DynamicInputUpdateRequest,
        group: Int
    ): ApiResponse<Unit> = runCatching {
        // The dynamic user input type id appears twice: once in the path and again as inputId in
        // the body.
        client.post(
            "verifications/$verificationId/inputs/${VerificationType.DYNAMIC_USER_INPUT.id}"
        ) {
            contentType(ContentType.Application.Json)
            setBody(
                DynamicInputUploadRequestBody(
                    inputId = VerificationType.DYNAMIC_USER_INPUT.id,
                    verificationId = verificationId,
                    data = dynamicInputs,
                    group = group
                )
            )
        }.body<Unit>()
    }.mapCatching { ApiResponse.Success(it) }
        .getOrElse {
            // The first matching branch wins. A branch added above these for a broader exception
            // type would capture the cases below it.
            when (it) {
                is ResponseException -> {
                    // Only a ResponseException carries an HTTP status. Its code, together with any
                    // error data parsed from the exception message, picks the error type, and the
                    // message is kept as well.
                    ApiResponse.Error(
                        RequestErrorType.requestTypeByResponseCode(
                            responseCode = it.response.status.value,
                            errorResponseData = getErrorResponseIfPresent(it.message)
                        ),
                        it.message
                    )
                }
                is UnknownHostException -> {
                    // Raised when the host name cannot be resolved. Like the timeout branches,
                    // this error carries only a type and no message.
                    ApiResponse.Error(
                        type = RequestErrorType.UnknownHostError
                    )
                }
                is HttpRequestTimeoutException -> {
                    ApiResponse.Error(
                        type = RequestErrorType.RequestTimeout
                    )
                }
                is ConnectTimeoutException -> {
                    ApiResponse.Error(
                        type = RequestErrorType.RequestConnectTimeout
                    )
                }
                is SocketTimeoutException -> {
                    ApiResponse.Error(
                        type = RequestErrorType.RequestSocketTimeout
                    )
                }
                else -> {
                    // Anything else falls here and becomes Other, including a failure to read or
                    // deserialize the response body.
                    ApiResponse.Error(
                        type = RequestErrorType.Other
                    )
                }
            }
        }

    /**
     * Fetches a key-to-text map for the given language code. The code is inserted into the path
     * exactly as given.
     */
    suspend fun getLocalizedLabels(
        lang: String
    ): ApiResponse<Map<String, String>> = runCatching {
        // Uses an absolute address, unlike the relative path in updateDynamicInput.
        client
            .get("https://i18n.labels.example/dynamicinputs/$lang.json") {
                contentType(ContentType.Application.Json)
            }
            .body<Map<String, String>>()
    }.mapCatching { ApiResponse.Success(it) }
        .getOrElse {
            // The mapping is identical to updateDynamicInput's, so a change to one is not
            // reflected in the other.
            when (it) {
                is ResponseException -> {
                    ApiResponse.Error(
                        RequestErrorType.requestTypeByResponseCode(
                            responseCode = it.response.status.value,
                            errorResponseData = getErrorResponseIfPresent(it.message)
                        ),
                        it.message
                    )
                }
                is UnknownHostException -> {
                    ApiResponse.Error(
                        type = RequestErrorType.UnknownHostError
                    )
                }
                is HttpRequestTimeoutException -> {
                    ApiResponse.Error(
                        type = RequestErrorType.RequestTimeout
                    )
                }
                is ConnectTimeoutException -> {
                    ApiResponse.Error(
                        type = RequestErrorType.RequestConnectTimeout
                    )
                }
                is SocketTimeoutException -> {
                    ApiResponse.Error(
                        type = RequestErrorType.RequestSocketTimeout
                    )
                }
                else -> {
                    ApiResponse.Error(
                        type = RequestErrorType.Other
                    )
                }
            }
        }
}
