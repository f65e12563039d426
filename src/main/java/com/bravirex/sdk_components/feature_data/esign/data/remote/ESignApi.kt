/*
 * A single call builds the signature payload and posts it as JSON through the shared client. The
 * top-level signedAt and the time for each document are separate values from the caller, and
 * neither is parsed or checked here. The data is wrapped in an InputRequestBody keyed by the
 * E_SIGN type id, the same id used in the path.
 */
package com.bravirex.sdk_components.feature_data.esign.data.remote

import com.bravirex.sdk_components.common.managers.request_manager.postCatching
import com.bravirex.sdk_components.common.models.api.request.InputRequestBody
import com.bravirex.sdk_components.common.models.api.response.ApiResponse
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import io.ktor.client.HttpClient
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * POST verifications/{verificationId}/inputs/electronic-signature-with-full-name: signs the
 * flow's documents with the full name the user typed.
 */
class ESignApi(private val client: HttpClient) {

    /** [signedDocs] maps each document id to the time (ISO 8601, UTC) the user signed it. */
    suspend fun accept(
        verificationId: String,
        name: String,
        signedDocs: Map<String, String>,
        signedAt: String,
    ): ApiResponse<Unit> {
        // One id serves the URL and the body's input id, so they cannot disagree.
        val inputId = VerificationType.E_SIGN.id
        val data = buildJsonObject {
            put("fullName", name)
            put("signedAt", signedAt)
            // Entries follow the map's iteration order, and each document id appears once because
            // map keys are unique. For example, a to t1 and b to t2 becomes
            // [{"id":"a","signedAt":"t1"},{"id":"b","signedAt":"t2"}], and an empty map sends an
            // empty array.
            putJsonArray("documents") {
                signedDocs.forEach { (id, time) ->
                    addJsonObject {
                        put("id", id)
                        put("signedAt", time)
                    }
                }
            }
        }
        return client.postCatching("verifications/$verificationId/inputs/$inputId") {
            contentType(ContentType.Application.Json)
            setBody(InputRequestBody(inputId, data))
        }
    }
}
