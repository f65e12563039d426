/*
 * Downloads media bytes with a GET to a file endpoint, passing the location as a query parameter
 * and sending it to the upload host from UrlManager. Success is wrapped in ApiResponse.Success,
 * and failures are mapped by exception type to RequestErrorType values.
 */
package com.bravirex.sdk_components.common.api

import com.bravirex.sdk_components.common.managers.request_manager.UrlManager
import com.bravirex.sdk_components.common.managers.request_manager.getErrorResponseIfPresent
import com.bravirex.sdk_components.common.models.api.response.ApiResponse
import com.bravirex.sdk_components.common.models.api.response.RequestErrorType
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

class MediaDownloadApi(
    private val client: HttpClient,
    private val urlManager: UrlManager
) {

    /**
     * Never throws for request failures: every exception but the caller's cancellation is turned
     * into an ApiResponse.Error, so callers branch on the result type instead.
     */
    suspend fun downloadMedia(location: String): ApiResponse<ByteArray> {
        // runCatching also captures CancellationException, so the handler below must rethrow it to
        // keep coroutine cancellation working.
        return runCatching {
            val builder = HttpRequestBuilder().apply {
                method = HttpMethod.Get
                url.takeFrom("file/?location=$location")
                // The media is served from the upload host
                url { host = urlManager.defineUrls().uploadUrl }
            }
            // body<ByteArray>() reads the whole response into memory before it is returned.
            HttpStatement(builder, client).execute().body<ByteArray>()
        }.mapCatching {
            // Any request failure skips this and reaches getOrElse, where ResponseException maps
            // by HTTP status and error message, each timeout kind gets its own type, and anything
            // unlisted becomes Other.
            ApiResponse.Success(it)
        }.getOrElse { e ->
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
