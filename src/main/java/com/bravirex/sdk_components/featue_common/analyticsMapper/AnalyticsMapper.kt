package com.bravirex.sdk_components.featue_common.analyticsMapper

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.encodeToJsonElement

/** The JSON that analytics send for a serializable value; nulls are left out. */
internal inline fun <reified T> T.toAnalyticsJsonElement(): JsonElement = analyticsJson.encodeToJsonElement(this)

/**
 * One shared instance, so each call does not build its own Json configuration.
 */
@PublishedApi
internal val analyticsJson = Json { explicitNulls = false }
