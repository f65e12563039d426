/*
 * Checks StateProvincePickViewModel: init loads the regions of the given country, doSearch filters
 * them, and setSelectedItem moves the state to ItemSelected. listed() reads the names out of
 * ItemsReady, so it throws ClassCastException if the state is anything else.
 */
package com.bravirex.sdk_components.featue_common.ui.country_picker

import com.bravirex.sdk_components.common.models.clean.Country
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StateProvincePickViewModelTest {

    private val vm = StateProvincePickViewModel()

    private fun listed() = (vm.state.value as StateProvincePickViewModel.State.ItemsReady).items.map { it.wrappedItem }

    @Test
    fun regionsFollowTheCountryAndTheSearch() {
        vm.init(Country("US", "United States", 1, false))
        assertTrue("Texas" in listed())
        // The query " new " is trimmed and matched without regard to case, leaving the four US
        // names that contain New.
        vm.doSearch(" new ")
        assertEquals(listOf("New Hampshire", "New Jersey", "New Mexico", "New York"), listed())
        // A second init replaces the list and drops the earlier search, since Ontario contains no
        // "new".
        vm.init(Country("CA", "Canada", 1, false))
        assertTrue("Ontario" in listed() && "Texas" !in listed())
        // A country with no regions still gives ItemsReady, with an empty list rather than another
        // state.
        vm.init(Country("BR", "Brazil", 55, false))
        assertEquals(emptyList<String>(), listed())
    }

    @Test
    fun choosingAnItemReportsIt() {
        vm.init(Country("US", "United States", 1, false))
        vm.setSelectedItem("Texas")
        assertEquals(StateProvincePickViewModel.State.ItemSelected("Texas"), vm.state.value)
    }
}
