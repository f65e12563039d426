package com.bravirex.sdk_components.common.models.socket.response.join_room

import com.bravirex.sdk_components.common.models.socket.response.join_room.appearance.AppearanceResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The "flow" object of joinRoom.completed: what the merchant configured for this verification.
 * Every key may be missing; the mapper fills defaults. verificationSteps lists the document groups
 * in order, each a list of accepted document types ("national-id", "passport", "driving-license",
 * "proof-of-residency" or the type of a custom document); customDocumentConfig holds the custom
 * documents as raw JSON, decoded one by one so that one malformed entry drops only itself.
 */
@Serializable
internal data class VerificationFlowResponse(
    val id: String? = null,
    val name: String? = null,
    val verificationSteps: List<List<String>>? = null,
    val customDocumentConfig: List<JsonElement>? = null,
    @SerialName("verificationPatterns")
    val verificationPatternsResponse: VerificationPatternsResponse? = null,
    val denyUploadsFromMobileGallery: Boolean? = null,
    val pinnedCountries: List<String>? = null,
    val supportedCountries: List<String>? = null,
    val logoUrl: String? = null,
    val tags: List<String>? = null,
    @SerialName("ipValidation") val ipValidationResponse: IpValidationResponse? = null,
    @SerialName("electronicSignature")
    val electronicSignatureResponse: ElectronicSignatureResponse? = null,
    val locationIntelligenceFlowMetadata: LocationIntelligenceFlowMetadataResponse? = null,
    val videoAgreement: VideoAgreementResponse? = null,
    @SerialName("style") val appearance: AppearanceResponse? = null,
)

/** Country codes from which the user may verify (IP validation). */
@Serializable
internal data class IpValidationResponse(val allowedRegions: List<String>? = null)

/**
 * Location step settings: whether the step may be skipped, the accuracy in metres the position
 * must reach, and how many seconds to wait for it.
 */
@Serializable
internal data class LocationIntelligenceFlowMetadataResponse(
    val isMandatory: Boolean = false,
    val accuracy: Float,
    val locationTimeOut: Int,
)

/** The video agreement (video KYC) step: the text the user reads aloud on camera. */
@Serializable
internal data class VideoAgreementResponse(val agreementText: String? = null)

/**
 * A web container (merlin) step: the input it fills, the URIs of its page, icon and translations
 * (relative to the web verification host), and whether it comes "after" the native steps or
 * before them.
 */
@Serializable
internal data class WebContainerConfigResponse(
    val inputId: String,
    val retrievingUri: String,
    val iconUri: String = "",
    val translationUri: String = "",
    val order: String? = null,
)

/** The SDK configuration of the joined room; only the privacy policy address is read. */
@Serializable
internal data class SdkConfigResponse(val privacyPolicyUri: String? = null)

/** The example images shown on a custom document's hint screen. */
@Serializable
data class CustomDocumentImagesResponse(val urls: List<String> = emptyList())

/** The documents to sign, in the order the user reads them. */
@Serializable
data class ElectronicSignatureTemplatesResponse(
    val documents: List<ElectronicSignatureDocumentResponse> = emptyList(),
)

/** One document to sign: its id (sent back with the signature) and where its PDF is. */
@Serializable
data class ElectronicSignatureDocumentResponse(val id: String, val url: String)

/** How the user accepts the documents: typing the full name, and also drawing a signature. */
@Serializable
data class AcceptanceCriteria(val isTouchSignRequired: Boolean? = null)
