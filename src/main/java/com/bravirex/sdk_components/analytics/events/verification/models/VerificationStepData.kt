package com.bravirex.sdk_components.analytics.events.verification.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** The step of a verification event, for steps that say which biometry they capture. */
@Serializable
internal data class BiometricVerificationData(val type: String, val biometryType: String)

/** The step of a verification event for a document step: its group and accepted documents. */
@Serializable
internal data class DocumentVerificationData(
    val type: String,
    val group: Int,
    val acceptedDocumentTypes: List<AcceptedDocumentType>,
)

/**
 * Serializable so that it can be encoded as an element of DocumentVerificationData's list.
 */
@Serializable
internal data class AcceptedDocumentType(val type: String)

/** The step of a verification event for steps described by their type alone ([stepData]). */
internal abstract class StepTypeData(type: String, details: Map<String, String> = emptyMap()) {
    /**
     * Every value, the type included, becomes a JSON string. Details are added after "type", so a
     * detail keyed "type" would replace the step's type.
     */
    val stepData: JsonElement =
        JsonObject((mapOf("type" to type) + details).mapValues { JsonPrimitive(it.value) })
}

internal class SmsVerificationData : StepTypeData("phoneVerification")
internal class EmailVerificationData : StepTypeData("emailVerification")
internal class EsignVerificationData : StepTypeData("electronicSignature")
internal class ConsentVerificationData : StepTypeData("additionalConsent")
internal class LocationIntelligenceAnalyticsData : StepTypeData("locationIntelligence")
internal class VideoKYCAnalyticsData : StepTypeData("videoAgreement")
/**
 * Only the web step carries a detail, giving {"type": "webVerification", "url": url}.
 */
internal class WebVerificationData(url: String) : StepTypeData("webVerification", mapOf("url" to url))
