/*
 * Uploads the selfie file at a local path as a multipart form. The URL comes from UrlManager for
 * this verification and MediaType.SELFIE. The same MediaType value is passed to both the URL
 * builder and the form builder, so the endpoint and the form's file field are chosen together.
 */
package com.bravirex.sdk_components.feature_data.selfie.data.remote

import com.bravirex.sdk_components.common.api.mediaFormData
import com.bravirex.sdk_components.common.api.mediaUploadUrl
import com.bravirex.sdk_components.common.managers.request_manager.UrlManager
import com.bravirex.sdk_components.common.managers.request_manager.submitFormCatching
import com.bravirex.sdk_components.common.models.api.request.MediaType
import com.bravirex.sdk_components.common.models.api.response.ApiResponse
import io.ktor.client.HttpClient

/**
 * POST https://<upload host>/verifications/{verificationId}/inputs/selfie-photo (multipart, file under "selfie"):
 * uploads the selfie photo; the verdict comes back over the socket.
 */
class SelfieUploadApi(
    private val client: HttpClient,
    private val urlManager: UrlManager,
) {

    /**
     * The path is a local file path, handed as it is to mediaFormData.
     */
    suspend fun uploadSelfie(verificationId: String, path: String): ApiResponse<Unit> =
        client.submitFormCatching(
            urlManager.mediaUploadUrl(verificationId, MediaType.SELFIE),
            mediaFormData(MediaType.SELFIE, path),
        )
}
