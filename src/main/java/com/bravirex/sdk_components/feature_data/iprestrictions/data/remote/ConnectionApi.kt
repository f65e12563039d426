/*
 * Submits the connection-data input for one verification with a JSON POST through Ktor and reports
 * the outcome as an ApiResponse instead of an exception. Success carries Unit. Each failure is
 * sorted by exception class into a RequestErrorType, and HTTP errors are further split by status
 * code plus any error body parsed from the exception message.
 */
package com.bravirex.sdk_components.feature_data.iprestrictions.data.remote

import com.bravirex.sdk_components.common.managers.request_manager.getErrorResponseIfPresent
import com.bravirex.sdk_components.common.models.api.response.ApiResponse
import com.bravirex.sdk_components.common.models.api.response.RequestErrorType
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.http.ContentType
import io.ktor.http.contentType

import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

class ConnectionApi(private val client: HttpClient) {

    /**
     * Non-2xx statuses reach the ResponseException branch only if the client validates responses,
     * as with Ktor's expectSuccess; otherwise they come back as Success.
     */
    suspend fun connect(
        verificationId: String,
    ): ApiResponse<Unit> {
        // The path is relative, built from the verification id and the CONNECTION_DATA type id, so
        // the injected client has to supply the host.
        val url = "verifications/$verificationId/inputs/${VerificationType.CONNECTION_DATA.id}"
        // runCatching turns every failure into a result here, except cancellation of the calling
        // coroutine, which is thrown on so the caller stops.
        return runCatching {
            // No request body is set, only the JSON content type, and body<Unit>() ignores the
            // payload, so success just means the call did not throw.
            client.post(url) {
                contentType(ContentType.Application.Json)
            }.body<Unit>()
        }
            .mapCatching { ApiResponse.Success(it) }
            .getOrElse { e ->
                // Map transport and HTTP failures to request error types
                when (e) {
                    is ResponseException -> ApiResponse.Error(
                        RequestErrorType.requestTypeByResponseCode(
                            e.response.status.value,
                            getErrorResponseIfPresent(e.message)
                        ),
                        e.message
                    )
                    is UnknownHostException -> ApiResponse.Error(RequestErrorType.UnknownHostError)
                    is HttpRequestTimeoutException -> ApiResponse.Error(RequestErrorType.RequestTimeout)
                    is ConnectTimeoutException -> ApiResponse.Error(RequestErrorType.RequestConnectTimeout)
                    is SocketTimeoutException -> ApiResponse.Error(RequestErrorType.RequestSocketTimeout)
                    is CancellationException -> throw e
                    else -> ApiResponse.Error(RequestErrorType.Other)
                }
            }
    }
}
