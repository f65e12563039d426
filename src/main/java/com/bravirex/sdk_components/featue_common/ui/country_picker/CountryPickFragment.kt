/*
 * Drives and reads the shared CountryPickViewModel. Typed text goes to doSearch, each ItemsReady
 * state replaces the adapter's list, and a tapped country is stored with setSelectedItem before
 * the screen pops. The view model is scoped to the activity, so it outlives this screen and the
 * opener can still read the choice. init runs after the collector is launched and refills the list
 * every time the view is created.
 */
package com.bravirex.sdk_components.featue_common.ui.country_picker

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentCountryPickBinding
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.feature.document.adapter.country.ItemPickAdapter
import com.bravirex.sdk_components.widget.hideKeyboard
import com.bravirex.sdk_components.widget.showKeyboard

/**
 * Searchable list of the countries a document may come from. The chosen country goes to the
 * activity-wide [CountryPickViewModel], where the screen that opened the picker reads it, and the
 * picker closes.
 */
internal class CountryPickFragment : BaseVerificationFragment(R.layout.metamap_fragment_country_pick) {

    override val screenName = "countryPick"

    private val binding by viewBinding(MetamapFragmentCountryPickBinding::bind)

    /**
     * The first screen to ask creates the instance with this factory, and every later screen of
     * the same activity, the opener included, gets that same instance.
     */
    private val countryPickViewModel: CountryPickViewModel by activityViewModels {
        viewModelFactory {
            initializer {
                CountryPickViewModel(DependencyProvider.toolsModule.prefetchDataHolder, DependencyProvider.toolsModule.countriesRepo)
            }
        }
    }

    private val adapter by lazy { ItemPickAdapter<Country>(appearanceManager) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = requireArguments().getString(ARG_TITLE)
        binding.rvCountries.adapter = adapter
        // The choice is published before navigation.back, so the state already holds
        // CountrySelected when the opener resumes.
        adapter.onItemChosen { country ->
            binding.rvCountries.hideKeyboard()
            countryPickViewModel.setSelectedItem(country)
            navigation.back()
        }
        binding.etSearchCountry.doAfterTextChanged { countryPickViewModel.doSearch(it?.toString().orEmpty()) }
        binding.etSearchCountry.requestFocus()
        binding.etSearchCountry.showKeyboard()
        // Collection pauses while the screen is not resumed. Since state is a StateFlow, only the
        // latest value is delivered on resume. Any state other than ItemsReady, such as
        // CountrySelected, is ignored here.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            countryPickViewModel.state.collect { state ->
                if (state is CountryPickViewModel.State.ItemsReady) adapter.submitList(state.items)
            }
        }
        // Replaces whatever state an earlier visit left, e.g. CountrySelected, with the full list.
        // The earlier choice survives as selectedCountry.
        countryPickViewModel.init()
    }

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"

        fun destination(title: String) = MetamapDestination(R.id.toCountryPick, bundleOf(ARG_TITLE to title))
    }
}
