/*
 * Gives the dynamic-input list rows a common parent, so an adapter can bind any row from a UiModel
 * and its position.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.sdk_components.feature.document.dynamicinput.DynamicInputViewModel

internal abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bindView(model: DynamicInputViewModel.UiModel, position: Int)
}
