package com.bravirex.sdk_components.feature.location

/**
 * One position reading with the device it was taken on. [accuracyInMeter] is the radius within
 * which the true position lies; smaller is better.
 */
internal data class MetaMapLocationData(
    val latitude: Double?,
    val longitude: Double?,
    val accuracyInMeter: Float,
    val altitude: Double?,
    val timestamp: Long,
    val phoneName: String?,
    val phoneOsName: String?,
)

/**
 * A reading without a position, sent when the user skips the step so that the device details still
 * arrive.
 */
internal fun getEmptyMetaMapLocation(timestamp: Long, phoneName: String?, phoneOsName: String?) =
    MetaMapLocationData(
        latitude = null,
        longitude = null,
        accuracyInMeter = 0f,
        altitude = null,
        timestamp = timestamp,
        phoneName = phoneName,
        phoneOsName = phoneOsName,
    )
