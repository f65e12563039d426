/*
 * Lists the documents that the verification steps accept, flattened into one row per document and
 * numbered by step. The first acceptable document of each step is its root row and shows the step
 * number. Every further document of that step is an alternative row, with the number hidden and an
 * "or" label shown. The rows are built once, lazily, from the steps passed to the constructor, and
 * the appearance colours are applied on each bind.
 */
package com.bravirex.sdk_components.feature.document.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapItemRequiredDocumentsBinding
import com.bravirex.sdk_components.common.models.clean.RequiredDocument
import com.bravirex.sdk_components.common.models.clean.appearance_data.AppearanceData
import com.bravirex.sdk_components.common.models.clean.verification.DocumentVerificationStep
import com.bravirex.sdk_components.feature.document.fragment.getDocRoundIcon
import com.bravirex.sdk_components.feature.document.fragment.getDocTitle

internal class RequiredDocumentsAdapter(
    private val documentSteps: List<DocumentVerificationStep>,
    private val appearanceData: AppearanceData
) : RecyclerView.Adapter<RequiredDocumentsAdapter.RequiredDocumentsViewHolder>() {
    private lateinit var binding: MetamapItemRequiredDocumentsBinding

    /**
     * The number goes up only after a root row, so all alternatives share their step's number. For
     * example, steps [[A, B], [C]] give (1, root, A), (1, B), (2, root, C). A step with no
     * acceptable documents adds no rows and uses no number.
     */
    private val requiredDocumentsItems by lazy {
        mutableListOf<RequiredDocument>().also { list ->
            var documentIndex = 1

            documentSteps.forEach {
                it.acceptableDocuments.forEachIndexed { index, document ->
                    val isRoot = index == 0
                    list.add(RequiredDocument(documentIndex, isRoot, document))

                    if (isRoot) {
                        documentIndex++
                    }
                }
            }
        }
    }

    class RequiredDocumentsViewHolder(val binding: MetamapItemRequiredDocumentsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequiredDocumentsViewHolder {
        binding = MetamapItemRequiredDocumentsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RequiredDocumentsViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RequiredDocumentsViewHolder, position: Int) {
        val currentItem = requiredDocumentsItems[position]

        // Each holder's own binding is used here, so every row updates its own views.
        holder.binding.apply {
            val context = holder.itemView.context
            tvDocumentType.setTextColor(appearanceData.bodyTextColor)
            tvOrDoc.setTextColor(appearanceData.bodyTextColor)

            tvDocumentType.text = context.getDocTitle(currentItem.doc)
            ivDocument.setImageResource(currentItem.doc.getDocRoundIcon())
            // Root rows remove the "or" label entirely (GONE). Alternative rows hide the index
            // with isInvisible, which keeps its layout space.
            tvOrDoc.isVisible = currentItem.isRoot.not()
            tvOrDoc.text = context.getString(R.string.metamap_label_or).lowercase()
            tvDocIndex.isInvisible = currentItem.isRoot.not()

            // The index text and its styling are set even when it is hidden, so a reused holder
            // always carries this row's values.
            tvDocIndex.text = currentItem.index.toString()
            tvDocIndex.setTextColor(appearanceData.bodyTextColor)
            tvDocIndex.backgroundTintList = ColorStateList.valueOf(appearanceData.backgroundAltColor)
        }
    }

    override fun getItemCount(): Int {
        // The list is built lazily from the constructor's steps on first use, so later changes
        // to that list are not reflected.
        return requiredDocumentsItems.size
    }
}
