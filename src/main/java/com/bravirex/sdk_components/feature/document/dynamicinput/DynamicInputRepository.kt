/*
 * Submits a verification's dynamic user inputs for one group and fetches translated labels for a
 * language. The update puts the API call in a lambda passed to NetManager.processVerification.
 * That call is tagged DYNAMIC_USER_INPUT and gets a fresh DynamicInputResponseMapper, which shapes
 * the reply into a StepVerificationResult<Unit>.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput

import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.api.response.ApiResponse
import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature.document.dynamicinput.request.DynamicInputUpdateRequest

internal class DynamicInputRepository(
    private val dynamicInputAPI: DynamicInputAPI,
    private val netManager: NetManager
) {

    suspend fun updateDynamicInput(
        verificationId: String,
        dynamicInputs: DynamicInputUpdateRequest,
        groupId: Int
    ): StepVerificationResult<Unit> {
        return netManager.processVerification(
            verificationType = VerificationType.DYNAMIC_USER_INPUT,
            mapper = DynamicInputResponseMapper()
        ) {
            dynamicInputAPI.updateDynamicInput(
                verificationId = verificationId,
                dynamicInputs = dynamicInputs,
                group = groupId
            )
        }
    }

    /**
     * Unlike the update, this skips processVerification and any mapper, so callers receive the raw
     * ApiResponse and must handle failures themselves.
     */
    suspend fun getLocalizedLabels(lang: String): ApiResponse<Map<String, String>> {
        return dynamicInputAPI.getLocalizedLabels(lang)
    }
}
