package com.bravirex.sdk_components.feature.document.adapter.country

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same when they wrap the same item under the same header; as [ItemWrapper] is a
 * data class, equal rows also have the same contents.
 */
internal class ItemsDiffUtilsItemCallBack<T> : DiffUtil.ItemCallback<ItemWrapper<T>>() {
    /**
     * Header rows have no item, so the title is what keeps the two section headers apart.
     */
    override fun areItemsTheSame(oldItem: ItemWrapper<T>, newItem: ItemWrapper<T>) =
        oldItem.wrappedItem == newItem.wrappedItem && oldItem.title == newItem.title

    /**
     * As a data class, the row's equality compares both the wrapped item and the title.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ItemWrapper<T>, newItem: ItemWrapper<T>) = oldItem == newItem
}
