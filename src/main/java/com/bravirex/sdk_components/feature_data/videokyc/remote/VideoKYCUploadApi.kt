/*
 * Uploads the video KYC agreement recording from a local path as a multipart form. UrlManager
 * builds the address from the verification id and MediaType.VIDEO_AGREEMENT. The same MediaType
 * value also goes to mediaFormData, which keeps the URL and the form's file field in step.
 */
package com.bravirex.sdk_components.feature_data.videokyc.remote

import com.bravirex.sdk_components.common.api.mediaFormData
import com.bravirex.sdk_components.common.api.mediaUploadUrl
import com.bravirex.sdk_components.common.managers.request_manager.UrlManager
import com.bravirex.sdk_components.common.managers.request_manager.submitFormCatching
import com.bravirex.sdk_components.common.models.api.request.MediaType
import com.bravirex.sdk_components.common.models.api.response.ApiResponse
import io.ktor.client.HttpClient

/**
 * POST https://<upload host>/verifications/{verificationId}/inputs/video-agreement (multipart, file under "video"):
 * uploads the recorded video KYC agreement.
 */
class VideoKYCUploadApi(
    private val client: HttpClient,
    private val urlManager: UrlManager,
) {

    /**
     * The path is the local file of the recording and is passed straight to mediaFormData.
     */
    suspend fun uploadVideo(verificationId: String, path: String): ApiResponse<Unit> =
        client.submitFormCatching(
            urlManager.mediaUploadUrl(verificationId, MediaType.VIDEO_AGREEMENT),
            mediaFormData(MediaType.VIDEO_AGREEMENT, path),
        )
}
