/*
 * Handles rows whose input is a DynamicInputEditTextDto. It inflates the same item layout as the
 * date delegate, so only the view holder class and VIEW_TYPE tell those two rows apart. A nullable
 * handler is forwarded to every DynamicInputEditTextViewHolder it creates. Binding passes the item
 * together with its position.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputViewModel
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputEditTextDto
import com.bravirex.sdk_components.feature.document.dynamicinput.viewholders.BaseViewHolder
import com.bravirex.sdk_components.feature.document.dynamicinput.viewholders.DynamicInputEditTextViewHolder

internal class DynamicInputEditTextAdapterDelegate(
    private val appearanceManager: AppearanceManager,
    private val handler: ((DynamicInputEditTextDto, Int) -> Unit)?
) : AdapterDelegate<DynamicInputViewModel.UiModel>() {

    companion object {
        /**
         * Type 4, unlike the date delegate's 1, even though both inflate
         * metamap_item_dynamic_input.
         */
        const val VIEW_TYPE = 4
    }

    override fun onCreateViewHolder(parent: ViewGroup?): BaseViewHolder {
        return DynamicInputEditTextViewHolder(
                appearanceManager,
                LayoutInflater
                        .from(parent?.context)
                        .inflate(R.layout.metamap_item_dynamic_input, parent, false),
                handler
        )
    }

    override fun onBindViewHolder(
        item: DynamicInputViewModel.UiModel,
        position: Int,
        holder: BaseViewHolder
    ) {
        (holder as DynamicInputEditTextViewHolder).bindView(item, position)
    }

    override fun isForViewType(item: DynamicInputViewModel.UiModel): Boolean {
        return item.input is DynamicInputEditTextDto
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // nothing
    }

    override fun type() = VIEW_TYPE
}
