package com.bravirex.sdk_components.common.repo

import com.bravirex.sdk_components.common.models.clean.Document

/**
 * The documents uploaded so far in this flow. The document consent step reads them to tell
 * whether a country's credit check applies and its consent must be asked for.
 */
internal class DocumentConsentRuntimeRepo {
    /**
     * Callers add to this list directly. Nothing here removes entries, drops duplicates or
     * synchronizes access.
     */
    val uploadedDocList: MutableList<Document> = mutableListOf()
}
