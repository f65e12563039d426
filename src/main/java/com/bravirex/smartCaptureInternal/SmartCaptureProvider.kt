/*
 * An internal contract for cropping a bitmap by ratios and padding and for analysing camera
 * frames.
 */
package com.bravirex.smartCaptureInternal

import android.graphics.Bitmap

import androidx.camera.core.ImageProxy

internal interface SmartCaptureProvider {
    fun getCroppedImage(sourceImage: Bitmap, xRatio: Float, yRatio: Float, pointPadding: Int): Bitmap?
    fun handleSmartCapture(image: ImageProxy): SmartCaptureResult
}
