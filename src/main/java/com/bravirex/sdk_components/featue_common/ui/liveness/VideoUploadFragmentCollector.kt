package com.bravirex.sdk_components.featue_common.ui.liveness

import com.bravirex.sdk_components.analytics.events.biometric.BiometryUploadEvent
import com.bravirex.sdk_components.analytics.events.track
import com.bravirex.sdk_components.analytics.events.uploadState.Failed
import com.bravirex.sdk_components.analytics.events.uploadState.Processed
import com.bravirex.sdk_components.common.mappers.toErrorScreenData
import com.bravirex.sdk_components.core.utils.AppFileManager
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Acts on the video upload result. Success moves on and drops the local video. On failure the
 * upload screen is left first, so that retrying from the error screen lands on the screen that
 * recorded the video; for errors a new recording must fix ([VideoUploadFragment.UNRECOVERABLE_ERRORS])
 * the video is dropped.
 */
internal class VideoUploadFragmentCollector(
    private val fragment: VideoUploadFragment,
) : FlowCollector<VideoUploadVm.State> {

    override suspend fun emit(value: VideoUploadVm.State) {
        val navigation = fragment.navigation
        val type = fragment.biometryType.id
        when (value) {
            is VideoUploadVm.State.Loading -> Unit
            is VideoUploadVm.State.Success -> {
                track(BiometryUploadEvent(Processed(), type))
                // The video is removed only after moving on, and only on success.
                navigation.openNextStep()
                AppFileManager.removeFile(fragment.path)
            }
            is VideoUploadVm.State.Error -> {
                val error = value.error.type
                track(BiometryUploadEvent(Failed(error.id, null, 0), type))
                // Must come before navigateTo, so that going back from the error screen lands on
                // the recording screen.
                navigation.back()
                // For other errors the recorded file stays on disk.
                if (error in VideoUploadFragment.UNRECOVERABLE_ERRORS) AppFileManager.removeFile(fragment.path)
                navigation.navigateTo(
                    BaseErrorFragment.destination(error.toErrorScreenData(fragment.requireContext()))
                )
            }
        }
    }
}
