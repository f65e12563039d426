package com.bravirex.sdk_components.feature.document.dynamicinput.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The dynamic-input form as sent for one document: whether the user skipped it, the fields keyed
 * by input id, and the document type the fields were read from. Wire keys match
 * DynamicInputUpdateRequestBody, the analytics copy of this request.
 */
@Serializable
internal data class DynamicInputUpdateRequest(
    val skipped: Boolean,
    @SerialName("fields")
    val data: Map<String, DynamicInputExtractedData>,
    @SerialName("type")
    val documentType: String,
)

/**
 * One field: the value read from the document ([original]), the value the user left ([value]),
 * whether they differ, and whether the field was required on each side.
 */
@Serializable
internal data class DynamicInputExtractedData(
    val original: String,
    val value: String,
    val isEdited: Boolean,
    val isOriginalDataRequired: Boolean,
    val isUserModifiedDataRequired: Boolean?,
    val label: String,
)
