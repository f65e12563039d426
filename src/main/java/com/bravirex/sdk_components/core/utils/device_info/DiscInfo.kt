package com.bravirex.sdk_components.core.utils.device_info

import android.app.Application
import android.os.StatFs

/**
 * Space on the storage that holds the app's files, in bytes.
 */
internal class DiscInfo(private val application: Application) {

    private fun stat() = StatFs(application.filesDir.absolutePath)

    fun discSpaceTotal(): Long = stat().totalBytes

    fun discSpaceFree(): Long = stat().availableBytes

    fun discSpaceUsed(): Long = stat().let { it.totalBytes - it.availableBytes }
}
