package com.bravirex.sdk_components.core.utils.device_info

import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager

/**
 * Whether the device has Bluetooth at all.
 */
internal class BlueToothInfo(private val application: Application) {

    fun available(): Boolean =
        application.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH) &&
            (application.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter != null
}
