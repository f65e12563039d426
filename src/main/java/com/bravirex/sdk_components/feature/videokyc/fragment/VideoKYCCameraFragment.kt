package com.bravirex.sdk_components.feature.videokyc.fragment

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bravirex.metamap_sdk.R
import com.bravirex.sdk_components.common.mappers.toErrorScreenData
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.common.models.clean.videokyc.VideoKycFlowData
import com.bravirex.sdk_components.core.utils.registerVideoRecording
import com.bravirex.sdk_components.core.utils.hasPermission
import com.bravirex.sdk_components.featue_common.navigation.DefaultNavigationDestinationFactory
import com.bravirex.sdk_components.featue_common.navigation.MetamapDestination
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.permission_denial.PermissionDenialInfoFragment
import com.bravirex.sdk_components.feature.videokyc.data.RationaleFragmentButtonData
import com.bravirex.sdk_components.feature.videokyc.data.RationaleMessage
import com.bravirex.sdk_components.feature.videokyc.viewmodel.VideoKYCRationaleFragmentViewModel
import kotlinx.coroutines.launch

/**
 * Video KYC recording: shows the agreement text that the user reads aloud and records it with the
 * device's camera app, camera and microphone permissions first; the recording goes to the upload
 * screen. A refused permission that may still be asked for opens the rationale screen, whose
 * "allow" asks again; one refused for good opens the screen that explains how to grant it.
 *
 * The layout has no binding class, so its views are found by id: tvMessage (the agreement text)
 * and recordButton.
 */
internal class VideoKYCCameraFragment : BaseVerificationFragment(R.layout.metamap_fragment_videokyc_camera) {

    override val screenName: String = "videoKYCCamera"

    private val flowData: VideoKycFlowData by lazy {
        // This is a required argument; a missing one fails on first use, in onViewCreated.
        requireArguments().getParcelable<VideoKycFlowData>(DefaultNavigationDestinationFactory.ARG_VIDEO_KYC_DATA)!!
    }

    /** Shared with the rationale screen, which reports its button clicks here. */
    private val rationaleViewModel: VideoKYCRationaleFragmentViewModel by activityViewModels()

    /**
     * Registered at construction, as the Activity Result API requires. Only missing permissions
     * are asked for, so results cover just those.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            val denied = results.entries.firstOrNull { !it.value }?.key
            when {
                denied == null -> recordWithCameraApp()
                // A true here means the permission was refused but may still be requested.
                shouldShowRequestPermissionRationale(denied) -> navigation.navigateTo(rationaleDestination(denied))
                else -> navigation.navigateTo(PermissionDenialInfoFragment.destination(denied))
            }
        }

    /** The camera app returns the recording's URI; a cancelled recording leaves the screen as it is. */
    private val recordWithCameraApp = registerVideoRecording { file -> // shown as the camera app saved it, not mirrored
        file?.let { navigation.navigateTo(VideoKYCUploadFragment.destination(it.path, 0, false, BiometryType.SELFIE_VIDEO)) } ?: showError()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collected while this screen waits under the rationale screen, so not tied to the view.
        lifecycleScope.launch {
            // Only the rationale screen's primary button acts here; every other state is ignored.
            rationaleViewModel.state.collect { state ->
                if (state != VideoKYCRationaleFragmentViewModel.State.PrimaryButtonClick) return@collect
                // The state is reset to Idle before acting, so the same click is not handled twice
                // if the latest state is seen again.
                rationaleViewModel.setState(VideoKYCRationaleFragmentViewModel.State.Idle)
                // The rationale screen is popped before asking again, so the permission dialog and
                // this screen are what remain.
                navigation.back()
                checkPermissionsAndRecord()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requireViewById<TextView>(view, R.id.tvMessage).text = flowData.agreementText
        ViewCompat.requireViewById<View>(view, R.id.recordButton).setOnClickListener { checkPermissionsAndRecord() }
    }

    private fun checkPermissionsAndRecord() {
        // With every permission held, recording starts without a request.
        val missing = PERMISSIONS.filterNot { requireContext().hasPermission(it) }
        if (missing.isEmpty()) recordWithCameraApp() else permissionLauncher.launch(missing.toTypedArray())
    }

    private fun rationaleDestination(permission: String): MetamapDestination {
        // The microphone gets its own image and text; any other permission gets the camera ones.
        val (image, message) = when (permission) {
            Manifest.permission.RECORD_AUDIO ->
                R.drawable.metamap_ic_microphone_access_denied to R.string.metamap_AllowMicrophoneMobile_description
            else -> R.drawable.metamap_ic_camera_access_denied to R.string.metamap_AllowCameraMobile_description
        }
        // Only a primary button is given, so the secondary one stays hidden.
        val rationale = RationaleMessage(
            image,
            getString(message),
            RationaleFragmentButtonData(getString(R.string.metamap_label_allow_access)),
        )
        return MetamapDestination(
            R.id.toVideoKYCRationaleFragment,
            bundleOf(RationaleFragment.ARG_RATIONALE_FRAGMENT_KEY to rationale)
        )
    }

    private fun showError() {
        navigation.navigateTo(
            BaseErrorFragment.destination(MediaVerificationError.OTHER.toErrorScreenData(requireContext()))
        )
    }

    companion object {
        /**
         * The camera is listed first, so it is the first requested.
         */
        private val PERMISSIONS = listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }
}
