/*
 * Checks DefaultSmartCaptureProvider.detect on synthetic 320×240 luminance frames. A light
 * quadrilateral on a dark background should yield its four corners within 4 pixels, and a frame
 * that is dark throughout should be invalid with no points. A rotation of 90 should swap the
 * preview size and map points into the upright image.
 */
package com.bravirex.smartCaptureInternal

import android.graphics.Point
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultSmartCaptureProviderTest {
    private val width = 320
    private val height = 240
    private val corners = listOf(Point(60, 50), Point(250, 40), Point(270, 190), Point(50, 200))

    /** A dark frame with the quadrilateral [quad] filled light, as luminance bytes. */
    private fun frame(quad: List<Point>?) = ByteArray(width * height) { i ->
        val x = i % width; val y = i / width
        // A pixel counts as inside when the cross product puts it on the non-negative side of
        // every edge. For example, (150, 120) against edge (60,50)→(250,40) gives 190·70 −
        // (−10)·90 = 14200. A null quad makes every pixel dark.
        val inside = quad != null && quad.indices.all { k ->
            val a = quad[k]; val b = quad[(k + 1) % quad.size]
            (b.x - a.x) * (y - a.y) - (b.y - a.y) * (x - a.x) >= 0
        }
        (if (inside) 220 else 30).toByte()
    }

    @Test
    fun `light quadrilateral on dark ground gives its corners`() {
        val result = DefaultSmartCaptureProvider().detect(frame(corners), width, height, 0)

        assertTrue(result.isValidImage)
        assertEquals(width.toFloat() to height.toFloat(), result.previewWidth to result.previewHeight)
        assertEquals(4, result.points.size)
        // zip pairs the results by position, so the points must come back in the same order as
        // corners.
        result.points.zip(corners).forEach { (found, expected) ->
            assertTrue("$found vs $expected", Math.abs(found.x - expected.x) <= 4 && Math.abs(found.y - expected.y) <= 4)
        }
    }

    @Test
    fun `blank frame is invalid`() {
        val result = DefaultSmartCaptureProvider().detect(frame(null), width, height, 0)

        assertFalse(result.isValidImage)
        assertTrue(result.points.isEmpty())
    }

    @Test
    fun `a rotated frame gives upright points`() {
        val result = DefaultSmartCaptureProvider().detect(frame(corners), width, height, 90)

        assertEquals(height.toFloat() to width.toFloat(), result.previewWidth to result.previewHeight)
        // The frame's top-left corner (60, 50) is on the right of the upright image.
        assertTrue(result.points.any { Math.abs(it.x - (height - 1 - 50)) <= 4 && Math.abs(it.y - 60) <= 4 })
    }
}
