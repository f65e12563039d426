package com.bravirex.sdk_components.common.models.socket.response.join_room

import com.bravirex.sdk_components.common.models.clean.verification.VerificationErrorDetail
import kotlinx.serialization.Serializable

/**
 * One input of the verification as the socket reports it: in "verification.input.processed" after
 * an upload, and as each entry of the joinRoom.completed "inputs" list. Every key may be absent, so
 * a partial report still decodes; status is the HTTP-like code of the input (200 when accepted).
 */
@Serializable
data class InputProcessedResponse(
    val id: String? = null,
    val group: Int? = null,
    val optional: Boolean? = null,
    val status: Int? = null,
    val error: VerificationErrorResponse? = null,
    val data: InputProcessedData? = null,
)

/**
 * The error the backend attached to an input: a code such as "documentPhoto.noText" (looked up
 * with MediaVerificationError.byId) and its optional details.
 */
@Serializable
data class VerificationErrorResponse(
    val code: String? = null,
    val details: VerificationErrorDetail? = null,
)

/**
 * What the backend extracted or decided for an input. Document uploads may ask for a dynamic
 * input form (documentFields, imagesDynamicInputExtract), for another page (isBackPageOptional,
 * isCompleted) or for a different document (revisionDocumentType, revisionCountry); phone inputs
 * carry the countryCode that was used.
 */
@Serializable
data class InputProcessedData(
    val id: String? = null,
    val inputId: String? = null,
    val countryCode: String? = null,
    val isCompleted: Boolean? = null,
    val isBackPageOptional: Boolean? = null,
    val isDynamicInputRequired: Boolean? = null,
    val documentFields: List<DocumentFields>? = null,
    val imagesDynamicInputExtract: DynamicInputExtractImages? = null,
    val revisionDocumentType: String? = null,
    val revisionCountry: String? = null,
)

/**
 * One field of the dynamic input form read from a document: its type ("text", "date" or
 * "Options"), label, extracted value and, for dropdowns, the options. required and
 * dynamicInputRequired come as the strings "true"/"false".
 */
@Serializable
data class DocumentFields(
    val id: String,
    val type: String? = null,
    val label: String? = null,
    val value: String? = null,
    val required: Boolean = false,
    val dynamicInputRequired: String? = null,
    val options: List<Options>? = null,
)

/** One choice of a dropdown field. */
@Serializable
data class Options(val label: String, val value: String)

/**
 * The JSON body of a failed verification creation; its data says whether the user is blocked and
 * until when.
 */
@Serializable
data class CreateVerificationErrorResponse(
    val message: String? = null,
    val data: CreateVerificationErrorResponseData? = null,
)
