/*
 * Uploads a voice liveness recording through NetManager.processVerification, tagged
 * VOICE_LIVENESS, with a new VoiceLivenessVerificationMapper building the StepVerificationResult;
 * as a VideoRepo it shares the upload signature with VideoKYCRepo.
 */
package com.bravirex.sdk_components.feature_data.voice_liveness.data.repo

import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.common.repo.VideoRepo
import com.bravirex.sdk_components.feature_data.voice_liveness.data.mapper.VoiceLivenessVerificationMapper
import com.bravirex.sdk_components.feature_data.voice_liveness.data.remote.VoiceLivenessUploadApi

class VoiceLivenessRepo(
    private val netManager: NetManager,
    private val voiceLivenessUploadApi: VoiceLivenessUploadApi
) : VideoRepo {

    companion object {
        /**
         * Timeout value handed to processVerification, shorter than the 180_000 used for video KYC
         * uploads.
         */
        private const val TIMEOUT: Long = 120_000
    }

    override suspend fun upload(verificationId: String, path: String): StepVerificationResult<*> {
        return netManager.processVerification(
            VerificationType.VOICE_LIVENESS,
            mapper = VoiceLivenessVerificationMapper(),
            timeout = TIMEOUT
        ) {
            // verificationId and path go straight to the upload API inside the block given to
            // processVerification.
            voiceLivenessUploadApi.uploadVoiceLiveness(verificationId, path)
        }
    }
}
