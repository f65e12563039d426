/*
 * Builds the clean VerificationFlow from a join-room flow response. toVerificationFlow fills a
 * missing id or name with "NONE", missing flags with false and missing supported countries with an
 * empty list. It hands step creation to transformFlowDataToSteps. That function checks the
 * verification patterns in a fixed order: location intelligence, document groups, biometrics, SMS,
 * email, e-signature, credit-check consent and video KYC. It appends a step for each enabled
 * feature, so the list order is the order in which the steps are produced.
 */
package com.bravirex.sdk_components.common.mappers

import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.appearance_data.AppearanceData
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.common.models.clean.verification.BiometryUpload
import com.bravirex.sdk_components.common.models.clean.verification.ConsentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.EmailVerification
import com.bravirex.sdk_components.common.models.clean.verification.InputIdType
import com.bravirex.sdk_components.common.models.clean.verification.SmsUpload
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.common.models.clean.verification.VerificationPatterns
import com.bravirex.sdk_components.common.models.clean.verification.VerificationStep
import com.bravirex.sdk_components.common.models.socket.response.join_room.VerificationFlowResponse

import kotlinx.serialization.json.Json

internal fun VerificationFlowResponse.toVerificationFlow(
    json: Json,
    appearanceData: AppearanceData,
): VerificationFlow {
    return VerificationFlow(
        id = id ?: "NONE",
        name = name ?: "NONE",
        verificationSteps = this.transformFlowDataToSteps(json),
        denyUploadsFromMobileGallery = denyUploadsFromMobileGallery ?: false,
        pinnedCountries = pinnedCountries,
        supportedCountries = supportedCountries ?: emptyList(),
        logoUrl = logoUrl,
        ipValidation = ipValidationResponse?.let { it.toIpValidation() },
        verificationPatterns = VerificationPatterns(
            brazilCreditCheck = verificationPatternsResponse?.brazilCreditCheck ?: false,
            colombianCreditCheck = verificationPatternsResponse?.colombianCreditCheck ?: false,
        ),
        appearanceData = appearanceData,
    )
}

private fun VerificationFlowResponse.transformFlowDataToSteps(
    json: Json,
): List<VerificationStep> {
    // Steps are appended in the fixed sequence below, so moving a block changes the order of the
    // resulting list.
    val steps = mutableListOf<VerificationStep>()
    val patterns = verificationPatternsResponse

    // A null patterns object counts as off, so the location step needs both a true flag and
    // present metadata.
    if (patterns?.isHighAccuracyLocationValidation == true &&
        locationIntelligenceFlowMetadata != null
    ) {
        steps += locationIntelligenceFlowMetadata.toLocationIntelligenceStep()
    }

    // Each document group becomes one step whose group is its position, so the second group gets
    // group = 1.
    toDocuments(this, json).forEachIndexed { index, docs ->
        val isCustomDoc = docs.all { it is CustomDoc }
        steps += DocumentVerificationStep(
            acceptableDocuments = docs,
            group = index,
            isMeritBlockOmitable = !isCustomDoc && tags?.contains("can-skip-document-verification") ?: false,
            inputId = if (isCustomDoc) InputIdType.CUSTOM_DOCUMENT_PHOTO.inputId
            else InputIdType.DOCUMENT_PHOTO.inputId,
        )
    }

    // Only the branch matching the value runs; a null or unrecognised value adds no biometric
    // step.
    when (patterns?.biometrics) {
        VALUE_BIOMETRICS_SELFIE -> {
            steps += BiometryUpload(
                biometryType = BiometryType.SELFIE,
                inputId = InputIdType.SELFIE_PHOTO.inputId,
            )
        }

        VALUE_BIOMETRICS_LIVENESS -> {
            steps += BiometryUpload(
                biometryType = BiometryType.SELFIE_VIDEO,
                inputId = InputIdType.SELFIE_VIDEO.inputId,
            )
        }

        // Voice liveness adds two uploads: the voice video first, then the selfie video.
        VALUE_BIOMETRICS_VOICE_LIVENESS -> {
            steps += BiometryUpload(
                biometryType = BiometryType.VOICE_LIVENESS,
                inputId = InputIdType.VOICE_VIDEO.inputId,
            )
            steps += BiometryUpload(
                biometryType = BiometryType.SELFIE_VIDEO,
                inputId = InputIdType.SELFIE_VIDEO.inputId,
            )
        }
    }

    // Any value other than the two SMS constants, including null, adds no SMS step.
    when (patterns?.phoneOwnershipValidation) {
        SMS -> steps += SmsUpload(optional = false)
        SMS_OPTIONAL -> steps += SmsUpload(optional = true)
    }

    val emailOwnershipValidation = patterns?.emailOwnershipValidation
    // A null value is not equal to "none", so a missing patterns object or field still adds an
    // email step with optional set to false; only the exact string "none" skips it.
    if (emailOwnershipValidation != NONE) {
        steps += EmailVerification(
            optional = emailOwnershipValidation == "optional",
            attemptLimit = 5,
            coolDown = 30000,
        )
    }

    if (patterns?.electronicSignatureDocumentValidation == true) {
        // With the pattern on, no step is added if the e-signature response is null or its
        // conversion returns null.
        electronicSignatureResponse?.toESignVerificationStep()?.let {
            steps += it
        }
    }

    val brazilCreditCheck = patterns?.brazilCreditCheck == true
    // One consent step covers both credit checks. It is marked Brazilian whenever the Brazil flag
    // is true, even when the Colombian flag is true as well.
    if (brazilCreditCheck || patterns?.colombianCreditCheck == true) {
        steps += ConsentVerificationStep(isBrazilianCreditCheck = brazilCreditCheck)
    }

    // Video KYC comes last and needs both the flag and a non-null videoAgreement.
    if (patterns?.isVideoKYCPresent == true && videoAgreement != null) {
        steps += videoAgreement.toVideoKYCStep()
    }
    return steps
}

/**
 * The when branches above compare response strings to these values through String equality, so the
 * match is exact and case-sensitive.
 */
private const val SMS = "sms"
private const val SMS_OPTIONAL = "sms+optional"
private const val VALUE_BIOMETRICS_VOICE_LIVENESS = "voice+liveness"
private const val VALUE_BIOMETRICS_SELFIE = "selfie"
private const val VALUE_BIOMETRICS_LIVENESS = "liveness"
private const val NONE = "none"
