package com.bravirex.sdk_components.core.utils

import com.bravirex.metamap_sdk.BuildConfig

/**
 * Build flavors of the SDK; only the production one reports crashes.
 */
enum class FlavorType(val id: String) {
    PROD("prod"),
    DEV("dev");
}

/**
 * The flavor this build was made with, read from BuildConfig.FLAVOR.
 */
object FlavorConfig {
    val flavor: FlavorType = FlavorType.values().firstOrNull { it.id == BuildConfig.FLAVOR } ?: FlavorType.DEV
}
