package com.bravirex.sdk_components.core.utils.device_info

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.provider.Settings

/**
 * Identity of the device and the host app, shared by the signals, the root check and the request
 * headers.
 */
internal class CommonInfo(private val application: Application) {

    /** The app-scoped device id; empty when the platform gives none. */
    @get:SuppressLint("HardwareIds")
    val androidId: String
        get() = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /** True on the SDK emulators and generic builds, whose signals say little about a real person. */
    fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") ||
            Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion") ||
            Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu" ||
            Build.PRODUCT.startsWith("sdk") || Build.PRODUCT.contains("emulator") ||
            (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
}
