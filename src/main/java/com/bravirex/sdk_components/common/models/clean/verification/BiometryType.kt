package com.bravirex.sdk_components.common.models.clean.verification

import com.bravirex.sdk_components.common.models.clean.Document

/**
 * The kinds of biometric capture a flow can ask for; [id] is the upload type and analytics name,
 * the same string as the step's input id.
 */
enum class BiometryType(val id: String) {
    /**
     * Each id is taken from InputIdType, so the upload type and the step's input id stay the same
     * string. Renaming an input id changes both.
     */
    SELFIE(InputIdType.SELFIE_PHOTO.inputId),
    SELFIE_VIDEO(InputIdType.SELFIE_VIDEO.inputId),
    VOICE_LIVENESS(InputIdType.VOICE_VIDEO.inputId),
}

/**
 * The flow's biometry as analytics report it: the first biometry step's type, or null when the
 * flow has none (voice liveness adds a voice step before a selfie video, so it reports voice).
 */
internal fun VerificationFlow.getBiometryType(): BiometryType? =
    verificationSteps.filterIsInstance<BiometryUpload>().firstOrNull()?.biometryType

/** The documents of each document step, in flow order. */
internal fun VerificationFlow.getDocumentUploadSteps(): List<List<Document>> =
    verificationSteps.filterIsInstance<DocumentVerificationStep>().map { it.acceptableDocuments }
