/*
 * Shows a consent screen for a credit check, or skips ahead when the view model reports that
 * consent is not needed. A boolean argument picks the message. One option is a formatted string
 * that uses the business name. The other is a multi-paragraph text with two clickable ranges that
 * open the privacy policy URI. The primary button is enabled only while the checkbox is checked.
 * Tapping it asks the view model to upload consent with the current GMT time. A collector started
 * in onViewCreated turns view-model states into view setup, a spinner, moving to the next step, or
 * an error screen.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentDocumentConsentBinding
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.Util
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.error.prepareBaseErrorScreenData
import com.bravirex.sdk_components.feature.document.viewmodel.DocumentConsentViewModel
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar

class DocumentConsentFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_document_consent) {

    override val screenName: String get() = "DocumentConsentFragment"

    companion object {

        private const val ARG_BRAZILIAN_CREDIT_CHECK = "ARG_BRAZILIAN_CREDIT_CHECK"

        /**
         * Stores the flag under the same key that isBrazilianCreditCheck reads, so callers pick
         * the message variant when building the route.
         */
        fun destination(isBrazilianCreditCheck: Boolean): MetamapDestination =
            MetamapDestination(
                R.id.toDocumentConsent,
                bundleOf(
                    ARG_BRAZILIAN_CREDIT_CHECK to isBrazilianCreditCheck
                )
            )
    }

    /**
     * Read lazily on first use in setUpView. requireArguments throws if the fragment has no
     * arguments, and a missing key yields false, which selects the paragraph-and-links message.
     */
    private val isBrazilianCreditCheck: Boolean by lazy {
        requireArguments().getBoolean(ARG_BRAZILIAN_CREDIT_CHECK)
    }

    /**
     * The factory passes the upload repository, prefetch holder and dispatcher provider. onCreate
     * and the state collector share the one fragment-scoped instance, which persists across
     * configuration changes.
     */
    private val viewModel: DocumentConsentViewModel by viewModels {
        viewModelFactory {
            initializer {
                DocumentConsentViewModel(
                    DependencyProvider.repoModule.docUploadRepository,
                    DependencyProvider.toolsModule.prefetchDataHolder,
                    DependencyProvider.appModule.coroutineDispatcherProvider
                )
            }
        }
    }

    private val binding: MetamapFragmentDocumentConsentBinding by viewBinding()

    /**
     * A getter, so the holder is looked up from DependencyProvider on every access rather than
     * cached.
     */
    private val prefetchDataHolder get() = DependencyProvider.toolsModule.prefetchDataHolder
    private val businessName: String
        get() = verificationVm.prefetchedData.tokenData.businessName


    /**
     * Close is shown and back is hidden, so the toolbar offers no back arrow on this screen.
     */
    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        toolbar.apply {
            setCloseImageVisible(true)
            setBackImageVisible(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When consent is not needed the flow moves on before any view is built; the Initial state
        // still triggers setUpView if the view gets created anyway.
        if (!viewModel.shouldShowConsent()) {
            navigation.openNextStep()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeConsentUploadState()
    }

    /**
     * Runs every time an Initial state is collected. The button's enabled state is synced to the
     * checkbox before the listener is attached, which covers a checkbox that is already checked.
     */
    private fun setUpView() {
        val creditCheckText =
            if (isBrazilianCreditCheck) getFormattedBrazilianConsentMessage(businessName)
            else getFormattedColombianConsentMessage()
        binding.tvConsentMessage.apply {
            // LinkMovementMethod lets the ClickableSpan ranges receive taps. A transparent
            // highlight stops a tapped link from being painted with a selection colour.
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
            text = creditCheckText
        }
        setActionButtonEnable(binding.cbUserConsent.isChecked)

        binding.btnActionPrimary.setOnClickListener {
            viewModel.uploadConsent(Util.getTimeinGMT())
        }

        binding.cbUserConsent.setOnCheckedChangeListener { buttonView, isChecked ->
            setActionButtonEnable(isChecked)
        }
    }

    /**
     * The business name fills all three format arguments. The result is a plain String, so this
     * variant has no clickable links.
     */
    private fun getFormattedBrazilianConsentMessage(
        businessName: String,
    ): String = getString(
        R.string.metamap_credit_check_text_label,
        businessName,
        businessName,
        businessName
    )

    private fun getFormattedColombianConsentMessage(): SpannedString {
        val policy = getString(R.string.metamap_credit_check_Privacy_Policy)
        val privacyNotice = getString(R.string.metamap_credit_check_Privacy_Notice)
        val paragraph1 = getString(R.string.metamap_columbia_credit_check_text)
        val paragraph2 = getString(R.string.metamap_credit_check_text_label_2)
        // Laid out as paragraph1, newline, policy, blank line, paragraph2, newline, notice. For
        // example, if paragraph1 is 10 characters long, the policy text starts at index 11.
        val consentText = "$paragraph1\n$policy\n\n$paragraph2\n$privacyNotice"

        return SpannedString(SpannableStringBuilder().apply {
            append(consentText)

            // The notice is found with lastIndexOf because it sits at the end of the text. Each
            // end index is its start plus the searched text's length, so a 6-character policy
            // starting at 11 spans 11 to 17.
            val policyStart = consentText.indexOf(policy)
            val noticeStart = consentText.lastIndexOf(privacyNotice)
            val policyEnd = policyStart + policy.length
            val noticeEnd = noticeStart + privacyNotice.length
            setSpan(
                createClickableSpan(),
                policyStart,
                policyEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                createClickableSpan(),
                noticeStart,
                noticeEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        })
    }

    /**
     * Both spans share this behaviour and open the same URI. When the SDK config or its URI is
     * null, a built-in default address is used.
     */
    private fun createClickableSpan() = object : ClickableSpan() {
        override fun onClick(widget: View) {
            val privacyPolicyUri =
                prefetchDataHolder.getSdkConfig()?.privacyPolicyUri ?: "https://vendor.example/privacypolicy"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUri))
            startActivity(intent)
        }
    }

    private fun observeConsentUploadState() {
        // Collection is tied to the view lifecycle and suspended while the fragment is not
        // resumed. Each emitted state is handled in the order it arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // The view is set up once the consent screen is actually shown
            viewModel.state.collect { state ->
                when (state) {
                    is DocumentConsentViewModel.State.Initial -> setUpView()
                    is DocumentConsentViewModel.State.Progress -> showLoadingState(true)
                    is DocumentConsentViewModel.State.Success -> handleSuccess()
                    is DocumentConsentViewModel.State.Error -> handleError(state.error)
                }
            }
        }
    }

    private fun handleSuccess() {
        showLoadingState(false)
        navigation.openNextStep()
    }

    /**
     * The spinner is hidden and navigation.back is called first. The error destination is then
     * opened with the icon, title, subtitle and button label taken from the error's type.
     */
    private fun handleError(verificationError: VerificationError) {
        showLoadingState(false)
        navigation.back()
        navigation.navigateTo(
            BaseErrorFragment.destination(
                prepareBaseErrorScreenData(
                    verificationError.type.iconId,
                    getString(verificationError.type.title),
                    getString(verificationError.type.subtitle),
                    getString(verificationError.type.primaryButtonLabel),
                    errorType = verificationError.type
                )
            )
        )
    }

    private fun showLoadingState(shouldShowProgress: Boolean) {
        // GONE rather than INVISIBLE, so the hidden progress bar takes no layout space.
        binding.pbProgress.visibility = if (shouldShowProgress) View.VISIBLE else View.GONE
    }

    private fun setActionButtonEnable(shouldEnable: Boolean) {
        binding.btnActionPrimary.isEnabled = shouldEnable
    }
}
