/*
 * Backs a dropdown of `DynamicInputDropdownDto` options. The collapsed view and the open list each
 * inflate their own layout through one shared builder. That builder applies the appearance styling
 * to the container and shows the option label.
 */
package com.bravirex.sdk_components.common.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.DynamicInputDropdownDto
import com.bravirex.sdk_components.feature.document.dynamicinput.dto.RowListOptions

/**
 * Passes 0 as the resource because both views are inflated here, not by `ArrayAdapter`.
 */
internal class CustomizableAdapter(
    context: Context,
    val model: DynamicInputDropdownDto,
    val appearanceManager: AppearanceManager
) :
    ArrayAdapter<RowListOptions?>(context, 0, model.options) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(R.layout.metamap_item_por_type, position, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(R.layout.metamap_spinner_por_type, position, parent)
    }

    /**
     * Inflates a new view on every call and ignores any recycled view, so a long option list pays
     * one inflation per row.
     */
    private fun initView(res: Int, position: Int, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(res, parent, false)

        val container = view.findViewById<ViewGroup>(R.id.container)
        val tvItemPortype = view.findViewById<TextView>(R.id.tvItemPortype)

        // Styles the container before the text is set, so every row gets the same appearance
        // whatever its option.
        appearanceManager.setUpAppearance(container)

        val option = getItem(position)
        // A null option leaves the label text as the layout defines it.
        if (option != null) {
            tvItemPortype.text = option.label
        }
        return view
    }
}
