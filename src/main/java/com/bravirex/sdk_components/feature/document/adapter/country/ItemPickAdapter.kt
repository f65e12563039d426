package com.bravirex.sdk_components.feature.document.adapter.country

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapItemCountryPickBinding
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager

internal class ItemPickAdapter<T>(
    private val appearanceManager: AppearanceManager,
) : ListAdapter<ItemWrapper<T>, ItemPickAdapter.CountryPickViewHolder>(
    ItemsDiffUtilsItemCallBack()
) {
    companion object {
        const val TITLE_TYPE_SUGGESTED = "title_type_suggested"
        const val TITLE_TYPE_ALL = "title_type_all"
    }

    /**
     * Holds only the most recently inflated row; each holder keeps its own binding.
     */
    private lateinit var binding: MetamapItemCountryPickBinding

    private val items = mutableListOf<ItemWrapper<T>>()

    /**
     * Defaults to a no-op until onItemChosen sets a handler; a later call replaces the earlier
     * one.
     */
    private var itemClickBody: (T) -> Unit = {}

    class CountryPickViewHolder(val binding: MetamapItemCountryPickBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryPickViewHolder {
        binding = MetamapItemCountryPickBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return CountryPickViewHolder(binding)
    }

    /**
     * The local copy is replaced before the list is handed to ListAdapter; a null list empties
     * it. Binding reads ListAdapter's current list, which changes only once the diff is applied.
     */
    override fun submitList(list: MutableList<ItemWrapper<T>>?) {
        items.clear()
        if(list != null) {
            items.addAll(list)
        }
        super.submitList(list)
    }

    override fun onBindViewHolder(holder: CountryPickViewHolder, position: Int) {
        // Binding reads the list the rows were laid out from, so a row shows and reports the item
        // at its own position; a position outside that list binds nothing rather than throwing.
        val item = currentList.getOrNull(position) ?: return
        with(holder.binding) {
            val ctx = holder.itemView.context
            val currentItem = item.wrappedItem
            val title = item.title
            val appearanceData = appearanceManager.appearanceData
            appearanceManager.setUpFonts(tvItem, tvTitle)
            divider.setBackgroundColor(appearanceData.borderColor)
            // An item whose wrapped value is null is a section header: it shows the title view and
            // hides the item text.
            tvItem.isVisible = currentItem != null
            tvTitle.isVisible = currentItem == null
            // The divider above the "all" header shows only when a suggested header is also
            // present, so it separates the two sections and is hidden when only one exists.
            divider.isVisible =
                currentItem == null && title == TITLE_TYPE_ALL && currentList.any { it.title == TITLE_TYPE_SUGGESTED }
            tvItem.text = currentItem.toString()
            tvItem.setTextColor(appearanceData.bodyTextColor)
            tvTitle.setTextColor(appearanceData.labelTextColor)
            // Any title other than TITLE_TYPE_ALL, including a null one, gets the suggested label.
            tvTitle.text = when (title) {
                TITLE_TYPE_ALL -> ctx.getString(R.string.metamap_label_allCountries)
                else -> ctx.getString(R.string.metamap_label_suggested_countries)
            }
            holder.itemView.setOnClickListener {
                // Clicking a header does nothing, because only non-null wrapped items reach the
                // callback.
                item.wrappedItem?.let {
                    itemClickBody.invoke(it)
                }
            }
        }
    }

    fun onItemChosen(body: (T) -> Unit) {
        itemClickBody = body
    }

}
