/*
 * Serializable holder for an application version string, which falls back to a fixed default when
 * omitted.
 */
package com.bravirex.sdk_components.common.models.api.request.signals

import kotlinx.serialization.Serializable

@Serializable
internal data class ApplicationData(
    val version: String = "3.38.0"
)
