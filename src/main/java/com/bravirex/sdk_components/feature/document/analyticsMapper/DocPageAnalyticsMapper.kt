package com.bravirex.sdk_components.feature.document.analyticsMapper

import com.bravirex.sdk_components.common.models.clean.DocPage
import kotlinx.serialization.Serializable

/** A document page as analytics report it: which document, which page, and where it is from. */
@Serializable
internal data class DocPageAnalyticsData(
    val documentType: String,
    val page: Int,
    val country: String? = null,
    val region: String? = null,
)

/**
 * Country and region stay null for documents without them; the page number is passed through as
 * given.
 */
internal fun DocPage<*>.toDocPageAnalyticsData() = DocPageAnalyticsData(
    documentType = document.analyticsId,
    page = page,
    country = document.country?.code,
    region = document.region,
)
