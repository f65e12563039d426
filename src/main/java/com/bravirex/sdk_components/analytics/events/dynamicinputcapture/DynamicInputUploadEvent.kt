/*
 * Defines the "DynamicInput" analytics event, which keeps an upload state and a request body and
 * gives the base class a serializer for the payload built from them.
 */
package com.bravirex.sdk_components.analytics.events.dynamicinputcapture

import com.bravirex.sdk_components.analytics.events.AnalyticEvent
import com.bravirex.sdk_components.analytics.events.uploadState.UploadState
import kotlinx.serialization.serializer

internal class DynamicInputUploadEvent(
    private val uploadState: UploadState,
    private val requestBody: DynamicInputUpdateRequestBody,
) : AnalyticEvent<DynamicInputEventData>(
    eventName = "DynamicInput",
    serializer = serializer<DynamicInputEventData>()
) {

    /**
     * Reads only uploadState.state, and passes the body into the payload unchanged.
     */
    override fun getAnalyticsData(): DynamicInputEventData {
        return DynamicInputEventData(
            uploadState = uploadState.state,
            requestData = requestBody
        )
    }
}
