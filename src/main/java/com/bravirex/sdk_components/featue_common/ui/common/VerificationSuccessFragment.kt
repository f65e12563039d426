/*
 * Shows the completion screen from one boolean argument. destination packs the boolean into the
 * bundle, isGoToSummary reads it lazily, and onViewCreated uses it only to pick the subtitle.
 * Hiding both toolbar icons leaves the done button and the back callback as the only ways off the
 * screen.
 */
package com.bravirex.sdk_components.featue_common.ui.common

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentVerifiedBinding
import com.bravirex.sdk_components.core.utils.setSingleClickListener
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar

/**
 * Last screen: every step is done. Its button, and system back, finish the verification with
 * success and return to the host app. When the flow had nothing left to do (every step skipped,
 * [ARG_GO_TO_SUMMARY]) it says the verification was already completed.
 */
internal class VerificationSuccessFragment : BaseVerificationFragment(R.layout.metamap_fragment_verified) {

    override val screenName = "verificationSuccess"

    private val binding by viewBinding(MetamapFragmentVerifiedBinding::bind)

    /**
     * Read lazily, on first use in onViewCreated, when the arguments are attached. A bundle
     * without the key gives false, which shows the normal thanks subtitle.
     */
    private val isGoToSummary by lazy { requireArguments().getBoolean(ARG_GO_TO_SUMMARY) }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        toolbar.setBackImageVisible(false)
        toolbar.setCloseImageVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            tvTitle.setText(R.string.metamap_label_you_are_done)
            tvSubtitle.setText(
                if (isGoToSummary) R.string.metamap_label_completed_verification_welcome_back
                else R.string.metamap_label_thanks_for_verify
            )
            btnActionPrimary.setText(R.string.metamap_label_done)
            btnActionPrimary.setSingleClickListener { navigation.finishVerification() }
        }
        // Tied to viewLifecycleOwner, so it is removed with the view. The dispatcher calls the
        // most recently added enabled callback first, so this one takes back over any registered
        // earlier.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { navigation.finishVerification() }
    }

    companion object {
        private const val ARG_GO_TO_SUMMARY = "ARG_GO_TO_SUMMARY"

        /**
         * Stores the flag under ARG_GO_TO_SUMMARY, the same key isGoToSummary reads back.
         */
        fun destination(isGoToSummary: Boolean) =
            MetamapDestination(R.id.toVerificationSuccess, bundleOf(ARG_GO_TO_SUMMARY to isGoToSummary))
    }
}
