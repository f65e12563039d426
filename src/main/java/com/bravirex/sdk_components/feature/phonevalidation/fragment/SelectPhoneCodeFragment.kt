/*
 * The selected code is read from the view model once, when the view is built, to mark the current
 * country; later changes to the view model do not refresh the list. Search text flows into the
 * adapter, and the adapter's selection LiveData is the only path back out.
 */
package com.bravirex.sdk_components.feature.phonevalidation.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentSelectDialingCodeBinding
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.feature.phonevalidation.vm.PhoneInputVM

/**
 * Dialing-code picker opened from the phone input screen: a searchable list of all countries.
 * The choice goes to the activity-scoped [PhoneInputVM] that the phone screen shares, which
 * reformats the typed number for it, and the picker closes.
 */
internal class SelectPhoneCodeFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_select_dialing_code) {

    override val screenName: String = "phoneCodeSelect"

    private val binding by viewBinding(MetamapFragmentSelectDialingCodeBinding::bind)

    /**
     * activityViewModels returns the instance the activity already holds if the phone screen
     * created one; this factory runs only when this screen comes first, and gives the model a
     * SavedStateHandle built from the activity's creation extras.
     */
    private val phoneInputVM: PhoneInputVM by activityViewModels {
        viewModelFactory {
            initializer {
                PhoneInputVM(
                    DependencyProvider.repoModule.phoneVerificationRepo,
                    DependencyProvider.toolsModule.prefetchDataHolder,
                    createSavedStateHandle(),
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only these three states carry a country; any other state, or no value yet, passes an
        // empty code to the adapter.
        val selectedCode = when (val state = phoneInputVM.liveState.value) {
            is PhoneInputVM.State.PhoneInput -> state.selectedCountry.code
            is PhoneInputVM.State.SmsSent -> state.selectedCountry.code
            is PhoneInputVM.State.Error -> state.selectedCountry.code
            else -> ""
        }
        // orEmpty turns null prefetched countries into an empty list instead of a crash.
        val adapter = SelectPhoneCodeAdapter(
            viewLifecycleOwner,
            DependencyProvider.toolsModule.prefetchDataHolder.countries.orEmpty(),
            selectedCode,
            appearanceManager.appearanceData.bodyTextColor,
        )
        binding.rvPhoneCode.adapter = adapter
        // Every edit is passed on, including a cleared field as an empty string; a null Editable
        // becomes null.
        binding.svSearch.doAfterTextChanged { adapter.onQueryTextChange(it?.toString()) }
        // The country is set before going back, so the phone screen finds it already applied when
        // it shows again.
        adapter.selectedPhoneCode.observe(viewLifecycleOwner) { country ->
            phoneInputVM.setCountryCode(country)
            navigation.back()
        }
    }

    companion object {
        /**
         * No arguments, since the picker takes everything from the shared view model and the
         * prefetched data.
         */
        fun destination() = MetamapDestination(R.id.toSelectPhoneCode, bundleOf())
    }
}
