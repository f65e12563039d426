package com.bravirex.sdk_components.featue_common.ui.country_picker

import androidx.lifecycle.ViewModel
import com.bravirex.sdk_components.common.models.clean.Country
import com.bravirex.sdk_components.feature.document.adapter.country.ItemWrapper
import com.bravirex.sdk_components.feature_data.document.domain.model.Province
import com.bravirex.sdk_components.feature_data.document.domain.model.State as UsState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Activity-wide choice of the state (US) or province (Canada) that issued a document. [init]
 * with the document's country fills the list; the picker filters it and reports the chosen title
 * as [State.ItemSelected] to the country screen. Other countries have no regions.
 */
internal class StateProvincePickViewModel : ViewModel() {

    sealed class State {
        object Idle : State()
        data class ItemsReady(val items: MutableList<ItemWrapper<String>>) : State()
        data class ItemSelected(val item: String) : State()
    }

    private val _state = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = _state.asStateFlow()

    private var regions: List<String> = emptyList()

    /** Lists the regions of [country]; a new country also clears an earlier choice. */
    fun init(country: Country?) {
        // Codes are compared exactly. A null or any other country leaves the list empty.
        regions = when (country?.code) {
            "US" -> UsState.entries.map { it.title }
            "CA" -> Province.entries.map { it.title }
            else -> emptyList()
        }
        // This replaces any ItemSelected state, which is why any call clears the earlier choice.
        doSearch("")
    }

    /** Lists the regions whose title contains [query], ignoring case. */
    fun doSearch(query: String) {
        // A blank query trims to "", which every title contains, so all regions are listed.
        _state.value = State.ItemsReady(
            regions.filter { it.contains(query.trim(), ignoreCase = true) }.mapTo(mutableListOf()) { ItemWrapper(it) }
        )
    }

    fun setSelectedItem(item: String) {
        _state.value = State.ItemSelected(item)
    }
}
