/*
 * Turns camera frames in YUV_420_888 into rotated bitmaps. The planes are first packed into NV21
 * bytes. Those are compressed to JPEG and decoded into a bitmap, which is then rotated. The result
 * is copied to RGB_565. Any exception along the way becomes `BitmapDecodingError`, not a thrown
 * error.
 */
package com.bravirex.sdk_components.core.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import java.io.ByteArrayOutputStream
import kotlin.experimental.inv

internal fun Image.toBitmap(rotationDegrees: Int): BitmapTransformation {
    return runCatching {
        // Convert the frame to a Bitmap
        val nv21Bytes = yuv420toNv21(this)

        // create bitmap
        val yuvImage = YuvImage(nv21Bytes, ImageFormat.NV21, width, height, null)
        val out = ByteArrayOutputStream()
        // Quality 50 trades detail for speed; the JPEG is only an intermediate step to get a
        // decodable `Bitmap`.
        yuvImage.compressToJpeg(Rect(0, 0, yuvImage.width, yuvImage.height), 50, out)

        val imageBytes = out.toByteArray()
        var bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        // image rotation to compensate parameters to get image in the same way as ui
        val matrix = Matrix()
        matrix.setRotate(rotationDegrees.toFloat())
        val rotatedBitmap =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // `createBitmap` can return the same instance when no change is needed, so the source is
        // recycled only if a new one was made.
        if (bitmap != rotatedBitmap) {
            bitmap.recycle()
        }
        bitmap = rotatedBitmap
        // RGB_565 halves the memory per pixel compared with ARGB_8888 and drops alpha.
        bitmap.copy(Bitmap.Config.RGB_565, false)
    }
        .mapCatching {
            BitmapTransformation.Success(it)
        }.getOrElse {
            BitmapTransformation.BitmapDecodingError
        }
}

/**
 * NV21 is the full Y plane followed by interleaved V,U bytes at quarter resolution. For 640x480,
 * `ySize` is 307200 and `uvSize` is 76800, so the array holds 460800 bytes.
 */
private fun yuv420toNv21(image: Image): ByteArray {
            val width = image.width
            val height = image.height
            val ySize = width * height
            val uvSize = width * height / 4

            val nv21 = ByteArray(ySize + uvSize * 2)

            val yBuffer = image.planes[0].buffer // Y
            val uBuffer = image.planes[1].buffer // U
            val vBuffer = image.planes[2].buffer // V

            val rowStride = image.planes[0].rowStride
            assert(image.planes[0].pixelStride == 1)

            var pos = 0

            if (rowStride == width) { // likely
                yBuffer.get(nv21, 0, ySize)
                pos += ySize
            } else {
                // Starts one stride back so the first loop pass lands on offset 0. Each row then
                // copies only `width` bytes and skips the stride padding.
                var yBufferPos = -rowStride
                while (pos < ySize) {
                    yBufferPos += rowStride
                    yBuffer.position(yBufferPos)
                    yBuffer.get(nv21, pos, width)
                    pos += width
                }
            }

            val rowStrideU = image.planes[2].rowStride
            val rowStrideV = image.planes[1].rowStride
            assert(rowStrideU == rowStrideV)
            val pixelStrideU = image.planes[2].pixelStride
            val pixelStrideV = image.planes[1].pixelStride
            assert(pixelStrideU == pixelStrideV)
            // If the chroma planes are interleaved with no row padding, the V buffer may already
            // be NV21 order. In that case its second byte would alias the U buffer's first byte.
            if (pixelStrideU == 2 && rowStrideU == width && uBuffer[0] == vBuffer[1]) {
                // maybe V an U planes overlap as per NV21, which means vBuffer[1] is alias of uBuffer[0]
                val savePixel = vBuffer[1]
                // Writes the inverted byte through V and reads it back through U. A matching
                // change proves both buffers share memory; the value is then restored.
                val testPixel = savePixel.inv()
                vBuffer.put(1, testPixel)
                if (uBuffer[0] == testPixel) {
                    vBuffer.put(1, savePixel)
                    vBuffer.position(0)
                    uBuffer.position(0)

                    // unfortunately, we cannot check if vBuffer and uBuffer overlap
                    vBuffer.get(nv21, ySize, 1)
                    uBuffer.get(nv21, ySize + 1, uBuffer.remaining()) // otherwise it might fail with BufferUnderflowException
                    return nv21
                }
                vBuffer.put(1, savePixel)
            }

            // other optimizations could check if (pixelStrideU == 2 * pixelStrideV) or (pixelStrideV == 2 * pixelStrideU)
            // but performance gain would be less significant

            for (row in 0..<height / 2) {
                for (col in 0..<width / 2) {
                    // Falls back to byte-by-byte interleaving. For example, col 3 and row 2 with
                    // pixel stride 2 and row stride 640 read index 6 + 1280 = 1286. V is written
                    // before U, as NV21 requires.
                    val vuPos = col * pixelStrideU + row * rowStrideU
                    nv21[pos++] = vBuffer[vuPos]
                    nv21[pos++] = uBuffer[vuPos]
                }
            }

            return nv21
        }
