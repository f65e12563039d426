package com.bravirex.sdk_components.feature_data.prefetch.data.remote

import com.bravirex.sdk_components.common.managers.request_manager.postCatching
import com.bravirex.sdk_components.common.models.api.request.signals.SignalsDataBody
import com.bravirex.sdk_components.common.models.api.response.ApiResponse
import com.bravirex.sdk_components.common.models.clean.MetadataProxy
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.request.CreateVerificationRequestBody
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.CreateVerificationResponse
import com.bravirex.sdk_components.feature_data.prefetch.data.remote.model.response.NewAuthorizationTokenResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.contentType
import kotlinx.serialization.json.Json

/**
 * POST oauth/token, POST v2/verifications and POST verifications/{verificationId}/signals: signs
 * the SDK in for a flow, opens the verification the user goes through, and sends device signals.
 */
internal class InitializationApi(
    private val client: HttpClient,
    private val parser: Json,
) {

    /**
     * Client-credentials sign-in (form: grant_type, client_id, flow_id). The access token it gives
     * authorizes every later call; the id token carries the merchant's name and tags.
     */
    suspend fun createAuthToken(clientId: String, flowId: String?): ApiResponse<NewAuthorizationTokenResponse> =
        client.postCatching("oauth/token") {
            // FormDataContent sends application/x-www-form-urlencoded, the encoding an OAuth token
            // endpoint takes.
            setBody(FormDataContent(Parameters.build {
                append("grant_type", "client_credentials")
                append("client_id", clientId)
                // With no flow id, flow_id is left out entirely rather than sent empty.
                flowId?.let { append("flow_id", it) }
            }))
        }

    /**
     * Opens a verification of [flowId]. The token is passed in because it is not held anywhere
     * yet at this point. The host's additional metadata goes along as a JSON object.
     */
    suspend fun createVerification(
        authorizationToken: String,
        flowId: String?,
        identityId: String?,
        metadataProxy: MetadataProxy?,
        configurationId: String?,
        encryptionConfigurationId: String?,
    ): ApiResponse<CreateVerificationResponse> =
        client.postCatching("v2/verifications") {
            bearerAuth(authorizationToken)
            contentType(ContentType.Application.Json)
            // The host's metadata string is parsed so it goes nested as JSON, not as a quoted
            // string. Malformed JSON throws while the request is being built.
            setBody(
                CreateVerificationRequestBody(
                    flowId = flowId,
                    identityId = identityId,
                    metadata = metadataProxy?.config?.additionalDataJsonString?.let(parser::parseToJsonElement),
                    configurationId = configurationId,
                    encryptionConfigurationId = encryptionConfigurationId,
                )
            )
        }

    suspend fun sendSignalsData(signalsDataBody: SignalsDataBody): ApiResponse<Unit> =
        client.postCatching("verifications/${signalsDataBody.verificationId}/signals") {
            contentType(ContentType.Application.Json)
            setBody(signalsDataBody)
        }
}
