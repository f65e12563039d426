package com.bravirex.sdk_components.feature_data.prefetch.domain.model

import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.prefetch.PrefetchedData

/**
 * The loading screen's states: loading, the verification created (with what it returned), the
 * whole flow loaded, or an error with the screen to show for it.
 */
internal sealed class DataPrefetchState {
    object Loading : DataPrefetchState()
    object Success : DataPrefetchState()
    /**
     * The verification exists, but the rest of the flow is not loaded yet. voiceDataText is null
     * when the flow has no voice liveness step.
     */
    data class VerificationCreateSuccess(
        val prefetchedData: PrefetchedData,
        val voiceDataText: String?,
    ) : DataPrefetchState()
    data class ErrorState(val mediaVerificationError: MediaVerificationError) : DataPrefetchState()
}
