/*
 * Shows one document of an e-signature flow: it asks a view model shared with the activity to
 * download the PDF, renders its pages in a list, and lets the user go on or sign only after
 * scrolling to the end. setupUI picks the title and the visible container from the document's
 * position, collectStates reacts to the download and signing flows, and setUpRecyclerView builds
 * the page list and its end-of-list listener. The scroll flag, the typed name and the name regex
 * together decide whether signing is allowed. The UI and collectors are set up before the download
 * is requested.
 */
package com.bravirex.sdk_components.feature.esign

import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentESignBinding
import com.bravirex.sdk_components.analytics.events.eSign.ESignScrolledToEnd
import com.bravirex.sdk_components.analytics.events.eSign.ESignVerificationEvent
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.uploadState.Processed
import com.bravirex.sdk_components.analytics.events.userAction.Clicked
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.Util
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.widget.RecyclerViewBottomScrollListener
import java.io.File

internal class SignDocFragment :
    Fragment(R.layout.metamap_fragment_e_sign) {

    private val screenName = "esign"

    /**
     * Defaults to 0 when the bundle lacks the key, but requireArguments throws if no bundle was
     * set, so instances should come from newInstance.
     */
    private val docIndex: Int by lazy {
        requireArguments().getInt(ARG_INDEX, 0)
    }

    /**
     * Set only by the scroll listener and never reset, so once the end is reached it stays true
     * for this fragment.
     */
    private var isScrolledToBottom = false

    /**
     * Scoped to the activity, so every document fragment shares one instance, its step count and
     * its state flows; the factory runs only when that instance is first created.
     */
    private val eSignVM: ESignVM by activityViewModels {
        viewModelFactory {
            initializer {
                ESignVM(
                    DependencyProvider.repoModule.eSignRepo, DependencyProvider.toolsModule.prefetchDataHolder
                )
            }
        }
    }

    private val binding: MetamapFragmentESignBinding
            by viewBinding(MetamapFragmentESignBinding::bind)

    // Latin letters, Latin-1 accented letters and spaces only
    private val fullNameRegex = Regex("^[a-zA-Z\\u00C0-\\u00FF ]*$")

    private val appearanceManager: AppearanceManager by lazy {
        DependencyProvider.appModule.appearanceManager
    }

    companion object {
        private const val ARG_INDEX = "ARG_INDEX"

        @JvmStatic
        fun newInstance(docIndex: Int) = SignDocFragment().apply {
            arguments = bundleOf(ARG_INDEX to docIndex)
        }

        private const val TEXT_SIZE_FILLED = 28f
        private const val TEXT_SIZE_EMPTY = 20f
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        collectStates()
        eSignVM.startDownload(docIndex)
        appearanceManager.setUpAppearance(view)
    }

    private fun setupUI() {
        // With stepCount 3 and docIndex 1 the title becomes "title (2/3)"; a single document shows
        // no counter.
        val title = getString(R.string.metamap_label_signature_title).let { title ->
            if (eSignVM.stepCount > 1) {
                "$title (${docIndex + 1}/${eSignVM.stepCount})"
            } else {
                title
            }
        }

        binding.tvTitle.text = title

        binding.tvOpenPDF.apply {
            paint.isUnderlineText = true
            setOnClickListener {
                // If the view model has no path for this index, the click does nothing.
                eSignVM.getDocumentPathByIndex(docIndex)?.let { path ->
                    Util.openPdf(requireContext(), path)
                }
            }
        }

        // Only the last document shows the name field and sign button; earlier ones show only the
        // next container.
        val isLastPage = eSignVM.isLastPage(docIndex)

        binding.clSignatureContainer.isVisible = isLastPage
        binding.clMoveToNextContainer.isVisible = !isLastPage


        binding.etName.apply {
            textSize = TEXT_SIZE_EMPTY

            val font = ResourcesCompat.getFont(requireContext(), R.font.caveat_regular)

            // Typed names are shown larger in the handwriting font, the hint in the default one
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (s.toString().isEmpty()) {
                        typeface = null
                        textSize = TEXT_SIZE_EMPTY
                    } else {
                        typeface = font
                        textSize = TEXT_SIZE_FILLED
                    }
                    // Re-checked on every edit so typing or clearing the name toggles the button
                    // immediately.
                    binding.btnSign.isEnabled = shouldEnableSignBtn()
                }

            })
        }

        binding.btnNext.setOnClickListener {
            track(UserActionEvent(Clicked(), screenName, "nextButton"))
            eSignVM.next(docIndex)
        }

        binding.btnSign.setOnClickListener {
            track(UserActionEvent(Clicked(), screenName, "signButton"))
            eSignVM.accept(binding.etName.text.toString(), docIndex)
        }
    }

    private fun collectStates() {
        // Collection is suspended while the view is not resumed and cancelled with the view
        // lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            eSignVM.screenStateFlow.collect { state ->
                when (state) {
                    is ESignVM.State.Loading -> {
                        // Signing is blocked while a document is downloading.
                        binding.btnSign.isEnabled = false
                        binding.pbPdfLoading.visibility = View.VISIBLE
                    }

                    is ESignVM.State.Success -> {
                        binding.btnSign.isEnabled = shouldEnableSignBtn()
                        binding.pbPdfLoading.visibility = View.GONE
                        setUpRecyclerView(state.pdfPath)
                    }

                    is ESignVM.State.ErrorDownloadPdf -> {
                        // The scroll listener is added only after a Success, so on this path
                        // isScrolledToBottom stays false unless an earlier Success set it, and the
                        // button remains disabled.
                        binding.btnSign.isEnabled = shouldEnableSignBtn()
                        binding.pbPdfLoading.visibility = View.GONE
                    }

                    else -> {

                    }
                }
            }
        }

        // Reports the signing request; it only drives the progress bar and analytics.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            eSignVM.verificationStateFlow.collect { state ->
                val loader = binding.pbProgress

                when (state) {
                    is ESignVM.State.Loading -> {
                        loader.visibility = View.VISIBLE
                    }

                    is ESignVM.State.SignSuccess -> {
                        loader.visibility = View.GONE
                        track(ESignVerificationEvent(Processed(), eSignVM.stepCount), )
                    }

                    is ESignVM.State.Error -> {
                        loader.visibility = View.GONE
                    }

                    else -> {}
                }
            }
        }
    }


    /**
     * The renderer is opened on a read-only descriptor for the downloaded file and handed to the
     * adapter.
     */
    private fun setUpRecyclerView(pdfPath: String) {
        with(
            PdfRenderer(
                ParcelFileDescriptor.open(
                    File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY
                )
            )
        ) {
            // The adapter needs the measured width of the list to scale the pages
            binding.rvPdf.post {
                // Inside with, this refers to the PdfRenderer.
                binding.rvPdf.adapter = PdfAdapter(this, binding.rvPdf.width)
            }
        }

        // Reading the document to the end unlocks the next and sign buttons
        binding.rvPdf.addOnScrollListener(RecyclerViewBottomScrollListener {
            isScrolledToBottom = true
            // The next button needs only the end to be reached, not a valid name.
            binding.btnNext.isEnabled = true

            binding.btnSign.run {
                val name = binding.etName.text.toString()
                // Matches shouldEnableSignBtn, since isScrolledToBottom has just become true.
                isEnabled = name.isNotEmpty() && validate()
            }

            track(ESignVerificationEvent(ESignScrolledToEnd(), eSignVM.stepCount))
        })
    }

    /**
     * Because && short-circuits, validate, and its update of the error label, runs only when a
     * name is present and the end was reached; otherwise the label keeps its previous visibility.
     */
    private fun shouldEnableSignBtn() =
        binding.etName.text.toString().isNotEmpty() && isScrolledToBottom && validate()


    /**
     * The regex also matches an empty string, so callers check for a non-empty name first. For
     * example "José Núñez" matches, while "O'Brien" fails on the apostrophe and shows the error.
     */
    private fun validate(): Boolean {
        val matches = fullNameRegex.matches(binding.etName.text.toString())
        // isInvisible keeps the label's layout space, so the form does not shift when the error
        // toggles.
        binding.tvError.isInvisible = matches
        return matches
    }
}
