/*
 * Binds one free-text row and sends edits back through a debounced watcher built with 500. Each
 * bind first detaches the watcher, so setting the bound text does not echo back as an edit. It
 * then restores the text, hint, label, error line and caret. The watcher is reattached only when a
 * handler exists.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.viewholders

import android.view.View
import android.widget.TextView
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputViewModel
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputEditTextDto
import com.bravirex.sdk_components.widget.MetamapEditText
import com.bravirex.sdk_components.widget.document.DebounceTextWatcher
import io.ktor.util.toUpperCasePreservingASCIIRules

internal class DynamicInputEditTextViewHolder(
    private val appearanceManager: AppearanceManager,
    view: View,
    val handler: ((data: DynamicInputEditTextDto, position: Int) -> Unit)?
) : BaseViewHolder(view) {
    val editTextValue = view.findViewById<MetamapEditText>(R.id.etDynamicInput)
    private val label = view.findViewById<TextView>(R.id.tvCustomInputETLabel)
    private val tvError = view.findViewById<TextView>(R.id.tvError)
    /**
     * One watcher serves the holder across binds; its listener is replaced on each bind so it
     * captures the current DTO and position.
     */
    private val debounceTextWatcher: DebounceTextWatcher = DebounceTextWatcher(500)

    override fun bindView(model: DynamicInputViewModel.UiModel, position: Int) {
        val dto = model.input as DynamicInputEditTextDto

        appearanceManager.setUpAppearance(itemView)

        editTextValue.removeTextChangedListener(debounceTextWatcher)

        editTextValue.setText(dto.value)
        editTextValue.isFocusable = true
        editTextValue.setHint(dto.label)
        label.text = dto.label
            tvError.text = itemView.context.getString(R.string.metamap_dynamicinput_patter_match_error)

                val showErrorMessage = model.showError && !model.isValid
            tvError.visibility = if (showErrorMessage) View.VISIBLE else View.GONE

        // Puts the caret where the last reported edit left it, so a rebind after an update does
        // not move it to the start.
        editTextValue.setSelection(dto.cursorStartPosition)

        handler?.let { handler ->
            debounceTextWatcher.listener = { string ->
                if (string.toUpperCasePreservingASCIIRules() != dto.value) {
                    val dtoWithNewValue = dto.copy(value = string.toUpperCasePreservingASCIIRules(), cursorStartPosition = editTextValue.selectionStart)

                    handler(dtoWithNewValue, position)
                }
            }

            editTextValue.addTextChangedListener(debounceTextWatcher)
        }
    }
}
