package com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response

import kotlinx.serialization.Serializable

/**
 * The verification the backend opened: its id and the identity it belongs to, the numbers for the
 * voice liveness step when the flow has one, and the consents the user may have to sign.
 */
@Serializable
internal data class CreateVerificationResponse(
    val id: String? = null,
    val identityId: String? = null,
    val voiceDataText: String? = null,
    val consents: List<ConsentResponse>? = null,
)

/** A consent the verification may ask for, by the id its signature is uploaded with. */
@Serializable
internal data class ConsentResponse(val id: String)
