/*
 * Uploads the recorded liveness video from a local path as a multipart form. The target comes from
 * UrlManager for this verification and MediaType.VIDEO_LIVENESS. That single MediaType value goes
 * to both the URL builder and the form builder, so changing it moves both together.
 */
package com.bravirex.sdk_components.feature_data.video_liveness.data.remote

import com.bravirex.sdk_components.common.api.mediaFormData
import com.bravirex.sdk_components.common.api.mediaUploadUrl
import com.bravirex.sdk_components.common.managers.request_manager.UrlManager
import com.bravirex.sdk_components.common.managers.request_manager.submitFormCatching
import com.bravirex.sdk_components.common.models.api.request.MediaType
import com.bravirex.sdk_components.common.models.api.response.ApiResponse
import io.ktor.client.HttpClient

/**
 * POST https://<upload host>/verifications/{verificationId}/inputs/selfie-video (multipart, file under "video"):
 * uploads the selfie video recorded for the liveness check.
 */
class VideoLivenessUploadApi(
    private val client: HttpClient,
    private val urlManager: UrlManager,
) {

    /**
     * The path names the local video file, which mediaFormData reads into the form.
     */
    suspend fun uploadVideoLiveness(verificationId: String, path: String): ApiResponse<Unit> =
        client.submitFormCatching(
            urlManager.mediaUploadUrl(verificationId, MediaType.VIDEO_LIVENESS),
            mediaFormData(MediaType.VIDEO_LIVENESS, path),
        )
}
