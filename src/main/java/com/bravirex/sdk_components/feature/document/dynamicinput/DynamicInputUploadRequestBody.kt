/*
 * Serializable upload body pairing an input id and verification id with the dynamic input payload
 * and its group number.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput

import com.bravirex.sdk_components.feature.document.dynamicinput.request.DynamicInputUpdateRequest
import kotlinx.serialization.Serializable

@Serializable
internal data class DynamicInputUploadRequestBody(
    val inputId: String,
    val verificationId: String,
    val data: DynamicInputUpdateRequest,
    val group: Int,
)
