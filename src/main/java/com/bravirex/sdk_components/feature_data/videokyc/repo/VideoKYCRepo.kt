/*
 * Uploads a recorded video for a verification by passing the upload API call to
 * NetManager.processVerification, tagged as the video agreement step, with a new
 * VideoKYCVerificationMapper that turns the outcome into a StepVerificationResult.
 */
package com.bravirex.sdk_components.feature_data.videokyc.repo

import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.common.repo.VideoRepo
import com.bravirex.sdk_components.feature_data.videokyc.mapper.VideoKYCVerificationMapper
import com.bravirex.sdk_components.feature_data.videokyc.remote.VideoKYCUploadApi

class VideoKYCRepo(
    private val netManager: NetManager,
    private val videoKYCUploadApi: VideoKYCUploadApi
) : VideoRepo {

    companion object {
        /**
         * Timeout value handed to processVerification, larger than the 120_000 used by the voice
         * liveness upload.
         */
        private const val TIMEOUT: Long = 180_000
    }

    /**
     * A new mapper is built on every call, so no mapper state carries over between uploads.
     */
    override suspend fun upload(verificationId: String, path: String): StepVerificationResult<*> {
        return netManager.processVerification(
            VerificationType.VIDEO_AGREEMENT,
            VideoKYCVerificationMapper(),
            timeout = TIMEOUT
        ) {
            videoKYCUploadApi.uploadVideo(verificationId, path)
        }
    }
}
