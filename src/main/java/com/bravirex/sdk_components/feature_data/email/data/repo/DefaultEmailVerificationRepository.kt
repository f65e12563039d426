/*
 * Turns each raw ApiResponse from EmailProcessApi or SkipApi into a StepVerificationResult.
 * Sending a code is mapped straight from its response. Verifying and skipping go through
 * NetManager.processVerification with an InputResultMapper, so their verdict comes from the input
 * data that mapper receives: status 200 passes, and anything else carries the backend's error
 * code.
 */
package com.bravirex.sdk_components.feature_data.email.data.repo

import com.bravirex.sdk_components.common.api.SkipApi
import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature_data.common.InputResultMapper
import com.bravirex.sdk_components.feature_data.common.toStepVerificationResult
import com.bravirex.sdk_components.feature_data.email.data.remote.EmailProcessApi

/**
 * Email validation: mails a code to the address, checks the code typed back, or skips the step.
 */
internal class DefaultEmailVerificationRepository(
    private val netManager: NetManager,
    private val emailProcessApi: EmailProcessApi,
    private val skipApi: SkipApi,
) {

    /** Sending is the whole step here: the verdict is the request's own answer. */
    suspend fun sendEmail(verificationId: String, email: String): StepVerificationResult<Unit> =
        emailProcessApi.sendEmail(verificationId, email).toStepVerificationResult()

    /**
     * A new mapper is made for each call, and Unit means a passed check carries no payload.
     */
    suspend fun verifyEmail(verificationId: String, email: String, code: String): StepVerificationResult<Unit> =
        netManager.processVerification(VerificationType.EMAIL_VERIFICATION, InputResultMapper<Unit>()) {
            emailProcessApi.verifyCode(verificationId, email, code)
        }

    /**
     * isSkipStep = true marks this call as a skip for processVerification. The skip request names
     * the step by the same EMAIL_VERIFICATION id that is given as the type.
     */
    suspend fun skip(verificationId: String): StepVerificationResult<Unit> =
        netManager.processVerification(VerificationType.EMAIL_VERIFICATION, InputResultMapper<Unit>(), isSkipStep = true) {
            skipApi.skip(verificationId, VerificationType.EMAIL_VERIFICATION.id)
        }
}
