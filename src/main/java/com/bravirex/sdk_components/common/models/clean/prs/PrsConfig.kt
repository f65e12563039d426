/*
 * Describes a build: its step and settings, name, version and three URI strings.
 */
package com.bravirex.sdk_components.common.models.clean.prs

internal data class PrsConfig(
    val buildConfig: PrsBuildConfig,
    val buildName: String,
    val resultsBuildUri: String,
    val settingsBuildUri: String,
    val stepBuildUri: String,
    val version: String
)
