/*
 * Wraps LocationUploadApi in NetManager.processVerification with an InputResultMapper. The caller
 * therefore gets a StepVerificationResult, whose error comes from the location input's status,
 * instead of a raw ApiResponse. The verification id is taken from the prefetch holder inside the
 * request block.
 */
package com.bravirex.sdk_components.feature_data.location.domain.repo

import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature_data.common.InputResultMapper
import com.bravirex.sdk_components.feature_data.location.domain.model.LocationIntelligenceRequestBody
import com.bravirex.sdk_components.feature_data.location.remote.LocationUploadApi

/**
 * Sends the location step of the current verification and waits for its verdict.
 */
internal class LocationUploadRepository(
    private val locationUploadApi: LocationUploadApi,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val netManager: NetManager,
) {

    /**
     * The same isSkipStep value goes to processVerification and to the API, so the two always
     * agree on whether this is a skip.
     */
    suspend fun uploadLocation(
        requestBody: LocationIntelligenceRequestBody,
        isSkipStep: Boolean,
    ): StepVerificationResult<Unit> =
        netManager.processVerification(VerificationType.LOCATION, InputResultMapper<Unit>(), isSkipStep = isSkipStep) {
            // The id is read when the block runs, so it is the holder's value at that moment.
            locationUploadApi.uploadLocation(prefetchDataHolder.getVerificationId(), requestBody, isSkipStep)
        }
}
