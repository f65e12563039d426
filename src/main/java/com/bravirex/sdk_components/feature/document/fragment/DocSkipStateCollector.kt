package com.bravirex.sdk_components.feature.document.fragment

import android.widget.Toast
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.feature.document.doc_hint.DocSkipVm
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies the document-skip state to the country screen: the form while idle, a progress bar
 * while the skip is sent, the next step once it went through, and a short notice (then the form
 * again) when it failed.
 */
internal class DocSkipStateCollector(
    private val fragment: SelectCountryFragment,
) : FlowCollector<DocSkipVm.State> {

    override suspend fun emit(value: DocSkipVm.State) {
        // Initial also follows every error, so the form comes back after each failed skip.
        when (value) {
            is DocSkipVm.State.Initial -> fragment.setValues()
            is DocSkipVm.State.InProgress -> fragment.showProgressBar()
            is DocSkipVm.State.SkipSuccess -> fragment.navigation.openNextStep()
            is DocSkipVm.State.Error -> {
                // requireContext throws if the fragment is no longer attached when the error
                // arrives.
                Toast.makeText(
                    fragment.requireContext(),
                    R.string.metamap_label_something_went_wrong,
                    Toast.LENGTH_LONG,
                ).show()
                // Back to Initial, which shows the form again and keeps the error from repeating.
                fragment.docSkipVm.dropState()
            }
        }
    }
}
