package com.bravirex.sdk_components.core.utils.device_info

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * Battery level and charging state, from the sticky battery broadcast.
 */
internal class BatteryInfo(private val application: Application) {

    private fun batteryIntent(): Intent? =
        application.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    /** Charge in percent, or -1 when unknown. */
    val batteryPercentage: Int
        get() {
            val intent = batteryIntent() ?: return -1
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            return if (level < 0 || scale <= 0) -1 else level * 100 / scale
        }

    val batteryStatus: String
        get() = when (batteryIntent()?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)) {
            BatteryManager.BATTERY_STATUS_CHARGING -> "charging"
            BatteryManager.BATTERY_STATUS_DISCHARGING -> "discharging"
            BatteryManager.BATTERY_STATUS_FULL -> "full"
            BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "notCharging"
            else -> "unknown"
        }
}
