package com.bravirex.sdk_components.analytics.events.dynamicinputcapture

import com.bravirex.sdk_components.feature.document.dynamicinput.request.DynamicInputExtractedData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Property names differ from wire keys: data is sent as "fields".
 */
@Serializable
internal data class DynamicInputUpdateRequestBody(
    @SerialName("skipped")
    val skipped: Boolean,
    @SerialName("fields")
    val data: Map<String, DynamicInputExtractedData>,
    val type: String,
)
