package com.bravirex.sdk_components.analytics.events.navigation

import com.bravirex.sdk_components.analytics.events.JsonAnalyticEvent
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Whether a screen was shown for the first time or recreated. */
internal enum class NavigationState(val id: String) { OPENED("opened"), REOPENED("reopened") }

/** The screen [screenName] was shown. */
internal class NavigationEvent(
    private val screenName: String,
    private val navigationState: NavigationState,
) : JsonAnalyticEvent("Navigation") {
    /**
     * The state is sent as its id ("opened" or "reopened"), not the enum name, so renaming an
     * entry leaves the payload unchanged.
     */
    override fun getAnalyticsData() = JsonObject(
        mapOf("screen" to JsonPrimitive(screenName), "state" to JsonPrimitive(navigationState.id)),
    )
}
