package com.bravirex.smartCaptureInternal

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import androidx.camera.core.ImageProxy
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Finds a document in a camera frame by its brightness alone: a document is a light quadrilateral on
 * a darker ground. The frame's luminance is sampled on a coarse grid, split into light and dark with
 * Otsu's threshold, and the largest light region is taken; the frame is valid when that region is
 * clearly lighter than the rest, lies inside the frame, covers a sensible part of it and fills the
 * quadrilateral through its four extreme points. The last valid corners are kept for cropping the
 * photo taken next.
 */
internal class DefaultSmartCaptureProvider : SmartCaptureProvider {

    /**
     * The newest corners must be visible to getCroppedImage, which may run on a different thread
     * from the analysis.
     */
    @Volatile
    private var lastPoints: List<Point> = emptyList()

    override fun handleSmartCapture(image: ImageProxy): SmartCaptureResult {
        // In the YUV frames CameraX analyses, plane 0 holds the luminance.
        val plane = image.planes[0]
        val buffer = plane.buffer
        val luma = ByteArray(image.width * image.height)
        for (y in 0 until image.height) {
            for (x in 0 until image.width) {
                // Rows can be padded (rowStride) and pixels spaced (pixelStride), so the bytes are
                // copied into a packed width x height array.
                luma[y * image.width + x] = buffer.get(y * plane.rowStride + x * plane.pixelStride)
            }
        }
        return detect(luma, image.width, image.height, image.imageInfo.rotationDegrees)
    }

    /**
     * [luma] holds [width] x [height] luminance bytes row by row; [rotationDegrees] turns the
     * result upright, as the preview shows it.
     */
    fun detect(luma: ByteArray, width: Int, height: Int, rotationDegrees: Int): SmartCaptureResult {
        // At 90 or 270 degrees the preview's width and height swap.
        val upright = rotationDegrees % 180 == 0
        val previewWidth = (if (upright) width else height).toFloat()
        val previewHeight = (if (upright) height else width).toFloat()
        val corners = findCorners(luma, width, height)
            ?: return SmartCaptureResult(emptyList(), previewWidth, previewHeight, false)
        val points = corners.map { rotate(it, width, height, rotationDegrees) }
        // Only valid frames replace the corners; a frame without a document keeps the previous
        // ones for cropping.
        lastPoints = points
        return SmartCaptureResult(points, previewWidth, previewHeight, true)
    }

    /**
     * Maps the last valid corners onto [sourceImage] ([xRatio], [yRatio] from frame to image),
     * widens them by [pointPadding] px and straightens that quadrilateral into a rectangle.
     */
    override fun getCroppedImage(sourceImage: Bitmap, xRatio: Float, yRatio: Float, pointPadding: Int): Bitmap? {
        // Null until a document has been found once.
        val points = lastPoints.takeIf { it.size == 4 } ?: return null
        // The centre is the mean of the four corners. Each corner is then pushed pointPadding px
        // further out along the line from that centre.
        val cx = points.sumOf { it.x } * xRatio / 4
        val cy = points.sumOf { it.y } * yRatio / 4
        val src = FloatArray(8)
        points.forEachIndexed { i, p ->
            val x = p.x * xRatio
            val y = p.y * yRatio
            // The floor of 1 avoids dividing by zero when a corner lies on the centre.
            val d = hypot(x - cx, y - cy).coerceAtLeast(1f)
            src[2 * i] = (x + (x - cx) / d * pointPadding).coerceIn(0f, sourceImage.width.toFloat())
            src[2 * i + 1] = (y + (y - cy) / d * pointPadding).coerceIn(0f, sourceImage.height.toFloat())
        }
        fun side(a: Int, b: Int) = hypot(src[2 * a] - src[2 * b], src[2 * a + 1] - src[2 * b + 1])
        // Corners run top left, top right, bottom right, bottom left. So 0-1 and 3-2 are the top
        // and bottom, 0-3 and 1-2 the sides, and the longer of each pair sets the output size.
        val outWidth = max(side(0, 1), side(3, 2)).roundToInt()
        val outHeight = max(side(0, 3), side(1, 2)).roundToInt()
        if (outWidth <= 0 || outHeight <= 0) return null
        val w = outWidth.toFloat()
        val h = outHeight.toFloat()
        val matrix = Matrix()
        // Fails on degenerate corner sets, for example three corners in a line; then no crop is
        // made.
        if (!matrix.setPolyToPoly(src, 0, floatArrayOf(0f, 0f, w, 0f, w, h, 0f, h), 0, 4)) return null
        return Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888).also {
            Canvas(it).drawBitmap(sourceImage, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        }
    }

    /** Corners clockwise from top left in frame pixels, or null when no document is found. */
    private fun findCorners(luma: ByteArray, width: Int, height: Int): List<Point>? {
        // A 1280x720 frame gives step 8 and a 160x90 grid.
        val step = max(1, max(width, height) / GRID_SIZE)
        val gw = width / step
        val gh = height / step
        if (gw < 8 || gh < 8) return null
        // Each cell takes the top-left pixel of its step x step block. The mask turns the signed
        // byte into 0 to 255.
        val grid = IntArray(gw * gh) { luma[(it / gw) * step * width + (it % gw) * step].toInt() and 0xFF }

        val threshold = otsu(grid)
        var light = 0L; var lightCount = 0; var dark = 0L
        grid.forEach { if (it > threshold) { light += it; lightCount++ } else dark += it }
        // If every cell falls on one side of the threshold, there is no document against a ground.
        if (lightCount == 0 || lightCount == grid.size) return null
        // Compares the integer mean of the light cells with that of the dark cells.
        if (light / lightCount - dark / (grid.size - lightCount) < MIN_CONTRAST) return null

        val region = largestRegion(grid, gw, gh, threshold) ?: return null
        val area = region.size
        // The region must cover between 10% and 90% of the cells.
        if (area < grid.size * MIN_AREA || area > grid.size * MAX_AREA) return null

        // The corners are the extremes of x + y (top left, bottom right) and of x - y (top right,
        // bottom left).
        var tl = region[0]; var tr = tl; var br = tl; var bl = tl
        for (cell in region) {
            val x = cell % gw; val y = cell / gw
            // A region that touches the grid edge may run out of the frame, so it is rejected.
            if (x == 0 || y == 0 || x == gw - 1 || y == gh - 1) return null
            if (x + y < tl % gw + tl / gw) tl = cell
            if (x + y > br % gw + br / gw) br = cell
            if (x - y > tr % gw - tr / gw) tr = cell
            if (x - y < bl % gw - bl / gw) bl = cell
        }
        val quad = listOf(tl, tr, br, bl).map { Point(it % gw, it / gw) }
        // Shoelace area of the quadrilateral; the cells on its border count half, hence the slack.
        val quadArea = abs((0 until 4).sumOf { i ->
            val a = quad[i]; val b = quad[(i + 1) % 4]
            a.x * b.y - b.x * a.y
        }) / 2.0
        val perimeter = (0 until 4).sumOf { i -> hypot((quad[i].x - quad[(i + 1) % 4].x).toDouble(), (quad[i].y - quad[(i + 1) % 4].y).toDouble()) }
        // Compares the region's cell count with the cells a filled quadrilateral would have. A
        // 10x10 square has area 100 and perimeter 40, giving 100 + 20 + 1 = 121 cells, exactly its
        // 11x11 grid cells.
        val fill = area / (quadArea + perimeter / 2 + 1)
        // A fill above 1.1 means the region spills well outside its quadrilateral.
        if (quadArea <= 0 || fill < MIN_FILL || fill > 1.1) return null
        // Maps each cell to the centre pixel of its block: with step 8, cell 3 becomes pixel 28.
        return quad.map { Point(it.x * step + step / 2, it.y * step + step / 2) }
    }

    private fun otsu(values: IntArray): Int {
        val histogram = IntArray(256)
        values.forEach { histogram[it]++ }
        val total = values.size.toDouble()
        val sumAll = (0 until 256).sumOf { it.toDouble() * histogram[it] }
        var sumBelow = 0.0; var countBelow = 0.0; var best = 0.0; var threshold = 0
        for (t in 0 until 256) {
            countBelow += histogram[t]
            // Nothing is lost by skipping. While countBelow is 0, histogram[t] is 0, and once
            // countBelow reaches total every later t is skipped too.
            if (countBelow == 0.0 || countBelow == total) continue
            sumBelow += t.toDouble() * histogram[t]
            val meanBelow = sumBelow / countBelow
            val meanAbove = (sumAll - sumBelow) / (total - countBelow)
            // This is the between-class variance times total squared. The constant factor does not
            // change which threshold wins.
            val between = countBelow * (total - countBelow) * (meanBelow - meanAbove) * (meanBelow - meanAbove)
            // The strict comparison keeps the first of several equal maxima.
            if (between > best) { best = between; threshold = t }
        }
        return threshold
    }

    /** The cells of the largest 4-connected region brighter than [threshold]. */
    private fun largestRegion(grid: IntArray, gw: Int, gh: Int, threshold: Int): IntArray? {
        val seen = BooleanArray(grid.size)
        // Each cell is queued at most once, because seen is set on queuing, so a queue the size of
        // the grid is enough.
        val queue = IntArray(grid.size)
        var best: IntArray? = null
        for (start in grid.indices) {
            if (seen[start] || grid[start] <= threshold) continue
            var head = 0; var tail = 0
            queue[tail++] = start; seen[start] = true
            while (head < tail) {
                val cell = queue[head++]
                val x = cell % gw; val y = cell / gw
                // -1 marks a neighbour off the grid, which also stops x from wrapping into the
                // next row.
                for (next in intArrayOf(if (x > 0) cell - 1 else -1, if (x < gw - 1) cell + 1 else -1,
                    if (y > 0) cell - gw else -1, if (y < gh - 1) cell + gw else -1)) {
                    if (next >= 0 && !seen[next] && grid[next] > threshold) {
                        seen[next] = true; queue[tail++] = next
                    }
                }
            }
            // A later region of equal size does not replace the earlier one.
            if (tail > (best?.size ?: 0)) best = queue.copyOf(tail)
        }
        return best
    }

    /**
     * Negative angles are normalised first: -90 becomes 270.
     */
    private fun rotate(p: Point, width: Int, height: Int, degrees: Int): Point = when ((degrees % 360 + 360) % 360) {
        // A point in the width x height frame maps into the rotated height x width frame. For
        // example, (0, 0) becomes (height - 1, 0).
        90 -> Point(height - 1 - p.y, p.x)
        180 -> Point(width - 1 - p.x, height - 1 - p.y)
        270 -> Point(p.y, width - 1 - p.x)
        else -> p
    }

    private companion object {
        /** Cells along the longer side of the analysis grid. */
        const val GRID_SIZE = 160
        /**
         * The minimum gap in grey levels between the mean of the light cells and that of the dark
         * cells.
         */
        const val MIN_CONTRAST = 40
        /**
         * Fractions of all grid cells.
         */
        const val MIN_AREA = 0.1
        const val MAX_AREA = 0.9
        /**
         * The minimum share of the quadrilateral's expected cells that the region must fill.
         */
        const val MIN_FILL = 0.85
    }
}
