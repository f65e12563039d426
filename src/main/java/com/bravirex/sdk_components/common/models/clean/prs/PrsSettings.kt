/*
 * Lists input names as strings; PrsBuildConfig holds it beside a PrsStep.
 */
package com.bravirex.sdk_components.common.models.clean.prs

internal data class PrsSettings(
    val inputs: List<String>
)
