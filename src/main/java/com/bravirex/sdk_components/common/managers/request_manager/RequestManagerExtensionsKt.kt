/*
 * Turns Ktor HTTP calls into ApiResponse values instead of thrown exceptions. Each helper builds a
 * request with a fixed or given method and URL, then applies the caller's builder block. It
 * decodes the body as the reified type T and wraps it in ApiResponse.Success. On failure, a `when`
 * over the exception type picks a RequestErrorType. For HTTP status failures,
 * getErrorResponseIfPresent pulls a structured error body out of the exception message, using the
 * lenient errorResponseJson parser shared by the whole file.
 */
package com.bravirex.sdk_components.common.managers.request_manager

import com.bravirex.sdk_components.common.models.api.response.ApiResponse
import com.bravirex.sdk_components.common.models.api.response.RequestErrorType
import com.bravirex.sdk_components.common.models.socket.response.join_room.CreateVerificationErrorResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.content.PartData
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Shared decoder for error bodies only. ignoreUnknownKeys lets the server add fields without
 * breaking decoding, and isLenient tolerates loosely formatted JSON. Success bodies use the
 * client's own configured serializer through body<T>(), not this instance.
 */
private val errorResponseJson = Json {
    isLenient = true
    ignoreUnknownKeys = true
}

/**
 * Every *Catching helper returns an ApiResponse and throws only the caller's cancellation; success
 * wraps the decoded body and failure is classified by exception type.
 */
@Suppress("FunctionName")
suspend inline fun <reified T> HttpClient.postCatching(
    urlString: String,
    block: HttpRequestBuilder.() -> Unit = {}
): ApiResponse<T> =
    runCatching {
        // The caller's block runs after method and url are set, so it can add headers or a body
        // and can also override either of them.
        request {
            method = HttpMethod.Post
            url(urlString)
            block()
        }.body<T>()
    }.mapCatching<ApiResponse<T>, T> { successResult ->
        ApiResponse.Success(successResult)
    }.getOrElse { error: Throwable ->
        when (error) {
            is ResponseException -> {
                // The raw exception message is kept twice: returned verbatim in the Error, and
                // handed to the parser so the status code can be refined by the decoded error
                // body.
                val responseErrorMessage = error.message
                val actualError =
                    RequestErrorType.requestTypeByResponseCode(
                        error.response.status.value,
                        getErrorResponseIfPresent(error.message)
                    )
                ApiResponse.Error(actualError, responseErrorMessage)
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

            is CancellationException -> throw error

            else -> {
                // Any other throwable, decode errors included, collapses to Other with no
                // message.
                ApiResponse.Error(RequestErrorType.Other)
            }
        }
    }

/**
 * Same flow and error mapping as postCatching, but for GET. Because the function is inline and T
 * is reified, body<T>() can pick the deserializer at each call site.
 */
@Suppress("FunctionName")
suspend inline fun <reified T> HttpClient.getCatching(
    urlString: String,
    block: HttpRequestBuilder.() -> Unit = {}
): ApiResponse<T> =
    runCatching {
        // The block runs last here too, so a caller that sets its own method turns this into a
        // non-GET request.
        request {
            method = HttpMethod.Get
            url(urlString)
            block()
        }.body<T>()
    }.mapCatching<ApiResponse<T>, T> { successResult ->
        ApiResponse.Success(successResult)
    }.getOrElse { error: Throwable ->
        when (error) {
            is ResponseException -> {
                // Unlike the POST and PUT versions, this passes the local variable rather than
                // reading error.message again; both hold the same string.
                val responseErrorMessage = error.message
                val actualError =
                    RequestErrorType.requestTypeByResponseCode(
                        error.response.status.value,
                        getErrorResponseIfPresent(responseErrorMessage)
                    )
                ApiResponse.Error(actualError, responseErrorMessage)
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

            is CancellationException -> throw error

            else -> {
                ApiResponse.Error(RequestErrorType.Other)
            }
        }
    }

/**
 * PUT variant with the same ordering: method, then URL, then the caller's block, then decoding of
 * the body as T.
 */
@Suppress("FunctionName")
suspend inline fun <reified T> HttpClient.putCatching(
    urlString: String,
    block: HttpRequestBuilder.() -> Unit = {}
): ApiResponse<T> =
    runCatching {
        request {
            method = HttpMethod.Put
            url(urlString)
            block()
        }.body<T>()
    }.mapCatching<ApiResponse<T>, T> { successResult ->
        ApiResponse.Success(successResult)
    }.getOrElse { error: Throwable ->
        when (error) {
            is ResponseException -> {
                val responseErrorMessage = error.message
                val actualError =
                    RequestErrorType.requestTypeByResponseCode(
                        error.response.status.value,
                        getErrorResponseIfPresent(error.message)
                    )
                ApiResponse.Error(actualError, responseErrorMessage)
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

            is CancellationException -> throw error

            else -> {
                ApiResponse.Error(RequestErrorType.Other)
            }
        }
    }

/**
 * Sends formData as a multipart POST body. The parameter is named url, so the builder's url
 * function is called as this.url.
 */
@Suppress("FunctionName")
suspend inline fun <reified T> HttpClient.submitFormCatching(
    url: String,
    formData: List<PartData>,
    block: HttpRequestBuilder.() -> Unit = {}
): ApiResponse<T> =
    runCatching {
        // The block is applied after setBody, so a caller block that calls setBody replaces the
        // multipart content.
        request(block = {
            this.method = HttpMethod.Post
            this.setBody(MultiPartFormDataContent(formData))
            this.url(url)
            block()
        }).body<T>()
    }.mapCatching<ApiResponse<T>, T> { successResult ->
        ApiResponse.Success(successResult)
    }.getOrElse { error: Throwable ->
        when (error) {
            is ResponseException -> {
                val responseErrorMessage = error.message
                val actualError =
                    RequestErrorType.requestTypeByResponseCode(
                        error.response.status.value,
                        getErrorResponseIfPresent(responseErrorMessage)
                    )
                ApiResponse.Error(actualError, responseErrorMessage)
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

            is CancellationException -> throw error

            else -> {
                ApiResponse.Error(RequestErrorType.Other)
            }
        }
    }

/**
 * General form of the fixed-method helpers, taking the HTTP method as a parameter.
 */
@Suppress("FunctionName")
suspend inline fun <reified T> HttpClient.requestCatching(
    method: HttpMethod,
    urlString: String,
    block: HttpRequestBuilder.() -> Unit = {}
): ApiResponse<T> =
    runCatching {
        request {
            // this.method is required because the parameter named method shadows the builder
            // property. Without the receiver, the line would try to assign the read-only parameter
            // and would not compile.
            this.method = method
            url(urlString)
            block()
        }.body<T>()
    }.mapCatching<ApiResponse<T>, T> { successResult ->
        ApiResponse.Success(successResult)
    }.getOrElse { error: Throwable ->
        when (error) {
            is ResponseException -> {
                val responseErrorMessage = error.message
                val actualError =
                    RequestErrorType.requestTypeByResponseCode(
                        error.response.status.value,
                        getErrorResponseIfPresent(responseErrorMessage)
                    )
                ApiResponse.Error(actualError, responseErrorMessage)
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

            is CancellationException -> throw error

            else -> {
                ApiResponse.Error(RequestErrorType.Other)
            }
        }
    }

/**
 * Applies the same exception-to-RequestErrorType classification to a Result that already exists,
 * without making a request. A Result already holding a CancellationException is rethrown here, not
 * wrapped.
 */
private fun <T> Result<T>.apiResponseFromResult(): ApiResponse<T> =
    mapCatching<ApiResponse<T>, T> { successResult ->
        ApiResponse.Success(successResult)
    }.getOrElse { error: Throwable ->
        when (error) {
            is ResponseException -> {
                val responseErrorMessage = error.message
                val actualError =
                    RequestErrorType.requestTypeByResponseCode(
                        error.response.status.value,
                        getErrorResponseIfPresent(responseErrorMessage)
                    )
                ApiResponse.Error(actualError, responseErrorMessage)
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

            is CancellationException -> throw error

            else -> {
                ApiResponse.Error(RequestErrorType.Other)
            }
        }
    }

// Parses the JSON error body that follows "Text:" in a response exception message.
fun getErrorResponseIfPresent(message: String?
): CreateVerificationErrorResponse? {
    // Every failure below yields null rather than an exception. This covers a null message (the !!
    // throws), a missing "Text:" marker (index 1 out of bounds), no braces (substring with -1) and
    // JSON that does not decode.
    return try {
        // Only the text between the first "Text:" and any second occurrence is used. For example,
        // with a message ending in Text: "{"code":4}", the part taken is the space, quotes and the
        // JSON after the marker.
        message!!.split("Text:")[1].let {
            // Tails of two characters or fewer, such as an empty quoted body "", cannot hold an
            // object and return null directly.
            if (it.length > 2) {
                // Cuts from the first "{" to the last "}" inclusive, dropping the surrounding
                // quotes. For ` "{"code":4}"` this gives `{"code":4}`.
                val errorResponseString = it.substring(
                    it.indexOf("{"),
                    it.lastIndexOf("}") + 1
                )
                // This can still throw on malformed JSON or a shape that does not fit
                // CreateVerificationErrorResponse; the catch below turns that into null.
                errorResponseJson.decodeFromString<CreateVerificationErrorResponse>(
                    errorResponseString)
            } else null
        }
    } catch (ex: Exception) {
        // A null result means requestTypeByResponseCode gets no decoded body and has only the
        // status code to classify by.
        null
    }
}
