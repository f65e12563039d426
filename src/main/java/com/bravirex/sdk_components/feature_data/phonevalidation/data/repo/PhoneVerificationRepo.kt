package com.bravirex.sdk_components.feature_data.phonevalidation.data.repo

import com.bravirex.sdk_components.common.api.SkipApi
import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.feature_data.common.InputResultMapper
import com.bravirex.sdk_components.feature_data.common.toStepVerificationResult
import com.bravirex.sdk_components.feature_data.phonevalidation.data.remote.PhoneInputApi
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Phone validation: texts a code to the number, checks the code typed back, or skips the step.
 * Counts the codes sent, since the screen offers only so many resends.
 */
class PhoneVerificationRepo internal constructor(
    private val netManager: NetManager,
    private val phoneVerificationApi: PhoneInputApi,
    private val skipApi: SkipApi,
) {

    /**
     * A plain field. It counts send attempts, not successful sends.
     */
    private var resendCount = 0

    /** The country picked on the dialing code list; the phone screen follows it. */
    val countrySelectionFlow = MutableSharedFlow<Country>(extraBufferCapacity = 1)

    fun getResendCount(): Int = resendCount

    /** Sending is the whole step here: the verdict is the request's own answer. */
    suspend fun sendSms(verificationId: String, country: Country, phoneDigits: String): StepVerificationResult<Unit> {
        // Raised before the request, so a failed send still uses up a resend.
        resendCount++
        return phoneVerificationApi.sendSms(verificationId, country, phoneDigits).toStepVerificationResult()
    }

    suspend fun verifyPhoneNumber(
        verificationId: String,
        phoneDigits: String,
        country: Country,
        code: String,
    ): StepVerificationResult<Unit> =
        netManager.processVerification(VerificationType.PHONE_VERIFICATION, InputResultMapper<Unit>()) {
            // Unlike sendSms, the check goes through processVerification, which gives the step's
            // verdict.
            phoneVerificationApi.verifyCode(verificationId, country, phoneDigits, code)
        }

    suspend fun skip(verificationId: String): StepVerificationResult<Unit> =
        netManager.processVerification(VerificationType.PHONE_VERIFICATION, InputResultMapper<Unit>(), isSkipStep = true) {
            // Skipping uses the shared skip endpoint with the phone input's id and is flagged as a
            // skip step.
            skipApi.skip(verificationId, VerificationType.PHONE_VERIFICATION.id)
        }
}
