/*
 * Decodes an appearance block: a list of name/value properties and a display flag.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room.appearance

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppearanceResponse(

    @SerialName("properties")
    val appearancePropertiesResponse: List<AppearanceNameValueResponse>? = null,

    @SerialName("isDisplayedPoweredByMetamap")
    val shouldDisplayedPoweredByMetamap: Boolean? = null
)
