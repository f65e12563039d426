/*
 * One input's outcome: ids, text, an optional flag and an error. All fields are nullable, and
 * groupIdx defaults to 0.
 */
package com.bravirex.sdk_components.common.models.clean.verification

internal data class VerificationResult(
    val id: String? = null,
    val groupIdx: Int? = 0,
    val text: String? = null,
    val optional: Boolean? = null,
    val inputId: String? = null,
    val error: VerificationResultError? = null
)
