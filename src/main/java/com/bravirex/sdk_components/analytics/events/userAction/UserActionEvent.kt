package com.bravirex.sdk_components.analytics.events.userAction

import com.bravirex.sdk_components.analytics.events.JsonAnalyticEvent
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** What the user did to a screen element. */
internal sealed class UserAction(val name: String, val item: String? = null)

/**
 * A click has no item, so its event carries no "item" key.
 */
internal class Clicked : UserAction("clicked")

/** The user chose [item] (a country code, a document or language id...). */
internal class Selected(item: String) : UserAction("selected", item)

/** The user [userAction]ed the element [elementName] of the screen [screenName]. */
internal class UserActionEvent(
    private val userAction: UserAction,
    private val screenName: String,
    private val elementName: String,
) : JsonAnalyticEvent("UserAction") {
    /**
     * The "item" key is present only when the action has one, e.g. Selected("x") adds "item": "x"
     * and Clicked adds nothing.
     */
    override fun getAnalyticsData() = JsonObject(
        mapOf(
            "action" to JsonPrimitive(userAction.name),
            "screen" to JsonPrimitive(screenName),
            "element" to JsonPrimitive(elementName),
        ) + (userAction.item?.let { mapOf("item" to JsonPrimitive(it)) } ?: emptyMap()),
    )
}
