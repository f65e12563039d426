package com.bravirex.sdk_components.featue_common.ui.liveness

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.verification.ErrorDetails
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.repo.BiometricRuntimeRepo
import com.bravirex.sdk_components.common.repo.VideoRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Uploads a recorded liveness video (selfie video or voice liveness, by the [videoRepo] given)
 * once, when the upload screen creates it. A voice liveness rejection may carry new numbers to
 * read; they replace the old ones so that the next recording asks for them.
 */
internal class VideoUploadVm(
    private val videoRepo: VideoRepo,
    private val filePath: String,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val biometricRuntimeRepo: BiometricRuntimeRepo,
) : ViewModel() {

    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> get() = _state

    init {
        // Runs once per view model. A recreated screen that gets the same view model does not
        // upload again.
        viewModelScope.launch {
            val error = videoRepo.upload(prefetchDataHolder.getVerificationId(), filePath).error
            (error?.details as? ErrorDetails.VoiceLivenessErrorDetails)?.text?.let {
                biometricRuntimeRepo.voiceDataText = it
            }
            // No error means success.
            _state.value = error?.let { State.Error(it) } ?: State.Success
        }
    }

    sealed class State {
        object Loading : State()
        object Success : State()
        data class Error(val error: VerificationError) : State()
    }
}
