/*
 * Handles rows whose input is a DynamicInputImageDto, inflating the image row layout into a
 * DynamicInputImageViewHolder. Unlike the other delegates, its handler takes two strings instead
 * of a DTO and position, and it is non-null. isForViewType, onCreateViewHolder and
 * onBindViewHolder together route matching items to that holder, which receives the item and
 * position.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputViewModel
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputImageDto
import com.bravirex.sdk_components.feature.document.dynamicinput.viewholders.BaseViewHolder
import com.bravirex.sdk_components.feature.document.dynamicinput.viewholders.DynamicInputImageViewHolder

internal class DynamicInputImageAdapterDelegate(
    private val appearanceManager: AppearanceManager,
    private val handler: (String, String) -> Unit) : AdapterDelegate<DynamicInputViewModel.UiModel>() {

    companion object {
        /**
         * Type 2, distinct from the 1, 3 and 4 of the other delegates.
         */
        const val VIEW_TYPE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup?): BaseViewHolder {
        return DynamicInputImageViewHolder(
                appearanceManager,
            LayoutInflater
                .from(parent?.context)
                .inflate(R.layout.metamap_item_dynamic_input_image, parent, false),
            handler
        )
    }

    override fun onBindViewHolder(item: DynamicInputViewModel.UiModel, position: Int, holder: BaseViewHolder) {
        (holder as DynamicInputImageViewHolder).bindView(item,position)
    }

    override fun isForViewType(item: DynamicInputViewModel.UiModel): Boolean {
        return item.input is DynamicInputImageDto
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // nothing
    }

    override fun type() = VIEW_TYPE
}
