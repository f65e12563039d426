/*
 * Maps the environment in the prefetched config to the four hosts the SDK talks to: API, media
 * upload, web verification and PRS builds. Staging and production use fixed hosts, while Devel
 * builds each host around environment.name. None of the values carry a scheme.
 */
package com.bravirex.sdk_components.common.managers.request_manager

import com.bravirex.metamap_sdk.metadata.Environment
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder

class UrlManager internal constructor(
    private val prefetchDataHolder: PrefetchDataHolder,
) {
    /**
     * Reads the config on every call, so the result follows whichever environment is currently
     * prefetched. Any Environment subtype other than the three handled here throws
     * IllegalArgumentException.
     */
    fun defineUrls(): UrlsHolder {
        val environment = prefetchDataHolder.getConfig().environment
        return when (environment) {
            is Environment.Staging -> {
                UrlsHolder(
                    baseUrl = "api.stage.sdk-backend.example",
                    uploadUrl = "media.stage.sdk-backend.example",
                    webVerificationBaseUrl = "product.staging.sdk-backend.example",
                    prsBaseUrl = "product-frontend-builds-staging.sdk-builds.example/stage-builds"
                )
            }

            is Environment.Production -> {
                UrlsHolder(
                    baseUrl = "api.sdk-backend.example",
                    uploadUrl = "media.sdk-backend.example",
                    webVerificationBaseUrl = "product.sdk-backend.example",
                    prsBaseUrl = "product-frontend-builds.sdk-builds.example/builds"
                )
            }

            is Environment.Devel -> {
                // For example, an environment named qa gives api.qa.sdk-dev.example and
                // product-frontend-builds.qa.sdk-dev.example/builds.
                UrlsHolder(
                    baseUrl = "api.${environment.name}.sdk-dev.example",
                    uploadUrl = "media.${environment.name}.sdk-dev.example",
                    webVerificationBaseUrl = "product.${environment.name}.sdk-dev.example",
                    prsBaseUrl = "product-frontend-builds.${environment.name}.sdk-dev.example/builds"
                )
            }

            else -> {
                throw IllegalArgumentException("Unhandled environment")
            }
        }
    }

    /**
     * Of these fields, only prsBaseUrl includes a path after the host.
     */
    data class UrlsHolder(
        val baseUrl: String,
        val uploadUrl: String,
        val webVerificationBaseUrl: String,
        val prsBaseUrl: String,
    )
}
