/*
 * Pairs one PrsStep with its PrsSettings; PrsConfig holds it as buildConfig.
 */
package com.bravirex.sdk_components.common.models.clean.prs

internal data class PrsBuildConfig(
    val step: PrsStep,
    val settings: PrsSettings
)
