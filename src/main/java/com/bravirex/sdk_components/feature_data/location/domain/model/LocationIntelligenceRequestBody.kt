package com.bravirex.sdk_components.feature_data.location.domain.model

import com.bravirex.sdk_components.feature.location.MetaMapLocationData
import kotlinx.serialization.Serializable

/**
 * The location step's data: the position and how exact it is, when it was taken, and the device
 * it was taken on. A skipped step sends no position, only the device details.
 */
@Serializable
internal data class LocationIntelligenceRequestBody(
    val latitude: Double?,
    val longitude: Double?,
    val accuracy: Float?,
    val altitude: Double?,
    val timestamp: Long,
    val deviceName: String?,
    val osVersion: String?,
)

/** A reading without a position (a skipped step) sends no accuracy either. */
internal fun MetaMapLocationData.toLocationIntelligenceRequestBody() = LocationIntelligenceRequestBody(
    latitude = latitude,
    longitude = longitude,
    accuracy = accuracyInMeter.takeIf { latitude != null },
    altitude = altitude,
    timestamp = timestamp,
    deviceName = phoneName,
    osVersion = phoneOsName,
)
