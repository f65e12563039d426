package com.bravirex.sdk_components.featue_common.ui.camera.face_detection

import android.app.Application
import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import com.bravirex.sdk_components.common.CoroutineDispatcherProvider
import com.bravirex.sdk_components.core.utils.BitmapTransformation
import com.bravirex.sdk_components.core.utils.toBitmap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Tells the selfie screen, frame by frame, whether a face is in view, so that a photo can only be
 * taken of one. Frames are analysed on a worker thread and the answer is delivered on the main
 * dispatcher, only when it changes.
 */
internal class CameraFaceDetector(
    @Suppress("UNUSED_PARAMETER") application: Application,
    dispatchers: CoroutineDispatcherProvider,
) {
    /**
     * Results are handed to the main dispatcher, so lastResult and the callback are used there and
     * not on the analysis thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.main)
    private var executor: ExecutorService? = null
    private var analysis: ImageAnalysis? = null
    private var callback: ((Boolean) -> Unit)? = null
    private var lastResult: Boolean? = null

    @OptIn(ExperimentalGetImage::class)
    fun createImageAnalysis(): ImageAnalysis {
        // A new analysis replaces any earlier one. The old executor is shut down and the last
        // result is forgotten.
        stop()
        val executor = Executors.newSingleThreadExecutor().also { executor = it }
        // Keep-only-latest drops frames that arrive during an analysis, so slow detection skips
        // frames instead of queueing them.
        return ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .also { analysis = it }
            .apply {
                // use closes the ImageProxy even when conversion throws. CameraX delivers no new
                // frame until the previous one is closed.
                setAnalyzer(executor) { proxy ->
                    val found = proxy.use {
                        // A frame that cannot be turned into a bitmap counts as no face.
                        val frame = it.image?.toBitmap(it.imageInfo.rotationDegrees)
                        (frame as? BitmapTransformation.Success)?.bitmap?.hasFace(MAX_SIDE) ?: false
                    }
                    scope.launch {
                        // Repeated results are dropped; only a change reaches the callback.
                        if (found != lastResult) {
                            lastResult = found
                            callback?.invoke(found)
                        }
                    }
                }
            }
    }

    fun onResult(callback: (Boolean) -> Unit) {
        this.callback = callback
        // A callback set late gets the current result at once instead of waiting for the next
        // change.
        lastResult?.let(callback)
    }

    fun stop() {
        analysis?.clearAnalyzer()
        analysis = null
        executor?.shutdown()
        executor = null
        // Cancels pending deliveries. The scope itself stays usable for the next analysis.
        scope.coroutineContext.cancelChildren()
        callback = null
        lastResult = null
    }

    private companion object {
        /** A selfie face fills much of the frame: a small bitmap is enough and fast. */
        const val MAX_SIDE = 480
    }
}
