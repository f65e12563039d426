package com.bravirex.sdk_components.feature.document.adapter

import com.bravirex.sdk_components.common.models.clean.Document

/**
 * A document row of [DocumentsAdapter]; [isSelected] is flipped in place by the adapter, which
 * keeps the single-choice selection in these wrappers.
 */
internal class DocumentWrapper(
    val document: Document,
    var isSelected: Boolean,
)
