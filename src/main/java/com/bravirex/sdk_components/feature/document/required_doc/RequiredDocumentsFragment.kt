/*
 * Shows the list of documents a user must provide and moves them on to document verification when
 * they confirm. A view model built from the shared prefetch data holder publishes a state flow.
 * The fragment collects that flow and turns each setup state into a list adapter, styled with the
 * prefetched appearance data. The confirm button records an analytics click before it navigates.
 */
package com.bravirex.sdk_components.feature.document.required_doc

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentRequiredDocumentBinding
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.userAction.Clicked
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.setSingleClickListener
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.feature.document.adapter.RequiredDocumentsAdapter
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment

internal class RequiredDocumentsFragment : BaseVerificationFragment(
    R.layout.metamap_fragment_required_document
) {

    override val screenName: String = "requiredDocuments"
    private val binding by viewBinding(MetamapFragmentRequiredDocumentBinding::bind)

    /**
     * The factory passes the holder from the dependency provider, so the view model and this
     * fragment read the same prefetched data.
     */
    private val requiredDocumentsVm by viewModels<RequiredDocumentsVm> {
        viewModelFactory {
            initializer {
                RequiredDocumentsVm(DependencyProvider.toolsModule.prefetchDataHolder)
            }
        }
    }
    /**
     * This getter looks the holder up again on every access instead of storing it.
     */
    private val prefetchDataHolder: PrefetchDataHolder
        get() = DependencyProvider.toolsModule.prefetchDataHolder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
    }

    private fun setListeners() {
        // The click event is tracked before navigation, so it is recorded even though the screen
        // is then left.
        binding.btnActionPrimary.setSingleClickListener {
            track(
                UserActionEvent(
                    userAction = Clicked(),
                    screenName = screenName,
                    elementName = "confirmButton"
                )
            )
            navigation.openDocumentVerificationStep()
        }

        // Collection is bound to the view lifecycle, so it is cancelled when the view is
        // destroyed, and it pauses while the fragment is not resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            requiredDocumentsVm.state.collect { state ->
                when (state) {
                    is RequiredDocumentsVm.State.SetupWithSteps -> {
                        // Each setup state builds a fresh adapter that replaces the previous one,
                        // rather than updating it in place.
                        val adapter = RequiredDocumentsAdapter(
                            state.documentSteps,
                            prefetchDataHolder.getAppearanceData()
                        )
                        binding.rvRecycler.adapter = adapter
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The navigation target takes an empty argument bundle, since the screen gets its steps
         * from the view model.
         */
        @JvmStatic
        fun destination(): MetamapDestination = MetamapDestination(
            R.id.toRequiredDocuments,
            args = bundleOf()
        )
    }
}
