/*
 * Handles rows whose UiModel input is a DynamicInputDateDTO. isForViewType picks them by the
 * input's class. onCreateViewHolder inflates the shared dynamic input row layout into a
 * DynamicInputDateListViewHolder that carries the appearance manager and handler. onBindViewHolder
 * passes the item and position to that holder.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputViewModel
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputDateDTO
import com.bravirex.sdk_components.feature.document.dynamicinput.viewholders.BaseViewHolder
import com.bravirex.sdk_components.feature.document.dynamicinput.viewholders.DynamicInputDateListViewHolder

internal class DynamicInputDateAdapterDelegate(
    private val appearanceManager: AppearanceManager,
    private val handler: (DynamicInputDateDTO, Int) -> Unit) : AdapterDelegate<DynamicInputViewModel.UiModel>() {

    companion object {
        /**
         * Type 1, distinct from the 2, 3 and 4 that the other delegates in this package use.
         */
        const val VIEW_TYPE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup?): BaseViewHolder {
        // Passing false leaves the inflated view unattached; parent is given only so the row picks
        // up its layout params.
        return DynamicInputDateListViewHolder(
                appearanceManager,
            LayoutInflater
                .from(parent?.context)
                .inflate(R.layout.metamap_item_dynamic_input, parent, false),
            handler
        )
    }

    override fun onBindViewHolder(item: DynamicInputViewModel.UiModel, position: Int, holder: BaseViewHolder) {
        (holder as DynamicInputDateListViewHolder).bindView(item, position)
    }

    override fun isForViewType(item: DynamicInputViewModel.UiModel): Boolean {
        return item.input is DynamicInputDateDTO
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // nothing
    }

    override fun type() = VIEW_TYPE
}
