/*
 * Shows every Language as a row in a RecyclerView list where exactly one row can be selected,
 * tracked by the selectedLanguageId property that the hosting screen reads back. onBindViewHolder
 * binds each row against that id and sets a click listener that records an analytics event, moves
 * the selection and refreshes the old and new rows. LanguageViewHolder styles each row's label,
 * radio button and background from AppearanceManager's appearance data.
 */
package com.bravirex.sdk_components.feature.start_verification

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.userAction.Selected
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.common.models.clean.Language

internal class LanguageAdapter(
    var selectedLanguageId: String,
    val appearanceManager: AppearanceManager,
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * Row positions are indexes into this array, so the list order follows the enum's declaration
     * order.
     */
    private val languages: Array<Language> = Language.values()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LanguageViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.metamap_item_language, viewGroup, false)
        return LanguageViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = languages[position]
        // A row counts as selected only when its id equals selectedLanguageId, so rebinding a row
        // after the id changes is enough to update its radio button.
        holder.bind(language, language.id == selectedLanguageId)
        holder.itemView.tag = language.id
        holder.itemView.setOnClickListener {
            track(
                UserActionEvent(
                    Selected(language.id),
                    "languageSelect",
                    "languageSelector"
                )
            )

            // The old row is looked up before selectedLanguageId is overwritten. If the stored id
            // matches no language, indexOfFirst gives -1 and only the clicked row refreshes.
            // Example: selection at row 0, click row 2, so rows 0 and 2 rebind.
            val previousPosition = languages.indexOfFirst { it.id == selectedLanguageId }
            selectedLanguageId = language.id
            if (previousPosition >= 0) notifyItemChanged(previousPosition)
            notifyItemChanged(position)
        }
    }

    override fun getItemCount() = languages.size

    inner class LanguageViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val languageLabel = itemView.findViewById<TextView>(R.id.tvHeadingLanguage)
        private val radioButton = itemView.findViewById<RadioButton>(R.id.rbItem)
        private val containerView = itemView.findViewById<LinearLayout>(R.id.container_language)
        /**
         * The appearance values are read once when the holder is created, not on each bind.
         */
        private val appearanceData = appearanceManager.appearanceData
        private val backgroundColor = appearanceData.backgroundAltColor
        private val bodyTextColor = appearanceData.bodyTextColor

        fun bind(language: Language, isSelected: Boolean) {
            appearanceManager.setUpFonts(languageLabel)
            languageLabel.text = itemView.context.getString(language.titleRes)
            languageLabel.setTextColor(bodyTextColor)

            // Both the checked and unchecked states map to the accent color, so the radio tint
            // stays the same whether or not the row is selected.
            val colors = intArrayOf(
                appearanceData.accentColor,
                appearanceData.accentColor
            )
            val states = arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked),
            )
            val colorStateList = ColorStateList(states, colors)

            radioButton.buttonTintList = colorStateList
            radioButton.isChecked = isSelected
            itemView.isSelected = isSelected

            containerView.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        }
    }
}
