package com.bravirex.sdk_components.feature.prefetch

import android.app.Application
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Downloads remote images while the flow loads, into Coil's caches, so the screens that show them
 * later (web step icons) need no network.
 */
internal class DrawablePrefetchUtil(private val application: Application) {

    /** Suspends until [url] is cached; false when it could not be loaded. */
    suspend fun cacheRemoteImage(url: String): Boolean =
        Coil.imageLoader(application).execute(ImageRequest.Builder(application).data(url).build()) is SuccessResult
}
