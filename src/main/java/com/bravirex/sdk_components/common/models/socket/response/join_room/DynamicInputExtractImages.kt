/*
 * Serializable pair of image URLs, where backUrl defaults to null when left out.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.Serializable

@Serializable
data class DynamicInputExtractImages(
    val frontUrl: String?,
    val backUrl: String? = null,
)
