/*
 * Uploads the drawn signature image for a verification and returns the outcome as a step result.
 * The upload runs inside NetManager.processVerification, tagged as E_SIGN, with
 * VideoKYCVerificationMapper used to map the response.
 */
package com.bravirex.sdk_components.feature_data.esign.data.repo

import com.bravirex.sdk_components.common.managers.network.NetManager
import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.common.repo.ESignSignatureTouchSignUploadRepo
import com.bravirex.sdk_components.feature_data.esign.data.remote.ESignatureTouchSignImageUploadApi
import com.bravirex.sdk_components.feature_data.videokyc.mapper.VideoKYCVerificationMapper

internal class ESignSignatureTouchSignUploadRepoImpl(
    private val netManager: NetManager,
    private val eSignatureTouchSignImageUploadAPI: ESignatureTouchSignImageUploadApi
) : ESignSignatureTouchSignUploadRepo {

    override suspend fun upload(verificationId: String, imagePath: String): StepVerificationResult<*> {
        return netManager.processVerification(
            VerificationType.E_SIGN,
            VideoKYCVerificationMapper()
        ) {
            // The image is passed as a path string, so the file must still exist when this call
            // runs.
            eSignatureTouchSignImageUploadAPI.uploadSignatureImage(verificationId, imagePath)
        }
    }

}
