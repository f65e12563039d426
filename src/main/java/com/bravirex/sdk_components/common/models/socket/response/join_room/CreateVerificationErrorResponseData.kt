/*
 * Deserializable holder for a verification error's mode and timestamps, kept as raw strings; each
 * field defaults to null, so absent keys still decode.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.Serializable

@Serializable
data class CreateVerificationErrorResponseData(
    val mode: String? = null,
    val expiredAt: String? = null,
    val createdAt: String? = null
)
