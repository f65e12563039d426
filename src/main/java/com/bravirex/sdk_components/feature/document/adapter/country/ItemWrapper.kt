package com.bravirex.sdk_components.feature.document.adapter.country

/**
 * One row of [ItemPickAdapter]: a pickable item, or a section header when [wrappedItem] is null,
 * in which case [title] says which header (suggested or all) it is.
 */
internal data class ItemWrapper<T>(
    val wrappedItem: T?,
    val title: String? = null,
)
