package com.bravirex.sdk_components.common.models.socket.response.countries

import kotlinx.serialization.Serializable

/** A national id variant of a country (e.g. a residence permit), with its translated title. */
@Serializable
internal data class DocumentSubtypeResponse(val id: String, val title: String? = null)
