package com.bravirex.sdk_components.analytics.events.phone

import com.bravirex.sdk_components.analytics.events.JsonAnalyticEvent
import com.bravirex.sdk_components.analytics.events.uploadState.SimpleUploadState
import com.bravirex.sdk_components.analytics.events.uploadState.UploadState
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** The phone number was entered, for the country [isoCode]. */
internal class PhoneObtained(isoCode: String) :
    UploadState("phoneObtained", mapOf("isoCode" to JsonPrimitive(isoCode)))

/**
 * Resending the code and getting a right one carry no details, so they report their name only.
 */
internal class PhoneResent : SimpleUploadState("phoneResent")
internal class PhoneCodeObtained : SimpleUploadState("phoneCodeObtained")

/** The SMS code was wrong; [attemptsCount] attempts were made. */
internal class PhoneCodeDenied(attemptsCount: Int) :
    UploadState("phoneCodeDenied", mapOf("attemptsCount" to JsonPrimitive(attemptsCount)))

/** The phone step reached [state]. */
internal class PhoneVerificationEvent(private val state: UploadState) : JsonAnalyticEvent("PhoneVerification") {
    /**
     * The state is nested whole under "state", e.g. PhoneCodeDenied(2) gives {"state": {"name":
     * "phoneCodeDenied", "attemptsCount": 2}}.
     */
    override fun getAnalyticsData() = JsonObject(mapOf("state" to state.state))
}
