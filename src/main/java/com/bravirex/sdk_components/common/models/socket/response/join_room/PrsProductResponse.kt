/*
 * Holds a product's name and its config, decoded from the JSON key "webContainerConfig" into
 * prsConfigResponse.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PrsProductResponse(
    val name: String,
    @SerialName("webContainerConfig")
    val prsConfigResponse: PrsConfigResponse
)
