package com.bravirex.sdk_components.feature_data.location.domain.repo

/**
 * Whether the location step has already been sent in this flow. Kept outside the screen's view
 * model so that coming back to the step (after a permission detour) passes over it.
 */
internal class LocationUpdateRuntimeRepo {

    /**
     * Volatile, so a value set on one thread is seen by the next read on another.
     */
    @Volatile
    private var locationUploaded = false

    fun isLocationUploaded(): Boolean = locationUploaded

    fun setLocationUploaded(uploaded: Boolean) {
        locationUploaded = uploaded
    }
}
