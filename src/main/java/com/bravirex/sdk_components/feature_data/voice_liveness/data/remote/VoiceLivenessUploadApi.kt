/*
 * Uploads the voice liveness recording from a local path as a multipart form. The URL comes from
 * UrlManager for this verification and MediaType.VOICE_LIVENESS. The same MediaType value is
 * handed to mediaFormData as well, so the endpoint and the file field always match each other.
 */
package com.bravirex.sdk_components.feature_data.voice_liveness.data.remote

import com.bravirex.sdk_components.common.api.mediaFormData
import com.bravirex.sdk_components.common.api.mediaUploadUrl
import com.bravirex.sdk_components.common.managers.request_manager.UrlManager
import com.bravirex.sdk_components.common.managers.request_manager.submitFormCatching
import com.bravirex.sdk_components.common.models.api.request.MediaType
import com.bravirex.sdk_components.common.models.api.response.ApiResponse
import io.ktor.client.HttpClient

/**
 * POST https://<upload host>/verifications/{verificationId}/inputs/voice-video (multipart, file under "video"):
 * uploads the video of the user reading out the numbers the backend gave.
 */
class VoiceLivenessUploadApi(
    private val client: HttpClient,
    private val urlManager: UrlManager,
) {

    /**
     * The path points at the local recording, which mediaFormData packs into the form.
     */
    suspend fun uploadVoiceLiveness(verificationId: String, path: String): ApiResponse<Unit> =
        client.submitFormCatching(
            urlManager.mediaUploadUrl(verificationId, MediaType.VOICE_LIVENESS),
            mediaFormData(MediaType.VOICE_LIVENESS, path),
        )
}
