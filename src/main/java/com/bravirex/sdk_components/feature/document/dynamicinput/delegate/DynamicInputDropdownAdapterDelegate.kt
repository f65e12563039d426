/*
 * Handles rows whose input is a DynamicInputDropdownDto. It uses the options row layout rather
 * than the plain input layout that the date and edit-text delegates inflate. The handler may be
 * null and is passed unchanged to each DynamicInputDropdownViewHolder it creates. The holder
 * receives the item and its position when bound.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputViewModel
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputDropdownDto
import com.bravirex.sdk_components.feature.document.dynamicinput.viewholders.BaseViewHolder
import com.bravirex.sdk_components.feature.document.dynamicinput.viewholders.DynamicInputDropdownViewHolder

internal class DynamicInputDropdownAdapterDelegate(private val appearanceManager: AppearanceManager,
                                                   private val handler: ((DynamicInputDropdownDto, Int) -> Unit)?) : AdapterDelegate<DynamicInputViewModel.UiModel>() {

    companion object {
        /**
         * Type 3, distinct from the 1, 2 and 4 used by the other delegates in this package.
         */
        const val VIEW_TYPE = 3
    }

    override fun onCreateViewHolder(parent: ViewGroup?): BaseViewHolder {
        return DynamicInputDropdownViewHolder(
                appearanceManager,
                LayoutInflater
                        .from(parent?.context)
                        .inflate(R.layout.metamap_item_dynamic_input_options, parent, false),
                handler
        )
    }

    override fun onBindViewHolder(item: DynamicInputViewModel.UiModel, position: Int, holder: BaseViewHolder) {
        (holder as DynamicInputDropdownViewHolder).bindView(item,position)
    }

    override fun isForViewType(item: DynamicInputViewModel.UiModel): Boolean {
        return item.input is DynamicInputDropdownDto
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // nothing
    }

    override fun type() = VIEW_TYPE
}
