package com.bravirex.sdk_components.analytics.events.eSign

import com.bravirex.sdk_components.analytics.events.JsonAnalyticEvent
import com.bravirex.sdk_components.analytics.events.uploadState.SimpleUploadState
import com.bravirex.sdk_components.analytics.events.uploadState.UploadState
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** The user scrolled a document to its end. */
internal class ESignScrolledToEnd : SimpleUploadState("scrolledToEnd")

/**
 * A failure; its message goes in ESignVerificationEvent's errorMessage.
 */
internal class ESignFailedState : SimpleUploadState("failed")

/**
 * The e-signature step reached [state]; it has [stepCount] documents, and a failure carries the
 * error shown.
 */
internal class ESignVerificationEvent(
    private val state: UploadState,
    private val stepCount: Int,
    private val errorMessage: String? = null,
) : JsonAnalyticEvent("ESignVerification") {
    /**
     * stepCount is always sent, zero included; the error key appears only when a message is given.
     */
    override fun getAnalyticsData() = JsonObject(
        listOfNotNull(
            "state" to state.state,
            "stepCount" to JsonPrimitive(stepCount),
            errorMessage?.let { "error" to JsonPrimitive(it) },
        ).toMap(),
    )
}
