/*
 * Shows a rationale screen built from a RationaleMessage passed in the fragment arguments: an
 * image, a subtitle and up to two action buttons. When the view is created, the message is read
 * from the arguments; if it is present, it fills the image and text and then sets up each button
 * that has data. A button click only forwards a fixed primary or secondary state to a view model
 * scoped to the host activity, so the reaction happens outside this fragment.
 */
package com.bravirex.sdk_components.feature.videokyc.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentRationaleBinding
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.feature.videokyc.data.RationaleFragmentButtonData
import com.bravirex.sdk_components.feature.videokyc.data.RationaleMessage
import com.bravirex.sdk_components.feature.videokyc.viewmodel.VideoKYCRationaleFragmentViewModel
import com.bravirex.sdk_components.widget.MetamapIconButton
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar

class RationaleFragment : BaseVerificationFragment(R.layout.metamap_fragment_rationale) {

    override val screenName = "rationaleMessageScreen"
    val binding: MetamapFragmentRationaleBinding by viewBinding(MetamapFragmentRationaleBinding::bind)
    /**
     * Read once, on first access; requireArguments throws if the fragment was created without an
     * arguments bundle, while a missing key yields null.
     */
    private val rationaleMessage: RationaleMessage? by lazy {
        requireArguments().getParcelable(
            ARG_RATIONALE_FRAGMENT_KEY
        )
    }

    /**
     * Scoped to the activity, so the state set here can be observed beyond this fragment.
     */
    private val viewModel: VideoKYCRationaleFragmentViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(rationaleMessage)

    }

    private fun initView(rationaleMessage: RationaleMessage?) {
        // With a null message the image, text and buttons keep their layout defaults.
        rationaleMessage?.let {
            binding.ivMessageImage.setImageResource(it.imageRes)
            binding.ivMessageSubtitle.text = it.message
            initCTA(rationaleMessage)
        }
    }

    private fun initCTA(rationaleMessage: RationaleMessage) {
        // A button without data is never touched, so it keeps the visibility the layout gives it.
        rationaleMessage.rationaleFragmentPrimaryButtonData?.let {
            updateButton(binding.btnActionPrimary, it, VideoKYCRationaleFragmentViewModel.State.PrimaryButtonClick)
        }
        rationaleMessage.rationaleFragmentSecondaryButtonData?.let {
            updateButton(binding.btnActionSecondary, it, VideoKYCRationaleFragmentViewModel.State.SecondaryButtonClick)
        }
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        toolbar.setBackImageVisible(false)
    }

    private fun updateButton(
        button: MetamapIconButton,
        buttonData: RationaleFragmentButtonData,
        buttonState: VideoKYCRationaleFragmentViewModel.State,
    ) {
        button.apply {
            text = buttonData.label

            // Set the left icon
            buttonData.leftIcon?.let { setIconResource(it) }

            visibility = View.VISIBLE

            setOnClickListener {
                // The listener sends the state chosen when the button was set up, not one read at
                // click time.
                viewModel.setState(buttonState)
            }
        }
    }

    companion object {
        /**
         * Callers must store the RationaleMessage parcelable under this key in the fragment
         * arguments.
         */
        const val ARG_RATIONALE_FRAGMENT_KEY = "rationaleMessageFragmentArgument"
    }
}
