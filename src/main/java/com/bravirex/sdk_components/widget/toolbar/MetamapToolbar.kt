/*
 * A toolbar view that inflates its layout on construction and then colours its background, the
 * status bar and its language, close and back icons. Colours come from the verification flow's or
 * prefetched appearance data when present, and otherwise from the prefetched config's non-null
 * colours. onAttachedToWindow and changeTheme both apply colours. changeTheme records the theme
 * first, and setToolbarBackgroundColor reads it for the status bar. The built-in logo follows the
 * theme until setLogo loads a remote image with Coil.
 */
package com.bravirex.sdk_components.widget.toolbar

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible

import coil.Coil
import coil.request.ImageRequest

import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.prefetch.Config
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.loadImageResource

class MetamapToolbar(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * Read once on first access and cached, so later changes in the holder are not seen.
     */
    private val config: Config? by lazy { prefetchDataHolder.getConfig() }

    /**
     * Lookups run lazily on first access, after init has inflated the layout into this view.
     */
    private val icon: ImageView by lazy { findViewById(R.id.ivBrandLogo) }
    private val languageIcon by lazy { findViewById<ImageView>(R.id.ivLanguage) }
    private val closeImage by lazy { findViewById<ImageView>(R.id.ivClose) }
    private val backImage by lazy { findViewById<ImageView>(R.id.ivBack) }

    /**
     * NONE hides the toolbar and makes setToolbarBackgroundColor paint the status bar black.
     */
    private var currentTheme: Theme = Theme.UNDEFINED
    /**
     * Once setLogo clears this, changeTheme no longer replaces the remotely loaded logo.
     */
    private var defaultLogo: Boolean = true

    init {
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // lookups above find them.
        LayoutInflater.from(context).inflate(R.layout.metamap_widget_metamap_toolbar, this, true)
    }

    /**
     * Both getters go back to DependencyProvider on every access instead of caching.
     */
    private val appearanceManager: AppearanceManager get() = DependencyProvider.appModule.appearanceManager
    private val prefetchDataHolder: PrefetchDataHolder get() = DependencyProvider.toolsModule.prefetchDataHolder

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The flow's appearance data takes priority; the config fallback applies only the colours
        // that are non-null.
        prefetchDataHolder.getVerificationFlowOrNull()?.appearanceData?.let {
            setToolbarBackgroundColor(it.backgroundColor)
            languageIcon.setColorFilter(it.lineColor)
            closeImage.setColorFilter(it.lineColor)
            backImage.setColorFilter(it.lineColor)
        } ?: run {
            config?.backgroundColor?.let { setToolbarBackgroundColor(it) }
            config?.lineColor?.let {
                closeImage.setColorFilter(it)
                languageIcon.setColorFilter(it)
                backImage.setColorFilter(it)
            }
        }
    }

    fun changeTheme(theme: Theme) {
        currentTheme = theme

        // LIGHT gives the dark-text logo; every other theme, including UNDEFINED, NONE and VL,
        // gives the light-text one.
        if (defaultLogo) {
            val imageResource = if (theme == Theme.LIGHT) {
                R.drawable.metamap_logo_dark_text_vector
            } else {
                R.drawable.metamap_logo_light_text_vector
            }
            icon.loadImageResource(imageResource)
        }

        this.visibility = if (theme == Theme.NONE) View.GONE else View.VISIBLE

        // Unlike onAttachedToWindow, this branch is chosen by hasPrefetchedData rather than by
        // whether a verification flow exists.
        if (prefetchDataHolder.hasPrefetchedData) {
            val appearanceData = prefetchDataHolder.getAppearanceData()
            setToolbarBackgroundColor(appearanceData.backgroundColor)
            languageIcon.setColorFilter(appearanceData.lineColor)
            closeImage.setColorFilter(appearanceData.lineColor)
            backImage.setColorFilter(appearanceData.lineColor)
        } else {
            config?.backgroundColor?.let { setToolbarBackgroundColor(it) }
            config?.lineColor?.let {
                closeImage.setColorFilter(it)
                languageIcon.setColorFilter(it)
                backImage.setColorFilter(it)
            }
        }
    }

    fun setToolbarBackgroundColor(@ColorInt color: Int) {
        setBackgroundColor(color)
        // If the context is not an Activity, only the view's own background changes.
        val window = (context as? Activity)?.window ?: return
        val decorView = window.decorView
        // Without a toolbar the status bar falls back to black
        window.statusBarColor =
            if (currentTheme == Theme.NONE) Color.BLACK else color

        // Requests light-status-bar appearance (dark icons) when appearanceManager does not judge
        // the colour dark.
        WindowInsetsControllerCompat(
            window,
            decorView
        ).isAppearanceLightStatusBars = !appearanceManager.isDarkColor(color)
    }

    /**
     * The load runs asynchronously and sets the result into icon when it finishes.
     */
    fun setLogo(url: String) {
        defaultLogo = false
        Coil.imageLoader(icon.context).enqueue(
            ImageRequest.Builder(icon.context).data(url).target(icon).build()
        )
    }

    fun setLogoShimmeringVisible(visible: Boolean) {
    }

    fun setChooseLanguageVisible(visible: Boolean) {
        languageIcon.isVisible = visible
    }

    fun setBackImageVisible(visible: Boolean) {
        backImage.isVisible = visible
    }

    fun setCloseImageVisible(visible: Boolean) {
        closeImage.isVisible = visible
    }

    /**
     * Each call replaces the listener set by the previous call.
     */
    fun onCloseClick(body: () -> Unit) {
        closeImage.setOnClickListener { body() }
    }

    fun onBackClick(body: () -> Unit) {
        backImage.setOnClickListener { body() }
    }

    fun onLanguageClick(body: () -> Unit) {
        languageIcon.setOnClickListener { body() }
    }


    enum class Theme {
        UNDEFINED,
        NONE,
        LIGHT,
        DARK,
        VL
    }
}
