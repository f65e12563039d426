/*
 * Serializable analytics payload pairing a raw JSON upload state with the sent request body,
 * written under the key "requestBody".
 */
package com.bravirex.sdk_components.analytics.events.dynamicinputcapture

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal data class DynamicInputEventData(
    private val uploadState: JsonElement,
    @SerialName("requestBody")
    private val requestData: DynamicInputUpdateRequestBody,
)
