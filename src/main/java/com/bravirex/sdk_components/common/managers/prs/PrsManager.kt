package com.bravirex.sdk_components.common.managers.prs

import com.bravirex.sdk_components.common.managers.request_manager.ApiRequestManager
import com.bravirex.sdk_components.common.models.clean.input.Input
import com.bravirex.sdk_components.common.models.clean.prs.PrsProduct
import com.bravirex.sdk_components.common.models.clean.verification.VerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.WebVerificationStep

internal class PrsManager(
    private val apiRequestManager: ApiRequestManager
) {
    /**
     * Returns an empty list when products is null, and also when no flow input id matches any
     * product input. Otherwise every product with a non-empty inputs list gets a step, not only
     * the products that matched.
     */
    fun getPrsSteps(products: List<PrsProduct>?, inputs: List<Input>): List<VerificationStep> {
        val prsSteps: MutableList<VerificationStep> = mutableListOf()
        if (products == null) {
            return prsSteps
        }
        val prsInputIds = getPrsInputIds(products)
        val inputsFlowIds = inputs.map { it.id }
        val prsProductsFiltered = products.filter {
            it.prsConfig.buildConfig.settings.inputs.isNotEmpty()
        }
        // This is all or nothing. For example, with flow inputs [a], product P1 declaring [a] and
        // P2 declaring [b], both P1 and P2 produce steps.
        val prsProductsToAdd =
            if (inputsFlowIds.any { prsInputIds.contains(it) }) {
                prsProductsFiltered
            } else {
                emptyList()
            }
        prsProductsToAdd.forEach { product ->
            product.prsConfig.apply {
                // No separator is inserted between stepBuildUri and the resource part, so any
                // slash between them has to come from those values themselves.
                val iconUrl =
                    "${WEB_URL_PARAM_SCHEME}${apiRequestManager.prsBaseUrl}/$stepBuildUri${buildConfig.step.iconUri}"
                val translationsUrl =
                    "${WEB_URL_PARAM_SCHEME}${apiRequestManager.prsBaseUrl}/$stepBuildUri${buildConfig.step.translationsUri}"
                // When params are missing the page URL ends in index.html. When present, they are
                // appended directly after it with nothing in between.
                val stepParams = buildConfig.step.params ?: ""
                val webVerificationUrl =
                    "${WEB_URL_PARAM_SCHEME}${apiRequestManager.prsBaseUrl}/${stepBuildUri}index.html$stepParams"
                // The same URL fills both type and retrievingUrl, so a step's inputId here
                // is its full page URL, not a flow input id.
                val prsStep = WebVerificationStep(
                    type = webVerificationUrl,
                    retrievingUrl = webVerificationUrl,
                    iconURI = iconUrl,
                    translationURI = translationsUrl,
                )
                prsSteps.add(prsStep)
            }
        }
        return prsSteps
    }

    /**
     * A null list yields an empty list. Ids repeated across products are kept once each, in
     * first-seen order.
     */
    fun getPrsInputIds(prsProducts: List<PrsProduct>?): List<String> =
        prsProducts?.flatMap {
            it.prsConfig.buildConfig.settings.inputs
        }?.distinct() ?: emptyList()

    companion object {
        const val WEB_URL_PARAM_SCHEME = "https://"
    }
}
