/*
 * Base class for verification screens hosted in VerificationActivity, from which it takes
 * navigation and the shared VerificationVm. In onCreate it restores the view model, stores the
 * screen name in it and tracks an opened or reopened navigation event. In onViewCreated it logs,
 * registers a back handler tied to the view lifecycle and applies appearance styling. The activity
 * calls back through ActivityViewReceiver to set up the toolbar and the powered-by view, and
 * subclasses adjust the toolbar by overriding configureToolbar. The showErrorIfFailure helpers
 * turn failed image or PDF transformations into an error dialog shown on the main thread.
 */
package com.bravirex.sdk_components.featue_common.ui.common

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.analytics.events.navigation.NavigationEvent
import com.bravirex.sdk_components.analytics.events.navigation.NavigationState
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.userAction.Clicked
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.common.logger.LoggerFactory
import com.bravirex.sdk_components.common.managers.appearance.AppearanceManager
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.VerificationFlow
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.BitmapTransformation
import com.bravirex.sdk_components.core.utils.PdfToImageTransformation
import com.bravirex.sdk_components.featue_common.navigation.MetamapNavigation
import com.bravirex.sdk_components.featue_common.ui.verification.ActivityViewReceiver
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationActivity
import com.bravirex.sdk_components.featue_common.ui.verification.VerificationVm
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseVerificationFragment(@LayoutRes layoutId: Int) : Fragment(layoutId), ActivityViewReceiver {

    /**
     * Used as the analytics screen name, stored in the view model and logged; it is read in
     * onCreate, so it must not depend on the view.
     */
    abstract val screenName: String

    companion object {

        /**
         * When true, system back opens the exit screen and the toolbar back icon is hidden.
         */
        internal const val ARG_NEW_STEP_STARTED = "ARG_NEW_STEP_STARTED"
    }

    private val prefetchDataHolder: PrefetchDataHolder by lazy {
        DependencyProvider.toolsModule.prefetchDataHolder
    }

    /**
     * Read once; missing arguments or a missing key give false.
     */
    private val newStepStarted: Boolean by lazy {
        arguments?.getBoolean(ARG_NEW_STEP_STARTED, false) ?: false
    }

    /**
     * Example: with ARG_NEW_STEP_STARTED true, back opens ExitFragment instead of popping to the
     * previous step.
     */
    protected val blockBackToPreviousStep = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (newStepStarted) {
                navigation.navigateTo(ExitFragment.destination())
            } else {
                navigation.back()
            }
        }
    }

    /**
     * Throws ClassCastException on first access if the host is not a VerificationActivity; the
     * result is cached after that.
     */
    val navigation: MetamapNavigation by lazy { (requireActivity() as VerificationActivity).navigation }

    internal val appearanceManager: AppearanceManager by lazy {
        DependencyProvider.appModule.appearanceManager
    }

    /**
     * Not cached, so each access reads the activity's current view model.
     */
    protected val verificationVm: VerificationVm
        get() = (requireActivity() as VerificationActivity).verificationVm

    internal val verificationFlow: VerificationFlow
        get() = verificationVm.verificationFlow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the screen name is stored and before tracking.
        verificationVm.restoreIfNeeded()
        // No saved state means a first open; recreated fragments report REOPENED.
        val navigationState =
            if (savedInstanceState == null) NavigationState.OPENED else NavigationState.REOPENED
        verificationVm.holdCurrentScreenName(screenName)
        track(NavigationEvent(screenName, navigationState))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LoggerFactory.logInfo("${screenName} screen opened")

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            blockBackToPreviousStep
        )

        // Throws if the layout root is not a ViewGroup.
        appearanceManager.setUpAppearance(view as ViewGroup)
    }

    override fun initToolbar(metamapToolbar: MetamapToolbar) {
        configureToolbar(metamapToolbar)
    }

    override fun initPoweredByView(poweredBy: View, isDarkMode: Boolean) {
        // Shown only when the appearance flag is set and the flow has a non-null logoUrl.
        poweredBy.isVisible =
            appearanceManager.appearanceData.shouldDisplayedPoweredByMetamap
                    && verificationFlow.logoUrl != null

        val textView: TextView = poweredBy.findViewById(R.id.tvPoweredBy)
        val imageView: ImageView = poweredBy.findViewById(R.id.ivBrandLogo)

        // Dark mode uses the secondary text colour and the dark-text logo; otherwise white text
        // and the light-text logo.
        val (textColor, logoRes) = if (isDarkMode) {
            ContextCompat.getColor(requireContext(), R.color.metamap_secondary_text) to R.drawable.metamap_logo_dark_text_vector
        } else {
            ContextCompat.getColor(requireContext(), R.color.metamap_white) to R.drawable.metamap_logo_light_text_vector
        }

        textView.setTextColor(textColor)
        imageView.setImageResource(logoRes)
    }

    open fun configureToolbar(toolbar: MetamapToolbar) {
        with(toolbar) {
            changeTheme(MetamapToolbar.Theme.LIGHT)
            // With a new step started, back must go through the exit screen, so the toolbar back
            // icon is hidden.
            setBackImageVisible(!newStepStarted)
            setCloseImageVisible(true)
            setChooseLanguageVisible(false)
            // The toolbar back click calls navigation.back directly and does not use
            // blockBackToPreviousStep.
            onBackClick {
                track(
                    UserActionEvent(
                        userAction = Clicked(),
                        screenName = screenName,
                        elementName = "backButton"
                    )
                )
                navigation.back()
            }
        }
    }

    /**
     * Blocks all touches on the window until enableViews clears the flag; does nothing once the
     * fragment is detached from its activity.
     */
    fun disableViews() {
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    fun enableViews() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Returns true only when a PdfTransformationError was handled by showing a dialog; it switches
     * to Main so it can be called from a background coroutine.
     */
    internal suspend fun showErrorIfFailure(pdfToImageTransformation: PdfToImageTransformation): Boolean {
        if (pdfToImageTransformation is PdfToImageTransformation.PdfTransformationError) {
            val error = MediaVerificationError.DOCUMENT_PDF_TRANSFORMATION_FAILURE
            withContext(Dispatchers.Main) {
                showErrorDialog(error, this@BaseVerificationFragment)
            }
            return true
        }

        return false
    }

    internal suspend fun showErrorIfFailure(bitmapTransformation: BitmapTransformation): Boolean {
        // Any other variant leaves the function through return false without a dialog.
        val error = when (bitmapTransformation) {
            is BitmapTransformation.SmallImageError -> MediaVerificationError.DOCUMENT_SMALL_IMAGE_SIZE
            is BitmapTransformation.BitmapDecodingError -> MediaVerificationError.BITMAP_DECODING_ERROR
            else -> return false
        }
        withContext(Dispatchers.Main) {
            showErrorDialog(error, this@BaseVerificationFragment)
        }

        return true
    }
}
