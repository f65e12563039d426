/*
 * Steps a user through the verification flow shown in VerificationActivity by turning each
 * VerificationStep into a MetamapDestination through the factory and handing it to the
 * NavController. The index of the current step is the only state the class keeps, and it drives
 * next-step, cancel and summary decisions. That index survives recreation through the activity's
 * SavedStateRegistry, which is hooked up when the activity reaches ON_CREATE. Start, cancel and
 * pass points send analytics events. Leaving the flow sets an activity result carrying the
 * identity and verification ids plus any reusage data, then finishes the activity.
 */
package com.bravirex.sdk_components.featue_common.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.savedstate.SavedStateRegistry
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.uploadState.UploadState
import com.bravirex.sdk_components.analytics.events.verification.VerificationCanceled
import com.bravirex.sdk_components.analytics.events.verification.VerificationEvent
import com.bravirex.sdk_components.analytics.events.verification.VerificationPassed
import com.bravirex.sdk_components.analytics.events.verification.VerificationStarted
import com.bravirex.sdk_components.analytics.events.verification.models.AcceptedDocumentType
import com.bravirex.sdk_components.analytics.events.verification.models.BiometricVerificationData
import com.bravirex.sdk_components.analytics.events.verification.models.ConsentVerificationData
import com.bravirex.sdk_components.analytics.events.verification.models.DocumentVerificationData
import com.bravirex.sdk_components.analytics.events.verification.models.EmailVerificationData
import com.bravirex.sdk_components.analytics.events.verification.models.EsignVerificationData
import com.bravirex.sdk_components.analytics.events.verification.models.LocationIntelligenceAnalyticsData
import com.bravirex.sdk_components.analytics.events.verification.models.SmsVerificationData
import com.bravirex.sdk_components.analytics.events.verification.models.VideoKYCAnalyticsData
import com.bravirex.sdk_components.analytics.events.verification.models.WebVerificationData
import com.bravirex.sdk_components.common.managers.reusage.ReUsageManager
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.verification.BiometryUpload
import com.bravirex.sdk_components.common.models.clean.verification.ConsentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.ESignVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.EmailVerification
import com.bravirex.sdk_components.common.models.clean.verification.LocationIntelligenceStep
import com.bravirex.sdk_components.common.models.clean.verification.SmsUpload
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.common.models.clean.verification.VerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.VerificationType
import com.bravirex.sdk_components.common.models.clean.verification.VideoKYCStep
import com.bravirex.sdk_components.common.models.clean.verification.WebVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.getBiometryType
import com.bravirex.sdk_components.common.models.clean.verification.getDocumentUploadSteps
import com.bravirex.sdk_components.common.repo.CountriesRepo
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.featue_common.analyticsMapper.toAnalyticsJsonElement
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.VerificationSuccessFragment
import com.bravirex.sdk_components.featue_common.ui.country_picker.CountryPickFragment
import com.bravirex.sdk_components.featue_common.ui.country_picker.StateProvincePickFragment
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationVm
import kotlinx.serialization.json.JsonElement
import kotlin.math.max

class MetamapNavigation(
    private val activity: VerificationActivity,
    private val navigationDestinationFactory: NavigationDestinationFactory,
    ) : SavedStateRegistry.SavedStateProvider {

    /**
     * Both managers are looked up lazily from DependencyProvider, so they are only fetched when
     * first used.
     */
    private val countriesRepo: CountriesRepo by lazy { DependencyProvider.toolsModule.countriesRepo }
    private val reUsageManager: ReUsageManager by lazy { DependencyProvider.appModule.reUsageManager }

    /**
     * A value of -1 means no step has been opened yet, so openNextStep computes -1 + 1 = 0 and
     * opens the first step.
     */
    private var currentVerificationStepIdx: Int = -1

    /**
     * The lookup is lazy, so the nav host view is searched for on first navigation rather than at
     * construction.
     */
    private val navController: NavController by lazy {
        Navigation.findNavController(activity, R.id.nav_host_fragment)
    }

    /**
     * This getter reads the activity on every access, so it always returns the activity's current
     * view model instead of a cached one.
     */
    private val verificationVm: VerificationVm
        get() = activity.verificationVm

    private val verificationFlow: VerificationFlow
        get() = verificationVm.verificationFlow

    /**
     * This value is computed eagerly at construction and reads the flow through the activity's
     * view model, so that view model must already be available when this class is built.
     */
    private val supportedCountries = countriesRepo.filterSupported(verificationFlow.supportedCountries)

    init {
        // If the activity is already created, addObserver still delivers ON_CREATE to the new
        // observer, so registration also happens for an observer added late.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) {
                with(activity.savedStateRegistry) {
                    // Once registered, the registry calls saveState whenever the activity saves
                    // its state.
                    registerSavedStateProvider(PROVIDER, this@MetamapNavigation)
                    // On a fresh start this returns null and the index stays at -1; after
                    // recreation it returns the bundle written by saveState.
                    val savedState = consumeRestoredStateForKey(PROVIDER)
                    if (savedState != null) {
                        currentVerificationStepIdx = savedState.getInt(ARG_VERIFICATION_STEP_IDX)
                    }
                }
            }
        })
    }

    /**
     * The flow needs at least one step here: the event's default step uses first(), and
     * openVerificationStep(0) indexes the list.
     */
    fun startVerification() {
        track(VerificationStarted().toVerificationEvent(verificationFlow))
        openVerificationStep(0)
    }

    /**
     * The error comes from the input whose id matches CONNECTION_DATA; if no such input exists,
     * null is passed, and the factory may then return no destination.
     */
    fun getErrorDestination(): MetamapDestination? {
        return navigationDestinationFactory.getDestinationFromError(
            verificationVm.inputsFlow.value.find { it.id == VerificationType.CONNECTION_DATA.id }?.error
        )
    }

    fun openNextStep() {
        val verificationSteps = verificationFlow.verificationSteps

        // all() is true for an empty list, so a flow with no steps goes straight to the summary.
        val isGoToSummary = verificationSteps.all { it.shouldSkip }
        val nextVerificationStep = verificationSteps.getOrNull(currentVerificationStepIdx + 1)

        // Only the immediate next step is skipped. For steps [A, B(skip), C] at index 0, the index
        // moves to 1, which is not the last index, so C at index 2 is opened. For [A, B(skip)],
        // the index moves to 1, which is the last index, so the success screen opens.
        if (nextVerificationStep?.shouldSkip == true) {
            currentVerificationStepIdx++
        }

        if (currentVerificationStepIdx == verificationSteps.lastIndex || isGoToSummary) {
            // The success destination carries the same new-step flag that openVerificationStep
            // puts on regular step destinations.
            val destination = VerificationSuccessFragment.destination(isGoToSummary)
            destination.args.putBoolean("ARG_NEW_STEP_STARTED", true)
            navigateTo(destination)
        } else {
            // When reusage should be shown, the start screen opens instead and the index is not
            // advanced, so the next call to openNextStep resumes from the same position.
            if (reUsageManager.shouldShowReusage()) {
                openStartVerificationFragment(reusageStartVerification = true)
            } else {
                openVerificationStep(currentVerificationStepIdx + 1)
            }
        }
    }

    /**
     * The index is stored before navigating, so saveState and cancelVerification already see the
     * new step. An index outside the step list throws.
     */
    private fun openVerificationStep(verificationStepIdx: Int) {
        currentVerificationStepIdx = verificationStepIdx
        val verificationStep = verificationFlow.verificationSteps[verificationStepIdx]

        val destination = navigationDestinationFactory.getDestination(verificationStep, supportedCountries)
        destination.args.putBoolean("ARG_NEW_STEP_STARTED", true)

        navigateTo(destination)
    }

    /**
     * Every navigation in this class goes through here, using the destination's action id and
     * argument bundle.
     */
    fun navigateTo(destination: MetamapDestination) {
        navController.navigate(destination.actionId, destination.args)
    }

    fun openLanguageSelectFragment() {
        navigateTo(navigationDestinationFactory.getLanguageSelectDestination())
    }

    fun openCountryPickFragment(title: String) {
        navigateTo(CountryPickFragment.destination(title))
    }

    fun openStateProvincePickFragment(country: Country) {
        navigateTo(StateProvincePickFragment.destination(country))
    }

    /**
     * The started event is tracked only when the flow has a first step to attach it to.
     */
    fun openStartVerificationFragment(reusageStartVerification: Boolean = false) {
        navigateTo(navigationDestinationFactory.getStartVerificationDestination(reusageStartVerification))

        verificationFlow.verificationSteps.firstOrNull()?.let {
            track(VerificationStarted().toVerificationEvent(verificationFlow, it))
        }
    }

    /**
     * This opens the first document step, if there is one, without changing
     * currentVerificationStepIdx. If the flow has no document step, nothing happens.
     */
    fun openDocumentVerificationStep() {
        verificationFlow.verificationSteps.filterIsInstance<DocumentVerificationStep>().firstOrNull()?.let { step ->
            navigateTo(navigationDestinationFactory.getDocumentDestination(step, supportedCountries))
        }
    }

    /**
     * Popping the back stack leaves currentVerificationStepIdx unchanged.
     */
    fun back() { navController.popBackStack() }

    fun cancelVerification() {
        // The guard avoids indexing an empty list; max clamps the initial -1 to 0, so cancelling
        // before any step opened reports the first step.
        if (verificationFlow.verificationSteps.isNotEmpty()) {
            track(
                VerificationCanceled().toVerificationEvent(
                    verificationFlow = verificationFlow,
                    verificationStep = verificationFlow.verificationSteps[max(currentVerificationStepIdx, 0)],
                )
            )
        }
        // The canceled result is set even when no event could be tracked.
        finishWithResult(Activity.RESULT_CANCELED)
    }

    /**
     * last() throws when the flow has no steps, so this is only valid once the flow has at least
     * one step.
     */
    fun finishVerification() {
        track(
            VerificationPassed().toVerificationEvent(
                verificationFlow = verificationFlow,
                verificationStep = verificationFlow.verificationSteps.last(),
            )
        )
        finishWithResult(Activity.RESULT_OK)
    }

    /**
     * The current screen is taken as the first child fragment of the nav host. The result is null
     * when there is no nav host, no child fragment, or the fragment is not a
     * BaseVerificationFragment.
     */
    fun currentScreenName(): String? {
        val navHostFragment =
            activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val currentFragment = navHostFragment?.childFragmentManager?.fragments?.firstOrNull()
        return (currentFragment as? BaseVerificationFragment)?.screenName
    }

    // Builds the analytics event describing the given step of the flow
    private fun UploadState.toVerificationEvent(
        verificationFlow: VerificationFlow,
        verificationStep: VerificationStep = verificationFlow.verificationSteps.first(),
    ): VerificationEvent {
        // Document and biometry steps are serialized through the analytics mapper, while the other
        // step types use their own StepTypeData element.
        val stepData: JsonElement = when (verificationStep) {
            is BiometryUpload -> BiometricVerificationData(
                "biometryUpload",
                verificationStep.biometryType.id,
            ).toAnalyticsJsonElement()
            is DocumentVerificationStep -> DocumentVerificationData(
                "documentUpload",
                verificationStep.group,
                verificationStep.acceptableDocuments.map { AcceptedDocumentType(it.id) },
            ).toAnalyticsJsonElement()
            is SmsUpload -> SmsVerificationData().stepData
            is ESignVerificationStep -> EsignVerificationData().stepData
            is EmailVerification -> EmailVerificationData().stepData
            is WebVerificationStep -> WebVerificationData(verificationStep.retrievingUrl).stepData
            is ConsentVerificationStep -> ConsentVerificationData().stepData
            is LocationIntelligenceStep -> LocationIntelligenceAnalyticsData().stepData
            is VideoKYCStep -> VideoKYCAnalyticsData().stepData
            else -> throw Exception("Unable to parse verification step")
        }
        // Besides the step's own data, the event carries flow-wide context: one list of analytics
        // ids per document upload step, the total step count and the flow's biometry type.
        return VerificationEvent(
            this,
            stepData,
            verificationFlow.getDocumentUploadSteps().map { documents -> documents.map { it.analyticsId } },
            verificationFlow.verificationSteps.size,
            verificationFlow.getBiometryType(),
        )
    }

    /**
     * setResult runs before finish so the result is attached to the finishing activity.
     */
    private fun finishWithResult(result: Int) {
        activity.setResult(result, Intent().apply {
            putExtra("ARG_IDENTITY_ID", verificationVm.prefetchedData.identityId)
            putExtra("ARG_VERIFICATION_ID", verificationVm.prefetchedData.verificationId)
            // The phone list is added only when reusage returns one and is converted to an
            // ArrayList, because the Intent API needs that type.
            val phone: List<String>? = reUsageManager.getPhoneNumberFromReusage()
            if (phone != null){
                putStringArrayListExtra("ARG_PHONE", phone.toCollection(ArrayList()))
            }
            val profileId = reUsageManager.getProfileIdFromReusage()
            // The profile id is added only when it is neither null nor empty.
            if (profileId.isNullOrEmpty().not()){
                putExtra("ARG_PROFILE_ID", reUsageManager.getProfileIdFromReusage())
            }
        })
        activity.finish()
    }

    companion object {
        /**
         * This key must match between registerSavedStateProvider and consumeRestoredStateForKey,
         * and it must stay stable across process recreation for the saved index to be found.
         */
        private const val PROVIDER = "MatiNavigation"
        private const val ARG_VERIFICATION_STEP_IDX = "ARG_VERIFICATION_STEP_IDX"
    }

    /**
     * The saved index is the one read back under the same key during ON_CREATE.
     */
    override fun saveState(): Bundle = bundleOf(ARG_VERIFICATION_STEP_IDX to currentVerificationStepIdx)
}
