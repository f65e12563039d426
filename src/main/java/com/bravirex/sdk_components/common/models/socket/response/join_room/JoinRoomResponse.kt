/*
 * Holds the decoded join-room socket response, mapping the JSON keys flow, webContainerConfig and
 * sdkConfig onto differently named properties.
 */
package com.bravirex.sdk_components.common.models.socket.response.join_room

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only flow and webContainerConfig have no defaults, so decoding fails if either key is missing,
 * while absent inputs, sdkConfig or products become null.
 */
@Serializable
internal data class JoinRoomResponse(
    val inputs: List<InputProcessedResponse>? = null,
    @SerialName("flow") val verificationFlowResponse: VerificationFlowResponse,
    @SerialName("webContainerConfig") val webContainerConfigs: List<WebContainerConfigResponse>,
    @SerialName("sdkConfig") val sdkConfigResponse:  SdkConfigResponse? = null,
    val products: List<PrsProductResponse>? = null,
)
