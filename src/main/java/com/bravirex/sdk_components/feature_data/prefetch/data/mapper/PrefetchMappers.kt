package com.bravirex.sdk_components.feature_data.prefetch.data.mapper

import android.util.Base64
import com.bravirex.sdk_components.common.models.clean.prefetch.ConsentData
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.CreateVerificationResponse
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.IdTokenResponse
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.NewAuthorizationTokenResponse
import kotlinx.serialization.json.Json

/**
 * The claims of the id token. It is a JWT, header.payload.signature, each part base64url; only the
 * payload is read: the token came straight from the backend over HTTPS, so it is not verified
 * here. Throws when the token is not a JWT.
 */
internal fun NewAuthorizationTokenResponse.toIdToken(json: Json): IdTokenResponse {
    // Index 1 is the payload. A token with no dot throws IndexOutOfBoundsException here.
    val payload = idToken.split('.')[1]
    // URL_SAFE and NO_PADDING match base64url, which uses '-' and '_' and drops the trailing '='.
    val claims = String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
    return json.decodeFromString(IdTokenResponse.serializer(), claims)
}

/**
 * A missing consents list gives an empty list, never null.
 */
internal fun CreateVerificationResponse.toPrefetchedDataConsent(): List<ConsentData> =
    consents.orEmpty().map { ConsentData(it.id) }
