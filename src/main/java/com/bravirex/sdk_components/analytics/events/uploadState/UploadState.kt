package com.bravirex.sdk_components.analytics.events.uploadState

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonObject

/**
 * A stage that a step (or one of its uploads) reached, as analytics report it: [state] is
 * {"name": ..., plus the stage's details}.
 */
internal abstract class UploadState(name: String, details: Map<String, JsonElement> = emptyMap()) {
    /**
     * Details are added after the name, and map addition keeps the right-hand value, so a detail
     * keyed "name" would replace the stage's name. A null message in Failed is sent as JSON null,
     * not left out.
     */
    val state: JsonElement = JsonObject(mapOf("name" to JsonPrimitive(name)) + details)
}

/** A stage with a name only. */
internal open class SimpleUploadState(name: String) : UploadState(name)

/**
 * Some names are shared with other classes, e.g. VerificationStarted also sends "started"; only
 * the event type tells them apart.
 */
internal class Started : SimpleUploadState("started")
internal class Uploaded : SimpleUploadState("uploaded")
internal class Processed : SimpleUploadState("processed")
internal class Loaded : SimpleUploadState("loaded")
internal class Skipped : SimpleUploadState("skipped")

/** The image was taken or picked; [source] is a MediaSource id. */
internal class MediaObtained(source: String) :
    UploadState("mediaObtained", mapOf("source" to JsonPrimitive(source)))

/** The step failed with [errorCode] after [numberOfRetries] earlier failures. */
internal class Failed(errorCode: String, message: String?, numberOfRetries: Int) : UploadState(
    "failed",
    mapOf(
        "errorCode" to JsonPrimitive(errorCode),
        "message" to JsonPrimitive(message),
        "numberOfRetries" to JsonPrimitive(numberOfRetries),
    ),
)
