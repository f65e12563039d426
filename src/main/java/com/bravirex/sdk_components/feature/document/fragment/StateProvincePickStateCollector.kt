package com.bravirex.sdk_components.feature.document.fragment

import com.bravirex.sdk_components.featue_common.ui.country_picker.StateProvincePickViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes the state or province chosen in the picker into the country screen: it becomes the
 * selected region, shown in its field, and the next button is re-evaluated.
 */
internal class StateProvincePickStateCollector(
    private val fragment: SelectCountryFragment,
) : FlowCollector<StateProvincePickViewModel.State> {

    override suspend fun emit(value: StateProvincePickViewModel.State) {
        // Only a finished pick changes the screen; other picker states leave it as it is.
        if (value !is StateProvincePickViewModel.State.ItemSelected) return
        fragment.selectedRegion = value.item
        fragment.binding.tvCountryRegion.text = value.item
        // The region is stored first, so the button is evaluated with the new pick.
        fragment.setPrimaryButton(fragment.selectedCountry?.code, value.item)
    }
}
