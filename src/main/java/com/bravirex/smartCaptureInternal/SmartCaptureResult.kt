package com.bravirex.smartCaptureInternal

import android.graphics.Point

/**
 * Points and preview size found for one frame, with a validity flag.
 */
data class SmartCaptureResult(
    val points: List<Point>,
    val previewWidth: Float,
    val previewHeight: Float,
    val isValidImage: Boolean
)
