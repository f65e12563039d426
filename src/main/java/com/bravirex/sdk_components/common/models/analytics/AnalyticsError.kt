package com.bravirex.sdk_components.common.models.analytics

/**
 * Errors the stats socket reports about the analytics it was sent.
 */
internal sealed class AnalyticsError {
    /** The backend rejected an event as not matching its schema ("trackActivity.validationError"). */
    class AnalyticsValidationError : AnalyticsError()
}
