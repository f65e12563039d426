/*
 * Maps a dynamic input update request to the body that the dynamic input analytics events record.
 */
@file:JvmName("DynamicInputUploadEventKt")

package com.bravirex.sdk_components.analytics.events.dynamicinputcapture

import com.bravirex.sdk_components.feature.document.dynamicinput.request.DynamicInputUpdateRequest

internal fun DynamicInputUpdateRequest.toDynamicInputUpdateRequestBody(): DynamicInputUpdateRequestBody {
    // The request's documentType fills the type property, while skipped and data keep their names.
    return DynamicInputUpdateRequestBody(
        skipped = skipped,
        data = data,
        type = documentType
    )
}
