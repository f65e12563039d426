package com.bravirex.sdk_components.core.utils.device_info

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager

/**
 * The mobile network the device is registered on.
 */
internal class CarrierInfo(private val application: Application) {

    private val telephonyManager: TelephonyManager?
        get() = application.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    /** True when the device has no cellular radio, so any phone line it uses is VoIP. */
    fun isVoip(): Boolean = telephonyManager?.phoneType?.let { it == TelephonyManager.PHONE_TYPE_NONE } ?: true

    fun carrierName(): String? = telephonyManager?.networkOperatorName?.takeIf { it.isNotEmpty() }

    fun carrierCountryIso(): String? = telephonyManager?.networkCountryIso?.takeIf { it.isNotEmpty() }
}
