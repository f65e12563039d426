package com.bravirex.sdk_components.feature.esign

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.metamap_sdk.R

/**
 * Shows the pages of a PDF one below the other, each rendered at [width] pixels wide with its own
 * aspect ratio. Pages are rendered when bound; a renderer opens one page at a time, so each page
 * is closed right after rendering.
 */
internal class PdfAdapter(
    private val renderer: PdfRenderer,
    private val width: Int,
) : RecyclerView.Adapter<PdfAdapter.PageViewHolder>() {

    class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = ViewCompat.requireViewById(view, R.id.ivPdf)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.metamap_item_pdf_document, parent, false)
    )

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val bitmap = renderer.openPage(position).use { page ->
            val height = (width.toLong() * page.height / page.width).toInt().coerceAtLeast(1)
            Bitmap.createBitmap(width.coerceAtLeast(1), height, Bitmap.Config.ARGB_8888).also {
                // Whatever the page leaves undrawn keeps this white instead of staying
                // transparent.
                it.eraseColor(Color.WHITE)
                page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            }
        }
        holder.imageView.setImageBitmap(bitmap)
    }

    override fun getItemCount() = renderer.pageCount
}
