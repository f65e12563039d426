/*
 * Material button whose fill, stroke, text and icon colors come from prefetched SDK data rather
 * than the theme. The accent is picked in order: the appearance data's accent when a verification
 * flow is active and it has one, else the config's accent, else a built-in resource color; text
 * and icon use a contrast color derived the same way. The isPrimary attribute, read at
 * construction, selects filled or outlined styling, and only primary buttons restyle when enabled
 * changes. SDK data is not read in the layout editor.
 */
package com.bravirex.sdk_components.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.android.material.button.MaterialButton
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.appearance_data.AppearanceData
import com.bravirex.sdk_components.common.models.clean.prefetch.Config
import com.bravirex.sdk_components.core.DependencyProvider

/**
 * SDK [MaterialButton].
 *
 * To set filling use attribute "isPrimary".
 * The property is true for filling and false for stroke.
 */
class MetamapIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialButton(context, attrs, defStyleAttr) {

    private var isPrimary = false

    private val dataHolder: PrefetchDataHolder
        get() = DependencyProvider.toolsModule.prefetchDataHolder

    private val appearanceManager: AppearanceManager
        get() = DependencyProvider.appModule.appearanceManager

    /**
     * config and appearanceData are fetched once on first use, so later changes in the holder do
     * not reach this button.
     */
    private val config: Config? by lazy { dataHolder.getConfig() }

    private val appearanceData: AppearanceData by lazy { dataHolder.getAppearanceData() }

    /**
     * Also lazy: the contrast color stays fixed after first use, while buttonColor below is
     * recomputed on every read.
     */
    private val textColor: Int by lazy {
        if (dataHolder.hasVerificationFlow && appearanceData.hasAccentColor) {
            appearanceManager.calculateContrastColor(
                appearanceData.accentColor
            )
        } else {
            config?.accentColor?.run {
                appearanceManager.calculateContrastColor(this)
            } ?: ContextCompat.getColor(context, R.color.metamap_primary_text_inverse)
        }
    }

    init {
        cornerRadius = this.resources.getDimension(R.dimen._5sdp).toInt()

        attrs?.let {
            context.obtainStyledAttributes(attrs, R.styleable.MetamapIconButton).apply {
                isPrimary = getBoolean(R.styleable.MetamapIconButton_isPrimary, false)

                // Skipped in the layout editor so no SDK data is read there.
                if (!isInEditMode) {
                    setUpColors()
                }

                // The TypedArray must not be used after recycle.
                recycle()
            }
        }

        if (!isInEditMode) {
            setUpEnabledState(isEnabled)
        }
    }

    private val buttonColor: Int
        get() {
            return if (dataHolder.hasVerificationFlow && appearanceData.hasAccentColor) {
                appearanceData.accentColor
            } else {
                config?.accentColor ?: ContextCompat.getColor(context, R.color.metamap_blue)
            }
        }

    private fun setUpEnabledState(enabled: Boolean) {
        if (enabled) {
            // Clearing iconTint first means an outlined button with no stroke ends with no icon
            // tint, since setUpColors sets none for it.
            iconTint = null
            setUpColors()
        } else {
            // Disabled look: the accent at alpha 160 of 255, about 63% opaque, with the contrast
            // color as icon tint; text color is left as it was.
            backgroundTintList = ColorStateList.valueOf(
                ColorUtils.setAlphaComponent(buttonColor, 160)
            )
            iconTint = ColorStateList.valueOf(textColor)
        }
    }

    private fun setUpColors() {
        if (isPrimary) {
            backgroundTintList = ColorStateList.valueOf(buttonColor)
            setTextColor(textColor)
            iconTint = ColorStateList.valueOf(textColor)
        } else {
            // Outlined buttons are recolored only when they have a stroke; with strokeWidth 0
            // their existing colors stay.
            if (strokeWidth > 0) {
                strokeColor = ColorStateList.valueOf(buttonColor)
                setTextColor(buttonColor)
                iconTint = ColorStateList.valueOf(buttonColor)
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Non-primary buttons keep their colors when disabled.
        if (isPrimary) {
            setUpEnabledState(enabled)
        }
    }

}
