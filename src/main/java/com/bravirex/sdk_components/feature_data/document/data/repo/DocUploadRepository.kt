/*
 * Uploads document page images, custom document pages and signed consent, each as one step of a
 * verification. Every method passes its API call as a lambda to netManager.processVerification,
 * together with a verification type, a new mapper for the reply and an optional group. Page
 * uploads take the group from the DocPageStep, while consent uploads use none.
 */
package com.bravirex.sdk_components.feature_data.document.data.repo

import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.prefetch.ConsentData
import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedData
import com.bravirex.sdk_components.feature_data.document.data.mapper.CustomDocUploadMapper
import com.bravirex.sdk_components.feature_data.document.data.mapper.DocUploadMapper
import com.bravirex.sdk_components.feature_data.document.data.mapper.DocumentConsentMapper
import com.bravirex.sdk_components.feature_data.document.data.remote.CustomDocUploadApi
import com.bravirex.sdk_components.feature_data.document.data.remote.DocumentUploadApi
import com.bravirex.sdk_components.feature_data.document.data.remote.UploadDocumentConsentApi
import com.bravirex.sdk_components.feature_data.document.domain.model.DocPageStep

/**
 * Holds the network manager and one API per upload kind. Each method builds a fresh mapper on
 * every call.
 */
class DocUploadRepository(
    private val netManager: NetManager,
    private val documentUploadApi: DocumentUploadApi,
    private val customDocUploadApi: CustomDocUploadApi,
    private val docConsentAPI: UploadDocumentConsentApi
) {

    /**
     * Upload Document Page Image
     */
    suspend fun uploadDoc(
        verificationId: String,
        docPageStep: DocPageStep<*>,

    ): StepVerificationResult<InputProcessedData> {
        // The page's group is passed through so the result is tied to that document group.
        return netManager.processVerification(
            verificationType = VerificationType.DOCUMENT,
            mapper = DocUploadMapper(),
            group = docPageStep.group,
        ) {
            // The file path and page come straight from the step. The group goes only to
            // processVerification and is not sent in the upload request itself.
            documentUploadApi.uploadDoc(
                verificationId = verificationId,
                filePath = docPageStep.filePath,
                docPage = docPageStep.docPage,
            )
        }
    }


    /**
     * Accepts only a DocPageStep<CustomDoc>, whereas uploadDoc takes a step of any page type. The
     * result is typed Any rather than InputProcessedData.
     */
    suspend fun uploadCustomDoc(
        verificationId: String,
        docPageStep: DocPageStep<CustomDoc>,

    ): StepVerificationResult<Any> {
        // Reported as CUSTOM_DOCUMENT and tied to the step's group, the same way uploadDoc handles
        // groups.
        return netManager.processVerification(
            verificationType = VerificationType.CUSTOM_DOCUMENT,
            mapper = CustomDocUploadMapper(),
            group = docPageStep.group ,
        ) {
            // As in uploadDoc, the group is left out of the request, so only verificationId, file
            // path and page are sent.
            customDocUploadApi.uploadCustomDoc(
                verificationId = verificationId,
                filePath = docPageStep.filePath,
                docPage = docPageStep.docPage,
            )
        }
    }

    /**
     * Upload the signed document consent
     */
    internal suspend fun uploadConsent(
        verificationId: String,
        data: ConsentData,
        signedAt: String,
    ): StepVerificationResult<String> {
        // Consent results are not tied to a group.
        return netManager.processVerification(
            verificationType = VerificationType.ADDITIONAL_CONSENT,
            mapper = DocumentConsentMapper(),
            group = null,
        ) {
            // The consent data and the signedAt string are passed as given, with no parsing or
            // format check of signedAt here. The mapped result is a String.
            docConsentAPI.uploadDocumentConsent(
                data = data,
                verificationId = verificationId,
                signedAt = signedAt,
            )
        }
    }
}
