package com.bravirex.sdk_components.featue_common.ui.camera.smart_capture

import android.app.Application
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Size
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import com.bravirex.sdk_components.common.managers.smart_capture.SmartCaptureManager
import com.bravirex.smartCaptureInternal.DefaultSmartCaptureProvider
import com.bravirex.smartCaptureInternal.SmartCaptureProvider
import com.bravirex.smartCaptureInternal.SmartCaptureResult
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Smart capture on the document camera: analyses preview frames for the document outline, hands each
 * result to the screen on the main thread, and takes the photo by itself once the document has
 * stayed in view for [AUTO_CAPTURE_DELAY_MS]. An auto-captured photo is then cropped to the outline.
 * One instance lives in the app module, so the preview and upload screens can still ask whether the
 * last photo was auto-captured.
 */
internal class DocumentSmartProcessor(
    @Suppress("UNUSED_PARAMETER") application: Application,
    private val smartCaptureManager: SmartCaptureManager,
    private val provider: SmartCaptureProvider = DefaultSmartCaptureProvider(),
) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var executor: ExecutorService? = null
    private var analysis: ImageAnalysis? = null
    private var resultCallback: ((SmartCaptureResult?) -> Unit)? = null
    private var takePhotoCallback: (() -> Unit)? = null
    private var lastValidResult: SmartCaptureResult? = null

    /** True while a photo is being taken; frames are skipped meanwhile. */
    @Volatile
    var isCapturing = false

    /**
     * Keeps repeated schedule calls from posting the runnable twice.
     */
    var isAutoCaptureScheduled = false
        private set

    /** Whether the last photo was taken by smart capture rather than by the user. */
    var isAutoCaptured = false
        private set

    /**
     * Runs on the main thread. When a photo is already being taken, for example by the user's tap,
     * it does nothing and the photo is not marked auto-captured.
     */
    private val autoCapture = Runnable {
        isAutoCaptureScheduled = false
        if (!isCapturing) {
            isAutoCaptured = true
            takePhotoCallback?.invoke()
        }
    }

    /**
     * A frame analysis use case for a preview of [viewWidth] x [viewHeight]; frames are asked for
     * at a small size of that shape, which is enough to find the outline.
     */
    fun createDocumentAnalysis(viewWidth: Int, viewHeight: Int): ImageAnalysis {
        // Shuts down any earlier analyzer and executor and drops old callbacks. A new analysis
        // also starts with the auto-captured flag cleared.
        stop()
        isAutoCaptured = false
        // E.g. a 1080x1920 view gives 640/1920 = 0.333 and asks for 360x640. With a zero size no
        // strategy is set, and CameraX picks the resolution.
        val scale = if (viewWidth > 0 && viewHeight > 0) ANALYSIS_SIZE.toFloat() / maxOf(viewWidth, viewHeight) else 0f
        val selector = ResolutionSelector.Builder().apply {
            if (scale > 0f) setResolutionStrategy(
                ResolutionStrategy(
                    Size((viewWidth * scale).toInt(), (viewHeight * scale).toInt()),
                    ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER,
                )
            )
        }.build()
        // One thread, so frames are analysed one at a time and lastValidResult has a single
        // writer.
        val executor = Executors.newSingleThreadExecutor().also { executor = it }
        return ImageAnalysis.Builder()
            .setResolutionSelector(selector)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .also { analysis = it }
            .apply {
                setAnalyzer(executor) { image ->
                    image.use {
                        // The early return still closes the image through use. An unclosed image
                        // would keep CameraX from delivering further frames.
                        if (isCapturing || !smartCaptureManager.hasSmartCapture()) return@setAnalyzer
                        // A provider failure becomes a null result, which the screen gets as an
                        // unreadable frame.
                        val result = runCatching { provider.handleSmartCapture(it) }.getOrNull()
                        // Invalid frames leave the last outline in place, so cropBitmap still has
                        // one after the document moves.
                        if (result?.isValidImage == true) lastValidResult = result
                        // resultCallback is read only when the post runs, so a post that lands
                        // after stop() finds it null and does nothing.
                        mainHandler.post { resultCallback?.invoke(result) }
                    }
                }
            }
    }

    /** [callback] gets each frame's result, null when the frame could not be read. */
    fun onResult(callback: (SmartCaptureResult?) -> Unit) {
        resultCallback = callback
    }

    fun onTakePhoto(callback: () -> Unit) {
        takePhotoCallback = callback
    }

    fun scheduleAutoCapture() {
        // A call while one is pending does not restart the timer; the delay counts from the first
        // call.
        if (isAutoCaptureScheduled) return
        isAutoCaptureScheduled = true
        mainHandler.postDelayed(autoCapture, AUTO_CAPTURE_DELAY_MS)
    }

    fun cancelAutoCapture() {
        // The flag is cleared only after the pending runnable is removed, so it cannot run
        // afterwards and clear it again.
        mainHandler.removeCallbacks(autoCapture)
        isAutoCaptureScheduled = false
    }

    /** The photo is on disk: analysis may go on. */
    fun handleImageSaved() {
        cancelAutoCapture()
        isCapturing = false
    }

    /** [bitmap] cut to the last outline found, or null when there is none. */
    fun cropBitmap(bitmap: Bitmap): Bitmap? {
        // Scale factors are the photo's size over the size of the frame the outline was found in.
        val result = lastValidResult ?: return null
        return provider.getCroppedImage(
            bitmap,
            bitmap.width / result.previewWidth,
            bitmap.height / result.previewHeight,
            CROP_PADDING_PX,
        )
    }

    /** Ends the analysis and drops the screen's callbacks; the auto-captured flag stays for later screens. */
    fun stop() {
        cancelAutoCapture()
        // The analyzer is cleared before the executor is shut down, so no new frame is queued to a
        // closing executor. A frame already being analysed may still finish.
        analysis?.clearAnalyzer()
        analysis = null
        executor?.shutdown()
        executor = null
        resultCallback = null
        takePhotoCallback = null
        // Leaves the processor ready to analyse again even if a capture was cut short.
        isCapturing = false
    }

    private companion object {
        const val AUTO_CAPTURE_DELAY_MS = 1500L
        const val ANALYSIS_SIZE = 640
        const val CROP_PADDING_PX = 16
    }
}
