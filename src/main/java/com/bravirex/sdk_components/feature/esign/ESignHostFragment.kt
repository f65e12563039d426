/*
 * Runs the e-sign step by showing one SignDocFragment per document in a child container and
 * navigating on the outcome. It commits document 0 first, then swaps in a new fragment for each
 * index that ESignVM's navigation flow emits, putting earlier documents on the child back stack.
 * System and toolbar back both pop that stack first and hand off to blockBackToPreviousStep only
 * when it is empty. A second collector watches the view model's verification state: on success it
 * goes to touch signature or the next step, and on error it tracks the failure and opens an error
 * screen.
 */
package com.bravirex.sdk_components.feature.esign

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.analytics.events.eSign.ESignFailedState
import com.bravirex.sdk_components.analytics.events.eSign.ESignVerificationEvent
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.uploadState.Started
import com.bravirex.sdk_components.common.mappers.toErrorScreenData
import com.bravirex.sdk_components.common.models.clean.verification.ESignVerificationStep
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import kotlinx.coroutines.launch

internal class ESignHostFragment : BaseVerificationFragment(R.layout.metamap_fragment_e_sign_host) {

    override val screenName: String = "pleaseReadCarefullyHost"

    /**
     * The view model is scoped to the activity, so the factory runs only when the activity's store
     * has no ESignVM yet, and later lookups get the same instance.
     */
    private val eSignVM: ESignVM by activityViewModels {
        viewModelFactory {
            initializer {
                ESignVM(
                    DependencyProvider.repoModule.eSignRepo,
                    DependencyProvider.toolsModule.prefetchDataHolder
                )
            }
        }
    }

    private val signDocsBackPressCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStack()
                } else {
                    // blockBackToPreviousStep is disabled in onViewCreated, so it is enabled just
                    // before delegating so that its handler takes over once no document is left to
                    // pop.
                    blockBackToPreviousStep.isEnabled = true
                    blockBackToPreviousStep.handleOnBackPressed()
                }
            }

        }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        toolbar.setBackImageVisible(true)
        // Toolbar back goes through the same callback, so it behaves the same as system back.
        toolbar.onBackClick { signDocsBackPressCallback.handleOnBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val eSignStep =
            verificationFlow.verificationSteps.filterIsInstance<ESignVerificationStep>().first()
        // After recreation the child manager restores its own fragments and back stack, so
        // committing again would duplicate document 0 and track Started a second time.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                // The first document is not added to the back stack, so pressing back on it falls
                // through to the else branch of the back callback.
                commitSignDocFragment(this, 0)
            }
            track(ESignVerificationEvent(state = Started(), eSignStep.docsToSign.size))
        }

        collectStates()
    }

    private fun collectStates() {
        // launchWhenResumed suspends collection while the fragment is not resumed, which keeps
        // fragment commits out of the paused state.
        lifecycle.coroutineScope.launchWhenResumed {
            // Each emitted value is the index of the document to show
            eSignVM.navigationFlow.collect { docIndex ->
                childFragmentManager.commit {
                    // For example, an emitted 2 replaces the current document with document 2
                    // under tag "2", and back then returns to the document shown before it.
                    commitSignDocFragment(this, docIndex)
                    addToBackStack(null)
                }
            }
        }
        lifecycle.coroutineScope.launchWhenResumed {
            eSignVM.verificationStateFlow.collect { state ->
                launch {
                    if (state is ESignVM.State.SignSuccess) {
                        if (eSignVM.isTouchSignatureAlsoRequired()) {
                            navigation.navigateTo(ESignatureTouchSignFragment.destination())
                        } else {
                            navigation.openNextStep()
                        }
                    } else if (state is ESignVM.State.Error) {
                        val errorType = state.error.type
                        track(
                            ESignVerificationEvent(
                                state = ESignFailedState(),
                                eSignVM.stepCount,
                                getString(errorType.title)
                            )
                        )
                        navigation.navigateTo(
                            BaseErrorFragment.destination(errorType.toErrorScreenData(requireContext()))
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Disabled here so that signDocsBackPressCallback decides what back does while the
        // documents are shown.
        blockBackToPreviousStep.isEnabled = false
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            signDocsBackPressCallback
        )
    }


    private fun commitSignDocFragment(transaction: FragmentTransaction, docIndex: Int) {
        val fragment = SignDocFragment.newInstance(docIndex)
        transaction.replace(R.id.fragmentContainer, fragment, docIndex.toString())
    }

    companion object {
        @JvmStatic
        fun destination(): MetamapDestination =
            MetamapDestination(R.id.toESignHost, bundleOf())
    }
}
