/*
 * Uploads a selfie for a verification and returns the step result. The upload call is wrapped in
 * NetManager.processVerification, which tags it as a SELFIE verification. A new SelfieUploadMapper
 * is created on each call to turn the server replies into the result.
 */
package com.bravirex.sdk_components.feature_data.selfie.data.repo

import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature_data.selfie.data.mapper.SelfieUploadMapper
import com.bravirex.sdk_components.feature_data.selfie.data.remote.SelfieUploadApi

internal class SelfieRepo(
    private val netManager: NetManager,
    private val selfieUploadApi: SelfieUploadApi
) {

    suspend fun upload(verificationId: String, path: String): StepVerificationResult<*> {
        // Uses the default timeout of processVerification, unlike the liveness upload, which
        // passes its own.
        return netManager.processVerification(
            verificationType = VerificationType.SELFIE,
            mapper = SelfieUploadMapper()
        ) {
            // The upload is passed as a lambda rather than called here, so processVerification
            // decides when it runs.
            selfieUploadApi.uploadSelfie(verificationId, path)
        }
    }
}
