package com.bravirex.sdk_components.common.models.socket.response.reusage

import com.bravirex.sdk_components.common.models.socket.response.join_room.InputProcessedResponse
import kotlinx.serialization.Serializable

/**
 * "verification.reusage.profile": whether a profile of this user was found whose inputs can be
 * reused, those inputs, the phone numbers it holds and its id.
 */
@Serializable
internal data class ReusageDataResponse(
    val found: Boolean? = null,
    val inputs: List<InputProcessedResponse>? = null,
    val phoneNumber: List<String>? = null,
    val profileId: String? = null,
)
