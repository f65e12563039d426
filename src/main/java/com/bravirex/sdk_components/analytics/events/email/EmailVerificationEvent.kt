/*
 * Defines the e-mail step's analytics: a state for an entered address, and an event whose JSON
 * holds only its state under "state".
 */
package com.bravirex.sdk_components.analytics.events.email

import com.bravirex.sdk_components.analytics.events.JsonAnalyticEvent
import com.bravirex.sdk_components.analytics.events.uploadState.SimpleUploadState
import com.bravirex.sdk_components.analytics.events.uploadState.UploadState
import kotlinx.serialization.json.JsonObject

/** The e-mail address was entered. */
internal class EmailObtained : SimpleUploadState("emailObtained")

/** The e-mail step reached [state]. */
internal class EmailVerificationEvent(private val state: UploadState) : JsonAnalyticEvent("EmailVerification") {
    override fun getAnalyticsData() = JsonObject(mapOf("state" to state.state))
}
