/*
 * Shows the start screen of a verification flow: a list describing the flow's steps, a terms line
 * with a clickable privacy link, and a primary button that starts or resumes verification. A reuse
 * flag in the arguments, set through destination(), swaps the texts, hides the language chooser
 * and makes the button open the next step instead of starting. A flow with no steps sends the user
 * to an error screen and skips all other setup. When any step is a WebVerificationStep, the step
 * list is built only after the view model fills translations and its state emits.
 */
package com.bravirex.sdk_components.feature.start_verification

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentStartVerificationBinding
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.userAction.Clicked
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.common.models.clean.verification.ConsentVerificationStep
import com.bravirex.sdk_components.common.models.clean.verification.WebVerificationStep
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.AttemptsExhaustedFragment
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.verification.ActivityViewReceiver
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar

class StartVerificationFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_start_verification),
    ActivityViewReceiver {

    /**
     * Bound to the fragment's view, so it is usable only between view creation and view
     * destruction.
     */
    private val binding: MetamapFragmentStartVerificationBinding by viewBinding(
        MetamapFragmentStartVerificationBinding::bind
    )
    /**
     * A getter, so the holder is looked up on every access rather than cached in the fragment.
     */
    private val prefetchDataHolder get() = DependencyProvider.toolsModule.prefetchDataHolder
    /**
     * The factory gives the view model the translations repository; being fragment-scoped, the
     * same instance is returned across configuration changes.
     */
    private val startVerificationViewModel: StartVerificationViewModel by viewModels {
        viewModelFactory {
            initializer {
                StartVerificationViewModel(DependencyProvider.repoModule.translationsRepo)
            }
        }
    }
    /**
     * Read once on first use; requireArguments throws if the fragment was created without
     * arguments, so instances should come from destination().
     */
    private val reusageStartVerification: Boolean by lazy {
        requireArguments().getBoolean(ARG_REUSAGE_START_VERIFICATION, false)
    }

    override val screenName: String = "verificationStart"

    /**
     * The language chooser shows only with no fixedLanguage and no reuse, e.g. fixedLanguage null
     * and reuse false gives visible, while either set hides it. The back arrow is always hidden;
     * back presses go through the callback registered in onViewCreated.
     */
    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        verificationFlow.logoUrl?.let { logoUrl -> toolbar.setLogo(logoUrl) }
        val config = prefetchDataHolder.getPrefetchedData().config
        toolbar.setChooseLanguageVisible(
            config?.fixedLanguage == null && !reusageStartVerification
        )
        toolbar.setBackImageVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (reusageStartVerification) {
            binding.tvTitle.setText(R.string.metamap_label_welcome_back)
            binding.tvSubTitle.setText(R.string.metamap_label_completed_verification_welcome_back)
            binding.btnActionPrimary.setText(R.string.metamap_label_continue)
        }

        // Returning here leaves the list, the terms line, the button and the back handler all
        // unset.
        if (verificationFlow.verificationSteps.isEmpty()) {
            navigation.navigateTo(
                AttemptsExhaustedFragment.destination(AttemptsExhaustedFragment.Error.INVALID_CONFIGURATION)
            )
            return
        }

        val verificationStepsHasWebStep = verificationFlow.verificationSteps.any {
            it is WebVerificationStep
        }

        if (verificationStepsHasWebStep.not()) {
            initAdapter()
        } else {
            startVerificationViewModel.fillWebContainerStepsTranslations(verificationFlow)
            // Collection pauses while the view is below resumed, and every emitted state rebuilds
            // the adapter so web step texts pick up the filled translations.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                startVerificationViewModel.state.collect {
                    initAdapter()
                }
            }
        }
        setupTerms()
        // With reuse the flow continues at its next step; otherwise verification starts from the
        // beginning.
        binding.btnActionPrimary.setOnClickListener {
            track(UserActionEvent(Clicked(), screenName, "startButton"))
            if (reusageStartVerification) {
                navigation.openNextStep()
            } else {
                navigation.startVerification()
            }
        }
        // Registered with the view lifecycle so it is removed when the view is destroyed; back
        // cancels the whole verification instead of popping this screen.
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigation.cancelVerification()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    /**
     * Replaces any existing adapter, passing the flow, the appearance settings and a list holding
     * the ConsentVerificationStep class.
     */
    internal fun initAdapter() {
        binding.rvVerificationStep.adapter = VerificationStepDescriptionAdapter(
            verificationFlow,
            appearanceManager,
            listOf(ConsentVerificationStep::class.java)
        )
    }

    private fun setupTerms() {
        val termsSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Resolved at click time, so a config loaded after setup is still used; a null
                // config or null uri falls back to the fixed address.
                val url = prefetchDataHolder.getSdkConfig()?.privacyPolicyUri
                    ?: "https://company.example/privacypolicy"
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
        val wholeString = getString(R.string.metamap_label_agreement)
        val clickableString = getString(R.string.metamap_label_user_terms_and_privacy_notice)

        setClickableString(
            wholeString,
            binding.tvTermAndCondition,
            clickableString,
            termsSpan
        )
    }

    private fun setClickableString(
        wholeValue: String,
        textView: TextView,
        clickableValue: String,
        clickableSpan: ClickableSpan
    ) {
        val spannableString = SpannableString(wholeValue)
        val startIndex = wholeValue.indexOf(clickableValue)
        // When the clickable part isn't found, the whole text becomes clickable
        val range =
            if (startIndex >= 0) {
                startIndex to startIndex + clickableValue.length
            } else {
                0 to spannableString.length
            }
        // Both spans cover the same range; exclusive-exclusive keeps text inserted at either edge
        // outside the link.
        spannableString.setSpan(
            clickableSpan,
            range.first,
            range.second,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            range.first,
            range.second,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.setLinkTextColor(appearanceManager.appearanceData.bodyTextColor)
        textView.highlightColor = Color.TRANSPARENT
        // Without this movement method the clickable span would never receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    companion object {
        /**
         * Shared by destination() when writing and by reusageStartVerification when reading.
         */
        private const val ARG_REUSAGE_START_VERIFICATION = "ARG_REUSAGE_START_VERIFICATION"
        fun destination(reusageStartVerification: Boolean) = MetamapDestination(
            R.id.startVerificationFragment,
            bundleOf(
                ARG_REUSAGE_START_VERIFICATION to reusageStartVerification
            )
        )
    }
}
