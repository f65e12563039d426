package com.bravirex.sdk_components.feature.videokyc.fragment

import com.bravirex.sdk_components.common.mappers.toErrorScreenData
import com.bravirex.sdk_components.featue_common.ui.error.BaseErrorFragment
import com.bravirex.sdk_components.feature.videokyc.viewmodel.VideoKYCViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Acts on the video KYC upload result: success moves on; a failure leaves the upload screen, so
 * that retrying from the error screen returns to the recording, and shows the error.
 */
internal class VideoKYCUploadFragmentStateCollector(
    private val fragment: VideoKYCUploadFragment,
) : FlowCollector<VideoKYCViewModel.State> {

    /**
     * Loading needs no action here; only a finished upload, Success or Error, navigates away.
     */
    override suspend fun emit(value: VideoKYCViewModel.State) {
        when (value) {
            is VideoKYCViewModel.State.Loading -> Unit
            is VideoKYCViewModel.State.Success -> fragment.navigation.openNextStep()
            is VideoKYCViewModel.State.Error -> {
                // Runs before navigateTo so the popped screen is the upload screen; in the other
                // order the pop would act on the error screen.
                fragment.navigation.back()
                fragment.navigation.navigateTo(
                    BaseErrorFragment.destination(value.error.type.toErrorScreenData(fragment.requireContext()))
                )
            }
        }
    }
}
