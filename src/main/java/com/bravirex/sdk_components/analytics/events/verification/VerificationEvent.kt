package com.bravirex.sdk_components.analytics.events.verification

import com.bravirex.sdk_components.analytics.events.JsonAnalyticEvent
import com.bravirex.sdk_components.analytics.events.uploadState.SimpleUploadState
import com.bravirex.sdk_components.analytics.events.uploadState.UploadState
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * These send the same kind of name as the shared stages in UploadState; "started" here cannot be
 * told from Started by its state alone.
 */
internal class VerificationStarted : SimpleUploadState("started")
internal class VerificationPassed : SimpleUploadState("passed")
internal class VerificationCanceled : SimpleUploadState("canceled")

/**
 * The verification reached [state] at the step described by [stepData]; it also says what the flow
 * holds: the documents of each document step (analytics ids), the number of steps and the biometry.
 */
internal class VerificationEvent(
    private val state: UploadState,
    private val stepData: JsonElement,
    private val documents: List<List<String>>,
    private val stepsCount: Int,
    private val biometryType: BiometryType?,
) : JsonAnalyticEvent("Verification") {
    /**
     * Each document group stays its own inner array, e.g. [["a", "b"], ["c"]] for two groups, so
     * the grouping survives. Without a biometry, "biometryType" is sent as JSON null, not left
     * out.
     */
    override fun getAnalyticsData() = JsonObject(
        mapOf(
            "state" to state.state,
            "step" to stepData,
            "documents" to JsonArray(documents.map { group -> JsonArray(group.map(::JsonPrimitive)) }),
            "stepsCount" to JsonPrimitive(stepsCount),
            "biometryType" to JsonPrimitive(biometryType?.id),
        ),
    )
}
