/*
 * Holds the verification settings that kotlinx.serialization decodes from a join-room socket
 * response, mapping its hyphenated wire keys onto Kotlin properties.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first six properties have no default, so decoding fails if any of those keys is missing,
 * while the last three become null when absent; some checks arrive as strings rather than
 * booleans.
 */
@Serializable
data class VerificationPatternsResponse(
    @SerialName("electronic-signature-document-validation") val electronicSignatureDocumentValidation: Boolean,
    @SerialName("biometrics") val biometrics: String,
    @SerialName("phone-ownership-validation") val phoneOwnershipValidation: String,
    @SerialName("email-ownership-validation") val emailOwnershipValidation: String,
    @SerialName("credit-brazilian-serasa-validation") val brazilCreditCheck: Boolean,
    @SerialName("credit-colombian-transunion-validation") val colombianCreditCheck: Boolean,
    @SerialName("ip-validation") val userLocationValidation: String? = null,
    @SerialName("high-accuracy") val isHighAccuracyLocationValidation: Boolean? = null,
    @SerialName("video-agreement-validation") val isVideoKYCPresent: Boolean? = null,
)
