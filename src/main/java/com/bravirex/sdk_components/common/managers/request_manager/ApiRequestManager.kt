package com.bravirex.sdk_components.common.managers.request_manager

import android.os.Build
import com.bravirex.metamap_sdk.BuildConfig
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.core.utils.device_info.CommonInfo
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Builds the one HTTP client every API class sends its requests through, and tells the web hosts
 * that the merlin and PRS steps load their pages from.
 *
 * The client is built once but reads its host and token per request: the environment is known
 * only once the metadata config is held, and the access token only after authentication, both
 * later than the client is made.
 */
internal class ApiRequestManager(
    private val prefetchDataHolder: PrefetchDataHolder,
    private val urlManager: UrlManager,
    private val commonInfo: CommonInfo,
) {

    val prsBaseUrl: String
        get() = urlManager.defineUrls().prsBaseUrl

    fun getWebVerificationBaseUrl(): String = urlManager.defineUrls().webVerificationBaseUrl

    /**
     * Relative request URLs ("verifications/...") go to the API host over HTTPS; absolute ones
     * keep their host. Any status outside 2xx throws a ResponseException, and the timeouts throw
     * HttpRequestTimeoutException, ConnectTimeoutException or SocketTimeoutException: the
     * catching helpers of RequestManagerExtensionsKt turn each into its RequestErrorType.
     */
    fun getClient(): HttpClient = HttpClient(OkHttp) {
        // Any status outside 2xx throws instead of returning, so callers go through the catching
        // helpers.
        expectSuccess = true
        install(HttpTimeout) {
            // The whole call may take up to 120 s and connecting up to 30 s; 60 s without data
            // between socket reads also ends it.
            requestTimeoutMillis = REQUEST_TIMEOUT_MS
            connectTimeoutMillis = CONNECT_TIMEOUT_MS
            socketTimeoutMillis = SOCKET_TIMEOUT_MS
        }
        install(ContentNegotiation) {
            json(Json {
                // Unknown keys are ignored so that new backend fields do not break decoding. With
                // explicitNulls off, missing nullable fields decode as null and null properties
                // are left out of request bodies.
                ignoreUnknownKeys = true
                isLenient = true
                explicitNulls = false
            })
        }
        defaultRequest {
            // Read on each request, so the host follows the environment current when the request
            // is sent.
            url("https://${urlManager.defineUrls().baseUrl}/")
            // A call that carries its own token (verification creation) keeps it.
            if (!headers.contains(HttpHeaders.Authorization)) {
                // Before authentication there is no prefetched data, and the request goes out
                // without a token.
                prefetchDataHolder.getPrefetchedDataOrNull()?.accessToken?.let {
                    header(HttpHeaders.Authorization, "Bearer $it")
                }
            }
            header(HttpHeaders.Accept, ContentType.Application.Json.toString())
            header(HttpHeaders.UserAgent, USER_AGENT)
            // The device id is sent on every request.
            header(DEVICE_ID_HEADER, commonInfo.androidId)
        }
    }

    private companion object {
        const val REQUEST_TIMEOUT_MS = 120_000L
        const val CONNECT_TIMEOUT_MS = 30_000L
        const val SOCKET_TIMEOUT_MS = 60_000L
        const val DEVICE_ID_HEADER = "X-Device-Id"
        /**
         * Built once when the companion loads; version name, OS release and device model stay
         * fixed for the process.
         */
        val USER_AGENT = "metamap-android-sdk/${BuildConfig.VERSION_NAME} " +
            "(Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
    }
}
