package com.bravirex.sdk_components.core.utils.device_info

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

/**
 * Which transports the active network uses.
 */
internal class NetworkInfo(private val application: Application) {

    @Suppress("DEPRECATION")
    private fun isConnectedBy(transport: Int, legacyType: Int): Boolean {
        val manager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return manager.activeNetworkInfo?.let { it.isConnected && it.type == legacyType } == true
        }
        return manager.getNetworkCapabilities(manager.activeNetwork)?.hasTransport(transport) == true
    }

    fun isCellularConnected(): Boolean =
        isConnectedBy(NetworkCapabilities.TRANSPORT_CELLULAR, ConnectivityManager.TYPE_MOBILE)

    fun isWifiConnected(): Boolean = isConnectedBy(NetworkCapabilities.TRANSPORT_WIFI, ConnectivityManager.TYPE_WIFI)
}
