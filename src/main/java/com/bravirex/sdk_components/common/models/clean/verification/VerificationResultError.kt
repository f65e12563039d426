/*
 * A failure with a required code and optional flag; details default to null.
 */
package com.bravirex.sdk_components.common.models.clean.verification

internal data class VerificationResultError(
    val code: String,
    val optional: Boolean,
    val details: VerificationErrorDetail? = null
)
