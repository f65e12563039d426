/*
 * Runs the prefetch sequence against InitializationApi: an auth token is requested first, and a
 * verification is created with that token's access token only if the request succeeds. A failure
 * at either step becomes DataPrefetchState.ErrorState built from the API error type. On success,
 * fields decoded from the id token are combined with the verification response into
 * PrefetchedData. Signals data is sent on its own and its outcome is ignored. No state is kept
 * between calls beyond the injected API and Json instance.
 */
package com.bravirex.sdk_components.feature_data.prefetch.data.repo

import com.bravirex.sdk_components.common.mappers.toMediaVerificationError
import com.bravirex.sdk_components.common.models.api.request.signals.SignalsDataBody
import com.bravirex.sdk_components.common.models.api.response.ApiResponse
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.MetadataProxy
import com.bravirex.sdk_components.common.models.clean.prefetch.Config
import com.bravirex.sdk_components.common.models.clean.prefetch.ConsentData
import com.bravirex.sdk_components.common.models.clean.prefetch.PrefetchedData
import com.bravirex.sdk_components.common.models.clean.prefetch.TokenData
import com.bravirex.sdk_components.feature_data.prefetch.data.mapper.toPrefetchedDataConsent
import com.bravirex.sdk_components.feature_data.prefetch.data.mapper.toIdToken
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.InitializationApi
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.CreateVerificationResponse
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.IdTokenResponse
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.NewAuthorizationTokenResponse
import com.bravirex.sdk_components.feature_data.prefetch.domain.model.DataPrefetchState
import kotlinx.serialization.json.Json

internal class DataPrefetchRepo(
    private val initializationApi: InitializationApi,
    private val json: Json,
) {

    /**
     * Returns ErrorState(OTHER) without any network call when clientId is null; otherwise the
     * result is whatever the token request or the verification step that follows yields.
     */
    suspend fun createAuthTokenIfNeeded(
        clientId: String?,
        flowId: String?,
        metadataProxy: MetadataProxy?,
        config: Config?,
        configurationId: String?,
        encryptionConfigurationId: String?,
    ): DataPrefetchState {
        if (clientId == null) return DataPrefetchState.ErrorState(MediaVerificationError.OTHER)
        return when (val tokenResponse = initializationApi.createAuthToken(clientId, flowId)) {
            is ApiResponse.Success -> {
                // On success, the clientId, now known to be non-null, is passed on with the token
                // response so verification can use its access token.
                createVerificationIfNeeded(
                    tokenResponse.data,
                    clientId,
                    flowId,
                    metadataProxy,
                    config,
                    configurationId,
                    encryptionConfigurationId
                )
            }

            is ApiResponse.Error -> {
                // Token failures go through toMediaVerificationError, the same mapping used for
                // verification failures further down.
                DataPrefetchState.ErrorState(tokenResponse.requestErrorType.toMediaVerificationError())
            }
        }

    }

    suspend fun sendSignalsData(signalsDataBody: SignalsDataBody) {
        // Any exception from the send is caught and dropped, so callers get neither a result nor a
        // failure signal.
        runCatching {
            initializationApi.sendSignalsData(signalsDataBody)
        }
    }

    private suspend fun createVerificationIfNeeded(
        newAuthorizationTokenResponse: NewAuthorizationTokenResponse,
        clientId: String,
        flowId: String?,
        metadataProxy: MetadataProxy?,
        config: Config?,
        configurationId: String?,
        encryptionConfigurationId: String?,
    ): DataPrefetchState {
        val accessToken = newAuthorizationTokenResponse.accessToken
        // Only identityId is read from config here; config itself is passed unchanged into
        // PrefetchedData on success.
        val verificationCreateResponse =
            initializationApi.createVerification(
                authorizationToken = accessToken,
                flowId = flowId,
                identityId = config?.identityId,
                metadataProxy = metadataProxy,
                configurationId = configurationId,
                encryptionConfigurationId = encryptionConfigurationId,
            )
        return when (verificationCreateResponse) {
            is ApiResponse.Success -> {
                val data: CreateVerificationResponse = verificationCreateResponse.data
                // The id token is decoded with the injected Json to supply the business name,
                // merchant id and tags for TokenData.
                val idToken: IdTokenResponse = newAuthorizationTokenResponse.toIdToken(json)
                val consents: List<ConsentData> = data.toPrefetchedDataConsent()
                // Missing tags become an empty list, so TokenData never holds null tags.
                val tokenData = TokenData(
                    idToken.businessName,
                    idToken.merchantId,
                    idToken.tags ?: emptyList(),
                )

                DataPrefetchState.VerificationCreateSuccess(
                    prefetchedData = PrefetchedData(
                        clientId,
                        flowId,
                        accessToken,
                        data.id!!,
                        data.identityId!!,
                        config,
                        consents,
                        tokenData,
                    ),
                    voiceDataText = data.voiceDataText,

                    )
            }

            is ApiResponse.Error -> {
                // A token was issued here but verification failed; the error state carries only
                // the mapped error, not the access token.
                DataPrefetchState.ErrorState(verificationCreateResponse.requestErrorType.toMediaVerificationError())
            }
        }
    }
}
