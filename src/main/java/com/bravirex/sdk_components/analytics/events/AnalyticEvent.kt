package com.bravirex.sdk_components.analytics.events

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject

/**
 * Something a screen reports to analytics: the [eventName] it goes out under and its data, which
 * [serializer] turns into JSON when the event is tracked.
 */
internal abstract class AnalyticEvent<T>(
    val eventName: String,
    val serializer: KSerializer<T>,
) {
    /**
     * Called when the event is tracked, so the data reflects state at that moment.
     */
    abstract fun getAnalyticsData(): T
}

/** An event whose data is a JSON object built by the event itself. */
internal abstract class JsonAnalyticEvent(eventName: String) :
    AnalyticEvent<JsonObject>(eventName, JsonObject.serializer())
