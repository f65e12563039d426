/*
 * Applies colors and fonts from prefetched configuration to a tree of views at runtime.
 * setUpAppearance walks the tree recursively and hands each view to setUpData. setUpData colors
 * the view by matching its widget type in setColorByType, then swaps its font through setUpFonts.
 * The config, both typefaces and the appearance data are each read from the PrefetchDataHolder
 * only once, on first use, and kept for the life of this manager. The contrast helpers give
 * callers black or white for a background color.
 */
package com.bravirex.sdk_components.common.managers.appearance

import android.app.Application
import android.content.res.AssetManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.appearance_data.AppearanceData
import com.bravirex.sdk_components.common.models.clean.prefetch.Config
import com.bravirex.sdk_components.feature.document.fragment.CpfEditText
import com.bravirex.sdk_components.widget.MetamapConstraintLayout
import com.bravirex.sdk_components.widget.PassCodeView
import com.bravirex.sdk_components.widget.SymbolView
import com.bravirex.sdk_components.widget.UnderlineTextView
import com.bravirex.sdk_components.widget.appearance.BackgroundAltView
import com.bravirex.sdk_components.widget.appearance.BackgroundBorderedCardView
import com.bravirex.sdk_components.widget.appearance.BackgroundCardView
import com.bravirex.sdk_components.widget.appearance.BackgroundConstraintLayout
import com.bravirex.sdk_components.widget.appearance.BackgroundLinearLayout
import com.bravirex.sdk_components.widget.appearance.BackgroundlessEditText
import com.bravirex.sdk_components.widget.appearance.BodyTextView
import com.bravirex.sdk_components.widget.appearance.BorderSeparatorView
import com.bravirex.sdk_components.widget.appearance.BorderedEditText
import com.bravirex.sdk_components.widget.appearance.BorderedTextView
import com.bravirex.sdk_components.widget.appearance.ErrorTextView
import com.bravirex.sdk_components.widget.appearance.LabelTextView
import com.bravirex.sdk_components.widget.appearance.ProgressBarLayout
import com.bravirex.sdk_components.widget.appearance.SubTitleTextView
import com.bravirex.sdk_components.widget.appearance.TintedImageView
import com.bravirex.sdk_components.widget.appearance.TitleTextView
import com.bravirex.sdk_components.widget.appearance.WarningImageView
import com.bravirex.sdk_components.widget.appearance.WarningLinearLayout

/**
 * Class for dynamic application styling
 */
internal class AppearanceManager(
    private val application: Application,
    private val prefetchDataHolder: PrefetchDataHolder
) {

    /**
     * Nullable: when the holder returns no config, both typefaces below stay null and setUpFonts
     * leaves every font unchanged.
     */
    private val uiConfig: Config? by lazy { prefetchDataHolder.getConfig() }
    /**
     * Null when there is no config, no regular font name, or the asset fails to load. Because of
     * the lazy delegate, a failed load is not retried.
     */
    private val regularTypeFace by lazy {
        uiConfig?.regularFontName?.let { regularFontName ->
            getTypefaceFromName(
                application.assets,
                regularFontName
            )
        }
    }
    private val boldTypeFace by lazy {
        uiConfig?.boldFontName?.let { boldFontName ->
            getTypefaceFromName(
                application.assets,
                boldFontName
            )
        }
    }

    /**
     * Non-null and read from the holder on the first setUpAppearance call. Later changes in the
     * holder are not picked up.
     */
    val appearanceData: AppearanceData by lazy { prefetchDataHolder.getAppearanceData() }

    /**
     * Function for setting up appearance (color, fonts)
     */
    fun setUpAppearance(containerView: View) { when (containerView) {
        is ViewGroup -> {
            // The group itself is styled before its children, so a styled container is in place
            // before the recursion into its contents.
            setUpData(containerView, appearanceData)
            if (containerView is RecyclerView) {
                // Posting defers the walk until the queued message runs, after layout has attached
                // item views. Only the items present at that moment are styled, and items bound
                // later are not covered by this call.
                containerView.post {
                    containerView.layoutManager?.let { layoutManager ->
                        for (i in 0 until layoutManager.childCount) {
                            layoutManager.getChildAt(i)?.let { child ->
                                setUpAppearance(child)
                            }
                        }
                    }
                }
            } else containerView.children.forEach { child -> setUpAppearance(child) }
        }
        else -> setUpData(containerView, appearanceData)
    } }

    /**
     * A TextView whose current typeface is bold gets the bold font, any other gets the regular
     * one. If the matching font is not configured or fails to load, the view keeps its typeface.
     */
    fun setUpFonts(vararg views: View) {
        views.filterIsInstance<TextView>().forEach { tv ->
            (if (tv.typeface?.isBold == true) boldTypeFace else regularTypeFace)?.let { tv.setTypeface(it) }
        }
    }

    /**
     * Picks black or white text for a background. For example, mid gray 0x808080 has a luminance
     * of about 0.22, which is below 0.5, so it gets white.
     */
    fun calculateContrastColor(originalColor: Int): Int {
        return if (isDarkColor(originalColor)) Color.WHITE else Color.BLACK
    }

    fun isDarkColor(color: Int): Boolean {
        // Uses relative luminance (0 is black, 1 is white), not the raw channel average, so
        // dark-looking colors with high numeric values are still classed as dark.
        return ColorUtils.calculateLuminance(color) < 0.5
    }

    /**
     * Color goes first, then font. Any view that is not a TextView only gets its color, because
     * setUpFonts filters to TextViews.
     */
    private fun setUpData(view: View, data: AppearanceData) {
        setColorByType(view, data)
        setUpFonts(view)
    }

    /**
     * Every check is a separate if, not else-if. A view that matches several types gets each block
     * in order, and a later block overwrites a property set by an earlier one.
     */
    private fun setColorByType(view: View, data: AppearanceData) {
        if (view is BackgroundConstraintLayout) {
            view.setBackgroundColor(data.backgroundColor)
        }
        if (view is BackgroundLinearLayout) {
            view.setBackgroundColor(data.backgroundColor)
        }
        if (view is WarningImageView) {
            view.setColorFilter(data.warningColor)
        }
        if (view is WarningLinearLayout) {
            // Each view gets its own mutated drawable, so setStroke does not change the shared
            // border. The cast assumes the border resource is a GradientDrawable and throws if
            // it is not.
            val background = ContextCompat.getDrawable(
                application,
                R.drawable.metamap_country_pick_border
            )?.mutate() as GradientDrawable
            // getDimension returns pixels as a float, and toInt truncates them, so the stroke is
            // always a whole number of pixels.
            background.setStroke(application.resources.getDimension(R.dimen._1sdp).toInt(), data.warningColor)
            view.background = background
        }
        if (view is BackgroundCardView) {
            view.setCardBackgroundColor(data.backgroundColor)
        }
        if (view is BackgroundAltView) {
            view.setBackgroundColor(data.backgroundAltColor)
        }
        // Sets the fill, the stroke color and the stroke width together, so the card's border
        // thickness matches the drawable borders used elsewhere.
        if (view is BackgroundBorderedCardView) {
            view.setCardBackgroundColor(data.backgroundColor)
            view.setStrokeColor(data.borderColor)
            view.setStrokeWidth(application.resources.getDimension(R.dimen._1sdp).toInt())
        }
        if (view is BorderSeparatorView) {
            view.setBackgroundColor(data.borderColor)
        }
        if (view is TitleTextView) {
            view.setTextColor(data.titleTextColor)
            // TextViewCompat applies the compound drawable tint without the API level check that
            // the bordered fields below need.
            TextViewCompat.setCompoundDrawableTintList(
                view,
                ColorStateList.valueOf(data.titleTextColor)
            )
        }
        if (view is SubTitleTextView) {
            view.setTextColor(data.subTitleTextColor)
        }
        if (view is BodyTextView) {
            view.setTextColor(data.bodyTextColor)
        }
        if (view is LabelTextView) {
            view.setTextColor(data.labelTextColor)
        }
        if (view is ErrorTextView) {
            view.setTextColor(data.errorColor)
        }
        if (view is UnderlineTextView) {
            view.setTextColor(data.subTitleTextColor)
        }
        if (view is CheckBox) {
            view.setTextColor(data.titleTextColor)
            // The unchecked and checked states get the same accent color, so the box tint does not
            // change when the box is toggled.
            view.buttonTintList = ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
                intArrayOf(data.accentColor, data.accentColor)
            )
        }
        if (view is RadioButton) {
            view.setTextColor(data.titleTextColor)
            view.buttonTintList = ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
                intArrayOf(data.accentColor, data.accentColor)
            )
        }
        if (view is ProgressBarLayout) {
            // Only the indeterminate tint is set, so progress with a determinate value keeps its
            // default color.
            view.indeterminateTintList = ColorStateList.valueOf(data.progressBarColor)
        }
        if (view is TintedImageView) {
            // Tints the image with the line color, not the accent color.
            view.setColorFilter(data.lineColor)
        }
        if (view is BackgroundlessEditText) {
            // Hint uses the subtitle color and text uses the title color, the same pairing as the
            // bordered fields.
            view.setHintTextColor(data.subTitleTextColor)
            view.setTextColor(data.titleTextColor)
        }
        if (view is MetamapConstraintLayout) {
            // The non-null cast throws if the drawable is missing or is not a GradientDrawable.
            // The stroke is set on the drawable exactly as getDrawable returns it.
            val background = ContextCompat.getDrawable(
                application,
                R.drawable.metamap_country_pick_border
            ) as GradientDrawable
            background.setStroke(application.resources.getDimension(R.dimen._1sdp).toInt(), data.borderColor)
            view.background = background
        }
        // These two types share the border drawable. The TextView-specific setters use safe casts
        // because both types pass through this one block.
        if (view is BorderedEditText || view is BorderedTextView) {
            val background = ContextCompat.getDrawable(
                application,
                R.drawable.metamap_country_pick_border
            ) as GradientDrawable
            background.setStroke(application.resources.getDimension(R.dimen._1sdp).toInt(), data.borderColor)
            view.background = background
            if (view is BorderedEditText) {
                // Sets the color of selected text in the field to the accent color.
                view.setHighlightColor(data.accentColor)
            }
            (view as? TextView)?.setHintTextColor(data.subTitleTextColor)
            (view as? TextView)?.setTextColor(data.titleTextColor)
            // compoundDrawableTintList exists only from API 23. On older devices, the bordered
            // fields keep their compound drawable colors.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                (view as? TextView)?.compoundDrawableTintList =
                    ColorStateList.valueOf(data.subTitleTextColor)
            }
        }
        if (view is PassCodeView) {
            // copy keeps every other field of the current style and replaces only the colors of
            // the symbol sub-style. Assigning the style back is what hands the new values to the
            // view.
            view.style = view.style.copy(
                symbolViewStyle = view.style.symbolViewStyle.copy(
                    backgroundColor = data.backgroundAltColor,
                    borderColor = data.borderColor,
                    accentColor = data.accentColor,
                    textColor = data.titleTextColor,
                    errorColor = data.errorColor
                )
            )
        }
        if (view is CpfEditText) {
            // A new Style is built from only the border and error colors, rather than copied from
            // the view's current one.
            view.style = CpfEditText.Style(
                borderColor = data.borderColor,
                errorColor = data.errorColor
            )
        }
    }

    companion object {
        /**
         * Looks up the font under the assets "fonts/" folder by file name, for example
         * "fonts/Regular.ttf" for the name "Regular.ttf".
         */
        fun getTypefaceFromName(assetManager: AssetManager, fontName: String): Typeface? {
            // Any exception, such as a missing or unreadable file, gives null. Callers then keep
            // the view's existing typeface.
            return try {
                Typeface.createFromAsset(assetManager, "fonts/$fontName")
            } catch (e: Exception) {
                null
            }
        }
    }
}
