/*
 * Shows a single-choice list of documents. Each row's title, icon or radio button, and border come
 * from the AppearanceManager and from the mutable isSelected flag on its DocumentWrapper. Tapping
 * a row clears the previously selected row, selects the tapped one, redraws both, and then passes
 * the document to the click callback. The row style depends on the whole current list: if any
 * NationalId has a subtype title, every row uses a radio button; otherwise every row uses an icon
 * with a coloured stroke.
 */
package com.bravirex.sdk_components.feature.document.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.common.models.clean.Document
import com.bravirex.sdk_components.common.models.clean.NationalId
import com.bravirex.sdk_components.core.utils.loadImageResource
import com.bravirex.sdk_components.feature.document.fragment.getDocRoundIcon
import com.bravirex.sdk_components.feature.document.fragment.getDocTitle

internal class DocumentsAdapter(
    private val appearanceManager: AppearanceManager,
    private val itemClickListener: (Document) -> Unit,
) : ListAdapter<DocumentWrapper, DocumentsAdapter.DocumentViewHolder>(DiffCallback()) {

    class DocumentViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.metamap_item_document, parent, false)
        return DocumentViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context

        val tvTitle = holder.itemView.findViewById<TextView>(R.id.tvTitle).apply {
            text = context.getDocTitle(getItem(position).document)

            // overwrite default font color
            setTextColor(appearanceManager.appearanceData.bodyTextColor)
        }

        appearanceManager.setUpFonts(tvTitle)

        val parentLayout =
            holder.itemView.findViewById<MaterialCardView>(R.id.clItemDocumentParentLayout)
        val radioButton = holder.itemView.findViewById<RadioButton>(R.id.rbItem)
        val ivIcon = holder.itemView.findViewById<ImageView>(R.id.ivIcon)

        // This is recomputed from the full current list on every bind, so all rows use the same
        // style as long as every row is rebound after a list change.
        val listHaveSubtype = isListHaveSubtype()

        parentLayout.setCardBackgroundColor(Color.TRANSPARENT)

        // Radio mode: the radio button alone shows the selection. The icon is INVISIBLE rather
        // than GONE, so it keeps its space, and the stroke is cleared.
        if (listHaveSubtype) {
            radioButton.visibility = View.VISIBLE
            radioButton.isChecked = item.isSelected
            radioButton.buttonTintList =
                ColorStateList.valueOf(appearanceManager.appearanceData.accentColor)
            ivIcon.visibility = View.INVISIBLE
            parentLayout.strokeColor = Color.TRANSPARENT
        } else {
            radioButton.visibility = View.INVISIBLE
            ivIcon.visibility = View.VISIBLE

            setStrokeColor(item, parentLayout, context)

            ivIcon.loadImageResource(item.document.getDocRoundIcon())
        }

        holder.itemView.setOnClickListener {
            // Finds the row selected before this tap, or -1 if none is selected.
            val oldPosition = currentList.indexOfFirst { it.isSelected }
            // Tapping the row that is already selected does nothing, so a selection cannot be
            // cleared by tapping it again.
            if (oldPosition == position) return@setOnClickListener

            // For example, if row 2 is selected and row 5 is tapped, row 2 is unset and redrawn
            // here, and row 5 is set below.
            if (oldPosition >= 0) {
                currentList[oldPosition].isSelected = false
                notifyItemChanged(oldPosition)
            }

            // The early return means this item was not the first selected one, so with a single
            // selection this toggle always sets it to true.
            item.isSelected = !item.isSelected
            radioButton.isChecked = item.isSelected

            // The stroke is updated immediately only in icon mode; in radio mode the stroke stays
            // transparent.
            if (listHaveSubtype.not()) {
                setStrokeColor(item, parentLayout, context)
            }

            notifyItemChanged(position)

            // The callback runs after the selection state has been updated and both rows have been
            // queued for redraw.
            itemClickListener.invoke(getItem(position).document)
        }
    }

    /**
     * Uses the accent colour for the selected row and the divider colour for every other row.
     */
    private fun setStrokeColor(
        item: DocumentWrapper,
        containerCardView: MaterialCardView,
        context: Context,
    ) {
        val color = if (item.isSelected) {
            appearanceManager.appearanceData.accentColor
        } else {
            ContextCompat.getColor(context, R.color.metamap_divider_color)
        }

        containerCardView.strokeColor = color
    }

    /**
     * Returns true at the first NationalId with a non-null subtype title. Other document types are
     * skipped, and an empty list gives false.
     */
    private fun isListHaveSubtype(): Boolean {
        currentList.forEach {
            val nationalID = it.document as? NationalId ?: return@forEach

            if (nationalID.documentSubtypeTitle != null) {
                return true
            }
        }

        return false
    }

    class DiffCallback : DiffUtil.ItemCallback<DocumentWrapper>() {
        override fun areItemsTheSame(oldItem: DocumentWrapper, newItem: DocumentWrapper): Boolean {
            // Subtype ids are compared only when both documents are NationalId, so the casts below
            // cannot fail.
            val areBothNationalIds =
                (oldItem.document is NationalId && newItem.document is NationalId)

            // A pair that is not two NationalIds passes this check, so only the ids decide. Two
            // NationalIds with the same id but different subtype ids count as different items.
            val isSameSubtype = areBothNationalIds.not() || (
                    (oldItem.document as NationalId).documentSubtypeId ==
                            (newItem.document as NationalId).documentSubtypeId
                    )

            return oldItem.document.id == newItem.document.id && isSameSubtype
        }

        /**
         * Contents never match, so DiffUtil rebinds every matched item on each submitted list.
         * This picks up isSelected flags that were changed in place.
         */
        override fun areContentsTheSame(
            oldItem: DocumentWrapper,
            newItem: DocumentWrapper,
        ) = false
    }
}
