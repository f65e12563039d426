/*
 * Hosts the language list and applies the chosen language when the primary button is pressed. The
 * adapter starts on the current locale's language id, and the button reads the adapter's selection
 * at click time. It then stores the new locale, navigates back and recreates the activity.
 */
package com.bravirex.sdk_components.feature.start_verification

import android.os.Bundle
import android.view.View

import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentSelectLanguageBinding
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.userAction.Clicked
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.common.managers.LocaleManager
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment

internal class LanguageSelectFragment :
    BaseVerificationFragment(
        R.layout.metamap_fragment_select_language
    ) {
    override val screenName: String = "languageSelect"

    private val binding: MetamapFragmentSelectLanguageBinding by viewBinding()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list starts with the language already active in LocaleManager marked as selected.
        val adapter = LanguageAdapter(
            selectedLanguageId = LocaleManager.getLanguageId(),
            appearanceManager = appearanceManager
        )

        binding.rvLanguages.adapter = adapter

        binding.btnActionPrimary.setOnClickListener {
            // The selection is read when the button is clicked, so it reflects the user's taps in
            // the list.
            val newLanguageId = adapter.selectedLanguageId
            track(UserActionEvent(
                Clicked(),
                screenName,
                "startButton"
            ))
            // The locale is saved before the activity is recreated, so the rebuilt screens load
            // their resources in the new language.
            LocaleManager.setNewLocale(requireActivity(), newLanguageId)
            navigation.back()
            requireActivity().recreate()
        }
    }

    companion object {
        fun destination(): MetamapDestination =
            MetamapDestination(R.id.toLanguageSelect, Bundle())
    }
}
