/*
 * Decodes a configuration whose "buildConfig" JSON object becomes a PrsBuildConfigResponse,
 * alongside plain string fields.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The other property names serve directly as JSON keys; none has a default or is nullable, so each
 * must be present and non-null.
 */
@Serializable
internal data class PrsConfigResponse(
    @SerialName("buildConfig") val buildConfigResponse: PrsBuildConfigResponse,
    val buildName: String,
    val resultsBuildUri: String,
    val settingsBuildUri: String,
    val stepBuildUri: String,
    val version: String,
)
