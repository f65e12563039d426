/*
 * Binds one dropdown row. A new adapter built from the DTO fills the spinner, and the stored value
 * is preselected. A selection listener then reports changes through the optional handler, together
 * with the row position. The listener compares the chosen option against the bound value, so
 * re-selecting the current option sends no update.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.viewholders

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.common.ui.CustomizableAdapter
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputViewModel
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputDropdownDto

internal class DynamicInputDropdownViewHolder(
    private val appearanceManager: AppearanceManager,
    view: View,
    val handler: ((data: DynamicInputDropdownDto, position: Int) -> Unit)?,
) : BaseViewHolder(view) {

    private val label =
        view.findViewById<TextView>(R.id.tvCustomInputOptionsETLabel)

    private val spinner = view.findViewById<Spinner>(R.id.spinnerProofOfOptionList)

    override fun bindView(model: DynamicInputViewModel.UiModel, position: Int) {

        val dto = model.input as DynamicInputDropdownDto

        val adapter = CustomizableAdapter(itemView.context, dto, appearanceManager)

        spinner.adapter = adapter

        // Gives the index of the option whose value matches the stored one; for example, options
        // a, b, c with value b give 1. An unmatched or absent value gives -1, and the spinner
        // keeps its default selection.
        val currentPosition = dto.options.map { it.value }.indexOf(dto.value)

        if (currentPosition != -1) {
            spinner.setSelection(currentPosition)
        }

        appearanceManager.setUpAppearance(itemView)

        label.text = dto.label

        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                selectedPosition: Int,
                id: Long,
            ) {
                if (dto.value != dto.options[selectedPosition].value) {

                    val dtoWithNewValue = dto.copy(value = dto.options[selectedPosition].value)
                    handler?.invoke(dtoWithNewValue, position)
                }
            }

            // When nothing is selected, the stored value is left unchanged.
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }
}
