/*
 * Position readings reach the location step only through these two interfaces: a caller passes a
 * LocationServiceCallback to startLocationUpdates and receives MetaMapLocationData until it calls
 * stopLocationUpdates. The LocationManager implementation keeps a single listener field that start
 * and stop share, so a second start replaces the first registration. Live fixes arrive on the main
 * looper. The cached fix and any exception are delivered synchronously inside
 * startLocationUpdates, before it returns.
 */
package com.bravirex.sdk_components.feature.location.locationservice

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.bravirex.sdk_components.core.utils.LocationExtensions
import com.bravirex.sdk_components.feature.location.MetaMapLocationData

/**
 * Receives the readings of a location request.
 */
internal interface LocationServiceCallback {
    /**
     * Receives every reading, including a cached one delivered before live fixes begin.
     */
    fun onLocationChange(locationData: MetaMapLocationData)

    /**
     * After this call no further readings arrive for that start, because no listener is left
     * registered.
     */
    fun onLocationFetchException(exception: Exception)
}

/**
 * Position updates for the location step, delivered until stopped.
 */
internal interface LocationServiceProvider {
    fun startLocationUpdates(callback: LocationServiceCallback)

    fun stopLocationUpdates()
}

/**
 * [LocationServiceProvider] on the platform's LocationManager: GPS and network fixes as they come,
 * starting with a recent last known fix when there is one. With location turned off or not
 * permitted the callback gets an exception instead.
 */
internal class MetaMapLocationProvider(private val application: Application) : LocationServiceProvider {

    private val locationManager: LocationManager
        get() = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * The active listener, or null when stopped; removeUpdates needs this same instance, so it is
     * kept until stop.
     */
    private var listener: LocationListener? = null

    @SuppressLint("MissingPermission")
    override fun startLocationUpdates(callback: LocationServiceCallback) {
        // Drops any earlier registration, so a repeated start never leaves two listeners feeding
        // callbacks.
        stopLocationUpdates()
        val manager = locationManager
        // runCatching counts a provider that throws here as disabled. Example: with GPS off and
        // network on, only the network provider is used.
        val providers = PROVIDERS.filter { runCatching { manager.isProviderEnabled(it) }.getOrDefault(false) }
        if (providers.isEmpty()) {
            callback.onLocationFetchException(IllegalStateException("Location services are turned off"))
            return
        }
        val listener = object : LocationListener {
            // Every fix is passed on with no filtering by accuracy or age, so choosing among
            // readings is left to the callback.
            override fun onLocationChanged(location: Location) = callback.onLocationChange(location.toLocationData())

            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) = Unit

            // Provider changes are ignored; a provider turned off mid-request simply stops sending
            // fixes.
            override fun onProviderEnabled(provider: String) = Unit

            override fun onProviderDisabled(provider: String) = Unit
        }
        // Stored before registering, so the catch below can remove whatever part of the
        // registration succeeded.
        this.listener = listener
        try {
            // Asks for at most about one fix a second per provider, with no minimum distance.
            providers.forEach { manager.requestLocationUpdates(it, MIN_TIME_MS, 0f, listener, Looper.getMainLooper()) }
            // Drops cached fixes older than two minutes and keeps the smallest accuracy radius.
            // Example: GPS 90 s old at 8 m against network 30 s old at 40 m picks GPS; a
            // 3-minute-old fix is skipped.
            providers.mapNotNull { manager.getLastKnownLocation(it) }
                .filter { System.currentTimeMillis() - it.time <= MAX_LAST_KNOWN_AGE_MS }
                .minByOrNull { it.accuracy }
                ?.let { callback.onLocationChange(it.toLocationData()) }
        } catch (e: SecurityException) {
            stopLocationUpdates()
            callback.onLocationFetchException(e)
        }
    }

    override fun stopLocationUpdates() {
        listener?.let { locationManager.removeUpdates(it) }
        listener = null
    }

    /**
     * A missing accuracy becomes Float.MAX_VALUE, so such a reading counts as the worst.
     */
    private fun Location.toLocationData() = MetaMapLocationData(
        latitude = latitude,
        longitude = longitude,
        accuracyInMeter = if (hasAccuracy()) accuracy else Float.MAX_VALUE,
        altitude = if (hasAltitude()) altitude else null,
        timestamp = time,
        phoneName = LocationExtensions.getDeviceNameWithModel(),
        phoneOsName = LocationExtensions.getDeviceOSVersion(),
    )

    private companion object {
        // minByOrNull keeps the first of equal values, so on an accuracy tie the GPS fix wins.
        val PROVIDERS = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        const val MIN_TIME_MS = 1000L
        const val MAX_LAST_KNOWN_AGE_MS = 2 * 60 * 1000L
    }
}
