/*
 * The upload starts in init on the provider's io dispatcher inside viewModelScope, so it begins as
 * soon as the instance exists and is cancelled if the view model is cleared first. The screen
 * observes state, which starts at Loading and changes at most once, to Success or Error, depending
 * on whether the repo's upload result carries an error.
 */
package com.bravirex.sdk_components.feature.videokyc.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravirex.sdk_components.common.CoroutineDispatcherProvider
import com.bravirex.sdk_components.common.managers.prefetch.PrefetchDataHolder
import com.bravirex.sdk_components.common.models.clean.verification.VerificationError
import com.bravirex.sdk_components.common.repo.VideoRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Uploads the recorded video KYC agreement at [path] once, when the upload screen creates it, and
 * reports the verification result.
 */
internal class VideoKYCViewModel(
    private val videoRepo: VideoRepo,
    private val path: String,
    private val prefetchDataHolder: PrefetchDataHolder,
    private val dispatcher: CoroutineDispatcherProvider,
) : ViewModel() {

    /**
     * Nothing resets this to Loading, so another upload needs a new view model instance.
     */
    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> get() = _state

    init {
        viewModelScope.launch(dispatcher.io) {
            val error = videoRepo.upload(prefetchDataHolder.getVerificationId(), path).error
            // Only the result's error is read. A null error gives State.Success, and any other
            // value becomes State.Error wrapping it.
            _state.value = error?.let { State.Error(it) } ?: State.Success
        }
    }

    sealed class State {
        object Loading : State()
        object Success : State()
        data class Error(val error: VerificationError) : State()
    }
}
