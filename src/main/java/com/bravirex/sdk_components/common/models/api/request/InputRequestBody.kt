package com.bravirex.sdk_components.common.models.api.request

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * JSON body of one input sent to verifications/{verificationId}/inputs/{inputId}: the input id
 * again, what the user gave for it, and the flow group it belongs to where a step repeats.
 */
@Serializable
internal data class InputRequestBody(
    val inputId: String,
    val data: JsonObject,
    val group: Int? = null,
)
