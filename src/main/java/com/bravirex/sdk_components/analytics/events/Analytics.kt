package com.bravirex.sdk_components.analytics.events

import com.bravirex.sdk_components.core.DependencyProvider
import kotlinx.serialization.json.Json
import org.json.JSONTokener

/**
 * Sends the events that screens track to the stats socket: an event's data is serialized to JSON,
 * wrapped by the analytics registry and queued on the socket manager, which sends it once the
 * "/sdk-stats" socket is connected.
 */
internal object Analytics {
    /** The socket event every tracked activity goes out as. */
    const val TRACK_ACTIVITY = "trackActivity"

    /**
     * encodeDefaults keeps default-valued fields in the output; explicitNulls false drops null
     * properties instead of writing null.
     */
    private val json = Json { encodeDefaults = true; explicitNulls = false }

    fun <T> track(event: AnalyticEvent<T>) {
        send(event.eventName, toJsonValue(event))
    }

    /** The event's data as an org.json value (object, array or primitive). */
    fun <T> toJsonValue(event: AnalyticEvent<T>): Any =
        JSONTokener(json.encodeToString(event.serializer, event.getAnalyticsData())).nextValue()

    fun send(eventName: String, data: Any) {
        // Resolved on every send, so DependencyProvider must be set up before any event is
        // tracked.
        val appModule = DependencyProvider.appModule
        appModule.socketManager.enqueueAnalytics(
            TRACK_ACTIVITY,
            appModule.analyticsRegistry.createAnalyticsBody(eventName, data),
        )
    }
}

/**
 * Tracks [event] on the stats socket; see [Analytics].
 */
internal fun <T> track(event: AnalyticEvent<T>) = Analytics.track(event)
