/*
 * Fills one dialing-code picker row from a Country: name and code in the given colour, the
 * selected flag on the whole row, and a click that tracks a selection event before passing the
 * country to the listener.
 */
package com.bravirex.sdk_components.feature.phonevalidation.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.userAction.Selected
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.common.models.clean.Country

internal class PhoneCodeViewHolder(itemView: View, private val bodyTextColor: Int) :
    RecyclerView.ViewHolder(itemView) {
    fun bind(
        phoneCode: Country,
        isSelected: Boolean,
        listener: (Country) -> Unit,
    ) {
        with(itemView) {
            val tvPhoneCode = findViewById<TextView>(R.id.tvPhoneCode)
            tvPhoneCode.setTextColor(bodyTextColor)
            // For a name of France and a dialing code of 33 this shows France (+33).
            tvPhoneCode.text = "${phoneCode.name} (+${phoneCode.dialingCode})"
            this.isSelected = isSelected
            setOnClickListener {
                track(UserActionEvent(Selected(phoneCode.code), "phoneInput", "phoneCodeSelector"))
                listener.invoke(phoneCode)
            }
        }
    }
}
