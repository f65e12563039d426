package com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response

import kotlinx.serialization.Serializable

/**
 * The claims of the id token (the payload part of the JWT): who the flow belongs to, shown on the
 * consent screen, and the merchant's tags, which turn features such as reusage on.
 */
@Serializable
internal data class IdTokenResponse(
    val businessName: String = "",
    val merchantId: String = "",
    val tags: List<String>? = null,
)
