package com.bravirex.sdk_components.core.utils.device_info

import android.os.Build
import java.io.File

/**
 * Whether the device is rooted: a build signed with test keys or an `su` binary on a usual path.
 * Emulators are not counted, since their images carry `su` for debugging.
 */
internal class RootInfo(private val commonInfo: CommonInfo) {

    val isRooted: Boolean by lazy {
        !commonInfo.isEmulator() &&
            (Build.TAGS?.contains("test-keys") == true || SU_PATHS.any { File(it).exists() })
    }

    private companion object {
        val SU_PATHS = listOf(
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/system/app/Superuser.apk",
        )
    }
}
