/*
 * Declares the contract for uploading a signature image file for a verification.
 */
package com.bravirex.sdk_components.common.repo

import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult

interface ESignSignatureTouchSignUploadRepo {
    /**
     * Suspends until the upload finishes and returns a step result whose payload type is not
     * fixed.
     */
    suspend fun upload(verificationId: String, imagePath: String): StepVerificationResult<*>
}
