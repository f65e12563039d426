/*
 * Both public calls share one private post helper. sendEmail posts to the send-code sub-path with
 * only the address, and verifyCode posts to the input path itself with the address and the code.
 * Both bodies are wrapped in an InputRequestBody carrying the email verification type id and are
 * sent as JSON.
 */
package com.bravirex.sdk_components.feature_data.email.data.remote

import com.bravirex.sdk_components.common.managers.request_manager.postCatching
import com.bravirex.sdk_components.common.models.api.request.InputRequestBody
import com.bravirex.sdk_components.common.models.api.response.ApiResponse
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import io.ktor.client.HttpClient
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * POST verifications/{verificationId}/inputs/email-address-with-confirmation-code/send-code and
 * POST .../email-address-with-confirmation-code: mails a code to the address, then sends the code
 * the user typed back for checking.
 */
class EmailProcessApi(private val client: HttpClient) {

    /**
     * This path differs from the verify path only by the trailing /send-code segment.
     */
    suspend fun sendEmail(verificationId: String, email: String): ApiResponse<Unit> =
        post("verifications/$verificationId/inputs/$INPUT_ID/send-code", buildJsonObject { put("email", email) })

    suspend fun verifyCode(verificationId: String, email: String, code: String): ApiResponse<Unit> =
        post("verifications/$verificationId/inputs/$INPUT_ID", buildJsonObject {
            put("email", email)
            // The address is repeated next to the code, so the verify body names both.
            put("code", code)
        })

    /**
     * Every request from this class goes through here, so the content type and the body wrapper
     * cannot differ between the two calls.
     */
    private suspend fun post(url: String, data: JsonObject): ApiResponse<Unit> =
        client.postCatching(url) {
            contentType(ContentType.Application.Json)
            setBody(InputRequestBody(INPUT_ID, data))
        }

    private companion object {
        /**
         * The companion is private, and the id is used both in each URL and as each body's input
         * id, which keeps the two in step.
         */
        val INPUT_ID = VerificationType.EMAIL_VERIFICATION.id
    }
}
