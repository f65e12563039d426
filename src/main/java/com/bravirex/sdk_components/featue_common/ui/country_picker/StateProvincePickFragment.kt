/*
 * Shows a searchable list of states or provinces for one country and hands the chosen entry back
 * through a view model shared across the activity. The country arrives as a parcelable argument
 * packed by destination and is read lazily. On view creation the fragment first starts collecting
 * view model state and calls init(country), then wires the list and search box. Each edit of the
 * search text goes to doSearch, and every ItemsReady state replaces the adapter's list. Choosing
 * an item stores it with setSelectedItem and navigates back, so other screens of the same activity
 * can read it from that view model.
 */
package com.bravirex.sdk_components.featue_common.ui.country_picker

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentCountryPickBinding
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.feature.document.adapter.country.ItemPickAdapter
import com.bravirex.sdk_components.widget.hideKeyboard
import com.bravirex.sdk_components.widget.showKeyboard

internal class StateProvincePickFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_country_pick) {
    @Suppress("DEPRECATION")
    companion object {

        private const val COUNTRY_KEY = "country_key"

        /**
         * Stores the country under COUNTRY_KEY, the same key the lazy country property reads back.
         */
        fun destination(
            country: Country
        ): MetamapDestination {
            return MetamapDestination(
                R.id.toStateProvincePick,
                Bundle().apply { putParcelable(COUNTRY_KEY, country) }
            )
        }
    }

    override val screenName: String
        get() = "countryPick"

    private val binding by viewBinding { MetamapFragmentCountryPickBinding.bind(it) }
    private val stateProvincePickViewModel by activityViewModels<StateProvincePickViewModel>()
    private val country: Country? by lazy {
        requireArguments().getParcelable(COUNTRY_KEY)
    }
    private val title: String by lazy {
        // Only a country whose code is exactly "US" gets the state label; any other code, or a
        // missing country, gets the province label.
        if (country?.code == "US")
            requireContext().getString(R.string.metamap_label_select_state_of_document)
        else
            requireContext().getString(R.string.metamap_label_select_province)
    }

    internal val adapter by lazy {
        ItemPickAdapter<String>(appearanceManager = appearanceManager)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpListeners()
        setUpViews()
    }

    private fun setUpViews() {
        binding.tvTitle.text = title
        binding.rvCountries.adapter = adapter

        // Hides the keyboard and records the item before navigation.back().
        adapter.onItemChosen { item ->
            binding.rvCountries.hideKeyboard()
            stateProvincePickViewModel.setSelectedItem(item)
            navigation.back()
        }

        binding.etSearchCountry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                stateProvincePickViewModel.doSearch(s.toString())
            }
        })
        // Focuses the search field and opens the keyboard so typing can start at once.
        binding.etSearchCountry.requestFocus()
        binding.etSearchCountry.showKeyboard()

    }

    private fun setUpListeners() {

        // Collection runs only while the view is resumed, and states other than ItemsReady are
        // ignored.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            stateProvincePickViewModel.state.collect { state ->
                when (state) {
                    is StateProvincePickViewModel.State.ItemsReady -> adapter.submitList(state.items)
                    else -> Unit
                }
            }
        }
        // Runs on every view creation and may pass a null country.
        stateProvincePickViewModel.init(country)

    }
}
