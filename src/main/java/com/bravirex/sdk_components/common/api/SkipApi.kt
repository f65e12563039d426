package com.bravirex.sdk_components.common.api

import com.bravirex.sdk_components.common.managers.request_manager.postCatching
import com.bravirex.sdk_components.common.models.api.request.InputRequestBody
import com.bravirex.sdk_components.common.models.api.request.OmitRequestBody
import com.bravirex.sdk_components.common.models.api.response.ApiResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * POST verifications/{verificationId}/inputs/{inputId}/skip and .../{inputId}/omit: passes over
 * an optional step; the input then reports itself skipped over the socket.
 */
class SkipApi(private val client: HttpClient) {

    /** Skips one document of a document step; [type] is the input id, [documentType] the document's. */
    suspend fun skipDoc(verificationId: String, type: String, documentType: String, group: Int): ApiResponse<Unit> =
        post("verifications/$verificationId/inputs/$type/skip", InputRequestBody(type, buildJsonObject { put("documentType", documentType) }, group))

    /** Leaves out a whole optional part of the flow ([flowName]), e.g. the document verification. */
    suspend fun omitDoc(
        verificationId: String,
        type: String,
        flowName: String,
        documentType: String,
        group: Int,
    ): ApiResponse<Unit> =
        post("verifications/$verificationId/inputs/$type/omit", OmitRequestBody(flowName, group, documentType))

    /** Skips a step that has a single input, such as phone or email validation. */
    suspend fun skip(verificationId: String, type: String): ApiResponse<Unit> =
        post("verifications/$verificationId/inputs/$type/skip", InputRequestBody(type, JsonObject(emptyMap())))

    /**
     * Inline and reified so that the serializer for the body is found from its type B at each call
     * site. Failures come back inside the ApiResponse from postCatching instead of being thrown.
     */
    private suspend inline fun <reified B> post(url: String, body: B): ApiResponse<Unit> =
        client.postCatching(url) {
            // Without the JSON content type, ContentNegotiation would not serialize the body.
            contentType(ContentType.Application.Json)
            setBody(body)
        }
}
