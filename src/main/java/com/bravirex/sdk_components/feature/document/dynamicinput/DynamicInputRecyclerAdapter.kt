/*
 * Shows the dynamic input form's UiModel list in a RecyclerView. Choosing a view type, creating
 * holders, binding and recycling are all handed to AdapterDelegate instances registered through
 * addDelegate. ListAdapter uses DIFF_UTIL to work out which rows changed. Delegates must be
 * registered before items are shown, or the lookups throw. The first registered delegate that
 * claims an item handles it.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bravirex.sdk_components.feature.document.dynamicinput.delegate.AdapterDelegate
import com.bravirex.sdk_components.feature.document.dynamicinput.viewholders.BaseViewHolder

/**
 * Rows count as the same item when their input ids match. They count as unchanged only if the
 * input content, showError and isValid all match, so toggling the error display rebinds the row.
 */
private val DIFF_UTIL =
    object : DiffUtil.ItemCallback<DynamicInputViewModel.UiModel>() {
        override fun areItemsTheSame(
            oldItem: DynamicInputViewModel.UiModel,
            newItem: DynamicInputViewModel.UiModel
        ) = oldItem.input.id == newItem.input.id

        override fun areContentsTheSame(
            oldItem: DynamicInputViewModel.UiModel,
            newItem: DynamicInputViewModel.UiModel
        ) = oldItem.input.areContentsTheSame(newItem.input)
                && oldItem.showError == newItem.showError
                && oldItem.isValid == newItem.isValid
    }

internal class DynamicInputRecyclerAdapter :
    ListAdapter<DynamicInputViewModel.UiModel, BaseViewHolder>(DIFF_UTIL) {

    /**
     * Registration order decides which delegate wins when more than one claims the same item or
     * type.
     */
    private val delegateList = mutableListOf<AdapterDelegate<DynamicInputViewModel.UiModel>>()

    fun <T : AdapterDelegate<DynamicInputViewModel.UiModel>> addDelegate(delegate: T) {
        delegateList.add(delegate)
    }

    /**
     * viewType comes from the delegate's type(). If two delegates share a type, the first
     * registered one creates the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        for (delegate in delegateList) {
            if (delegate.type() == viewType) {
                return delegate.onCreateViewHolder(parent)
            }
        }
        throw Exception("no viewholder matches")
    }

    /**
     * Binding chooses the delegate by isForViewType, as getItemViewType does, so the same
     * first-matching delegate both creates and binds a row.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item: DynamicInputViewModel.UiModel = getItem(position)
        for (delegate in delegateList) {
            if (delegate.isForViewType(item)) {
                delegate.onBindViewHolder(item, position, holder)
                break
            }
        }
    }

    /**
     * Throws if no registered delegate claims the item.
     */
    override fun getItemViewType(position: Int): Int {
        for (delegate in delegateList) {
            if (delegate.isForViewType(getItem(position))) {
                return delegate.type()
            }
        }
        throw Exception("view type not found in javaClass")
    }

    /**
     * Every recycled holder is passed to every delegate, whichever delegate created it.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        for (delegate in delegateList) {
            delegate.onViewRecycled(holder)
        }
    }
}
