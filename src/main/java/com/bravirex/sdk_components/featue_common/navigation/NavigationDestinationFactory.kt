package com.bravirex.sdk_components.featue_common.navigation

import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.input.InputError
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.VerificationStep

/**
 * Decides which screen opens for a verification step, for the document step, for an error the
 * backend reported on the connection, and for the start and language screens. MetamapNavigation
 * asks it and only performs the navigation. An abstract class rather than an interface, so that
 * the members taking the module's internal models can be internal.
 */
abstract class NavigationDestinationFactory {

    /** The first screen of [verificationStep]; documents may come from [supportedCountries]. */
    internal abstract fun getDestination(verificationStep: VerificationStep, supportedCountries: List<Country>): MetamapDestination

    /** The first screen of a document step itself, past any overview of the required documents. */
    abstract fun getDocumentDestination(step: DocumentVerificationStep, supportedCountries: List<Country>): MetamapDestination

    /** The screen that explains [error], or null when there is none (no error, or no screen for it). */
    internal abstract fun getDestinationFromError(error: InputError?): MetamapDestination?

    abstract fun getStartVerificationDestination(reusageStartVerification: Boolean): MetamapDestination

    /**
     * Takes no step: the language screen opens the same way whatever step the flow is on.
     */
    abstract fun getLanguageSelectDestination(): MetamapDestination
}
