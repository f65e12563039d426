package com.bravirex.testing

import android.graphics.Bitmap
import android.media.FaceDetector
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * [FaceDetector] has no native part under Robolectric, so the real one never finds a face; this
 * one reports one face, fully confident, in any bitmap (a document's holder portrait).
 * Use with `@Config(shadows = [ShadowFaceDetector::class])`.
 */
@Implements(FaceDetector::class)
class ShadowFaceDetector {
    @RealObject lateinit var detector: FaceDetector

    @Implementation
    fun findFaces(bitmap: Bitmap, faces: Array<FaceDetector.Face?>): Int {
        // Face is an inner class with no public constructor, so it is built by reflection with the
        // real detector as its outer instance; only slot 0 is filled.
        faces[0] = ReflectionHelpers.callConstructor(FaceDetector.Face::class.java, ClassParameter.from(FaceDetector::class.java, detector))
        // Confidence is a private field with no setter.
        ReflectionHelpers.setField(faces[0], "mConfidence", 1f)
        // The count of faces that were written into faces.
        return 1
    }
}
