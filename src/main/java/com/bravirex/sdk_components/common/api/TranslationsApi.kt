/*
 * Fetches one translation document over HTTP and returns it as an ApiResponse instead of throwing.
 * The caller passes a full URI, but on every call its host is replaced with the web verification
 * base URL read from UrlManager. A successful call carries the body parsed as a generic
 * JsonElement. Each failure is turned into an ApiResponse.Error with a RequestErrorType chosen by
 * exception type; HTTP error responses are further classified by status code.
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
import io.ktor.client.request.get
import io.ktor.http.takeFrom
import kotlinx.serialization.json.JsonElement
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

internal class TranslationsApi(
    private val client: HttpClient,
    private val urlManager: UrlManager
) {

    suspend fun getTranslationsForMerlinType(
        translationURI: String
    ): ApiResponse<JsonElement> {
        return try {
            val response = client.get {
                // takeFrom copies the whole URI into the request, and the block below then
                // overwrites only the host, so the scheme, path and query from translationURI
                // survive. Swapping these two steps would let the argument's host win.
                url.takeFrom(translationURI)
                url {
                    host = urlManager.defineUrls().webVerificationBaseUrl
                }
            }
            // The body is read as untyped JSON, so any valid JSON shape is accepted; if the body
            // fails to parse, the exception lands in the catch block below.
            ApiResponse.Success(response.body<JsonElement>())
        } catch (e: Throwable) {
            // Every failure but cancellation becomes an ApiResponse.Error; a cancelled caller
            // gets its cancellation back, so it stops.
            when (e) {
                is ResponseException -> {
                    val responseMessage = e.message
                    val code = e.response.status.value
                    // The status code and whatever getErrorResponseIfPresent extracts from the
                    // exception message together pick the error type, while the raw message is
                    // still passed along as the error text.
                    val errorType = getErrorResponseIfPresent(e.message).let {
                        RequestErrorType.requestTypeByResponseCode(code, it)
                    }
                    ApiResponse.Error(errorType, responseMessage)
                }

                is UnknownHostException -> {
                    ApiResponse.Error(RequestErrorType.UnknownHostError)
                }

                is HttpRequestTimeoutException -> {
                    ApiResponse.Error(RequestErrorType.RequestTimeout)
                }

                is ConnectTimeoutException -> {
                    ApiResponse.Error(RequestErrorType.RequestConnectTimeout)
                }

                is SocketTimeoutException -> {
                    ApiResponse.Error(RequestErrorType.RequestSocketTimeout)
                }

                is CancellationException -> throw e

                else -> {
                    ApiResponse.Error(RequestErrorType.Other)
                }
            }
        }
    }
}
