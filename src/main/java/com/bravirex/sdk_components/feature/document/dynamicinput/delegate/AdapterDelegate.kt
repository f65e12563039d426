/*
 * Sets the contract for one kind of row over items of type T: claim an item, create and bind its
 * holder, handle recycling, and report an integer type.
 */
package com.bravirex.sdk_components.feature.document.dynamicinput.delegate

import android.view.ViewGroup
import com.bravirex.sdk_components.feature.document.dynamicinput.viewholders.BaseViewHolder

internal abstract class AdapterDelegate<T> {

    abstract fun isForViewType(item: T): Boolean

    abstract fun onCreateViewHolder(parent: ViewGroup?): BaseViewHolder

    abstract fun onBindViewHolder(item: T, position: Int, holder: BaseViewHolder)

    abstract fun onViewRecycled(holder: BaseViewHolder)

    abstract fun type(): Int
}
