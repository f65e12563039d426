/*
 * Implements VideoRepo for liveness by uploading a liveness video for a verification and returning
 * the step result. The upload runs inside NetManager.processVerification, tagged LIVENESS. A fresh
 * VideoLivenessVerificationMapper reads the replies, and the companion TIMEOUT replaces the
 * default wait limit.
 */
package com.bravirex.sdk_components.feature_data.video_liveness.data.repo

import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.common.repo.VideoRepo
import com.bravirex.sdk_components.feature_data.video_liveness.data.mapper.VideoLivenessVerificationMapper
import com.bravirex.sdk_components.feature_data.video_liveness.data.remote.VideoLivenessUploadApi

internal class VideoLivenessRepo(
    private val netManager: NetManager,
    private val videoLivenessUploadApi: VideoLivenessUploadApi
) : VideoRepo {

    /**
     * Waits for the result up to TIMEOUT instead of processVerification's default.
     */
    override suspend fun upload(verificationId: String, path: String): StepVerificationResult<*> {
        return netManager.processVerification(
            verificationType = VerificationType.LIVENESS,
            mapper = VideoLivenessVerificationMapper(),
            timeout = TIMEOUT
        ) {
            videoLivenessUploadApi.uploadVideoLiveness(verificationId, path)
        }
    }

    companion object {
        // Verification timeout in milliseconds
        private const val TIMEOUT = 120_000L
    }
}
