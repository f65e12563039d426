package com.bravirex.sdk_components.featue_common.ui.country_picker

import androidx.lifecycle.ViewModel
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.common.repo.CountriesRepo
import com.bravirex.sdk_components.feature.document.adapter.country.ItemPickAdapter
import com.bravirex.sdk_components.feature.document.adapter.country.ItemWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Activity-wide choice of the document's country. The picker screen lists the countries a
 * document may come from (the flow's pinned ones first as suggestions, then all, in the order the
 * document screens use) and filters them by name; the screen that opened it reads the chosen
 * country from [state].
 */
internal class CountryPickViewModel(
    private val prefetchDataHolder: PrefetchDataHolder,
    private val countriesRepo: CountriesRepo,
) : ViewModel() {

    sealed class State {
        /** The country chosen last, kept through the other states. */
        open val selectedCountry: Country? = null

        object Idle : State()

        data class ItemsReady(
            val items: MutableList<ItemWrapper<Country>>,
            override val selectedCountry: Country?,
        ) : State()

        data class CountrySelected(val country: Country) : State() {
            override val selectedCountry: Country get() = country
        }
    }

    private val _state = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * Computed once per view model. Countries are filtered to supported ones, then ordered by the
     * input's country and the allowed regions.
     */
    private val countries: List<Country> by lazy {
        val flow = prefetchDataHolder.getVerificationFlow()
        countriesRepo.reorderWithAllowedRegions(
            countriesRepo.filterSupported(flow.supportedCountries),
            countriesRepo.getCountryFromInput(prefetchDataHolder.getInitialInputs())?.code,
            flow.ipValidation?.allowedRegions.orEmpty(),
        )
    }

    /** Lists every country, with the flow's pinned countries first under the suggested header. */
    fun init() = doSearch("")

    /** Lists the countries whose name contains [query], ignoring case; a blank query lists all. */
    fun doSearch(query: String) {
        val items = mutableListOf<ItemWrapper<Country>>()
        // A whitespace-only query counts as blank and shows the full list with suggestions.
        if (query.isBlank()) {
            val pinned = prefetchDataHolder.getVerificationFlow().pinnedCountries.orEmpty()
            // Suggestions keep the order of countries. Pinned codes not in that list are dropped.
            val suggested = countries.filter { it.code in pinned }
            // Headers appear only with suggestions. Pinned countries are then listed twice, under
            // both headers.
            if (suggested.isNotEmpty()) {
                items += ItemWrapper(null, ItemPickAdapter.TITLE_TYPE_SUGGESTED)
                suggested.forEach { items += ItemWrapper(it) }
                items += ItemWrapper(null, ItemPickAdapter.TITLE_TYPE_ALL)
            }
            countries.forEach { items += ItemWrapper(it) }
        } else {
            // The query is trimmed, so " fra " matches "France".
            countries.filter { it.name.contains(query.trim(), ignoreCase = true) }.forEach { items += ItemWrapper(it) }
        }
        // The previous selection is carried over, so relisting does not lose the chosen country.
        _state.value = State.ItemsReady(items, _state.value.selectedCountry)
    }

    fun setSelectedItem(country: Country) {
        // Replaces the list state; the picker screen only reacts to ItemsReady.
        _state.value = State.CountrySelected(country)
    }
}
