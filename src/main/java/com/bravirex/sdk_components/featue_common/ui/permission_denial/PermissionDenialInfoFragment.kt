/*
 * Shows a screen explaining that camera or microphone access was denied, and sends the user to
 * this app's system settings page to grant it. The permission name arrives in the fragment
 * arguments through destination(). It chooses the image and texts in setValues, the analytics
 * screen name, and which permission check onStart runs. The settings button logs a click event and
 * then launches the settings intent. When the user comes back and the fragment starts again,
 * onStart pops this screen if the permission is now held, while a back press goes to the exit
 * screen instead.
 */
package com.bravirex.sdk_components.featue_common.ui.permission_denial

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.activity.OnBackPressedCallback

import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentPermissionDenialInfoBinding
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.userAction.Clicked
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.core.utils.hasAudioPermission
import com.bravirex.sdk_components.core.utils.hasCameraPermission
import com.bravirex.sdk_components.core.utils.loadImageResource
import com.bravirex.sdk_components.core.utils.setSingleClickListener
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.common.ExitFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar

internal class PermissionDenialInfoFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_permission_denial_info) {

    companion object {
        private const val ARG_PERMISSION = "ARG_PERMISSION"
        /**
         * Builds the navigation target with the permission stored under ARG_PERMISSION. Only
         * Manifest.permission.CAMERA and RECORD_AUDIO get their own texts and screen names; any
         * other value keeps the layout's defaults and is reported as unknownPermissionError.
         */
        fun destination(permission: String): MetamapDestination = MetamapDestination(
            R.id.toPermissionDenialInfo,
            Bundle().apply { putString(ARG_PERMISSION, permission) }
        )

        private const val EVENT_ACTION_NAME_CLICK_PERMISSION_SETTING = "tryAgainButton"
        private const val EVENT_SCREEN_NAME_CAMERA_PERMISSION_ERROR = "cameraAccessError"
        private const val EVENT_SCREEN_NAME_MIC_PERMISSION_ERROR = "microphoneAccessError"
        private const val EVENT_SCREEN_NAME_UNKNOWN_PERMISSION_ERROR = "unknownPermissionError"
    }

    /**
     * Lazy, so the arguments are read on first use rather than at construction, when none are
     * attached yet; for example, RECORD_AUDIO resolves to microphoneAccessError.
     */
    override val screenName: String by lazy {
        getScreenNameAsPerPermissionError(permissionString = permission)
    }

    private val permission: String by lazy {
        // The !! throws if the fragment was opened without this argument, so it has to be reached
        // through destination().
        requireArguments().getString(ARG_PERMISSION)!!
    }

    private val binding by viewBinding(MetamapFragmentPermissionDenialInfoBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to viewLifecycleOwner and enabled from the start, so while the view
        // exists it takes every back press and sends the user to the exit screen.
        attachBackPressHandler()
        setValues()
        setListeners()
    }

    private fun attachBackPressHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigation.navigateTo(ExitFragment.destination())
                }
            }
        )
    }

    private fun setValues() {
        // There is no else branch, so an unexpected permission leaves the image and texts as the
        // layout defines them.
        when (permission) {
            Manifest.permission.CAMERA -> {
                binding.ivMain.loadImageResource(R.drawable.metamap_ic_camera_access_denied)
                binding.tvTitle.text = getString(R.string.metamap_title_camera_permission_denied)
                binding.tvSubtitle.text =
                    getString(R.string.metamap_subtitle_camera_permission_denied)
                binding.btnActionPrimary.text =
                    getString(R.string.metamap_label_allow_camera_access)
            }

            Manifest.permission.RECORD_AUDIO -> {
                binding.ivMain.loadImageResource(R.drawable.metamap_ic_microphone_access_denied)
                binding.tvTitle.text =
                    getString(R.string.metamap_title_microphone_permission_denied)
                binding.tvSubtitle.text =
                    getString(R.string.metamap_subtitle_microphone_permission_denied)
                binding.btnActionPrimary.text =
                    getString(R.string.metamap_label_allow_microphone_access)
            }
        }
    }

    /**
     * Gives the same screen name for every event from this screen, since screenName is computed
     * once and then cached.
     */
    private fun getScreenNameAsPerPermissionError(permissionString: String): String {
        return when {
            permissionString == Manifest.permission.CAMERA -> EVENT_SCREEN_NAME_CAMERA_PERMISSION_ERROR
            permissionString == Manifest.permission.RECORD_AUDIO -> EVENT_SCREEN_NAME_MIC_PERMISSION_ERROR
            else -> EVENT_SCREEN_NAME_UNKNOWN_PERMISSION_ERROR
        }
    }

    private fun setListeners() {
        binding.btnActionPrimary.setSingleClickListener {
            track(
                UserActionEvent(
                    Clicked(),
                    screenName,
                    EVENT_ACTION_NAME_CLICK_PERMISSION_SETTING
                )
            )
            // Opens the application details page for this app, built as a "package" URI from the
            // context's package name; the grant itself happens in system settings.
            startActivity(
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(
                        "package",
                        requireContext().packageName,
                        null
                    )
                )
            )
        }
    }

    /**
     * onStart runs both on first display and again when the user returns from settings, so the
     * check covers a grant made there and also a permission that is already held on arrival.
     */
    override fun onStart() {
        super.onStart()

        // Leave this screen once the permission has been granted from the settings
        when (permission) {
            Manifest.permission.CAMERA -> {
                if (requireContext().hasCameraPermission()) {
                    navigation.back()
                }
            }
            Manifest.permission.RECORD_AUDIO -> {
                if (requireContext().hasAudioPermission()) {
                    navigation.back()
                }
            }
        }
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        super.configureToolbar(toolbar)
        // Hides the toolbar's back arrow, so the toolbar gives no way back past this screen.
        toolbar.setBackImageVisible(false)
    }
}
