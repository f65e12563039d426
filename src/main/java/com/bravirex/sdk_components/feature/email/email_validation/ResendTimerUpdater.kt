/*
 * Sets the resend timer label to the resend string formatted with the given time; the fragment's
 * binding must exist when this runs.
 */
package com.bravirex.sdk_components.feature.email.email_validation

import com.bravirex.metamap_sdk.R

internal class ResendTimerUpdater(
    private val fragment: EmailVerificationFragment
) : (String) -> Unit {
    override fun invoke(time: String) {
        fragment.binding.tvResendTimer.text =
            fragment.getString(R.string.metamap_label_sms_check_resend_android).format(time)
    }
}
