/*
 * Holds the two nested objects that kotlinx.serialization decodes from a build configuration.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both keys are required: decoding fails if "step" or "settings" is absent, since neither property
 * has a default.
 */
@Serializable
internal data class PrsBuildConfigResponse(
    @SerialName("step") val stepResponse: PrsStepResponse,
    @SerialName("settings") val settingsResponse: PrsSettingsResponse,
)
