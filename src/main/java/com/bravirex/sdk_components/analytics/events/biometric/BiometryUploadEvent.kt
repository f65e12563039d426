/*
 * Reports a biometric step's progress as a JSON object that holds the state's own JSON value under
 * "state" and the type string under "type". Analytics.track serializes it and sends it under the
 * name BiometryUpload.
 */
package com.bravirex.sdk_components.analytics.events.biometric

import com.bravirex.sdk_components.analytics.events.JsonAnalyticEvent
import com.bravirex.sdk_components.analytics.events.uploadState.UploadState
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** A biometric step of [type] (a BiometryType id) reached [state]. */
internal class BiometryUploadEvent(
    private val state: UploadState,
    private val type: String,
) : JsonAnalyticEvent("BiometryUpload") {
    override fun getAnalyticsData() = JsonObject(mapOf("state" to state.state, "type" to JsonPrimitive(type)))
}
