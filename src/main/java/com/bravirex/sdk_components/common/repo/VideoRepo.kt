package com.bravirex.sdk_components.common.repo

import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult

/**
 * Uploads a recorded video of one step (selfie video, voice liveness, video KYC) and waits for its
 * verdict, so one upload screen serves all of them.
 */
interface VideoRepo {
    /**
     * The result is star-projected, so data reads as Any? and the caller must know the step's data
     * type.
     */
    suspend fun upload(verificationId: String, path: String): StepVerificationResult<*>
}
