/*
 * Builds the location input upload for one verification: the path comes from the input id of
 * VerificationType.LOCATION, with /skip appended when the user declined, and the same id wraps the
 * serialized body. The answer is an ApiResponse without a payload.
 */
package com.bravirex.sdk_components.feature_data.location.remote

import com.bravirex.sdk_components.common.managers.request_manager.postCatching
import com.bravirex.sdk_components.common.models.api.request.InputRequestBody
import com.bravirex.sdk_components.common.models.api.response.ApiResponse
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature_data.location.domain.model.LocationIntelligenceRequestBody
import io.ktor.client.HttpClient
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

/**
 * POST verifications/{verificationId}/inputs/geolocation-data (or .../geolocation-data/skip):
 * sends the device's position, or, when the user skips, the device details without a position.
 */
class LocationUploadApi(private val client: HttpClient) {

    internal suspend fun uploadLocation(
        verificationId: String,
        body: LocationIntelligenceRequestBody,
        isSkipStep: Boolean,
    ): ApiResponse<Unit> {
        val inputId = VerificationType.LOCATION.id
        // Only the URL differs between the two cases, and the body is the same. For verification
        // "v1" with a skip, the URL is verifications/v1/inputs/<location id>/skip.
        val url = "verifications/$verificationId/inputs/$inputId" + if (isSkipStep) "/skip" else ""
        return client.postCatching(url) {
            contentType(ContentType.Application.Json)
            // The body is encoded to a JsonElement and read as a JsonObject, because
            // InputRequestBody takes its data as an object. jsonObject throws if the serializer
            // produces anything else.
            setBody(InputRequestBody(inputId, Json.encodeToJsonElement(LocationIntelligenceRequestBody.serializer(), body).jsonObject))
        }
    }
}
