/*
 * Shows a screen telling the user that a VPN connection was detected, and lets them close the
 * flow, skip ahead or retry, depending on a critical flag passed in the arguments. The fragment
 * builds its view model from DependencyProvider modules and wires the Close and Skip buttons and
 * the system back press to navigation. Try again calls the view model, and the view model's state
 * flow is rendered while the view is resumed. Loading disables the actions and shows a spinner,
 * while Loaded either re-enables them or moves on to the start screen.
 */
package com.bravirex.sdk_components.feature.iprestrictions.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentVpnDetectedBinding
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.ErrorDetails
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.feature.iprestrictions.VpnDetectedVM
import com.bravirex.sdk_components.feature.iprestrictions.VpnDetectedVM.State
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar

class VpnDetectedFragment : BaseVerificationFragment(R.layout.metamap_fragment_vpn_detected) {

    companion object {
        /**
         * The same key is written by destination and read by isCritical, so both sides must use
         * this constant.
         */
        const val ARG_CRITICAL = "ARG_CRITICAL"

        /**
         * For example, destination(true) puts ARG_CRITICAL=true in the bundle, so this screen
         * shows Close and hides Skip.
         */
        fun destination(isCritical: Boolean): MetamapDestination = MetamapDestination(
            R.id.toVpnDetected,
            bundleOf(ARG_CRITICAL to isCritical)
        )
    }

    override val screenName by lazy { "vpnDetected" }

    private val binding by viewBinding(MetamapFragmentVpnDetectedBinding::bind)

    /**
     * Lazy so the arguments are read on first use, once the fragment has them; requireArguments
     * throws if no bundle was set, and a missing key reads as false (non-critical).
     */
    private val isCritical by lazy { requireArguments().getBoolean(ARG_CRITICAL) }

    /**
     * The factory lambda runs only when no VpnDetectedVM exists yet for this fragment's scope, so
     * a retained instance keeps its state across view recreation.
     */
    private val vpnDetectedVM: VpnDetectedVM by viewModels {
        viewModelFactory {
            initializer {
                VpnDetectedVM(
                    DependencyProvider.appModule.netManager,
                    DependencyProvider.apiModule.connectionApi,
                    DependencyProvider.toolsModule.prefetchDataHolder
                )
            }
        }
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        // The back arrow is hidden; back presses are handled by the dispatcher callback registered
        // in onViewCreated.
        toolbar.setBackImageVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            // Close and Skip are shown one at a time: Close only when critical, Skip only when
            // not.
            btnActionClose.apply {
                isVisible = isCritical
                setOnClickListener {
                    navigation.navigateTo(ExitFragment.destination())
                }
            }

            // Bound to viewLifecycleOwner so the callback is removed with the view; being enabled,
            // it replaces the default back behaviour with the exit screen.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        navigation.navigateTo(ExitFragment.destination())
                    }
                }
            )
            btnActionSkip.apply {
                isVisible = !isCritical
                setOnClickListener {
                    navigation.openStartVerificationFragment()
                }
            }

            btnActionTryAgain.setOnClickListener {
                vpnDetectedVM.tryAgain()
            }

            // Collection pauses whenever the fragment drops below resumed, so UI updates only run
            // while the screen is in front.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                vpnDetectedVM.stateFlow.collect { state ->
                    when (state) {
                        is State.Loading -> {
                            // Both exits are disabled during a retry so the user cannot leave
                            // mid-check.
                            btnActionSkip.isEnabled = false
                            btnActionClose.isEnabled = false
                            btnActionTryAgain.isGone = true
                            pbLoading.isVisible = true
                        }

                        is State.Loaded -> {
                            // Only a VPN-detected error keeps this screen shown; a null error or
                            // any other error type goes on to the start screen (the loading screen
                            // opens this one in its place, so nothing lies beneath to go back to).
                            if (state.error?.type == MediaVerificationError.CONNECTION_DATA_VPN_DETECTED
                            ) {
                                // This cast throws if a VPN-detected error carries any other
                                // details type.
                                val restrictionDetails =
                                    state.error.details as ErrorDetails.RestrictionErrorDetails
                                btnActionClose.apply { isEnabled = true }.isVisible = isCritical
                                btnActionSkip.apply { isEnabled = true }.isVisible = !isCritical
                                // Try again shows only while retries remain, e.g. triesCount 0
                                // hides it and leaves only Close or Skip.
                                btnActionTryAgain.isVisible = restrictionDetails.triesCount > 0
                                pbLoading.isGone = true
                            } else {
                                navigation.openStartVerificationFragment()
                            }
                        }
                    }
                }
            }
        }
    }
}
