/*
 * Converts VPN-detection outcomes into StepVerificationResult values whose error, when present,
 * carries RestrictionErrorDetails. One path handles a socket InputProcessedResponse and the other
 * an Input received on room join. Both fall back to optional = false and triesCount = 0 when those
 * fields are missing.
 */
package com.bravirex.sdk_components.feature_data.iprestrictions.data.mapper

import com.bravirex.sdk_components.common.mappers.VerificationResultMapper
import com.bravirex.sdk_components.common.mappers.toVerificationError
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.ErrorDetails
import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedResponse

class VpnDetectMapper : VerificationResultMapper<Any?>() {
    /**
     * The error's type, and whether there is one, come from the shared toVerificationError
     * extension; this override only supplies the details, so a response without error details
     * gives triesCount 0.
     */
    override fun inputProcessedMapper(inputProcessedResponse: InputProcessedResponse): StepVerificationResult<*> {
        return StepVerificationResult<Any>(
            error = inputProcessedResponse.toVerificationError(
                errorDetails = ErrorDetails.RestrictionErrorDetails(
                    optional = inputProcessedResponse.optional ?: false,
                    triesCount = inputProcessedResponse.error?.details?.attemptsLeft ?: 0
                )
            )
        )
    }

    override fun inputJoinRoomMapper(input: Input): StepVerificationResult<*> {
        // Only status code 200 passes; a null status or any other code, for example 403, reports
        // CONNECTION_DATA_VPN_DETECTED.
        return StepVerificationResult<Any>(
            error = if (input.status?.code == 200) null
            else VerificationError(
                type = MediaVerificationError.CONNECTION_DATA_VPN_DETECTED,
                details = ErrorDetails.RestrictionErrorDetails(
                    optional = input.error?.optional ?: false,
                    triesCount = input.error?.inputErrorDetail?.attemptsLeft ?: 0
                )
            )
        )
    }
}
