/*
 * Base for steps keyed by input id. shouldSkip is mutable and starts false.
 */
package com.bravirex.sdk_components.common.models.clean.verification

abstract class VerificationStep(
    open val inputId: String,
    var shouldSkip: Boolean = false
)
