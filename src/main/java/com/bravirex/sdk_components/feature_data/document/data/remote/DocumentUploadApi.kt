package com.bravirex.sdk_components.feature_data.document.data.remote

import com.bravirex.sdk_components.common.api.mediaFormData
import com.bravirex.sdk_components.common.api.mediaUploadUrl
import com.bravirex.sdk_components.common.managers.request_manager.UrlManager
import com.bravirex.sdk_components.common.managers.request_manager.submitFormCatching
import com.bravirex.sdk_components.common.models.api.request.MediaType
import com.bravirex.sdk_components.common.models.api.response.ApiResponse
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.common.models.clean.ProofOfResidency
import io.ktor.client.HttpClient
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * POST https://<upload host>/verifications/{verificationId}/inputs/document-photo (multipart,
 * image under "document", page data under "data"): uploads one page of an identity document.
 */
class DocumentUploadApi(
    private val client: HttpClient,
    private val urlManager: UrlManager,
) {

    /**
     * The same MediaType goes to the URL and the form, so the path and the image field stay
     * matched.
     */
    suspend fun uploadDoc(verificationId: String, filePath: String, docPage: DocPage<*>): ApiResponse<Unit> =
        client.submitFormCatching(
            urlManager.mediaUploadUrl(verificationId, MediaType.DOCUMENT),
            mediaFormData(MediaType.DOCUMENT, filePath, docPage.toUploadData()),
        )
}

/**
 * What the backend needs to read a page: the document type, its issuing country and region, which
 * side it is, and the national id's subtype or the proof of residency's kind where chosen.
 */
internal fun DocPage<*>.toUploadData(): JsonObject = buildJsonObject {
    put("type", document.id)
    // A null country or region is still sent, as a JSON null, not left out.
    put("country", document.country?.code)
    put("region", document.region)
    // A page is either front or back; no other value is ever sent.
    put("page", if (isFrontSide) "front" else "back")
    // Only national ids and proofs of residency add keys; any other document sends only type,
    // country, region and page.
    when (val doc = document) {
        is NationalId -> {
            put("subtype", doc.documentSubtypeId)
            // With no metadata, taxpayerNumber is sent as null.
            put("taxpayerNumber", doc.metadata?.taxpayerNumber)
        }
        is ProofOfResidency -> put("porType", doc.porType?.name?.lowercase())
        else -> Unit
    }
}
