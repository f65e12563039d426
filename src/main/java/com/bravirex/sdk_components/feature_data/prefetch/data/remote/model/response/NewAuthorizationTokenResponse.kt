/*
 * Describes the JSON body of a token-creation response: access_token and id_token are required,
 * while error is optional and defaults to null when absent.
 */
package com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class NewAuthorizationTokenResponse(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("id_token")
    val idToken: String,
    @SerialName("error")
    val errorMessage: String? = null,
)
