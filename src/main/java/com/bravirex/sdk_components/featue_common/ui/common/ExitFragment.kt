/*
 * Confirmation screen shown before a verification is abandoned, reached through the toExit action.
 * The primary button tracks a cancel click, cancels the verification and clears the app data
 * directory, while the continue button tracks its click and goes back. The close icon is removed
 * from the toolbar, and the primary button is tinted with the prefetched error colour.
 */
package com.bravirex.sdk_components.featue_common.ui.common

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentExitBinding
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.userAction.Clicked
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.core.DependencyProvider
import com.bravirex.sdk_components.core.utils.AppFileManager
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar

internal class ExitFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_exit) {

    override val screenName: String = "verificationExit"

    companion object {

        /**
         * The args bundle is empty, so ARG_NEW_STEP_STARTED reads false here: system back pops,
         * and the toolbar back icon is shown.
         */
        fun destination(): MetamapDestination {
            return MetamapDestination(
                actionId = R.id.toExit,
                args = bundleOf()
            )
        }
    }

    private val binding by viewBinding(MetamapFragmentExitBinding::bind)

    /**
     * Fetched from DependencyProvider on every access, because the base class's holder is private.
     */
    private val prefetchDataHolder: PrefetchDataHolder
        get() = DependencyProvider.toolsModule.prefetchDataHolder

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        // Overrides the base setting, which made the close icon visible.
        toolbar.setCloseImageVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnActionPrimary.setOnClickListener {
            track(
                UserActionEvent(
                    userAction = Clicked(),
                    screenName = screenName,
                    elementName = "cancelButton"
                )
            )
            // The verification is cancelled first, then stored files are removed using this
            // fragment's context in the same click.
            navigation.cancelVerification()
            AppFileManager.cleanDataDir(requireContext())
        }

        binding.btnActionContinueToVerification.setOnClickListener {
            track(
                UserActionEvent(
                    userAction = Clicked(),
                    screenName = screenName,
                    elementName = "continueButton"
                )
            )
            navigation.back()
        }

        // Tints the cancel action with the configured error colour so it reads as destructive.
        val appearanceData = prefetchDataHolder.getAppearanceData()
        binding.btnActionPrimary.backgroundTintList = ColorStateList.valueOf(
            appearanceData.errorColor
        )
    }
}
