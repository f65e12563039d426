/*
 * Binds one date row by filling a non-focusable field, its label and an error line from the row's
 * DTO. Tapping the field hides the keyboard and opens a date picker. The picked date is sent
 * through the optional handler as a copied DTO with the row position. It is also written straight
 * into the field, so the field shows it even when no handler is set.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.viewholders

import android.view.View
import android.widget.TextView
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputViewModel
import com.bravirex.sdk_components.feature.document.dynamicinput.custom.DateUtils
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputDateDTO
import com.bravirex.sdk_components.widget.MetamapEditText
import com.bravirex.sdk_components.widget.hideKeyboard

internal class DynamicInputDateListViewHolder(
    private val appearanceManager: AppearanceManager,
    view: View,
    val handler: ((data: DynamicInputDateDTO, position: Int) -> Unit)?,
) : BaseViewHolder(view) {

    private val label = view.findViewById<TextView>(R.id.tvCustomInputETLabel)
    val editTextValue = view.findViewById<MetamapEditText>(R.id.etDynamicInput)
    private val tvError = view.findViewById<TextView>(R.id.tvError)

    override fun bindView(model: DynamicInputViewModel.UiModel, position: Int) {

        val dto = model.input as DynamicInputDateDTO

        appearanceManager.setUpAppearance(itemView)

        // Without focus the tap reaches the click listener instead of starting text entry.
        editTextValue.isFocusable = false

        editTextValue.setText(dto.value)
        editTextValue.setHint(dto.label)
        label.text = dto.label
        tvError.text = itemView.context.getString(R.string.metamap_dynamicinput_patter_match_error)

        // The error shows only when the model asks for errors and the value is invalid; a valid
        // value keeps it hidden even when showError is set.
        val showErrorMessage = model.showError && !model.isValid
        tvError.visibility = if(showErrorMessage) View.VISIBLE else View.GONE
        editTextValue.setError(showErrorMessage)

        editTextValue.setOnClickListener { view ->
            hideKeyboard(editTextValue)
            val dateUtils = DateUtils()
            // Read from the DTO captured at bind time, so the picker opens on the last bound value
            // rather than on a date picked since without a rebind.
            val oldSelectedDate = dto.value

            dateUtils.openDatePicker(
                oldSelectedDate,
                view.context,
                ) { newSelectedDate ->
                val dtoWithNewValue = dto.copy(value = newSelectedDate)
                handler?.invoke(dtoWithNewValue, position)
                editTextValue.setText(newSelectedDate)
            }
        }
    }

}
