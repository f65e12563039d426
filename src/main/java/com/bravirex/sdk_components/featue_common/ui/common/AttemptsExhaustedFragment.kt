package com.bravirex.sdk_components.featue_common.ui.common

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapErrorLayoutBinding
import com.bravirex.sdk_components.core.utils.setSingleClickListener
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar

/**
 * Dead end of a verification that cannot go on: the codes or resends allowed for the phone are
 * used up, or the flow has nothing to verify. There is no way back into the flow; the button ends
 * the verification and system back offers the exit screen. The layout holds the ids of
 * metamap_error_layout.
 */
internal class AttemptsExhaustedFragment : BaseVerificationFragment(R.layout.metamap_fragment_attempts_exhausted) {

    /**
     * Only the constant's name travels in the arguments and is read back with valueOf, so
     * destination() and the lookup must use the same name.
     */
    enum class Error(@DrawableRes val iconId: Int, @StringRes val title: Int, @StringRes val subtitle: Int) {
        PHONE_VERIFICATION_ATTEMPTS_EXHAUSTED(
            R.drawable.metamap_ic_phone,
            R.string.metamap_label_sms_check_noattemps,
            R.string.metamap_label_sms_check_noattemps_subtitle,
        ),
        INVALID_CONFIGURATION(
            R.drawable.metamap_ic_error_other,
            R.string.metamap_label_something_went_wrong,
            R.string.metamap_label_unexpected_error,
        ),
    }

    override val screenName = "attemptsExhausted"

    private val binding by viewBinding(MetamapErrorLayoutBinding::bind)

    /**
     * Throws if the screen was opened without destination() or with a name that is not a constant.
     */
    private val error: Error by lazy { Error.valueOf(requireArguments().getString(ARG_ERROR)!!) }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        // The screen offers no way back into the flow, so the toolbar shows no back arrow.
        toolbar.setBackImageVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            ivErrorImage.setImageResource(error.iconId)
            tvErrorTitle.setText(error.title)
            tvErrorMessage.setText(error.subtitle)
            btnActionPrimary.setText(R.string.metamap_label_close)
            // The button's only action is to end the verification.
            btnActionPrimary.setSingleClickListener { navigation.cancelVerification() }
        }
        // Added after the base class's callback, so it is the one that handles back.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // Back never pops this screen; it always opens the exit screen instead.
            navigation.navigateTo(ExitFragment.destination())
        }
    }

    companion object {
        private const val ARG_ERROR = "ARG_ERROR"

        fun destination(error: Error) = MetamapDestination(R.id.toAttemptExhausted, bundleOf(ARG_ERROR to error.name))
    }
}
