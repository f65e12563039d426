/*
 * Builds the hint line once, at construction: the layout is inflated first, and then the init
 * block copies the XML attributes into the inflated views.
 */
package com.bravirex.sdk_components.widget.liveness

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapLivenessHintItemBinding

/**
 * One line of a liveness hint list: an icon and a text between optional divider lines, set from
 * the LivenessHintItem attributes (hintIcon, hintText, hasTopDivider, hasBottomDivider).
 */
internal class LivenessHintItem
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : ConstraintLayout(context, attrs) {

    // Inflating with this view as parent attaches the layout's children to it, and because this
    // initializer runs before the init block, the binding is ready when init writes to it.
    private val binding = MetamapLivenessHintItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.LivenessHintItem).apply {
            // A resource id of 0 means the attribute is absent, so the icon from the layout stays
            // as it is.
            getResourceId(R.styleable.LivenessHintItem_hintIcon, 0).takeIf { it != 0 }?.let(binding.ivHint::setImageResource)
            binding.tvHint.text = getText(R.styleable.LivenessHintItem_hintText)
            // Each divider stays hidden unless its attribute is true, and GONE leaves no space for
            // it.
            binding.topDivider.visibility = if (getBoolean(R.styleable.LivenessHintItem_hasTopDivider, false)) VISIBLE else GONE
            binding.bottomDivider.visibility = if (getBoolean(R.styleable.LivenessHintItem_hasBottomDivider, false)) VISIBLE else GONE
            // All reads come before recycle, because the typed array must not be used after it is
            // recycled.
            recycle()
        }
    }
}
