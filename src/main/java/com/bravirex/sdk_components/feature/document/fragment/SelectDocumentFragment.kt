/*
 * Lets the user pick a country and then a document type for one document verification step, and
 * routes the choice to either region selection or the document hint screen. The step comes from
 * the arguments bundle. The country comes from saved state, from the activity-scoped country
 * picker's state, or is set automatically when only one country is offered. Every time a country
 * is applied, the document list is rebuilt, which clears any earlier document choice and disables
 * the primary button until the adapter reports a new click. The skip view model's state switches
 * the screen between a progress view and a filled-in form.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentSelectDocumentBinding
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.userAction.Selected
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.CustomDoc
import com.bravirex.sdk_components.common.models.clean.DocMetadata
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.DocumentSubtype
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep
import com.bravirex.sdk_components.common.repo.CountriesRepo
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.setSingleClickListener
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.country_picker.CountryPickViewModel
import com.bravirex.sdk_components.featue_common.ui.country_picker.StateProvincePickViewModel
import com.bravirex.sdk_components.feature.document.adapter.DocumentWrapper
import com.bravirex.sdk_components.feature.document.adapter.DocumentsAdapter
import com.bravirex.sdk_components.feature.document.doc_hint.DocSkipVm
import com.bravirex.sdk_components.feature.document.doc_hint.DocumentHintFragment

internal class SelectDocumentFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_select_document) {

    companion object {

        private const val ARG_DOCUMENT_VERIFICATION_STEP = "ARG_DOCUMENT_VERIFICATION_STEP"
        private const val SAVED_STATE_COUNTRY = "SAVED_STATE_COUNTRY"

        /**
         * Puts the step under the same key that the lazy step property later reads with a non-null
         * assertion, so the fragment must be opened through this destination or with an equivalent
         * bundle.
         */
        fun destination(step: DocumentVerificationStep): MetamapDestination {
            return MetamapDestination(
                R.id.toSelectDocument,
                Bundle().apply { putParcelable(ARG_DOCUMENT_VERIFICATION_STEP, step) },
            )
        }
    }

    override val screenName: String = "documentSelect"

    private val binding: MetamapFragmentSelectDocumentBinding by viewBinding()

    /**
     * Lazy, so the adapter is created on first use in setUpDocumentsAdapter or setUpDocuments;
     * item clicks go to onDocumentChosen.
     */
    private val documentsAdapter by lazy {
        DocumentsAdapter(
            appearanceManager = appearanceManager, itemClickListener = ::onDocumentChosen
        )
    }

    /**
     * Starts true, and defineSkippable folds the current value into its own result, so once it
     * becomes false it stays false for a non-empty document list.
     */
    private var skippable = true

    internal val step: DocumentVerificationStep by lazy {
        requireArguments().getParcelable(ARG_DOCUMENT_VERIFICATION_STEP)!!
    }

    private val prefetchDataHolder: PrefetchDataHolder
        get() = DependencyProvider.toolsModule.prefetchDataHolder

    internal val docSkipVm: DocSkipVm by viewModels {
        viewModelFactory {
            initializer {
                val docHintRepository = DependencyProvider.repoModule.docHintRepository
                val prefetch = DependencyProvider.toolsModule.prefetchDataHolder
                return@initializer DocSkipVm(docHintRepository, prefetch)
            }
        }
    }

    /**
     * Activity-scoped, so the same instance is shared with the country picker screen opened by
     * showCountriesDialog, and a country chosen there reaches this fragment through the state
     * collected in setObservers.
     */
    private val countryPickVm: CountryPickViewModel by activityViewModels {
        viewModelFactory {
            initializer {
                return@initializer CountryPickViewModel(
                    prefetchDataHolder = DependencyProvider.toolsModule.prefetchDataHolder,
                    countriesRepo = DependencyProvider.toolsModule.countriesRepo,
                )
            }
        }
    }

    private val stateProvincePickVm: StateProvincePickViewModel by activityViewModels()

    private val countriesRepo: CountriesRepo
        get() = DependencyProvider.toolsModule.countriesRepo

    private var selectedCountry: Country? = null
    private var selectedDocument: Document? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Running this again in onViewCreated gives the same result for the same list, because the
        // new value is ANDed with the previous one. For example, a skippable CustomDoc plus a
        // NationalId gives false; an empty list gives true.
        defineSkippable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restoring is done here and not in onCreate because setSelectedCountry writes to the
        // binding and so needs the view. A saved null country is skipped.
        savedInstanceState?.let { bundle ->
            bundle.getParcelable<Country?>(SAVED_STATE_COUNTRY)?.also(::setSelectedCountry)
        }
        defineSkippable()
        setObservers()
        setUpDocumentsAdapter()
    }

    private fun setUpDocumentsAdapter() = with(binding) {
        rvDocuments.adapter = documentsAdapter
        (rvDocuments.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        btnActionPrimary.setOnClickListener {
            // Both selections must exist; in practice the button stays disabled until
            // onDocumentChosen runs.
            val selectedCountry = selectedCountry ?: return@setOnClickListener
            val selectedDocument = selectedDocument ?: return@setOnClickListener
            track(
                UserActionEvent(
                    userAction = Selected(item = selectedDocument.id),
                    screenName = screenName,
                    elementName = "documentSelector",
                )
            )
            // Mutates the chosen document instance itself, which is the same object held in the
            // adapter's list.
            selectedDocument.country = selectedCountry
            // reset any region picked earlier
            selectedDocument.region = null

            // The repo decides from the country code and the document whether a region must be
            // picked before the document hint screen.
            if (countriesRepo.shouldShowSelectRegion(
                    selectedCountry.code,
                    selectedDocument
                )
            ) {
                navigation.navigateTo(
                    SelectCountryFragment.destination(
                        selectedDocument,
                        step.group,
                        false,
                        step.isMeritBlockOmitable
                    )
                )
            } else {
                navigation.navigateTo(
                    DocumentHintFragment.destination(
                        DocPage(selectedDocument, 1),
                        step.group,
                        false,
                        step.isMeritBlockOmitable
                    )
                )
            }
        }
    }

    internal fun onDocumentChosen(document: Document) = with(binding) {
        btnActionPrimary.isEnabled = true
        this@SelectDocumentFragment.selectedDocument = document
    }

    // keep the selected country across recreation
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // May store null when no country was picked yet.
        outState.putParcelable(SAVED_STATE_COUNTRY, selectedCountry)
    }

    private fun defineSkippable() {
        skippable = step.acceptableDocuments.all { document ->
            document is CustomDoc && skippable && document.skippable
        }
    }

    private fun setObservers() {
        // Collection runs only while the view is resumed. Each state other than InProgress calls
        // setValues, which rebuilds the list and so resets any document choice.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            docSkipVm.state.collect { state ->
                if (state is DocSkipVm.State.InProgress) showProgressBar() else setValues()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // Each emission that carries a country applies it and rebuilds the document list.
            countryPickVm.state.collect { state ->
                state.selectedCountry?.let(::setSelectedCountry)
            }
        }
    }

    internal fun setValues() {
        with(binding) {
            tvTitle.text = requireContext().getString(R.string.metamap_label_select_document)
            pbProgress.isInvisible = true
        }
        setUpSkipTv()
        setUpCountriesTv()
    }

    internal fun showProgressBar() = with(binding) {
        // When skipping is allowed the skip view keeps its layout space during progress; otherwise
        // it collapses.
        utvSkip.visibility = if (skippable) View.INVISIBLE else View.GONE
        pbProgress.isVisible = true
        refreshDocumentsList(show = false)
        // Stays disabled until setUpCountriesTv enables it again.
        tvSelectedCountry.isEnabled = false
    }

    private fun setUpDocuments() {
        val documents = mutableListOf<Document>()
        documents.addAll(step.acceptableDocuments)
        // if id type step contain national id document, need to change it by possible subtype
        step.acceptableDocuments.filterIsInstance<NationalId>().firstOrNull()?.also { nationalId ->
            val types: List<DocumentSubtype> =
                prefetchDataHolder.countries?.firstOrNull { it.code == selectedCountry?.code }
                    ?.documentSubtypes
                    ?: return@also
            documents.remove(nationalId)
            types.forEach { type -> documents.add(createNationalIdSubtype(nationalId, type)) }
        }
        // Each refresh rebuilds the whole list with every wrapper unselected, so the chosen
        // document is cleared too and the primary button waits for a new choice.
        selectedDocument = null
        binding.btnActionPrimary.isEnabled = false
        documentsAdapter.submitList(documents.map { DocumentWrapper(it, false) })
    }

    /**
     * Copies country and region, takes the title and id from the subtype, and builds a fresh
     * DocMetadata in which only the taxpayer number is passed from the original.
     */
    private fun createNationalIdSubtype(
        nationalId: NationalId,
        subtype: DocumentSubtype
    ): NationalId {
        return NationalId(
            country = nationalId.country,
            region = nationalId.region,
            title = subtype.title,
            subtypeId = subtype.id,
            metadata = DocMetadata(taxpayerNumber = nationalId.metadata?.taxpayerNumber),
        )
    }

    private fun setUpSkipTv() = with(binding) {
        utvSkip.apply {
            isVisible = skippable
            // The listener is attached only when skippable, and the skip is reported with the id
            // of the first acceptable document and the step's group.
            if (skippable) setSingleClickListener {
                docSkipVm.skip(step.acceptableDocuments.first().id, step.group)
            }
        }
    }

    private fun setUpCountriesTv() {
        // The supported countries are filtered by the repo and then reordered using the country
        // taken from the initial inputs and the regions allowed by IP validation.
        val countries: List<Country> =
            countriesRepo.filterSupported(verificationFlow.supportedCountries)
        val countryCode = countriesRepo.getCountryFromInput(verificationVm.initialInputs)?.code
        val reorderedCountries = countriesRepo.reorderWithAllowedRegions(
            countries,
            countryCode,
            verificationFlow.ipValidation?.allowedRegions.orEmpty(),
        )
        // With exactly one country it is applied at once, shown as a static label, and the picker
        // is hidden. The list is then rebuilt a second time by the branch below, because
        // selectedCountry is now set.
        if (reorderedCountries.size == 1) {
            val country = reorderedCountries.first()
            setSelectedCountry(country)
            binding.tvLabelCountry.isVisible = true
            binding.tvLabelCountry.text =
                requireContext().getString(R.string.metamap_label_country) + ": " + country.name
            binding.tvSelectedCountry.isGone = true
            binding.tvSelectedCountry.text = country.name
        } else {
            binding.tvSelectedCountry.isVisible = true
        }

        // Without a country the list is hidden and the picker shows a prompt.
        if (selectedCountry == null) {
            binding.tvSelectedCountry.text =
                requireContext().getString(R.string.metamap_label_select_country)
            refreshDocumentsList(show = false)
        } else {
            binding.tvSelectedCountry.text = selectedCountry?.name
            refreshDocumentsList(show = true)
        }
        binding.tvSelectedCountry.isEnabled = true
        binding.tvSelectedCountry.setOnClickListener {
            showCountriesDialog(reorderedCountries)
        }
    }

    private fun showCountriesDialog(countries: List<Country>) {
        // The list is used only for this check; the picker screen itself gets only the title.
        if (activity == null || countries.isEmpty()) return

        val title: String = requireContext().getString(R.string.metamap_label_select_country)
        navigation.openCountryPickFragment(title)
    }

    /**
     * Also initialises the shared state/province view model with this country, and rebuilds the
     * list, which clears the document choice.
     */
    internal fun setSelectedCountry(country: Country) {
        selectedCountry = country
        stateProvincePickVm.init(selectedCountry)
        binding.tvSelectedCountry.text = country.name
        refreshDocumentsList(show = true)
    }

    private fun refreshDocumentsList(show: Boolean) {
        if (show) {
            binding.rvDocuments.isVisible = true
            setUpDocuments()
        } else {
            // Hiding keeps the list's layout space and its current items; only show = true
            // rebuilds them.
            binding.rvDocuments.isInvisible = true
        }
    }
}
