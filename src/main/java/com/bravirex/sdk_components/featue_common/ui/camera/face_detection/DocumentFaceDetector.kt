package com.bravirex.sdk_components.featue_common.ui.camera.face_detection

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Checks that a document photo shows its holder's portrait before it is uploaded. The photo may
 * have been taken sideways, so the two quarter turns are tried when the upright one finds no face.
 */
internal class DocumentFaceDetector {
    /**
     * Detection runs in this scope and not the caller's, so stop() can cancel it from anywhere.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** False for no bitmap, and when [stop] cancels the search. */
    suspend fun detectFace(bitmap: Bitmap?): Boolean {
        bitmap ?: return false
        return try {
            // Turns are tried in the order 0, 90, 270, stopping at the first face. A half turn is
            // never tried.
            scope.async { ROTATIONS.any { bitmap.hasFace(MAX_SIDE, it) } }.await()
        } catch (e: Exception) {
            // A cancelled caller stays cancelled; only a stopped search or a failed one is false.
            currentCoroutineContext().ensureActive()
            false
        }
    }

    /**
     * Cancels only running searches. Later calls to detectFace still work.
     */
    fun stop() {
        scope.coroutineContext.cancelChildren()
    }

    private companion object {
        /** Portraits on cards are small: keep enough pixels for them. */
        const val MAX_SIDE = 1280
        val ROTATIONS = listOf(0, 90, 270)
    }
}
