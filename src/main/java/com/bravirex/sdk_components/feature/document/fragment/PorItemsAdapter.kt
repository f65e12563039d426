/*
 * Supplies spinner rows for every PorType value, in declaration order. The closed view and the
 * dropdown rows inflate different layouts but are bound the same way: the appearance is applied to
 * the container, and the text comes from the item's titleRes. convertView is ignored, so each call
 * inflates a new view.
 */
package com.bravirex.sdk_components.feature.document.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.common.models.clean.PorType

/**
 * Resource id 0 is passed because every row is inflated by initView rather than by ArrayAdapter's
 * default layout.
 */
internal class PorItemsAdapter(context: Context, val appearanceManager: AppearanceManager) : ArrayAdapter<PorType>(context, 0, PorType.values()) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(R.layout.metamap_item_por_type, position, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(R.layout.metamap_spinner_por_type, position, parent)
    }

    /**
     * Both layouts must contain container and tvItemPortype; if either id is missing, the setup
     * below fails.
     */
    private fun initView(res: Int, position: Int, parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(res, parent, false)
        val container = view.findViewById<ViewGroup>(R.id.container)
        val tvItem = view.findViewById<TextView>(R.id.tvItemPortype)
        appearanceManager.setUpAppearance(container)
        tvItem.also { tv ->
            getItem(position)?.let { tv.setText(it.titleRes) }
        }
        return view
    }
}
