/*
 * Lets the user pick the country, and for some countries a state or province, that issued a
 * document, then moves on to the document hint screen. Arguments arrive in the bundle built by
 * destination. The current choice lives in selectedCountry and selectedRegion, which come from
 * saved state or the document and are saved again with the instance state. Three coroutines tied
 * to the view's resumed state collect the skip, country-pick and state/province-pick view models,
 * and a new country clears the region and refreshes the region row and primary button. The primary
 * button writes the choice into the document and navigates on.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.UiThread
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentSelectCountryBinding
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.userAction.Clicked
import com.bravirex.sdk_components.analytics.events.userAction.Selected
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.models.clean.DocPage
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.loadImageResource
import com.bravirex.sdk_components.core.utils.setSingleClickListener
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.country_picker.CountryPickViewModel
import com.bravirex.sdk_components.featue_common.ui.country_picker.StateProvincePickViewModel
import com.bravirex.sdk_components.feature.document.doc_hint.DocSkipVm
import com.bravirex.sdk_components.feature.document.doc_hint.DocumentHintFragment
import com.bravirex.sdk_components.feature_data.document.domain.model.Province
import com.bravirex.sdk_components.feature_data.document.domain.model.State

class SelectCountryFragment : BaseVerificationFragment(R.layout.metamap_fragment_select_country) {

    override val screenName = "documentCountrySelect"
    // setup args
    private val doc by lazy { requireArguments().getParcelable<Document>(ARG_DOCUMENT)!! }
    /**
     * getInt returns 0 when the key is absent, and getBoolean below returns false.
     */
    private val group by lazy { requireArguments().getInt(ARG_DOCUMENT_GROUP) }
    private val skippable by lazy { requireArguments().getBoolean(ARG_SKIPPABLE) }
    private val canOmit by lazy { requireArguments().getBoolean(ARG_CAN_OMIT) }
    //view binding
    internal val binding by viewBinding(MetamapFragmentSelectCountryBinding::bind)
    //viewModel
    private val countryPickVm: CountryPickViewModel by activityViewModels {
        viewModelFactory {
            initializer {
                CountryPickViewModel(
                    DependencyProvider.toolsModule.prefetchDataHolder,
                    DependencyProvider.toolsModule.countriesRepo
                )
            }
        }
    }

    internal val stateProvincePickVm: StateProvincePickViewModel by activityViewModels()

    /**
     * Scoped to this fragment, so it is created again for each new instance of this screen.
     */
    internal val docSkipVm: DocSkipVm by viewModels {
        viewModelFactory {
            initializer {
                DocSkipVm(
                    DependencyProvider.repoModule.docHintRepository,
                    DependencyProvider.toolsModule.prefetchDataHolder
                )
            }
        }
    }

    /**
     * A getter, so DependencyProvider is read again on every access.
     */
    private val countriesRepo
        get() = DependencyProvider.toolsModule.countriesRepo

    // local flags
    internal var selectedCountry: Country? = null
    /**
     * Holds the region's display title, not its code; setPrimaryButton turns it into a code only
     * when the user continues.
     */
    internal var selectedRegion: String? = null


    companion object {
        private const val ARG_DOCUMENT = "ARG_DOCUMENT"
        private const val ARG_DOCUMENT_GROUP = "ARG_DOCUMENT_GROUP"
        private const val ARG_SKIPPABLE = "ARG_SKIPPABLE"
        private const val ARG_CAN_OMIT = "ARG_CAN_OMIT"

        /**
         * skippable defaults to false; canOmitFlow has no default and must be passed.
         */
        fun destination(
            doc: Document,
            documentGroup: Int,
            skippable: Boolean = false,
            canOmitFlow: Boolean
        ): MetamapDestination {
            return MetamapDestination(
                R.id.toSelectCountry,
                bundleOf(
                    ARG_DOCUMENT to doc,
                    ARG_DOCUMENT_GROUP to documentGroup,
                    ARG_SKIPPABLE to skippable,
                    ARG_CAN_OMIT to canOmitFlow
                )

            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved country wins; otherwise the document's own country is used, and if that is null
        // the screen asks the user to select one.
        selectedCountry = savedInstanceState?.getParcelable<Country>("selected_country") ?: doc.country
        // The region is restored only from saved state, so a fresh screen starts with no region
        // even if the document has one.
        selectedRegion = savedInstanceState?.getString("selected_region")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObservers()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("selected_country", selectedCountry)
        outState.putString("selected_region", selectedRegion)
    }

    // setup observers
    private fun setObservers() {
        // launchWhenResumed suspends collection while the view is not resumed, so a pick made on
        // another screen is handled when this one resumes.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            docSkipVm.state.collect(DocSkipStateCollector(this@SelectCountryFragment))
        }

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            countryPickVm.state.collect {
                when (it) {
                    is CountryPickViewModel.State.CountrySelected -> {
                        val country = it.country
                        // Skips an emission of the country already held, so a repeated state does
                        // not wipe the region the user picked.
                        if (selectedCountry != country) {
                            selectedCountry = country
                            stateProvincePickVm.init(country)
                            // The old region belongs to the previous country, so it is cleared;
                            // the button below is then disabled again if the new country needs a
                            // region.
                            selectedRegion = null
                            track(
                                UserActionEvent(
                                    Selected(country.code),
                                    screenName,
                                    "documentSelector"
                                )
                            )
                            binding.tvCountryName.setText(country.name)
                            setupRegions(country.code)
                            setPrimaryButton(selectedCountry?.code, selectedRegion)
                        }
                    }
                    else -> Unit
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            stateProvincePickVm.state.collect(StateProvincePickStateCollector(this@SelectCountryFragment))
        }
    }

    // setup main UI data
    @UiThread
    internal fun setValues() {
        with(binding) {
            // Returns the screen to its idle state, undoing what showProgressBar hides and
            // disables.
            pbProgress.isInvisible = true
            btnActionPrimary.isVisible = true
            setUpSkipTv()
            tvCountryName.isEnabled = true
            tvCountryRegion.isEnabled = true
            tvTitle.text = requireContext().getDocTitle(doc)
            ivMain.loadImageResource(doc.getDocRoundIcon())
            // Supported countries are filtered first and then reordered using the country from the
            // initial inputs and the IP validation's allowed regions. If one country remains, the
            // screen switches to single-country mode.
            val docCountries = countriesRepo.filterSupported(verificationFlow.supportedCountries)
            val initialCountryCode = countriesRepo.getCountryFromInput(verificationVm.initialInputs)?.code
            val filtered = countriesRepo.reorderWithAllowedRegions(
                docCountries,
                initialCountryCode,
                verificationFlow.ipValidation?.allowedRegions.orEmpty()
            )
            setUpViewComponents(filtered)
        }
        setPrimaryButton(selectedCountry?.code, selectedRegion)
    }

    private fun setUpSkipTv() {
        binding.utvSkip.apply {
            if (skippable) {
                setSingleClickListener {
                    docSkipVm.skip(doc.id, group)
                }
                isVisible = true
            } else {
                isGone = true
            }
        }
    }

    @UiThread
    internal fun showProgressBar() {
        with(binding) {
            // INVISIBLE keeps the skip link's space in the layout while loading; GONE is used when
            // the screen is not skippable.
            utvSkip.visibility = if (skippable) View.INVISIBLE else View.GONE
            pbProgress.isVisible = true
            btnActionPrimary.isInvisible = true
            tvCountryName.isEnabled = false
            tvCountryRegion.isEnabled = false
            btnActionPrimary.isEnabled = false
        }
    }

    @UiThread
    internal fun setupRegions(countryCode: String?) {
        with(binding) {
            if (countriesRepo.shouldShowSelectRegion(countryCode, doc)) {
                tvCountryRegion.isVisible = true
            } else {
                tvCountryRegion.isGone = true
            }
            if (selectedRegion == null) {
                // The `!!` needs selectedCountry to be set; both callers set it or check it first.
                // For example, "US" with no region shows the state prompt, "CA" shows the province
                // prompt, and any other code shows empty text.
                tvCountryRegion.text = when (selectedCountry!!.code) {
                    "US" -> requireContext().getString(R.string.metamap_label_select_state_of_document)
                    "CA" -> requireContext().getString(R.string.metamap_label_select_province)
                    else -> ""
                }
            } else {
                tvCountryRegion.text = selectedRegion
            }
            // The listener is attached whether or not the row is visible.
            tvCountryRegion.setOnClickListener { showStatesDialog() }
        }
    }

    //view component's setup for main
    @UiThread
    private fun setUpViewComponents(countries: List<Country>) {

        // it is possible to avoid edit text & shows main title if only one country
        val singleCountryShown = countries.size == 1
        // With one country, the title becomes the document title and the country name on two
        // lines, and the country field is hidden.
        selectedCountry?.let {
            if (singleCountryShown) {
                binding.tvTitle.text =
                    "%s\n%s".format(requireContext().getDocTitle(doc), selectedCountry!!.name)
                binding.tvCountryName.isGone = true
            } else {
                binding.tvCountryName.setText(it.name)
                binding.tvCountryName.isVisible = true
            }
            setupRegions(selectedCountry!!.code)
        } ?: kotlin.run {
            binding.tvTitle.text = requireContext().getDocTitle(doc)
            binding.tvCountryName.isVisible = true
            binding.tvCountryName.text = requireContext().getString(R.string.metamap_label_select_country_of_document)
        }
        // In single-country mode, taps on the country field are ignored.
        binding.tvCountryName.setOnClickListener { if (singleCountryShown) return@setOnClickListener else showCountriesDialog() }
    }
    @UiThread
    internal fun setPrimaryButton(selectedCountryCode: String?, selectedRegion: String?) {
        // For example, "US" with no region gives false when the repo says a region is needed,
        // while a country that needs no region gives true as soon as its code is non-null. The
        // result is captured by the click listener, so this must be called again after every
        // change to the choice.
        val isEnabled = selectedCountryCode != null &&
                if (countriesRepo.shouldShowSelectRegion(selectedCountryCode, doc)) {
                    selectedRegion != null
                } else true

        binding.btnActionPrimary.isEnabled = isEnabled

        binding.btnActionPrimary.setOnClickListener {
            track(UserActionEvent(Clicked(), screenName, "nextButton"))
            if (isEnabled) {
                doc.country = selectedCountry
                // The stored title is turned into a state or province code for "US" and "CA". Any
                // other country sets the region to null.
                doc.region = when (selectedCountryCode) {
                    "US" -> State.codeFromTitle(selectedRegion)
                    "CA" -> Province.codeFromTitle(selectedRegion)
                    else -> null
                }

                navigation.navigateTo(
                    DocumentHintFragment.destination(
                        DocPage(doc, 1),
                        group,
                        canOmit = canOmit
                    )
                )
            }
        }
    }

    private fun showStatesDialog() {
        // Returns when the fragment is not attached to an activity.
        if (activity == null) return
        // Returns without a dialog when the repo has no country for the selected code, or when no
        // country is selected.
        val country = countriesRepo.getCountryByCode(selectedCountry?.code) ?: return
        navigation.openStateProvincePickFragment(country)
    }

    private fun showCountriesDialog() {
        // The picked country comes back through countryPickVm's state, which setObservers
        // collects.
        val title = requireContext().getString(R.string.metamap_label_select_country_of_document)
        navigation.openCountryPickFragment(title)
    }
}
