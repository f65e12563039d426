package com.bravirex.testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import java.io.IOException
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Robolectric 4.18.1 has no shadow for [PdfRenderer], and its native part (pdfium) is missing, so
 * the real constructor fails. This stand-in reads what the renderer would report from the PDF's
 * own text: the page count (/Count of the page tree) and each page's size (its /MediaBox, in
 * points). It has no rasterizer: [ShadowPage.render] only draws a black band across the top tenth
 * of the bitmap (where a page's heading stands), so a test can tell a rendered page from blank paper.
 * Use with `@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])`.
 */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    @RealObject lateinit var real: PdfRenderer
    private var sizes = emptyList<Pair<Int, Int>>()
    private var pageCount = 0

    @Implementation
    fun __constructor__(input: ParcelFileDescriptor) {
        // ISO-8859-1 maps each byte to one char, so binary streams cannot break the decoding of
        // the text around them.
        val text = FileInputStream(input.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1)
        if (!text.startsWith("%PDF")) throw IOException("not a PDF")
        // Takes the first /Type /Pages dictionary; when none is found the count is 0 and every
        // openPage call fails.
        pageCount = Regex("/Type\\s*/Pages\\b[^>]*/Count\\s+(\\d+)").find(text)?.groupValues?.get(1)?.toInt() ?: 0
        // Sizes are in file order and truncated to whole points, e.g. [0 0 612 792] gives 612 to
        // 792.
        sizes = Regex("/MediaBox\\s*\\[\\s*(\\S+)\\s+(\\S+)\\s+(\\S+)\\s+(\\S+)\\s*]").findAll(text).map { m ->
            val (x0, y0, x1, y1) = m.destructured
            (x1.toFloat() - x0.toFloat()).toInt() to (y1.toFloat() - y0.toFloat()).toInt()
        }.toList()
    }

    @Implementation
    fun getPageCount() = pageCount

    /** Nothing native to release (the real one fails here, having no document open). */
    @Implementation
    fun close() = Unit

    @Implementation
    fun openPage(index: Int): PdfRenderer.Page {
        // require throws IllegalArgumentException for an index outside 0 until pageCount.
        require(index in 0 until pageCount) { "Invalid page index" }
        // Page is an inner class built by reflection with this renderer as its outer instance;
        // ShadowPage takes its constructor.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page::class.java,
            ClassParameter.from(PdfRenderer::class.java, real), ClassParameter.from(Int::class.javaPrimitiveType, index))
    }

    @Implements(PdfRenderer.Page::class)
    class ShadowPage {
        private var size = 0 to 0

        @Implementation
        fun __constructor__(renderer: PdfRenderer, index: Int) {
            val sizes = Shadow.extract<ShadowPdfRenderer>(renderer).sizes
            // Pages beyond the MediaBoxes found reuse the last one; a PDF with no MediaBox makes
            // last() throw NoSuchElementException.
            size = sizes.getOrElse(index) { sizes.last() }
        }

        @Implementation fun getWidth() = size.first
        @Implementation fun getHeight() = size.second
        /**
         * The clip, the transform and the mode are ignored; a 1000-px-high bitmap gets a 100-px
         * band in the default black fill.
         */
        @Implementation fun render(destination: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) =
            Canvas(destination).drawRect(0f, 0f, destination.width.toFloat(), destination.height / 10f, Paint())
        @Implementation fun close() = Unit
    }
}
