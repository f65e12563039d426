package com.bravirex.sdk_components.feature.selfie

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.feature_data.selfie.data.repo.SelfieRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Uploads the selfie at [path] as soon as the upload screen creates it, and reports the
 * verification result. Being scoped to the screen, the upload is not repeated when the view is
 * recreated.
 */
internal class SelfieUploadVm(
    private val path: String,
    private val selfieRepo: SelfieRepo,
    private val prefetchDataHolder: PrefetchDataHolder,
) : ViewModel() {

    /**
     * Loading is the initial value, so a screen that collects before the upload ends sees it.
     */
    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> get() = _state

    init {
        // Started in init, so there is one upload per view model. Clearing the view model cancels
        // an upload still in flight.
        viewModelScope.launch {
            val result = selfieRepo.upload(prefetchDataHolder.getVerificationId(), path)
            // Any error in the result gives Error; none gives Success.
            _state.value = result.error?.let { State.Error(it) } ?: State.Success
        }
    }

    sealed class State {
        object Loading : State()
        object Success : State()
        data class Error(val error: VerificationError) : State()
    }
}
