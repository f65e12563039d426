package com.bravirex.sdk_components.common.models.clean

import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.sdk_config.SdkConfig
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.common.models.clean.web_config.WebContainerConfig
import java.util.UUID

/**
 * Bundles what a joined room supplies: its inputs, verification flow and web container configs.
 * sdkConfig is nullable, so readers must handle a room with no SDK config.
 */
internal data class RoomJoined(
    val inputs: List<Input>,
    val verificationFlow: VerificationFlow,
    val webContainerConfig: List<WebContainerConfig>,
    val sdkConfig: SdkConfig?,
    /** This join's analytics session id; the join payload carries none, so each join makes one. */
    val sessionId: String = UUID.randomUUID().toString(),
)
