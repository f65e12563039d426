/*
 * Tells a generic verification error carrying a string apart from a screen-name error.
 */
package com.bravirex.sdk_components.common.models.clean

sealed class VerificationErrorType {
    class Common(val commonError: String = "commonError") : VerificationErrorType()
    object ScreenName : VerificationErrorType()
}
