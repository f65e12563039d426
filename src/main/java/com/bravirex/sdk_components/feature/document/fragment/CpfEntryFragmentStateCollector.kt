package com.bravirex.sdk_components.feature.document.fragment

import com.bravirex.metamap_sdk.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Sets the CPF screen's one button from what has been typed: with nothing typed it offers to go on
 * without a CPF (after a confirmation dialog); a partial or invalid number disables it; a valid
 * number submits it.
 */
internal class CpfEntryFragmentStateCollector(
    private val fragment: CpfEntryFragment,
) : FlowCollector<CpfEditText.State> {

    override suspend fun emit(value: CpfEditText.State) {
        val button = fragment.binding.btnSkipSubmit
        when (value) {
            is CpfEditText.State.Empty -> {
                button.setText(R.string.metamap_cpf_button_skip_submit)
                button.setOnClickListener { fragment.showAlertDialog() }
            }
            is CpfEditText.State.NotComplete -> {
                button.setText(R.string.metamap_cpf_button_submit)
                // A partial number gets no action, and the button is also disabled below.
                button.setOnClickListener(null)
            }
            is CpfEditText.State.Filled -> {
                button.setText(R.string.metamap_cpf_button_submit)
                // A new handler is made for each Filled state, so a click submits for this
                // collector's fragment.
                val submit = CpfContinueClickHandler(fragment)
                button.setOnClickListener { submit(it) }
            }
        }
        // An empty field stays enabled so the user can still go on without a CPF; only NotComplete
        // disables and dims the button.
        val enabled = value !is CpfEditText.State.NotComplete
        button.isEnabled = enabled
        button.alpha = if (enabled) ALPHA_ENABLED else ALPHA_DISABLED
    }

    private companion object {
        const val ALPHA_DISABLED = 0.5f
        const val ALPHA_ENABLED = 1.0f
    }
}
