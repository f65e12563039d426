/*
 * Reports a web verification stage to analytics, pairing the page URL with the stage object, whose
 * "name" key names the stage and whose other keys carry its details.
 */
package com.bravirex.sdk_components.analytics.events.webVerification

import com.bravirex.sdk_components.analytics.events.JsonAnalyticEvent
import com.bravirex.sdk_components.analytics.events.uploadState.UploadState
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** The web verification page at [url] reached [state]. */
internal class WebVerificationEvent(
    private val url: String,
    private val state: UploadState,
) : JsonAnalyticEvent("WebVerification") {
    /**
     * With Failed as the stage, for example, "state" holds
     * {"name":"failed","errorCode":…,"message":…,"numberOfRetries":…}.
     */
    override fun getAnalyticsData() = JsonObject(mapOf("url" to JsonPrimitive(url), "state" to state.state))
}
