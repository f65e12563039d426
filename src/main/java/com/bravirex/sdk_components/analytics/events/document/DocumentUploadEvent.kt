/*
 * Builds the DocumentUpload analytics payload from an upload state plus optional group and page
 * details.
 */
package com.bravirex.sdk_components.analytics.events.document

import com.bravirex.sdk_components.analytics.events.JsonAnalyticEvent
import com.bravirex.sdk_components.analytics.events.uploadState.UploadState
import com.bravirex.sdk_components.feature.document.analyticsMapper.DocPageAnalyticsData
import com.bravirex.sdk_components.featue_common.analyticsMapper.toAnalyticsJsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** A document step reached [uploadState], for the document [group] and the page [docPage]. */
internal class DocumentUploadEvent(
    private val uploadState: UploadState,
    private val group: Int? = null,
    private val docPage: DocPageAnalyticsData? = null,
) : JsonAnalyticEvent("DocumentUpload") {
    /**
     * listOfNotNull drops the group and docPage entries when they are null, so "state" is always
     * present and other keys only when supplied; with group 2 and no page the object has just
     * state and group 2.
     */
    override fun getAnalyticsData() = JsonObject(
        listOfNotNull(
            "state" to uploadState.state,
            group?.let { "group" to JsonPrimitive(it) },
            docPage?.let { "docPage" to it.toAnalyticsJsonElement() },
        ).toMap(),
    )
}
