package com.bravirex.sdk_components.analytics.events.process

import com.bravirex.sdk_components.analytics.events.JsonAnalyticEvent
import com.bravirex.sdk_components.analytics.events.uploadState.SimpleUploadState
import com.bravirex.sdk_components.analytics.events.uploadState.UploadState
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** The verification process stopped (e.g. the flow could not be read). */
internal class Stopped : SimpleUploadState("stopped")

/** A change of the verification process itself, with a message saying why. */
internal class ProcessEvent(
    private val state: UploadState,
    private val eventMessage: String,
) : JsonAnalyticEvent("Process") {
    /**
     * For Stopped with the message "m" this gives {"state": {"name": "stopped"}, "message": "m"};
     * the message sits beside the state, not inside it.
     */
    override fun getAnalyticsData() =
        JsonObject(mapOf("state" to state.state, "message" to JsonPrimitive(eventMessage)))
}
