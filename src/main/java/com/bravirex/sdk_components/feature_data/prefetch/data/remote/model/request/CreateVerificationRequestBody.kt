package com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.request

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Body of the verification creation: the flow, the identity to attach it to when the host knows
 * one, the host's metadata, and the configuration ids a host may pass at start.
 */
@Serializable
internal data class CreateVerificationRequestBody(
    val flowId: String?,
    val identityId: String?,
    val metadata: JsonElement?,
    val configurationId: String?,
    val encryptionConfigurationId: String?,
)
