/*
 * Turns verification steps and backend connection errors into MetamapDestination values,
 * implementing NavigationDestinationFactory. getDestination is the entry point for each step; a
 * document step goes on to getDocumentDestination unless it is the first of several document
 * steps, which is decided by reading the verification flow from PrefetchDataHolder. Choosing a
 * country asks CountriesRepo whether a region must still be picked, and a country chosen here is
 * written onto the document object before its hint opens. Nothing is cached: every call reads the
 * prefetched flow again.
 */
package com.bravirex.sdk_components.featue_common.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.input.InputError
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.common.models.clean.verification.BiometryUpload
import com.bravirex.sdk_components.common.models.clean.verification.ConsentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.ESignVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.EmailVerification
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceStep
import com.bravirex.sdk_components.common.models.clean.verification.SmsUpload
import com.bravirex.sdk_components.common.models.clean.verification.VerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.VideoKYCStep
import com.bravirex.sdk_components.common.models.clean.verification.WebVerificationStep
import com.bravirex.sdk_components.common.repo.CountriesRepo
import com.bravirex.sdk_components.feature.document.doc_hint.DocumentHintFragment
import com.bravirex.sdk_components.feature.document.fragment.DocumentConsentFragment
import com.bravirex.sdk_components.feature.document.fragment.SelectCountryFragment
import com.bravirex.sdk_components.feature.document.fragment.SelectDocumentFragment
import com.bravirex.sdk_components.feature.document.required_doc.RequiredDocumentsFragment
import com.bravirex.sdk_components.feature.email.email_submission.EmailSubmissionFragment
import com.bravirex.sdk_components.feature.esign.ESignHostFragment
import com.bravirex.sdk_components.feature.iprestrictions.fragment.VpnDetectedFragment
import com.bravirex.sdk_components.feature.location.fragment.VerifyLocationFragment
import com.bravirex.sdk_components.feature.phonevalidation.fragment.PhoneInputFragment
import com.bravirex.sdk_components.feature.selfie.SelfieCameraFragment
import com.bravirex.sdk_components.feature.start_verification.LanguageSelectFragment
import com.bravirex.sdk_components.feature.start_verification.StartVerificationFragment
import com.bravirex.sdk_components.feature.voice_liveness.VoiceLivenessHintFragment
import com.bravirex.sdk_components.feature.webcontainer.WebVerificationFragment

/**
 * The screens of this SDK for each kind of step, built with each screen's own destination():
 * documents start with the required-documents overview when the flow asks for several, then the
 * document, country or hint screen depending on how much is left to choose; the other steps open
 * their first screen with the step's settings. A VPN found on the connection opens the VPN screen
 * (closable only when the backend marks it optional), a restricted country its own screen.
 */
internal class DefaultNavigationDestinationFactory(
    private val countriesRepo: CountriesRepo,
    private val prefetchDataHolder: PrefetchDataHolder,
) : NavigationDestinationFactory() {

    /**
     * The outer when has an else that throws IllegalArgumentException, so any step type without a
     * branch here fails loudly instead of being skipped. The inner BiometryUpload when has no
     * else, so the language requires it to cover every BiometryType value.
     */
    override fun getDestination(verificationStep: VerificationStep, supportedCountries: List<Country>): MetamapDestination =
        when (verificationStep) {
            is DocumentVerificationStep ->
                if (isFirstOfSeveralDocumentSteps(verificationStep)) RequiredDocumentsFragment.destination()
                else getDocumentDestination(verificationStep, supportedCountries)
            is BiometryUpload -> when (verificationStep.biometryType) {
                BiometryType.SELFIE -> SelfieCameraFragment.destination()
                BiometryType.VOICE_LIVENESS -> VoiceLivenessHintFragment.destination()
                // Selfie video goes straight to its graph action with an empty Bundle, so that
                // screen receives no arguments from here.
                BiometryType.SELFIE_VIDEO -> MetamapDestination(R.id.toVideoLivenessHint, Bundle())
            }
            is SmsUpload -> PhoneInputFragment.destination(verificationStep.optional)
            is EmailVerification -> EmailSubmissionFragment.destination(
                verificationStep.optional, verificationStep.attemptLimit, verificationStep.coolDown
            )
            is ESignVerificationStep -> ESignHostFragment.destination()
            is ConsentVerificationStep -> DocumentConsentFragment.destination(verificationStep.isBrazilianCreditCheck)
            is LocationIntelligenceStep -> VerifyLocationFragment.destination(verificationStep.flowData)
            is WebVerificationStep -> WebVerificationFragment.destination(verificationStep)
            is VideoKYCStep -> MetamapDestination(R.id.toVideoKYCCamera, bundleOf(ARG_VIDEO_KYC_DATA to verificationStep.flowData))
            else -> throw IllegalArgumentException("No screen for ${verificationStep::class.simpleName}")
        }

    /**
     * Several documents to choose from open the document list. A single one opens its hint at
     * once when nothing else is to be chosen (a custom document, or the only possible country
     * with no state or province to pick), else the country screen.
     */
    override fun getDocumentDestination(step: DocumentVerificationStep, supportedCountries: List<Country>): MetamapDestination {
        // singleOrNull is null both for an empty list and for several documents, so a step with no
        // acceptable documents also opens the document list.
        val document = step.acceptableDocuments.singleOrNull() ?: return SelectDocumentFragment.destination(step)
        val canOmit = step.isMeritBlockOmitable
        if (document is CustomDoc) {
            // A custom document needs no country, so its hint opens at once, passing the
            // document's own skippable flag.
            return DocumentHintFragment.destination(DocPage(document, 1), step.group, document.skippable, canOmit)
        }
        // Only a single supported country can skip the country screen. For example, [MX] with no
        // region to pick opens the hint, while [MX, US] or an empty list falls through to
        // SelectCountryFragment.
        val country = supportedCountries.singleOrNull()
        if (country != null && !countriesRepo.shouldShowSelectRegion(country.code, document)) {
            // This mutates the document object itself, so anything that later reads this document
            // sees the country set here.
            document.country = country
            // No skippable argument is passed here, so DocumentHintFragment.destination's default
            // is used.
            return DocumentHintFragment.destination(DocPage(document, 1), step.group, canOmit = canOmit)
        }
        // The same omit flag travels under the parameter name canOmitFlow.
        return SelectCountryFragment.destination(document, step.group, canOmitFlow = canOmit)
    }

    override fun getDestinationFromError(error: InputError?): MetamapDestination? {
        // Critical unless the backend marked the check optional; a critical screen only closes.
        val isCritical = error?.optional == false
        // A null error gives a null code, which matches neither id, so the result is null.
        return when (error?.code) {
            MediaVerificationError.CONNECTION_DATA_VPN_DETECTED.id -> VpnDetectedFragment.destination(isCritical)
            // This reuses VpnDetectedFragment's ARG_CRITICAL key, so the restricted-country screen
            // must read its criticality under that key.
            MediaVerificationError.CONNECTION_DATA_RESTRICTED.id ->
                MetamapDestination(R.id.toIpCountryRestricted, bundleOf(VpnDetectedFragment.ARG_CRITICAL to isCritical))
            else -> null
        }
    }

    /**
     * This is pure delegation: the flag is passed through unchanged.
     */
    override fun getStartVerificationDestination(reusageStartVerification: Boolean): MetamapDestination =
        StartVerificationFragment.destination(reusageStartVerification)

    override fun getLanguageSelectDestination(): MetamapDestination = LanguageSelectFragment.destination()

    /**
     * For steps [Doc A, Selfie, Doc B], A is the first of two document steps and opens the
     * required-documents overview, while B goes straight to getDocumentDestination. A flow with a
     * single document step never shows the overview.
     */
    private fun isFirstOfSeveralDocumentSteps(step: DocumentVerificationStep): Boolean {
        val documentSteps = prefetchDataHolder.getVerificationFlow().verificationSteps.filterIsInstance<DocumentVerificationStep>()
        // The match uses the step's equals against the first document step in the prefetched flow.
        return documentSteps.size > 1 && documentSteps.first() == step
    }

    companion object {
        /**
         * This is the Bundle key that the VideoKYC step's flowData travels under; the receiving
         * screen must read it with this same key.
         */
        const val ARG_VIDEO_KYC_DATA = "ARG_VIDEO_KYC_DATA"
    }
}
