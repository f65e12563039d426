package com.bravirex.sdk_components.core.utils.device_info

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.os.PowerManager
import android.os.SystemClock
import android.provider.Settings
import java.util.Locale

/**
 * Screen, memory, power and audio state; each property reads the platform when asked.
 */
internal class SystemInfo(private val application: Application) {

    val orientation: String
        get() = when (application.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> "portrait"
            Configuration.ORIENTATION_LANDSCAPE -> "landscape"
            else -> "unknown"
        }

    /** When the device booted, in seconds since the epoch. */
    val bootTimeInSeconds: Long
        get() = (System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000

    /** Total memory in GB with one decimal, e.g. "3.7". */
    val totalRAMInGB: String
        get() {
            val info = ActivityManager.MemoryInfo()
            (application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
            return String.format(Locale.US, "%.1f", info.totalMem / BYTES_IN_GB)
        }

    val screenWidth: Int get() = application.resources.displayMetrics.widthPixels

    val screenHeight: Int get() = application.resources.displayMetrics.heightPixels

    /** The brightness setting, 0 to 255, or -1 when it cannot be read. */
    val screenBrightness: Int
        get() = Settings.System.getInt(application.contentResolver, Settings.System.SCREEN_BRIGHTNESS, -1)

    /** The media stream volume, in the device's own steps. */
    val audioVolume: Int
        get() = (application.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
            .getStreamVolume(AudioManager.STREAM_MUSIC)

    fun lowPowerModeEnabled(): Boolean =
        (application.getSystemService(Context.POWER_SERVICE) as PowerManager).isPowerSaveMode

    private companion object {
        const val BYTES_IN_GB = 1024.0 * 1024.0 * 1024.0
    }
}
