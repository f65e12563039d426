/*
 * There is a single call. The upload URL and the multipart body both come from shared helpers
 * given MediaType.ESIGNATURE_IMAGE, and the form is sent through submitFormCatching on the shared
 * client.
 */
package com.bravirex.sdk_components.feature_data.esign.data.remote

import com.bravirex.sdk_components.common.api.mediaFormData
import com.bravirex.sdk_components.common.api.mediaUploadUrl
import com.bravirex.sdk_components.common.managers.request_manager.UrlManager
import com.bravirex.sdk_components.common.managers.request_manager.submitFormCatching
import com.bravirex.sdk_components.common.models.api.request.MediaType
import com.bravirex.sdk_components.common.models.api.response.ApiResponse
import io.ktor.client.HttpClient

/**
 * POST https://<upload host>/verifications/{verificationId}/inputs/electronic-signature-with-full-name
 * (multipart, image under "media"): uploads the signature the user drew with a finger.
 */
class ESignatureTouchSignImageUploadApi(
    private val client: HttpClient,
    private val urlManager: UrlManager,
) {

    /**
     * Unlike the document uploads, no page data is passed to mediaFormData, so only the image at
     * imagePath goes into the form.
     */
    suspend fun uploadSignatureImage(verificationId: String, imagePath: String): ApiResponse<Unit> =
        client.submitFormCatching(
            urlManager.mediaUploadUrl(verificationId, MediaType.ESIGNATURE_IMAGE),
            mediaFormData(MediaType.ESIGNATURE_IMAGE, imagePath),
        )
}
