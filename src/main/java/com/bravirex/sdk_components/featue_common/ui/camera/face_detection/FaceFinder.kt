package com.bravirex.sdk_components.featue_common.ui.camera.face_detection

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.FaceDetector

/**
 * Face finding on the platform's android.media.FaceDetector, which wants an RGB_565 bitmap of even
 * width: the bitmap is first scaled so its longer side is at most [maxSide] px (and, with
 * [rotationDegrees], turned).
 */
internal fun Bitmap.hasFace(maxSide: Int, rotationDegrees: Int = 0): Boolean {
    // Capped at 1 so small bitmaps are never enlarged. E.g. 4000x3000 with maxSide 1000 gives
    // 0.25, so the result is 1000x750.
    val scale = minOf(1f, maxSide.toFloat() / maxOf(width, height))
    val matrix = Matrix().apply {
        postScale(scale, scale)
        postRotate(rotationDegrees.toFloat())
    }
    val turned = Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    // Clears the lowest bit, so an odd width loses its last column: 751 becomes 750.
    val evenWidth = turned.width and 1.inv()
    // Too small to search: no face, rather than an empty bitmap.
    if (evenWidth < 2 || turned.height < 2) return false
    val prepared = Bitmap.createBitmap(turned, 0, 0, evenWidth, turned.height).copy(Bitmap.Config.RGB_565, false)
    val faces = arrayOfNulls<FaceDetector.Face>(MAX_FACES)
    val found = FaceDetector(prepared.width, prepared.height, MAX_FACES).findFaces(prepared, faces)
    // Only the first `found` slots are filled; the rest stay null.
    return faces.take(found).any { it != null && it.confidence() >= FaceDetector.Face.CONFIDENCE_THRESHOLD }
}

private const val MAX_FACES = 3
