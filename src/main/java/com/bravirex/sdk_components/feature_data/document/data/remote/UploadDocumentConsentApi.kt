/*
 * There is a single call. The caller supplies the consent data, the verification id and an already
 * formatted signing time. The method wraps them in an InputRequestBody keyed by the
 * ADDITIONAL_CONSENT type id and posts it as JSON through the shared client.
 */
package com.bravirex.sdk_components.feature_data.document.data.remote

import com.bravirex.sdk_components.common.managers.request_manager.postCatching
import com.bravirex.sdk_components.common.models.api.request.InputRequestBody
import com.bravirex.sdk_components.common.models.api.response.ApiResponse
import com.bravirex.sdk_components.common.models.clean.prefetch.ConsentData
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import io.ktor.client.HttpClient
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * POST verifications/{verificationId}/inputs/additional-consents: records that the user accepted
 * the credit check consent, and when.
 */
class UploadDocumentConsentApi(private val client: HttpClient) {

    internal suspend fun uploadDocumentConsent(data: ConsentData, verificationId: String, signedAt: String): ApiResponse<Unit> {
        // The same id serves as the URL path segment and as the body's input id, so the two always
        // match.
        val inputId = VerificationType.ADDITIONAL_CONSENT.id
        return client.postCatching("verifications/$verificationId/inputs/$inputId") {
            contentType(ContentType.Application.Json)
            setBody(InputRequestBody(inputId, buildJsonObject {
                put("consentId", data.id)
                // The value is always true, so this call can record an acceptance but never a
                // refusal.
                put("accepted", true)
                // The string is sent as given, and nothing here parses or checks its format.
                put("signedAt", signedAt)
            }))
        }
    }
}
