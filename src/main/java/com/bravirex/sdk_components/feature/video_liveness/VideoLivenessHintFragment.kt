package com.bravirex.sdk_components.feature.video_liveness

import android.os.Bundle
import android.view.View
import com.bravirex.metamap_sdk.R
import com.bravirex.metamap_sdk.databinding.MetamapFragmentVideoLivenessHintBinding
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.userAction.Clicked
import com.bravirex.sdk_components.analytics.events.userAction.UserActionEvent
import com.bravirex.sdk_components.common.mappers.toErrorScreenData
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.verification.BiometryType
import com.bravirex.sdk_components.core.utils.registerVideoRecording
import com.bravirex.sdk_components.core.utils.view_binding.viewBinding
import com.bravirex.sdk_components.featue_common.ui.common.BaseVerificationFragment
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.featue_common.ui.liveness.VideoUploadFragment
import com.bravirex.sdk_components.widget.toolbar.MetamapToolbar

/**
 * The selfie video step's first screen (R.id.toVideoLivenessHint): tells how to record the video
 * selfie, and its button records it with the device camera app. The recording is copied to the
 * cache (the app's URI may not stay readable) and goes to the upload screen as a front-camera
 * video; a cancelled recording leaves this screen as it is.
 */
internal class VideoLivenessHintFragment :
    BaseVerificationFragment(R.layout.metamap_fragment_video_liveness_hint) {

    override val screenName = "videoLivenessHint"

    private val binding by viewBinding(MetamapFragmentVideoLivenessHintBinding::bind)

    /**
     * Registered as the fragment is constructed, as the Activity Result API requires registration
     * before the fragment reaches the started state. The destination gets the file path, a retry
     * count of 0, true for a front-camera video, and the SELFIE_VIDEO type. A null file opens the
     * generic media error screen instead.
     */
    private val recordWithCameraApp = registerVideoRecording { file ->
        file?.let { navigation.navigateTo(VideoUploadFragment.destination(it.path, 0, true, BiometryType.SELFIE_VIDEO)) } ?: showError()
    }

    override fun configureToolbar(toolbar: MetamapToolbar) {
        toolbar.changeTheme(MetamapToolbar.Theme.NONE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.setText(R.string.metamap_how_to_record_the_video_selfie)
        binding.tvStartRecordHint.setText(R.string.metamap_start_recording_the_video_selfie)
        binding.btnActionPrimary.setText(R.string.metamap_label_record_video)
        binding.btnActionPrimary.setOnClickListener {
            track(UserActionEvent(Clicked(), screenName, "recordVideoSelfieButton"))
            // Hands the recording to the device camera app; the result comes back to the callback
            // above.
            recordWithCameraApp()
        }
    }

    /**
     * Every failure to get a recording shows the same OTHER media error.
     */
    private fun showError() {
        navigation.navigateTo(
            BaseErrorFragment.destination(MediaVerificationError.OTHER.toErrorScreenData(requireContext()))
        )
    }
}
