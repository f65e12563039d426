package com.bravirex.sdk_components.feature_data.document.data.remote

import com.bravirex.sdk_components.common.api.mediaFormData
import com.bravirex.sdk_components.common.api.mediaUploadUrl
import com.bravirex.sdk_components.common.managers.request_manager.UrlManager
import com.bravirex.sdk_components.common.managers.request_manager.submitFormCatching
import com.bravirex.sdk_components.common.models.api.request.MediaType
import com.bravirex.sdk_components.common.models.api.response.ApiResponse
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.DocPage
import io.ktor.client.HttpClient

/**
 * POST https://<upload host>/verifications/{verificationId}/inputs/custom-document-photo
 * (multipart, image under "custom-document", page data under "data"): uploads one page of a
 * document type the flow's owner defined; "type" in the data is the custom document's id.
 */
class CustomDocUploadApi(
    private val client: HttpClient,
    private val urlManager: UrlManager,
) {

    /**
     * MediaType.CUSTOM_DOCUMENT goes to both the URL and the form, so the path and the image field
     * match. The data comes from the shared toUploadData, which puts the custom document's id
     * under type.
     */
    suspend fun uploadCustomDoc(verificationId: String, filePath: String, docPage: DocPage<CustomDoc>): ApiResponse<Unit> =
        client.submitFormCatching(
            urlManager.mediaUploadUrl(verificationId, MediaType.CUSTOM_DOCUMENT),
            mediaFormData(MediaType.CUSTOM_DOCUMENT, filePath, docPage.toUploadData()),
        )
}
