package com.bravirex.sdk_components.featue_common.ui.error

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapErrorLayoutBinding
import com.bravirex.sdk_components.common.models.clean.VerificationErrorAction
import com.bravirex.sdk_components.core.utils.setSingleClickListener
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment

/**
 * Shows one error of the flow ([ErrorScreenData]) with a single button. The button goes back to
 * the screen the user came from, to try again, unless the error says the verification cannot go
 * on, in which case it ends the verification. The layout holds the ids of metamap_error_layout.
 */
internal class BaseErrorFragment : BaseVerificationFragment(R.layout.metamap_fragment_base_error) {

    override val screenName = "baseError"

    private val binding by viewBinding(MetamapErrorLayoutBinding::bind)

    /**
     * Throws if the screen was opened without destination().
     */
    private val data: ErrorScreenData by lazy {
        // The typed getParcelable(String, Class) overload exists only from API 33.
        @Suppress("DEPRECATION")
        requireArguments().getParcelable(ARG_ERROR_SCREEN_DATA)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            ivErrorImage.setImageResource(data.iconId)
            tvErrorTitle.text = data.title
            tvErrorMessage.text = data.subtitle
            // Hidden when there is no subtitle, so the layout leaves no empty line.
            tvErrorMessage.visibility = if (data.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            btnActionPrimary.text = data.buttonLabel
            btnActionPrimary.setSingleClickListener {
                // Without an error, or with any other action, the button goes back.
                if (data.error?.verificationErrorAction == VerificationErrorAction.CLOSE) {
                    navigation.cancelVerification()
                } else {
                    navigation.back()
                }
            }
        }
    }

    companion object {
        private const val ARG_ERROR_SCREEN_DATA = "ARG_ERROR_SCREEN_DATA"

        fun destination(preparedData: ErrorScreenData) =
            MetamapDestination(R.id.toBaseError, bundleOf(ARG_ERROR_SCREEN_DATA to preparedData))
    }
}
