package com.bravirex.sdk_components.common.logger

import android.util.Log

/**
 * The SDK's log output, written to logcat under one tag so a host can filter it.
 */
internal object LoggerFactory {
    /**
     * Hosts filter logcat by this tag, so changing it breaks their filters.
     */
    private const val TAG = "MetamapSDK"

    fun logInfo(message: String) {
        Log.i(TAG, message)
    }

    fun logError(message: String) {
        Log.e(TAG, message)
    }
}
