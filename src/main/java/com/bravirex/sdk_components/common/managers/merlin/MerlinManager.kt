/*
 * Builds the verification step list with extra web steps added. A WebVerificationStep is created
 * for each web container config whose input ID matches one of the given inputs. Its https URLs are
 * built on the API request manager's web verification base URL. The step goes either at the end of
 * the list or near its front.
 */
package com.bravirex.sdk_components.common.managers.merlin

import com.bravirex.sdk_components.common.managers.request_manager.ApiRequestManager
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceStep
import com.bravirex.sdk_components.common.models.clean.verification.VerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.WebVerificationStep
import com.bravirex.sdk_components.common.models.clean.web_config.WebContainerConfig
import com.bravirex.sdk_components.common.models.clean.web_config.getRequiredPermission

internal class MerlinManager(private val apiRequestManager: ApiRequestManager) {

    /**
     * Returns a new mutable copy, so the given list is never changed. If inputs is null or no
     * input ID matches, the result holds the original steps in their original order.
     */
    fun getStepsIncludingMerlins(
        stepsList: List<VerificationStep>,
        inputs: List<Input>?,
        webContainerConfig: List<WebContainerConfig>
    ): MutableList<VerificationStep> {
        val steps = stepsList.toMutableList()
        // Configs sharing a retrievingURI collapse to the first one, so each retrieving URL yields
        // at most one step.
        val merlinConfigs = webContainerConfig.distinctBy { it.retrievingURI }

        fun getIconURL(uri: String) = WEB_URL_PARAM_SCHEME + apiRequestManager.getWebVerificationBaseUrl() + uri

        fun getRetrieveURL(uri: String) = WEB_URL_PARAM_SCHEME + apiRequestManager.getWebVerificationBaseUrl() + uri

        fun getTranslationURL(uri: String) = WEB_URL_PARAM_SCHEME + apiRequestManager.getWebVerificationBaseUrl() + uri

        merlinConfigs.forEach { merlinConfig ->
            inputs?.firstOrNull { it.id == merlinConfig.inputID }?.let {
                val merlinUrl = getRetrieveURL(merlinConfig.retrievingURI)
                val merlinStep = WebVerificationStep(
                    type = merlinConfig.inputID,
                    retrievingUrl = merlinUrl,
                    iconURI = getIconURL(merlinConfig.iconURI),
                    translationURI = getTranslationURL(merlinConfig.translationURI),
                    permission = merlinConfig.getRequiredPermission()
                )
                // Configs not marked AFTER go to index 1 when the original list has any
                // LocationIntelligenceStep, and to index 0 otherwise. Each insert uses the same
                // index, so later configs land ahead of earlier ones: with [LI, A] and configs X
                // then Y, the result is [LI, Y, X, A].
                if (merlinConfig.order == WebContainerConfig.Order.AFTER) {
                    steps.add(merlinStep)
                } else {
                    val hasLocationIntelligence = stepsList.any { it is LocationIntelligenceStep }
                    //add Merlin step after LI
                    steps.add(if (hasLocationIntelligence) 1 else 0, merlinStep)
                }
            }
        }
        return steps
    }

    companion object {
        const val WEB_URL_PARAM_CLIENT_ID = "merchantToken"
        const val WEB_URL_PARAM_FLOW_ID = "flowId"
        const val WEB_URL_PARAM_VERIFICATION_ID = "verificationId"
        const val WEB_URL_PARAM_IDENTITY_ID = "identityId"
        const val WEB_URL_PARAM_LOCALE = "locale"
        const val WEB_URL_PARAM_COLOR = "color"
        const val WEB_URL_PARAM_TYPE = "type"
        const val WEB_URL_PARAM_MOBILE = "mobile"
        const val WEB_URL_PARAM_SCHEME = "https://"
    }
}
