/*
 * Checks that VideoUploadVm uploads its video as soon as it is built. When the upload fails with a
 * voice-liveness error, the view model must move to Error and replace the numbers held in
 * BiometricRuntimeRepo with those from the error details. Main is set to an
 * UnconfinedTestDispatcher before each case and reset after it, which is why the state can be read
 * right after construction without waiting.
 */
package com.bravirex.sdk_components.featue_common.ui.liveness

import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.MediaVerificationError
import com.bravirex.sdk_components.common.models.clean.prefetch.PrefetchedData
import com.bravirex.sdk_components.common.models.clean.prefetch.TokenData
import com.bravirex.sdk_components.common.models.clean.verification.ErrorDetails
import com.bravirex.sdk_components.common.models.clean.verification.StepVerificationResult
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.repo.BiometricRuntimeRepo
import com.bravirex.sdk_components.common.repo.VideoRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class VideoUploadVmTest {

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun rejectedVoiceRecordingBringsNewNumbersToRead() {
        val uploads = mutableListOf<Pair<String, String>>()
        // Records each call and always answers with VOICELIVENESS_TIMEOUT, whose details carry the
        // new digits 4 8 1 5.
        val repo = object : VideoRepo {
            override suspend fun upload(verificationId: String, path: String): StepVerificationResult<*> {
                uploads += verificationId to path
                val details = ErrorDetails.VoiceLivenessErrorDetails("4 8 1 5")
                return StepVerificationResult<Unit>(error = VerificationError(MediaVerificationError.VOICELIVENESS_TIMEOUT, details))
            }
        }
        val holder = PrefetchDataHolder().apply {
            // The prefetched data supplies verification-1, the id the upload is expected to use.
            holdPrefetchData(PrefetchedData("client", null, "token", "verification-1", "identity", null, null, TokenData("b", "m", emptyList())))
        }
        // The repo starts with 1 2 3 4, so the switch to the error's digits can be seen.
        val biometricRepo = BiometricRuntimeRepo().apply { voiceDataText = "1 2 3 4" }

        val vm = VideoUploadVm(repo, "/tmp/video.mp4", holder, biometricRepo)

        // Exactly one upload happens, with the prefetched verification id and the path given to
        // the constructor.
        assertEquals(listOf("verification-1" to "/tmp/video.mp4"), uploads)
        assertEquals(MediaVerificationError.VOICELIVENESS_TIMEOUT, (vm.state.value as VideoUploadVm.State.Error).error.type)
        assertEquals("4 8 1 5", biometricRepo.getVoiceDataText())
    }
}
