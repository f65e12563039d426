/*
 * Sends requests to skip or omit a document step and turns the server reply into a step result
 * carrying InputProcessedData. Both methods hand their API call to netManager.processVerification
 * as a lambda, along with a new DocHintSkipMapper and no group. skip works out the verification
 * type from the document type string, while omitStep takes it from the caller.
 */
package com.bravirex.sdk_components.feature_data.document.data.repo

import com.bravirex.sdk_components.common.api.SkipApi
import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedData
import com.bravirex.sdk_components.feature_data.document.data.mapper.DocHintSkipMapper

class DocHintRepository(
    private val netManager: NetManager,
    private val skipApi: SkipApi
) {

    /**
     * Skip ID doc step
     */
    suspend fun skip(
        verificationId: String,
        documentType: String,
        group: Int
    ): StepVerificationResult<InputProcessedData> {
        // Any document type starting with "custom-" counts as a custom document. For example,
        // "custom-x" gives CUSTOM_DOCUMENT and "passport" gives DOCUMENT. The same value sets both
        // the result's verification type and the type id sent in the request.
        val type =
            if (documentType.startsWith("custom-")) VerificationType.CUSTOM_DOCUMENT
        else VerificationType.DOCUMENT


        // The group argument here stays null, so the step result is not tied to a group, even
        // though the request itself still carries the group below.
        return netManager.processVerification(
            verificationType = type,
            mapper = DocHintSkipMapper(),
            group = null,
        ) {
            // The request is wrapped in a lambda handed to processVerification rather than called
            // here. It sends the document type string unchanged and the type id derived above.
            skipApi.skipDoc(
                verificationId = verificationId,
                type = type.id,
                documentType = documentType,
                group = group,
            )
        }
    }

    /**
     * Unlike skip, this does not derive the type from documentType. The caller passes
     * verificationType, which defaults to DOCUMENT, and flowName defaults to
     * "document-verification". Being internal, it is reachable only within the same module.
     */
    internal suspend fun omitStep(
        verificationId: String,
        flowName : String = "document-verification",
        group: Int,
        verificationType: VerificationType = VerificationType.DOCUMENT,
        documentType: String,

        ): StepVerificationResult<InputProcessedData> {

        // As with skip, the result is not tied to a group.
        return netManager.processVerification(
            verificationType = verificationType,
            mapper = DocHintSkipMapper(),
            group = null,
        ) {
            // Sends flowName and the caller's verificationType id alongside documentType and
            // group. Nothing here checks that verificationType matches documentType.
            skipApi.omitDoc(
                verificationId = verificationId,
                type = verificationType.id,
                flowName = flowName,
                documentType = documentType,
                group = group

            )
        }
    }


}
