/*
 * Decodes a step whose two URI strings are required, while params may be omitted and then defaults
 * to null.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.Serializable

@Serializable
internal data class PrsStepResponse(
    val iconUri: String,
    val translationsUri: String,
    val params: String? = null
)
